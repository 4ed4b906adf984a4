/*
 * Maps the PDF reader layout onto typed final fields. bind fetches twelve children through find,
 * casts each to its widget type and passes them with the root straight into the private
 * constructor. find throws at the first absent id. Java evaluates arguments left to right, so the
 * first absent view in argument order is the one reported.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.widget.R;

/**
 * Binding for course_pdf_layout_player (the PDF reader of CoursePdfPlayView). bind takes the view the
 * layout was inflated into and needs every child below, otherwise it throws.
 */
public final class PdfPlayerBinding implements ViewBinding {

    public final RelativeLayout rootView;
    /**
     * Typed as plain View, so the lookups for top_bar and bottom_bar accept any widget type.
     */
    public final View topBar;
    public final ImageView backButton;
    public final TextView titleText;
    public final ViewPager viewPager;
    public final RelativeLayout webContainer;
    public final WebView webView;
    public final ProgressBar progressBar;
    public final View bottomBar;
    public final LinearLayout toolbarLayout;
    public final TextView pageIndicator;
    public final TextView pageCount;
    public final ImageView fullscreenButton;

    /**
     * Private, so bind is the only way to build an instance.
     */
    private PdfPlayerBinding(RelativeLayout rootView, View topBar, ImageView backButton, TextView titleText,
            ViewPager viewPager, RelativeLayout webContainer, WebView webView, ProgressBar progressBar,
            View bottomBar, LinearLayout toolbarLayout, TextView pageIndicator, TextView pageCount,
            ImageView fullscreenButton) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.backButton = backButton;
        this.titleText = titleText;
        this.viewPager = viewPager;
        this.webContainer = webContainer;
        this.webView = webView;
        this.progressBar = progressBar;
        this.bottomBar = bottomBar;
        this.toolbarLayout = toolbarLayout;
        this.pageIndicator = pageIndicator;
        this.pageCount = pageCount;
        this.fullscreenButton = fullscreenButton;
    }

    public static PdfPlayerBinding bind(View rootView) {
        // The root cast is evaluated first, so a root that is not a RelativeLayout throws
        // ClassCastException before any lookup; a child of the wrong type fails at its own cast.
        return new PdfPlayerBinding((RelativeLayout) rootView,
                find(rootView, R.id.top_bar),
                (ImageView) find(rootView, R.id.live_fullscreen_back),
                (TextView) find(rootView, R.id.tv_title),
                (ViewPager) find(rootView, R.id.view_pager),
                (RelativeLayout) find(rootView, R.id.rl_web_container),
                (WebView) find(rootView, R.id.inner_pdf_webview),
                (ProgressBar) find(rootView, R.id.progress_bar),
                find(rootView, R.id.bottom_bar),
                (LinearLayout) find(rootView, R.id.ll_toolbar),
                (TextView) find(rootView, R.id.tv_page_indicator),
                (TextView) find(rootView, R.id.tv_page_count),
                (ImageView) find(rootView, R.id.course_pdf_screen_image));
    }

    /**
     * Returns the view found under rootView, never null; the search starts at its children, so the
     * root's own id does not match.
     */
    private static View find(View rootView, int id) {
        View view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
