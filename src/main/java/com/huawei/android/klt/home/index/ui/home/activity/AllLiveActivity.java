/*
 * Shows live-course tabs in a ViewPager2 with a CommonNavigator tab strip above it. Each page is a
 * BoutiqueLiveAllFragment built from the plate details and plate status passed in the launching
 * intent. onCreate inflates the layout, records a page view and runs initPager. initPager reads
 * the intent extras, fills tabList from a string array, and hands that same list to the page
 * adapter and the navigator adapter factory. Page swipes move the navigator highlight and log a
 * click code per tab, while EventBus events with the update_all_live_title action rewrite one
 * tab's label and count from a BoutiqueLiveBean.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.databinding.ActivityAllLiveBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter.PlateStatus;
import com.huawei.android.klt.home.index.ui.home.fragment.BoutiqueLiveAllFragment;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleLayout;
import com.huawei.android.klt.home.index.utils.SpecificationUtil;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 播课列表页
 */
public class AllLiveActivity extends BaseMvvmActivity {
    /**
     * Created in setupNavigator at the end of initPager; the page-change callback and the event
     * handler both dereference it, so they depend on that having run.
     */
    public CommonNavigator navigator;
    public HomeCommonTitleBarBinding titleBarBinding;
    public ActivityAllLiveBinding binding;
    /**
     * Tab labels, passed to pageAdapter as its tabs list and to the navigator adapter factory; the
     * event handler edits entries in place with set, so the list size, and with it the page count,
     * stays the same.
     */
    public List<String> tabList = new ArrayList();
    public HomePageBean.DataBean.PageDetailsBean pageDetails;
    public String[] tabTitles;
    public AllLivePageFragmentAdapter pageAdapter;
    /**
     * Tab to open first, from the init_position extra, defaulting to 0.
     */
    public int initPosition = 0;
    public PlateStatus plateStatus;

    /**
     * The registration here is paired with the unregister in onDestroy.
     */
    @Override
    public void initView() {
        // Register the EventBus to receive the update information of broadcast live broadcast
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllLiveBinding.inflate(LayoutInflater.from(this));
        // Binds the shared title bar layout to the title bar's center custom view so setupTitleBar
        // can reach its text and back button; it reads binding, so it must follow the inflate.
        titleBarBinding = HomeCommonTitleBarBinding.bind(binding.titleBar.getCenterCustomView());
        setContentView(binding.getRoot());

        // 统计页面浏览
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010424Page.first,
                this.getClass().getSimpleName());
        initPager();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    private void initPager() {
        setupTitleBar();
        pageDetails = (PageDetailsBean) getIntent().getSerializableExtra(
                "plateItem");
        plateStatus = (PlateStatus) getIntent().getSerializableExtra(
                "plateStatus");
        initPosition = getIntent().getIntExtra("init_position", 0);
        tabTitles = getResources().getStringArray(R.array.all_live_tab);
        tabList.addAll(Arrays.asList(tabTitles));
        pageAdapter = new AllLivePageFragmentAdapter(this, tabList, pageDetails, plateStatus);
        binding.viewPager.setAdapter(pageAdapter);
        // Sets the offscreen limit to one less than the tab count: with three tabs the limit is 2,
        // so from any tab the other two stay within range once created.
        binding.viewPager.setOffscreenPageLimit(tabList.size() - 1);
        // Jumps without animation before the callback below is registered, so this first jump does
        // not reach the callback while navigator is still null.
        binding.viewPager.setCurrentItem(initPosition, false);
        // On each selected page the navigator highlight follows the swipe, its titles are redrawn,
        // and a tracking click is logged for that position.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                navigator.onPageSelected(position);
                navigator.notifyDataSetChanged();
                trackTab(AllLiveActivity.this, binding.viewPager, position);
            }
        });
        setupNavigator();
    }

    /**
     * 设置标题
     */
    private void setupTitleBar() {
        // Only when a second child exists and is a RelativeLayout is its height changed to wrap
        // content; other title bar layouts are left as they are.
        if (binding.titleBar.getChildCount() >= 2 && binding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            binding.titleBar.getChildAt(1).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The cast requires the center view to carry RelativeLayout params; the view is then
        // stretched to full width, wraps its height and is centred vertically with no side
        // margins.
        RelativeLayout.LayoutParams textClockLp = (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        textClockLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        textClockLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        textClockLp.setMarginStart(0);
        textClockLp.setMarginEnd(0);
        textClockLp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleBarBinding.titleText.setText(getString(R.string.home_page_title_live));
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClicked);
    }

    /**
     * 返回点击事件
     *
     * @param view 点击的view
     */
    private void onBackClicked(View view) {
        finish();
    }

    /**
     * 初始化导航栏
     */
    private void setupNavigator() {
        navigator = new CommonNavigator(this);
        // 使添加多个item时仍然能够显示当前页面左右的item
        navigator.setScrollPivotX(0.35f);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        // The tab title views come from SpecificationUtil, built from tabList and tied to the same
        // ViewPager.
        navigator.setAdapter(SpecificationUtil.createNavigatorAdapter(tabList, navigator, binding.viewPager));
        binding.tabLayout.setNavigator(navigator);
        // Marks the starting tab on the navigator directly, because the page-change callback was
        // not registered for the earlier jump; setCurrentItem then repeats the move with the
        // default scroll.
        navigator.onPageSelected(initPosition);
        navigator.notifyDataSetChanged();
        binding.viewPager.setCurrentItem(initPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Update the number of live broadcasts on the navigation bar
        if ("update_all_live_title".equals(eventBusData.action)) {
            // The bean's resultCode doubles as the tab index and picks the count: 0 adds ongoing
            // and not-started counts, 1 takes ongoing, 2 takes not-started, and any other code
            // leaves 0. Example: resultCode 0 with 2 ongoing and 5 not started gives 7.
            BoutiqueLiveBean boutiqueLiveBean = (BoutiqueLiveBean) eventBusData.data;
            int count = 0;
            switch (boutiqueLiveBean.resultCode) {
                // All
                case 0:
                    count = boutiqueLiveBean.data.ongoingCount + boutiqueLiveBean.data.notStartCount;
                    break;
                // ongoing
                case 1:
                    count = boutiqueLiveBean.data.ongoingCount;
                    break;
                // nostart
                case 2:
                    count = boutiqueLiveBean.data.notStartCount;
                    break;
                default:
                    break;
            }
            // Update Count
            tabList.set(boutiqueLiveBean.resultCode,
                    tabList.get(boutiqueLiveBean.resultCode) + "##(" + count + ")");
            // After the label gets the "##(" + count + ")" suffix, the title view at the same
            // index is taken from the navigator adapter, cast to ShapePagerTitleLayout, and given
            // the count text, e.g. "(7)".
            ShapePagerTitleLayout titleLayout = (ShapePagerTitleLayout)
                    navigator.getAdapter().getTitleView(this, boutiqueLiveBean.resultCode);
            titleLayout.setCountText("(" + count + ")");
            navigator.notifyDataSetChanged();
        }
    }


    /**
     * 播课列表页的 ViewPager适配器
     */
    public static class AllLivePageFragmentAdapter extends FragmentStateAdapter {
        /**
         * Same list object as the activity's tabList, so its size sets the page count.
         */
        public List<String> tabs;
        public PageDetailsBean pageDetails;
        public PlateStatus plateStatus;

        public AllLivePageFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<String> items, PageDetailsBean pageDetails, PlateStatus plateStatus) {
            super(fragmentActivity);
            this.tabs = items;
            this.pageDetails = pageDetails;
            this.plateStatus = plateStatus;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Every page gets the same plate details and status, differing only by position.
            return BoutiqueLiveAllFragment.newInstance(position, pageDetails, plateStatus);
        }

        @Override
        public int getItemCount() {
            // A null list yields no pages.
            return tabs == null ? 0 : tabs.size();
        }
    }

    /**
     * 日志埋点
     */
    private void trackClick(View view, int position) {
        String trackCode;
        // Positions 0, 1 and 2 each have their own code; any other position, such as 3, falls to
        // trackCode01042405.
        if (position == 0) {
            trackCode = BuildConfig.trackCode01042401.first;
        } else if (position == 1) {
            trackCode = BuildConfig.trackCode01042402.first;
        } else if (position == 2) {
            trackCode = BuildConfig.trackCode01042403.first;
        } else {
            trackCode = BuildConfig.trackCode01042405.first;
        }
        Tracker.getInstance().trackClick(trackCode, view);
    }

    /**
     * ViewPager页面切换埋点
     *
     * @param context  当前Activity
     * @param view     pageView
     * @param position Current position
     */
    public static void trackTab(AllLiveActivity context, View view, int position) {
        // Static entry used from the anonymous page callback; it passes the ViewPager as the
        // tracked view to the instance method trackClick.
        context.trackClick(view, position);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the base handling, KltPermissionsPopHelper.dismissPopup is called for every
        // permission result, whatever was granted.
        KltPermissionsPopHelper.dismissPopup();
    }
}
