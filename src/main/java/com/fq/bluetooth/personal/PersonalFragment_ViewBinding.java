/*
 * Connects PersonalFragment to its inflated view. The constructor looks up the four text views and
 * stores them in the fragment's fields, then puts debouncing click listeners on the
 * change-password and logout rows that both call onViewClicked with the tapped view. unbind
 * reverses all of this and may run only once.
 */
package com.fq.bluetooth.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class PersonalFragment_ViewBinding implements Unbinder {
    private PersonalFragment target;

    private View changePasswordView;
    private View logoutView;

    public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the
        // quoted text names the field in that error.
        target.mTelephoneTv = Utils.findRequiredViewAsType(source, R.id.personal_telephone_tv, "field 'mTelephoneTv'", TextView.class);
        target.mEmailTv = Utils.findRequiredViewAsType(source, R.id.personal_email_tv, "field 'mEmailTv'", TextView.class);
        target.mDeviceNumTv = Utils.findRequiredViewAsType(source, R.id.personal_device_num_tv, "field 'mDeviceNumTv'", TextView.class);
        target.mVersionTv = Utils.findRequiredViewAsType(source, R.id.personal_version_tv, "field 'mVersionTv'", TextView.class);
        // The row is kept in a field so unbind can later remove its listener.
        view = Utils.findRequiredView(source, R.id.personal_change_password_tv, "method 'onViewClicked'");
        changePasswordView = view;
        // ButterKnife's debouncer ignores further clicks on any debounced view until the main
        // thread runs its re-enable step, so a quick double tap acts once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.personal_logout_tv, "method 'onViewClicked'");
        logoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonalFragment target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTelephoneTv = null;
        target.mEmailTv = null;
        target.mDeviceNumTv = null;
        target.mVersionTv = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // listeners.
        changePasswordView.setOnClickListener(null);
        changePasswordView = null;
        logoutView.setOnClickListener(null);
        logoutView = null;
    }
}
