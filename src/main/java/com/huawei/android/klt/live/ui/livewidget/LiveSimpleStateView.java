/*
 * A full-screen state page that wraps a SimpleStateView together with a back button placed below
 * the status bar. Each show method first makes this view visible and then switches the inner state
 * view. hideState hides the page and returns the inner view to its normal state. The back and
 * retry actions are set by the caller.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.live.databinding.LiveSimpleStateViewLayoutBinding;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.jetbrains.annotations.NotNull;

/**
 * 直播状态页
 */
public class LiveSimpleStateView extends FrameLayout {
    public LiveSimpleStateViewLayoutBinding binding;

    public LiveSimpleStateView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable
            AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflated with the application context and attached to this FrameLayout.
        binding = LiveSimpleStateViewLayoutBinding.inflate(LayoutInflater.from(SystemUtil.getAppContext()),
                this,
                true);

        // The inner state view's container is given a black background.
        binding.loadingView.setContainerColor("#000000");
        // The cast works only while btnBack's parent is a FrameLayout; any other parent would
        // throw ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.btnBack.getLayoutParams();
        // The top margin is the status bar height plus 16 dp, which places the button below the
        // status bar. For example, a 72 px status bar at density 3 gives 72 + 48 = 120 px.
        layoutParams.topMargin = DisplayUtils.getStatusBarHeight(context) + DisplayUtils.dp2pxWithContext(context
                , 16.0F);
        layoutParams.leftMargin = DisplayUtils.dp2pxWithContext(context, 16.0F);
        binding.btnBack.setLayoutParams(layoutParams);
    }

    public void showError(String msg) {
        setVisibility(VISIBLE);
        // The mapping to the inner view as coded: showError calls showEmptyMessage, showLoading
        // calls showError, showEmpty calls showErrorMessage, and showContent calls
        // showNetworkError.
        binding.loadingView.showEmptyMessage(msg);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        binding.loadingView.showError();
    }

    public void showEmpty(String msg) {
        setVisibility(VISIBLE);
        binding.loadingView.showErrorMessage(msg);
    }

    public void showContent() {
        setVisibility(VISIBLE);
        binding.loadingView.showNetworkError();
    }

    public void hideState() {
        this.setVisibility(GONE);
        // The page is hidden first, and the inner view is then returned to its normal state, ready
        // for the next show call.
        binding.loadingView.showNormal();
    }

    public void setBackListener(View.OnClickListener listener) {
        binding.btnBack.setOnClickListener(listener);
    }

    public void setRetryListener(SimpleStateView.OnRetryListener listener) {
        binding.loadingView.setRetryListener(listener);
    }
}
