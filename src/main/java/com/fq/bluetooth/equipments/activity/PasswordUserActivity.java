/*
 * Screen that sends add-card and delete-card commands to a Bluetooth lock. onCreate reads the
 * device id, MAC, GATT service and device name from the intent, and reads the user id from shared
 * preferences. It then picks the fff1 and fff2 characteristics out of the service. A click on add
 * or delete first checks that Bluetooth is on. It then builds a frame from a fixed hex prefix, the
 * user id and a CRC, and writes that frame to fff2. The result of the write is shown in a toast.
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
import com.fq.bluetooth.helper.ClientManager;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattService;

import java.util.UUID;

/**
 * 密码用户
 */
public class PasswordUserActivity extends BaseActivity
  {

    @BindView(R.id.titlebar_title)
    TextView mTitlebarTitle;
    /**
     * Device id from the intent; it is used only as CRC input, concatenated in front of userId.
     */
    private String equipmentUdid;
    /**
     * Read from shared preferences, with "" as the default. It is spliced into the hex string that
     * becomes the frame, so it travels to the lock as hex digits.
     */
    private String userId;
    private String mMac;
    BleGattService mBleGattService;
    /**
     * Set in onCreate when the service has an fff1 characteristic. While it is null, onNotify
     * ignores every notification.
     */
    BleGattCharacter mCharacterUuid1;
    /**
     * The write target for both commands. It must be found in onCreate before addCard or
     * deleteCard runs.
     */
    BleGattCharacter mCharacterUuid2;

    /**
     * Intent extra keys that the caller must use when starting this screen.
     */
    public static String EquipmentUdid = "equipmentUdid";
    public static String BleGattService = "bleGattService";
    public static String DeviceName = "BluetoothDeviceName";
    public static String Mac = "Mac";
    String deviceName;
    private final BleNotifyResponse mNotifyRsp = new BleNotifyResponse()
      {
        @Override
        public void onNotify(UUID service, UUID character, byte[] value)
          {
            // The service is checked first and the null guard comes before the characteristic
            // check, so notifications from other services or characteristics are dropped.
            if (service.equals(mBleGattService.getUUID())
                    && mCharacterUuid1 != null
                    && character.equals(mCharacterUuid1.getUuid()))
              {
                MyUtils.printHexString(value);
              }
          }

        public void onResponse(int code)
          {
          }
      };

    /** Tells the user the frame went out, or that the lock is not connected when the write failed. */
    private BleWriteResponse writeRsp(final int successText)
      {
        return new BleWriteResponse()
          {
            public void onResponse(int code)
              {
                Toast.makeText(PasswordUserActivity.this, code == 0 ? successText : R.string.connect_fail_tip, Toast.LENGTH_SHORT).show();
              }
          };
      }

    @Override
    protected void onCreate(Bundle savedInstanceState)
      {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_user);
        ButterKnife.bind(this);
        mTitlebarTitle.setText(getString(R.string.password_user_tv_text));
        equipmentUdid = getIntent().getStringExtra(EquipmentUdid);
        mMac = getIntent().getStringExtra(Mac);
        // Required: onCreate reads the characteristics from this service with no null check.
        mBleGattService = getIntent().getParcelableExtra(BleGattService);
        deviceName = getIntent().getStringExtra(DeviceName);
        userId = SharedPreferencesUtils.getString("userId", "", PasswordUserActivity.this);
        // Matching runs only when the service has at least two characteristics; with one or none,
        // both fields stay null.
        if (mBleGattService.getCharacters() != null && mBleGattService.getCharacters().size() > 1)
          {
            for (BleGattCharacter bleGattCharacter : mBleGattService.getCharacters()
                    ) {

                // Full 128-bit forms of the 16-bit ids fff1 and fff2 under the Bluetooth base
                // UUID. The loop has no break, so a later duplicate replaces an earlier match.
                if (bleGattCharacter.getUuid().toString().toLowerCase().equals("0000fff1-0000-1000-8000-00805f9b34fb")) {
                    mCharacterUuid1 = bleGattCharacter;
                }
                if (bleGattCharacter.getUuid().toString().toLowerCase().equals("0000fff2-0000-1000-8000-00805f9b34fb")) {
                    mCharacterUuid2 = bleGattCharacter;
                }

            }
          }
      }

    @OnClick({R.id.titlebar_back_btn, R.id.titlebar_right_btn2, R.id.addcard, R.id.deletecard})
    public void onViewClicked(View view)
      {
        switch (view.getId())
          {
            case R.id.titlebar_back_btn:
                onBackPressed();
                break;
            case R.id.titlebar_right_btn2:
                Toast.makeText(PasswordUserActivity.this, "添加", Toast.LENGTH_SHORT).show();
                break;
            case R.id.addcard:
                // When Bluetooth is off, nothing is built or sent.
                if (MyUtils.isOpenBuleTooth(PasswordUserActivity.this))
                  {
                    addCard();
                  }
                break;
            case R.id.deletecard:
                if (MyUtils.isOpenBuleTooth(PasswordUserActivity.this))
                  {
                    deleteCard();
                  }
                break;
            default:
                break;
          }
      }

    /**
     * Frame layout: the bytes of "AA0B11" + userId + crc, then one check byte, then 0x0D. For
     * example, if HexString2Bytes yields 7 bytes, the frame is 9 bytes, with the check code at
     * index 7 and 0x0D at index 8.
     */
    private void deleteCard()
      {
        //删除卡
        String crc = MyUtils.getCRC(equipmentUdid + userId);
        byte[] bytesource = MyUtils.HexString2Bytes("AA0B11" + userId + crc);
        // The check code covers only the hex-derived bytes; it is computed before the terminator
        // is appended.
        byte checkCode = MyUtils.getCheckCode(bytesource);

        byte[] bytevalues = new byte[bytesource.length + 2];
        for (int i = 0; i < bytesource.length; i++)
          {
            bytevalues[i] = bytesource[i];
          }
        bytevalues[bytesource.length] = checkCode;
        bytevalues[bytesource.length + 1] = 0x0D;
        MyUtils.printHexString(bytevalues);
        // writeNoRsp sends without waiting for a reply from the lock; writeRsp turns the client's
        // result code into a success or failure toast.
        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytevalues, writeRsp(R.string.card_delete_success));

      }

    /**
     * Same frame as deleteCard except for the third prefix byte (10 here, 11 there) and the
     * success text; keep the two builders in step.
     */
    private void addCard()
      {
        //添加卡
        String crc = MyUtils.getCRC(equipmentUdid + userId);
        byte[] bytesource = MyUtils.HexString2Bytes("AA0B10" + userId + crc);
        byte checkCode = MyUtils.getCheckCode(bytesource);

        byte[] bytevalues = new byte[bytesource.length + 2];
        for (int i = 0; i < bytesource.length; i++)
          {
            bytevalues[i] = bytesource[i];
          }
        bytevalues[bytesource.length] = checkCode;
        bytevalues[bytesource.length + 1] = 0x0D;
        MyUtils.printHexString(bytevalues);

        ClientManager.getClient().writeNoRsp(mMac, mBleGattService.getUUID(), mCharacterUuid2.getUuid(), bytevalues, writeRsp(R.string.card_entry_success));
      }


  }
