/*
 * Connects LoginAndRegisterActivity's fields to the views in its layout and routes clicks on the
 * switch icon, the forgot-password text and the action button to onViewClicked. The one-argument
 * constructor searches the window's decor view. The two-argument constructor performs the lookups
 * and keeps the three clickable views so that unbind can detach their listeners. unbind clears
 * every field and may run only once.
 */
package com.fq.bluetooth.loginAndRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class LoginAndRegisterActivity_ViewBinding implements Unbinder {
  private LoginAndRegisterActivity target;

  /**
   * These three views are held only so unbind can remove the click listeners it set on them.
   */
  private View registerSwitchView;

  private View forgotPasswordView;

  private View loginAndRegisterButtonView;

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(LoginAndRegisterActivity target) {
    // The decor view contains the content only after setContentView, so binding before that makes
    // the required lookups fail. The activity binds right after setting its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAndRegisterActivity_ViewBinding(final LoginAndRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTitlte = Utils.findRequiredViewAsType(source, R.id.titlte, "field 'mTitlte'", TextView.class);
    // The view is looked up once and then used in two ways: it is cast into the activity's field,
    // and it receives the click listener.
    view = Utils.findRequiredView(source, R.id.register_switch, "field 'mRegisterSwitch' and method 'onViewClicked'");
    target.mRegisterSwitch = Utils.castView(view, R.id.register_switch, "field 'mRegisterSwitch'", ImageView.class);
    registerSwitchView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so one tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIconLOGO = Utils.findRequiredViewAsType(source, R.id.icon_LOGO, "field 'mIconLOGO'", ImageView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPasswordConfirm = Utils.findRequiredViewAsType(source, R.id.et_password_confirm, "field 'mEtPasswordConfirm'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditText.class);
    // The forgot-password text gets the same lookup, cast and listener steps as the switch icon.
    view = Utils.findRequiredView(source, R.id.forgot_password, "field 'mForgotPassword' and method 'onViewClicked'");
    target.mForgotPassword = Utils.castView(view, R.id.forgot_password, "field 'mForgotPassword'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The action button is wired the same way. Its click leads to the permission request and then
    // to login or register.
    view = Utils.findRequiredView(source, R.id.login_and_register_button, "field 'mLoginAndRegisterButton' and method 'onViewClicked'");
    target.mLoginAndRegisterButton = Utils.castView(view, R.id.login_and_register_button, "field 'mLoginAndRegisterButton'", TextView.class);
    loginAndRegisterButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAndRegisterActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlte = null;
    target.mRegisterSwitch = null;
    target.mIconLOGO = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtPasswordConfirm = null;
    target.mEtEmail = null;
    target.mForgotPassword = null;
    target.mLoginAndRegisterButton = null;

    // Removing the listeners stops the views from holding anonymous listeners that still reference
    // the activity.
    registerSwitchView.setOnClickListener(null);
    registerSwitchView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    loginAndRegisterButtonView.setOnClickListener(null);
    loginAndRegisterButtonView = null;
  }
}
