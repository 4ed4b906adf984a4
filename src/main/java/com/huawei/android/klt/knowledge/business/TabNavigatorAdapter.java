/*
 * Supplies the main fragment's navigator titles, reading the count and text live from the
 * fragment's tabs list. Each title's selection callback refreshes the red points of all titles it
 * created, records the selected index, and selects that tab in the fragment. A title click moves
 * the pager, and a second tap on the first title opens the video type dropdown first.
 */
package com.huawei.android.klt.knowledge.business;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.huawei.android.klt.compre.knowledgehelper.SelectVideoTypePop;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.custom.PagerTabRedHotLayout;
import com.huawei.android.klt.widget.custom.PagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Every title layout this adapter has created, in creation order. It is passed to
     * updateRedPoints on each selection.
     */
    public List<PagerTabRedHotLayout> layouts = new ArrayList<>();
    public final KnowledgeMainFrg fragment;
    /**
     * Last index reported through onSelected. It starts at 0, matching the first title.
     */
    public int selectedIndex;

    public TabNavigatorAdapter(KnowledgeMainFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return KnowledgeMainFrg.getTabs(fragment).size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        PagerTabRedHotLayout titleRedHotLayout = new PagerTabRedHotLayout(context) {
            @Override
            public void onSelected(int index, int totalCount) {
                super.onSelected(index, totalCount);
                KnowledgeMainFrg.updateRedPointsOf(fragment, index, layouts);
                selectedIndex = index;
                KnowledgeMainFrg.selectTabOf(fragment, index);
            }
        };
        // Every title except the last gets right padding.
        if (!(index == KnowledgeMainFrg.getTabs(fragment).size() - 1)) {
            titleRedHotLayout.setRightPadding();
        }
        PagerTitleView titleView = titleRedHotLayout.getTitleView();
        if (titleView != null) {
            titleView.setIndex(index);
            titleView.setText(KnowledgeMainFrg.getTabs(fragment).get(index).first);
            titleView.setNormalSize(18);
            titleView.setSelectedSize(24);

            titleView.setNormalColors(
                Color.parseColor("#FF666666"),
                Color.parseColor("#70FFFFFF")
            );
            titleView.setSelectedColors(
                Color.parseColor("#FF333333"),
                Color.parseColor("#FFFFFF")
            );
            // The first title starts at the selected size with the down arrow visible. The others
            // start at the normal size without it.
            if (index == 0) {
                titleView.setTextSize(24);
                titleRedHotLayout.getIvTitleDown().setVisibility(View.VISIBLE);
            } else {
                titleView.setTextSize(18);
                titleRedHotLayout.getIvTitleDown().setVisibility(View.GONE);
            }
            titleView.setOnClickListener(v -> onItemClick(index, v));
            // A layout is kept for red-point updates only when it has a title view.
            layouts.add(titleRedHotLayout);
        }
        return titleRedHotLayout;
    }

    private void onItemClick(int index, View view) {
        // Example: with selectedIndex 0, tapping title 0 shows the dropdown 10 dp right of and 5
        // dp above the default spot below the tab layout. Tapping title 2 only moves the pager.
        if (index == 0 && selectedIndex == index) {
            KnowledgeMainFrg.setVideoTypePop(fragment, SelectVideoTypePop.getInstance(fragment.getActivity()));
            KnowledgeMainFrg.getVideoTypePop(fragment).showAsDropDown(KnowledgeMainFrg.getBinding(fragment).mainHead.tabLayout,
                DisplayUtils.dp2pxInt(10), DisplayUtils.dp2pxInt(-5));
        }
        KnowledgeMainFrg.getBinding(fragment).viewPager.setCurrentItem(index);
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // Returning null draws no indicator under the titles.
        return null;
    }
}
