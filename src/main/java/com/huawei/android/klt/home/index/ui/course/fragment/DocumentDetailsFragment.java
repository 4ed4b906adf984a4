/*
 * Shows one document node in a WebView, with JavaScript and pinch zoom enabled, below a title row;
 * the page loads from definitions.url when it is set. documentDetailMode and the inherited
 * isFullScreen decide whether the title shows. setDocumentDetailMode and updateDocumentScreen take
 * effect at once when the view exists, and onCreateView applies documentDetailMode when the view
 * is made.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.content.pm.ActivityInfo;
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
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

/**
 * 文档组件：在网页中打开文档地址。详情模式下标题栏可见；全屏时隐藏标题，只留文档
 */
public class DocumentDetailsFragment extends BaseDetailsFragment {
    public TextView titleText;
    public WebView webView;
    /**
     * True when shown on its own in CourseLearnDetailsActivity.
     */
    public boolean documentDetailMode;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_web_details_fragment, container, false);
        titleText = root.findViewById(R.id.course_details_title);
        webView = root.findViewById(R.id.course_details_web);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);
        titleText.setText(getDisplayName());
        titleText.setVisibility(documentDetailMode ? View.VISIBLE : View.GONE);
        Childern.DefinitionsBean definitions = getDefinitions();
        // Without a url the page stays blank.
        if (definitions != null && !TextUtils.isEmpty(definitions.url)) {
            webView.loadUrl(definitions.url);
        }
        return root;
    }

    public void setDocumentDetailMode(boolean documentDetailMode) {
        this.documentDetailMode = documentDetailMode;
        // Before the view exists only the field is stored; onCreateView applies it.
        if (titleText != null) {
            titleText.setVisibility(documentDetailMode ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Back to portrait; the title row comes back in detail mode.
     */
    public void exitDocumentFullScreen() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Only requests portrait; the title row and isFullScreen change only through
            // updateDocumentScreen.
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void updateDocumentScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
        if (titleText != null) {
            // The title shows only when the screen is not full and detail mode is on. For
            // (fullScreen, documentDetailMode), (false, true) shows it, while (true, true) or
            // (false, false) hides it.
            titleText.setVisibility(!fullScreen && documentDetailMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The WebView is destroyed along with the view; the next onCreateView builds and loads
            // a new one.
            webView.destroy();
        }
        super.onDestroyView();
    }
}
