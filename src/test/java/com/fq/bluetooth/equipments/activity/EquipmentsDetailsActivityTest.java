/*
 * Tests the lock-details screen end to end against a DoorLock that keeps every frame written to it
 * and a fake LockServer. The assertions cover frames, toasts, dialogs, the local SQLite table and
 * server state. setUp logs the owner in and inserts one device row for MAC into SQLite. Most tests
 * bind a lock, open details, click views and then poll with waitUntil, because Bluetooth results
 * reach the screen through work posted to the main thread.
 */
package com.fq.bluetooth.equipments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.MainActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MySQLitDBUtils;
import com.fq.bluetooth.helper.ClientManager;
import com.fq.bluetooth.helpers.MySQLiteOpenHelper;
import com.fq.bluetooth.stubs.DoorLock;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EquipmentsDetailsActivityTest extends AppTestBase {

    private LockServer.Account owner;
    private MySQLiteOpenHelper helper;

    @Before
    public void setUp() {
        owner = logIn("13800000001");
        helper = new MySQLiteOpenHelper(app);
        // This row gives the main-list test something to tap, and gives the rename and unbind
        // tests a local row whose change they check through find(helper).
        MySQLitDBUtils.insert(helper, "FQLOCK", "2026-12-01 10:00:00", MAC, MAC, "", "1");
    }

    @Test
    public void reopeningFromTheListReadsTheStateAndShowsBatteryAndALowBattery() {
        // The lock's level is set to 15, and the screen must show it as "电量：15%" and also toast
        // the low-battery reminder.
        DoorLock door = boundLock(owner, 15);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.list_view_rv);
        waitUntil(() -> laidOut(list).getChildCount() == 1);
        list.getChildAt(0).performClick();
        View root = root(Robolectric.buildActivity(EquipmentsDetailsActivity.class, waitForStarted(main)).setup().get());
        // Opening from the list must produce exactly two frames, the first prefixed AA0B01 and the
        // second AA0BF1. Only the first six characters are compared, so changes to the payload do
        // not break the test.
        waitUntil(() -> door.frames.size() == 2);
        assertEquals("AA0BF1", door.frames.get(1).substring(0, 6));
        assertEquals("电量：15%", ((TextView) root.findViewById(R.id.tv_equipment_power_num)).getText().toString());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.electricity_to_remind)));
        assertEquals("AA0B01", door.frames.get(0).substring(0, 6));
    }

    @Test
    public void openTheLockDismissesTheDialogAndSavesARecord() {
        DoorLock door = boundLock(owner, 80);
        View root = root(openDetails("1", door));
        root.findViewById(R.id.tv_btn_lock).performClick();
        // The dialog must be showing right after the click and gone once the server holds the
        // record, so it has to cover the whole round trip.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitUntil(() -> server.records.size() == 1);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The last frame carries the owner's id right after its prefix, and the saved record
        // belongs to that same id.
        assertTrue(door.frames.get(door.frames.size() - 1).startsWith("AA0B03" + owner.id));
        assertEquals(owner.id, server.records.get(0).userId);
    }

    @Test
    public void openBeforeTheUdidHasArrivedAsksForItAndSendsNoOpenFrame() {
        DoorLock door = boundLock(owner, 80);
        // Only create() runs, not the full setup(), so the click comes before the screen's usual
        // start-up exchange. The test then expects a second AA0BF1 frame, no AA0B03 frame and no
        // dialog.
        Activity details = Robolectric.buildActivity(EquipmentsDetailsActivity.class, detailsIntent("1")).create().get();
        details.findViewById(R.id.tv_btn_lock).performClick();
        waitUntil(() -> door.frames.stream().filter(f -> f.startsWith("AA0BF1")).count() == 2);
        assertTrue(door.frames.stream().noneMatch(f -> f.startsWith("AA0B03")));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void renameChangesTheLockSQLiteAndServerAndCloses() {
        DoorLock door = boundLock(owner, 80);
        Activity details = openDetails("1", door);
        click(root(details), R.id.tv_modify_name);
        type(dialog(), R.id.dialog_input_register_et, "新门");
        click(dialog(), R.id.dialog_input_submit_btn);
        // Renaming must finish the screen. The checks that follow require the new name on the
        // lock, in the SQLite row and on the server, and the connection to be dropped.
        waitUntil(details::isFinishing);
        assertEquals("新门", door.name);
        assertEquals("新门", MySQLitDBUtils.find(helper).get(0).getDeviceName());
        assertEquals("新门", server.locks.get(MAC).deviceName);
        assertFalse(door.isConnected());
    }

    @Test
    public void removeBindingByTheOwnerResetsTheLockAndDropsTheBinding() {
        DoorLock door = boundLock(owner, 80);
        Activity details = openDetails("1", door);
        click(root(details), R.id.tv_remove_binding);
        click(dialog(), R.id.positive);
        waitUntil(details::isFinishing);
        // Unbinding must clear the lock's udid, delete the local row and remove the lock's entry
        // from the server.
        assertNull(door.udid);
        assertTrue(MySQLitDBUtils.find(helper).isEmpty());
        assertFalse(server.locks.containsKey(MAC));
    }

    @Test
    public void removeBindingByASubAccountIsRefused() {
        DoorLock door = boundLock(owner, 80);
        // The second logIn makes the details screen run as the sub-account, which has only an
        // authorisation on the owner's lock.
        LockServer.Account sub = logIn("13800000002");
        server.locks.get(MAC).auths.put(sub.id, "2026-12-02 10:00:00");
        View root = root(openDetails("2", door));
        click(root, R.id.tv_remove_binding);
        assertEquals(app.getString(R.string.remove_binding_tip), ShadowToast.getTextOfLatestToast());
        // The udid still equals the owner's id, so the refusal left the lock unchanged.
        assertEquals(owner.id, door.udid);
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        Activity details = openDetails("1", boundLock(owner, 80));
        click(root(details), R.id.iv_share);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the share_content string followed directly by the app name, with no
        // separator.
        assertEquals(app.getString(R.string.share_content) + app.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksThenDisconnects() {
        DoorLock door = boundLock(owner, 80);
        Activity details = openDetails("1", door);
        click(root(details), R.id.iv_back);
        // The back click alone must not close the screen; only the dialog's positive button
        // finishes it and disconnects.
        assertFalse(details.isFinishing());
        click(dialog(), R.id.positive);
        assertTrue(details.isFinishing());
        assertFalse(door.isConnected());
    }

    @Test
    public void aClosedScreenNoLongerAsksTheLockWhenBluetoothComesOn() {
        DoorLock door = boundLock(owner, 80);
        // A first details screen is closed through the back dialog and fully destroyed before a
        // second one opens. If the first still listened for Bluetooth state, the broadcast below
        // would give two AA0B01 frames instead of one.
        ActivityController<EquipmentsDetailsActivity> closed = Robolectric.buildActivity(EquipmentsDetailsActivity.class, detailsIntent("1")).setup();
        click(root(closed.get()), R.id.iv_back);
        click(dialog(), R.id.positive);
        closed.pause().stop().destroy();
        openDetails("1", door);
        // Frames sent while opening are cleared, so only frames caused by the broadcast are
        // counted.
        door.frames.clear();
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Waiting for at least two frames, not exactly two, still lets the count of AA0B01 frames
        // be checked for exactly one.
        waitUntil(() -> door.frames.size() >= 2);
        assertEquals(1, door.frames.stream().filter(f -> f.startsWith("AA0B01")).count());
    }

    @Test
    public void backWithoutALockCloses() {
        // This intent carries only the MAC extra and no lock is bound, so back must close the
        // screen at once, without a confirm dialog.
        Intent intent = new Intent(app, EquipmentsDetailsActivity.class).putExtra(EquipmentsDetailsActivity.Mac, MAC);
        Activity details = Robolectric.buildActivity(EquipmentsDetailsActivity.class, intent).setup().get();
        click(root(details), R.id.iv_back);
        assertTrue(details.isFinishing());
    }

    @Test
    public void fingerprintEnrolToastsDoneAndDeleteAllSendsFrame05() {
        DoorLock door = boundLock(owner, 80);
        Activity details = openDetails("1", door);
        click(root(details), R.id.tv_fingerprint_user);
        Activity fingerprint = Robolectric.buildActivity(FingerprintUserActivity.class, waitForStarted(details)).setup().get();
        click(root(fingerprint), R.id.addcard);
        // Enrolling is awaited through its toast, and the last frame must then carry prefix AA0B07
        // and the owner's id.
        waitForToast(app.getString(R.string.keep_done));
        assertTrue(door.frames.get(door.frames.size() - 1).startsWith("AA0B07" + owner.id));
        click(root(fingerprint), R.id.deletecard);
        waitUntil(() -> door.frames.get(door.frames.size() - 1).startsWith("AA0B05" + owner.id));
        assertEquals(app.getString(R.string.finger_delete_success), ShadowToast.getTextOfLatestToast());

        // The lock has gone out of range: the write fails and no success is claimed.
        ClientManager.getClient().disconnect(MAC);
        click(root(fingerprint), R.id.deletecard);
        // The toast is read right after the click without waiting, because a write on a
        // disconnected MAC finds no characteristic and fails synchronously.
        assertEquals(app.getString(R.string.connect_fail_tip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cardsAddAndDeleteSendFrames10And11() {
        DoorLock door = boundLock(owner, 80);
        Activity details = openDetails("1", door);
        click(root(details), R.id.tv_password_user);
        Activity cards = Robolectric.buildActivity(PasswordUserActivity.class, waitForStarted(details)).setup().get();
        click(root(cards), R.id.addcard);
        // Card add and delete are checked right after each click with no waiting, so both the
        // frame and the toast must already be there.
        assertTrue(door.frames.get(door.frames.size() - 1).startsWith("AA0B10" + owner.id));
        assertEquals(app.getString(R.string.card_entry_success), ShadowToast.getTextOfLatestToast());
        click(root(cards), R.id.deletecard);
        assertTrue(door.frames.get(door.frames.size() - 1).startsWith("AA0B11" + owner.id));
        assertEquals(app.getString(R.string.card_delete_success), ShadowToast.getTextOfLatestToast());

        ClientManager.getClient().disconnect(MAC);
        click(root(cards), R.id.addcard);
        assertEquals(app.getString(R.string.connect_fail_tip), ShadowToast.getTextOfLatestToast());
    }
}
