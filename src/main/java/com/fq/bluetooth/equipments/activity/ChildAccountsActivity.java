/*
 * Shows the sub-accounts of one lock in a RecyclerView, the lock being identified by the MAC
 * address passed in the intent. onCreate binds the views and attaches an adapter to
 * mChildAccounts. On every onResume it posts the stored user id and the MAC to the sub-user list
 * endpoint; on a code-200 reply with data it refills that same list in place and notifies the
 * adapter. The right title button opens AccountAuthorizationActivity for the same MAC.
 */
package com.fq.bluetooth.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.entity.ChildAccount;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.equipments.adapter.ChildAccountsAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class ChildAccountsActivity extends BaseActivity {
    private static final String TAG = "ChildAccountsActivity";
    @BindView(R.id.titlebar_back_btn)
    ImageButton titlebarBackBtn;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.titlebar_right_btn1)
    ImageButton titlebarRightBtn1;
    @BindView(R.id.titlebar_right_btn2)
    ImageButton titlebarRightBtn2;
    @BindView(R.id.list_view_rv)
    RecyclerView listViewRv;
    @BindView(R.id.refresh_lay)
    SmoothRefreshLayout refreshLay;
    private ChildAccountsAdapter mAdapter;
    /**
     * Intent extra key under which callers pass the lock's MAC address.
     */
    public static String Mac = "Mac";
    private String mMac;
    /**
     * Handed to the adapter in onCreate; subList clears and refills this same instance instead of
     * assigning a new list.
     */
    List<ChildAccount> mChildAccounts = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_accounts);
        ButterKnife.bind(this);
        titlebarTitle.setText(R.string.child_accounts_title);
        titlebarRightBtn2.setVisibility(View.VISIBLE);
        // Null when the extra is missing; the value is then sent as is in every list request.
        mMac = getIntent().getStringExtra(Mac);
        listViewRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ChildAccountsAdapter(this, mChildAccounts, mMac);
        listViewRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.titlebar_back_btn)
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, not only in onCreate, re-requests the list after another
        // screen such as AccountAuthorizationActivity has been in front.
        subList();
    }

    private void subList() {
        Map<String, String> map = new HashMap<>();
        // Falls back to an empty id when no user id has been stored.
        map.put("id", SharedPreferencesUtils.getString("userId", "", ChildAccountsActivity.this));
        map.put("macAddress", mMac);
        OkHttpUtils.get().post(this, "https://lock-service.example/system/subuser/list", map, new GsonResponseHandler<ResultBean<List<ChildAccount>>>() {
            @Override
            public void onSuccess(int statusCode, ResultBean<List<ChildAccount>> response) {
                // Any other code, or null data, leaves the current rows untouched; an empty data
                // list clears them.
                if (response.getCode() == 200 && response.getData() != null) {
                    mChildAccounts.clear();
                    mChildAccounts.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Failures are only logged, so the screen keeps showing the previous rows.
                Log.d(TAG, error_msg);
            }
        });
    }

    @OnClick({R.id.titlebar_back_btn, R.id.titlebar_right_btn2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;
            case R.id.titlebar_right_btn2:
                Intent intent = new Intent(ChildAccountsActivity.this, AccountAuthorizationActivity.class);
                intent.putExtra(AccountAuthorizationActivity.Mac, mMac);
                startActivity(intent);
                break;
        }
    }

}
