/*
 * Bottom sheet that loads an H5 points-level page into a WebView and shows a spinning loading
 * image over it while the page loads. onCreateView loads the animation, inflates the binding and
 * calls initWebView. initWebView configures the WebView, starts the first load and installs a
 * client that swaps spinner and WebView visibility at each page start and finish. The close button
 * dismisses, and onDismiss clears and destroys the WebView. Because both the binding and the
 * animation are read by every callback, they must exist before initWebView runs.
 */
package com.huawei.android.klt.compre.points.dialog;

import android.content.DialogInterface;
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

import com.huawei.android.klt.compre.databinding.HostIntearalGradeDialogBinding;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.web.KltBaseWebViewClient;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

/**
 * 等级对话框
 */
public class IntearalGradeDialog extends BaseBottomDialog {

    /**
     * H5 页面网址
     */
    public String url = Environment.getServerUrl() + "/points/pointsLevel.htm";

    /**
     * Loaded once in onCreateView, restarted by onPageStarted for each navigation, and cleared
     * when a page finishes and on dismiss.
     */
    public Animation loadingAnimation;

    /**
     * Set in onCreateView; the WebView client callbacks and onDismiss read it, so they assume the
     * view has been created.
     */
    public HostIntearalGradeDialogBinding binding;

    /**
     * 获取主题id
     *
     * @return resId
     */
    @Override
    public int getThemeResId() {
        return com.huawei.android.klt.widget.R.style.HostDefaultBottomDialog;
    }

    /**
     * 展示对话框
     *
     * @param fragmentManager FragmentManager
     */
    public void showDialog(FragmentManager fragmentManager) {
        // The tag names this fragment in the manager, so it can later be found with
        // findFragmentByTag.
        show(fragmentManager, "IntearalGradeDialog");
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
        // Must run before initWebView, which starts this animation straight away.
        loadingAnimation =
            AnimationUtils.loadAnimation(SystemUtil.getAppContext(), R.anim.host_widget_dialog_spiner_processing);
        binding = HostIntearalGradeDialogBinding.inflate(inflater);
        initWebView();
        initClickListeners();
        return binding.getRoot();
    }

    /**
     * 初始化 webView
     * */
    private void initWebView() {
        WebSettings settings = binding.webView.getSettings();
        binding.webView.setWebChromeClient(new WebChromeClient());
        // Drops these three named JavaScript interfaces before any page is loaded, so script on
        // the page cannot call objects registered under those names.
        binding.webView.removeJavascriptInterface("accessibility");
        binding.webView.removeJavascriptInterface("accessibilityTraversal");
        binding.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        // The shared configuration is applied first; any of the same settings made below replace
        // its values, since later setter calls win.
        KltWebUtils.configureWebView(binding.webView);
        // 是否可访问内容提供者的资源
        binding.webView.getSettings().setAllowContentAccess(false);
        binding.webView.setScrollContainer(false);
        binding.webView.requestFocus();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDefaultTextEncodingName("utf-8");
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置 缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The language parameter is appended to the page URL before loading, and the spinner is
        // started directly for this first load.
        binding.webView.loadUrl(KltWebUtils.appendLanguageParam(url));
        binding.loading.setImageResource(com.huawei.android.klt.core.R.mipmap.host_dialog_loading_progress);
        binding.loading.startAnimation(loadingAnimation);
        // Each navigation hides the WebView with INVISIBLE, which keeps its layout space, and
        // shows the spinner; finishing reverses both. Each override calls super first so the base
        // client's handling still runs.
        binding.webView.setWebViewClient(new KltBaseWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.loading.clearAnimation();
                binding.loading.setVisibility(View.GONE);
                binding.webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.loading.startAnimation(loadingAnimation);
                binding.loading.setVisibility(View.VISIBLE);
                binding.webView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * 初始化单击事件
     * */
    private void initClickListeners() {
        binding.closeButton.setOnClickListener(view -> onCloseClick(view));
    }

    /**
     * 处理关闭点击事件
     * @param view View
     */
    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * 销毁对话框
     *
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // super runs first; after it the WebView is cleared and destroyed, so nothing may use
        // binding.webView once the dialog has been dismissed.
        super.onDismiss(dialog);
        binding.webView.clearCache(false);   //清除网页访问留下的缓存
        binding.webView.clearHistory();      //清除当前webview访问的历史记录
        binding.webView.removeAllViews();    //移除所有子视图
        binding.webView.destroy();           //销毁Webview
        binding.loading.clearAnimation();
    }
}
