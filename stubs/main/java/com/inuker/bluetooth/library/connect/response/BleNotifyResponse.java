/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth.
 */
package com.inuker.bluetooth.library.connect.response;

import java.util.UUID;

public interface BleNotifyResponse {

    void onNotify(UUID service, UUID character, byte[] value);

    void onResponse(int code);
}
