/*
 * ButterKnife binding for the row holder of AddEquipmentAdapter. The constructor looks up three
 * views by id in the row and stores them in the holder's fields, and unbind() releases them. Each
 * lookup is required and typed, so a missing id or a view of another class fails at once, while
 * the holder is being built.
 */
package com.fq.bluetooth.equipments.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class AddEquipmentAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private AddEquipmentAdapter.MyViewHolder target;

  public AddEquipmentAdapter$MyViewHolder_ViewBinding(AddEquipmentAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.equipmentName = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentName'", TextView.class);
    target.bindingTime = Utils.findRequiredViewAsType(source, R.id.binding_time, "field 'bindingTime'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddEquipmentAdapter.MyViewHolder target = this.target;
    // target is nulled on the first call, so calling unbind() a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentName = null;
    target.bindingTime = null;
    target.itemView = null;
  }
}
