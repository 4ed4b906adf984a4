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
 * refresh Loading footer
 *
 */
public class KltLoadingFooter extends SimpleComponent implements RefreshFooter {
    public ProgressBar progressBar;
    public TextView loadingText;
    /**
     * Resource id of the text shown after a successful load. It is public so callers can swap in
     * another string before b runs.
     */
    public int noMoreHint = R.string.host_xlistview_footer_hint_no_more;

    /**
     * Instantiates a new Klt loading footer.
     *
     * @param context the context
     */
    public KltLoadingFooter(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Klt loading footer.
     *
     * @param context the context
     * @param attrs   the attributes
     */
    public KltLoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Instantiates a new Klt loading footer.
     *
     * @param context  the context
     * @param attrs    the attributes
     * @param defStyle the def style
     */
    public KltLoadingFooter(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.host_loading_footer, this);
    }

    @Override
    public boolean setNoMoreData(boolean success) {
        // The children are looked up lazily. If the inflated layout lacks either id, this returns
        // true and changes nothing.
        if (getLoadingText() == null || getProgressBar() == null) {
            return true;
        }
        // true shows the no-more hint and hides the spinner. false shows the loading hint with the
        // spinner visible. Every path returns true.
        if (success) {
            loadingText.setText(noMoreHint);
            progressBar.setVisibility(GONE);
        } else {
            loadingText.setText(R.string.host_xlistview_footer_hint_loading);
            progressBar.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * The result is cached, so findViewById runs again only while the view has not been found.
     */
    public final ProgressBar getProgressBar() {
        if (progressBar == null) {
            progressBar = findViewById(R.id.progress_bar);
        }
        return progressBar;
    }

    public final TextView getLoadingText() {
        if (loadingText == null) {
            loadingText = findViewById(R.id.loading_text);
        }
        return loadingText;
    }
}
