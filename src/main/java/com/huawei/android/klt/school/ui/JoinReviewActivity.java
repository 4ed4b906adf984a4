/*
 * Approval-records page with three tabs, for pending, approved and rejected requests, each a
 * JoinReviewFragment page in a ViewPager2. The headers and the pager stay in sync both ways.
 * Tapping a header sets the pager's current item. The page-change callback calls selectTab, which
 * highlights that header, asks the page's fragment to refresh if needed and sends a tracking
 * click. The fragments list is shared with the adapter: initViews first adds pages that the
 * fragment manager restored, then the adapter appends each page it creates. syncStatus comes from
 * the launching or newest intent and is read through getSyncStatus. onRestart reloads the pending
 * list depending on two shared-preference flags, one of which onNewIntent clears.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.school.ui.fragment.JoinReviewFragment;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.ReviewUtils;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.LocalShadowLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 审批记录首页
 *
 */
public class JoinReviewActivity extends BaseMvvmActivity implements View.OnClickListener {

    public KltTitleBar titleBar;

    /**
     * 待审批布局
     */
    public ConstraintLayout reviewItem;
    /**
     * 已同意布局
     */
    public RelativeLayout consentedItem;
    /**
     * 已拒绝布局
     */
    public RelativeLayout rejectedItem;
    /**
     * 待审批待办个数
     */
    public ShapeTextView reviewCountView;
    /**
     * 待审批文本
     */
    public TextView reviewText;
    /**
     * 已同意文本
     */
    public TextView consentedText;
    /**
     * 已拒绝文本
     */
    public TextView rejectedText;

    public ViewPager2 viewPager;
    /**
     * Tab 对应的 Fragment 集合
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the same fragments list object as the activity, so pages the adapter creates become
     * visible to selectTab and onRestart.
     */
    public JoinReviewPageFragmentAdapter pageAdapter;

    /**
     * Stays 0 when the intent has no extras or lacks the "weLinkMemberSyncStatus" key.
     */
    public int syncStatus = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_join_review);
        Tracker.getInstance().trackPageView("021720", getClass().getSimpleName());
        // The status is read before the views and pages are set up.
        readIntentStatus();
        initViews();
    }

    /**
     * Nothing is set up here; all view setup happens in initViews, called from onCreate.
     */
    @Override
    public void initView() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 设置标题栏
     */
    private void setupTitleBar() {
        // The height is changed only when the title bar's second child exists and is a
        // RelativeLayout; otherwise it is left alone.
        if (titleBar.getChildCount() >= 2 && titleBar.getChildAt(1) instanceof RelativeLayout) {
            RelativeLayout rlContent = (RelativeLayout) titleBar.getChildAt(1);
            rlContent.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // The center custom view is stretched to full width with zero side margins and centered
        // vertically, so the custom title layout spans the bar. The cast relies on that view
        // sitting in a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleBar.getCenterCustomView().getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.setMarginStart(0);
        lp.setMarginEnd(0);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);

        TextView tvTitle = titleBar.getCenterCustomView().findViewById(R.id.tv_title);
        tvTitle.setText(getString(R.string.host_join_review));
        // 设置返回按钮
        titleBar.getCenterCustomView().findViewById(R.id.l_back).setOnClickListener(this);

    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        setupTitleBar();

        // The number of tab titles sets both the page count and the offscreen limit.
        String[] array = getResources().getStringArray(R.array.host_join_review_tab);
        List<String> listItems = Arrays.asList(array);
        // Pages restored after re-creation are not created again, so the list takes them back here.
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof JoinReviewFragment) {
                fragments.add(page);
            }
        }
        pageAdapter = new JoinReviewPageFragmentAdapter(this, listItems, fragments);
        viewPager = findViewById(R.id.view_pager);
        // A limit equal to the page count lets the pager create and keep every page, so the
        // fragments list fills without visiting each tab.
        viewPager.setOffscreenPageLimit(listItems.size());
        viewPager.setAdapter(pageAdapter);

        reviewItem = findViewById(R.id.item_review);
        reviewCountView = findViewById(R.id.tv_review_count);

        consentedItem = findViewById(R.id.item_consented);
        rejectedItem = findViewById(R.id.item_rejected);

        reviewText = findViewById(R.id.tv_review_content);
        consentedText = findViewById(R.id.tv_consented_content);
        rejectedText = findViewById(R.id.tv_rejected_content);

        setTabTitle(reviewItem, getString(R.string.host_join_review_review));
        setTabTitle(consentedItem, getString(R.string.host_join_review_consented));
        setTabTitle(rejectedItem, getString(R.string.host_join_review_rejected));

        // Listeners are registered before the current item is set, so that selection goes through
        // selectTab.
        registerPageListener();

        viewPager.setCurrentItem(0);
    }

    private void registerPageListener() {
        reviewItem.setOnClickListener(this);
        consentedItem.setOnClickListener(this);
        rejectedItem.setOnClickListener(this);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Header indices 0, 1 and 2 match the page order used by selectTab and trackTab.
        if (v.getId() == R.id.l_back) {
            finish();
        } else if (v.getId() == R.id.item_review) {
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.item_consented) {
            viewPager.setCurrentItem(1);
        } else if (v.getId() == R.id.item_rejected) {
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * The title is written only when the header's first child is a LocalShadowLayout, into that
     * layout's first child; other structures are ignored.
     */
    public final void setTabTitle(ViewGroup item, String title) {
        View shadowLayout = item.getChildAt(0);
        if (shadowLayout instanceof LocalShadowLayout) {
            TextView tv = (TextView) ((LocalShadowLayout) shadowLayout).getChildAt(0);
            tv.setText(title);
        }
    }

    /**
     * All three texts are reset to the unselected color and all three markers are hidden, then the
     * chosen one is highlighted. Any position other than 0 or 1 selects the rejected tab.
     */
    public final void selectTab(int position) {
        reviewText.setTextColor(Color.parseColor("#666666"));
        consentedText.setTextColor(Color.parseColor("#666666"));
        rejectedText.setTextColor(Color.parseColor("#666666"));

        setTabVisibility(reviewItem, View.INVISIBLE);
        setTabVisibility(consentedItem, View.INVISIBLE);
        setTabVisibility(rejectedItem, View.INVISIBLE);

        if (position == 0) {
            reviewText.setTextColor(Color.parseColor("#0D94FF"));
            setTabVisibility(reviewItem, View.VISIBLE);
        } else if (position == 1) {
            consentedText.setTextColor(Color.parseColor("#0D94FF"));
            setTabVisibility(consentedItem, View.VISIBLE);
        } else {
            rejectedText.setTextColor(Color.parseColor("#0D94FF"));
            setTabVisibility(rejectedItem, View.VISIBLE);
        }

        try {
            // If the page at this index is not in the list yet, or is not a JoinReviewFragment,
            // the exception is logged. Tracking below still runs.
            JoinReviewFragment fragment = (JoinReviewFragment) fragments.get(position);
            fragment.refreshIfNeeded();
        } catch (Exception e) {
            LogTool.logWithTag(getClass().getSimpleName(), e.getMessage());
        }

        trackTab(position);
    }

    /**
     * Only the header's first child is toggled, so the header itself stays visible and clickable.
     */
    public final void setTabVisibility(ViewGroup item, int visibility) {
        item.getChildAt(0).setVisibility(visibility);
    }

    public void updateReviewCount(int count) {
        // The pending count badge is drawn by ReviewUtils on reviewCountView.
        ReviewUtils.setBadgeCount(count, reviewCountView);
    }

    /**
     * The first page's list reloads only when "review_details_is_operations" is true and
     * "review_details_goto_join_review" is false. Both default to false, so missing keys mean no
     * reload. Failures such as an empty fragments list are caught and logged.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        try {
            boolean isOperation = PreferenceUtils.getBooleanValue("preferences_klt",
                "review_details_is_operations",
                false);
            boolean isClickReject = PreferenceUtils.getBooleanValue("preferences_klt",
                "review_details_goto_join_review",
                false);

            if (isOperation && !isClickReject) {
                ((JoinReviewFragment) fragments.get(0)).reloadList();
            }
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
        }
    }

    private void readIntentStatus() {
        // With no intent or no extras, syncStatus keeps its current value.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        syncStatus = getIntent().getIntExtra("weLinkMemberSyncStatus", 0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // This clears the flag that onRestart checks. commit writes it synchronously.
            PreferenceUtils.saveBooleanCommit("preferences_klt",
                "review_details_goto_join_review",
                false);
            if (intent != null && intent.getExtras() != null) {
                // The status is replaced only when the new intent carries extras; otherwise the
                // earlier value is kept.
                syncStatus = intent.getIntExtra("weLinkMemberSyncStatus", 0);
            }
            // Every new intent returns the pager to the pending tab.
            viewPager.setCurrentItem(0);
        } catch (Exception e) {
            LogTool.logMessage(e.getMessage());
        }
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    public void trackTab(int position) {
        // Positions 0 to 2 each send their own click event; any other position sends nothing.
        switch (position) {
            case 0:
                Tracker.getInstance().trackClickByName("02172001", "");
                break;
            case 1:
                Tracker.getInstance().trackClickByName("02172002", "");
                break;
            case 2:
                Tracker.getInstance().trackClickByName("02172003", "");
                break;
            default:
                break;
        }
    }

    /**
     * 分类 ViewPage
     *
     */
    public static class JoinReviewPageFragmentAdapter extends FragmentStateAdapter {
        public List<String> items;
        public List<Fragment> fragments;

        public JoinReviewPageFragmentAdapter(FragmentActivity fragmentActivity, List<String> items,
            List<Fragment> fragments) {
            super(fragmentActivity);
            this.items = items;
            // The list is stored by reference, not copied, which is how the activity sees pages
            // added in createFragment.
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(int position) {
            // 按照 position 创建 Fragment
            JoinReviewFragment fragment = JoinReviewFragment.newInstance(position);
            // Pages are appended in the order the pager requests them, not keyed by position.
            fragments.add(fragment);
            return fragment;
        }

        @Override
        public int getItemCount() {
            // The page count follows the tab-title list, not the size of the fragments list.
            return items.size();
        }

    }
}
