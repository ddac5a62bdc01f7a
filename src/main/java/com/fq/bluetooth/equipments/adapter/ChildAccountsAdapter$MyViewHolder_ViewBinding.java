/*
 * ButterKnife binding for the row holder of ChildAccountsAdapter. The constructor finds the name
 * and time TextViews by id and assigns them to the holder, failing at once if either is missing or
 * has another class. unbind() nulls both and may run only once; a second call throws.
 */
package com.fq.bluetooth.equipments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class ChildAccountsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChildAccountsAdapter.MyViewHolder target;

  public ChildAccountsAdapter$MyViewHolder_ViewBinding(ChildAccountsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.equipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentName'", TextView.class);
    target.bindingTime = Utils.findRequiredViewAsType(source, R.id.binding_time, "field 'bindingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    ChildAccountsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentName = null;
    target.bindingTime = null;
  }
}
