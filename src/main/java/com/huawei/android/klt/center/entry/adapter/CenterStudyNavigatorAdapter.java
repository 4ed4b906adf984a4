/*
 * Supplies a tab strip whose title views are created once in the constructor, one per item, and
 * then handed back by getTitleView. Because the views are kept, setTabTitle can change a title
 * after the strip is built. A click on a title is forwarded with its index to the
 * CenterStudyTabClickCallback given at construction.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.android.klt.center.widget.StudyTabItemView;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 学习 tab 页
 *
 */
public class CenterStudyNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Only its size is used here. The visible titles come from setTabTitle.
     */
    public List items;
    /**
     * Stays null when items is empty. getCount is then 0, so getTitleView is never asked for a
     * view.
     */
    public List itemViews;
    public CenterStudyTabClickCallback clickCallback;

    public CenterStudyNavigatorAdapter(Context context, List items,
        CenterStudyTabClickCallback clickCallback) {
        this.items = items;
        this.clickCallback = clickCallback;
        if (items.isEmpty()) {
            return;
        }

        itemViews = new ArrayList<StudyTabItemView>();
        for (int i = 0; i < this.items.size(); i++) {
            StudyTabItemView studyTabItemView = new StudyTabItemView(context);
            itemViews.add(studyTabItemView);
        }
    }

    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return new ShapePagerIndicator(context);
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // Returns the prebuilt view for this index instead of a new one. Its colours and click
        // listener are set again on each call.
        StudyTabItemView studyTabItemView = (StudyTabItemView) itemViews.get(index);
        studyTabItemView.setNormalFillColor(Color.parseColor("#0D000000"));
        studyTabItemView.setSelectedFillColor(Color.parseColor("#1672F6"));
        studyTabItemView.setNormalTextColor(Color.parseColor("#161616"));
        studyTabItemView.setSelectedTextColor(Color.parseColor("#FFFFFF"));
        // Puts 12dp of right padding on every title except the last. With three items, indices 0
        // and 1 get the gap.
        if (index != itemViews.size() - 1) {
            studyTabItemView.setPadding(0, 0,
                DisplayUtils.dp2pxInt(12),
                0);
        }
        studyTabItemView.setOnClickListener(view -> onTabClick(index, view));
        return studyTabItemView;
    }

    /**
     * Clicks are dropped when no callback was supplied.
     */
    public final void onTabClick(int index, View view) {
        if (clickCallback != null) {
            clickCallback.onTabClicked(view, index);
        }
    }

    public void setTabTitle(String title, int index) {
        // Ignored before any views exist (an empty item list) and for an index at or past the end.
        if (itemViews != null && index < itemViews.size()) {
            StudyTabItemView studyTabItemView = (StudyTabItemView) itemViews.get(index);
            if (studyTabItemView != null) {
                studyTabItemView.setTitle(title);
            }
        }
    }
}
