/*
 * Holds the shared BluetoothClient; getClient returns null until init has run, and calling init
 * again replaces the client.
 */
package com.fq.bluetooth.helper;

import android.content.Context;

import com.inuker.bluetooth.library.BluetoothClient;

public class ClientManager {

    private static BluetoothClient mClient;

    public static void init(Context context) {
        mClient = new BluetoothClient(context.getApplicationContext());
    }

    public static BluetoothClient getClient() {
        return mClient;
    }
}
