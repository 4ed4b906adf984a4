/*
 * Pages fragments from a list of title and fragment pairs, where each position's pair gives both
 * the page fragment and its tab title.
 */
package com.huawei.android.klt.knowledge.widget;

import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class KCommonFragmentPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<Pair<CharSequence, Fragment>> items;

    public KCommonFragmentPagerAdapter(FragmentManager fm, ArrayList<Pair<CharSequence, Fragment>> items) {
        super(fm);
        this.items = items;
    }

    /**
     * Only swaps the list; the pager sees it on notifyDataSetChanged, when getItemPosition drops
     * fragments no longer held.
     */
    public void setData(ArrayList<Pair<CharSequence, Fragment>> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list yields no pages.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public Fragment getItem(int position) {
        return items.get(position).second;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).first;
    }

    @Override
    public long getItemId(int position) {
        // Pair's hash mixes title and fragment, so changing either gives a new id and thus a new
        // fragment tag.
        return items.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment that is not held by any pair in items gives POSITION_NONE, so the pager
        // drops that page on notifyDataSetChanged.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).second == object) return i;
        }
        return POSITION_NONE;
    }
}
