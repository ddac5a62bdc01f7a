/*
 * Scans for nearby Bluetooth LE devices and lists those whose advertisement data matches a fixed
 * prefix. A scan starts on resume when MyUtils.isOpenBuleTooth reports true, and whenever the
 * registered state listener sees Bluetooth switch on; in both cases it runs only after the coarse
 * location permission is granted. Each scan clears the list and runs for five seconds. Pausing or
 * stopping the activity stops the search, and destroying it unregisters the state listener.
 */
package com.fq.bluetooth.equipments.activity;

import android.Manifest;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.BaseActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MyUtils;
import com.fq.bluetooth.equipments.adapter.AddEquipmentAdapter;
import com.fq.bluetooth.helper.ClientManager;
import com.inuker.bluetooth.library.beacon.Beacon;
import com.inuker.bluetooth.library.beacon.BeaconItem;
import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;
import com.inuker.bluetooth.library.utils.BluetoothLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class AddEquipmentActivity extends BaseActivity {
    private static final String TAG = "AddEquipmentActivity";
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
    AddEquipmentAdapter mEquipmentAdapter;
    private List<SearchResult> mBluetoothDevices=new ArrayList<>();
    /**
     * Kept so onDestroy can unregister the same listener instance that onCreate registered.
     */
    private BluetoothStateListener mStateListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment);
        ButterKnife.bind(this);
        titlebarTitle.setText(R.string.add_equipment_title);
        mEquipmentAdapter = new AddEquipmentAdapter(this);
        listViewRv.setLayoutManager(new LinearLayoutManager(this));
        listViewRv.setAdapter(mEquipmentAdapter);
        // Registered once per activity and removed in onDestroy; the callback reacts only to
        // Bluetooth turning on, and a switch to off is ignored.
        ClientManager.getClient().registerBluetoothStateListener(mStateListener = new BluetoothStateListener() {
            @Override
            public void onBluetoothStateChanged(boolean openOrClosed) {
                if(openOrClosed){
                    request();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When Bluetooth is off no scan starts here; the state listener starts one once Bluetooth
        // is turned on.
        if (MyUtils.isOpenBuleTooth(this)) {
            request();

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both onPause and onStop stop the search, so the scan ends whenever the activity leaves
        // the foreground.
        ClientManager.getClient().stopSearch();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ClientManager.getClient().unregisterBluetoothStateListener(mStateListener);
    }

    private void request() {
        // The scan starts only if the permission is granted; a denial is dropped without any
        // message.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            scan();
                        }
                    }
                });
    }

    private void scan() {
        // Clearing first means the list shows only devices found by the current scan.
        mEquipmentAdapter.clear();
        SearchRequest request = new SearchRequest.Builder()
                .searchBluetoothLeDevice(5000).build();
        ClientManager.getClient().search(request, new SearchResponse() {
            @Override
            public void onSearchStarted() {
                Log.d(TAG,"onSearchStarted");
            }

            @Override
            public void onDeviceFounded(final SearchResult device) {
                Log.d(TAG,"onDeviceFounded");
                // The scan record is parsed into advertisement items; at least four are required
                // because the items at indexes 2 and 3 are both read.
                Beacon beacon = new Beacon(device.scanRecord);
                List<BeaconItem> items = beacon.mItems;
                if (items != null && items.size()>=4){
                    // Each item's bytes become uppercase hex, e.g. bytes 0x46, 0x51, 0x0A give
                    // "46510A", which passes the prefix check below.
                    String mac = bytesToHex(items.get(3).bytes);
                    String uuid2 = bytesToHex(items.get(2).bytes);
                    // A device is added when the fourth item's hex starts with "4651", otherwise
                    // when the third item's does; either match adds it once per callback.
                    if (mac.startsWith("4651")){
                        mEquipmentAdapter.addBluetoothDevices(device);
                        BluetoothLog.v(String.format("beacon for %s\n%s", device.getAddress(), beacon.toString()));
                    }else if (uuid2.startsWith("4651")){
                        mEquipmentAdapter.addBluetoothDevices(device);
                        BluetoothLog.v(String.format("beacon for %s\n%s", device.getAddress(), beacon.toString()));
                    }
                }



            }

            @Override
            public void onSearchStopped() {
                Log.d(TAG,"onSearchStopped");
            }

            @Override
            public void onSearchCanceled() {
                Log.d(TAG,"onSearchCanceled");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        ClientManager.getClient().stopSearch();
    }
    final static char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Each byte becomes two uppercase hex digits: masking with 0xFF maps a signed byte into
     * 0..255, then the high nibble and the low nibble index hexArray. For example byte -1 gives v
     * = 255, which yields "FF", and byte 10 gives "0A".
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    @OnClick(R.id.titlebar_back_btn)
    public void onViewClicked() {
        onBackPressed();
    }
}
