/*
 * Search screen for live sessions. A search box in the title bar takes a keyword, and the tab
 * strip and pager stay hidden until the first search. Submitting by the search icon or the IME
 * search action stores the keyword and hides the keyboard. It then reloads every LiveListFragment
 * and reveals the tabs. There are four tabs (all, not started, ongoing, ended) whose labels start
 * at a count of 0 and are rewritten whenever the view model posts new counts. Selecting a tab
 * restyles its label and reports a click tagged with a class id looked up from the tab's key.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.utility.DisplayUtils;

import com.huawei.android.klt.live.R;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.live.adapter.LiveMinePageAdapter;
import com.huawei.android.klt.live.databinding.LiveActivitySearchBinding;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.fragment.LiveListFragment;
import com.huawei.android.klt.live.viewmodel.LiveViewModel;

import java.util.ArrayList;
import java.util.List;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;

public class LiveSearchActivity extends BaseMvvmActivity {
    /**
     * Set in onCreate; every view method here reads through it, so none of them may run before
     * that.
     */
    public LiveActivitySearchBinding binding;
    public LiveViewModel viewModel;
    /**
     * Holds the box text from the last submitted search and stays null until the first one.
     */
    public String keyword;
    /**
     * Labels in tab order; index i must match tab i in initTabs and entry i of the counts list
     * read by updateTabTitles.
     */
    public String[] tabTitles = new String[]{
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_all),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_not_start),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_ongoing),
            SystemUtil.getAppContext().getString(R.string.live_mine_tab_ended)};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LiveActivitySearchBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        // Search bar set-up hides the tabs, divider and pager, and they stay hidden until
        // performSearch shows them.
        initSearchBar();
        initTabs();

    }

    public final void initTabs() {
        List<Pair<String, String>> tabs = new ArrayList<>();
        // Each pair is a key used by trackTab plus the first label shown, the title followed by "
        // 0" until counts arrive.
        tabs.add(new Pair<>("all", tabTitles[0] + " 0"));
        tabs.add(new Pair<>("notStart", tabTitles[1] + " 0"));
        tabs.add(new Pair<>("ongoing", tabTitles[2] + " 0"));
        tabs.add(new Pair<>("ended", tabTitles[3] + " 0"));

        LiveMinePageAdapter adapter = new LiveMinePageAdapter(this, tabs, "search");
        binding.viewPager.setAdapter(adapter);
        // With four tabs the limit is 3, so the other pages are kept alongside the visible one.
        binding.viewPager.setOffscreenPageLimit(tabs.size() - 1);

        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            TextView tabTextView = new TextView(this);
            tabTextView.setGravity(Gravity.CENTER);
            tabTextView.setText(tabs.get(position).second);
            // Only tab 0 starts styled as selected because the pager opens on page 0, and the
            // listener below keeps styling in step after that.
            tabTextView.setTextColor(Color.parseColor(position == 0 ? "#0D94FF" : "#666666"));
            tabTextView.setTypeface(Typeface.defaultFromStyle(position == 0 ? Typeface.BOLD : Typeface.NORMAL));
            tab.setCustomView(tabTextView);
        }).attach();

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#0D94FF"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                trackTab(tab, tabs);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ((TextView) tab.getCustomView()).setTextColor(Color.parseColor("#666666"));
                ((TextView) tab.getCustomView()).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Finds which tab was picked by comparing its current label with each tab's title, then
     * reports the click with the class id mapped to that tab's key.
     */
    public final void trackTab(TabLayout.Tab tab, List<Pair<String, String>> tabs) {
        ArrayMap<String, String> classIds = new ArrayMap<>();
        classIds.put("all", "072002");
        classIds.put("notStart", "072003");
        classIds.put("ongoing", "072004");
        classIds.put("ended", "072005");
        String classId = "";
        for (Pair<String, String> tabBean : tabs) {
            // The title is the text before the first space, so a label "X 5" yields "X".
            String tabTitle = tabBean.second.split(" ")[0];
            // Uses contains on the live label because counts change the text after the title, and
            // when several titles match, the last one in list order wins.
            if (((TextView) tab.getCustomView()).getText().toString().contains(tabTitle)) {
                classId = classIds.get(tabBean.first);
            }
        }
        HookOnClickListener.getInstance().trackClick(tab.view, classId);
    }

    /**
     * 搜索 Bar
     */
    public final void initSearchBar() {
        // Stretches the title bar's centre view to full width and 48dp height, with no side
        // margins, centred vertically.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.titleBar.getCenterCustomView().getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        layoutParams.height = DisplayUtils.dp2pxInt(48f);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        EditText et_search = binding.titleBar.getCenterCustomView().findViewById(R.id.et_search);
        // The dp value is converted to px and applied as raw pixels, so the size follows density
        // but not the user's font scale.
        et_search.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.dp2pxInt(18f));
        et_search.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(et_search, v, actionId, event));
        ImageView iv_search = binding.titleBar.getCenterCustomView().findViewById(R.id.iv_search);
        iv_search.setOnClickListener(v -> onSearchIconClick(et_search, v));
        TextView tv_cancel = binding.titleBar.getCenterCustomView().findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> onCancelClick(v));
        et_search.postDelayed(() -> showSoftInput(et_search), 100);
        binding.tabLayout.setVisibility(View.GONE);
        binding.tabLine.setVisibility(View.GONE);
        binding.viewPager.setVisibility(View.GONE);
    }

    private void onCancelClick(View v) {
        finish();
    }

    private void onSearchIconClick(EditText et_search, View v) {
        performSearch(et_search);
    }

    private boolean onSearchEditorAction(EditText et_search, TextView v, int actionId, KeyEvent event) {
        // 3: IME search action
        if (actionId == 3) {
            performSearch(et_search);
        }
        // Returning false leaves the event unconsumed, so default editor handling still runs after
        // the search.
        return false;
    }

    public static void showSoftInput(final EditText edittext) {
        KeyboardUtil.showKeyboard(edittext);
    }

    /**
     * Runs for either trigger and stores the keyword before refreshing, so pages reloading
     * afterwards see the new value through this activity.
     */
    public final void performSearch(EditText et_search) {
        keyword = et_search.getText().toString();
        KeyboardUtil.hideKeyboard(et_search);
        refreshFragments();
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.tabLine.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
    }

    public final void refreshFragments() {
        // Only fragments the manager currently holds are reloaded, and pages never created are
        // skipped.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof LiveListFragment) {
                ((LiveListFragment) fragment).loadData(true);
            }
        }
    }

    /**
     * Rewrites each label as title, a space and the count at the same index, so a count of 3 for
     * tab 1 gives its title followed by " 3". Tabs past the end of tabTitles get an empty title.
     */
    private void updateTabTitles(List<?> tabCounts) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            String title = (i >= 0 && i < tabTitles.length) ? tabTitles[i] : "";
            ((TextView) binding.tabLayout.getTabAt(i).getCustomView()).setText(title + " " + tabCounts.get(i));
        }
    }

    @Override
    public void initViewModel() {
        // Observed with this activity as owner, so count updates reach updateTabTitles only while
        // the activity's lifecycle is active.
        viewModel = getViewModel(LiveViewModel.class);
        // tab计数
        viewModel.countsLiveData.observe(this, tabCounts -> {
            updateTabTitles(tabCounts);
        });
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
