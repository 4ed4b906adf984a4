/*
 * Pull-up loading footer for the refresh layout library. It inflates its own layout into itself
 * and switches between a no-more-data state and a loading state by changing one text and the
 * progress bar's visibility. The two views are looked up lazily and cached.
 */
package com.huawei.android.klt.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * 上拉加载的底部视图
 */
public class KltLoadingBlackFooter extends SimpleComponent implements RefreshFooter {

    public TextView loadingText;
    public ProgressBar progressBar;

    public KltLoadingBlackFooter(Context context) {
        this(context, null);
    }

    public KltLoadingBlackFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KltLoadingBlackFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_loading_black_footer, this);
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // Returns true even when either view is missing, so the state is reported as handled
        // although nothing on screen changes.
        if (getLoadingText() == null || getProgressBar() == null) {
            return true;
        }
        if (success) {
            loadingText.setText(R.string.host_state_empty);
            progressBar.setVisibility(GONE);
        } else {
            loadingText.setText(R.string.host_xlistview_footer_hint_loading);
            progressBar.setVisibility(VISIBLE);
        }
        return true;
    }

    @Nullable
    public final ProgressBar getProgressBar() {
        // The lookup repeats until it finds the view, so a null result is retried on the next
        // call.
        if (progressBar == null) {
            progressBar = findViewById(R.id.progress_bar);
        }
        return progressBar;
    }

    @Nullable
    public final TextView getLoadingText() {
        if (loadingText == null) {
            loadingText = findViewById(R.id.loading_text);
        }
        return loadingText;
    }
}
