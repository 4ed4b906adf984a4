/*
 * Turns the horizontal ViewPager into a vertical one. Touch coordinates are mapped onto the other
 * axis, scaled to the view size, so vertical swipes drive the pager's horizontal paging logic.
 * VerticalPageTransformer undoes the built-in horizontal page offset and slides pages vertically
 * instead, and pages more than one position away are hidden. The one-argument setCurrentItem
 * scrolls smoothly, because its super call goes straight to ViewPager. The two-argument override
 * always jumps without animation.
 */
package com.huawei.android.klt.video.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * Also declares IMediaController, letting it be passed wherever the player expects that interface
 * type.
 */
public class VideoViewPager extends ViewPager {
    public class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) {
                page.setAlpha(1);
                // The X translation cancels the pager's own horizontal shift, and the Y
                // translation moves the page by its height; at position 0.5, the page sits half a
                // page down.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            } else {
                page.setAlpha(0);
            }
        }
    }

    public VideoViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void init() {
        // true draws pages in reverse order, which the pager requires when a transformer moves
        // pages over one another.
        setPageTransformer(true, new VerticalPageTransformer());
        // Removes the edge glow that would otherwise appear at the first and last pages.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    // 交换横纵坐标，使竖直滑动被当作水平滑动处理
    public final MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        // For a 1080 × 1920 view, a touch at (108, 1536) becomes x = 1536 / 1920 × 1080 = 864 and
        // y = 108 / 1080 × 1920 = 192.
        float x = event.getY() / height * width;
        float y = event.getX() / width * height;
        event.setLocation(x, y);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        boolean isIntercept = super.onInterceptTouchEvent(swapAxes(event));
        // The event object was changed in place, so swapping again restores its original
        // coordinates before it reaches the children.
        swapAxes(event);
        return isIntercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(swapAxes(event));
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, true);
    }

    public void setPageTransformer(PageTransformer transformer) {
        // Unlike init, this overload passes false, so pages are drawn in normal order.
        super.setPageTransformer(false, transformer);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, false);
    }
}
