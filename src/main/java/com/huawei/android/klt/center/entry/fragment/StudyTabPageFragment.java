/*
 * Hosts one study category (pageType) as a row of sub-tabs above a ViewPager, with one
 * StudyTabListFragment per sub-tab. onCreateView reads the arguments, picks the title array for
 * the category in initTabTitles, then initViewPager builds the pager adapter and the indicator and
 * binds them together. A tap on an indicator tab moves the pager, refreshes that list and logs an
 * event keyed by the tab's title. Child lists push their totals into a CenterTabCountViewModel
 * scoped to this fragment, and onTabCountUpdated appends each total to the matching tab title.
 */
package com.huawei.android.klt.center.entry.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterFragmentClassPageBinding;
import com.huawei.android.klt.center.entry.adapter.CenterStudyNavigatorAdapter;
import com.huawei.android.klt.center.entry.viewmodel.CenterTabCountViewModel;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.sdk.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class StudyTabPageFragment extends BaseMvvmFragment {

    public CenterFragmentClassPageBinding binding;
    public PageAdapter pageAdapter;
    /**
     * Sub-tab titles for pageType, one per page; stays null when pageType has no case in
     * initTabTitles.
     */
    public String[] tabTitles;
    public int pageType;
    /**
     * Category currently on screen, passed unchanged to each child so only lists of that category
     * load when they are created.
     */
    public int currentPageType;
    public CenterStudyNavigatorAdapter navigatorAdapter;

    /**
     * Category values 0 to 5 each pick a string array; any other value leaves tabTitles null, so
     * initViewPager attaches nothing.
     */
    public final void initTabTitles() {
        switch (pageType) {
            case 0:
                // Course tab
                tabTitles = getResources().getStringArray(R.array.center_tab_course);
                break;
            case 1:
                // Exam tab
                tabTitles = getResources().getStringArray(R.array.center_exam_list);
                break;
            case 5:
                // Operation tab
                tabTitles = getResources().getStringArray(R.array.center_tab_operation);
                break;
            case 3:
                // Live class tab
                tabTitles = getResources().getStringArray(R.array.center_tab_live_class);
                break;
            case 2:
                // Learning map tab
                tabTitles = getResources().getStringArray(R.array.center_learning_map_list);
                break;
            case 4:
                tabTitles = getResources().getStringArray(R.array.center_class_list);
                break;
            default:
                break;
        }
    }

    public final void initViewPager() {
        // The adapter is built before the empty check, so pageAdapter is non-null afterwards even
        // when no pages are shown, and refreshAllPages then just finds an empty list.
        pageAdapter = new PageAdapter(this, tabTitles, pageType, currentPageType);
        if (tabTitles == null || tabTitles.length <= 0) {
            return;
        }
        // Navigator
        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        navigatorAdapter = new CenterStudyNavigatorAdapter(getContext(), Arrays.asList(tabTitles),
            (view, index) -> onTabClick(view, index));
        navigator.setAdapter(navigatorAdapter);
        binding.tabLayout.setNavigator(navigator);

        // 联动
        binding.viewPager.setAdapter(pageAdapter);
        binding.viewPager.setCurrentItem(0);
        // A limit of one less than the page count keeps every list page alive once created, so the
        // adapter's fragment list can hold all sub-tabs. Example: 4 titles give a limit of 3.
        binding.viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        // Binding makes swipes on the pager update the indicator; taps go the other way through
        // onTabClick.
        ViewPagerHelper.bind(binding.tabLayout, binding.viewPager);
    }

    /**
     * Passes the plain title from tabTitles, not the label with a count appended, so the title
     * comparisons in the tracking helpers still match after counts arrive.
     */
    public final void onTabClick(View view, int index) {
        selectTab(index);
        trackTabClick(tabTitles[index], view);
    }

    /**
     * Acts only when the target child exists in the adapter's list and differs from the current
     * page. The list is in the order getItem created fragments, and index is used directly as a
     * position in it. The indicator is told of the selection and the target list refreshed.
     * Example: current page 0, tap on 2 with 4 fragments created moves to page 2 and refreshes the
     * third fragment.
     */
    private void selectTab(int index) {
        int currentIndex = binding.viewPager.getCurrentItem();
        if (!pageAdapter.getFragments().isEmpty() && pageAdapter.getFragments().size() > index
            && currentIndex != index) {
            binding.viewPager.setCurrentItem(index);
            binding.tabLayout.onPageSelected(index);
            ((StudyTabListFragment) pageAdapter.getFragments().get(index)).refresh();
        }
    }

    @Override
    public void initViewModel() {
        // 更改tab上的数值
        CenterTabCountViewModel countViewModel = new ViewModelProvider(this, new KltViewModelFactory())
            .get(CenterTabCountViewModel.class);
        countViewModel.getCountData().observe(this, this::onTabCountUpdated);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        binding = CenterFragmentClassPageBinding.inflate(inflater);

        // 获取数据
        Bundle bundle = getArguments();
        // Arguments must be read before initTabTitles because the title array depends on pageType.
        if (bundle != null) {
            pageType = bundle.getInt("page_type", 0);
            currentPageType = bundle.getInt("page_type_current", 0);
        }
        // 设置TabTitle
        initTabTitles();
        // 设置ViewPager
        initViewPager();

        return binding.getRoot();
    }

    public static StudyTabPageFragment newInstance(int pageType, int currentPageType) {
        StudyTabPageFragment fragment = new StudyTabPageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_type_current", currentPageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the list fragment for each position and records every fragment it creates in
     * fragments, in creation order, which selectTab and refreshAllPages then walk. It works on the
     * parent's child fragment manager, so the pages belong to the hosting fragment.
     */
    public static class PageAdapter extends FragmentStatePagerAdapter {
        public final String[] titles;
        public final List fragments = new ArrayList<>();
        public final int pageType;
        public final int currentPageType;

        public PageAdapter(Fragment parent, String[] tabTitles, int pageType, int currentPageType) {
            super(parent.getChildFragmentManager());
            this.titles = tabTitles;
            this.pageType = pageType;
            this.currentPageType = currentPageType;
        }

        public List getFragments() {
            return fragments;
        }

        @Override
        public int getCount() {
            // titles must be non-null once the adapter is attached; initViewPager attaches it only
            // when titles exist.
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // position becomes the child's pageIndex, which is also the tab index its totals are
            // reported under; each call appends the new fragment to the list.
            StudyTabListFragment fragment = StudyTabListFragment.newInstance(pageType, position, currentPageType);
            fragments.add(fragment);
            return fragment;
        }
    }

    /**
     * Reloads every list created so far; does nothing before initViewPager has run.
     */
    public void refreshAllPages() {
        if (pageAdapter == null) {
            return;
        }
        for (int i = 0; i < pageAdapter.getFragments().size(); i++) {
            ((StudyTabListFragment) pageAdapter.getFragments().get(i)).refresh();
        }
    }

    /**
     * getFinished carries the tab index here and getTotal the count. The label is rebuilt from the
     * plain title each time, so counts never pile up. Example: index 1, title "Done", total 7
     * gives "Done 7". Indexes at or above the indicator's count are ignored.
     */
    public final void onTabCountUpdated(CenterTabCountViewModel.CountData countData) {
        int index = countData.getFinished();
        int total = countData.getTotal();
        if (navigatorAdapter != null && index < navigatorAdapter.getCount()) {
            String title = tabTitles[index] + " " + total;
            navigatorAdapter.setTabTitle(title, index);
        }
    }

    /**
     * Dispatches by category; each helper compares the title with resource strings and logs the
     * matching event id, so a title with no match logs nothing.
     */
    private void trackTabClick(String title, View view) {
        switch (pageType) {
            case 0:
                // Course tab, 课程
                trackCourseTab(title, view);
                break;
            case 1:
                // Exam tab, 考试
                trackExamTab(title, view);
                break;
            case 5:
                // Operation tab, 运营活动
                trackOperationTab(title, view);
                break;
            case 3:
                // Live class tab, 直播课
                trackLiveClassTab(title, view);
                break;
            case 2:
                // Learning map tab, 学习地图
                trackLearningMapTab(title, view);
                break;
            case 4:
                trackClassTab(title, view);
                break;
            default:
                break;
        }
    }

    /**
     * Four class-list titles are recognised: all, not started, in progress and ended.
     */
    public final void trackClassTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_tab_all), title)) {
            Tracker.getInstance().trackClick("051224", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_not_start), title)) {
            Tracker.getInstance().trackClick("051225", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_processing), title)) {
            Tracker.getInstance().trackClick("051226", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_ended), title)) {
            Tracker.getInstance().trackClick("051227", view);
        }
    }

    public final void trackCourseTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_tab_all), title)) {
            Tracker.getInstance().trackClick("051216", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_processing), title)) {
            Tracker.getInstance().trackClick("051217", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_finish), title)) {
            Tracker.getInstance().trackClick("051218", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_processed), title)) {
            Tracker.getInstance().trackClick("0512060101", view);
        }
    }

    public final void trackExamTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_tab_all), title)) {
            Tracker.getInstance().trackClick("051219", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_un_finish), title)) {
            Tracker.getInstance().trackClick("0512060201", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_failed), title)) {
            Tracker.getInstance().trackClick("051220", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_passed), title)) {
            Tracker.getInstance().trackClick("051221", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_has_appoint), title)) {
            Tracker.getInstance().trackClick("0512211", view);
        }
    }

    /**
     * Only the two live-class titles, booked and watched, are logged; the all-tab string is not
     * checked here.
     */
    public final void trackLiveClassTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_has_appoint), title)) {
            // 我的预约
            Tracker.getInstance().trackClick("051214", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_has_see), title)) {
            // 已看
            Tracker.getInstance().trackClick("051215", view);
        }
    }

    /**
     * Expired maps are logged separately from passed ones; titles outside these four log nothing.
     */
    public final void trackLearningMapTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_tab_all), title)) {
            Tracker.getInstance().trackClick("05120704", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_processing), title)) {
            Tracker.getInstance().trackClick("05120705", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_passed), title)) {
            Tracker.getInstance().trackClick("05120706", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_study_map_expire), title)) {
            Tracker.getInstance().trackClick("05120707", view);
        }
    }

    /**
     * Five operation titles are recognised, covering both finished and ended as separate ids.
     */
    public final void trackOperationTab(String title, View view) {
        if (TextUtils.equals(getResources().getString(R.string.center_tab_all), title)) {
            Tracker.getInstance().trackClick("05120708", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_not_start), title)) {
            Tracker.getInstance().trackClick("05120709", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_processing), title)) {
            Tracker.getInstance().trackClick("051207010", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_tab_finish), title)) {
            Tracker.getInstance().trackClick("051207011", view);
        } else if (TextUtils.equals(getResources().getString(R.string.center_ended), title)) {
            Tracker.getInstance().trackClick("051207012", view);
        }
    }
}
