/*
 * Feeds a pager two fragment pages, building a new fragment for a position only when the pager
 * asks getItem for it.
 */
package com.fq.bluetooth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.fq.bluetooth.equipments.EquipmentsFragment;
import com.fq.bluetooth.personal.PersonalFragment;

/**
 * Page 0 is the equipments tab and page 1 the personal tab.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the personal tab; getCount keeps positions to 0 and 1.
        return position == 0 ? new EquipmentsFragment() : new PersonalFragment();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
