/*
 * Shows a configurable web page as a tab by hosting a CustomWebFragment in frame_content, set up
 * from the fragment arguments (titles, URL and title-bar visibility). The child reports back
 * through ICustomWebCallback. onPageLoaded marks the page for a rebuild, and onCanGoBackChanged
 * shows or hides the back button. When the tab becomes visible again, the child is removed and a
 * fresh one is created from relateUrl.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.base.ITabPage;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

public class MainWebFragment extends BaseFragment implements ITabPage, CustomWebFragment.ICustomWebCallback {
    public CustomWebFragment webFragment;
    public KltTitleBar titleBar;

    /**
     * Set by onPageLoaded and cleared by reloadWebFragment. It allows at most one rebuild per
     * page-loaded callback.
     */
    public boolean needsReload = false;
    public String cnName;
    public String enName;
    public String relateUrl;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title bar is set up first because readArguments writes its title and visibility.
        initTitleBar(view);
        readArguments();
    }

    private void initTitleBar(View view) {
        titleBar = view.findViewById(R.id.title_bar);
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View view, int action, String extra) {
                // 1: left button clicked
                if (action == 1) {
                    // The left button forwards to isTabVisible, which asks the web fragment to
                    // handle back. The returned flag is not used here.
                    isTabVisible();
                }
            }
        });
        // Stays hidden until the web fragment reports through onCanGoBackChanged(true) that it can
        // go back.
        titleBar.getLeftImageButton().setVisibility(View.GONE);
        View frameContent = view.findViewById(R.id.frame_content);
        IPageStyle pageStyle = (IPageStyle) getActivity();
        if (frameContent != null && pageStyle != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) frameContent.getLayoutParams();
            // Reserves the host's navigation height at the bottom, so the web content ends above
            // the navigation area.
            layoutParams.bottomMargin = pageStyle.getNavHeight();
            frameContent.setLayoutParams(layoutParams);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();
        // Without arguments, no title is set and no web fragment is shown.
        if (args == null) {
            return;
        }
        cnName = args.getString("cnName");
        enName = args.getString("enName");
        updateTitle();
        boolean showH5Title = args.getBoolean("showH5Title", true);
        titleBar.setVisibility(showH5Title ? View.VISIBLE : View.GONE);
        boolean removeBottomCorner = args.getBoolean("removeBottomCorner", false);
        IPageStyle pageStyle = (IPageStyle) getActivity();
        // With removeBottomCorner, the page background takes the host navigation colour.
        if (removeBottomCorner && pageStyle != null && getView() != null) {
            getView().setBackgroundColor(pageStyle.getNavBgColor());
        }
        relateUrl = args.getString("relateUrl");
        showWebFragment();
    }

    private void showWebFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A child is created and added only when none exists. An existing, attached child is shown
        // instead.
        if (null == webFragment) {
            webFragment = createWebFragment();
            transaction.add(R.id.frame_content, webFragment);
        }
        if (webFragment.isAdded()) {
            transaction.show(webFragment);
        }
        // Commits even after state is saved, so a late tab switch does not throw. Such a change
        // may be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onPageLoaded() {
        needsReload = true;
    }

    public final void reloadWebFragment() {
        // Clears the flag before rebuilding, so one onPageLoaded causes only one reload.
        if (needsReload) {
            needsReload = false;
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (null != webFragment && webFragment.isAdded()) {
                transaction.remove(webFragment);
            }
            transaction.commitAllowingStateLoss();
            // Dropping the reference makes showWebFragment build a new child with the current
            // relateUrl in a second transaction.
            webFragment = null;
            showWebFragment();
        }
    }

    public final CustomWebFragment createWebFragment() {
        CustomWebFragment fragment = new CustomWebFragment();
        fragment.setCallback(this);
        Bundle args = new Bundle();
        // Without a URL the child gets an empty argument bundle.
        if (!TextUtils.isEmpty(relateUrl)) {
            args.putString("url", relateUrl);
        }
        fragment.setArguments(args);
        return fragment;
    }

    public final void updateTitle() {
        // English UI with an English name shows enName. Otherwise cnName is shown, or an empty
        // title when cnName is empty.
        if (LanguageUtils.isEnglishLanguage() && !TextUtils.isEmpty(enName)) {
            titleBar.getCenterTextView().setText(enName);
            return;
        }
        if (!TextUtils.isEmpty(cnName)) {
            titleBar.getCenterTextView().setText(cnName);
        } else {
            titleBar.getCenterTextView().setText("");
        }
    }

    @Override
    public boolean isTabVisible() {
        if (webFragment != null) {
            return webFragment.handleBackPress();
        }
        return false;
    }

    @Override
    public void onCanGoBackChanged(boolean enable) {
        if (enable) {
            titleBar.getLeftImageButton().setVisibility(View.VISIBLE);
        } else {
            titleBar.getLeftImageButton().setVisibility(View.GONE);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.home_main_web_fragment, null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again rebuilds the page only if a page load was reported since the last
        // rebuild.
        if (!hidden) {
            reloadWebFragment();
        }
    }

    @Override
    public void setTabTitle(String title) { }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisible()){
            reloadWebFragment();
        }
    }
}
