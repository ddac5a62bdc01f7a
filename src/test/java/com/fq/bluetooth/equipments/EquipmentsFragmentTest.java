/*
 * Tests the equipments list on MainActivity against accounts and locks set up on LockServer before
 * each test: one lock the user owns, one owned by another account but authorised for the user, and
 * one not shared with the user. The list should show only the first two, keep them in the SQLite
 * cache for when the server is down, filter them by name, and refuse a shared lock whose
 * authorisation has since been removed.
 */
package com.fq.bluetooth.equipments;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.MainActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.MySQLitDBUtils;
import com.fq.bluetooth.entity.EquipmentItem;
import com.fq.bluetooth.helpers.MySQLiteOpenHelper;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class EquipmentsFragmentTest extends AppTestBase {

    private LockServer.Account user;
    private LockServer.Account other;

    @Before
    public void setUp() {
        other = server.addAccount("13900000009", "secret", "", "");
        user = logIn("13800000001");
        serverLock("11:22:33:44:55:01", "前门", user);
        // Adding the user's id to auths shares this lock with the user; the third lock has no
        // entry and must not be listed.
        serverLock("11:22:33:44:55:02", "后门", other).auths.put(user.id, "2026-12-02 10:00:00");
        serverLock("11:22:33:44:55:03", "邻居", other);
    }

    private static RecyclerView list(View root) {
        // Laid out on every call, since rows exist only after layout and the list changes between
        // checks.
        return laidOut(root.findViewById(R.id.list_view_rv));
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.equipment_name)).getText().toString();
    }

    @Test
    public void listComesFromTheServerIntoSQLiteAndFromSQLiteWhenTheServerIsDown() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View root = root(controller.get());
        // Two rows: the user's own lock and the shared one, not the neighbour's.
        waitUntil(() -> list(root).getChildCount() == 2);
        assertEquals("前门", name(list(root), 0));
        assertEquals("绑定时间：2026-12-01 10:00:00", ((TextView) list(root).getChildAt(0).findViewById(R.id.binding_time)).getText().toString());
        List<EquipmentItem> cached = MySQLitDBUtils.find(new MySQLiteOpenHelper(app));
        assertEquals(2, cached.size());
        // The cache keeps server order and the flags: "1" for the owned lock, "2" for the shared
        // one.
        assertEquals("1", cached.get(0).getUserFlag());
        assertEquals("2", cached.get(1).getUserFlag());

        // Closing the server and clearing its locks means the second list can only come from
        // SQLite.
        server.close();
        server.locks.clear();
        ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class).setup();
        View offlineRoot = root(offline.get());
        waitUntil(() -> list(offlineRoot).getChildCount() == 2);
        // Row 1 is still the shared lock, so the cached order matches the server's.
        assertEquals("后门", name(list(offlineRoot), 1));
    }

    @Test
    public void searchFiltersByNameAndCancelRestoresTheList() {
        View root = root(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil(() -> list(root).getChildCount() == 2);
        // This title bar button opens the search bar.
        click(root, R.id.titlebar_right_btn1);
        assertEquals(View.VISIBLE, root.findViewById(R.id.lly_search).getVisibility());
        // Typing alone filters the list, with no submit step.
        type(root, R.id.et_search, "后");
        assertEquals(1, list(root).getChildCount());
        assertEquals("后门", name(list(root), 0));

        // Cancelling hides the search bar and brings back both rows.
        click(root, R.id.iv_search_cancle);
        assertEquals(View.GONE, root.findViewById(R.id.lly_search).getVisibility());
        assertEquals(2, list(root).getChildCount());
    }

    @Test
    public void tappingASharedLockWhoseAuthorisationIsGoneToastsNoAccess() {
        View root = root(Robolectric.buildActivity(MainActivity.class).setup().get());
        waitUntil(() -> list(root).getChildCount() == 2);
        // Authorisation is removed after the list has loaded, so the row is still shown; the toast
        // shows the tap checks access again rather than trusting the listed row.
        server.locks.get("11:22:33:44:55:02").auths.clear();
        list(root).getChildAt(1).performClick();
        waitForToast("无访问权限");
    }
}
