/*
 * Binds AccountAuthorizationActivity's view fields and click handler by looking each view up by
 * id, and removes those links again in unbind. The one-argument constructor searches under the
 * activity window's decor view, so it suits a bind made after setContentView. The authorization
 * button and the title-bar back button both call onViewClicked, which tells them apart by id; the
 * back button has no field and is kept here only so its listener can be cleared.
 */
package com.fq.bluetooth.equipments.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class AccountAuthorizationActivity_ViewBinding implements Unbinder {
    private AccountAuthorizationActivity target;

    /**
     * Held so unbind can detach the click listeners on these views.
     */
    private View accountAuthorizationBtnView;
    private View titlebarBackBtnView;

    public AccountAuthorizationActivity_ViewBinding(AccountAuthorizationActivity target) {
        // The decor view is the window's top view, so every id from the content view set by
        // setContentView lies beneath it.
        this(target, target.getWindow().getDecorView());
    }

    public AccountAuthorizationActivity_ViewBinding(final AccountAuthorizationActivity target, View source) {
        this.target = target;

        View view;
        target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
        target.mTitlebarRightBtn2 = Utils.findRequiredViewAsType(source, R.id.titlebar_right_btn2, "field 'mTitlebarRightBtn2'", ImageButton.class);
        target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
        target.mEtAccout = Utils.findRequiredViewAsType(source, R.id.et_accout, "field 'mEtAccout'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.account_authorization_btn, "field 'mAccountAuthorizationBtn' and method 'onViewClicked'");
        target.mAccountAuthorizationBtn = Utils.castView(view, R.id.account_authorization_btn, "field 'mAccountAuthorizationBtn'", TextView.class);
        accountAuthorizationBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only: the activity has no field for this view, so no cast is made.
        view = Utils.findRequiredView(source, R.id.titlebar_back_btn, "method 'onViewClicked'");
        titlebarBackBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AccountAuthorizationActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitlebarTitle = null;
        target.mTitlebarRightBtn2 = null;
        target.mEtName = null;
        target.mEtAccout = null;
        target.mEtPassword = null;
        target.mAccountAuthorizationBtn = null;

        // Each listener captures target, so removing them keeps the views from holding the
        // activity.
        accountAuthorizationBtnView.setOnClickListener(null);
        accountAuthorizationBtnView = null;
        titlebarBackBtnView.setOnClickListener(null);
        titlebarBackBtnView = null;
    }
}
