/*
 * Feeds a ViewPager one fragment per element of a list held by reference, in list order; getCount
 * reads the list size on each call.
 */
package com.telnevex.yugou.suppershopping.adpter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per fragment, in list order.
 */
public class OrderViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> list;

    public OrderViewPagerAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its manager has no fragment yet for the
        // position.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
