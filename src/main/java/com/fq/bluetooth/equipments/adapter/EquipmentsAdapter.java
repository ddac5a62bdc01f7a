/*
 * Lists the user's bound devices and opens one when its row is tapped. Each row shows the device
 * name and its bind time through a format string. A tap shows a single non-cancelable connecting
 * dialog, created on first use, and passes it to EquipmentsDetailsActivity.start with the item's
 * user flag, MAC address and name. The constructor's list is used directly, so the caller's
 * changes appear once the adapter is notified.
 */
package com.fq.bluetooth.equipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;
import com.fq.bluetooth.dialog.LoadingDialog;
import com.fq.bluetooth.entity.EquipmentItem;
import com.fq.bluetooth.equipments.activity.EquipmentsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentsAdapter extends RecyclerView.Adapter<EquipmentsAdapter.MyViewHolder> {

    List<EquipmentItem> mEquipmentItems = new ArrayList<>();
    Context mContext;
    private EquipmentsAdapterLister mAdapterLister;
    /**
     * Shared across rows and taps; it is shown again on each tap instead of being recreated.
     */
    private LoadingDialog connectingDialog;

    public EquipmentsAdapter(Context context, List<EquipmentItem> equipmentItems, EquipmentsAdapterLister lister) {
        mContext = context;
        mEquipmentItems = equipmentItems;
        mAdapterLister=lister;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equipents, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setBackgroundResource(R.drawable.item_enquipents_bg_normal);
        // Captured as final so that the click listener opens the item bound at this time.
        final EquipmentItem equipmentItem=mEquipmentItems.get(position);
        holder.mEquipmentName.setText(equipmentItem.getDeviceName());
        holder.mBindingTime.setText(String.format(mContext.getString(R.string.item_equipent_binding_time),equipmentItem.getBindTime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(connectingDialog==null){
                    connectingDialog = new LoadingDialog(mContext,LoadingDialog.connecting);
                    connectingDialog.setCancelable(false);
                }
                connectingDialog.show();
                EquipmentsDetailsActivity.start(equipmentItem.getUserFlag(), mContext,equipmentItem.getMacAddress(),equipmentItem.getDeviceName(), connectingDialog);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mEquipmentItems == null ? 0 : mEquipmentItems.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.equipment_name)
        TextView mEquipmentName;
        @BindView(R.id.binding_time)
        TextView mBindingTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface EquipmentsAdapterLister{
        void cancleAuthorizationLister(int position);
    }

}
