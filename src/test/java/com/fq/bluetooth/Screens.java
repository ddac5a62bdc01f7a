package com.fq.bluetooth;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.stubs.LockServer;

import android.bluetooth.BluetoothAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Helpers the screen tests share: install-time permissions, waiting, and reading the screen. */
public final class Screens {

    private Screens() {
    }

    /** Android grants the manifest's normal permissions at install. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
    }

    /** The user logs in: the account is on the server and its keys are saved as login saves them. */
    public static LockServer.Account logIn(LockServer server, String telephone) {
        LockServer.Account account = server.addAccount(telephone, "secret", telephone + "@example.com", "用户" + telephone);
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.save(SharedPreferencesUtils.UserId, account.id, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.Telephone, telephone, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.Email, account.email, app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.DeviceNum, "0", app);
        SharedPreferencesUtils.save(SharedPreferencesUtils.IsAccpectUserAgr, true, app);
        return account;
    }

    /** The user switches Bluetooth on and lets the app use location for scanning. */
    public static void bluetoothOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs the main looper until the condition holds, as replies arrive from other threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    public static void click(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
