/*
 * Hosts two tabs in a ViewPager, the logged-in user's works and visitors, under a MagicIndicator
 * tab bar whose titles come from the me_space_tab string array. setupTabs runs for every view
 * creation. It rebuilds both child fragments, builds the navigator and its adapter, binds
 * indicator and pager, and selects currentTab. selectTab records the tab and moves the pager only
 * when a view exists, so a tab picked earlier is applied later by setupTabs. MyShapePagerTitleView
 * bolds the selected title and adds 20 dp edge margins to the first and last titles.
 */
package com.huawei.android.klt.me.space.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.databinding.WorkVisitorLayoutBinding;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 作品和访客
 */
public class WorkVisitorFragment extends BaseFragment {

    public WorkVisitorLayoutBinding binding;

    /**
     * Refilled by setupTabs on each view creation; index 0 holds the works page and index 1 the
     * visitors page.
     */
    public final List<Fragment> fragments = new ArrayList<>();

    /**
     * selectTab keeps this at 0 or 1, and setupTabs applies it to the pager.
     */
    public int currentTab = 0;

    public static WorkVisitorFragment newInstance() {
        return new WorkVisitorFragment();
    }

    public void selectTab(int index) {
        // Any index other than 0 is stored as tab 1; for example, selectTab(3) stores 1.
        if (index == 0) {
            currentTab = 0;
        } else {
            currentTab = 1;
        }
        // Without a view, only currentTab changes, and setupTabs applies it once the view is
        // created.
        if (binding != null) {
            binding.viewPager.setCurrentItem(index);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WorkVisitorLayoutBinding.inflate(inflater);
        // Runs before the root is returned, so the pager and the indicator are ready when the view
        // is attached.
        setupTabs();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void setupTabs() {
        // Cleared first because the list outlives the view and setupTabs runs again for each new
        // view.
        fragments.clear();
        // Both child fragments show the logged-in user, whose id is read at the moment setupTabs
        // runs.
        MeSpaceAllWorksFragment worksFragment = new MeSpaceAllWorksFragment(false, LoginManager.getInstance().getUserId(), false);
        worksFragment.setNeedRefresh(true);
        fragments.add(worksFragment);
        fragments.add(MeSpaceVisitorListFragment.newInstance(false, LoginManager.getInstance().getUserId()));

        // The tab count comes from this array and is independent of fragments.size().
        String[] titles = getResources().getStringArray(R.array.me_space_tab);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setBackgroundColor(Color.TRANSPARENT);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Paddings, radius, shadow offset and blur are converted from dp to pixels with
                // this fragment's context.
                ShapePagerIndicator indicator = new ShapePagerIndicator(context);
                indicator.setHorizontalPadding(DisplayUtils.dp2pxWithContext(getContext(), 20));
                indicator.setVerticalPadding(DisplayUtils.dp2pxWithContext(getContext(), 9));
                indicator.setRoundRadius(DisplayUtils.dp2pxWithContext(getContext(), 20));
                indicator.setFillColor(Color.parseColor("#66FFFFFF"));
                indicator.setShadowColor(Color.parseColor("#1A000000"));
                indicator.setShadowOffsetX(0);
                indicator.setShadowOffsetY(DisplayUtils.dp2pxWithContext(getContext(), 8));
                indicator.setShadowBlur(DisplayUtils.dp2pxWithContext(getContext(), 15));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyShapePagerTitleView commonPagerTitleView = new MyShapePagerTitleView(context);
                commonPagerTitleView.setText(titles[index]);
                commonPagerTitleView.setNormalColor(Color.parseColor("#FF666666"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#FF333333"));
                commonPagerTitleView.setPadding(
                    DisplayUtils.dp2pxWithContext(getContext(), 20),
                    DisplayUtils.dp2pxWithContext(getContext(), 9),
                    DisplayUtils.dp2pxWithContext(getContext(), 20),
                    DisplayUtils.dp2pxWithContext(getContext(), 9));
                // Tapping a title moves the pager, and the indicator follows through the
                // ViewPagerHelper binding.
                commonPagerTitleView
                    .setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }
        });

        // Uses the child fragment manager, so the pages belong to this fragment.
        MeISpacePageFragmentAdapter fragmentAdapter =
            new MeISpacePageFragmentAdapter(getChildFragmentManager(), fragments);
        binding.viewPager.setAdapter(fragmentAdapter);
        // With two pages the limit is 1, so both pages stay created while either one is shown.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.tabIndicator.setNavigator(commonNavigator);
        // Connects pager scrolling and page changes to the tab bar.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager);
        // Restores the tab chosen through selectTab, including after the view is recreated.
        binding.viewPager.setCurrentItem(currentTab);
    }

    /**
     * A title view that bolds its text while selected and adds margins to the outermost titles.
     */
    public static class MyShapePagerTitleView extends ShapePagerTitleView {

        public MyShapePagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            super.onDeselected(index, totalCount);
            getPaint().setFakeBoldText(false);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            super.onSelected(index, totalCount);
            getPaint().setFakeBoldText(true);
            // The cast assumes the title's parent lays it out with LinearLayout.LayoutParams. The
            // 20 dp start margin is added only while the left margin is under 10 pixels, so it
            // takes effect on the first selection of tab 0.
            if (index == 0 && getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                if (params.leftMargin < 10) {
                    // The two gravity flags occupy distinct bits, so adding them gives the same
                    // value as OR-ing them.
                    params.gravity = Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL;
                    params.setMarginStart(DisplayUtils.dp2pxWithContext(getContext(), 20));
                    setLayoutParams(params);
                }
            }
            // The last title's end margin is set to 20 dp on every selection; with two tabs, that
            // title is index 1.
            if (index == totalCount - 1 && getLayoutParams() != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
                params.gravity = Gravity.CENTER_HORIZONTAL + Gravity.CENTER_VERTICAL;
                params.setMarginEnd(DisplayUtils.dp2pxWithContext(getContext(), 20));
                setLayoutParams(params);
            }
        }
    }
}
