/*
 * Lets a user log in, register or ask for a forgotten password against a remote user service, and
 * passes straight through to MainActivity when a user id is already stored. The title text doubles
 * as the mode flag. While it shows the register label the form is in login mode, and the switch
 * icon rewrites the title, the button text and which fields are visible. The action button first
 * requests the INTERNET permission and then calls login or register according to that flag. A
 * successful login saves the user's details to shared preferences and opens MainActivity, and a
 * successful registration returns the form to login mode.
 */
package com.fq.bluetooth.loginAndRegister;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.MainActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.LogUtils;
import com.fq.bluetooth.Utils.MyViewUtil;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.Utils.ToastUtil;
import com.fq.bluetooth.dialog.MyInputDialog;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.entity.UserInfo;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * The forgot-password dialog reports the phone and email it collects back through onSubmitLister.
 */
public class LoginAndRegisterActivity extends BaseActivity implements MyInputDialog.MyDialogLister {

    /**
     * Besides its display role, this view's text is the only record of which mode the form is in.
     */
    @BindView(R.id.titlte)
    TextView mTitlte;
    @BindView(R.id.register_switch)
    ImageView mRegisterSwitch;
    @BindView(R.id.icon_LOGO)
    ImageView mIconLOGO;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password_confirm)
    EditText mEtPasswordConfirm;
    @BindView(R.id.et_email)
    EditText mEtEmail;
    @BindView(R.id.forgot_password)
    TextView mForgotPassword;
    @BindView(R.id.login_and_register_button)
    TextView mLoginAndRegisterButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_register);
        ButterKnife.bind(this);
        // A non-empty stored userId comes only from an earlier successful login. In that case the
        // activity opens MainActivity and finishes, though the layout has already been set and
        // bound by then.
        String userId = SharedPreferencesUtils.getString("userId", "", LoginAndRegisterActivity.this);
        if (!userId.equals("")) {
            startActivity(new Intent(LoginAndRegisterActivity.this, MainActivity.class));
            finish();
        }
    }

    @OnClick({R.id.register_switch, R.id.forgot_password, R.id.login_and_register_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.register_switch:
                // A title showing the register label means login mode, so this branch switches to
                // register mode. The title then shows the login label, and the confirm and email
                // fields appear.
                if (mTitlte.getText().toString().equals(getString(R.string.login_and_register_button_register))) {
                    mTitlte.setText(getString(R.string.login_and_register_button_login));
                    MyViewUtil.setVisibility(View.VISIBLE, mEtPasswordConfirm, mEtEmail);
                    MyViewUtil.setVisibility(View.GONE, mForgotPassword);
                    mLoginAndRegisterButton.setText(getString(R.string.login_and_register_button_register));
                } else {
                    changeLoginView();
                }
                break;
            case R.id.forgot_password:
                // The dialog is opened in find-password mode with this activity as listener, so
                // its submit ends up in onSubmitLister.
                new MyInputDialog(this, R.style.MyDialog, MyInputDialog.FIND_PASS_TYPE, this).show();
                break;
            case R.id.login_and_register_button:
                // The permission result arrives in a callback. Login or register runs only when it
                // is granted, and a denial does nothing visible.
                RxPermissions.getInstance(this).request(Manifest.permission.INTERNET).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // This is the same mode test the switch uses: the register label in
                            // the title means login mode, so login() runs.
                            if (mTitlte.getText().toString().equals(getString(R.string.login_and_register_button_register))) {
                                login();
                            } else {
                                register();
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Puts the form in login mode. Both the switch icon and a successful registration use it.
     */
    private void changeLoginView() {
        mTitlte.setText(getString(R.string.login_and_register_button_register));
        MyViewUtil.setVisibility(View.GONE, mEtPasswordConfirm, mEtEmail);
        MyViewUtil.setVisibility(View.VISIBLE, mForgotPassword);
        mLoginAndRegisterButton.setText(getString(R.string.login_and_register_button_login));
    }

    @Override
    public void onSubmitLister(String phone, String email) {
        // The phone and email are sent as given, with no check for empty values. The toast shows
        // the server's message on success and the error text on failure.
        Map<String, String> map = new HashMap<>();
        map.put("telephone", phone);
        map.put("email", email);
        OkHttpUtils.get().post(this, "https://app.example/system/user/findPassword", map, new GsonResponseHandler<ResultBean>() {
            @Override
            public void onSuccess(int statusCode, ResultBean result) {
                ToastUtil.showShort(LoginAndRegisterActivity.this, result.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(LoginAndRegisterActivity.this, error_msg);
            }
        });
    }

    private void register() {
        // Registration goes ahead only when both password fields match. The confirm value is sent
        // as the password, which equals the first field at that point. Phone and email are not
        // checked.
        if (mEtPassword.getText().toString().equals(mEtPasswordConfirm.getText().toString())) {
            Map<String, String> map = new HashMap<>();
            map.put("telephone", mEtPhone.getText().toString());
            map.put("password", mEtPasswordConfirm.getText().toString());
            map.put("email", mEtEmail.getText().toString());
            OkHttpUtils.get().post(this, "https://app.example/system/user/register", map, new GsonResponseHandler<ResultBean>() {
                @Override
                public void onSuccess(int statusCode, ResultBean result) {
                    ToastUtil.showShort(LoginAndRegisterActivity.this, result.getMessage());
                    // Success is decided by the code in the response body, not the HTTP status.
                    // The server message is shown in either case, and only code 200 switches back
                    // to login mode.
                    if (result.getCode() == 200) {
                        changeLoginView();
                    }
                }

                @Override
                public void onFailure(int statusCode, String error_msg) {
                    ToastUtil.showShort(LoginAndRegisterActivity.this, error_msg);
                }
            });
        } else {
            ToastUtil.showShort(this, R.string.register_fail_text);
        }
    }

    private void login() {
        // An empty phone or password stops the login before any request is made.
        if(TextUtils.isEmpty(mEtPhone.getText().toString())||TextUtils.isEmpty(mEtPassword.getText().toString())){
            ToastUtil.showShort(this, R.string.login_fail_text);
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("telephone", mEtPhone.getText().toString());
        map.put("password", mEtPassword.getText().toString());
        OkHttpUtils.get().post(this, "https://app.example/system/user/login", map, new GsonResponseHandler<ResultBean<UserInfo>>() {
            @Override
            public void onFailure(int statusCode, String error_msg) {
                ToastUtil.showShort(LoginAndRegisterActivity.this, error_msg);
            }

            @Override
            public void onSuccess(int statusCode, ResultBean<UserInfo> result) {
                ToastUtil.showShort(LoginAndRegisterActivity.this, result.getMessage());
                // Navigation needs both body code 200 and non-null data. Otherwise the user sees
                // only the server message and stays on this screen.
                if (result.getCode() == 200) {
                    if (result.getData() != null) {
                        LogUtils.d(result.getData().getTelephone());
                        UserInfo user = result.getData();
                        SharedPreferencesUtils.save("userId", user.getId(), LoginAndRegisterActivity.this);
                        SharedPreferencesUtils.save("telephone", user.getTelephone(), LoginAndRegisterActivity.this);
                        // The bind count is stored as text through string concatenation, for
                        // example 3 becomes "3".
                        SharedPreferencesUtils.save("deviceNum", "" + user.getBindCount(), LoginAndRegisterActivity.this);
                        SharedPreferencesUtils.save("email", user.getEmail(), LoginAndRegisterActivity.this);

                        startActivity(new Intent(LoginAndRegisterActivity.this, MainActivity.class));
                        // Finishing removes this screen, so going back from MainActivity does not
                        // return to the login form.
                        finish();
                    }
                }
            }
        });
    }
}
