/*
 * A pull-to-refresh header that inflates its dark layout into an inner content view pinned to the
 * bottom. It sends background changes to that inner view and switches the loading animation by
 * state. Only state 2 plays the animation. Any other new state resets it, and setting the current
 * state again does nothing. state starts at 0.
 */
package com.huawei.android.klt.video.widget.imagepicker.view.xlistview;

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
import com.huawei.android.klt.video.R;

/**
 * @Description: 深色的下拉刷新头部组件
 */

public class VideoXListViewBlackHeader extends LinearLayout {
    /**
     * 下拉刷新组件的根布局view
     */
    public LinearLayout contentView;

    /**
     * 下拉刷新文字组件
     **/
    public TextView loadingText;

    /**
     * 下拉刷新加载框
     **/
    public VideoXListLoadingView loadingView;
    /**
     * 下拉刷新状态.
     */
    public int state = 0;

    public VideoXListViewBlackHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoXListViewBlackHeader(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Inflated with no parent and then added with MATCH_PARENT x WRAP_CONTENT, so these params
        // replace the layout root's own.
        contentView = (LinearLayout) LayoutInflater.from(SystemUtil.getAppContext())
                .inflate(R.layout.video_widget_xlistview_black_header, null);

        addView(contentView, lp);
        // When the header is given more height than its content, the content stays against the
        // bottom edge.
        setGravity(Gravity.BOTTOM);

        // findViewById searches the subtree, so these ids resolve inside the just-added content
        // view.
        loadingText = findViewById(R.id.tv_init_loading_text);
        loadingView = findViewById(R.id.xlv_loading_img);
    }

    /**
     * @Description:设置背景色
     *
     * @param background Drawable background.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void setBackground(Drawable background) {
        // contentView is still null while the superclass constructor applies an XML background, so
        // that background lands on this layout. Backgrounds set later go to the inner view.
        if (contentView != null) {
            contentView.setBackground(background);
        } else {
            super.setBackground(background);
        }
    }

    /**
     * @Description:设置背景色
     *
     * @param background Drawable background.
     */
    @Override
    public void setBackgroundDrawable(Drawable background) {
        if (contentView != null) {
            contentView.setBackgroundDrawable(background);
        } else {
            super.setBackgroundDrawable(background);
        }
    }

    /**
     * @Description: 设置背景色
     *
     * @param resid background resource resid.
     */
    @Override
    public void setBackgroundResource(int resid) {
        if (contentView != null) {
            contentView.setBackgroundResource(resid);
        } else {
            super.setBackgroundResource(resid);
        }
    }

    /**
     * 根据状态, 调整组件.
     *
     * @param newState 新状态
     */
    public void setState(int newState) {
        // Returning early keeps a repeated state from restarting or rewinding the animation.
        if (newState == state) {
            return;
        }

        // Example: 0 to 2 starts the animation, 2 to 1 stops it and rewinds to frame 0, and 1 to 1
        // returns above.
        if (newState == 2) {
            // 显示进度
            loadingView.startAnimation();
        } else {
            // 隐藏进度
            loadingView.resetAnimation();
        }

        state = newState;
    }

}
