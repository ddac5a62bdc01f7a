/*
 * Binds ChildAccountsActivity's title bar, list and refresh layout views from a root view and
 * installs debounced click listeners on the back and right title buttons. unbind nulls the fields
 * and removes both listeners, and may run only once.
 */
package com.fq.bluetooth.equipments.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class ChildAccountsActivity_ViewBinding implements Unbinder {
  private ChildAccountsActivity target;

  /**
   * Views that carry listeners are held here so unbind can detach those listeners after the
   * target's fields are cleared.
   */
  private View titlebarBackBtnView;

  private View titlebarRightBtn2View;

  public ChildAccountsActivity_ViewBinding(ChildAccountsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildAccountsActivity_ViewBinding(final ChildAccountsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_back_btn, "field 'titlebarBackBtn', method 'onViewClicked', and method 'onViewClicked'");
    target.titlebarBackBtn = Utils.castView(view, R.id.titlebar_back_btn, "field 'titlebarBackBtn'", ImageButton.class);
    titlebarBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both onViewClicked overloads are bound to the back button, so each back click calls the
        // no-argument one first and then the View one with the clicked button.
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.titlebarRightBtn1 = Utils.findRequiredViewAsType(source, R.id.titlebar_right_btn1, "field 'titlebarRightBtn1'", ImageButton.class);
    // The reused local view now holds the right button; titlebarRightBtn1 gets no listener.
    view = Utils.findRequiredView(source, R.id.titlebar_right_btn2, "field 'titlebarRightBtn2' and method 'onViewClicked'");
    target.titlebarRightBtn2 = Utils.castView(view, R.id.titlebar_right_btn2, "field 'titlebarRightBtn2'", ImageButton.class);
    titlebarRightBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listViewRv = Utils.findRequiredViewAsType(source, R.id.list_view_rv, "field 'listViewRv'", RecyclerView.class);
    // Throws IllegalStateException if the layout has no refresh_lay view or it is not a
    // SmoothRefreshLayout.
    target.refreshLay = Utils.findRequiredViewAsType(source, R.id.refresh_lay, "field 'refreshLay'", SmoothRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChildAccountsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarBackBtn = null;
    target.titlebarTitle = null;
    target.titlebarRightBtn1 = null;
    target.titlebarRightBtn2 = null;
    target.listViewRv = null;
    target.refreshLay = null;

    // Clearing each listener drops the anonymous class that reaches the activity through target.
    titlebarBackBtnView.setOnClickListener(null);
    titlebarBackBtnView = null;
    titlebarRightBtn2View.setOnClickListener(null);
    titlebarRightBtn2View = null;
  }
}
