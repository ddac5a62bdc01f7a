/*
 * Lists the usage records for one lock. onCreate reads the MAC from the intent and attaches an
 * adapter to a recycler view. It then posts the stored user id and the MAC to the record service.
 * When the response's code is 200 and it carries data, the records are appended to the list the
 * adapter shares, and the adapter is notified. A failure is only logged.
 */
package com.fq.bluetooth.equipments.activity;

import android.os.Bundle;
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
import com.fq.bluetooth.Utils.LogUtils;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.entity.UsingRecord;
import com.fq.bluetooth.equipments.adapter.UsingRecordAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 使用记录
 */
public class UsingRecordActivity extends BaseActivity
  {
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.titlebar_right_btn1)
    ImageButton mTitlebarRightBtn1;
    @BindView(R.id.list_view_rv)
    RecyclerView mListViewRv;
    private String mMac;
    public static String Mac = "Mac";
    /**
     * The adapter is handed this same list instance, so new records must be added to it, not
     * assigned as a new list, for the adapter to show them.
     */
    private List<UsingRecord> mUsingRecords = new ArrayList<>();
    private UsingRecordAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_using_record);
        ButterKnife.bind(this);
        mMac = getIntent().getStringExtra(Mac);
        mTitlebarTitle.setText(getString(R.string.using_record_tv_text));
        mListViewRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new UsingRecordAdapter(this, mUsingRecords);
        mListViewRv.setAdapter(mAdapter);
        // Called after the adapter is attached, so the response callback can notify it.
        recordFindRecord();
      }

    @OnClick(R.id.titlebar_back_btn)
    public void onViewClicked(View view)
      {
        switch (view.getId())
          {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;
          }
      }

    private void recordFindRecord()
      {
        Map<String, String> map = new HashMap<>();
        // If no user id is stored, an empty string is sent.
        map.put("id", SharedPreferencesUtils.getString("userId", "", UsingRecordActivity.this));
        map.put("macAddress", mMac);
        OkHttpUtils.get().post(this, "https://lockservice.example/system/record/findRecord", map, new GsonResponseHandler<ResultBean<List<UsingRecord>>>()
          {
            @Override
            public void onSuccess(int statusCode, ResultBean<List<UsingRecord>> bean)
              {
                // 200 is checked against the code inside the parsed body, separately from the HTTP
                // statusCode parameter.
                if (bean.getCode() == 200 && bean.getData() != null)
                  {
                    // Records are appended, never cleared, so another call to recordFindRecord
                    // would add duplicate rows.
                    mUsingRecords.addAll(bean.getData());
                    mAdapter.notifyDataSetChanged();
                  }
              }

            @Override
            public void onFailure(int statusCode, String error_msg)
              {
                // The list stays as it was, and the user sees no error.
                LogUtils.d(error_msg);
              }
          });
      }
  }
