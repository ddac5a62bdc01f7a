/*
 * Adapter skeleton for the item_info row. getItemCount returns 0, so RecyclerView never calls
 * onCreateViewHolder or onBindViewHolder and no rows appear. The holder only wraps the inflated
 * view and binds none of its children.
 */
package com.fq.bluetooth.equipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.R;

public class FigureAdapter extends RecyclerView.Adapter<FigureAdapter.MyViewHolder> {

    private Context mContext;

    @Override
    public FigureAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
