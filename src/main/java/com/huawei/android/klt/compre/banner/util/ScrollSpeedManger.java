/*
 * Gives a Banner's page animation a fixed duration by replacing the layout manager of the
 * RecyclerView inside its ViewPager2 with an instance of this class. applyScrollSpeed installs one
 * instance on the RecyclerView. It then uses reflection to store the same instance in the
 * ViewPager2 and, when they exist, in its page-transformer and scroll-event helpers, so none of
 * them still refer to the old manager. After that, smoothScrollToPosition reads the banner's
 * scroll time on every call, so later changes to that time take effect without installing again.
 */
package com.huawei.android.klt.compre.banner.util;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.compre.banner.Banner;
import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Field;

/**
 * 控制滑动速度的类
 *
 */

public class ScrollSpeedManger extends LinearLayoutManager {

    public Banner banner;

    /**
     * Banner滑动速度
     *
     * @param banner 当前操作的Banner  {@link Banner}
     * @param manger recycleView持有 本身的layoutManager  {@link LinearLayoutManager}
     */
    public ScrollSpeedManger(@NonNull Banner banner, @NonNull LinearLayoutManager manger) {
        // Only the orientation is copied from the existing manager; reverse layout is forced off
        // and no other setting of the old manager carries over.
        super(banner.getContext(), manger.getOrientation(), false);
        this.banner = banner;
    }

    /**
     * 通过反射替换ViewPager2内部的LayoutManager，使滑动时间取banner的scrollTime
     */
    public static void applyScrollSpeed(@NonNull Banner banner) {
        // Below 100 the default ViewPager2 scrolling is kept; for example, a scroll time of 80
        // returns here before any reflection.
        if (banner.getScrollTime() < 100) {
            return;
        }
        try {
            ViewGroup viewPager2 = banner.getViewPager2();
            // Assumes the first child of the ViewPager2 is its RecyclerView; any other child type
            // throws ClassCastException, which the catch below logs.
            RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
            recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
            ScrollSpeedManger scrollSpeedManger = new ScrollSpeedManger(banner, (LinearLayoutManager) recyclerView.getLayoutManager());
            recyclerView.setLayoutManager(scrollSpeedManger);
            //ViewPager2持有LayoutManager的属性名是  mLayoutManager ,通过反射来获取 LayoutManager 属性
            Field lm = ViewPager2.class.getDeclaredField("mLayoutManager");
            lm.setAccessible(true);
            //设置LayoutManager
            lm.set(viewPager2, scrollSpeedManger);
            // The page transformer adapter and the scroll event adapter each hold their own
            // mLayoutManager field, so each is pointed at the new manager as well; a helper that
            // is null is skipped.
            Field pa = ViewPager2.class.getDeclaredField("mPageTransformerAdapter");
            pa.setAccessible(true);

            Object mPageTransformerAdapter = pa.get(viewPager2);
            if (mPageTransformerAdapter != null) {
                Field lm2 = mPageTransformerAdapter.getClass().getDeclaredField("mLayoutManager");
                lm2.setAccessible(true);
                lm2.set(mPageTransformerAdapter, scrollSpeedManger);
            }
            Field sa = ViewPager2.class.getDeclaredField("mScrollEventAdapter");
            sa.setAccessible(true);
            Object mScrollEventAdapter = sa.get(viewPager2);
            if (mScrollEventAdapter != null) {
                Field lm3 = mScrollEventAdapter.getClass().getDeclaredField("mLayoutManager");
                lm3.setAccessible(true);
                lm3.set(mScrollEventAdapter, scrollSpeedManger);
            }
        } catch (Exception e) {
            // Any failure, such as a missing field, is only logged; steps that already ran, like
            // setting the new manager on the RecyclerView, stay in effect.
            LogTool.error("ScrollSpeedManger---", e.getMessage());
        }
    }

    /**
     * 控制滑动速度的回调
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Only the deceleration time is overridden; LinearSmoothScroller uses it for the move onto
        // a found target, so that move takes banner.getScrollTime() milliseconds whatever the
        // distance.
        RecyclerView.SmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public int calculateTimeForDeceleration(int dx) {
                        return banner.getScrollTime();
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
