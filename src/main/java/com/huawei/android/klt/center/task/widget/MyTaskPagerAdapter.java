/*
 * Pages a raw list of Views, one per page, and caps the count at four. Pages are added to and
 * removed from the container directly, and each View serves as its own page key. pageViews is
 * assigned directly; when it is null there are no pages.
 */
package com.huawei.android.klt.center.task.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class MyTaskPagerAdapter extends PagerAdapter {


    public List pageViews;

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (pageViews == null) {
            return 0;
        }
        // For example, six views give four pages, and positions 4 and 5 are never created.
        return Math.min(pageViews.size(), 4);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView((View) pageViews.get(position));
        return pageViews.get(position);
    }
}
