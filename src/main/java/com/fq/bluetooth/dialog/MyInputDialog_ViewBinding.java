/*
 * Binds the dialog's views by id from a root view, the window decor view by default, and wires its
 * submit and close buttons to onViewClicked. The two clickable views are kept in fields so unbind
 * can remove their listeners as well as null the dialog's fields. Each lookup or cast throws if
 * the layout lacks the id or the view has another class.
 */
package com.fq.bluetooth.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class MyInputDialog_ViewBinding implements Unbinder {
  private MyInputDialog target;

  private View dialogInputSubmitBtnView;

  private View closeBtnView;

  public MyInputDialog_ViewBinding(MyInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyInputDialog_ViewBinding(final MyInputDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mDialogInputRegisterEt = Utils.findRequiredViewAsType(source, R.id.dialog_input_register_et, "field 'mDialogInputRegisterEt'", EditText.class);
    target.mDialogInputEmailEt = Utils.findRequiredViewAsType(source, R.id.dialog_input_email_et, "field 'mDialogInputEmailEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_input_submit_btn, "field 'mDialogInputSubmitBtn' and method 'onViewClicked'");
    target.mDialogInputSubmitBtn = Utils.castView(view, R.id.dialog_input_submit_btn, "field 'mDialogInputSubmitBtn'", TextView.class);
    dialogInputSubmitBtnView = view;
    // DebouncingOnClickListener ignores clicks that come in before the previous one has been
    // handled, so a quick double tap cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Forwards the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
    target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyInputDialog target = this.target;
    // unbind works only once; the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mDialogInputRegisterEt = null;
    target.mDialogInputEmailEt = null;
    target.mDialogInputSubmitBtn = null;
    target.mCloseBtn = null;

    // Clearing the listeners drops the anonymous classes' references to the dialog.
    dialogInputSubmitBtnView.setOnClickListener(null);
    dialogInputSubmitBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
