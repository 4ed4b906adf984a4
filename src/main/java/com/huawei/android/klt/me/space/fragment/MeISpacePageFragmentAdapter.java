/*
 * Pages a caller-supplied list of fragments through a FragmentPagerAdapter, returning the element
 * at each position cast to Fragment.
 */
package com.huawei.android.klt.me.space.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MeISpacePageFragmentAdapter extends FragmentPagerAdapter {
    public List fragments;

    public MeISpacePageFragmentAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager never asks getItem for one.
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }
}
