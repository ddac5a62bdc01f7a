/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth.
 */
package com.inuker.bluetooth.library.search;

import android.bluetooth.BluetoothDevice;

/**
 * One device a scan found. Two results are equal when they name the same address.
 */
public class SearchResult {

    public final BluetoothDevice device;
    public final int rssi;
    public final byte[] scanRecord;

    public SearchResult(BluetoothDevice device, int rssi, byte[] scanRecord) {
        this.device = device;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public String getAddress() {
        return device.getAddress();
    }

    public String getName() {
        return device.getName();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SearchResult && getAddress().equals(((SearchResult) o).getAddress());
    }

    @Override
    public int hashCode() {
        return getAddress().hashCode();
    }
}
