/*
 * Binds EquipmentsDetailsActivity's nine clickable views and one power-level text view from a root
 * view. Each clickable view gets a debounced listener that forwards the clicked View to the single
 * target method onViewClicked(View). One local variable is reused for every clickable view: it is
 * looked up, cast into the target's field, remembered in a private field and given its listener.
 * unbind reverses this once, nulling the target's ten fields and then removing and forgetting each
 * of the nine listeners.
 */
package com.fq.bluetooth.equipments.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fq.bluetooth.R;

public class EquipmentsDetailsActivity_ViewBinding implements Unbinder {
  private EquipmentsDetailsActivity target;

  /**
   * One field per clickable view, read only by unbind; mTvEquipmentPowerNum has none because it
   * gets no listener.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvBtnLockView;

  private View tvFingerprintUserView;

  private View tvPasswordUserView;

  private View tvUsingRecordView;

  private View tvModifyNameView;

  private View tvRemoveBindingView;

  private View tvAccountAuthorizationView;

  public EquipmentsDetailsActivity_ViewBinding(EquipmentsDetailsActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentsDetailsActivity_ViewBinding(final EquipmentsDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message when iv_back is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView throws IllegalStateException if the found view is not an ImageView.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks until the re-enable posted after the first
    // click has run, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern for the share icon; its click reaches the same handler, so only the passed View
    // tells that handler which icon was tapped.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
    target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the clickable views are TextViews and are cast accordingly.
    view = Utils.findRequiredView(source, R.id.tv_btn_lock, "field 'mTvBtnLock' and method 'onViewClicked'");
    target.mTvBtnLock = Utils.castView(view, R.id.tv_btn_lock, "field 'mTvBtnLock'", TextView.class);
    tvBtnLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fingerprint_user, "field 'mTvFingerprintUser' and method 'onViewClicked'");
    target.mTvFingerprintUser = Utils.castView(view, R.id.tv_fingerprint_user, "field 'mTvFingerprintUser'", TextView.class);
    tvFingerprintUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_user, "field 'mTvPasswordUser' and method 'onViewClicked'");
    target.mTvPasswordUser = Utils.castView(view, R.id.tv_password_user, "field 'mTvPasswordUser'", TextView.class);
    tvPasswordUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_using_record, "field 'mTvUsingRecord' and method 'onViewClicked'");
    target.mTvUsingRecord = Utils.castView(view, R.id.tv_using_record, "field 'mTvUsingRecord'", TextView.class);
    tvUsingRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired exactly like the other text views, with no handler of its own.
    view = Utils.findRequiredView(source, R.id.tv_modify_name, "field 'mTvModifyName' and method 'onViewClicked'");
    target.mTvModifyName = Utils.castView(view, R.id.tv_modify_name, "field 'mTvModifyName'", TextView.class);
    tvModifyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remove_binding, "field 'mTvRemoveBinding' and method 'onViewClicked'");
    target.mTvRemoveBinding = Utils.castView(view, R.id.tv_remove_binding, "field 'mTvRemoveBinding'", TextView.class);
    tvRemoveBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last clickable view; the one field bound after it is display-only.
    view = Utils.findRequiredView(source, R.id.tv_account_authorization, "field 'mTvAccountAuthorization' and method 'onViewClicked'");
    target.mTvAccountAuthorization = Utils.castView(view, R.id.tv_account_authorization, "field 'mTvAccountAuthorization'", TextView.class);
    tvAccountAuthorizationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up with a type check but given no listener, so no holder field is kept for it.
    target.mTvEquipmentPowerNum = Utils.findRequiredViewAsType(source, R.id.tv_equipment_power_num, "field 'mTvEquipmentPowerNum'", TextView.class);
  }

  @Override
  public void unbind() {
    EquipmentsDetailsActivity target = this.target;
    // Guards against a second unbind, by which point the holder fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views, and any later use of them sees null.
    target.mIvBack = null;
    target.mIvShare = null;
    target.mTvBtnLock = null;
    target.mTvFingerprintUser = null;
    target.mTvPasswordUser = null;
    target.mTvUsingRecord = null;
    target.mTvModifyName = null;
    target.mTvRemoveBinding = null;
    target.mTvAccountAuthorization = null;
    target.mTvEquipmentPowerNum = null;

    // Each listener is removed before its holder is nulled, because the holder is the only
    // reference left to reach that view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvBtnLockView.setOnClickListener(null);
    tvBtnLockView = null;
    tvFingerprintUserView.setOnClickListener(null);
    tvFingerprintUserView = null;
    tvPasswordUserView.setOnClickListener(null);
    tvPasswordUserView = null;
    tvUsingRecordView.setOnClickListener(null);
    tvUsingRecordView = null;
    tvModifyNameView.setOnClickListener(null);
    tvModifyNameView = null;
    tvRemoveBindingView.setOnClickListener(null);
    tvRemoveBindingView = null;
    tvAccountAuthorizationView.setOnClickListener(null);
    tvAccountAuthorizationView = null;
  }
}
