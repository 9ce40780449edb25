/*
 * Serves a fixed list of fragments to a pager by position. A list that ArrayUtil.isAvailable
 * rejects is treated as empty, giving a count of 0 and a null fragment.
 */
package com.qihoo.vpnmaster.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.qihoo.vpnmaster.utils.ArrayUtil;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List fragments;

    public ViewPagerAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // Each element must be a Fragment, and positions come from getCount, so i stays below the
        // list size.
        return ArrayUtil.isAvailable(fragments) ? (Fragment) fragments.get(i) : null;
    }

    @Override
    public int getCount() {
        return ArrayUtil.isAvailable(fragments) ? fragments.size() : 0;
    }
}
