/*
 * Shows a rich-text or H5 node in a JavaScript-enabled WebView under its title; loadContent
 * chooses between loading a page address and rendering inline HTML.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

/**
 * 图文、H5 组件：有地址时加载地址，否则把 data 里的图文内容显示出来
 */
public class GraphicDetailsFragment extends BaseDetailsFragment {
    public TextView titleText;
    public WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_web_details_fragment, container, false);
        titleText = root.findViewById(R.id.course_details_title);
        webView = root.findViewById(R.id.course_details_web);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        titleText.setText(getDisplayName());
        loadContent();
        return root;
    }

    /**
     * Uses webView, so it must run after onCreateView has found the view.
     */
    public void loadContent() {
        Childern.DefinitionsBean definitions = getDefinitions();
        if (definitions == null) {
            return;
        }
        // url wins over data: with both set, only the url loads; with neither set, or with null
        // definitions, the page stays blank.
        if (!TextUtils.isEmpty(definitions.url)) {
            webView.loadUrl(definitions.url);
        } else if (!TextUtils.isEmpty(definitions.data)) {
            // With a null base URL, relative links and images in the HTML have no base to resolve
            // against; the content is read as UTF-8 HTML.
            webView.loadDataWithBaseURL(null, definitions.data, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed along with the view; onCreateView builds and loads a new
            // one.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
