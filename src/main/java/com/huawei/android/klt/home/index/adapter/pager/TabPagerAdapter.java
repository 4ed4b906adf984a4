/*
 * Serves a ViewPager a fixed list of fragments and gives a TabLayout its titles from TITLES and
 * its inflated text tabs; the fragment list sets the page count, while TITLES only supplies names.
 */
package com.huawei.android.klt.home.index.adapter.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.android.klt.home.R;

import java.util.List;

/**
 * 课程页的标签页：第 0 页简介，第 1 页目录。getTabView 给 TabLayout 提供自定义标签视图，选中态由文字颜色选择器表现
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    public static final int[] TITLES = {R.string.course_tab_introduction, R.string.course_tab_catalog};

    public final Context context;
    public final List<Fragment> fragments;

    public TabPagerAdapter(Context context, FragmentManager fragmentManager, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other created pages stay at most started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.context = context;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond TITLES get an empty title, e.g. a third fragment gets a blank tab.
        return position < TITLES.length ? context.getString(TITLES[position]) : "";
    }

    public View getTabView(int position) {
        // Inflated without a parent, so the layout's root must be a TextView, and the layout
        // parameters it declares are not applied.
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.course_tab_item, null);
        view.setText(getPageTitle(position));
        return view;
    }
}
