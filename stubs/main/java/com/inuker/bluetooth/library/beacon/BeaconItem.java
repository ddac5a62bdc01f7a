/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth.
 */
package com.inuker.bluetooth.library.beacon;

/**
 * One advertising item: its length byte, its type, and its data without those two bytes.
 */
public class BeaconItem {

    public int len;
    public int type;
    public byte[] bytes;

    @Override
    public String toString() {
        return String.format("len %d, type 0x%02X, bytes %s", len, type, com.inuker.bluetooth.library.utils.ByteUtils.byteToString(bytes));
    }
}
