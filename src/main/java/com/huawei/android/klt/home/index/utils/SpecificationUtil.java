/*
 * Builds the tab adapter for a CommonNavigator that drives a ViewPager2. Each title becomes a
 * ShapePagerTitleLayout, optionally with a count, styled larger and bold when selected. Clicking a
 * tab marks it selected on the navigator, refreshes the tab views, and then moves the pager to the
 * same index. The adapter reads the caller's titles list on every call, so changes to that list
 * show after the navigator is refreshed.
 */
package com.huawei.android.klt.home.index.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class SpecificationUtil {
    /**
     * Updates the navigator's selection and redraws its tabs before moving the pager, so the tab
     * strip and the page stay on the same index.
     */
    private static void selectTab(CommonNavigator commonNavigator, int index, ViewPager2 viewPager2, View view) {
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
        viewPager2.setCurrentItem(index);
    }

    public static CommonNavigatorAdapter createNavigatorAdapter(final List<String> titles, final CommonNavigator commonNavigator, final ViewPager2 viewPager2) {
        return new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                List titleList = titles;
                // A null title list yields no tabs.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return new ShapePagerIndicator(context);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                ShapePagerTitleLayout shapePagerTitleLayout = new ShapePagerTitleLayout(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setFakeBoldText(false);
                        setTextCountSize(12);
                        setTextTitleSize(16);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setFakeBoldText(true);
                        setTextTitleSize(20);
                        setTextCountSize(12);
                    }
                };
                List titleList = titles;
                // A null list, a null entry or an empty title shows as an empty tab.
                String title = (titleList == null || titleList.get(i) == null || TextUtils.isEmpty((CharSequence) titles.get(i))) ? "" : titles.get(i);
                // Titles in the form "title##count" show a count next to the title
                if (title.contains("##")) {
                    String[] split = titles.get(i).split("##");
                    // The text before the first "##" is the title and the last segment is the
                    // count, so "Courses##12" shows title "Courses" with count "12".
                    shapePagerTitleLayout.setTitleAndCount(split[0], split[split.length - 1]);
                } else {
                    shapePagerTitleLayout.setText(title);
                }
                shapePagerTitleLayout.setSelectedColor(Color.parseColor("#FF0D94FF"));
                shapePagerTitleLayout.setNormalColor(Color.parseColor("#FF999999"));
                // The click captures this tab's position i, so each tab selects its own page.
                shapePagerTitleLayout.setOnClickListener(view -> selectTab(commonNavigator, i, viewPager2, view));
                return shapePagerTitleLayout;
            }
        };
    }
}
