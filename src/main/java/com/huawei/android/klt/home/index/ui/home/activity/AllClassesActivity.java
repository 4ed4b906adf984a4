/*
 * Shows a titled screen of class tabs, with one tab per entry in a string array. Each tab page is
 * an AllClassesFragment built from the card details in the launching intent, and a CommonNavigator
 * indicator above the ViewPager2 stays in step with the pager. Page changes go through the pager
 * callback, which moves the indicator and sends a click-tracking event for the chosen tab. Count
 * updates arrive on the EventBus, which is registered in initView and unregistered in onDestroy,
 * and each one rewrites one tab's title and count text. onCreate binds the views first, then reads
 * the extras, then builds the pager, because initTitleBar reads cardInfo.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.huawei.android.klt.home.data.bean.RequestManualUpdateBean;
import com.huawei.android.klt.home.data.bean.SearchBean;
import com.huawei.android.klt.home.databinding.ActivityAllLiveBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.ui.home.fragment.AllClassesFragment;
import com.huawei.android.klt.home.index.ui.home.widget.ShapePagerTitleLayout;
import com.huawei.android.klt.home.index.utils.SpecificationUtil;
import com.huawei.android.klt.sdk.Tracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllClassesActivity extends BaseMvvmActivity {
    public ActivityAllLiveBinding classesBinding;
    public HomeCommonTitleBarBinding titleBarBinding;

    public CommonNavigator navigator;
    public AllClassesPageFragmentAdapter pageAdapter;
    /**
     * Tab labels shared by reference with the pager adapter and the navigator adapter, so count
     * events that rewrite an entry reach both; its size is the page count.
     */
    public List<String> tabTitles = new ArrayList<>();

    /**
     * Built in readIntentExtras from the extras pageId, cardId, cardName, updateType and orderBy,
     * and handed as the same object to every tab fragment.
     */
    public RequestManualUpdateBean cardInfo;
    public String[] tabNames;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        classesBinding = ActivityAllLiveBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(classesBinding.titleBar.getCenterCustomView());
        setContentView(classesBinding.getRoot());
        // Must run before initViewPager, because the title text and the pager adapter both use
        // cardInfo.
        readIntentExtras();
        initViewPager();
    }

    public final void readIntentExtras() {
        cardInfo = new RequestManualUpdateBean();
        cardInfo.pageDetailsUuid = getIntent().getStringExtra("pageId");
        cardInfo.cardId = getIntent().getStringExtra("cardId");
        cardInfo.cardName = getIntent().getStringExtra("cardName");
        cardInfo.updateType = getIntent().getStringExtra("updateType");
        cardInfo.orderBy = getIntent().getStringExtra("orderBy");
    }

    private void initViewPager() {
        initTitleBar();
        tabNames = getResources().getStringArray(R.array.all_classes_tab);
        tabTitles.addAll(Arrays.asList(tabNames));
        pageAdapter = new AllClassesPageFragmentAdapter(this, tabTitles, cardInfo);
        classesBinding.viewPager.setAdapter(pageAdapter);
        // The limit is one less than the tab count, so with four tabs a limit of three lets every
        // page be laid out whichever one is current.
        classesBinding.viewPager.setOffscreenPageLimit(tabTitles.size() - 1);
        classesBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Swipes reach the indicator only through this callback; notifyDataSetChanged
                // redraws its titles.
                navigator.onPageSelected(position);
                navigator.notifyDataSetChanged();
                onTabClicked(classesBinding.viewPager, position);
            }
        });
        // The navigator is built after the pager adapter is set because its adapter reads
        // tabTitles and the pager.
        initNavigator();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010418Page.first, getClass().getSimpleName());
    }

    @Override
    public void initView() {
        EventBusHelper.registerIfNeeded(this);
    }

    public final void initNavigator() {
        navigator = new CommonNavigator(this);
        navigator.setBackgroundColor(Color.TRANSPARENT);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(SpecificationUtil.createNavigatorAdapter(tabTitles, navigator, classesBinding.viewPager));
        classesBinding.tabLayout.setNavigator(navigator);
        // Selects the first tab on both the indicator and the pager so they start in the same
        // state.
        navigator.onPageSelected(0);
        navigator.notifyDataSetChanged();
        classesBinding.viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        // Only events with this action are handled; data must be a SearchBean whose resultCode
        // serves both as the tab index and as the selector of which count to show.
        if ("update_all_classes_title".equals(busData.action)) {
            SearchBean searchBean = (SearchBean) busData.data;
            int count = 0;
            // Example: resultCode 2 reads data.publishing, and with a count of 5 the title "X"
            // becomes "X##(5)" and its title view shows "(5)"; a code without a case keeps count
            // at 0.
            switch (searchBean.resultCode) {
                case 0:
                    count = searchBean.data.all;
                    break;
                case 1:
                    count = searchBean.data.published;
                    break;
                case 2:
                    count = searchBean.data.publishing;
                    break;
                case 3:
                    count = searchBean.data.finished;
                    break;
                default:
                    break;
            }
            // The "##" separator joins the label and the count inside the stored title, appended
            // to whatever the entry holds at that moment.
            tabTitles.set(searchBean.resultCode, tabTitles.get(searchBean.resultCode) + "##" + "(" + count + ")");
            ((ShapePagerTitleLayout) navigator.getAdapter().getTitleView(this, searchBean.resultCode))
                .setCountText("(" + count + ")");
            navigator.notifyDataSetChanged();
        }
    }

    public final void initTitleBar() {
        // When the title bar's second child is a RelativeLayout, its height is switched to
        // wrap-content.
        if (classesBinding.titleBar.getChildCount() >= 2
            && classesBinding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) classesBinding.titleBar.getChildAt(1)).getLayoutParams().height =
                RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // The center custom view, which titleBarBinding is bound to, is stretched across the bar
        // with no side margins and centered vertically.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) classesBinding.titleBar.getCenterCustomView().getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Uses the default class title string only when cardInfo is null; otherwise shows cardName
        // as passed in the intent, which may be null.
        titleBarBinding.titleText.setText(cardInfo == null
            ? getResources().getString(R.string.home_page_title_class) : cardInfo.cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    public final void onBackClick(View view) {
        finish();
    }

    /**
     * Creates one AllClassesFragment per title from its position and the shared update bean; the
     * page count follows the titles list and is 0 when the list is null.
     */
    public static class AllClassesPageFragmentAdapter extends FragmentStateAdapter {
        public List<String> titles;
        public RequestManualUpdateBean updateBean;

        public AllClassesPageFragmentAdapter(@NonNull FragmentActivity fragmentActivity, List<String> list,
            RequestManualUpdateBean updateBean) {
            super(fragmentActivity);
            this.titles = list;
            this.updateBean = updateBean;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return AllClassesFragment.newInstance(position, updateBean);
        }

        @Override
        public int getItemCount() {
            return titles == null ? 0 : titles.size();
        }
    }

    /**
     * Maps tab positions 0 to 3 onto four click-tracking codes; any other position reuses the code
     * for position 0.
     */
    public final void onTabClicked(View view, int position) {
        String id;
        if (position == 0) {
            id = BuildConfig.trackCode01041801.first;
        } else if (position == 1) {
            id = BuildConfig.trackCode01041802.first;
        } else if (position == 2) {
            id = BuildConfig.trackCode01041803.first;
        } else if (position == 3) {
            id = BuildConfig.trackCode01041804.first;
        } else {
            id = BuildConfig.trackCode01041801.first;
        }
        Tracker.getInstance().trackClick(id, view);
    }
}
