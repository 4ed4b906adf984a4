/*
 * Shows a list of course contents, passed in through the intent, as a two-column grid under a
 * title bar. Pull-to-refresh and load-more are turned off because nothing is fetched here.
 * onCreate binds the title bar to the center custom view, reads the extras, and then builds the
 * list, so the title and the adapter see the values from the intent.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.databinding.ActivityAllCourseBinding;
import com.huawei.android.klt.home.databinding.HomeCommonTitleBarBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeCourseAdapter;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.GridItemDecoration;

import java.util.List;

public class AllCourseActivity extends BaseMvvmActivity {
    public ActivityAllCourseBinding courseBinding;
    public HomeCommonTitleBarBinding titleBarBinding;
    /**
     * Read from the serializable extra "courseList" and submitted to the adapter once; nothing
     * reloads it.
     */
    public List<PageDetailsBean.ContentsBean> courseList;
    public HomeCourseAdapter courseAdapter;
    public String cardName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        courseBinding = ActivityAllCourseBinding.inflate(LayoutInflater.from(this));
        titleBarBinding = HomeCommonTitleBarBinding.bind(courseBinding.titleBar.getCenterCustomView());
        setContentView(courseBinding.getRoot());
        readIntentExtras();
        initRecyclerView();
    }

    @Override
    public void initView() {
    }

    private void initTitleBar() {
        if (courseBinding.titleBar.getChildCount() >= 2
            && courseBinding.titleBar.getChildAt(1) instanceof RelativeLayout) {
            ((RelativeLayout) courseBinding.titleBar.getChildAt(1)).getLayoutParams().height =
                RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
        // Stretches the center view across the bar with no side margins and centers it vertically,
        // the same as the other list screens.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) courseBinding.titleBar.getCenterCustomView().getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // A missing or empty cardName gives an empty title instead of null.
        titleBarBinding.titleText.setText(TextUtils.isEmpty(cardName) ? "" : cardName);
        titleBarBinding.layoutBack.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void initRecyclerView() {
        initTitleBar();
        courseBinding.homeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Adds transparent 16dp gaps between rows and between columns of the two-column grid.
        courseBinding.homeRecyclerView.addItemDecoration(new GridItemDecoration(
            new GridItemDecoration.Builder(this).setColor(R.color.host_transparent)
                .setHeight(dpToPx(16.0f)).setWidth(dpToPx(16.0f))));
        // Items sit inside the 18dp start and end padding, and drawing into the padding is not
        // clipped.
        courseBinding.homeRecyclerView.setClipToPadding(false);
        courseBinding.homeRecyclerView.setPaddingRelative(dpToPx(18.0f), 0, dpToPx(18.0f), 0);
        courseAdapter = new HomeCourseAdapter(false);
        courseAdapter.submitList(courseList);
        courseBinding.homeRecyclerView.setAdapter(courseAdapter);
        // Both gestures are off because the whole list is present when the screen opens.
        courseBinding.refreshLayout.setEnableRefresh(false);
        courseBinding.refreshLayout.setEnableLoadMore(false);
        courseBinding.homeNodataTips.setVisibility(View.VISIBLE);
        Tracker.getInstance().trackPageView(BuildConfig.trackCode010410Page.first, getClass().getSimpleName());
    }

    private void readIntentExtras() {
        // The extra must hold a List of ContentsBean; a missing extra leaves courseList null, and
        // that null is what the adapter receives.
        courseList = (List<PageDetailsBean.ContentsBean>) getIntent().getSerializableExtra("courseList");
        cardName = getIntent().getStringExtra("cardName");
    }

}
