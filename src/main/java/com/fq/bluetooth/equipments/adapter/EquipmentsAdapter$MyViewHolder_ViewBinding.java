/*
 * ButterKnife binding for the row holder of EquipmentsAdapter. The constructor finds the name and
 * bind-time TextViews by id and stores them in the holder, throwing at once if either is missing
 * or has another class. unbind() nulls both fields, and a second call throws.
 */
package com.fq.bluetooth.equipments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class EquipmentsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private EquipmentsAdapter.MyViewHolder target;

  public EquipmentsAdapter$MyViewHolder_ViewBinding(EquipmentsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.mEquipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'mEquipmentName'", TextView.class);
    target.mBindingTime = Utils.findRequiredViewAsType(source, R.id.binding_time, "field 'mBindingTime'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEquipmentName = null;
    target.mBindingTime = null;
  }
}
