/*
 * Tests the add-lock screen's Bluetooth scan using AppTestBase's DoorLock and LockServer. A scan
 * lists a matching lock, and tapping it opens the details screen, which binds the lock to the user
 * on the lock and on the server. A screen opened with Bluetooth off waits for the adapter's on
 * broadcast before scanning, and a destroyed screen no longer reacts to that broadcast.
 */
package com.fq.bluetooth.equipments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.R;
import com.fq.bluetooth.stubs.DoorLock;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddEquipmentActivityTest extends AppTestBase {

    @Test
    public void scanListsTheLockAndATapBindsIt() {
        LockServer.Account user = logIn("13800000001");
        bluetoothOn();
        // A lock advertising with battery level 80, for the scan to find.
        DoorLock lock = new DoorLock(MAC, "FQLOCK", 80).start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Another device whose advertising lacks 46 51 is left out.
        DoorLock.advertise(adapter, adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"), new byte[]{0x02, 0x01, 0x06,
                0x03, 0x03, 0x0A, 0x18, 0x03, (byte) 0xFF, 0x12, 0x34, 0x02, 0x0A, 0x00, 0x04, 0x09, 'T', 'V', '1'});

        AddEquipmentActivity activity = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        // One row only: the device advertised above is not listed.
        waitUntil(() -> laidOut(activity.findViewById(R.id.list_view_rv)).getChildCount() == 1);
        RecyclerView list = laidOut(activity.findViewById(R.id.list_view_rv));
        assertEquals("FQLOCK", ((TextView) list.getChildAt(0).findViewById(R.id.equipment_name)).getText().toString());
        // For a scanned lock the second text shows its MAC instead of a bind time.
        assertEquals("MAC:" + MAC, ((TextView) list.getChildAt(0).findViewById(R.id.binding_time)).getText().toString());

        list.getChildAt(0).performClick();
        Intent details = waitForStarted(activity);
        // Binding runs once the details screen is set up from the intent the tap started.
        Robolectric.buildActivity(EquipmentsDetailsActivity.class, details).setup();
        waitForToast(activity.getString(R.string.binding_success_text));
        // The lock now holds the user's id as its UDID.
        assertEquals(user.id, lock.udid);
        // The server may record the binding after the toast appears, so the test waits for it.
        waitUntil(() -> server.locks.containsKey(MAC));
        assertEquals(user.id, server.locks.get(MAC).ownerId);
        assertEquals("FQLOCK", server.locks.get(MAC).deviceName);
    }

    @Test
    public void withBluetoothOffItAsksForBluetoothAndScansOnceItComesOn() {
        logIn("13800000001");
        AddEquipmentActivity activity = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        // The toast appears at once on create when Bluetooth is off.
        assertEquals(activity.getString(R.string.blue_tooth_no_open), ShadowToast.getTextOfLatestToast());

        bluetoothOn();
        new DoorLock(MAC, "FQLOCK", 80).start();
        // Bluetooth is on and a lock is advertising, yet no scan runs until the screen hears the
        // state broadcast.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
        // The on broadcast is what starts the scan.
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        waitUntil(() -> laidOut(activity.findViewById(R.id.list_view_rv)).getChildCount() == 1);
    }

    @Test
    public void aClosedScreenNoLongerScansWhenBluetoothComesOn() {
        logIn("13800000001");
        // The full lifecycle down to destroy, so the screen should have stopped listening for
        // Bluetooth state.
        Robolectric.buildActivity(AddEquipmentActivity.class).setup().pause().stop().destroy();
        bluetoothOn();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        idle();
        // No scan may start from a broadcast that arrives after the screen is destroyed.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans().isEmpty());
    }
}
