/*
 * A frame that inflates the home error layout into itself and offers chainable setters for the
 * message text and for showing or hiding the whole view.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.android.klt.home.R;

public class HomeErrorView extends FrameLayout {

    public HomeErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.home_error_view, this);
    }

    public HomeErrorView setErrorText(String message) {
        ((TextView) findViewById(R.id.tv_error)).setText(TextUtils.isEmpty(message) ? "" : message);
        return this;
    }

    public HomeErrorView setErrorVisible(boolean visible) {
        // Hiding uses GONE, so the view also gives up its layout space.
        setVisibility(visible ? VISIBLE : GONE);
        return this;
    }
}
