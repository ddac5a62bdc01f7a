package com.fq.bluetooth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.equipments.activity.EquipmentsDetailsActivity;
import com.fq.bluetooth.stubs.DoorLock;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * What the screen tests share: the lock server stand-in, the app installed, and helpers to act on
 * screens and wait for replies from the server and the lock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String MAC = "11:22:33:44:55:66";
    protected LockServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = LockServer.start();
        // Android grants the manifest's normal permissions at install.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    @After
    public void stopServer() throws Exception {
        server.close();
    }

    /** The user has logged in: the account is on the server and its keys saved as login saves them. */
    protected LockServer.Account logIn(String telephone) {
        LockServer.Account account = server.addAccount(telephone, "secret", telephone + "@example.com", "用户" + telephone.substring(7));
        SharedPreferencesUtils.save(SharedPreferencesUtils.UserId, account.id, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.Telephone, telephone, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.Email, account.email, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.DeviceNum, "1", app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.IsAccpectUserAgr, true, app);
        return account;
    }

    /** The user switches Bluetooth on and lets the app use location for scanning. */
    protected static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** A lock the server has bound to the owner. */
    protected LockServer.Lock serverLock(String mac, String name, LockServer.Account owner) {
        LockServer.Lock lock = new LockServer.Lock();
        lock.macAddress = mac;
        lock.deviceName = name;
        lock.deviceNo = mac;
        lock.ownerId = owner.id;
        lock.bindTime = "2026-12-01 10:00:00";
        server.locks.put(mac, lock);
        return lock;
    }

    /** A lock bound to the owner, on the server and in itself, switched on. */
    protected DoorLock boundLock(LockServer.Account owner, int battery) {
        serverLock(MAC, "FQLOCK", owner);
        bluetoothOn();
        DoorLock door = new DoorLock(MAC, "FQLOCK", battery).start();
        door.udid = owner.id;
        return door;
    }

    /** Connects to the lock as the equipments list does for the given user flag: the details screen's intent. */
    protected Intent detailsIntent(String userFlag) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        EquipmentsDetailsActivity.start(userFlag, from, MAC, "FQLOCK", null);
        return waitForStarted(from);
    }

    /** Opens the lock's details and waits until the lock has told them its UDID. */
    protected Activity openDetails(String userFlag, DoorLock door) {
        Activity details = Robolectric.buildActivity(EquipmentsDetailsActivity.class, detailsIntent(userFlag)).setup().get();
        waitUntil(() -> door.frames.stream().anyMatch(f -> f.startsWith("AA0BF1")));
        idle();
        return details;
    }

    /** Lays the list out as the screen would, so that its rows exist. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent waitForStarted(Activity activity) {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        idle();
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The dialog on top, as the user sees it. */
    public static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }
}
