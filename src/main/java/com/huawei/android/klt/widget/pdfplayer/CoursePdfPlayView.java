/*
 * Shows a course PDF either as one WebView page for the "inner" type or as a ViewPager of
 * PdfPageFragment pages built from numbered URLs, and reports through ProgressListener when the
 * reader reaches the end. loadPdf or setList sets the source, posts a DelayedPageCheck ten seconds
 * out and calls initViews, which configures the WebView or rebuilds the pager. The ready flag
 * gates end reporting. It becomes true only in that delayed check, and in pager mode it is cleared
 * once the end is reported. Fullscreen taps post an event-bus message and switch the bars.
 */
package com.huawei.android.klt.widget.pdfplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.PdfPlayerBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PDF阅读组件
 */

public class CoursePdfPlayView extends BaseRelativeLayout implements View.OnClickListener,
        ViewPager.OnPageChangeListener, PdfPageFragment.PageListener {
    private static final String TAG = "CoursePdfPlayView";
    public WebView webView;
    public String sourceType;
    public PdfPlayerBinding binding;
    /**
     * Set in bindViews during construction; like binding and fragments it has no initializer, so
     * that value survives. controlsVisible and cookieString do have initializers and are reset to
     * true and "" after the base constructor returns.
     */
    public List<String> pagePaths;
    public ViewPager viewPager;
    public ImageView fullscreenButton;
    public TextView pageCount;
    public TextView pageIndicator;
    public LinearLayout toolbarLayout;
    public RelativeLayout webContainer;
    public ProgressBar progressBar;
    public List<Fragment> fragments;
    public PdfPagerAdapter pagerAdapter;
    public boolean fullScreen;
    public boolean controlsVisible = true;
    /**
     * Becomes true only through DelayedPageCheck, ten seconds after loading; end reports fire only
     * while it is true.
     */
    public boolean ready;
    /**
     * Inner mode only: set once the WebView is scrolled to within 100 px of its bottom, and never
     * cleared here.
     */
    public boolean reachedEnd;
    public String cookieString = "";
    public ProgressListener progressListener;
    private Uri pageOrigin;

    public CoursePdfPlayView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CoursePdfPlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static void postFullScreenEvent(boolean isFull) {
        EventBusHelper.post(new EventBusData("course_Video_full_pdf", isFull));
    }

    public static String getCookieString(CoursePdfPlayView view) {
        return view.cookieString;
    }

    public static boolean setReady(CoursePdfPlayView view, boolean ready) {
        view.ready = ready;
        return ready;
    }

    public static ViewPager getViewPager(CoursePdfPlayView view) {
        return view.viewPager;
    }

    public static List<String> getPagePaths(CoursePdfPlayView view) {
        return view.pagePaths;
    }

    public static ProgressListener getProgressListener(CoursePdfPlayView view) {
        return view.progressListener;
    }

    @Override
    public void readAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * @param wlyUrl    路径
     * @param pageCount 页数
     * @param type      类型
     */
    @RequiresApi
    public void loadPdf(String wlyUrl, int pageCount, String type, String cookies) {
        // sourceType and the cookies are stored before initViews because initViews branches on
        // sourceType and loadWebPage sends the cookies.
        postDelayed(new DelayedPageCheck(this), 10_000);
        this.sourceType = type;
        this.cookieString = cookies;
        // Inner mode appends the URL to pagePaths, while paged mode replaces the list with one URL
        // per page.
        if ("inner".equals(sourceType)) {
            CacheHelper.clear();
            pagePaths.add(wlyUrl);
            initViews();
            loadWebPage(webView, wlyUrl);
            return;
        }
        pagePaths = buildPageUrls(wlyUrl, pageCount);
        initViews();
    }

    /**
     * 构建包含cookie的header
     */
    public Map<String, String> getCookies() {
        // Splits cookieString on "; " and each part at its first '='. Example: "a=1; b=x=y; c"
        // gives {a=1, b=x=y}; a part without '=' is skipped, and a repeated name keeps its last
        // value.
        Map<String, String> map = new HashMap<>();

        String[] cookie = cookieString.split("; ");
        for (int i = 0; i < cookie.length; i++) {
            int index = cookie[i].indexOf("=");
            if (index != -1) {
                String temp_key = cookie[i].substring(0, index);
                String temp_vlaue = cookie[i].substring(index + 1, cookie[i].length());
                map.put(temp_key, temp_vlaue);
            }
        }
        return map;
    }

    @Override
    public int getLayout() {
        return R.layout.course_pdf_layout_player;
    }

    public int getViewPagerPostion() {
        // In inner mode this is 1 only once ready and reachedEnd are both true, else 0, matching
        // the size of 1 returned by getViewPagerSize. In paged mode it is the current page index,
        // or 0 before ready.
        return "inner".equals(sourceType) ? (ready && reachedEnd) ? 1 : 0 : ready ? viewPager.getCurrentItem() : 0;
    }

    public int getViewPagerSize() {
        return "inner".equals(sourceType) ? 1 : pagePaths.size();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int currentPosition) {
        setShowViewPagerPostion(currentPosition);
    }

    @Override
    public void toggleControls() {
        // The bottom bar returns only in fullscreen. The flag flips after the branch, so it then
        // matches the state just applied.
        if (controlsVisible) {
            fullscreenButton.setVisibility(GONE);
            binding.topBar.setVisibility(View.GONE);
            binding.bottomBar.setVisibility(View.GONE);
        } else {
            fullscreenButton.setVisibility(View.VISIBLE);
            binding.topBar.setVisibility(View.VISIBLE);
            if (fullScreen) {
                binding.bottomBar.setVisibility(View.VISIBLE);
            }
        }
        controlsVisible = !controlsVisible;
    }

    /**
     * 初始化view和加载PDF
     */
    @Override
    @RequiresApi
    public void initViews() {
        System.currentTimeMillis();
        // The first call comes from the base constructor before sourceType is set, so it takes the
        // paged branch with an empty list; loadPdf and setList run it again with real data. The
        // paged branch casts the context to FragmentActivity.
        webView = binding.webView;

        viewPager = binding.viewPager;
        fullscreenButton = binding.fullscreenButton;
        pageIndicator = binding.pageIndicator;
        pageCount = binding.pageCount;
        toolbarLayout = binding.toolbarLayout;
        webContainer = binding.webContainer;
        progressBar = binding.progressBar;

        fullscreenButton.setOnClickListener(this);
        binding.backButton.setOnClickListener(this);

        //inner 类型用 WebView 加载
        if ("inner".equals(sourceType)) {
            webContainer.setVisibility(VISIBLE);
            viewPager.setVisibility(GONE);
            progressBar.setVisibility(VISIBLE);
            toolbarLayout.setVisibility(GONE);

            webView.setOnClickListener(this);
            webView.setOnScrollChangeListener((View v, int dip2RPX, int scrollY, int oldScrollX, int oldScrollY) -> {
                float h1 = webView.getContentHeight() * webView.getScale();
                float h2 = webView.getHeight() + webView.getScrollY();

                Log.w(TAG, "h1=" + h1 + ",h2=" + h2 + ",xx =" + isAtBottom(webView));

                // Example: content 2000 px at scale 1, view 800 px, scrollY 1150 gives 2000 - 1950
                // = 50, which is at most 100, so reachedEnd becomes true. isAtBottom, with its 10
                // px margin, only appears in the log.
                if (h1 - h2 <= 100) {
                    reachedEnd = true;
                }
            });
        } else {
            pageCount.setText(String.valueOf(pagePaths.size()));
            setShowViewPagerPostion(0);

            // Fragments are rebuilt on every call, each reporting taps back through PageListener.
            fragments.clear();
            for (String path : pagePaths) {
                PdfPageFragment fragment = PdfPageFragment.newInstance(path);
                fragments.add(fragment);
                fragment.setPageListener(this);
            }
            viewPager.setOnPageChangeListener(this);

            pagerAdapter = new PdfPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments);
            viewPager.setAdapter(pagerAdapter);

            webContainer.setVisibility(GONE);
            viewPager.setVisibility(VISIBLE);
            toolbarLayout.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.course_pdf_screen_image) {
            // The assignment flips fullScreen and the branch tests its new value. Entering posts
            // true and shows both bars; leaving posts false and hides the bottom bar, as the back
            // button also does.
            if (fullScreen = !fullScreen) {
                fullscreenButton.setImageResource(R.drawable.ic_common_vertical_line);
                postFullScreenEvent(true);
                setFull(true);
                binding.topBar.setVisibility(View.VISIBLE);
                if (fullScreen) {
                    binding.bottomBar.setVisibility(View.VISIBLE);
                }
            } else {
                fullscreenButton.setImageResource(R.drawable.ic_common_horizontal_line);
                postFullScreenEvent(false);
                setFull(false);
                binding.topBar.setVisibility(View.VISIBLE);
                binding.bottomBar.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.live_fullscreen_back) {
            fullscreenButton.setImageResource(R.drawable.ic_common_horizontal_line);
            postFullScreenEvent(false);
            setFull(false);
            binding.topBar.setVisibility(View.VISIBLE);
            binding.bottomBar.setVisibility(View.GONE);
        } else if (v.getId() == R.id.inner_pdf_webview) {
            toggleControls();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public void bindViews(View view) {
        // The lists are created here so they exist when the base constructor calls initViews right
        // after.
        binding = PdfPlayerBinding.bind(view);
        pagePaths = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void loadWebPage(WebView view, String url) {
        Map<String, String> map = new HashMap<>();
        map.put("cookie", cookieString);
        // Later navigations are checked against this origin to decide whether the cookie header
        // goes along.
        pageOrigin = url != null ? Uri.parse(url) : null;
        view.setWebViewClient(new PdfWebViewClient());

        /**
         * 关闭该网页使用的数据库。
         */
        view.getSettings().setDatabaseEnabled(false);
        /**
         * 启用 DOM 存储 API。
         */
        view.getSettings().setDomStorageEnabled(true);
        /**
         * 不使用地理位置 API。
         */
        view.getSettings().setGeolocationEnabled(false);
        /**
         * 不保存表单数据。
         */
        view.getSettings().setSaveFormData(false);
        /**
         * 不保存密码。
         */
        view.getSettings().setSavePassword(false);
        view.getSettings().setJavaScriptEnabled(true);
        // The raw cookie string is sent as a "cookie" header on this first load.
        view.loadUrl(url, map);

        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                view.requestFocus();
            }
        });
    }

    public void setFull(boolean full) {
        this.fullScreen = full;
    }

    @RequiresApi
    public void setList(List<String> data) {
        this.pagePaths = data;
        // Uses the same ten-second delay as loadPdf; sourceType is not changed, so the list shows
        // in whichever mode was set last.
        postDelayed(new DelayedPageCheck(this), 10_000);
        initViews();
    }

    public void setReportProgress(ProgressListener action) {
        this.progressListener = action;
    }

    public void setShowViewPagerPostion(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }

        if (pageIndicator != null) {
            pageIndicator.setText("" + (position + 1));

            // Reports once when the last page is shown while ready, then clears ready. Example:
            // with 5 pages, index 4 gives 4 + 1 == 5. progressListener is called without a check,
            // so setReportProgress must come first.
            if (position + 1 == pagePaths.size()) {
                if (ready) {
                    progressListener.onReachedEnd();
                    ready = false;
                }
            }
        }
    }

    public void setTitle(String title) {
        if (binding != null && binding.titleText != null) {
            binding.titleText.setText(title);
        }
    }

    /**
     * toggleControls flips according to controlsVisible, not isFull; isFull only decides whether
     * the bottom bar may reappear.
     */
    public void setmIsFull(boolean isFull) {
        this.fullScreen = isFull;
        toggleControls();
    }

    /**
     * Takes the text after the last '/' as the first page number and counts up, so baseUrl must
     * contain '/'. Example: "base/3" with pageCount 2 gives "base/3" and "base/4". A non-numeric
     * last part is logged, and numbering then starts at 0.
     */
    public final List<String> buildPageUrls(String baseUrl, int pageCount) {
        List<String> urls = new ArrayList<>();
        String prefix = baseUrl.substring(0, baseUrl.lastIndexOf("/"));
        String rawIndex = baseUrl.substring(baseUrl.lastIndexOf("/") + 1, baseUrl.length());
        int start = 0;
        try {
            start = Integer.parseInt(rawIndex);
        } catch (Exception io) {
            LogTool.error(TAG, io.getMessage());
        }
        int end = start + pageCount;

        for (int i = start; i < end; i++) {
            String url = prefix + "/" + i;
            urls.add(url);
        }
        return urls;
    }

    /**
     * Matching scheme and host ignore case, and the ports must be equal. getPort gives -1 when no
     * port is written, so an explicit 443 does not match an omitted one. Returns false for a null
     * side or an origin without a host or scheme.
     */
    private boolean isSameOrigin(String url) {
        if (pageOrigin == null || url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        String host = pageOrigin.getHost();
        String scheme = pageOrigin.getScheme();
        return host != null && scheme != null
                && host.equalsIgnoreCase(target.getHost())
                && scheme.equalsIgnoreCase(target.getScheme())
                && pageOrigin.getPort() == target.getPort();
    }

    public boolean isAtBottom(WebView webView) {
        int contentHeight = (int) Math.floor(webView.getContentHeight() * webView.getScale());
        int measuredHeight = webView.getMeasuredHeight();
        return (webView.getScrollY() + measuredHeight) >= contentHeight - 10;
    }

    public void playCurrentPage() {
        // Does nothing before any fragments exist; otherwise plays the page the pager currently
        // shows.
        if (fragments.size() == 0) {
            return;
        }
        PdfPageFragment item = (PdfPageFragment) fragments.get(viewPager.getCurrentItem());
        item.playPage();
    }

    public interface ProgressListener {
        void onReachedEnd();
    }

    /**
     * Holds the view weakly so the pending callback does not keep it alive, and stops if the view
     * is gone or its activity is finishing.
     */
    public static class DelayedPageCheck implements Runnable {
        public WeakReference<CoursePdfPlayView> viewRef;

        public DelayedPageCheck(CoursePdfPlayView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void run() {
            CoursePdfPlayView view = viewRef.get();
            if (view == null) {
                return;
            }
            if (view.getContext() == null || (view.getContext() != null && ((Activity) view.getContext()).isFinishing())) {
                Log.w(TAG, "退出延迟");
                return;
            }
            // Reports at once if the end was already reached: in inner mode through reachedEnd, in
            // paged mode when the last page is showing. Only paged mode clears ready afterwards.
            CoursePdfPlayView.setReady(view, true);
            boolean inner = "inner".equals(view.sourceType);
            if (inner ? view.reachedEnd
                    : CoursePdfPlayView.getViewPager(view).getCurrentItem() + 1 == CoursePdfPlayView.getPagePaths(view).size()) {
                CoursePdfPlayView.getProgressListener(view).onReachedEnd();
                if (!inner) {
                    CoursePdfPlayView.setReady(view, false);
                }
            }
        }
    }

    public class PdfWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            if (handler != null) {
                // Cancelling stops the load of a page whose certificate error is reported.
                handler.cancel();
            }
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Map<String, String> map = request.getRequestHeaders();
            for (String key : map.keySet()) {
                String value = map.get(key);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Cross-origin links load without extra headers, and same-origin links reload with the
            // cookie header. Returning true on both paths keeps the WebView from also navigating
            // on its own.
            if (!isSameOrigin(url)) {
                view.loadUrl(url);
                return true;
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("cookie", CoursePdfPlayView.getCookieString(CoursePdfPlayView.this));
            view.loadUrl(url, map);
            return true;
        }
    }
}
