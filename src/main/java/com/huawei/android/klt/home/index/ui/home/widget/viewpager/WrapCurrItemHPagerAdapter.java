/*
 * Pager adapter that serves a fixed list of prebuilt views paired with titles, and keeps the
 * WrapCurrItemHViewPager told which view is showing so that pager can size itself to that page.
 * The constructor registers a page-change listener on the pager and seeds it with the first view.
 * Items are added to and removed from the container as the pager asks, with the view itself
 * serving as the page key.
 */
package com.huawei.android.klt.home.index.ui.home.widget.viewpager;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 父布局为{@link WrapCurrItemHViewPager}的pagerAdapter
 */
public class WrapCurrItemHPagerAdapter extends PagerAdapter {
    /**
     * Each entry is a page view and its tab title. The list passed in is kept as the adapter's
     * data.
     */
    public final List<Pair<View, String>> pageList;

    public WrapCurrItemHPagerAdapter(WrapCurrItemHViewPager viewPager, List<Pair<View, String>> pageList) {
        this.pageList = pageList;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switches the measured view on each selection so the pager's height follows the
                // newly selected page.
                viewPager.setCurrentView(pageList.get(position).first);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // An empty list leaves the pager with no current view, so it measures with the height spec
        // it was given.
        if (!pageList.isEmpty()) {
            viewPager.setCurrentView(pageList.get(0).first);
        }
    }

    @Override
    public int getCount() {
        return pageList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity comparison is enough to
        // match a view to its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = pageList.get(position).first;
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageList.get(position).second;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
    }
}
