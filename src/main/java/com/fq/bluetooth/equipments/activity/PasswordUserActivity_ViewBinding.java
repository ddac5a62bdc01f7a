/*
 * Wires a PasswordUserActivity to its layout. The constructor stores the title text view in the
 * activity's field. It then gives the back, right title-bar, add-card and delete-card views
 * debouncing click listeners, and each listener forwards to the activity's onViewClicked, which
 * dispatches on the view id. The four clickable views are kept in fields so that unbind can detach
 * them. A second unbind throws.
 */
package com.fq.bluetooth.equipments.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class PasswordUserActivity_ViewBinding implements Unbinder
  {

    private PasswordUserActivity target;

    private View backBtnView;
    private View rightBtn2View;
    private View addCardView;
    private View deleteCardView;

    @UiThread
    public PasswordUserActivity_ViewBinding(PasswordUserActivity target)
      {
        // Uses the window's decor view as the search root, so the layout must already be inflated
        // by setContentView.
        this(target, target.getWindow().getDecorView());
      }

    @UiThread
    public PasswordUserActivity_ViewBinding(final PasswordUserActivity target, View source)
      {
        this.target = target;

        View view;
        target.mTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'mTitlebarTitle'", TextView.class);
        // Throws with the quoted description if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.titlebar_back_btn, "method 'onViewClicked'");
        backBtnView = view;
        // Debouncing drops a click that follows right after another, so one tap cannot send the
        // same command twice.
        view.setOnClickListener(new DebouncingOnClickListener()
          {
            @Override
            public void doClick(View p0)
              {
                target.onViewClicked(p0);
              }
          });
        // Of the bindings shown, this is the only one that wires titlebar_right_btn2; the
        // activity's switch has a matching case for it.
        view = Utils.findRequiredView(source, R.id.titlebar_right_btn2, "method 'onViewClicked'");
        rightBtn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener()
          {
            @Override
            public void doClick(View p0)
              {
                target.onViewClicked(p0);
              }
          });
        view = Utils.findRequiredView(source, R.id.addcard, "method 'onViewClicked'");
        addCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
          {
            @Override
            public void doClick(View p0)
              {
                target.onViewClicked(p0);
              }
          });
        view = Utils.findRequiredView(source, R.id.deletecard, "method 'onViewClicked'");
        deleteCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
          {
            @Override
            public void doClick(View p0)
              {
                target.onViewClicked(p0);
              }
          });
      }

    @Override
    @CallSuper
    public void unbind()
      {
        PasswordUserActivity target = this.target;
        // target is cleared before the views are released, so a repeated call takes this branch
        // and throws.
        if (target == null)
          {
            throw new IllegalStateException("Bindings already cleared.");
          }
        this.target = null;

        target.mTitlebarTitle = null;

        // Listeners are removed before the references are dropped, so the views no longer keep the
        // activity reachable.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        rightBtn2View.setOnClickListener(null);
        rightBtn2View = null;
        addCardView.setOnClickListener(null);
        addCardView = null;
        deleteCardView.setOnClickListener(null);
        deleteCardView = null;
      }
  }
