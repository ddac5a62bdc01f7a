/*
 * Reads the account details saved at login from SharedPreferences once, when the view is created,
 * and shows them with the app version. The fragment passes itself to MyInputDialog as its
 * listener, so a submit in the dialog calls onSubmitLister with the old and new passwords, which
 * are posted to the server; the reply comes back on the main thread and is shown as a toast.
 * Logging out clears the saved account keys and swaps the host activity for the login screen.
 */
package com.fq.bluetooth.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MyUtils;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.Utils.ToastUtil;
import com.fq.bluetooth.dialog.MyInputDialog;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.loginAndRegister.LoginAndRegisterActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The personal tab: the saved account, the app version, change password and log out.
 */
public class PersonalFragment extends Fragment implements MyInputDialog.MyDialogLister {

    /**
     * These four fields are filled by ButterKnife.bind in onCreateView from the ids in their
     * annotations.
     */
    @BindView(R.id.personal_telephone_tv)
    TextView mTelephoneTv;
    @BindView(R.id.personal_email_tv)
    TextView mEmailTv;
    @BindView(R.id.personal_device_num_tv)
    TextView mDeviceNumTv;
    @BindView(R.id.personal_version_tv)
    TextView mVersionTv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        ButterKnife.bind(this, view);
        // A missing key falls back to the empty string, so the label then shows with no value;
        // each format string takes one argument.
        mTelephoneTv.setText(getString(R.string.personal_telephone, SharedPreferencesUtils.getString(SharedPreferencesUtils.Telephone, "", getContext())));
        mEmailTv.setText(getString(R.string.personal_email, SharedPreferencesUtils.getString(SharedPreferencesUtils.Email, "", getContext())));
        // The device count is stored as a string, so it is read with getString like the other
        // values.
        mDeviceNumTv.setText(getString(R.string.personal_device_num, SharedPreferencesUtils.getString(SharedPreferencesUtils.DeviceNum, "", getContext())));
        mVersionTv.setText(getString(R.string.personal_version, MyUtils.getVersionName(getContext())));
        return view;
    }

    @OnClick({R.id.personal_change_password_tv, R.id.personal_logout_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.personal_change_password_tv:
                // The type constant selects the change-password form, and passing this makes the
                // dialog report its entries to onSubmitLister.
                new MyInputDialog(getContext(), R.style.MyDialog, MyInputDialog.CHANGE_PASS_TYPE, this).show();
                break;
            case R.id.personal_logout_tv:
                // Only the four account keys are removed; the agreement flag stays, so a later
                // launch skips the agreement dialog, as MainActivityTest checks.
                SharedPreferencesUtils.remove(SharedPreferencesUtils.UserId, getContext());
                SharedPreferencesUtils.remove(SharedPreferencesUtils.Telephone, getContext());
                SharedPreferencesUtils.remove(SharedPreferencesUtils.Email, getContext());
                SharedPreferencesUtils.remove(SharedPreferencesUtils.DeviceNum, getContext());
                // Login is started before the host activity finishes, so Back does not lead back
                // to the logged-in screens.
                startActivity(new Intent(getContext(), LoginAndRegisterActivity.class));
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onSubmitLister(String oldPassword, String newPassword) {
        Map<String, String> map = new HashMap<>();
        // The account id comes from the saved login; with none saved, an empty id is sent.
        map.put("id", SharedPreferencesUtils.getString(SharedPreferencesUtils.UserId, "", getContext()));
        map.put("password", oldPassword);
        map.put("newPassword", newPassword);
        // Any 2xx reply reaches onSuccess whatever its code field says, and its message is
        // toasted; the test sees a wrong old password reported this way with the password
        // unchanged.
        OkHttpUtils.get().post(getContext(), "https://app.example/system/user/updatePassword", map, new GsonResponseHandler<ResultBean>() {
            @Override
            public void onSuccess(int statusCode, ResultBean response) {
                ToastUtil.showShort(getContext(), response.getMessage());
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // Network errors, non-2xx replies and unreadable bodies all show their raw error
                // text.
                ToastUtil.showShort(getContext(), error_msg);
            }
        });
    }
}
