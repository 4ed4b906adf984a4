/*
 * Pull-to-refresh header whose content comes from an inflated layout, with the outer layout only
 * placing that content at its bottom. Background calls go to the content once it exists,
 * setContentTopMargin shifts the inner content block, and setState starts or stops the loading
 * animation when the refresh state changes.
 */
package com.huawei.android.klt.widget.xlistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;

/**
 * @desc list头部刷新组件
 */
public class XListHeaderView extends LinearLayout {

    public LinearLayout contentView;
    public XListLoadingView loadingView;
    public TextView hintTextView;

    /**
     * Starts as STATE_NORMAL, so a first setState(STATE_NORMAL) does nothing.
     */
    public int state = STATE_NORMAL;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_REFRESHING = 2;

    public XListHeaderView(Context context) {
        super(context);
        initView();
    }

    public XListHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent, so the full-width, wrapped-height params passed to addView are
        // the ones used.
        contentView = (LinearLayout) LayoutInflater.from(SystemUtil.getAppContext()).inflate(R.layout.host_widget_xlistview_header2, null);
        addView(contentView, lp);
        // Bottom gravity keeps the content at the bottom edge when the header is taller than it.
        setGravity(Gravity.BOTTOM);
        // These lookups search the header itself, so they must come after addView.
        loadingView = findViewById(R.id.xlv_loading_img);
        hintTextView = findViewById(R.id.tv_init_loading_text);
    }

    public LinearLayout getContentView() {
        return contentView;
    }

    public TextView getHintTextView() {
        return hintTextView;
    }

    public void setContentTopMargin(int top) {
        if (contentView == null) {
            return;
        }
        View headerContent = contentView.findViewById(R.id.w3_xlistview_header_content);
        if (headerContent == null) {
            return;
        }
        // The cast requires the content block's parent to give it margin layout params; setting
        // them again applies the new top margin.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) headerContent.getLayoutParams();
        layoutParams.topMargin = top;
        headerContent.setLayoutParams(layoutParams);
    }

    /**
     * 设置头部布局背景色
     *
     * @param background background
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(Drawable background) {
        // While contentView is still null, as before initView runs, the header itself takes the
        // background.
        if (contentView != null) {
            contentView.setBackground(background);
        } else {
            super.setBackground(background);
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (contentView != null) {
            contentView.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(background);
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
        // Repeated states are ignored: setState(2) twice starts the animation once, and a later
        // setState(0) stops it. Any value other than STATE_REFRESHING stops it.
        if (state == this.state) return;
        if (state == STATE_REFRESHING) {
            loadingView.startAnimation();
        } else {
            loadingView.stopAnimation();
        }

        this.state = state;
    }

}
