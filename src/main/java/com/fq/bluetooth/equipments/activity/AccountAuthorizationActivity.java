/*
 * Lets the user grant a sub-account access to one device. The device's MAC address arrives in the
 * starting intent under the key held in Mac, and the authorization button posts it to the server
 * along with the entered name, phone number and password and the signed-in user's id. Any parsed
 * response shows the server's message as a toast, and a failure is only logged.
 */
package com.fq.bluetooth.equipments.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.LogUtils;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.Utils.ToastUtil;
import com.fq.bluetooth.entity.EquipmentItem;
import com.fq.bluetooth.entity.ResultBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AccountAuthorizationActivity extends BaseActivity {
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    @BindView(R.id.titlebar_right_btn2)
    ImageButton mTitlebarRightBtn2;
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_accout)
    EditText mEtAccout;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.account_authorization_btn)
    TextView mAccountAuthorizationBtn;
    /**
     * Callers put the device MAC address under this key when starting the activity.
     */
    public static String Mac="Mac";
    private String mMac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_authorization);
        ButterKnife.bind(this);
        // Stays null when the starting intent carries no such extra.
        mMac=getIntent().getStringExtra(Mac);
        mTitlebarTitle.setText(R.string.account_authorization_title);
    }

    @OnClick({R.id.titlebar_back_btn, R.id.account_authorization_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;
            case R.id.account_authorization_btn:
                // Each tap sends a new request with the fields as typed; they are not checked
                // here.
                subuserAuth();
                break;
        }
    }

    private void subuserAuth(){
        Map<String, String> map = new HashMap<>();
        map.put("id", SharedPreferencesUtils.getString("userId","",this));
        map.put("userName", mEtName.getText().toString());
        map.put("telephone", mEtAccout.getText().toString());
        map.put("password", mEtPassword.getText().toString());
        map.put("macAddress", mMac);
        OkHttpUtils.get().post(this, "https://ble-service.example/system/subuser/auth", map,
                new GsonResponseHandler<ResultBean<List<EquipmentItem>>>() {
                    @Override
                    public void onSuccess(int statusCode, ResultBean<List<EquipmentItem>> response) {
                            // The server message is shown whatever the response code, so a refused
                            // request still reports its reason; the data part of the response is
                            // not read.
                            ToastUtil.showShort(AccountAuthorizationActivity.this,response.getMessage());
                    }

                    @Override
                    public void onFailure(final int statusCode, final String error_msg) {
                        // Failures go only to the log, so the user sees no message.
                        LogUtils.d(error_msg);
                    }
                });
    }
}
