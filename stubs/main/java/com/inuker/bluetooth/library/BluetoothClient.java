/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth. Every callback arrives on the main thread.
 */
package com.inuker.bluetooth.library;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import com.inuker.bluetooth.library.connect.listener.BluetoothStateListener;
import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleUnnotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;
import com.inuker.bluetooth.library.model.BleGattCharacter;
import com.inuker.bluetooth.library.model.BleGattProfile;
import com.inuker.bluetooth.library.search.SearchRequest;
import com.inuker.bluetooth.library.search.SearchResult;
import com.inuker.bluetooth.library.search.response.SearchResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BluetoothClient {

    private static final int REQUEST_SUCCESS = 0;
    private static final int REQUEST_FAILED = -1;
    private static final int REQUEST_TIMEOUT = -7;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BluetoothGatt> mGatts = new HashMap<>();
    private final Map<String, BleNotifyResponse> mNotifyResponses = new HashMap<>();
    private final List<BluetoothStateListener> mStateListeners = new ArrayList<>();
    private boolean mStateReceiverRegistered;
    private ScanCallback mScanCallback;
    private SearchResponse mSearchResponse;
    private final Runnable mSearchTimeout = () -> endSearch(false);

    public BluetoothClient(Context context) {
        mContext = context;
    }

    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /** Runs an LE scan for the request's duration, reporting each result, then onSearchStopped. */
    public void search(SearchRequest request, final SearchResponse response) {
        stopSearch();
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner == null) {
            response.onSearchCanceled();
            return;
        }
        mSearchResponse = response;
        mScanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                SearchResult found = new SearchResult(result.getDevice(), result.getRssi(),
                        result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                mHandler.post(() -> {
                    if (mSearchResponse == response) {
                        response.onDeviceFounded(found);
                    }
                });
            }
        };
        response.onSearchStarted();
        scanner.startScan(mScanCallback);
        mHandler.postDelayed(mSearchTimeout, request.getDuration());
    }

    public void stopSearch() {
        endSearch(true);
    }

    private void endSearch(boolean canceled) {
        if (mScanCallback == null) {
            return;
        }
        mHandler.removeCallbacks(mSearchTimeout);
        BluetoothLeScanner scanner = adapter().getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(mScanCallback);
        }
        SearchResponse response = mSearchResponse;
        mScanCallback = null;
        mSearchResponse = null;
        if (canceled) {
            response.onSearchCanceled();
        } else {
            response.onSearchStopped();
        }
    }

    /** Opens GATT and discovers the services: code 0 with the profile, else a failure code. */
    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        Connection connection = new Connection(mac, response);
        mGatts.put(mac, adapter().getRemoteDevice(mac).connectGatt(mContext, false, connection));
        // Only the connect timeout from the options is used here. BluetoothKit itself also retries
        // the connection and the service discovery as the options' retry counts say, and this stub
        // never retries.
        mHandler.postDelayed(connection.timeout, options.getConnectTimeout());
    }

    public void disconnect(String mac) {
        BluetoothGatt gatt = mGatts.remove(mac);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        mNotifyResponses.keySet().removeIf(key -> key.startsWith(mac));
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        BluetoothGattCharacteristic characteristic = characteristic(mac, service, character);
        // The stub only turns on notification delivery locally and answers at once. BluetoothKit
        // also writes the characteristic's client configuration descriptor and answers after that
        // write, which this stub skips.
        boolean ok = characteristic != null && mGatts.get(mac).setCharacteristicNotification(characteristic, true);
        if (ok) {
            mNotifyResponses.put(key(mac, service, character), response);
        }
        response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
    }

    public void unnotify(String mac, UUID service, UUID character, BleUnnotifyResponse response) {
        BluetoothGattCharacteristic characteristic = characteristic(mac, service, character);
        if (characteristic != null) {
            mGatts.get(mac).setCharacteristicNotification(characteristic, false);
        }
        mNotifyResponses.remove(key(mac, service, character));
        response.onResponse(characteristic != null ? REQUEST_SUCCESS : REQUEST_FAILED);
    }

    /** Writes the value as a write without response. */
    public void writeNoRsp(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        BluetoothGattCharacteristic characteristic = characteristic(mac, service, character);
        boolean ok = false;
        if (characteristic != null) {
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            characteristic.setValue(value);
            ok = mGatts.get(mac).writeCharacteristic(characteristic);
        }
        response.onResponse(ok ? REQUEST_SUCCESS : REQUEST_FAILED);
    }

    /** Follows ACTION_STATE_CHANGED: true when Bluetooth comes on, false when it goes off. */
    public void registerBluetoothStateListener(BluetoothStateListener listener) {
        if (!mStateReceiverRegistered) {
            mStateReceiverRegistered = true;
            mContext.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                    if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                        for (BluetoothStateListener l : new ArrayList<>(mStateListeners)) {
                            l.onBluetoothStateChanged(state == BluetoothAdapter.STATE_ON);
                        }
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        }
        mStateListeners.add(listener);
    }

    public void unregisterBluetoothStateListener(BluetoothStateListener listener) {
        mStateListeners.remove(listener);
    }

    private BluetoothGattCharacteristic characteristic(String mac, UUID service, UUID character) {
        BluetoothGatt gatt = mGatts.get(mac);
        BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(character);
    }

    private static String key(String mac, UUID service, UUID character) {
        return mac + service + character;
    }

    private class Connection extends BluetoothGattCallback {
        private final String mac;
        private BleConnectResponse response;
        final Runnable timeout = () -> finish(REQUEST_TIMEOUT, null);

        Connection(String mac, BleConnectResponse response) {
            this.mac = mac;
            this.response = response;
        }

        /** Answers the connect request once, on the main thread. */
        private void finish(int code, BleGattProfile profile) {
            mHandler.post(() -> {
                if (response != null) {
                    mHandler.removeCallbacks(timeout);
                    if (code != REQUEST_SUCCESS) {
                        disconnect(mac);
                    }
                    response.onResponse(code, profile);
                    response = null;
                }
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices()) {
                    finish(REQUEST_FAILED, null);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                finish(REQUEST_FAILED, null);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                finish(REQUEST_FAILED, null);
                return;
            }
            List<com.inuker.bluetooth.library.model.BleGattService> services = new ArrayList<>();
            for (BluetoothGattService service : gatt.getServices()) {
                List<BleGattCharacter> characters = new ArrayList<>();
                for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    characters.add(new BleGattCharacter(c.getUuid()));
                }
                services.add(new com.inuker.bluetooth.library.model.BleGattService(service.getUuid(), characters));
            }
            finish(REQUEST_SUCCESS, new BleGattProfile(services));
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            UUID service = characteristic.getService().getUuid();
            UUID character = characteristic.getUuid();
            byte[] copy = value.clone();
            mHandler.post(() -> {
                BleNotifyResponse notifyResponse = mNotifyResponses.get(key(mac, service, character));
                if (notifyResponse != null) {
                    notifyResponse.onNotify(service, character, copy);
                }
            });
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            onCharacteristicChanged(gatt, characteristic, characteristic.getValue());
        }
    }
}
