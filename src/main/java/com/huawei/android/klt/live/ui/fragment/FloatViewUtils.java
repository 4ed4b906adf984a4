/*
 * Keeps the floating window's position as static pixel bounds (left, top, right, bottom), shared
 * by every caller, plus one saved copy for each orientation, and turns them into the view's
 * FrameLayout margins. Drags go through computeDragBounds, which clamps the bounds to the screen
 * and to container limits; snapToEdge then moves the view to the left or right side. On a
 * rotation, restoreOnOrientation saves the current bounds as the outgoing orientation's copy and
 * loads the copy for the new one. Empty bounds, where bottom is not below top, mean that no
 * position has been set yet, and resetPositions returns everything to that state.
 */
package com.huawei.android.klt.live.ui.fragment;

import static android.content.res.Configuration.ORIENTATION_LANDSCAPE;
import static android.content.res.Configuration.ORIENTATION_PORTRAIT;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.huawei.android.klt.core.utility.DisplayUtils;

public class FloatViewUtils {
    /**
     * Current bounds in screen pixels; they are written by drags, snapping, default placement and
     * orientation restore.
     */
    public static int floatLeft, floatTop, floatRight, floatBottom;
    public static int portraitLeft, portraitTop, portraitRight, portraitBottom;
    public static int landscapeLeft, landscapeTop, landscapeRight, landscapeBottom;

    /**
     * 悬浮窗的位置吸附到边框
     *
     * @param floatView   悬浮视图
     * @param screenWidth 屏幕宽度
     */
    public static void snapToEdge(View floatView, int screenWidth) {
        try {
            int endX = 0;
            int middle = screenWidth / 2;
            int currentX = floatLeft + (floatView.getWidth() / 2);
            if (currentX > middle) {//向右吸附
                endX = screenWidth - floatView.getRight();
                if (endX > 0) {
                    // The animation has zero duration, and the actual shift by endX happens in its
                    // onAnimationEnd through view.layout.
                    animateFloatTo(floatView, 0, endX, endX);
                    floatLeft += endX;
                    floatRight = floatLeft + floatView.getWidth();
                }
            } else {//向左吸附
                if (floatLeft > 0) {
                    endX = -floatLeft;
                    animateFloatTo(floatView, 0, endX, floatLeft);
                    floatLeft = 0;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Bounds are filled only when they are empty. A view not yet measured falls back to 160 x 90
     * dp. In landscape the default is the top-right corner; in portrait it is the left edge at
     * containerHeight. The view's own params object is returned with its margins set, and the
     * caller must still apply it.
     */
    public static FrameLayout.LayoutParams updateLayoutParams(View view, int containerHeight, int windowTop, int screenWidth) {
        if (isLandscape(view.getContext())) {//横屏
            if (floatBottom <= floatTop) {//悬浮窗没有初始化位置
                int w = view.getWidth();
                w = w > 0 ? w : DisplayUtils.dp2pxInt(160f);

                int h = view.getHeight();
                h = h > 0 ? h : DisplayUtils.dp2pxInt(90f);

                floatTop = 0;
                floatBottom = h;
                floatRight = screenWidth;
                floatLeft = screenWidth - w;
            }
        } else {
            if (floatBottom <= floatTop) {
                int w = view.getWidth();
                w = w > 0 ? w : DisplayUtils.dp2pxInt(160f);

                int h = view.getHeight();
                h = h > 0 ? h : DisplayUtils.dp2pxInt(90f);

                floatTop = containerHeight;
                floatBottom = floatTop + h;
                floatLeft = 0;
                floatRight = w;
            }
        }

        // The cast requires the view's parent to be a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.leftMargin = floatLeft;
        params.topMargin = floatTop;
        return params;
    }

    /**
     * In portrait the current left is kept and the top moves to containerHeight. In landscape the
     * view is aligned right at the top, and floatLeft and floatRight are updated to match.
     */
    public static void adjustOnOrientation(View view, int containerHeight, int windowTop,Configuration configuration,int screenWidth) {
        if (view == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        switch (configuration.orientation) {
            case ORIENTATION_PORTRAIT://竖屏
                layoutParams.leftMargin = floatLeft;
                layoutParams.topMargin = containerHeight;
                break;
            case ORIENTATION_LANDSCAPE://横屏
                floatRight = screenWidth;
                layoutParams.leftMargin = floatLeft = screenWidth - view.getWidth();
                layoutParams.topMargin = 0;
                break;
            default:// 方向未定义
                break;
        }
        view.setLayoutParams(layoutParams);
    }

    /**
     * 悬浮窗是否拖动了
     *
     * @return true 是 false 否
     */
    public static boolean isFloatMoved() {
        // Any non-empty rectangle counts, so a default placement also returns true.
        return floatRight > floatLeft && floatBottom > floatTop;
    }

    /**
     * 判断当前方向是否是横屏
     *
     * @param mContext 用于获取系统屏幕参数的Context
     *
     * @return false是竖屏 true是横屏
     */
    public static boolean isLandscape(Context mContext) {
        return mContext != null && mContext.getResources() != null
                && Configuration.ORIENTATION_LANDSCAPE == mContext
                .getResources().getConfiguration().orientation;
    }

    /**
     * 手势拖动距离超过30判定为非点击事件
     *
     * @param downX down事件触点的X坐标
     * @param downY down事件触点的Y坐标
     * @param lastX 移动过程中触点的X坐标
     * @param lastY 移动过程中触点的Y坐标
     *
     * @return 移动距离超过30：true；否则false.
     */
    public static boolean isMovedBeyondThreshold(int downX, int downY, int lastX, int lastY) {
        // Distances are in raw pixels on each axis separately. For example, down (100,100) and
        // last (120,135) give dy 35, which is more than 30, so the result is true.
        return Math.abs(downX - lastX) > 30 || Math.abs(downY - lastY) > 30;
    }

    /**
     * Without stored bounds, the view takes the default spot for the orientation, and only left
     * and top are copied back. With stored bounds, the top is kept at or below containerHeight
     * (zero outside portrait), the bottom limit is applied, and any left above 0 is moved to the
     * right edge.
     */
    public static void relayout(View view, int containerHeight, int containerWidth, int windowTop, Configuration configuration,int screenWidth,int screenHeight) {
        if (view == null) return;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        if (isFloatMoved()) {//悬浮窗被拖动过
            if (configuration.orientation != ORIENTATION_PORTRAIT) {
                containerHeight = 0;
            }
            if (floatTop < containerHeight) {
                floatTop = containerHeight;
            }

            // As in computeDragBounds, containerWidth (plus windowTop in landscape) acts as the
            // lowest allowed bottom edge, and a zero value turns the limit off.
            int bottomMax = configuration.orientation == ORIENTATION_LANDSCAPE
                    ? containerWidth + windowTop : containerWidth;
            if (containerWidth != 0 && floatBottom > bottomMax) {
                floatBottom = bottomMax;
                floatTop = bottomMax - view.getHeight();
            }

            // Snapping leaves the view at 0 or against the right edge, so any positive left is
            // treated as right-docked and recomputed for the new width. For example, a 300 px view
            // at 780 rotated to a 2340 px width moves to 2040.
            if (floatLeft > 0) {
                floatLeft = screenWidth - view.getWidth();
            }

            layoutParams.leftMargin = floatLeft;
            layoutParams.topMargin = floatTop;

            view.setLayoutParams(layoutParams);
        } else {
            switch (configuration.orientation) {
                case ORIENTATION_PORTRAIT://竖屏
                    layoutParams.topMargin = containerHeight;
                    layoutParams.leftMargin = 0;
                    break;
                case ORIENTATION_LANDSCAPE://横屏
                    layoutParams.leftMargin = screenWidth - view.getWidth();
                    layoutParams.topMargin = 0;
                    break;
                default:// 方向未定义
                    break;
            }
            // Only left and top are stored, so right and bottom keep their earlier values.
            floatLeft = layoutParams.leftMargin;
            floatTop = layoutParams.topMargin;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Input for computeDragBounds. downX and downY hold the previous touch point, not the
     * gesture's first point.
     */
    public static class ParamBean {
        public int rawX;
        public int rawY;
        public int containerWidth;
        public int containerHeight;
        public int downX;
        public int downY;
        public View view;
        public int screenWidth;
        public int screenHeight;
        public int orientation;
        public int windowTop;
    }

    /**
     * 计算拖动移动后的坐标点
     *
     * @param bean 入参实体类，主要包括x，y坐标，容器宽高等.
     */
    public static void computeDragBounds(ParamBean bean) {
        // The new bounds are the view's current edges plus the offset since the last event. They
        // are then clamped to the screen on left, top, right and bottom in that order, and
        // container limits are applied last, so those win. For example, left 100, width 300 and
        // offset -150 give -50, which is clamped to 0 with right 300.
        int offsetX = bean.rawX - bean.downX;
        floatLeft = bean.view.getLeft() + offsetX;
        floatRight = bean.view.getRight() + offsetX;

        int offsetY = bean.rawY - bean.downY;
        floatBottom = bean.view.getBottom() + offsetY;
        floatTop = bean.view.getTop() + offsetY;

        if (floatLeft < 0) {
            floatLeft = 0;
            floatRight = bean.view.getWidth();
        }

        if (floatTop < 0) {
            floatTop = 0;
            floatBottom = bean.view.getHeight();
        }

        if (floatRight > bean.screenWidth) {
            floatRight = bean.screenWidth;
            floatLeft = bean.screenWidth - bean.view.getWidth();
        }

        if (floatBottom > bean.screenHeight) {
            floatBottom = bean.screenHeight;
            floatTop = bean.screenHeight - bean.view.getHeight();
        }
        // In portrait the top may not rise above containerHeight, and the bottom may not pass
        // containerWidth; a zero value turns either limit off. The bottom rule runs second, so it
        // wins when both apply.
        if (bean.orientation == ORIENTATION_PORTRAIT) {//竖屏
            if (bean.containerHeight != 0 && floatTop < bean.containerHeight) {
                floatTop = bean.containerHeight;
                floatBottom = bean.containerHeight + bean.view.getHeight();
            }

            if (bean.containerWidth != 0 && floatBottom > bean.containerWidth) {
                floatBottom = bean.containerWidth;
                floatTop = bean.containerWidth - bean.view.getHeight();
            }
        } else if (bean.orientation == ORIENTATION_LANDSCAPE) {//横屏
            int bottomMax = bean.containerWidth + bean.windowTop;//底部能到达的最大坐标，不能超过容器内
            if (bean.containerWidth != 0 && floatBottom > bottomMax) {
                floatBottom = bottomMax;
                floatTop = bottomMax - bean.view.getHeight();
            }
        }
    }

    //保存横屏情况下悬浮窗的位置
    public static void saveLandscapeState() {
        landscapeLeft = floatLeft;
        landscapeTop = floatTop;
        landscapeRight = floatRight;
        landscapeBottom = floatBottom;
    }

    //保存竖屏情况下悬浮窗的位置
    public static void savePortraitState() {
        portraitLeft = floatLeft;
        portraitTop = floatTop;
        portraitRight = floatRight;
        portraitBottom = floatBottom;
    }

    //重置悬浮窗的位置
    public static void resetPositions() {
        floatLeft = 0;
        floatTop = 0;
        floatBottom = 0;
        floatRight = 0;
        landscapeLeft = 0;
        landscapeTop = 0;
        landscapeBottom = 0;
        landscapeRight = 0;
        portraitLeft = 0;
        portraitTop = 0;
        portraitBottom = 0;
        portraitRight = 0;
    }

    /**
     * 根据悬浮窗方向，恢复悬浮窗的大小和边界
     *
     * @param config 系统配置参数
     */
    public static void restoreOnOrientation(Configuration config) {
        // The current bounds belong to the orientation being left, so they are saved under that
        // orientation before the other copy is loaded. A copy still at zero loads empty bounds,
        // and the next relayout then uses the default placement.
        switch (config.orientation) {
            case ORIENTATION_PORTRAIT:// 竖屏
                saveLandscapeState();
                floatLeft = portraitLeft;
                floatTop = portraitTop;
                floatRight = portraitRight;
                floatBottom = portraitBottom;
                break;
            case ORIENTATION_LANDSCAPE:// 横屏
                savePortraitState();
                floatLeft = landscapeLeft;
                floatTop = landscapeTop;
                floatRight = landscapeRight;
                floatBottom = landscapeBottom;
                break;
            default:// 方向未定义
                break;
        }
    }

    /**
     * 应用悬浮窗的位置
     *
     * @param view 悬浮窗的显示视图
     */
    public static void applyFloatPosition(View view) {
        if (view == null) {
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        // setLayoutParams is skipped when the margins already match, so no new layout is requested
        // for nothing.
        if (params.leftMargin == floatLeft && params.topMargin == floatTop) {
            return;
        }
        params.leftMargin = floatLeft;
        params.topMargin = floatTop;
        view.setLayoutParams(params);
    }

    /**
     * 重置视图的位置动画
     *
     * @param view   需要设置动画的视图
     * @param fromX  X坐标的起始值
     * @param toX    X坐标的结束值
     * @param offset X坐标的移动偏移量
     */
    public static void animateFloatTo(final View view, final int fromX, final int toX, final int offset) {
        // The translation runs from fromX to toX with zero duration; offset is not read in this
        // method.
        TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0, 0);
        anim.setDuration(0);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
                // The view is disabled while the animation runs, so input is ignored until
                // onAnimationEnd enables it again.
                view.setEnabled(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                int left = view.getLeft() + (toX - fromX);
                int width = view.getWidth();
                int height = view.getHeight();
                int top = view.getTop();

                // The animation is cleared before the view is laid out at the bounds shifted by
                // toX - fromX, so that shift becomes its real position.
                view.clearAnimation();
                view.layout(left, top, width + left, height + top);
                view.setEnabled(true);
            }
        });
        view.startAnimation(anim);
    }
}
