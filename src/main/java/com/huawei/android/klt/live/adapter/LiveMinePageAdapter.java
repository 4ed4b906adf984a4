/*
 * Gives ViewPager2 one LiveListFragment per pair in items, built from the pair's first value and
 * the shared categoryId; a null list yields no pages.
 */
package com.huawei.android.klt.live.adapter;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.live.ui.fragment.LiveListFragment;

import java.util.List;

public class LiveMinePageAdapter extends FragmentStateAdapter {
    public String categoryId;
    public List<Pair<String, String>> items;

    public LiveMinePageAdapter(@NonNull BaseActivity activity, @NonNull List<Pair<String, String>> items, String categoryId) {
        super(activity.getSupportFragmentManager(), activity.getLifecycle());
        this.items = items;
        this.categoryId = categoryId;
    }

    /**
     * Returns null when items is null; an out-of-range position throws from List.get.
     */
    public Pair<String, String> getPage(int position) {
        List<Pair<String, String>> list = this.items;
        return list == null ? null : list.get(position);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // Only the first value of each pair is used here; ViewPager2 asks only for positions below
        // getItemCount, which is 0 for a null list.
        return LiveListFragment.newInstance(getPage(position).first, this.categoryId);
    }

    @Override
    public int getItemCount() {
        List<Pair<String, String>> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }
}
