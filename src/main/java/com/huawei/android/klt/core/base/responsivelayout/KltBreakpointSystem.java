/*
 * Tracks which width breakpoint the window falls into and tells registered callbacks when it
 * changes. A global layout listener on the activity's content view is added by addLayoutListener
 * and swapped by rebindActivity. It calls onWidthChanged, which converts the width to dp and picks
 * a set with resolveBreakpoint. It stores the result in the shared static currentSet and, only on
 * a change, runs every registered callback and posts a bus event. The bind helpers tie a callback
 * to a view's window attachment, so it is registered while attached and dropped on detach, and the
 * apply helpers read currentSet through isSmall and isMedium to size margins, paddings and flow
 * items.
 */
package com.huawei.android.klt.core.base.responsivelayout;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class KltBreakpointSystem {
    // create and init current breakpoint set
    public static KltBreakpointSet currentSet = KltBreakpointSet.SM;
    /**
     * Callbacks run on each breakpoint change; being a set, registering the same callback object
     * twice keeps one entry, and a null entry is skipped by notifyAllCalls.
     */
    public static final Set<IBreakpointCall> breakpointCalls = new HashSet<>();

    // Remove the breakpoint calls
    public static synchronized void removeCall(IBreakpointCall call) {
        breakpointCalls.remove(call);
    }

    // Remove the layout listener
    public static void removeLayoutListener(Activity activity) {
        // Reads back the listener that addLayoutListener stored in the content view's tag, since
        // the lambda is kept nowhere else.
        ViewGroup decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) decorView.getTag(R.id.host_tag_LayoutListener);
        if (listener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            // Clearing the tag makes a second removal a no-op.
            decorView.setTag(R.id.host_tag_LayoutListener, null);
        }
    }

    public static void bindFlowLayout(ConstraintLayout constraintLayout, Flow calendarList, List<View> views, int contentWidthPx, int itemSpace, int startInset) {
        // With invokeNow set, the layout is applied as soon as the container is or becomes
        // attached, and again on every breakpoint change while attached.
        bindViewCall(constraintLayout, () -> runFlowLayout(constraintLayout, calendarList, views, contentWidthPx, itemSpace, startInset), true);
    }

    // Handle flow layout
    public static void applyFlowLayout(ConstraintLayout constraintLayout, Flow relativeLayout, List<View> linearLayouts,   int contentWidthPx, int itemSpace, int startInset) {
        // Half the content width is the container's side padding and also the outer padding of the
        // first and last item in each row; e.g. contentWidthPx 64 gives 32 on each side.
        int padding = contentWidthPx / 2;
        constraintLayout.setPadding(padding, 0, padding, 0);
        relativeLayout.setVerticalGap(itemSpace);
        for (int i = 0; i < linearLayouts.size(); i++) {
            View item = linearLayouts.get(i);
            // The cast requires every item to be a direct ConstraintLayout child; list order is
            // taken as row order.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) item.getLayoutParams();
            boolean first;
            boolean last;
            if (isSmall()) {
                // On small screens each item fills a row and is both first and last.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                first = true;
                last = true;
            } else {
                params.width = 0;//Width 0 (match constraint) so that the percent width applies
                // Medium puts two items per row at half width, large puts three at a third.
                params.matchConstraintPercentWidth = isMedium() ? 0.5f : 0.333f;
                if (isMedium()) {
                    // Example on medium: index 0 opens a row, 1 closes it, 2 opens the next; on
                    // large, index 3 opens a row and 5 closes it.
                    first = i % 2 == 0;
                    last = i % 2 == 1;
                } else {
                    first = i % 3 == 0;
                    last = i % 3 == 2;
                }
            }
            // Inner edges get half of startInset each, so two neighbours are separated by the full
            // startInset; e.g. startInset 24 gives 12 on each inner side.
            int leftPadding = first ? padding : startInset / 2;
            int rightPadding = last ? padding : startInset / 2;
            item.setPadding(leftPadding, 0, rightPadding, 0);
            // Zero bias pins each item to the start of its available space.
            params.horizontalBias = 0;
            item.setLayoutParams(params);
        }
    }

    public static boolean isLandscape(Activity activity) {
        // Landscape means the app's screen width exceeds the real screen height.
        return DisplayUtils.getScreenWidth(activity) > DisplayUtils.getRealScreenHeight(activity);
    }

    public static void bindGravityMargin(View view, int gravity, int marginPx) {
        // marginPx is fixed when binding; later breakpoint changes reapply that same value.
        bindViewCall(view, () -> runGravityMargin(view, gravity, marginPx), true);
    }

    public static void applyGravityMargin(View view, int gravity, int marginPx) {
        // Existing params must be MarginLayoutParams; when the view has none, wrap-content params
        // are created.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (marginLayoutParams == null) {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Each flag is tested as a full mask: Gravity.START | Gravity.TOP sets the start and top
        // margins, while plain Gravity.LEFT matches neither START nor END because those also carry
        // the relative bit, and FILL_VERTICAL sets both top and bottom.
        if ((gravity & Gravity.START) == Gravity.START) {
            marginLayoutParams.setMarginStart(marginPx);
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            marginLayoutParams.setMarginEnd(marginPx);
        }
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            marginLayoutParams.topMargin = marginPx;
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            marginLayoutParams.bottomMargin = marginPx;
        }
        // Setting the params back requests a relayout and attaches any newly created params.
        view.setLayoutParams(marginLayoutParams);
    }

    public static void applySideMargin(View view, int gravity) {
        // The margin is read once at the current breakpoint, so this view keeps that value across
        // later changes.
        bindGravityMargin(view, gravity, KltBreakpointUtil.getMarginPx());
    }

    public static void applyGutterMargin(View view, int gravity) {
        bindGravityMargin(view, gravity, KltBreakpointUtil.getGutterPx());
    }

    public static void bindStartPadding(View view) {
        if (view == null) {
            return;
        }
        // The margin is read afresh inside the callback, so the padding follows every breakpoint
        // change.
        bindViewCall(view, () -> applyStartPadding(view), true);
    }

    public static void applyStartPadding(View view) {
        // Replaces only the left padding (absolute, not relative start) and keeps top, right and
        // bottom.
        view.setPadding(KltBreakpointUtil.getMarginPx(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void bindEndPadding(View view) {
        if (view == null) {
            return;
        }
        bindViewCall(view, () -> applyEndPadding(view), true);
    }

    public static void applyEndPadding(View view) {
        int marginPx = KltBreakpointUtil.getMarginPx();
        // Replaces only the right padding with the current breakpoint margin.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), marginPx, view.getPaddingBottom());
    }

    public static void bindGutterWidth(View view) {
        bindViewCall(view, () -> applyGutterWidth(view), true);
    }

    public static void applyGutterWidth(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Width becomes the current gutter, e.g. 12 dp on medium converted to pixels.
        params.width = KltBreakpointUtil.getGutterPx();
        view.setLayoutParams(params);
    }

    public static void attachCall(IBreakpointCall call, boolean invokeNow) {
        // Runs on each window attach of a bound view; identical to registerCall.
        registerCall(call, invokeNow);
    }

    public static synchronized void addActivityCall(Activity activity, IBreakpointCall call) {
        // No immediate run: the callback first fires on the next breakpoint change.
        addActivityCallOn(activity, call, false);
    }

    public static synchronized void addActivityCallOn(Activity activity, IBreakpointCall call, boolean invokeNow) {
        // The decor view's attachment decides how long the callback stays registered.
        View root = activity.getWindow().getDecorView();
        if (root == null) return;
        bindViewCall(root, call, invokeNow);
    }

    public static synchronized void addViewCall(View view, IBreakpointCall call) {
        bindViewCall(view, call, false);
    }

    public static synchronized void bindViewCall(View view, IBreakpointCall call, boolean invokeNow) {
        // Each call adds another attach listener; repeated binds with new lambdas register
        // distinct callbacks.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Re-attaching re-registers the callback and, with invokeNow, applies it at the
                // current breakpoint.
                attachCall(call, invokeNow);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Detached views stop receiving breakpoint updates.
                removeCall(call);
            }
        });
        // The listener reacts only to later attach changes, so a view that is already attached is
        // registered here directly.
        if (view.isAttachedToWindow()) {
            registerCall(call, invokeNow);
        }
    }

    public static synchronized void registerCall(IBreakpointCall call, boolean invokeNow) {
        // The callback runs before being added, applying the current breakpoint at once.
        if (invokeNow && call != null) {
            call.onBreakpointChanged();
        }
        breakpointCalls.add(call);
    }

    // Resolve the breakpoint
    public static KltBreakpointSet resolveBreakpoint(Activity activity, int widthPx) {
        // Up to 600 dp is SM, above 600 MD, above 840 LG; e.g. 700 dp gives MD and 900 dp gives
        // LG.
        int widthDp = DisplayUtils.px2dp(widthPx);
        KltBreakpointSet newSet = KltBreakpointSet.SM;
        if (widthDp > 600) {
            newSet = KltBreakpointSet.MD;
        }
        if (widthDp > 840) {
            newSet = KltBreakpointSet.LG;
        }
        // A tablet in portrait is held at MD even when wide enough for LG.
        if (newSet == KltBreakpointSet.LG && SystemUtil.isTablet() && !isLandscape(activity)) {
            newSet = KltBreakpointSet.MD;
        }
        return newSet;
    }

    public static synchronized void notifyAllCalls() {
        // Iterates over a copy so a callback may register or remove calls on the same thread
        // without disturbing the loop.
        Set<IBreakpointCall> targetCalls = new HashSet<>(breakpointCalls);
        for (IBreakpointCall target : targetCalls) {
            if (target != null) {
                target.onBreakpointChanged();
            }
        }
    }

    /**
     * return true or false to judge the value of breakpoint and current point
     */
    public static boolean isLarge() {
        return currentSet.getPoint() >= KltBreakpointSet.LG.getPoint();
    }

    public static boolean isMedium() {
        // With points SM 2, MD 3 and LG 4, exactly one of isSmall, isMedium and isLarge holds for
        // any current set.
        return currentSet.getPoint() >= KltBreakpointSet.MD.getPoint() && currentSet.getPoint() < KltBreakpointSet.LG.getPoint();
    }

    public static boolean isSmall() {
        return currentSet.getPoint() < KltBreakpointSet.MD.getPoint();
    }

    public interface IBreakpointCall {
        void onBreakpointChanged();
    }

    public static void onWidthChanged(ViewGroup decorView, Activity activity) {
        int parentWidth = decorView.getWidth();
        // A zero width means no layout yet; returning keeps the old set instead of resolving to
        // SM.
        if (parentWidth <= 0) {
            return;
        }
        KltBreakpointSet newSet = resolveBreakpoint(activity, parentWidth);
        // Callbacks and the bus event fire only on an actual change, not on every layout pass.
        boolean breakpointChanged = newSet != currentSet;
        if (breakpointChanged) {
            currentSet = newSet;
            notifyAllCalls();
            // Callbacks run first, so event handlers see currentSet and the bound layouts already
            // updated.
            EventBusHelper.post(new EventBusData("ACTION_BREAK_POINT_SYS"));
        }
    }

    public static void runGravityMargin(View view, int gravity, int marginPx) {
        applyGravityMargin(view, gravity, marginPx);
    }

    public static void runFlowLayout(ConstraintLayout constraintLayout,
        Flow calendarList,
        List<View> views,
        int contentWidthPx,
        int itemSpace,
        int startInset) {
        applyFlowLayout(constraintLayout, calendarList, views, contentWidthPx, itemSpace, startInset);

    }

    /**
     * Registers a global layout listener on the content view that re-evaluates the breakpoint.
     */
    public static void addLayoutListener(Activity activity) {
        ViewGroup decorView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        ViewTreeObserver.OnGlobalLayoutListener listener =
            () -> onWidthChanged(decorView, activity);
        // The tag is what lets removeLayoutListener find this listener later.
        decorView.setTag(R.id.host_tag_LayoutListener, listener);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Unbind the layout listener from the activity, or rebind it.
     */
    public static void unbindActivity(Activity activity) {
        removeLayoutListener(activity);
    }

    public static void rebindActivity(Activity activity) {
        // Removing first leaves one listener from this class on the content view however often the
        // activity resumes.
        removeLayoutListener(activity);
        addLayoutListener(activity);
    }
}
