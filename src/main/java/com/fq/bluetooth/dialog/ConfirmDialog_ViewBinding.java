/*
 * Fills the dialog's view fields by id from a root view, by default the dialog window's decor
 * view, and clears them again in unbind. Each lookup throws if the id is absent or the view has
 * the wrong class, so the layout must contain all six views.
 */
package com.fq.bluetooth.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  private ConfirmDialog target;

  public ConfirmDialog_ViewBinding(ConfirmDialog target) {
    // The window must already hold the inflated content, so this runs after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.negtive = Utils.findRequiredViewAsType(source, R.id.negtive, "field 'negtive'", Button.class);
    target.columnLine = Utils.findRequiredView(source, R.id.column_line, "field 'columnLine'");
    target.positive = Utils.findRequiredViewAsType(source, R.id.positive, "field 'positive'", Button.class);
    target.dialogConfimLay = Utils.findRequiredViewAsType(source, R.id.dialog_confim_lay, "field 'dialogConfimLay'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmDialog target = this.target;
    // unbind works only once; target is nulled below, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.message = null;
    target.negtive = null;
    target.columnLine = null;
    target.positive = null;
    target.dialogConfimLay = null;
  }
}
