/*
 * Binds the add-equipment screen's title bar and list views from a root view into the activity's
 * fields, wires the back button to the activity's onViewClicked handler, and undoes both in
 * unbind. The one-argument constructor uses the window's decor view as the root, so it must run
 * after the activity's content view is set.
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

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  private AddEquipmentActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View titlebarBackBtnView;

  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description in its message when the
    // id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.titlebar_back_btn, "field 'titlebarBackBtn' and method 'onViewClicked'");
    target.titlebarBackBtn = Utils.castView(view, R.id.titlebar_back_btn, "field 'titlebarBackBtn'", ImageButton.class);
    titlebarBackBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.titlebarRightBtn1 = Utils.findRequiredViewAsType(source, R.id.titlebar_right_btn1, "field 'titlebarRightBtn1'", ImageButton.class);
    target.titlebarRightBtn2 = Utils.findRequiredViewAsType(source, R.id.titlebar_right_btn2, "field 'titlebarRightBtn2'", ImageButton.class);
    target.listViewRv = Utils.findRequiredViewAsType(source, R.id.list_view_rv, "field 'listViewRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddEquipmentActivity target = this.target;
    // A second unbind call fails here rather than nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarBackBtn = null;
    target.titlebarTitle = null;
    target.titlebarRightBtn1 = null;
    target.titlebarRightBtn2 = null;
    target.listViewRv = null;

    titlebarBackBtnView.setOnClickListener(null);
    titlebarBackBtnView = null;
  }
}
