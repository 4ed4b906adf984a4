/*
 * Hosts a ViewPager2 and an optional CircleIndicator in one FrameLayout and drives them from a
 * BannerAdapter. setAdapter sets the adapter's extra-page count, registers a data observer and
 * moves to the first real page. PageCallback maps each ViewPager2 position to a data index before
 * telling the indicator and listeners, and snaps back from an extra page once scrolling is idle.
 * Auto play is a self-reposting Runnable on a main-thread Handler that start and stop post and
 * cancel. Touch, window attach and detach, and the lifecycle hooks also pause or resume it.
 */
package com.huawei.android.klt.compre.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.android.klt.compre.banner.adapter.BannerAdapter;
import com.huawei.android.klt.compre.banner.config.IndicatorConfig;
import com.huawei.android.klt.compre.banner.indicator.CircleIndicator;
import com.huawei.android.klt.compre.banner.listener.OnBannerListener;
import com.huawei.android.klt.compre.banner.listener.OnPageChangeListener;
import com.huawei.android.klt.compre.banner.util.BannerLifecycleObserver;
import com.huawei.android.klt.compre.banner.util.BannerUtils;
import com.huawei.android.klt.compre.banner.util.ScrollSpeedManger;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager2 加底部指示器，支持自动循环播放和画廊效果。
 * 循环播放时适配器首尾各多一页，滑到多出的页后无动画跳回对应的真实页。
 */
public class Banner extends FrameLayout implements BannerLifecycleObserver {
    private static final long DEFAULT_LOOP_TIME = 3000L;
    private static final int DEFAULT_SCROLL_TIME = 600;

    private final ViewPager2 viewPager2;
    private final List<OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * The main-looper handler means the loop task always runs on the UI thread, whatever thread
     * calls start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IndicatorConfig indicatorConfig = new IndicatorConfig();
    private BannerAdapter adapter;
    private CircleIndicator indicator;
    private boolean infiniteLoop = true;
    private boolean autoLoop = true;
    /**
     * Set by start when auto play is on and cleared by stop. Touch handling reads it so that
     * lifting a finger only resumes a banner that was running.
     */
    private boolean started;
    private long loopTime = DEFAULT_LOOP_TIME;
    private int scrollTime = DEFAULT_SCROLL_TIME;

    /**
     * Advances one page per tick and posts itself again after loopTime. Once auto play is off or
     * fewer than two data items remain, it stops reposting and the chain ends.
     */
    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (autoLoop && count > 1) {
                // The modulo uses the adapter count, extra pages included. With three looped items
                // the pages are 0 to 4, so from page 3 the next is 4, which shows the first item
                // and is snapped back to 1 when scrolling stops.
                int next = (viewPager2.getCurrentItem() + 1) % viewPager2.getAdapter().getItemCount();
                viewPager2.setCurrentItem(next, true);
                handler.postDelayed(this, loopTime);
            }
        }
    };

    /**
     * Only onChanged is overridden, so only whole-set notifications such as setDatas reach
     * onDataChanged. Range notifications fall through to the observer's empty defaults.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager2.setOffscreenPageLimit(1);
        viewPager2.registerOnPageChangeCallback(new PageCallback());
        addView(viewPager2);
        ScrollSpeedManger.applyScrollSpeed(this);
    }

    public ViewPager2 getViewPager2() {
        return viewPager2;
    }

    public BannerAdapter getAdapter() {
        return adapter;
    }

    /**
     * 滑动一页所用时间（毫秒）
     */
    public int getScrollTime() {
        return scrollTime;
    }

    /**
     * 数据条数，不含循环用的额外页
     */
    public int getItemCount() {
        return adapter == null ? 0 : adapter.getRealCount();
    }

    /**
     * ViewPager2 的当前页码（循环播放时含首部的额外页）
     */
    public int getCurrentItem() {
        return viewPager2.getCurrentItem();
    }

    public int getRealIndex() {
        return adapter == null ? 0 : adapter.getRealPosition(viewPager2.getCurrentItem());
    }

    public Banner setAdapter(BannerAdapter bannerAdapter) {
        // The old adapter is unregistered first so its later data changes no longer move this
        // banner.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        adapter = bannerAdapter;
        if (adapter == null) {
            viewPager2.setAdapter(null);
            return this;
        }
        // Must run before setAdapter so ViewPager2 reads the count with the extra pages. Three
        // items give 5 pages when looping and 3 otherwise.
        adapter.setIncreaseCount(infiniteLoop ? 2 : 0);
        adapter.registerAdapterDataObserver(dataObserver);
        viewPager2.setAdapter(adapter);
        // Positions the pager on the first real page now, without waiting for a data change.
        onDataChanged();
        return this;
    }

    /**
     * Hands the listener to the current adapter only, so it has to be called after setAdapter.
     * With no adapter it is dropped, and a new adapter starts without it.
     */
    public Banner setOnBannerListener(OnBannerListener listener) {
        if (adapter != null) {
            adapter.setOnBannerListener(listener);
        }
        return this;
    }

    public Banner addOnPageChangeListener(OnPageChangeListener listener) {
        if (listener != null) {
            pageChangeListeners.add(listener);
        }
        return this;
    }

    /**
     * Replaces any previous indicator view, lays the new one out from the stored config and syncs
     * its dot count and selected dot with the current page.
     */
    public Banner setIndicator(CircleIndicator circleIndicator) {
        if (indicator != null) {
            removeView(indicator);
        }
        indicator = circleIndicator;
        if (indicator != null) {
            addView(indicator);
            applyIndicatorConfig();
            indicator.setIndicatorCount(getItemCount());
            indicator.setCurrentPosition(getRealIndex());
        }
        return this;
    }

    /**
     * @param gravity IndicatorConfig.Direction 中的值
     */
    public Banner setIndicatorGravity(int gravity) {
        indicatorConfig.gravity = gravity;
        applyIndicatorConfig();
        return this;
    }

    public Banner setIndicatorMargins(IndicatorConfig.Margins margins) {
        if (margins != null) {
            indicatorConfig.margins = margins;
        }
        applyIndicatorConfig();
        return this;
    }

    public Banner setAutoLoop(boolean autoLoop) {
        this.autoLoop = autoLoop;
        // Turning auto play off stops a running loop at once. Turning it on only takes effect at
        // the next start.
        if (!autoLoop) {
            stop();
        }
        return this;
    }

    public Banner setLoopTime(long loopTime) {
        this.loopTime = loopTime;
        return this;
    }

    /**
     * 画廊效果：左右各露出相邻页的一部分，非当前页按 scale 缩小
     *
     * @param itemWidth 左右露出的宽度（dp）
     * @param pageMargin 页间距（dp）
     * @param scale 非当前页的缩放比例
     */
    public Banner setBannerGalleryEffect(int itemWidth, int pageMargin, float scale) {
        return setBannerGalleryEffect(itemWidth, itemWidth, pageMargin, scale);
    }

    /**
     * 画廊效果，左右露出的宽度可以不同（dp）
     */
    public Banner setBannerGalleryEffect(int leftItemWidth, int rightItemWidth, int pageMargin, float scale) {
        // ViewPager2's first child is its internal RecyclerView. Padding it and turning off
        // clipToPadding lets the neighbouring pages show in the padded strips. With a 20 dp side,
        // a 10 dp margin and density 3, each side gets 60 + 30 = 90 px.
        View child = viewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            int margin = (int) BannerUtils.dp2px(pageMargin);
            recyclerView.setPadding((int) BannerUtils.dp2px(leftItemWidth) + margin, 0,
                (int) BannerUtils.dp2px(rightItemWidth) + margin, 0);
            recyclerView.setClipToPadding(false);
        }
        // A new composite replaces any transformer set before, so repeated calls do not stack.
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer((int) BannerUtils.dp2px(pageMargin)));
        }
        if (scale > 0 && scale < 1) {
            transformer.addTransformer((page, position) -> {
                // Scales by distance from the centre, capped at one page, and only in height. With
                // scale 0.85, a page half off centre gets 1 - 0.15 * 0.5 = 0.925, and a page one
                // or more pages away gets 0.85.
                float factor = 1 - (1 - scale) * Math.min(1f, Math.abs(position));
                page.setScaleY(factor);
            });
        }
        viewPager2.setPageTransformer(transformer);
        return this;
    }

    public Banner start() {
        // Cancels any pending tick first so repeated calls never queue two loops.
        stop();
        if (autoLoop) {
            started = true;
            handler.postDelayed(loopTask, loopTime);
        }
        return this;
    }

    public Banner stop() {
        started = false;
        handler.removeCallbacks(loopTask);
        return this;
    }

    /**
     * Stops the loop, detaches from the adapter's notifications and drops all page listeners. The
     * adapter itself stays set.
     */
    public void destroy() {
        stop();
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        pageChangeListeners.clear();
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        start();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        stop();
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        destroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto play pauses while a finger is on the banner.
        int action = ev.getActionMasked();
        // The event is still passed on to the pager below, so swiping works while auto play is
        // paused.
        if (action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(loopTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (started) {
                // start waits a full loopTime before the next tick, so the banner holds still for
                // that long after release.
                start();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restarts auto play even if stop was called before detach, as long as
        // autoLoop is on.
        if (autoLoop) {
            start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(loopTask);
    }

    private void onDataChanged() {
        if (adapter == null) {
            return;
        }
        // Looping with two or more items starts on page 1, the first real page, because page 0
        // holds the last item. Otherwise it starts on page 0.
        int startItem = infiniteLoop && adapter.getRealCount() > 1 ? 1 : 0;
        viewPager2.setCurrentItem(startItem, false);
        if (indicator != null) {
            indicator.setIndicatorCount(adapter.getRealCount());
            indicator.setCurrentPosition(0);
        }
    }

    private void applyIndicatorConfig() {
        if (indicator == null) {
            return;
        }
        int horizontal;
        // Only LEFT and RIGHT are mapped. Any other value, CENTER included, centres the indicator.
        switch (indicatorConfig.gravity) {
            case IndicatorConfig.Direction.LEFT:
                horizontal = Gravity.START;
                break;
            case IndicatorConfig.Direction.RIGHT:
                horizontal = Gravity.END;
                break;
            default:
                horizontal = Gravity.CENTER_HORIZONTAL;
                break;
        }
        IndicatorConfig.Margins margins = indicatorConfig.margins;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | horizontal);
        int defaultBottom = (int) BannerUtils.dp2px(10f);
        // A bottom margin of 0 is replaced by 10 dp, so the indicator never sits flush on the
        // bottom edge. The other margins are used as given, in px.
        params.setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin,
            margins.bottomMargin == 0 ? defaultBottom : margins.bottomMargin);
        indicator.setLayoutParams(params);
    }

    private class PageCallback extends ViewPager2.OnPageChangeCallback {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (adapter == null) {
                return;
            }
            int real = adapter.getRealPosition(position);
            for (OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (adapter == null) {
                return;
            }
            // With three looped items the skipped extra pages are 0 and 4.
            int realCount = adapter.getRealCount();
            // The extra pages at both ends are not reported; the jump back to the real page
            // reports it.
            if (infiniteLoop && realCount > 1 && (position == 0 || position == realCount + 1)) {
                return;
            }
            int real = adapter.getRealPosition(position);
            if (indicator != null) {
                indicator.setCurrentPosition(real);
            }
            for (OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageSelected(real);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The snap waits for idle so it happens after the smooth scroll has settled. With
            // three items, idle on page 0 jumps to page 3 and idle on page 4 jumps to page 1,
            // without animation.
            if (adapter != null && infiniteLoop && state == ViewPager2.SCROLL_STATE_IDLE) {
                int realCount = adapter.getRealCount();
                int current = viewPager2.getCurrentItem();
                if (realCount > 1) {
                    if (current == 0) {
                        viewPager2.setCurrentItem(realCount, false);
                    } else if (current == realCount + 1) {
                        viewPager2.setCurrentItem(1, false);
                    }
                }
            }
            for (OnPageChangeListener listener : pageChangeListeners) {
                listener.onPageScrollStateChanged(state);
            }
        }
    }
}
