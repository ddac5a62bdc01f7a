package com.fq.bluetooth.loginAndRegister;

import static com.fq.bluetooth.Screens.click;
import static com.fq.bluetooth.Screens.type;
import static com.fq.bluetooth.Screens.waitForToast;
import static com.fq.bluetooth.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fq.bluetooth.MainActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Screens;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.stubs.LockServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginAndRegisterActivityTest {

    private LockServer server;
    private LoginAndRegisterActivity activity;
    private View root;

    @Before
    public void setUp() throws Exception {
        server = LockServer.start();
        Screens.install();
        activity = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        root = activity.getWindow().getDecorView();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void registerThenLogInSavesTheUserAndOpensMain() {
        click(root, R.id.register_switch);
        type(root, R.id.et_phone, "13800000001");
        type(root, R.id.et_password, "secret");
        type(root, R.id.et_password_confirm, "secret");
        type(root, R.id.et_email, "a@example.com");
        click(root, R.id.login_and_register_button);
        waitForToast("注册成功");
        assertEquals(View.GONE, root.findViewById(R.id.et_email).getVisibility());

        click(root, R.id.login_and_register_button);
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        String id = SharedPreferencesUtils.getString("userId", "", activity);
        assertEquals(server.accounts.values().iterator().next().id, id);
        assertEquals("a@example.com", SharedPreferencesUtils.getString("email", "", activity));
        assertEquals("0", SharedPreferencesUtils.getString("deviceNum", "", activity));
    }
}
