package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Loading Live footer
 *
 */
public class KltLoadingLiveFooter extends SimpleComponent implements RefreshFooter {
    public ProgressBar progressBar;
    public TextView loadingText;

    /**
     * Instantiates a new Klt loading live footer.
     *
     * @param context the context
     */
    public KltLoadingLiveFooter(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Klt loading live footer.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public KltLoadingLiveFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Klt loading live footer.
     *
     * @param context  the context
     * @param attrs    the attributes
     * @param defStyle the def style
     */
    public KltLoadingLiveFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This inflates the same layout as KltLoadingFooter, so it needs the same progress_bar and
        // loading_text ids.
        LayoutInflater.from(context).inflate(R.layout.host_loading_footer, this);
    }

    /**
     * Cached lazy lookup. It is private, so only b relies on it.
     */
    private ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = findViewById(R.id.progress_bar);
        }
        return progressBar;
    }

    private TextView getLoadingText() {
        if (loadingText == null) {
            loadingText = findViewById(R.id.loading_text);
        }
        return loadingText;
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // If either child is missing from the inflated layout, this returns true without touching
        // the views.
        if (getLoadingText() == null || getProgressBar() == null) {
            return true;
        }
        // Success shows the fixed live no-more hint. Unlike KltLoadingFooter, this footer has no
        // field to replace that text.
        if (success) {
            loadingText.setText(R.string.host_xlistview_footer_hint_live_no_more);
            progressBar.setVisibility(GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            loadingText.setText(R.string.host_xlistview_footer_hint_loading);
        }
        return true;
    }
}
