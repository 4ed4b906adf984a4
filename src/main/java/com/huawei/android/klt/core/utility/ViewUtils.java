/*
 * Static helpers for Android views. They clip a view to a rounded outline, either whole or with
 * one edge pushed outside its bounds, and adjust padding and margins. They also find the Activity
 * behind a Context, sum layout offsets up the parent chain, and switch load-more on a refresh
 * layout from a list page result. The rest load tinted drawables from the application resources.
 * The methods share no state, and each acts only on its arguments and the app context from
 * SystemUtil.
 */
package com.huawei.android.klt.core.utility;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ViewUtils {

    /**
     * 将View 从父容器中移除
     */
    public static void removeFromParent(View v) {
        if (v == null)
            return;
        // Expects the parent, if there is one, to be a ViewGroup; a view with no parent passes
        // through untouched.
        ViewGroup vp = (ViewGroup) v.getParent();
        if (vp != null)
            vp.removeView(v);
    }

    public static void clipRoundRect(View view, float radius) {
        // The outline is rebuilt from the current width and height each time the system asks, so
        // it follows later resizes; the radius is in pixels and rounds all four corners.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this, the outline only shapes shadows; with it, the view's drawing and its
        // children are clipped to the rounded rect.
        view.setClipToOutline(true);
    }

    public static void clipRoundRectOffsetTop(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rect starts radius pixels above the top, so the top corners fall outside the
                // view and only the bottom two show rounded; for example, height 100 and radius 16
                // give a rect from -16 to 100.
                outline.setRoundRect(0, -(int) radius, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void clipRoundRectWidthExtra(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Widening the rect by radius pushes the right corners out of view, so only the
                // left two look rounded.
                outline.setRoundRect(0, 0, view.getWidth() + (int) radius, view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    public static void clipRoundRectHeightExtra(View view, float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Extending the bottom by radius hides the bottom corners, so only the top two
                // look rounded.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (int) radius, radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * Stops the cross-fade played when an item changes in place; a null RecyclerView is ignored,
     * but its item animator must be a non-null SimpleItemAnimator or the cast fails.
     */
    public static void disableChangeAnimations(RecyclerView recyclerView) {
        if (null == recyclerView)
            return;

        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    /**
     * 增加底部内边距 为49dp
     *
     * @param view 需要添加内边距的View控件，比如listView
     */
    public static void addDefaultBottomPadding(View view) {
        // Passes 49 dp through DisplayUtils.dp2pxInt to get whole pixels.
        addBottomPadding(view, DisplayUtils.dp2pxInt(49.0F));
    }

    /**
     * 动态添加底部内边距
     *
     * @param padding 底部内边距
     */
    public static void addBottomPadding(View view, int padding) {
        if (null == view) {
            return;
        }

        // When Environment.isMobileEnabled() is true, the padding is left unchanged.
        if (Environment.isMobileEnabled()) {
            return;
        }

        // Adds to the existing bottom padding instead of replacing it, so two calls stack: 10
        // becomes 59, then 108 with 49 each time.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom() + padding);
    }

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears or the chain
     * stops being a wrapper. It returns null for null input, for a chain with no Activity, or when
     * an exception is thrown, which is logged.
     */
    public static Activity getActivityFromContext(Context context) {
        Activity result = null;
        try {
            if (context != null) {
                if (context instanceof Activity) {
                    result = (Activity) context;
                } else if (context instanceof ContextWrapper) {
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (context instanceof Activity) {
                        result = (Activity) context;
                    }
                } else if (context instanceof AppCompatActivity) {
                    result = (AppCompatActivity) context;
                }
            }
        } catch (Exception e) {
            LogTool.warn("getActivityFromContext---", e.getMessage());
        }
        return result;
    }

    /**
     * 获取子视图view相对于被依赖视图baseView的边沿坐标
     *
     * @param baseView 被依赖的视图
     * @param view     子视图
     * @return 以baseView的左上角为坐标原点，子视图左边沿的坐标
     */
    public static int getLeftOffset(View baseView, View view) {
        // Recursively adds getLeft of the view and of each ViewGroup ancestor until baseView is
        // reached. A view at 10 inside a parent at 20 inside baseView gives 30. Scroll and
        // translation are not counted, and if baseView is null or not an ancestor, the sum runs to
        // the topmost ViewGroup.
        if (view == baseView || view == null)
            return 0;
        int offset = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            offset += getLeftOffset(baseView, (View) parent);
        }
        return offset;
    }

    /**
     * 获取相对坐标，相对于被依赖的视图baseview
     *
     * @param baseView 被依赖的视图
     * @param view     子视图
     * @param out      不能为空值 0：x ; 1:y
     */
    public static void getRelativeLocation(View baseView, View view, int[] out) {
        // out must hold at least two slots, with x written first and y second.
        out[0] = getLeftOffset(baseView, view);
        out[1] = getTopOffset(baseView, view);
    }

    public static void getLocationOnScreen(View view, int[] out) {
        // With a null base, no ancestor matches, so the result is the position inside the topmost
        // ViewGroup ancestor; no window offset is added.
        getRelativeLocation(null, view, out);
    }

    /**
     * 获取子视图view相对于被依赖视图baseView的顶边沿坐标
     *
     * @param baseView 被依赖的视图
     * @param view     子视图
     * @return 以baseView的左上角为坐标原点，子视图顶边沿的坐标
     */
    public static int getTopOffset(View baseView, View view) {
        // Works like getLeftOffset, using getTop at each level.
        if (view == baseView || view == null)
            return 0;
        int offset = view.getTop();
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            offset += getTopOffset(baseView, (View) parent);
        }
        return offset;
    }

    public static void updateLoadMoreState(SmartRefreshLayout smartRefreshLayout, BaseListBean res) {
        // res must be non-null. When another page exists, manual and automatic load-more are both
        // switched on; otherwise the layout is only marked as having no more data.
        if (res.hasNextPage()) {
            smartRefreshLayout.setEnableLoadMore(true);
            smartRefreshLayout.setEnableAutoLoadMore(true);
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
    }

    public static Drawable getTintedDrawable(int drawableId, int tintColorId) {
        // mutate gives this drawable its own state, so the tint does not reach other drawables
        // loaded from the same resource id; bad ids throw to the caller.
        Drawable drawable = SystemUtil.getAppContext().getResources().getDrawable(drawableId).mutate();
        drawable.setTint(SystemUtil.getAppContext().getResources().getColor(tintColorId));
        return drawable;
    }

    public static void setTintedImage(ImageView imageView, int drawableId, int tintColorId) {
        try {
            // Any failure, such as a missing resource, is logged and leaves the ImageView's
            // current image in place.
            Drawable drawable = SystemUtil.getAppContext().getResources().getDrawable(drawableId);
            drawable.setTint(SystemUtil.getAppContext().getResources().getColor(tintColorId));
            imageView.setImageDrawable(drawable);
        } catch (Exception e) {
            LogTool.error("ViewUtils", e.toString());
        }
    }

    /**
     * Sets the top margin in pixels; a view whose layout params carry no margins is left as is.
     */
    public static void setMarginTop(View view, int topMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = topMargin;
            // Setting the params again requests a new layout, so the changed margin takes effect.
            view.setLayoutParams(params);
        }
    }

    /**
     * Sets the bottom margin in pixels; a view whose layout params carry no margins is left as is.
     */
    public static void setMarginBottom(View view, int bottomMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottomMargin;
            view.setLayoutParams(params);
        }
    }

    /**
     * Outline covering only a strip heightOffset pixels tall at the bottom, across the full width;
     * height 100 with heightOffset 4 gives the rect from 96 to 100.
     */
    private static class BottomStripOutlineProvider extends ViewOutlineProvider {
        public int heightOffset;

        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRect(0, view.getHeight() - heightOffset, view.getWidth(), view.getHeight());
        }
    }
}
