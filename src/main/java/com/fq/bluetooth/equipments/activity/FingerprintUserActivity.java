/*
 * Lets the user start fingerprint enrollment on a Bluetooth lock, or delete all fingerprints from
 * it, by writing command frames over BLE. onCreate reads the equipment id, MAC, GATT service and
 * device name from the intent plus the stored user id, then picks the two characteristics by UUID.
 * Each button builds a frame from a hex prefix, the user id and a CRC of the equipment id joined
 * with the user id. It appends a check byte and a final byte 13, then writes the frame without
 * response to the second characteristic.
 */
package com.fq.bluetooth.equipments.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MyUtils;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.equipments.adapter.FingerprintUserAdapter;
import com.fq.bluetooth.helper.ClientManager;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.UUID;

public class FingerprintUserActivity extends BaseActivity {
    String deviceName;
    /**
     * Intent extra keys; callers put the GATT service under BleGattService and the identifiers
     * under the other keys.
     */
    public static String BleGattService = "bleGattService";
    public static String DeviceName = "BluetoothDeviceName";
    BleGattService mBleGattService;
    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    /**
     * Both stay null unless the service has more than one characteristic and one of them matches
     * each UUID; with duplicate matches the last one wins.
     */
    BleGattCharacter mCharacterUuid1;
    BleGattCharacter mCharacterUuid2;
    private String equipmentUdid;
    private String mMac;

    public static String EquipmentUdid = "equipmentUdid";
    public static String Mac = "Mac";
    FingerprintUserAdapter mAdapter;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fingerprint_user);
        ButterKnife.bind(this);

        mTitlebarTitle.setText(getString(R.string.fingerprint_user_tv_text));
        equipmentUdid = getIntent().getStringExtra(EquipmentUdid);
        mMac = getIntent().getStringExtra(Mac);
        mBleGattService = getIntent().getParcelableExtra(BleGattService);
        deviceName = getIntent().getStringExtra(DeviceName);
        // Empty when no user id was stored, in which case it adds nothing to the hex payload.
        userId = SharedPreferencesUtils.getString("userId", "", this);
        if (mBleGattService.getCharacters() != null) {
            if (mBleGattService.getCharacters().size() > 1) {
                //两个特征值
                for (BleGattCharacter bleGattCharacter : mBleGattService.getCharacters()) {
                    // Compares the lowercase string form of each UUID against fixed literals.
                    if (bleGattCharacter.getUuid().toString().toLowerCase().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                        mCharacterUuid1 = bleGattCharacter;
                    }
                    if (bleGattCharacter.getUuid().toString().toLowerCase().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                        mCharacterUuid2 = bleGattCharacter;
                    }
                }
            }
        }
    }

    @OnClick({R.id.titlebar_back_btn, R.id.addcard, R.id.deletecard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;
            case R.id.addcard:
                // The prompt appears even when Bluetooth is off and no frame is sent.
                Toast.makeText(FingerprintUserActivity.this, R.string.finger_enter, Toast.LENGTH_SHORT).show();
                if (MyUtils.isOpenBuleTooth(FingerprintUserActivity.this)) {
                    lookFingerState();//监听是否录入指纹成功
                }
                break;
            case R.id.deletecard:
                if (MyUtils.isOpenBuleTooth(FingerprintUserActivity.this)) {
                    deleteAllFinger();
                }
                break;
        }
    }

    private void lookFingerState() {
        // The CRC input is the two strings concatenated, the equipment id followed directly by the
        // user id with no separator.
        String crc = MyUtils.getCRC(equipmentUdid + userId);
        // Prefix, user id and CRC are joined and decoded as one hex string into the frame body.
        byte[] bytesource = MyUtils.HexString2Bytes("AA0B07" + userId + crc);
        byte checkCode = MyUtils.getCheckCode(bytesource);
        // Two extra slots: for example, a 10-byte body gives a 12-byte frame with the check byte
        // at index 10 and 13 at index 11.
        byte[] bytevalues = new byte[bytesource.length + 2];
        for (int i = 0; i < bytesource.length; i++) {
            bytevalues[i] = bytesource[i];
        }
        bytevalues[bytesource.length] = checkCode;
        bytevalues[bytesource.length + 1] = 13;
        MyUtils.printHexString(bytevalues);
        // Relies on onCreate having found the second characteristic, since its UUID is read here;
        // the write result goes to mWriteRsp, which ignores it.
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytevalues, mWriteRsp);
    }

    private void deleteOneFinger(String id) {
        String crc = MyUtils.getCRC(equipmentUdid + userId);
        byte[] bytesource = MyUtils.HexString2Bytes("AA0B06" + id + userId + crc);
        byte checkCode = MyUtils.getCheckCode(bytesource);
        byte[] bytevalues = new byte[bytesource.length + 2];
        for (int i = 0; i < bytesource.length; i++) {
            bytevalues[i] = bytesource[i];
        }
        bytevalues[bytesource.length] = checkCode;
        bytevalues[bytesource.length + 1] = 13;
        MyUtils.printHexString(bytevalues);
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytevalues, mWriteRsp);

    }

    private void deleteAllFinger() {
        String crc = MyUtils.getCRC(equipmentUdid + userId);
        // Differs from the enrollment frame only in its prefix, and its result is reported through
        // mDeleteRsp.
        byte[] bytesource = MyUtils.HexString2Bytes("AA0B05" + userId + crc);
        byte checkCode = MyUtils.getCheckCode(bytesource);
        byte[] bytevalues = new byte[bytesource.length + 2];
        for (int i = 0; i < bytesource.length; i++) {
            bytevalues[i] = bytesource[i];
        }
        bytevalues[bytesource.length] = checkCode;
        bytevalues[bytesource.length + 1] = 13;
        MyUtils.printHexString(bytevalues);
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytevalues, mDeleteRsp);
    }

    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse() {
        @Override
        public void onResponse(int code) {

        }

        @Override
        public void onNotify(UUID service, UUID character, byte[] value) {
            if (service.equals(mBleGattService.getUUID())) {
                if (mCharacterUuid1 != null && character.equals(mCharacterUuid1.getUuid())) {
                    MyUtils.printHexString(value);
                }

            }
        }
    };

    /** Claims the deletion only when the frame went out; a failed write means the lock is not connected. */
    private final BleWriteResponse mDeleteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
            // Any nonzero code shows the same connection tip.
            Toast.makeText(FingerprintUserActivity.this, code == 0 ? R.string.finger_delete_success : R.string.connect_fail_tip, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Enrollment writes get no feedback here, whether they succeed or fail.
     */
    private final BleWriteResponse mWriteRsp = new BleWriteResponse() {
        @Override
        public void onResponse(int code) {
        }
    };


}
