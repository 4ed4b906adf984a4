/*
 * Hosts a web page inside the ability screen. It adds a child web fragment that loads the server's
 * appJobStudy page with a language parameter, and it acts as that fragment's API context, so
 * bridge calls go to ApiContextHelper. A child that the manager restored is reused rather than
 * added again. webLoaded skips a reload on the first resume after the view is created. Clicks on
 * the container are passed to a listener set from outside.
 */
package com.huawei.android.klt.center.ability.card;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterAbilityWebViewFragmentLayoutBinding;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.widget.web.KltBaseWebFragment;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import unnamed.ApiContextHelper;

/**
 * 能力页面 weport 页面
 */
public class CenterAbilityWebViewFragment extends BaseMvvmFragment implements IApiContext {
    private KltBaseWebFragment webFragment;
    private String url;
    private View.OnClickListener clickListener;

    /**
     * True only between onCreateView and the next onResume.
     */
    private boolean webLoaded = false;

    public static CenterAbilityWebViewFragment newInstance() {
        Bundle bundle = new Bundle();
        CenterAbilityWebViewFragment fragment = new CenterAbilityWebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        CenterAbilityWebViewFragmentLayoutBinding binding = CenterAbilityWebViewFragmentLayoutBinding.inflate(inflater);
        Fragment restored = getChildFragmentManager().findFragmentById(R.id.center_web_fragment);
        // Reusing the restored child avoids a second web fragment in the same container. The API
        // context and the page-finished callback are set on each view creation either way.
        webFragment = restored instanceof KltBaseWebFragment ? (KltBaseWebFragment) restored : new KltBaseWebFragment();
        webFragment.setApiContext(this);
        Bundle bundle = new Bundle();
        url = KltWebUtils.appendLanguageParam(Environment.getServerUrl() + "/h5/weportal/#/appJobStudy");
        bundle.putString("url", url);
        bundle.putBoolean("wrap_height", false);
        if (webFragment != restored) {
            webFragment.setArguments(bundle);
        }
        webFragment.setPageFinishedCallback(this::configureWebView);
        // The web page is attached only while an activity exists and no earlier one was restored.
        // commitAllowingStateLoss lets the commit go through even after state has been saved.
        if (getActivity() != null && webFragment != restored) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(R.id.center_web_fragment, webFragment);
            transaction.commitAllowingStateLoss();
        }
        binding.webFragment.setOnClickListener(this::onContainerClick);
        webLoaded = true;
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 刚创建时页面已在加载，只在之后的恢复中刷新
        if (!webLoaded) {
            loadOrRefresh();
        }
        webLoaded = false;
    }

    /**
     * Runs after each page finishes loading. Nested scrolling lets the web view scroll inside its
     * parent, and when Environment.isMobileEnabled() is true the web view handles its own touches
     * first.
     */
    private void configureWebView() {
        webFragment.getWebView().setNestedScrollingEnabled(true);
        if (Environment.isMobileEnabled()) {
            webFragment.getWebView().setHandleSelfTouchFirst(true);
        }
    }

    private void onContainerClick(View view) {
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public void loadOrRefresh() {
        // Does nothing until the child has a web view. If the page is still at url it is reloaded;
        // otherwise it is sent back to url.
        if (webFragment != null && webFragment.getWebView() != null) {
            if (webFragment.getCurrentUrl().equals(url)) {
                webFragment.reloadWebView();
            } else {
                webFragment.getWebView().loadUrl(url);
            }
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public boolean handleLocalCall(String api, KltJsCallbackBean jsCallbackBean) {
        // Local calls are never handled here. Bridge calls go to ApiContextHelper, whose return
        // value says whether it handled them.
        return false;
    }

    @Override
    public boolean handleBridgeCall(String api, KltJsCallbackBean jsCallbackBean) {
        return ApiContextHelper.handleJsCallback(this, api, jsCallbackBean);
    }

    @Override
    public void onBridgeError(String api) {
    }

    @Override
    @Nullable
    public Activity getContext() {
        // Narrowed to Activity for IApiContext. getActivity returns null while the fragment is
        // detached.
        return getActivity();
    }
}
