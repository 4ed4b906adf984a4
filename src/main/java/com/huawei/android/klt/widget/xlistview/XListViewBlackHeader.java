/*
 * Pull-to-refresh header built from the black header layout and working like XListHeaderView. The
 * inflated content sits at the bottom and takes background calls once it exists, and its loading
 * view animates only while refreshing. Its states reuse XListHeaderView's constants.
 */
package com.huawei.android.klt.widget.xlistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

/**
 * @desc list头部刷新组件
 */
public class XListViewBlackHeader extends LinearLayout {

    public LinearLayout contentView;
    public XListLoadingView loadingView;
    public TextView hintTextView;

    /**
     * Zero is the value of XListHeaderView.STATE_NORMAL, so the header starts in the normal state.
     */
    public int state = 0;

    public XListViewBlackHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated without a parent, so the full-width, wrapped-height params passed to addView
        // apply.
        contentView = (LinearLayout) LayoutInflater.from(SystemUtil.getAppContext()).inflate(R.layout.host_widget_xlistview_black_header, null);
        addView(contentView, lp);
        setGravity(Gravity.BOTTOM);
        // These lookups search the header itself, so they must follow addView.
        loadingView = findViewById(R.id.xlv_loading_img);
        hintTextView = findViewById(R.id.tv_init_loading_text);
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    /**
     * 设置头部布局背景色
     *
     * @param background background
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(Drawable background) {
        // A null contentView, as before initView runs, sends the background to the header itself.
        if (contentView == null) {
            super.setBackground(background);
        } else {
            contentView.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (contentView == null) {
            super.setBackgroundDrawable(background);
        } else {
            contentView.setBackgroundDrawable(background);
        }
    }

    @Override
    public void setBackgroundResource(int resid) {
        if (contentView != null) {
            contentView.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    public void setState(int state) {
        if (state == this.state) return;
        // Equal states return early, so setState(2) twice starts the loop once. STATE_REFRESHING
        // starts the animation and any other value stops it.
        if (state == XListHeaderView.STATE_REFRESHING) {
            loadingView.startAnimation();
        } else {
            loadingView.stopAnimation();
        }

        this.state = state;
    }

}
