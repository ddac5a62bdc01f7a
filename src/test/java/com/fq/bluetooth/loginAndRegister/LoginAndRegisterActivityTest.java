/*
 * Drives the login and register screen against the fake server and checks what ends up in
 * SharedPreferences and which activity gets started. Tests type into the form, press the single
 * submit button, whose action depends on the register switch, and then wait for a toast. Messages
 * that come from the server are matched as literal text, and the app's own messages are matched
 * through resources.
 */
package com.fq.bluetooth.loginAndRegister;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.fq.bluetooth.AppTestBase;
import com.fq.bluetooth.MainActivity;
import com.fq.bluetooth.R;
import com.fq.bluetooth.Utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginAndRegisterActivityTest extends AppTestBase {

    /**
     * setup() runs create, start and resume, so any redirect at start-up, such as for a stored
     * userId, has already happened when this returns.
     */
    private LoginAndRegisterActivity open() {
        return Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
    }

    @Test
    public void registerThenLogInSavesTheUserAndOpensMain() {
        LoginAndRegisterActivity activity = open();
        View root = root(activity);
        click(root, R.id.register_switch);
        type(root, R.id.et_phone, "13800000001");
        type(root, R.id.et_password, "secret");
        type(root, R.id.et_password_confirm, "secret");
        type(root, R.id.et_email, "a@example.com");
        click(root, R.id.login_and_register_button);
        // A successful registration puts the form back in login mode, shown by the hidden email
        // field, and the same button then logs in with the phone and password still typed.
        waitForToast("注册成功");
        assertEquals(View.GONE, root.findViewById(R.id.et_email).getVisibility());

        click(root, R.id.login_and_register_button);
        waitUntil(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The only account on the server is the one just registered, so its id is what must be
        // stored as userId.
        assertEquals(server.accounts.values().iterator().next().id, SharedPreferencesUtils.getString("userId", "", app));
        assertEquals("13800000001", SharedPreferencesUtils.getString("telephone", "", app));
        assertEquals("a@example.com", SharedPreferencesUtils.getString("email", "", app));
        // A fresh account must store a deviceNum of "0".
        assertEquals("0", SharedPreferencesUtils.getString("deviceNum", "", app));
    }

    @Test
    public void loginRefusesAnEmptyFieldAndAWrongPassword() {
        server.addAccount("13800000001", "secret", "a@example.com", "");
        LoginAndRegisterActivity activity = open();
        View root = root(activity);
        type(root, R.id.et_phone, "13800000001");
        click(root, R.id.login_and_register_button);
        // An empty password gives the resource string login_fail_text, while the wrong password
        // below gets the server's own message.
        waitForToast(activity.getString(R.string.login_fail_text));

        type(root, R.id.et_password, "wrong");
        click(root, R.id.login_and_register_button);
        waitForToast("手机号或密码错误");
        assertTrue(!activity.isFinishing());
        // The failed logins leave userId unset, so it reads back as the "" default.
        assertEquals("", SharedPreferencesUtils.getString("userId", "", app));
    }

    @Test
    public void registerRefusesMismatchedPasswordsAndATakenPhone() {
        server.addAccount("13800000001", "secret", "a@example.com", "");
        LoginAndRegisterActivity activity = open();
        View root = root(activity);
        click(root, R.id.register_switch);
        type(root, R.id.et_phone, "13800000002");
        type(root, R.id.et_password, "secret");
        type(root, R.id.et_password_confirm, "other");
        click(root, R.id.login_and_register_button);
        // Mismatched passwords give register_fail_text and create no account, so the server still
        // holds only the account added above.
        waitForToast(activity.getString(R.string.register_fail_text));
        assertEquals(1, server.accounts.size());

        type(root, R.id.et_phone, "13800000001");
        type(root, R.id.et_password_confirm, "secret");
        click(root, R.id.login_and_register_button);
        waitForToast("该手机号已注册");
        // After the taken-phone refusal the form stays in register mode, and the email field is
        // still visible.
        assertEquals(View.VISIBLE, root.findViewById(R.id.et_email).getVisibility());
    }

    @Test
    public void aStoredUserIdSkipsToMain() {
        // A saved userId must make open() finish the screen and start MainActivity with no input.
        SharedPreferencesUtils.save("userId", "10000001", app);
        LoginAndRegisterActivity activity = open();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forgotPasswordSendsPhoneAndEmailAndShowsTheReply() {
        server.addAccount("13800000001", "secret", "a@example.com", "");
        View root = root(open());
        click(root, R.id.forgot_password);
        type(dialog(), R.id.dialog_input_register_et, "13800000001");
        type(dialog(), R.id.dialog_input_email_et, "b@example.com");
        click(dialog(), R.id.dialog_input_submit_btn);
        // A wrong email gets the server's mismatch message; the dialog is then opened again with
        // the matching pair.
        waitForToast("手机号与邮箱不匹配");

        click(root, R.id.forgot_password);
        type(dialog(), R.id.dialog_input_register_et, "13800000001");
        type(dialog(), R.id.dialog_input_email_et, "a@example.com");
        click(dialog(), R.id.dialog_input_submit_btn);
        waitForToast("密码已发送到您的邮箱");
    }
}
