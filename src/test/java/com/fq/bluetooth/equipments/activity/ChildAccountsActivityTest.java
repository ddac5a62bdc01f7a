/*
 * Runs the lock-details screen of a bound lock, under Robolectric, into its unlock-records screen
 * and its sub-account screens, and checks the rows they show against entries put straight into the
 * fake server. setUp logs the owner in and opens details for a lock bound to that owner. Each test
 * then clicks an entry on details, builds the next activity from the intent that details started,
 * and waits for the list to fill before it reads any row view.
 */
package com.fq.bluetooth.equipments.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.R;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Unlock records, and sub-accounts: authorise one, list it, cancel it. */
public class ChildAccountsActivityTest extends AppTestBase {

    private LockServer.Account owner;
    private Activity details;

    @Before
    public void setUp() {
        owner = logIn("13800000001");
        details = openDetails("1", boundLock(owner, 80));
    }

    private static RecyclerView list(Activity activity) {
        return laidOut(activity.findViewById(R.id.list_view_rv));
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowTheSubAccountsNameAndTheOwnerAsAdministrator() {
        LockServer.Account sub = server.addAccount("13800000002", "secret", "", "小王");
        // Authorises the sub-account directly in the fake server, with an authorisation time,
        // instead of going through the authorisation screen.
        server.locks.get(MAC).auths.put(sub.id, "2026-12-02 10:00:00");
        for (String id : new String[]{owner.id, sub.id}) {
            LockServer.Record record = new LockServer.Record();
            record.macAddress = MAC;
            record.userId = id;
            // The seconds digit is the number of records already stored. With an empty list, the
            // owner's record gets 08:00:00 and the sub-account's gets 08:00:01, and the assertions
            // expect the owner's earlier row first.
            record.openTime = "2026-12-03 08:00:0" + server.records.size();
            server.records.add(record);
        }
        click(root(details), R.id.tv_using_record);
        Activity records = Robolectric.buildActivity(UsingRecordActivity.class, waitForStarted(details)).setup().get();
        waitUntil(() -> list(records).getChildCount() == 2);
        assertEquals("2026-12-03 08:00:00", text(list(records), 0, R.id.tv_text1));
        // The owner's row shows the administrator label from resources in the name column, not a
        // name.
        assertEquals(app.getString(R.string.item_using_record_tv3), text(list(records), 0, R.id.tv_text3));
        assertEquals("小王", text(list(records), 1, R.id.tv_text3));
    }

    @Test
    public void authoriseListAndCancelASubAccount() {
        click(root(details), R.id.tv_account_authorization);
        ActivityController<ChildAccountsActivity> accounts = Robolectric.buildActivity(ChildAccountsActivity.class, waitForStarted(details)).setup();
        click(root(accounts.get()), R.id.titlebar_right_btn2);
        Activity authorization = Robolectric.buildActivity(AccountAuthorizationActivity.class, waitForStarted(accounts.get())).setup().get();
        View form = root(authorization);
        type(form, R.id.et_name, "小王");
        type(form, R.id.et_accout, "13800000002");
        type(form, R.id.et_password, "secret");
        click(form, R.id.account_authorization_btn);
        waitForToast("授权成功");
        assertEquals(1, server.locks.get(MAC).auths.size());

        // The accounts screen is paused and resumed, not rebuilt, and the test then waits for the
        // new row, so the screen has to reload its list on resume.
        accounts.pause().resume();
        waitUntil(() -> list(accounts.get()).getChildCount() == 1);
        assertEquals("小王", text(list(accounts.get()), 0, R.id.equipment_name));
        // Only the label and the first two digits of the year are checked, so the exact time the
        // server stamps does not matter.
        assertTrue(text(list(accounts.get()), 0, R.id.binding_time).startsWith("授权时间：20"));

        // Tapping the row opens a confirm dialog, and its positive button must remove the
        // authorisation from the server.
        list(accounts.get()).getChildAt(0).performClick();
        click(dialog(), R.id.positive);
        waitForToast("已取消授权");
        assertTrue(server.locks.get(MAC).auths.isEmpty());
    }
}
