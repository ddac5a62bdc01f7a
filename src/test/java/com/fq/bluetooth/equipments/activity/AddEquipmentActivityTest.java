package com.fq.bluetooth.equipments.activity;

import static com.fq.bluetooth.Screens.waitForToast;
import static com.fq.bluetooth.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.R;
import com.fq.bluetooth.Screens;
import com.fq.bluetooth.stubs.DoorLock;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddEquipmentActivityTest {

    private LockServer server;
    private LockServer.Account user;

    @Before
    public void setUp() throws Exception {
        server = LockServer.start();
        Screens.install();
        user = Screens.logIn(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void scanListsTheLockAndATapBindsIt() {
        Screens.bluetoothOn();
        DoorLock lock = new DoorLock("11:22:33:44:55:66", "FQLOCK", 80).start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        DoorLock.advertise(adapter, adapter.getRemoteDevice("AA:BB:CC:DD:EE:FF"),
                new byte[]{0x02, 0x01, 0x06, 0x03, 0x03, 0x0A, 0x18, 0x04, (byte) 0xFF, 0x12, 0x34, 0x01, 0x02, 0x02, 0x0A, 0x00, 0x04, 0x09, 'T', 'V', '1'});

        AddEquipmentActivity activity = Robolectric.buildActivity(AddEquipmentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_view_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        TextView name = list.getChildAt(0).findViewById(R.id.equipment_name);
        TextView mac = list.getChildAt(0).findViewById(R.id.binding_time);
        assertEquals("FQLOCK", name.getText().toString());
        assertEquals("MAC:11:22:33:44:55:66", mac.getText().toString());

        list.getChildAt(0).performClick();
        Intent[] details = new Intent[1];
        waitUntil(() -> (details[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Robolectric.buildActivity(EquipmentsDetailsActivity.class, details[0]).setup();
        waitForToast(activity.getString(R.string.binding_success_text));
        assertEquals(user.id, lock.udid);
        waitUntil(() -> server.locks.containsKey(lock.mac));
        assertEquals(user.id, server.locks.get(lock.mac).ownerId);
    }
}
