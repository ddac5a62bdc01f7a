/*
 * Hosts the two-page main screen. On creation it asks the user to accept the user agreement unless
 * a stored flag says this was already done, then fills a pager with two pages and ties two bottom
 * tabs to it. A tap on a tab only moves the pager. The page-change listener then restyles both
 * tabs, so the tabs follow the pager whether the user taps or swipes. Accepting in the dialog
 * stores the flag so later launches skip it, while declining finishes the activity.
 */
package com.fq.bluetooth;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fq.bluetooth.Utils.SharedPreferencesUtils;
import com.fq.bluetooth.dialog.ConfirmDialog;

public class MainActivity extends BaseActivity implements ConfirmDialog.ConfirmDialogLister {

    @BindView(R.id.main_vp)
    ViewPager mMainVp;
    @BindView(R.id.tab_equipments_tv)
    TextView mTabEquipmentsTv;
    @BindView(R.id.tab_equipments_lly)
    LinearLayout mTabEquipmentsLly;
    @BindView(R.id.tab_personal_tv)
    TextView mTabPersonalTv;
    @BindView(R.id.tab_personal_lly)
    LinearLayout mTabPersonalLly;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come after setContentView, because the fields are looked up in the window's
        // view tree and every field below depends on them.
        ButterKnife.bind(this);

        // The stored flag defaults to false, so on first launch (no value saved yet) the agreement
        // dialog appears, and the pager is still set up underneath it.
        if (!SharedPreferencesUtils.getBoolbean(SharedPreferencesUtils.IsAccpectUserAgr, false, this)) {
            new ConfirmDialog(this, R.style.MyDialog, this, ConfirmDialog.UserAgreement).show();
        }
        mMainVp.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // Tab styling happens only in onPageSelected, which runs when the page changes, not when
        // the adapter is first set.
        mMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 highlights the equipments tab. Any other position, here page 1,
                // highlights the personal tab and dims the equipments one.
                switch (position) {
                    case 0:
                        mTabEquipmentsTv.setTextColor(Color.WHITE);
                        mTabEquipmentsTv.setTextSize(12);
                        Drawable equipmentsSelect = getResources().getDrawable(R.mipmap.icon_mian_tab_equipments_select);
                        // setCompoundDrawables draws with the drawable's own bounds, so they are
                        // set to the intrinsic size first; without this the bounds stay empty and
                        // the icon does not show.
                        equipmentsSelect.setBounds(0, 0, equipmentsSelect.getIntrinsicWidth(), equipmentsSelect.getIntrinsicHeight());
                        // The selected icon sits to the right of the text with 9 px padding, while
                        // an unselected icon goes above the text with 5 px; text size is 12 sp
                        // when selected versus 10 sp.
                        mTabEquipmentsTv.setCompoundDrawables(null, null, equipmentsSelect, null);
                        mTabEquipmentsTv.setCompoundDrawablePadding(9);
                        mTabEquipmentsLly.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mian_tab_equipments));

                        mTabPersonalTv.setTextColor(Color.parseColor("#bfbfbf"));
                        mTabPersonalTv.setTextSize(10);
                        Drawable personalDefault = getResources().getDrawable(R.mipmap.icon_mian_tab_personal_default);
                        personalDefault.setBounds(0, 0, personalDefault.getIntrinsicWidth(), personalDefault.getIntrinsicHeight());
                        mTabPersonalTv.setCompoundDrawables(null, personalDefault, null, null);
                        mTabPersonalTv.setCompoundDrawablePadding(5);
                        mTabPersonalLly.setBackgroundDrawable(null);

                        break;
                    default:
                        mTabEquipmentsTv.setTextColor(Color.parseColor("#bfbfbf"));
                        mTabEquipmentsTv.setTextSize(10);
                        Drawable equipmentsDefault = getResources().getDrawable(R.mipmap.icon_mian_tab_equipments_default);
                        equipmentsDefault.setBounds(0, 0, equipmentsDefault.getIntrinsicWidth(), equipmentsDefault.getIntrinsicHeight());
                        mTabEquipmentsTv.setCompoundDrawables(null, equipmentsDefault, null, null);
                        mTabEquipmentsTv.setCompoundDrawablePadding(5);
                        mTabEquipmentsLly.setBackgroundDrawable(null);

                        mTabPersonalTv.setTextColor(Color.WHITE);
                        mTabPersonalTv.setTextSize(12);
                        Drawable personalSelect = getResources().getDrawable(R.mipmap.icon_mian_tab_personal_select);
                        personalSelect.setBounds(0, 0, personalSelect.getIntrinsicWidth(), personalSelect.getIntrinsicHeight());
                        // Here the selected personal icon goes to the left of the text, unlike the
                        // equipments tab, whose selected icon goes to the right.
                        mTabPersonalTv.setCompoundDrawables(personalSelect, null, null, null);
                        mTabPersonalTv.setCompoundDrawablePadding(9);
                        mTabPersonalLly.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_mian_tab_personal));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @OnClick({R.id.tab_equipments_lly, R.id.tab_personal_lly})
    public void onViewClicked(View view) {
        // These page indexes must match the cases in onPageSelected: 0 for equipments, 1 for
        // personal.
        switch (view.getId()) {
            case R.id.tab_equipments_lly:
                mMainVp.setCurrentItem(0);
                break;
            case R.id.tab_personal_lly:
                mMainVp.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void positiveLister(int flag) {
        // Saving true makes the check in onCreate skip the dialog on later launches; the flag
        // argument is not used.
        SharedPreferencesUtils.save(SharedPreferencesUtils.IsAccpectUserAgr, true, this);
    }

    @Override
    public void negtiveLister(int flag) {
        // Declining the agreement closes this activity.
        finish();
    }
}
