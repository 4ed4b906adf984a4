/*
 * A NestedScrollView that, on every scroll change, passes 0.65 times the current vertical scroll
 * offset to one optional listener. The listener is set through setOnAnimationScrollListener or the
 * public field, and nothing is reported while it is null.
 */
package com.huawei.android.klt.home.index.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

public class AnimationNestedScrollView extends NestedScrollView {
    public OnAnimationScrollChangeListener animationScrollListener;

    public AnimationNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (animationScrollListener != null) {
            // Example: a vertical scroll offset of 200 px is reported as 130.0.
            animationScrollListener.onScrollProgress(getScrollY() * 0.65f);
        }
    }

    public void setOnAnimationScrollListener(OnAnimationScrollChangeListener listener) {
        this.animationScrollListener = listener;
    }

    public interface OnAnimationScrollChangeListener {
        /**
         * 监听滑动进度
         *
         * @param scrollY 滑动进度
         */
        void onScrollProgress(float scrollY);
    }
}
