/*
 * Shows a fixed list of ten numbered fingerprint slots and reports taps on a slot's check image to
 * an optional listener. The count doesn't depend on any data, so all ten slots are always shown.
 * Rows use the item_info layout, with only the first text view visible and the check container
 * hidden. The listener is set after construction through setLister and may stay null, in which
 * case taps are ignored.
 */
package com.fq.bluetooth.equipments.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fq.bluetooth.R;

public class FingerprintUserAdapter extends RecyclerView.Adapter<FingerprintUserAdapter.MyViewHolder> {

    private Context mContext;

    private FingerprintUserAdapterLister mLister;

    public FingerprintUserAdapter(Context context) {
        mContext = context;
    }

    public void setLister(FingerprintUserAdapterLister lister) {
        mLister = lister;
    }

    @Override
    public FingerprintUserAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_info, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Labels are 1-based: position 0 shows the prefix followed by 1, and position 9 shows it
        // followed by 10.
        holder.tvTextView1.setText("指纹" + (position + 1));
        // INVISIBLE keeps the container's space in the layout, unlike the GONE used for the text
        // views.
        holder.llyCheck.setVisibility(View.INVISIBLE);
        // Only the check image responds to taps, not the whole row.
        holder.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLister != null) {
                    mLister.onItemClick(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Constant, so positions always run from 0 to 9.
        return 10;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        ImageView ivCheck;
        @BindView(R.id.tv_text1)
        TextView tvTextView1;
        @BindView(R.id.tv_text2)
        TextView tvTextView2;
        @BindView(R.id.tv_text3)
        TextView tvTextView3;
        @BindView(R.id.lly_check)
        LinearLayout llyCheck;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Hidden once at creation, and no bind call shows them again, so recycled holders keep
            // them hidden too.
            tvTextView2.setVisibility(View.GONE);
            tvTextView3.setVisibility(View.GONE);
        }

    }

    public interface FingerprintUserAdapterLister {
        void onItemClick(int position);
    }

}
