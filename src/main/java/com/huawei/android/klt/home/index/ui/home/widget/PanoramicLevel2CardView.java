/*
 * Shows a second-level tab strip over a horizontal pager of third-level cards, built from the
 * children of one item. The first-level card creates it and passes itself as parentView, which
 * this view hands on to each third-level page and to the tab layout as its root view. bindData
 * builds the pages, links the pager and tabs, installs custom indicators and keeps their fill and
 * text style in step through a tab-selection listener.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.ColorUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.PanoramicBean;
import com.huawei.android.klt.home.databinding.HomePanoramicLevel2CardViewBinding;
import com.huawei.android.klt.home.index.ui.home.widget.viewpager.WrapCurrItemHPagerAdapter;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class PanoramicLevel2CardView extends BaseCardViewNew {
    public HomePanoramicLevel2CardViewBinding binding;
    /**
     * The first-level card, passed on unchanged to third-level pages and to the tab layout.
     */
    public final View parentView;

    public PanoramicLevel2CardView(Context context, View parentView) {
        super(context);
        this.parentView = parentView;
        inflateLayout();
    }

    private void inflateLayout() {
        binding = HomePanoramicLevel2CardViewBinding.bind(findViewById(R.id.layout_level_2));
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_panoramic_level_2_card_view;
    }

    /**
     * Also called by the first-level card's sync. It produces a reselection, which restyles the
     * current tab, and it skips the -1 that an empty strip gives.
     */
    public void reselectTab() {
        int index = this.binding.classifyTabLayout.getSelectedTabPosition();
        if (index < 0 || index >= this.binding.classifyTabLayout.getTabCount()) return;
        this.binding.classifyTabLayout.selectTab(this.binding.classifyTabLayout.getTabAt(index));
    }

    public void bindData(PanoramicBean testData, PanoramicBean.PanoramicItemBean item) {
        List<PanoramicBean.PanoramicItemContentBean> children = item.getChildren();
        this.binding.levelViewPager.setForbidHorizontallyEventBySelf(true);
        // Drops page listeners left by an earlier bind before setupWithViewPager adds its own.
        this.binding.levelViewPager.clearOnPageChangeListeners();
        List<Pair<View, String>> pages = new ArrayList<>();
        for (PanoramicBean.PanoramicItemBean child : children) {
            // Third-level pages receive the first-level view, not this card, as their parent.
            PanoramicLevel3CardView pageView = new PanoramicLevel3CardView(getContext(), this.parentView);
            pageView.bindCard(testData, child);
            pages.add(new Pair<>(pageView, child.name));
        }

        PagerAdapter adapter = new WrapCurrItemHPagerAdapter(this.binding.levelViewPager, pages);
        this.binding.levelViewPager.setAdapter(adapter);

        this.binding.classifyTabLayout.setRootView(this.parentView);
        this.binding.classifyTabLayout.setupWithViewPager(this.binding.levelViewPager);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) this.binding.classifyTabLayout.getLayoutParams();
        params.setMarginStart(KltBreakpointUtil.getMarginPx());
        params.setMarginEnd(KltBreakpointUtil.getMarginPx());
        // Unlike the first level, a bottom gutter separates these tabs from the pager content.
        params.bottomMargin = KltBreakpointUtil.getGutterPx();
        this.binding.classifyTabLayout.setLayoutParams(params);

        for (int i = 0; i < this.binding.classifyTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = this.binding.classifyTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.home_panoramic_level_2_indicator);
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tv_title);
                    tvTitle.setText(adapter.getPageTitle(i));
                }
            }
            // The first tab starts styled as selected, to match pager position 0.
            styleTab(tab, i == 0);
        }
        this.binding.classifyTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabSelected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, true);

                // 选中时，重新同步下当前viewPager中下一级级联模块
                binding.classifyTabLayout.post(PanoramicLevel2CardView.this::reselectTab);
            }

            @Override
            public void onTabUnselected(@NonNull TabLayout.Tab tab) {
                styleTab(tab, false);
            }
        });
        // A hidden menu takes the strip out of layout entirely, leaving only the pager.
        this.binding.classifyTabLayout.setVisibility(item.showMenu() ? View.VISIBLE : View.GONE);
    }

    /**
     * The indicator layout's root must be a ShapeLinearLayout, because the custom view is cast to
     * it. Selected tabs get bold white text on the highlight fill, while the others get plain text
     * on a faint fill.
     */
    private void styleTab(TabLayout.Tab tab, boolean isSelected) {
        if (tab == null) return;
        ShapeLinearLayout rootView = (ShapeLinearLayout) tab.getCustomView();
        if (rootView == null) return;
        TextView title = rootView.findViewById(R.id.tv_title);
        if (isSelected) {
            title.getPaint().setFakeBoldText(true);
            title.setTextColor(Color.WHITE);
            rootView.setFillColor(ColorUtils.parseColor("#1672F6"));
        } else {
            title.getPaint().setFakeBoldText(false);
            title.setTextColor(ColorUtils.parseColor("#E5000000"));
            rootView.setFillColor(ColorUtils.parseColor("#0D000000"));
        }
    }
}
