/*
 * Wires MainActivity's fields and tab click handling to its view tree, and can undo that wiring.
 * The constructor looks up each view by id and fails if a required view is missing or has the
 * wrong type. Clicks on both tab containers go to onViewClicked through a listener that ignores
 * rapid repeat taps. unbind clears the fields and listeners and may run only once.
 */
package com.fq.bluetooth;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can detach the click listener from the exact view it was set on.
   */
  private View tabEquipmentsLlyView;

  private View tabPersonalLlyView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mMainVp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mMainVp'", ViewPager.class);
    target.mTabEquipmentsTv = Utils.findRequiredViewAsType(source, R.id.tab_equipments_tv, "field 'mTabEquipmentsTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_equipments_lly, "field 'mTabEquipmentsLly' and method 'onViewClicked'");
    target.mTabEquipmentsLly = Utils.castView(view, R.id.tab_equipments_lly, "field 'mTabEquipmentsLly'", LinearLayout.class);
    tabEquipmentsLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabPersonalTv = Utils.findRequiredViewAsType(source, R.id.tab_personal_tv, "field 'mTabPersonalTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tab_personal_lly, "field 'mTabPersonalLly' and method 'onViewClicked'");
    target.mTabPersonalLly = Utils.castView(view, R.id.tab_personal_lly, "field 'mTabPersonalLly'", LinearLayout.class);
    tabPersonalLlyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainVp = null;
    target.mTabEquipmentsTv = null;
    target.mTabEquipmentsLly = null;
    target.mTabPersonalTv = null;
    target.mTabPersonalLly = null;

    tabEquipmentsLlyView.setOnClickListener(null);
    tabEquipmentsLlyView = null;
    tabPersonalLlyView.setOnClickListener(null);
    tabPersonalLlyView = null;
  }
}
