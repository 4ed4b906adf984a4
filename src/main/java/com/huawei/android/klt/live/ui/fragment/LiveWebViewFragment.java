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
     * Switches off the base class's default styling for live use.
     */
    public LiveWebViewFragment() {
        defaultStyle = false;
    }

    @Override
    public void hideLoadingView() {
        super.hideLoadingView();
        webBinding.loadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        webBinding.loadingContainer.setVisibility(View.VISIBLE);
        // A new ProgressBar is added on every call; hideLoadingView only hides the container and
        // does not remove added bars.
        ProgressBar progressBar = new ProgressBar(getContext());
        //设置图片资源
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.live_loading));
        webBinding.loadingContainer.addView(progressBar);
    }

    @Override
    public List getJsModules() {
        List modules = new ArrayList<>();
        modules.add(new LiveJsModule(webView));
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
        // Runs after super.onResume on every resume, so the base loading circle and background
        // stay overridden.
        super.onResume();
        // 去掉加载动画圆圈
        webBinding.loadingCircle.setVisibility(View.GONE);
        // 去掉默认的背景
        webBinding.contentLayout.setBackgroundColor(getResources().getColor(com.huawei.android.klt.core.R.color.host_transparent));

    }

}
