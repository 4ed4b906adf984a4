/*
 * Bottom sheet that shows the points strategy H5 page in a WebView, with a spinning loading image
 * over it. onCreateView loads the animation, inflates the binding and calls initWebView.
 * initWebView applies the locale when needed, sets the title, configures the WebView, starts the
 * load and installs a client that toggles spinner and WebView visibility on each navigation. The
 * dismiss override also clears and destroys the WebView, so the WebView must not be used after
 * this method runs.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.compre.databinding.HostIntearalRaiderDialogBinding;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.web.KltBaseWebViewClient;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 积分攻略对话框
 */
public class IntearalRaiderDialog extends BaseBottomDialog {

    /**
     * H5 页面网址
     */
    public String url = Environment.getServerUrl() + "/points/pointsModal.htm";

    /**
     * Loaded in onCreateView, restarted on each page start, and cleared on page finish and in
     * dismiss.
     */
    public Animation loadingAnimation;

    /**
     * Set in onCreateView; the client callbacks and dismiss read it, so they assume the view
     * exists.
     */
    public HostIntearalRaiderDialogBinding binding;

    /**
     * 获取主题id
     *
     * @return id
     */
    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * 展示对话框
     *
     * @param fragmentManager FragmentManager
     */
    public void showDialog(FragmentManager fragmentManager) {
        // The tag names this fragment in the manager, so it can be found again by that name.
        show(fragmentManager, "IntearalRaiderDialog");
    }

    /**
     * 创建界面
     *
     * @param inflater           LayoutInflater
     * @param container          View
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Must come before initWebView, which starts this animation immediately.
        loadingAnimation = AnimationUtils.loadAnimation(SystemUtil.getAppContext(),
            com.huawei.android.klt.core.R.anim.host_widget_dialog_spiner_processing);
        binding = HostIntearalRaiderDialogBinding.inflate(inflater);

        initWebView();
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * 初始化 webView
     * */
    private void initWebView() {
        // When this returns false, the resource locale is applied before the title string below is
        // read, so the title appears in that locale.
        if (!Environment.isMobileEnabled()) {
            LanguageUtils.applyResourcesLocale(binding.getRoot().getResources());
        }

        binding.title.setText(R.string.host_integral_points_strategy);
        WebSettings settings = binding.webView.getSettings();
        binding.webView.setWebChromeClient(new WebChromeClient());

        // The shared configuration is applied first; the settings below replace any of the same
        // values it set, since later setter calls win.
        KltWebUtils.configureWebView(binding.webView);
        binding.webView.setScrollContainer(false);
        binding.webView.requestFocus();

        // 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // The language parameter is appended to the URL; the spinner is started directly just
        // after for this first load.
        binding.webView.loadUrl(KltWebUtils.appendLanguageParam(url));
        binding.loading.setImageResource(com.huawei.android.klt.core.R.mipmap.host_dialog_loading_progress);
        binding.loading.startAnimation(loadingAnimation);
        // Each navigation hides the WebView with INVISIBLE and shows the spinner, and finishing
        // reverses both; each override calls super first so the base client's handling still runs.
        binding.webView.setWebViewClient(new KltBaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loading.clearAnimation();
                binding.webView.setVisibility(View.VISIBLE);
                binding.loading.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                binding.loading.startAnimation(loadingAnimation);
                binding.webView.setVisibility(View.INVISIBLE);
                binding.loading.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化单击事件
     */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 处理关闭点击事件
     *
     * @param view View
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 销毁对话框
     */
    @Override
    public void dismiss() {
        // super.dismiss() runs first, then the animation is cleared and the WebView is cleared and
        // destroyed. This cleanup belongs to this method, so it runs on dismiss() calls such as
        // the one from the close button.
        super.dismiss();
        binding.loading.clearAnimation();
        binding.webView.clearCache(false);   //清除网页访问留下的缓存
        binding.webView.clearHistory();      //清除当前webview访问的历史记录
        binding.webView.removeAllViews();    //移除所有子视图
        binding.webView.destroy();           //销毁Webview
    }
}
