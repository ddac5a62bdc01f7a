/*
 * Shows the detail screen for one Bluetooth lock and drives it over BLE, with a cloud account
 * service alongside. The static start, userGetDeviceKey and connect path checks server access,
 * connects to the lock and opens this activity with the 0xFFF0 GATT service. If that service is
 * missing, the screen runs in a view-only mode. onCreate subscribes to notifications on the FFF1
 * characteristic and sends a state query on FFF2. The mNotifyRsp handler then drives binding, UDID
 * capture, lock, rename and factory reset, and reports each result to the server. Most actions
 * need equipmentUdid, which is filled only by device replies.
 */
package com.fq.bluetooth.equipments.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.LogUtils;
import com.fq.bluetooth.Utils.MySQLitDBUtils;
import com.fq.bluetooth.Utils.MyUtils;
import com.fq.bluetooth.Utils.OkHttpUtil.GsonResponseHandler;
import com.fq.bluetooth.Utils.OkHttpUtil.OkHttpUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.Utils.ToastUtil;
import com.fq.bluetooth.dialog.ConfirmDialog;
import com.fq.bluetooth.dialog.LoadingDialog;
import com.fq.bluetooth.dialog.MyInputDialog;
import com.fq.bluetooth.entity.ResultBean;
import com.fq.bluetooth.helper.ClientManager;
import com.fq.bluetooth.helpers.MySQLiteOpenHelper;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The activity is its own listener for the input dialog (rename) and the confirm dialog (unbind or
 * exit), so the dialog callbacks land in onSubmitLister and positiveLister.
 */
public class EquipmentsDetailsActivity extends BaseActivity implements MyInputDialog.MyDialogLister, ConfirmDialog.ConfirmDialogLister {
    private static final String TAG = "EquipmentsDetailsActivi";
    /**
     * Intent extra keys shared by the static launcher and onCreate, so both sides must use these
     * same constants.
     */
    public static String BleGattService="BleGattService";
    public static String Mac="Mac";
    public static String DeviceName ="BluetoothDeviceName";
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_using_record)
    TextView mTvUsingRecord;
    @BindView(R.id.tv_password_user)
    TextView mTvPasswordUser;
    @BindView(R.id.tv_fingerprint_user)
    TextView mTvFingerprintUser;
    @BindView(R.id.tv_account_authorization)
    TextView mTvAccountAuthorization;
    @BindView(R.id.tv_modify_name)
    TextView mTvModifyName;
    @BindView(R.id.tv_remove_binding)
    TextView mTvRemoveBinding;
    @BindView(R.id.tv_btn_lock)
    TextView mTvBtnLock;
    @BindView(R.id.tv_equipment_power_num)
    TextView mTvEquipmentPowerNum;
    /**
     * Characteristic whose UUID is 0000fff1; notifications from the lock arrive on it and
     * mNotifyRsp handles them.
     */
    BleGattCharacter mCharacterUuid1;
    /**
     * Characteristic whose UUID is 0000fff2; every command frame is written to it, so getState,
     * bind, lock and the others need it to be set.
     */
    BleGattCharacter mCharacterUuid2;
    BleGattService mBleGattService;
    String mMac,deviceName;
    /**
     * equipmentUdid stays empty until the lock answers with an 0xF1 frame or a successful bind;
     * lock, rename and unbind are blocked while it is empty.
     */
    private String equipmentUdid,userId;

    /**
     * Shown by lock() and dismissed when the lock sends its 0x03 reply.
     */
    private LoadingDialog lockingDialog;
    private MySQLiteOpenHelper mMySQLiteOpenHelper;
    /**
     * Holds the requested name between onSubmitLister and the lock's 0x04 reply, which writes this
     * same value to the database and the server.
     */
    private String deviceNewName = "nice";
    /**
     * Re-sends the state query each time Bluetooth is switched back on; it is unregistered in
     * onDestroy.
     */
    private BluetoothStateListener mStateListener;
    /**
     * State "1" connects straight away and falls back to opening the screen without a service if
     * the connection fails. Any other state asks the server for the device key first.
     */
    public static void start(String state,Context context,String mac,String deviceName,LoadingDialog loadingDialog) {
        if(state.equals("1")){
            connect(context,mac,deviceName,"1",loadingDialog);
        }else {
            userGetDeviceKey(context,mac,deviceName,loadingDialog);
        }

    }

    /**
     * Posts the stored user id and the MAC address, then decides from the server's result code
     * whether to go on to the BLE connect. The dialog passed in is dismissed on every path that
     * stops here.
     */
    public static void userGetDeviceKey(Context context,String mac,String deviceName,LoadingDialog connectingDialog){
        Map<String,String> paramsMap=new HashMap<>();
        paramsMap.put("id",SharedPreferencesUtils.getString("userId","",context));
        paramsMap.put("macAddress",mac);
        OkHttpUtils.get().post(context, "https://lock-cloud.example/system/user/getDeviceKey", paramsMap, new GsonResponseHandler<ResultBean>() {


            @Override
            public void onSuccess(int statusCode, ResultBean response) {
                switch (response.getCode()){
                    // Codes 200 and 404 both continue. The empty state given to connect means a
                    // failed connection opens no screen.
                    case 200:
                    case 404:
                        connect(context,mac,deviceName,"",connectingDialog);
                        break;
                    // -500 is treated as having no access rights: the dialog closes and a toast is
                    // shown, and no connection is tried.
                    case -500:
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        ToastUtil.showShort(context, "无访问权限");
                        break;
                    // Any other code shows the server's own message and stops.
                    default:
                        if (connectingDialog != null) {
                            connectingDialog.dismiss();
                        }
                        ToastUtil.showShort(context, response.getMessage());
                        break;
                }

            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                if (connectingDialog != null) {
                    connectingDialog.dismiss();
                }
                LogUtils.d(error_msg);
            }
        });
    }



    /**
     * Opens the activity only after a successful connect that exposes the FFF0 service, or with
     * state "1" whether or not the connect fails. The state argument must not be null, because
     * equals is called on it.
     */
    private static void connect(final Context context, final String mac, final String deviceName,  String state, final LoadingDialog connectingDialog) {
        if (MyUtils.isOpenBuleTooth(context)) {
        // A connect attempt gives up after 10000 ms, and its failure arrives as a non-zero code.
        BleConnectOptions options = new BleConnectOptions.Builder()
                .setConnectTimeout(10000)
                .build();
        ClientManager.getClient().connect(mac, options, new BleConnectResponse() {
            @Override
            public void onResponse(int code, BleGattProfile data) {
                if (connectingDialog != null) {
                    connectingDialog.dismiss();
                }
                // Code 0 is success. The first service whose UUID begins with 0000fff0 is passed
                // along, and return stops the loop so only one activity starts. If no service
                // matches, nothing opens.
                if (code == 0) {
                    for (BleGattService service : data.getServices()) {
                        if (service.getUUID().toString().toLowerCase().startsWith("0000fff0")) {
                            Intent mIntent = new Intent(context, EquipmentsDetailsActivity.class);
                            mIntent.putExtra(Mac, mac);
                            mIntent.putExtra(BleGattService, service);
                            mIntent.putExtra(DeviceName, deviceName);
                            context.startActivity(mIntent);
                            return;
                        }
                    }

                } else {
                    // After a failed connect, only state "1" still opens the screen, without a
                    // service extra, so onCreate skips all BLE setup.
                    if(state.equals("1")){
                        Intent mIntent = new Intent(context, EquipmentsDetailsActivity.class);
                        mIntent.putExtra(Mac, mac);
                        mIntent.putExtra(DeviceName, deviceName);
                        context.startActivity(mIntent);
                    }

                }
            }
        });
    }else{
            // Bluetooth is off here: the dialog is closed and the same state "1" fallback applies.
            if (connectingDialog != null) {
                connectingDialog.dismiss();
            }
            if(state.equals("1")){
                Intent mIntent = new Intent(context, EquipmentsDetailsActivity.class);
                mIntent.putExtra(Mac, mac);
                mIntent.putExtra(DeviceName, deviceName);
                context.startActivity(mIntent);
            }

        }
    }

    @Override
    protected void onCreate( Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_equipments_details);
        ButterKnife.bind(this);
        // The database helper is used later to rename or delete this lock's local row.
        mMySQLiteOpenHelper = new MySQLiteOpenHelper(this);
        lockingDialog = new LoadingDialog(this, LoadingDialog.locking);
        userId = SharedPreferencesUtils.getString("userId", "", this);
        mMac=getIntent().getStringExtra(Mac);
        mBleGattService=getIntent().getParcelableExtra(BleGattService);
        deviceName = getIntent().getStringExtra(DeviceName);
        if(mBleGattService!=null&&mBleGattService.getCharacters()!=null&&mBleGattService.getCharacters().size()>1) {
            for (BleGattCharacter character : mBleGattService.getCharacters()) {
                // UUIDs are lowercased before the comparison, so the match does not depend on how
                // the library formats them.
                if (character.getUuid().toString().toLowerCase().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                    mCharacterUuid1 = character;
                }
                if (character.getUuid().toString().toLowerCase().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                    mCharacterUuid2 = character;
                }
            }
            // Starts the notification subscription on FFF1, so replies to the commands written
            // later reach mNotifyRsp.
            if (mCharacterUuid1.getUuid() != null) {
                ClientManager.getClient().notify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mNotifyRsp);
            }

            // The state query is sent only while Bluetooth is on. The listener below covers the
            // case where it is turned on later.
            if (MyUtils.isOpenBuleTooth(this)) {
                getState();
            }
            // openOrClosed is true when Bluetooth becomes enabled, and then the state query is
            // sent again.
            ClientManager.getClient().registerBluetoothStateListener(mStateListener = new BluetoothStateListener() {
                @Override
                public void onBluetoothStateChanged(boolean openOrClosed) {
                    if (openOrClosed) {
                        getState();
                    }

                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops Bluetooth state callbacks, which would otherwise still write to a closed
        // activity's device.
        ClientManager.getClient().unregisterBluetoothStateListener(mStateListener);
    }

    private void initPowerNumView(long powerNum) {
        // %d prints the value as a whole number and %% prints a literal percent sign. For example,
        // 90 shows as "电量：90%".
        mTvEquipmentPowerNum.setText(String.format("电量：%d%%", powerNum));
    }

    @Override
    public void onBackPressed() {
        // With no service, back just closes the screen. With a connected service, the user must
        // confirm first, so the notify subscription and the connection are torn down in
        // positiveLister.
        if(mBleGattService==null){
            super.onBackPressed();
        }else {
            new ConfirmDialog(this, R.style.MyDialog, this, ConfirmDialog.ExitDetail).show();
        }

    }

    @OnClick({R.id.tv_using_record, R.id.iv_back, R.id.iv_share, R.id.tv_account_authorization, R.id.tv_fingerprint_user, R.id.tv_btn_lock,
            R.id.tv_modify_name, R.id.tv_password_user, R.id.tv_remove_binding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_using_record:
                Intent mIntent2 = new Intent(this, UsingRecordActivity.class);
                mIntent2.putExtra(UsingRecordActivity.Mac, mMac);
                startActivity(mIntent2);
                break;
            case R.id.tv_fingerprint_user:
                // When the UDID is still empty, the click only triggers getState, which leads to
                // bind or getUdid via the 0x01 reply.
                if (MyUtils.isConnected(this, mBleGattService)) {
                    if (TextUtils.isEmpty(equipmentUdid)) {
                        if (MyUtils.isOpenBuleTooth(this)) {
                            getState();
                        }
                        break;
                    }
                    Intent mIntent = new Intent(this, FingerprintUserActivity.class);
                    mIntent.putExtra(FingerprintUserActivity.Mac, mMac);
                    mIntent.putExtra(FingerprintUserActivity.BleGattService, mBleGattService);
                    mIntent.putExtra(FingerprintUserActivity.EquipmentUdid, equipmentUdid);
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_account_authorization:
                //账户授权
                Intent mIntent3 = new Intent(this, ChildAccountsActivity.class);
                mIntent3.putExtra(ChildAccountsActivity.Mac, mMac);
                startActivity(mIntent3);
                break;
            case R.id.tv_btn_lock:
                if (MyUtils.isConnected(this, mBleGattService) && MyUtils.isOpenBuleTooth(this)) {
                    // The first tap only requests the UDID. The lock command is sent on a later
                    // tap, once the 0xF1 reply has filled equipmentUdid.
                    if (TextUtils.isEmpty(equipmentUdid)) {
                        getUdid();
                        break;
                    }
                    lock();
                }
                break;
            case R.id.tv_modify_name:
                if (MyUtils.isConnected(this, mBleGattService) && MyUtils.isOpenBuleTooth(this)) {
                    if (TextUtils.isEmpty(equipmentUdid)) {
                        getUdid();
                        break;
                    }
                    new MyInputDialog(this, R.style.MyDialog, MyInputDialog.CHANGE_BLUETOOTH_NAME, this).show();
                }
                break;
            case R.id.tv_password_user:
                if (MyUtils.isConnected(this, mBleGattService)) {
                    if (TextUtils.isEmpty(equipmentUdid)) {
                        if (MyUtils.isOpenBuleTooth(this)) {
                            getState();
                        }
                        break;
                    }
                    Intent mIntent = new Intent(this, PasswordUserActivity.class);
                    mIntent.putExtra(FingerprintUserActivity.Mac, mMac);
                    mIntent.putExtra(FingerprintUserActivity.BleGattService, mBleGattService);
                    mIntent.putExtra(FingerprintUserActivity.EquipmentUdid, equipmentUdid);
                    startActivity(mIntent);
                }
                break;
            case R.id.tv_remove_binding:
                if (MyUtils.isConnected(this, mBleGattService) && MyUtils.isOpenBuleTooth(this)) {
                    if (TextUtils.isEmpty(equipmentUdid)) {
                        getUdid();
                        break;
                    }
                    // equipmentUdid is set to userId after this user binds, so unbinding is
                    // offered only when the lock's id equals the logged-in user id. Anyone else
                    // gets the tip toast.
                    if (equipmentUdid.equals(userId)) {//如果与本地一样
                        new ConfirmDialog(this, R.style.MyDialog, this, ConfirmDialog.Unbind).show();
                    } else {
                        ToastUtil.showShort(this, R.string.remove_binding_tip);
                    }

                }
                break;
        }
    }

    /**
     * Shares a plain-text message built from the share string and the app name through the system
     * chooser.
     */
    private void share() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "f分享");//添加分享内容标题
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content) + getString(R.string.app_name));//添加分享内容
        //创建分享的Dialog
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)));
    }

    @Override
    public void negtiveLister(int mode) {

    }

    @Override
    public void positiveLister(int mode) {
        // Unbind sends the factory reset command. The server unbind happens later, when the lock
        // confirms with an 0xF0 reply. Exit stops notifications, drops the connection and closes
        // the screen.
        switch (mode) {
            case ConfirmDialog.Unbind:
                removeBinding();
                break;
            case ConfirmDialog.ExitDetail:
                ClientManager.getClient().unnotify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mUnnotifyRsp);
                ClientManager.getClient().disconnect(mMac);
                ToastUtil.showShort(this, R.string.blue_tooth_disconnect_tip);
                finish();
                break;
        }

    }

    /**
     * Registers the binding with the server. The MAC is sent as both macAddress and deviceNo, and
     * deviceKey is the CRC passed in by the 0x02 handler.
     */
    private void userBindDevice(String deviceUdid) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", userId);
        paramsMap.put("macAddress", mMac);
        paramsMap.put("deviceName", deviceName);
        paramsMap.put("deviceNo", mMac);
        paramsMap.put("deviceKey", deviceUdid);
        OkHttpUtils.get().post(this, "https://lock-cloud.example/system/user/bindDevice", paramsMap, new GsonResponseHandler<ResultBean<String>>() {



            // Success is ignored; only a failure is reported to the user.
            @Override
            public void onSuccess(int statusCode, ResultBean<String> response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                Toast.makeText(EquipmentsDetailsActivity.this, R.string.binding_fail_text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called after the lock confirms a factory reset. On success and on failure alike it
     * disconnects and finishes, so the screen closes even when the server call fails.
     */
    private void userUnbindDevice() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", userId);
        paramsMap.put("macAddress", mMac);
        OkHttpUtils.get().post(this, "https://lock-cloud.example/system/user/unbindDevice", paramsMap, new GsonResponseHandler<ResultBean<String>>() {


            @Override
            public void onSuccess(int statusCode, ResultBean<String> response) {

                ClientManager.getClient().unnotify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mUnnotifyRsp);
                ClientManager.getClient().disconnect(mMac);
                ToastUtil.showShort(EquipmentsDetailsActivity.this, R.string.blue_tooth_disconnect_tip);
                finish();
            }



            @Override
            public void onFailure(int statusCode, String error_msg) {
                ClientManager.getClient().unnotify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mUnnotifyRsp);
                ClientManager.getClient().disconnect(mMac);
                ToastUtil.showShort(EquipmentsDetailsActivity.this, R.string.blue_tooth_disconnect_tip);
                finish();
            }
        });
    }

    /**
     * Records one lock operation for this user and MAC on the server. Both outcomes are ignored.
     */
    private void recordSaveRecord(){
        Map<String,String> paramsMap =new HashMap<>();
        paramsMap.put("id",userId);
        paramsMap.put("macAddress",mMac);
        OkHttpUtils.get().post(this, "https://lock-cloud.example/system/record/saveRecord", paramsMap, new GsonResponseHandler<ResultBean>() {


            @Override
            public void onSuccess(int statusCode, ResultBean response) {
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {

            }
        });
    }

    @Override
    public void onSubmitLister(String name, String password) {
        if (MyUtils.isOpenBuleTooth(this)) {
            deviceNewName = name;
            modifyName();
        }

    }

    /**
     * Saves the new name on the server once the lock has accepted it. Both outcomes disconnect and
     * finish, and only the toast text differs.
     */
    private void deviceUpdateDeviceName(final String newDeviceName){
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", userId);
        paramsMap.put("macAddress", mMac);
        paramsMap.put("deviceName", newDeviceName);
        OkHttpUtils.get().post(EquipmentsDetailsActivity.this, "https://lock-cloud.example/system/device/updateDeviceName", paramsMap, new GsonResponseHandler<ResultBean>() {



            @Override
            public void onSuccess(int statusCode, ResultBean response) {
                ClientManager.getClient().unnotify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mUnnotifyRsp);
                ClientManager.getClient().disconnect(mMac);
                Toast.makeText(EquipmentsDetailsActivity.this, R.string.change_name_success_text, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                ClientManager.getClient().unnotify(mMac, mBleGattService.getUUID(), mCharacterUuid1.getUuid(), mUnnotifyRsp);
                ClientManager.getClient().disconnect(mMac);
                Toast.makeText(EquipmentsDetailsActivity.this, R.string.change_name_fail_text, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * Writes are sent with writeNoRsp and their result codes are not checked. Success is known
     * only from a later notification.
     */
    private final BleWriteResponse mWriteRsp=new BleWriteResponse() {
        @Override
        public void onResponse(int code) {

        }
    };
    /**
     * Handles every frame the lock sends on FFF1. The third byte is the command code and matches
     * the third byte of the frame that asked for it.
     */
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {


        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            // Frames from other services or characteristics are ignored. The null check guards
            // against a service that has no FFF1 characteristic.
            if (service.equals(mBleGattService.getUUID()) && mCharacterUuid1 != null && character.equals(mCharacterUuid1.getUuid())) {
                String cmdValue=MyUtils.printHexString(value);
                //解析电量
                if (value.length > 5&&!cmdValue.substring(4,6).equals("F1")) {
                    // Power is the fourth byte from the end. For an 11-byte frame the string has
                    // 22 characters, substring(14,16) is byte 7, and a value of "5A" parses to 90.
                    String powerHex = cmdValue.substring(cmdValue.length() - 8, cmdValue.length() - 6);
                    initPowerNumView(Long.parseLong(powerHex,16));
                }
                switch (value[2]) {
                    case 0x01://绑定/信息
                        // The 0x01 reply to getState: 0x55 in byte 3 leads to bind(), and any
                        // other value asks for the UDID instead.
                        if (value[3] == 0x55) {
                            bind();
                        } else {
                            getUdid();
                        }
                        // 0xAA at this position triggers the low-battery reminder. The byte
                        // checked moves with each command (5, 6 or 5 below).
                        if(value[5]==(byte)0xAA){
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.electricity_to_remind, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 0x02://绑定结果
                        // 0xAA in byte 4 means the lock accepted the bind.
                        if (value[4] == (byte) 0xAA) {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.binding_success_text, Toast.LENGTH_SHORT).show();
                            // After a successful bind the lock's id is taken to be this user's id.
                            // The CRC sent to the server is then built from userId twice, the same
                            // input bind() used.
                            equipmentUdid=userId;
                            userBindDevice(MyUtils.getCRC(equipmentUdid+userId));
                        } else {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.binding_fail_text, Toast.LENGTH_SHORT).show();
                        }
                        if(value[6]==(byte)0xAA){
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.electricity_to_remind, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // The 0x03 reply ends the lock operation: it closes the waiting dialog and
                    // logs a usage record.
                    case 0x03://响应开锁/关锁指令
                        if(lockingDialog!=null){
                            lockingDialog.dismiss();
                        }
                        recordSaveRecord();
                        if(value[5]==(byte)0xAA){
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.electricity_to_remind, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 0x04://响应修改设备名称指令
                        // On success the local database is updated before the server. The server
                        // call then finishes the screen either way.
                        if (value[4] == (byte) 0xAA) {
                            MySQLitDBUtils.updateDeviceName(mMySQLiteOpenHelper,deviceNewName,mMac);
                            deviceUpdateDeviceName(deviceNewName);
                        } else {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.change_name_fail_text, Toast.LENGTH_SHORT).show();
                        }
                        if(value[6]==(byte)0xAA){
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.electricity_to_remind, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    // Each sub-code only shows a toast. Byte 5 chooses between the fingerprint
                    // entry failure message and the done message.
                    case 0x07:
                        if(value[5]==(byte)0x55) {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.finger_entry_fail, Toast.LENGTH_SHORT).show();
                        }else if(value[5]==(byte)0xBB) {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.keep_done, Toast.LENGTH_SHORT).show();
                        }else if(value[5]==(byte)0xCC) {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.keep_done, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.keep_done, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case (byte) 0xF1://设备UDID
                        // Keeps hex characters 6 to 13, which are bytes 3 to 6 of the frame, as
                        // the 8-character UDID. From here on lock, rename and unbind can proceed.
                        equipmentUdid=MyUtils.printHexString(value).substring(6,14);
                        break;
                    case (byte) 0xF0://恢复出厂设置
                        // 0xAA in byte 3 confirms the factory reset. The local row is deleted
                        // first, then the server unbind disconnects and closes the screen.
                        if(value[3] == (byte)0xAA){
                            MySQLitDBUtils.delete(mMySQLiteOpenHelper,mMac); //删除
                            userUnbindDevice();
                        }else {
                            Toast.makeText(EquipmentsDetailsActivity.this, R.string.factory_data_reset_fail, Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
            }


        }
    };
    /**
     * The unsubscribe result is ignored. Callers disconnect right after asking for it.
     */
    private final BleUnnotifyResponse mUnnotifyRsp = new BleUnnotifyResponse() {
        @Override
        public void onResponse(int code) {
        }
    };

    /**
     * Sends the fixed state-query frame (command 0x01). The lock's answer decides between binding
     * and fetching the UDID.
     */
    private void getState() {
        byte[] bytes = {(byte) 0xAA, 0x0B, 0x01, 0x01, 0x01, 0x01, 0x01, 0x08, 0x08, (byte) 0xCA, 0x0D};
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);
    }
    private void bind() {
        // The bind CRC is taken over userId concatenated with itself, because the lock has no
        // stored id of its own yet.
        String crc=MyUtils.getCRC(userId+userId);
        // The frame body is header bytes AA 0B, command 02, the user id and the CRC, all as hex.
        // userId must be an even-length hex string for this conversion.
        byte[] array =MyUtils.HexString2Bytes("AA0B02"+userId+crc);

        // The checksum is computed over the body alone. The frame is then the body, the checksum
        // and a trailing 0x0D, so an n-byte body gives an (n+2)-byte frame.
        byte checkCode=MyUtils.getCheckCode(array);//获取校验
        byte[] bytes=new byte[(array.length+2)];
        for(int i=0;i<array.length;i++){
            bytes[i]=array[i];
        }

        bytes[array.length]=checkCode;
        bytes[array.length+1]=0x0D;

        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);

    }
    /**
     * Fixed frame with command 0xF1. The lock answers with its UDID, which is stored by the 0xF1
     * case.
     */
    private void getUdid() {
        byte[] bytes = {(byte) 0xAA, 0x0B, (byte) 0xF1, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, (byte) 0xAC, 0x0D};
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);
    }

    /**
     * Unlike bind, the CRC here mixes the lock's UDID with the user id, so the lock must already
     * be bound and its UDID known.
     */
    private void lock() {
        if(lockingDialog!=null){
            // The dialog stays up until the 0x03 reply dismisses it. If no reply comes it stays
            // open.
            lockingDialog.show();
        }
        String crc=MyUtils.getCRC(equipmentUdid+userId);
        byte[] array =MyUtils.HexString2Bytes("AA0B03"+userId+crc);
        byte checkCode=MyUtils.getCheckCode(array);//获取校验
        byte[] bytes=new byte[(array.length+2)];
        for(int i=0;i<array.length;i++){
            bytes[i]=array[i];
        }
        bytes[array.length]=checkCode;
        bytes[array.length+1]=0x0D;
        MyUtils.printHexString(bytes);
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);
    }


    /**
     * Builds a rename frame with command 04: a 9-byte name field, the user id and the same
     * UDID-based CRC as lock().
     */
    private void modifyName() {
        String crc=MyUtils.getCRC(equipmentUdid+userId);
        // getBytes uses the platform default charset, so a name with multi-byte characters uses up
        // the 9 bytes sooner.
        byte[] nameBytes =deviceNewName.getBytes();
        byte[]  bytes9=new byte[9];
        // Longer names are cut to their first 9 bytes. Shorter ones are copied and the rest is set
        // to zero, so "nice" (4 bytes) gets 5 zero bytes after it.
        if(nameBytes.length>9){
            for(int i=0;i<bytes9.length;i++){
                bytes9[i]=nameBytes[i];
            }
        }else{
            for(int i=0;i<nameBytes.length;i++){
                bytes9[i]=nameBytes[i];
            }
            if(nameBytes.length<9){
                for(int i=0;i<(9-nameBytes.length);i++){
                    bytes9[(nameBytes.length+i)]=0;
                }
            }
        }

        // The name field is turned back into 18 hex characters so it can join the hex header, user
        // id and CRC in one conversion.
        byte[] array =MyUtils.HexString2Bytes("AA1404"+MyUtils.printHexString(bytes9)+userId+crc);

        byte checkCode=MyUtils.getCheckCode(array);//获取校验
        // The checksum and the trailing 0x0D are appended exactly as in bind() and lock().
        byte[] bytes=new byte[(array.length+2)];
        for(int i=0;i<array.length;i++){
            bytes[i]=array[i];
        }
        bytes[array.length]=checkCode;
        bytes[array.length+1]=0x0D;
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);
    }

    /**
     * Fixed frame with command 0xF0 that asks the lock to reset to factory settings. The unbind on
     * the server only happens once the lock confirms.
     */
    private void removeBinding() {
        byte[] bytes = {(byte) 0xAA, 0x0B, (byte) 0xF0, 0x01, 0x01, 0x01, 0x01, 0x01, 0x01, (byte) 0xAB, 0x0D};
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytes, mWriteRsp);
    }



}
