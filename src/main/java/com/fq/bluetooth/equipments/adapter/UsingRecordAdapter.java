/*
 * Shows a list of usage records in a RecyclerView, one row per UsingRecord. onCreateViewHolder
 * inflates the item_info layout, and the holder binds its views through ButterKnife and hides the
 * check area. onBindViewHolder then fills the three text fields from the record at that position.
 * The list is stored by reference from the constructor and read on every bind and count.
 */
package com.fq.bluetooth.equipments.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;
import com.fq.bluetooth.entity.UsingRecord;

import java.util.List;

public class UsingRecordAdapter extends RecyclerView.Adapter<UsingRecordAdapter.MyViewHolder> {
    private List<UsingRecord> mUsingRecords;
    Context mContext;

    public UsingRecordAdapter(Context context, List<UsingRecord> usingRecords) {
        mContext = context;
        mUsingRecords = usingRecords;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the row to the RecyclerView, while the parent still
        // supplies the layout parameters.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvText1.setText(mUsingRecords.get(position).getOpenTime());
        holder.tvText2.setText(R.string.item_using_record_tv2);
        // TextUtils.isEmpty treats both null and "" as empty, so a record with no user name shows
        // a fixed string resource instead of blank text.
        if(TextUtils.isEmpty(mUsingRecords.get(position).getUserName())){
            holder.tvText3.setText(R.string.item_using_record_tv3);
        }else{
            holder.tvText3.setText(mUsingRecords.get(position).getUserName());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be created before any records are
        // loaded.
        return null == mUsingRecords ? 0 : mUsingRecords.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_text1)
        TextView tvText1;
        @BindView(R.id.tv_text2)
        TextView tvText2;
        @BindView(R.id.tv_text3)
        TextView tvText3;
        @BindView(R.id.lly_check)
        LinearLayout llyCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row layout has a check area, and hiding it once here when the holder is created
            // means no row in this list ever shows it.
            llyCheck.setVisibility(View.GONE);
        }
    }
}
