/*
 * Serves the prebuilt page grids to a ViewPager. instantiateItem attaches the stored view for a
 * position and returns that view as its key, isViewFromObject matches by identity, and destroyItem
 * detaches it, so pages are reused rather than rebuilt.
 */
package com.huawei.android.klt.me.widget.entrance;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class EntrancePagerAdapter extends PagerAdapter {

    public List pages;

    public EntrancePagerAdapter(List items) {
        this.pages = items;
    }

    @Override
    public int getCount() {
        if (this.pages == null) {
            return 0;
        }
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
