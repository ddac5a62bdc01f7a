/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry serves: only what the
 * app calls, handing the work to android.bluetooth.
 */
package com.inuker.bluetooth.library.beacon;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A scan record split into its advertising items, in the order they come.
 */
public class Beacon {

    public List<BeaconItem> mItems = new ArrayList<>();

    public Beacon(byte[] scanRecord) {
        int i = 0;
        while (scanRecord != null && i + 1 < scanRecord.length) {
            int len = scanRecord[i] & 0xFF;
            if (len == 0 || i + 1 + len > scanRecord.length) {
                break;
            }
            BeaconItem item = new BeaconItem();
            item.len = len;
            item.type = scanRecord[i + 1] & 0xFF;
            item.bytes = Arrays.copyOfRange(scanRecord, i + 2, i + 1 + len);
            mItems.add(item);
            i += len + 1;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (BeaconItem item : mItems) {
            sb.append(item).append('\n');
        }
        return sb.toString();
    }
}
