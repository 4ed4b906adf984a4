/*
 * Hosts web content inside live screens on top of KltBaseWebFragment, exposing LiveJsModule as the
 * JavaScript API. showLoading adds a custom indeterminate ProgressBar to the loading container,
 * and hideLoadingView hides that container again. On resume the loading view is reset to its
 * normal state and the web content background is made transparent.
 */
package com.huawei.android.klt.live.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.jsapi.LiveJsModule;
import com.huawei.android.klt.widget.web.KltBaseWebFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播场景的webview封装，仅供直播内部使用！
 */
public class LiveWebViewFragment extends KltBaseWebFragment {

    /**
     * Kept so a later showLoading can reuse the bar instead of adding another while it stays in
     * the container.
     */
    private ProgressBar progressBar;


    public LiveWebViewFragment() {
    }

    /**
     * Only hides the container; the ProgressBar stays attached and is shown again by the next
     * showLoading.
     */
    public void hideLoadingView() {
        binding.kltWebviewLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        binding.kltWebviewLoadingView.setVisibility(View.VISIBLE);
        // The ProgressBar is added once per loading container; hideLoadingView only hides the container.
        if (progressBar == null || progressBar.getParent() != binding.kltWebviewLoadingView) {
            progressBar = new ProgressBar(getContext());
            //设置图片资源
            progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.live_loading));
            binding.kltWebviewLoadingView.addView(progressBar);
        }
    }

    @Override
    public List getApiList() {
        // Exactly one module, built from apiContext, is registered for the page's JavaScript
        // calls.
        List modules = new ArrayList<>();
        modules.add(new LiveJsModule(apiContext));
        return modules;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 去掉加载动画圆圈
        binding.kltWebviewLoadingView.showNormal();
        // 去掉默认的背景
        binding.layoutWebContent.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));

    }

}
