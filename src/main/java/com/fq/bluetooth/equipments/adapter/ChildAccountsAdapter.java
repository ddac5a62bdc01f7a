/*
 * Lists the sub-accounts authorised on one device and lets the user revoke one. Each row shows the
 * account's user name and its formatted authorisation time. Tapping a row stores that account's
 * subId in a field and opens a ConfirmDialog with this adapter as its listener. Confirming posts
 * the saved user id, the stored subId and the device MAC to the cancel-authorisation endpoint,
 * then toasts the server's message or the error. onSuccess only shows the toast and does not
 * remove the row.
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
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.Utils.ToastUtil;
import com.fq.bluetooth.dialog.ConfirmDialog;
import com.fq.bluetooth.entity.ChildAccount;
import com.fq.bluetooth.entity.ResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildAccountsAdapter extends RecyclerView.Adapter<ChildAccountsAdapter.MyViewHolder> implements ConfirmDialog.ConfirmDialogLister {

    /**
     * The constructor replaces this with the caller's list, so the adapter shows that list object
     * itself.
     */
    List<ChildAccount> mChildAccounts = new ArrayList<>();
    Context mContext;
    /**
     * Written on a row tap and read when the dialog is confirmed, so the last row tapped is the
     * one revoked.
     */
    String subId;
    /**
     * MAC of the device whose sub-accounts are listed; it is sent with every revoke.
     */
    String mMac;

    public ChildAccountsAdapter(Context context,List<ChildAccount> childAccounts,String macAddress) {
        mContext = context;
        mChildAccounts = childAccounts;
        mMac=macAddress;
    }

    @Override
    public ChildAccountsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChildAccountsAdapter.MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_equipents, parent, false));
    }

    @Override
    public void onBindViewHolder(final ChildAccountsAdapter.MyViewHolder holder, final int position) {
        holder.itemView.setBackgroundResource(R.drawable.item_enquipents_bg_normal);
        holder.equipmentName.setText(mChildAccounts.get(position).getUserName());
        // The string resource is a format pattern, and the auth time fills its placeholder.
        holder.bindingTime.setText(String.format(mContext.getString(R.string.child_accoutn_time), mChildAccounts.get(position).getAuthTime()));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subId=mChildAccounts.get(position).getSubId();
                // A new dialog is built for each tap. positiveLister ignores the mode, because
                // this adapter opens only this one mode.
                new ConfirmDialog(mContext,R.style.MyDialog,ChildAccountsAdapter.this,ConfirmDialog.CancleAuthorization).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChildAccounts == null ? 0 : mChildAccounts.size();
    }

    @Override
    public void positiveLister(int mode) {
        subuserCancleAuth();
    }

    /**
     * Cancelling sends nothing and leaves subId set; the next tap overwrites it.
     */
    @Override
    public void negtiveLister(int mode) {

    }

    private void subuserCancleAuth() {
        Map<String,String> params=new HashMap<>();
        // The owner's id is read from shared preferences, with an empty default.
        params.put("id", SharedPreferencesUtils.getString("userId","",mContext));
        params.put("subId",subId);
        params.put("macAddress",mMac);
        // The call is asynchronous: the handler parses the response into a ResultBean and shows
        // its message as a short toast.
        OkHttpUtils.get().post(mContext,"https://api.example/system/subuser/cancelAuth", params, new GsonResponseHandler<ResultBean>() {
            @Override
            public void onSuccess(int statusCode, ResultBean response) {
                ToastUtil.showShort(mContext,response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(mContext,error_msg);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.equipment_name)
        TextView equipmentName;
        @BindView(R.id.binding_time)
        TextView bindingTime;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
