/*
 * Shows Bluetooth scan results as a list and starts a device-key request when a row is tapped.
 * Results arrive one at a time through addBluetoothDevices, which skips entries already held and
 * refreshes the whole list; clear() empties it. Each row parses its result's scan record into a
 * Beacon to get a display name and shows the MAC address. When Bluetooth is on, a tap shows one
 * shared, non-cancelable connecting dialog and passes it, with the device address and name, to
 * EquipmentsDetailsActivity.userGetDeviceKey.
 */
package com.fq.bluetooth.equipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MyUtils;
import com.fq.bluetooth.dialog.LoadingDialog;
import com.fq.bluetooth.equipments.activity.EquipmentsDetailsActivity;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class AddEquipmentAdapter extends RecyclerView.Adapter<AddEquipmentAdapter.MyViewHolder> {

    /**
     * Held in arrival order, and the adapter position indexes straight into it.
     */
    private List<SearchResult> mBluetoothDevices =new ArrayList<>();
    /**
     * Created on the first tap and reused for every later tap, so all rows share one dialog
     * instance.
     */
    private LoadingDialog connectingDialog;

    Context mContext;

    public AddEquipmentAdapter(Context context) {
        mContext = context;
    }


    public void addBluetoothDevices(SearchResult bluetoothDevice) {
        // contains() relies on SearchResult.equals, so that equality decides whether a repeat scan
        // of the same device is filtered out.
        if (!mBluetoothDevices.contains(bluetoothDevice)) {
            mBluetoothDevices.add(bluetoothDevice);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        if (mBluetoothDevices != null) {
            mBluetoothDevices.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public AddEquipmentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equipents, parent, false));
    }



    @Override
    public void onBindViewHolder(final AddEquipmentAdapter.MyViewHolder holder, int position) {
        // Reset on every bind because holders are recycled between rows.
        holder.itemView.setBackgroundResource(R.drawable.item_enquipents_bg_normal);
        Beacon beacon=new Beacon(mBluetoothDevices.get(position).scanRecord);
        // the device name is carried in the fifth advertising record
        if (beacon.mItems != null && beacon.mItems.size() > 4) {
            List<BeaconItem> items = beacon.mItems;
            holder.equipmentName.setText(MyUtils.byteToString(items.get(4).bytes));
        } else {
            // Cleared instead of left alone, so that a recycled holder doesn't keep the previous
            // device's name when this record has five or fewer items.
            holder.equipmentName.setText("");
        }
        holder.bindingTime.setText("MAC:" + mBluetoothDevices.get(position).getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With Bluetooth off, the tap does nothing: no dialog is shown and no request is
                // made.
                if (MyUtils.isOpenBuleTooth(mContext)) {
                    if(connectingDialog==null){
                        connectingDialog = new LoadingDialog(mContext,LoadingDialog.connecting);
                        connectingDialog.setCancelable(false);
                    }
                    connectingDialog.show();
                    EquipmentsDetailsActivity.userGetDeviceKey(mContext,mBluetoothDevices.get(position).getAddress()
                            ,mBluetoothDevices.get(position).getName(), connectingDialog);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return mBluetoothDevices == null ? 0 : mBluetoothDevices.size();
    }


    /**
     * itemView here is this holder's own RelativeLayout field, the view with id item_view. It
     * hides the base ViewHolder.itemView, which the super call sets to the whole inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.equipment_name)
        TextView equipmentName;
        @BindView(R.id.binding_time)
        TextView bindingTime;
        @BindView(R.id.item_view)
        RelativeLayout itemView;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }

    }


}
