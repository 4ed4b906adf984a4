/*
 * Manages one app-wide floating window that shows a small document view over other screens. The
 * window manager, layout params, floating view and document URL are static, so every caller shares
 * them, and callers reach the manager through a lazily created singleton. As a lifecycle observer
 * it follows the live page: resume may show the window, pause marks the page as in the background,
 * stop removes the window, and destroy releases everything. Showing needs the page resumed, a
 * non-empty docUrl and the persisted edit-dialog flag set to false.
 */
package com.huawei.android.klt.live.service;

import com.huawei.android.klt.live.R;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltToast;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.player.activity.LiveMainInstance;
import com.huawei.android.klt.live.player.statistics.HookOnClickListener;
import com.huawei.android.klt.live.ui.activity.LiveMainActivity;
import com.huawei.android.klt.live.ui.livewidget.LiveFloatingView;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;

/**
 * Description:文档小窗管理
 */

public class FloatWindowManager implements LifecycleEventObserver {
    public static final String TAG = FloatWindowManager.class.getSimpleName();
    public static WindowManager windowManager;
    public static WindowManager.LayoutParams layoutParams;
    public static volatile FloatWindowManager instance;
    public static LiveFloatingView floatingView;
    public static String docUrl;

    public FloatWindowListener listener;
    /**
     * Set on ON_RESUME and cleared on ON_PAUSE; while it is false, showFloatingView logs an error
     * and adds nothing.
     */
    public boolean isResumed;

    /**
     * Pixel offsets read from the current LiveMainActivity in updateFloatingOffsets. topOffset
     * also places the window in portrait, and shouldShow treats 0 as not ready.
     */
    public int topOffset;
    public int bottomOffset;
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The collapse control closes the window, records the click for statistics, and
            // persists that the user hid it.
            if (id == R.id.live_floating_expand_up) {
                removeFloatingView();
                if (getFloatingView() != null) {
                    HookOnClickListener.getInstance().trackClick(getFloatingView().getBinding().liveFloatingExpandUp,
                            "072204", "072304");
                }
                setHideByUser(true);
            } else if (id == R.id.live_touch) {
                if (listener != null) {
                    listener.onFloatClick(getDocUrl());
                }
            }
        }
    };


    public FloatWindowManager() {
        // Each new manager starts with the hide-by-user flag cleared in preferences.
        setHideByUser(false);
    }

    public static FloatWindowManager getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner check stops two threads from each creating one.
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public LiveFloatingView getOrCreateFloatingView() {
        if (floatingView == null) {
            // Built with the application context. It takes whatever layoutParams and windowManager
            // are current at that moment.
            floatingView = new LiveFloatingView(SystemUtil.getAppContext());
            floatingView.setWindowParams(layoutParams, windowManager);
            updateFloatingOffsets();
        }
        // Listeners are reattached on every call, not only on creation, so an existing view always
        // routes its clicks here.
        floatingView.getBinding().liveTouch.setOnClickListener(clickListener);
        floatingView.getBinding().liveFloatingExpandUp.setOnClickListener(clickListener);
        return floatingView;
    }

    public static LiveFloatingView getFloatingView() {
        return floatingView;
    }

    public static String getDocUrl() {
        return docUrl;
    }

    public void removeFloatingView() {
        // Removes the view only when it is attached, then posts the hide event with true so other
        // code can react.
        if (windowManager != null && floatingView.isAttachedToWindow()) {
            windowManager.removeView(floatingView);
            EventBusHelper.post(new EventBusData("live_small_window_hide_action", true));
        }
    }


    public final void initWindowManager() {
        Context context = SystemUtil.getAppContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O, app overlay windows must use TYPE_APPLICATION_OVERLAY; older releases
        // use TYPE_TOAST.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable keeps key input with the activity underneath. Not touch modal lets touches
        // outside the window reach the windows behind it.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        // 设置他的重心，我们左上角。
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        // Landscape or undefined orientation puts the window at the top right, with x equal to
        // screen width minus view width. Portrait puts it at the left edge, topOffset pixels down.
        switch (SystemUtil.getAppContext().getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_UNDEFINED:
            case Configuration.ORIENTATION_LANDSCAPE:
                layoutParams.x = ScreenUtils.getScreenWidth(SystemUtil.getAppContext())
                        - getOrCreateFloatingView().getWidth();
                layoutParams.y = 0;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                layoutParams.x = 0;
                layoutParams.y = topOffset;
                break;
            default:
                break;
        }
        LogTool.debug(TAG, "(x/y): " + layoutParams.x + " / " + layoutParams.y);
        // Fixed size of 150 by 85 dp, converted to pixels.
        layoutParams.width = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 150.0F);
        layoutParams.height = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 85.0F);
        getOrCreateFloatingView().setWindowParams(layoutParams, windowManager);
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        LogTool.info(TAG, "onStateChanged: " + event.toString());
        // ON_CREATE resets the persisted edit-dialog flag so a value left over from earlier cannot
        // block showing.
        switch (event) {
            case ON_CREATE:
                SPUtils.put(SystemUtil.getAppContext(), "live", "live_edit_dialog_status", false);
                break;
            case ON_RESUME:
                isResumed = true;
                if (shouldShow()) {
                    showFloatingView();
                }
                break;
            case ON_PAUSE:
                isResumed = false;
                break;
            case ON_STOP:
                // Stopping removes the window and clears hide-by-user, so a later resume can show
                // it again if shouldShow allows.
                removeFloatingView();
                setHideByUser(false);
                break;
            case ON_DESTROY:
                release();
                break;
            default:
                break;
        }
    }

    public final void updateFloatingOffsets() {
        // Casts the current activity to LiveMainActivity, so the activity must be of that type.
        // With no current activity, both offsets become 0.
        topOffset = (LiveMainInstance.getInstance().getCurrentActivity() != null) ? (
                (LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getBackToIntroduceY() : 0;
        bottomOffset = (LiveMainInstance.getInstance().getCurrentActivity() != null) ? (
                (LiveMainActivity) LiveMainInstance.getInstance().getCurrentActivity()).getBottomPosition() : 0;

        // Copies the offsets onto a view that already exists. A view created later gets them
        // through getOrCreateFloatingView.
        if (floatingView != null) {
            floatingView.topOffset = topOffset;
            floatingView.bottomOffset = bottomOffset;
        }
    }

    public boolean isShowing() {
        // Goes through getOrCreateFloatingView, so asking whether the window is showing can create
        // the view when a window manager exists.
        return windowManager != null && getOrCreateFloatingView().isAttachedToWindow();
    }

    public void setHideByUser(boolean hideByUser) {
        SPUtils.put(SystemUtil.getAppContext(), "live", "hide_by_user_in_small_window", hideByUser);
    }

    public void release() {
        // Does nothing unless a window manager exists. Otherwise it detaches the view and clears
        // the shared view, manager and URL, so the next show rebuilds them; isResumed is left as
        // it is.
        if (windowManager != null) {
            if (floatingView != null && floatingView.isAttachedToWindow()) {
                windowManager.removeView(floatingView);
            }
            floatingView = null;
            windowManager = null;
            docUrl = null;
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        setHideByUser(false);
        // After 200 ms on the main thread, re-reads the offsets and rebuilds the layout params for
        // the new configuration. A window that is showing is removed and added again so the new
        // params take effect.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (LiveMainInstance.getInstance().getCurrentActivity() != null) {
                    updateFloatingOffsets();
                    initWindowManager();
                    if (!TextUtils.isEmpty(getDocUrl()) && !(boolean) SPUtils.get(SystemUtil.getAppContext(),
                            "live", "live_edit_dialog_status", false)) {
                        if (isShowing()) {
                            removeFloatingView();
                        }
                        showFloatingView();
                    }
                }
            }
        }, 200);
    }

    public void showFloatingView() {
        if (isResumed) {
            // The edit-dialog flag is read twice, once through the app context and once through
            // the SPUtils overload without a context, and both reads must be false.
            if (!TextUtils.isEmpty(docUrl) && !(boolean) SPUtils.get(SystemUtil.getAppContext(), "live",
                    "live_edit_dialog_status", false) && !(boolean) SPUtils.get("live",
                    "live_edit_dialog_status", false)) {
                if (windowManager == null) {
                    initWindowManager();
                }
                floatingView = getOrCreateFloatingView();
                // addView failures are logged and swallowed. The shown event, with false, is
                // posted only when the add succeeds.
                try {
                    windowManager.addView(floatingView, layoutParams);
                    EventBusHelper.post(new EventBusData("live_small_window_hide_action", false));
                } catch (Exception e) {
                    LogTool.error(TAG, e.getMessage());
                }
            }
        } else {
            LogTool.error(TAG, "live main page is in background, small window will not show!");
        }
    }

    public final boolean shouldShow() {
        // Used on resume. It needs a URL, a non-zero topOffset from updateFloatingOffsets, and the
        // edit-dialog flag set to false.
        return !TextUtils.isEmpty(docUrl)
                && topOffset != 0
                && !(boolean) SPUtils.get(SystemUtil.getAppContext(), "live",
                "live_edit_dialog_status", false);
    }

    public void switchShow() {
        LogTool.info(TAG, "switchShow: " + isShowing());
        // Toggles the window and marks the change as made by the user in both directions. Without
        // a document it only shows a no-document toast.
        if (!TextUtils.isEmpty(docUrl)) {
            if (isShowing()) {
                removeFloatingView();
            } else {
                showFloatingView();
            }
            setHideByUser(true);
        } else {
            KltToast.makeText(SystemUtil.getAppContext(),
                    SystemUtil.getAppContext().getString(R.string.klt_live_no_doc)).show();
        }
    }
}
