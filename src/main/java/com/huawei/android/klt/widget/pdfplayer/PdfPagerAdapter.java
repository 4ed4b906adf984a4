/*
 * Gives a ViewPager the caller's ready-made page fragments by position, as a
 * FragmentStatePagerAdapter.
 */
package com.huawei.android.klt.widget.pdfplayer;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * PDF 各页的 ViewPager 适配器，只保留当前页附近的页面。
 */
public class PdfPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments;

    public PdfPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen is resumed; its neighbours stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return fragments == null ? 0 : fragments.size();
    }
}
