/*
 * ViewPager2 adapter that serves pages from a public fragments list assigned after construction.
 * The page count is 0 until that list is set. createFragment returns the stored instance at the
 * given position instead of building a new one.
 */
package com.huawei.android.klt.center.ability.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * 能力页面Fragment适配器
 *
 */
public class AbilityFragmentAdapter extends FragmentStateAdapter {
    public List<Fragment> fragments;

    protected AbilityFragmentAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
