/*
 * Drives MainActivity under Robolectric through its first-run agreement dialog, its two tabs, the
 * personal tab's account display and logout, and the change-password dialog against the LockServer
 * that AppTestBase starts for each test. Each test builds the activity fresh, and dialog() reads
 * the most recently shown dialog, so each step acts on what the user would see on top.
 */
package com.fq.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.loginAndRegister.LoginAndRegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    private MainActivity open() {
        // setup takes the activity through create, start and resume and makes it visible, so its
        // views and first dialog exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void agreementAcceptedIsStoredAndDeclinedFinishes() {
        // No logIn here, so the agreement flag is unset and the dialog appears on the first
        // launch.
        MainActivity first = open();
        assertEquals(app.getString(R.string.user_agreement), ((TextView) dialog().findViewById(R.id.message)).getText().toString());
        // The negative button's id is spelled negtive in the layout.
        click(dialog(), R.id.negtive);
        assertTrue(first.isFinishing());

        // Declining stored nothing, so a second launch shows the agreement dialog again.
        open();
        click(dialog(), R.id.positive);
        // Accepting is what stores IsAccpectUserAgr as true.
        assertTrue(SharedPreferencesUtils.getBoolbean(SharedPreferencesUtils.IsAccpectUserAgr, false, app));
        // Clears Robolectric's record of shown dialogs, so the null check below sees only dialogs
        // from the third launch.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void tappingATabMovesThePagerAndRestylesBothTabs() {
        // logIn also sets the agreement flag, so no dialog covers the tabs.
        logIn("13800000001");
        MainActivity activity = open();
        View root = root(activity);
        TextView equipments = root.findViewById(R.id.tab_equipments_tv);
        TextView personal = root.findViewById(R.id.tab_personal_tv);

        click(root, R.id.tab_personal_lly);
        assertEquals(1, ((ViewPager) root.findViewById(R.id.main_vp)).getCurrentItem());
        // The selected tab's text turns white and the other tab's turns #bfbfbf.
        assertEquals(Color.WHITE, personal.getCurrentTextColor());
        assertEquals(Color.parseColor("#bfbfbf"), equipments.getCurrentTextColor());
        // getCompoundDrawables lists left, top, right, bottom: personal keeps a left drawable here
        // and equipments a right one below.
        assertTrue(personal.getCompoundDrawables()[0] != null);
        // Selecting one tab removes the other tab container's background.
        assertNull(root.findViewById(R.id.tab_equipments_lly).getBackground());

        click(root, R.id.tab_equipments_lly);
        assertEquals(0, ((ViewPager) root.findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals(Color.WHITE, equipments.getCurrentTextColor());
        assertEquals(Color.parseColor("#bfbfbf"), personal.getCurrentTextColor());
        assertTrue(equipments.getCompoundDrawables()[2] != null);
        assertNull(root.findViewById(R.id.tab_personal_lly).getBackground());
    }

    @Test
    public void personalTabShowsTheAccountAndLogOutReturnsToLogin() {
        logIn("13800000001");
        MainActivity activity = open();
        View root = root(activity);
        click(root, R.id.tab_personal_lly);
        idle();
        // These values are the ones logIn saved; each label comes from its format string with the
        // saved value filled in.
        assertEquals("手机号：13800000001", ((TextView) root.findViewById(R.id.personal_telephone_tv)).getText().toString());
        assertEquals("邮箱：13800000001@example.com", ((TextView) root.findViewById(R.id.personal_email_tv)).getText().toString());
        assertEquals("绑定设备：1", ((TextView) root.findViewById(R.id.personal_device_num_tv)).getText().toString());
        // The version text comes from MyUtils.getVersionName for the test build.
        assertEquals("版本：1.0", ((TextView) root.findViewById(R.id.personal_version_tv)).getText().toString());

        click(root, R.id.personal_logout_tv);
        assertTrue(activity.isFinishing());
        // Logout must both start the login screen and finish the main one.
        assertEquals(LoginAndRegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SharedPreferencesUtils.getString(SharedPreferencesUtils.UserId, "", app));
        assertEquals("", SharedPreferencesUtils.getString(SharedPreferencesUtils.Telephone, "", app));
        assertEquals("", SharedPreferencesUtils.getString(SharedPreferencesUtils.Email, "", app));
        assertEquals("", SharedPreferencesUtils.getString(SharedPreferencesUtils.DeviceNum, "", app));
        // The agreement flag survives logout, unlike the four account keys.
        assertTrue(SharedPreferencesUtils.getBoolbean(SharedPreferencesUtils.IsAccpectUserAgr, false, app));
    }

    @Test
    public void changePasswordRefusesAWrongOldPasswordAndChangesWithTheRightOne() {
        String id = logIn("13800000001").id;
        View root = root(open());
        click(root, R.id.tab_personal_lly);
        idle();
        click(root, R.id.personal_change_password_tv);
        // In the change-password form, dialog_input_register_et takes the old password and
        // dialog_input_email_et the new one.
        type(dialog(), R.id.dialog_input_register_et, "wrong");
        type(dialog(), R.id.dialog_input_email_et, "newsecret");
        click(dialog(), R.id.dialog_input_submit_btn);
        waitForToast("原密码错误");
        // The refusal must leave the server-side password as logIn set it.
        assertEquals("secret", server.accounts.get(id).password);

        click(root, R.id.personal_change_password_tv);
        type(dialog(), R.id.dialog_input_register_et, "secret");
        type(dialog(), R.id.dialog_input_email_et, "newsecret");
        click(dialog(), R.id.dialog_input_submit_btn);
        waitForToast("密码修改成功");
        assertEquals("newsecret", server.accounts.get(id).password);
        // A successful change also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
