package com.huawei.android.klt.video.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.util.VideoModeUtils;
import com.huawei.android.klt.widget.custom.PagerTabRedHotLayout;
import com.huawei.android.klt.widget.custom.PagerTitleView;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class SmallVideoHomeFragment$1 extends CommonNavigatorAdapter {
    /**
     * Only the first selection is reported from onSelected; later tab changes by click are
     * reported in onTabClicked.
     */
    public boolean firstSelect = true;

    /**
     * Written by the title view's onSelected, and compared against the clicked position.
     */
    public int currentPosition;
    public final SmallVideoHomeFragment fragment;
    public final String[] titles;

    public SmallVideoHomeFragment$1(SmallVideoHomeFragment smallVideoHomeFragment, String[] strArr) {
        this.fragment = smallVideoHomeFragment;
        this.titles = strArr;
    }

    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public int getCount() {
        return this.titles.length;
    }

    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public IPagerIndicator getIndicator(Context context) {
        ShapePagerIndicator shapePagerIndicator = new ShapePagerIndicator(context);
        shapePagerIndicator.setHorizontalPadding(DisplayUtils.dp2pxInt(16));
        shapePagerIndicator.setVerticalPadding(DisplayUtils.dp2pxInt(6));
        shapePagerIndicator.setRoundRadius(DisplayUtils.dp2pxInt(16));
        shapePagerIndicator.setFillColor(Color.parseColor("#40ffffff"));
        shapePagerIndicator.setShadowColor(Color.parseColor("#1A000000"));
        shapePagerIndicator.setShadowOffsetX(0);
        shapePagerIndicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(this.fragment.getContext(), 8.0f));
        shapePagerIndicator.setShadowBlur(DisplayUtils.dp2pxWithContext(this.fragment.getContext(), 14.0f));
        return shapePagerIndicator;
    }

    @Override // net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
    public IPagerTitleView getTitleView(Context context, final int position) {
        final PagerTabRedHotLayout pagerTabRedHotLayout = new SmallVideoHomeFragment$1$1(this, context);
        PagerTitleView titleView = pagerTabRedHotLayout.getTitleView();
        final ShapeTextView titleRadius = pagerTabRedHotLayout.getTitleRadius();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleRadius.getLayoutParams();
        // The negative margins push the badge 14 dp left and 12 dp below the title's own bounds.
        layoutParams.leftMargin = DisplayUtils.dp2pxInt(-14.0f);
        layoutParams.bottomMargin = DisplayUtils.dp2pxInt(-12.0f);
        titleRadius.setLayoutParams(layoutParams);
        // A position outside the titles array gets an empty label instead of an index error.
        if (position < 0 || position >= this.titles.length) {
            titleView.setText("");
        } else {
            titleView.setText(this.titles[position]);
        }
        titleView.setNormalSize(14.0f);
        titleView.setSelectedSize(14.0f);
        titleView.setNormalColor(Color.parseColor("#60ffffff"));
        titleView.setShadowLayer(1.0f, 2.0f, 2.0f, this.fragment.getResources().getColor(R.color.video_50000));
        // 17 is Gravity.CENTER.
        titleView.setGravity(17);
        titleView.setSelectedColor(Color.parseColor("#ffffff"));
        titleView.setPadding(DisplayUtils.dp2pxInt(16), DisplayUtils.dp2pxInt(6), DisplayUtils.dp2pxInt(16), DisplayUtils.dp2pxInt(6));
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                onTabClicked(position, titleRadius, pagerTabRedHotLayout, view);
            }
        });
        int a2 = UIUtil.dip2px(context, 10.0d);
        pagerTabRedHotLayout.setPadding(a2, 0, a2, 0);
        return pagerTabRedHotLayout;
    }

    public final void onTabClicked(int position, ShapeTextView titleRadius, PagerTabRedHotLayout pagerTabRedHotLayout, View view) {
        // A click on another tab switches the page. A click on the current tab posts a refresh
        // instead.
        if (this.currentPosition != position) {
            SmallVideoHomeFragment.getBinding(this.fragment).viewPager.setCurrentItem(position);
            VideoModeUtils.trackVideoShot(position, "SmallVideoHomeFragment");
            return;
        }
        EventBusHelper.post(new EventBusData("SMALL_VIDEO_UPDATE"));
        // On the third tab, a visible badge (0 is View.VISIBLE) clears the red dot (8 is
        // View.GONE) and re-registers the fragment with the page-style activity.
        if (position == 2 && titleRadius.getVisibility() == 0) {
            pagerTabRedHotLayout.setRedPintVisibility(8);
            if (this.fragment.getActivity() == null || !(this.fragment.getActivity() instanceof IPageStyle)) {
                return;
            }
            ((IPageStyle) this.fragment.getActivity()).setFragment(this.fragment);
        }
    }
}
