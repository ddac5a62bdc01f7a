/*
 * Looks up the four views of a usage-record row in the given row view and stores them in the
 * holder's fields, then clears those fields again on unbind. The holder builds this binding from
 * its constructor through ButterKnife, so the row view must already be inflated.
 */
package com.fq.bluetooth.equipments.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class UsingRecordAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private UsingRecordAdapter.MyViewHolder target;

  public UsingRecordAdapter$MyViewHolder_ViewBinding(UsingRecordAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another type,
    // rather than leaving a null field.
    target.llyCheck = Utils.findRequiredViewAsType(source, R.id.lly_check, "field 'llyCheck'", LinearLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text3, "field 'tvText3'", TextView.class);
  }

  @Override
  public void unbind() {
    UsingRecordAdapter.MyViewHolder target = this.target;
    // Nulling target before clearing the fields makes a second unbind call throw instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llyCheck = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
  }
}
