/*
 * Hosts the study area as a strip of tab titles over a ViewPager with one StudyTabPageFragment
 * page per entry in the center_tab string array. onViewCreated calls setupTabs, which creates the
 * pager adapter and the title navigator and then adds a page-change listener. After that it jumps
 * to the tab index stored by newInstance. Title clicks, swipes and switchToPage all update the
 * adapter's currentPosition, and reloadCurrentFragment reads that value to refresh the visible
 * page. The binding must already exist when setupTabs runs, so onCreateView has to come before
 * onViewCreated.
 */
package com.huawei.android.klt.center.entry;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterMyStudyFragmentBinding;
import com.huawei.android.klt.center.entry.fragment.StudyTabPageFragment;
import com.huawei.android.klt.center.widget.ShapeMediumBoldTextView;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapePagerIndicator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class MyStudyFragment extends BaseMvvmFragment {

    /**
     * Assigned in onCreateView and null before then, so every method that touches the pager or tab
     * strip must run after the view exists.
     */
    public CenterMyStudyFragmentBinding binding;
    /**
     * Assigned only by setupTabs and null until then, which is why reloadCurrentFragment checks
     * it.
     */
    public StudyPageFragmentAdapter pageAdapter;

    /**
     * Left empty because this fragment keeps its state in the binding and the pager adapter, not
     * in a view model.
     */
    @Override
    public void initViewModel() {

    }

    /**
     * One tabs array drives both the adapter's page count and the navigator's title count, so
     * title index i always matches page index i.
     */
    public final void setupTabs() {
        final String[] tabs = getResources().getStringArray(R.array.center_tab);
        pageAdapter = new StudyPageFragmentAdapter(this, tabs);
        binding.viewPager.setAdapter(pageAdapter);
        // A limit of tabs.length - 1 keeps every page alive once it has been created. With five
        // tabs the pager holds four off-screen pages besides the visible one, so switching tabs
        // does not tear pages down.
        binding.viewPager.setOffscreenPageLimit(tabs.length - 1);
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                ShapePagerIndicator indicator = new ShapePagerIndicator(context);
                // Padding is given in dp and converted to pixels for this device: 16 horizontally
                // and 9 vertically around the selected title.
                indicator.setHorizontalPadding(
                    DisplayUtils.dp2pxWithContext(MyStudyFragment.this.getContext(), 16));
                indicator.setVerticalPadding(
                    DisplayUtils.dp2pxWithContext(MyStudyFragment.this.getContext(), 9));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The selected title grows to size 20 and deselected titles return to 16. The
                // super calls keep whatever the base view does when selection changes.
                ShapeMediumBoldTextView titleView = new ShapeMediumBoldTextView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        setTextSize(16);
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTextSize(20);
                    }
                };
                titleView.setText(tabs[index]);
                titleView.setNormalColor(Color.parseColor("#99000000"));
                titleView.setSelectedColor(Color.parseColor("#E6000000"));
                titleView.setGravity(Gravity.BOTTOM);
                // Each title captures its own index, so a click both moves to that page and
                // reports that tab's analytics event.
                titleView.setOnClickListener(view -> onTabClick(index, tabs, view));
                return titleView;
            }

            private void onTabClick(int index, String[] tabs, View view) {
                // Passing true lets selectTab scroll the pager, which it does only when the
                // clicked tab is not already the current page.
                selectTab(index, true);
                reportTabClick(tabs[index], view);
            }
        });
        binding.tabLayout.setNavigator(navigator);
        // Forwards pager scroll and selection events to the tab strip so the indicator follows
        // swipes as well as clicks.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
        // Added after the bind so that a swipe also updates currentPosition and refreshes the
        // newly shown page.
        addPageChangeListener();
    }

    /**
     * Finds the analytics event by comparing the tab title with the localized tab strings. An
     * empty title returns early, and a title that matches none of them records nothing.
     */
    private void reportTabClick(String tabName, View view) {
        if (TextUtils.isEmpty(tabName)) {
            return;
        }
        if (tabName.equals(getString(R.string.center_tab_course))) {
            Tracker.getInstance().trackClick("051203", view);
        } else if (tabName.equals(getString(R.string.center_tab_class))) {
            Tracker.getInstance().trackClick("051223", view);
        } else if (tabName.equals(getString(R.string.center_tab_exam))) {
            Tracker.getInstance().trackClick("051204", view);
        } else if (tabName.equals(getString(R.string.center_study_task))) {
            Tracker.getInstance().trackClick("05120701", view);
        } else if (tabName.equals(getString(R.string.center_tab_live))) {
            Tracker.getInstance().trackClick("051213", view);
        } else if (tabName.equals(getString(com.huawei.android.klt.widget.R.string.center_tab_operation))) {
            Tracker.getInstance().trackClick("05120703", view);
        }
    }

    /**
     * 设置当前显示的 tab
     *
     * @param viewPagerScroll 是否滚动 viewpager
     */
    public final void selectTab(int index, boolean viewPagerScroll) {
        // Read before anything changes, so the scroll branch can tell whether the pager already
        // shows the requested page.
        int currentItem = binding.viewPager.getCurrentItem();
        // Ignores the call when no page fragments exist yet or the index is past the last one
        // created. For example, with 3 fragments, index 3 returns here.
        if (pageAdapter.getFragments().isEmpty() || pageAdapter.getFragments().size() <= index) {
            return;
        }
        // Set before any refresh so that getCurrentFragment already points at the new tab.
        pageAdapter.setCurrentPosition(index);
        // The false path comes from the page-change listener after the pager has already moved, so
        // it only syncs the tab strip and refreshes the page. The true path moves the pager itself
        // and does nothing when the index is already current.
        if (!viewPagerScroll) {
            binding.tabLayout.onPageSelected(index);
            StudyTabPageFragment currentFragment =
                (StudyTabPageFragment) pageAdapter.getFragments().get(index);
            currentFragment.refreshAllPages();
        } else if (currentItem != index) {
            binding.viewPager.setCurrentItem(index);
            binding.tabLayout.onPageSelected(index);
            StudyTabPageFragment currentFragment =
                (StudyTabPageFragment) pageAdapter.getFragments().get(index);
            currentFragment.refreshAllPages();
        }
    }

    /**
     * Refreshes the page at the adapter's currentPosition. It returns quietly before setupTabs has
     * run or when no fragment exists for that position.
     */
    public void reloadCurrentFragment() {
        if (pageAdapter == null) {
            return;
        }

        StudyTabPageFragment fragment = pageAdapter.getCurrentFragment();
        if (fragment == null) {
            return;
        }

        fragment.refreshAllPages();
    }

    public final void addPageChangeListener() {
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every swipe goes through selectTab with false, so the pager is not asked to move
                // to a page it has just settled on.
                selectTab(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void switchToPage(int index) {
        LogTool.log("MyStudyFragment", "switchToPage" + index);
        // Valid indices run from 0 to count minus 1. With four tabs, -1 and 4 are both ignored.
        if (index < 0 || index >= pageAdapter.getCount()) {
            return;
        }
        binding.viewPager.setCurrentItem(index);
        // Records the position after moving the pager so that reloadCurrentFragment targets this
        // tab.
        pageAdapter.setCurrentPosition(index);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = CenterMyStudyFragmentBinding.inflate(inflater);
        // Horizontal padding comes from the responsive breakpoint margin, so the content lines up
        // with the screen's layout margins.
        binding.getRoot()
            .setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx(), 0);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before switchToPage, which reads pageAdapter and its count.
        setupTabs();
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 when the key is missing, so an instance created without an index
            // opens the first tab.
            switchToPage(arguments.getInt("tab_index"));
        }
    }

    /**
     * Only the first value is used. newInstance() stores no key, but an empty bundle is still set,
     * so on this path the arguments are never null.
     */
    public static MyStudyFragment newInstance(int... tabIndex) {
        MyStudyFragment myStudyFragment = new MyStudyFragment();
        Bundle args = new Bundle();
        if (tabIndex != null && tabIndex.length != 0) {
            args.putInt("tab_index", tabIndex[0]);
        }
        myStudyFragment.setArguments(args);
        return myStudyFragment;
    }

    /**
     * Supplies the tab pages and keeps the fragments it creates in a list, plus the position that
     * reloadCurrentFragment refreshes.
     */
    public static class StudyPageFragmentAdapter extends FragmentStatePagerAdapter {

        /**
         * Filled by getItem. getFragments returns this same list, which selectTab indexes and
         * casts to StudyTabPageFragment.
         */
        public final ArrayList fragments = new ArrayList<>();

        public final String[] tabTitles;
        public int currentPosition;

        public StudyPageFragmentAdapter(Fragment fragment, String[] tabTitles) {
            // Uses the host's child fragment manager, so the pages belong to MyStudyFragment and
            // not to its activity.
            super(fragment.getChildFragmentManager());
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            // Null titles count as zero pages.
            if (tabTitles == null) {
                return 0;
            }
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a StudyTabPageFragment for every tab, each given its own index and the
            // current currentPosition, and appends them to fragments. It then returns the entry at
            // position.
            for (int i = 0; i < tabTitles.length; i++) {
                StudyTabPageFragment studyTabPageFragment =
                    StudyTabPageFragment.newInstance(i, currentPosition);
                fragments.add(studyTabPageFragment);
            }
            return (Fragment) fragments.get(position);
        }

        public List getFragments() {
            return fragments;
        }

        public void setCurrentPosition(int position) {
            this.currentPosition = position;
        }

        public StudyTabPageFragment getCurrentFragment() {
            // Returns null when no fragment has been stored for currentPosition yet. For example,
            // position 2 with two entries gives null.
            if (currentPosition < fragments.size()) {
                return (StudyTabPageFragment) fragments.get(currentPosition);
            }
            return null;

        }
    }
}
