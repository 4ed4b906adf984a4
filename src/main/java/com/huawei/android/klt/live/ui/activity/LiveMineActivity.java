/*
 * Hosts the user's own live sessions in four pager tabs (all, not started, ongoing, ended), each
 * labelled with a title and a count that LiveViewModel's countsLiveData updates. TabLayoutMediator
 * gives each tab a TextView, and a selection listener restyles the tabs and reports a statistics
 * id found by matching the tab text against the tab list. A menu button toggles a panel over a
 * dimming cover whose entries open LivePrepareActivity or LiveCreateActivity, and onResume hides
 * both again. The title bar closes the page or opens LiveSearchActivity.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.huawei.android.klt.core.utility.DisplayUtils;

import com.huawei.android.klt.live.R;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.live.adapter.LiveMinePageAdapter;
import com.huawei.android.klt.live.databinding.LiveActivityMineBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.ViewUtils;

/**
 * 我的直播
 */
public class LiveMineActivity extends BaseMvvmActivity {
    public LiveActivityMineBinding binding;

    public LiveMinePageAdapter pageAdapter;

    public LiveViewModel viewModel;

    /**
     * Resolved from the application context when the activity object is built. Index i is tab i
     * both in initTabs and in updateTabCounts, so the order must stay in step.
     */
    public String[] tabTitles = {
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_all),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_not_start),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_ongoing),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_ended)
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveActivityMineBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        initViews();
    }

    public final void initViews() {
        ViewUtils.clipRoundRect(binding.inMenu.getRoot(), DisplayUtils.dp2pxInt(43.5f));
        initTabs();
        initClickListeners();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(LiveViewModel.class);
        // Counts arriving here relabel every tab; observing with this activity stops updates once
        // it is destroyed.
        viewModel.countsLiveData.observe(this, this::updateTabCounts);
    }

    private void updateTabCounts(List<?> result) {
        // Loops over the tabs, so result must have at least as many entries as there are tabs.
        // Entry i is appended after a space to title i; for example, "All" and 5 give "All 5".
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            String title = "";
            if (i < tabTitles.length) {
                title = tabTitles[i];
            }
            title += " " + result.get(i);
            // Assumes the TextView custom view set in createTabView.
            TextView customView = (TextView) binding.tabLayout.getTabAt(i).getCustomView();
            customView.setText(title);
        }
    }

    public final void initTabs() {
        List<Pair<String, String>> tabList = new ArrayList<>();
        // Each pair holds the status key passed to the page adapter and the starting label with
        // count 0.
        tabList.add(new Pair<>("all", tabTitles[0] + " 0"));
        tabList.add(new Pair<>("notStart", tabTitles[1] + " 0"));
        tabList.add(new Pair<>("ongoing", tabTitles[2] + " 0"));
        tabList.add(new Pair<>("ended", tabTitles[3] + " 0"));

        // The same tabList feeds the adapter, createTabView and reportTabStatistics, so its order
        // defines the tabs.
        pageAdapter = new LiveMinePageAdapter(this, tabList, "mine");
        binding.viewPager.setAdapter(pageAdapter);
        // Attach tabs to ViewPager
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            createTabView(tabList, tab, position);
        }).attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A selected tab turns blue and bold and then reports statistics; an unselected
                // one goes back to grey and normal.
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(Color.parseColor("#0D94FF"));
                customView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                reportTabStatistics(tab, tabList);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(Color.parseColor("#666666"));
                customView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public final void reportTabStatistics(TabLayout.Tab tab, List<Pair<String, String>> tabList) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("ended", "072005");
        map.put("notStart", "072003");
        map.put("ongoing", "072004");
        map.put("all", "072002");
        String value = "";
        for (Pair<String, String> pair : tabList) {
            // Takes the first space-separated word of the starting label, which is the title's
            // first word and not the count. For example, "Ongoing 0" gives "Ongoing".
            String count = pair.second.split(" ")[0];
            String text = ((TextView) tab.getCustomView()).getText().toString();
            // A tab whose text contains that word picks up the pair's id. The loop does not stop,
            // so the last matching pair wins, and with no match value stays empty.
            if (text.contains(count)) {
                value = map.get(pair.first);
            }
        }
        HookOnClickListener.getInstance().trackClick(tab.view, value);
    }

    private void createTabView(List<Pair<String, String>> tabList, TabLayout.Tab tab, int position) {
        TextView tabView = new TextView(this);
        tabView.setGravity(Gravity.CENTER);
        tabView.setText(tabList.get(position).second);
        // Only position 0 starts styled as selected, matching the pager's first page.
        boolean selected = position == 0;
        tabView.setTextColor(Color.parseColor(selected ? "#0D94FF" : "#666666"));
        tabView.setTypeface(Typeface.defaultFromStyle(selected ? Typeface.BOLD : Typeface.NORMAL));
        tab.setCustomView(tabView);
    }

    public final void initClickListeners() {
        // The menu button and both panel entries are registered for click statistics before their
        // listeners are set.
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.ivMenu, "072010");
        binding.ivMenu.setOnClickListener(this::toggleFilterPanel);
        initToolbar();
        // 隐藏更多选项面板
        binding.inMenu.viewCancel.setOnClickListener(this::hideFilterPanel);
        // 消费触摸事件
        binding.vCover.setOnTouchListener(this::onPanelTouch);
        // 准备直播间
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.inMenu.tvPrepareLive, "07201001");
        binding.inMenu.tvPrepareLive.setOnClickListener(this::onPrepareClick);
        HookOnClickListener.getInstance().setPageId("openLive").hookView(binding.inMenu.tvCreateLive, "07201002");
        binding.inMenu.tvCreateLive.setOnClickListener(this::onCreateClick);
    }

    public final void initToolbar() {
        binding.titleBar.setListener((v, type, title) -> {
            // Every title bar action is tracked with the same id before the switch, the back
            // action included.
            HookOnClickListener.getInstance().trackClick(v, "072001");
            switch (type) {
                case CommonTitleBar.ACTION_LEFT: // 左侧返回按钮
                    finish();
                    break;
                case CommonTitleBar.ACTION_RIGHT_BUTTON: // 右侧搜索按钮
                    // Repeated quick taps are dropped, so the search page is not started twice.
                    if (FastClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(new Intent(this, LiveSearchActivity.class));
                    break;
                default:
                    LogTool.d("others...");
                    break;
            }
        });
    }

    private void onPrepareClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, LivePrepareActivity.class);
        intent.putExtra("orientation", "v");
        startActivity(intent);
    }

    /**
     * Returning true consumes each touch on the cover, so nothing beneath it reacts; any touch
     * closes both the cover and the panel.
     */
    private boolean onPanelTouch(View view, MotionEvent event) {
        binding.vCover.setVisibility(View.GONE);
        binding.inMenu.getRoot().setVisibility(View.GONE);
        return true;
    }

    private void hideFilterPanel(View view) {
        binding.inMenu.getRoot().setVisibility(View.GONE);
        binding.vCover.setVisibility(View.GONE);
    }

    private void toggleFilterPanel(View view) {
        if (binding.inMenu.getRoot().getVisibility() == View.GONE) {
            binding.inMenu.getRoot().setVisibility(View.VISIBLE);
            binding.vCover.setVisibility(View.VISIBLE);
            // ArgbEvaluator makes the int animation blend colour channel by channel. It fades the
            // cover from transparent to translucent black over one second.
            ObjectAnimator objectAnimator = ObjectAnimator.ofInt(binding.vCover, "backgroundColor", 0x00000000, 0x66000000);
            objectAnimator.setEvaluator(new ArgbEvaluator());
            objectAnimator.setDuration(1000);
            objectAnimator.start();
        } else {
            binding.inMenu.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes the panel and the cover whenever the page returns to the foreground, for example
        // after the prepare or create page opened from it.
        binding.vCover.setVisibility(View.GONE);
        binding.inMenu.getRoot().setVisibility(View.GONE);
    }

    private void onCreateClick(View view) {
        if (FastClickUtils.isFastClick()) {
            return;
        }
        Intent intent = new Intent(this, LiveCreateActivity.class);
        // Mode 1 with request code 100; LiveDetailActivity uses modes 2 and 3 for edit and replay.
        intent.putExtra("mode", 1);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        LogTool.d("onPointerCaptureChanged " + hasCapture);
    }
}
