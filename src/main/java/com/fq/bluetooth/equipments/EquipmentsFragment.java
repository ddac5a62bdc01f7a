/*
 * Shows the signed-in user's equipment in a list that is reloaded from the server each time the
 * fragment resumes, with a title-bar search box that filters the list by device name. Two lists
 * are kept: mAllEquipmentItems holds the latest full result, and mEquipmentItems is the list the
 * adapter renders, so the text watcher rebuilds the shown list from the full one on each
 * keystroke. A successful load replaces the local SQLite rows with the server data, and a failed
 * load falls back to those stored rows, so the list still shows the last known data when the
 * request fails. The title-bar buttons open the search bar, start AddEquipmentActivity, or close
 * and clear the search.
 */
package com.fq.bluetooth.equipments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MySQLitDBUtils;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.entity.EquipmentItem;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.equipments.activity.AddEquipmentActivity;
import com.fq.bluetooth.equipments.adapter.EquipmentsAdapter;
import com.fq.bluetooth.helpers.MySQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.dkzwm.smoothrefreshlayout.SmoothRefreshLayout;

public class EquipmentsFragment extends Fragment implements EquipmentsAdapter.EquipmentsAdapterLister {
    private static final String TAG = "EquipmentsFragment";
    @BindView(R.id.titlebar_back_btn)
    ImageButton mTitlebarBackBtn;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.titlebar_right_btn1)
    ImageButton mTitlebarRightBtn1;
    @BindView(R.id.titlebar_right_btn2)
    ImageButton mTitlebarRightBtn2;
    @BindView(R.id.refresh_lay)
    SmoothRefreshLayout refreshLay;
    @BindView(R.id.list_view_rv)
    RecyclerView mListViewRv;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_cancle)
    ImageView ivSearchCancle;
    @BindView(R.id.lly_search)
    LinearLayout llySearch;
    private EquipmentsAdapter mEquipmentsAdapter;
    /**
     * The adapter holds this same list instance, passed to it in onCreateView, so the list is
     * always cleared and refilled in place rather than reassigned; otherwise notifyDataSetChanged
     * would not show the new contents.
     */
    private List<EquipmentItem> mEquipmentItems=new ArrayList<>();
    /**
     * Unfiltered copy of the last load; the search filter only reads from it, and only deviceList
     * refills it.
     */
    private List<EquipmentItem> mAllEquipmentItems=new ArrayList<>();
    private AlertDialog.Builder searchBuilder;
    private MySQLiteOpenHelper mSQLiteOpenHelper;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_equipments, container, false);
        ButterKnife.bind(this, view);
        // Created here because deviceList, which runs from onResume after onCreateView, writes and
        // reads stored equipment through this helper.
        mSQLiteOpenHelper=new MySQLiteOpenHelper(getContext());
        mTitlebarBackBtn.setVisibility(View.GONE);
        mTitlebarTitle.setText(getString(R.string.equipments_title));
        mTitlebarRightBtn1.setVisibility(View.VISIBLE);
        mTitlebarRightBtn2.setVisibility(View.VISIBLE);
        mListViewRv.setLayoutManager(new LinearLayoutManager(getContext()));
        mEquipmentsAdapter = new EquipmentsAdapter(getContext(),mEquipmentItems,this);
        mListViewRv.setAdapter(mEquipmentsAdapter);
        initLister();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from AddEquipmentActivity shows the current list.
        // Search text is not reapplied: a load puts the full list on screen even if the search box
        // still holds text.
        deviceList();
    }

    private void initLister() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The shown list is rebuilt from scratch on every change. Empty text restores the
                // full list; otherwise the match is a case-sensitive substring test, so text "Lo"
                // keeps "Lock A" but not "lock b".
                mEquipmentItems.clear();
                if (TextUtils.isEmpty(s)){
                    mEquipmentItems.addAll(mAllEquipmentItems);
                }else {
                    for (EquipmentItem item : mAllEquipmentItems) {
                        // getDeviceName() must return non-null for every stored item, since
                        // contains is called on it.
                        if (item.getDeviceName().contains(s)){
                            mEquipmentItems.add(item);
                        }
                    }
                }
                mEquipmentsAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.titlebar_right_btn1, R.id.titlebar_right_btn2, R.id.iv_search_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_right_btn1:
                // Only shows the search bar and toggles the soft keyboard; focus is not moved to
                // etSearch here.
                llySearch.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.titlebar_right_btn2:
                startActivity(new Intent(getContext(),AddEquipmentActivity.class));
                break;
            case R.id.iv_search_cancle:
                InputMethodManager imm2 = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm2.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                // Clearing the text fires onTextChanged with empty text, which restores the full
                // list before the bar is hidden.
                etSearch.setText("");
                llySearch.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void deviceList() {
        Map<String, String> map = new HashMap<>();
        // The user id saved in preferences is the only request parameter; the default is sent when
        // none is stored.
        map.put("id", SharedPreferencesUtils.getString("userId", "", getContext()));
        OkHttpUtils.get().post(getContext(), "https://ble-service.example/system/device/list", map,
                new GsonResponseHandler<ResultBean<List<EquipmentItem>>>() {
                    @Override
                    public void onSuccess(int statusCode, ResultBean<List<EquipmentItem>> response) {
                        // Only code 200 with non-null data is applied; any other parsed response
                        // leaves both lists and the database as they were, so the previous list
                        // stays on screen.
                        if (response.getCode()==200&&response.getData()!=null){
                            // The local table is wiped and rewritten from this response, so it
                            // mirrors the last good server result that onFailure reads back.
                            MySQLitDBUtils.deleteAll(mSQLiteOpenHelper);
                            for (EquipmentItem item : response.getData()) {
                                MySQLitDBUtils.insert(mSQLiteOpenHelper,item.getDeviceName(),item.getBindTime(),item.getMacAddress(),item.getDeviceNo(),item.getDeviceKey(),item.getUserFlag());
                            }
                            mEquipmentItems.clear();
                            mEquipmentItems.addAll(response.getData());
                            mAllEquipmentItems.clear();
                            // The full list is copied from the shown list after it is filled, so
                            // both hold the same items until the next search keystroke.
                            mAllEquipmentItems.addAll(mEquipmentItems);
                            mEquipmentsAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(final int statusCode, final String error_msg) {
                        Log.d(TAG,error_msg);
                        mEquipmentItems.clear();
                        // Falls back to the rows saved by the last successful load; if none were
                        // ever saved, the list becomes empty.
                        mEquipmentItems.addAll(MySQLitDBUtils.find(mSQLiteOpenHelper)) ;
                        mAllEquipmentItems.clear();
                        mAllEquipmentItems.addAll(mEquipmentItems);
                        mEquipmentsAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    public void cancleAuthorizationLister(int position) {

    }
}
