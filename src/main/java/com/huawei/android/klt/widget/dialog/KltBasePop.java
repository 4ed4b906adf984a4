/*
 * A DialogFragment base for pop-ups anchored to the bottom of the screen at full width. An
 * OnViewInitListener can supply the content view in onCreateView and adjust window attributes in
 * each onStart, told through firstShow whether the dialog has been shown yet. showing is set in
 * show and cleared in onDismiss, and dismiss does nothing while it is false. onViewCreated sets
 * gravity, width and animation; onStart later applies listener changes and noDim, and setSize can
 * override size afterwards.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.base.view.LoadingDialog;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxDialogFragment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.R;

/**
 * Pop-up box base class
 */
public class KltBasePop extends RxDialogFragment {
    /**
     * 风格
     */
    public int themeResId = R.style.Common_Theme_Dialog;
    /**
     * Called after the superclass handles each configuration change.
     */
    public OnConfigurationListener configurationListener;
    public OnViewInitListener viewInitListener;
    public OnShowingStatusListener showingStatusListener;
    public LoadingDialog loadingDialog;
    /** use external style */
    public boolean customStyle = false;
    /** shown or not */
    public boolean showing = false;
    /** setting cancel on touch outside is effective */
    public boolean cancelOnTouchOutside = false;
    /** 输入法模式 */
    public int softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    /** 是否无遮罩 */
    public boolean noDim = false;
    /** 第一次显示 */
    public boolean firstShow = true;

    public KltBasePop() {
    }

    /**
     * Constructor
     *
     * @param cancelOnTouchOutside cancelOnTouchOutside
     * @param viewInitListener Notify the derived class that the current Window has been created
     */
    public KltBasePop(boolean cancelOnTouchOutside, OnViewInitListener viewInitListener) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        this.viewInitListener = viewInitListener;
    }

    @Override
    public void dismiss() {
        // Only forwards while showing is set, which lets show call dismiss unconditionally.
        if (!showing) {
            return;
        }
        super.dismiss();
    }

    /**
     * 隐藏loading框
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismissLoading();
        }
    }

    /**
     * pop is showing
     *
     * @return true showing, false no showing
     */
    public boolean isShowing() {
        return this.showing;
    }

    public final void onShown(DialogInterface dialog) {
        // Registered as the dialog's show listener in onCreateDialog.
        firstShow = false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != configurationListener) {
            configurationListener.onConfigChanged(newConfig);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!customStyle) {
            // With customStyle set the style is left to the subclass, and themeResId is not
            // applied.
            this.setStyle(STYLE_NO_FRAME, this.themeResId);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested before the fragment's view becomes the dialog content, since window features
        // must be requested before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(softInputMode);
        dialog.setOnShowListener(this::onShown);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (null != viewInitListener) {
            // The listener's view replaces the superclass view entirely.
            return viewInitListener.createView(this, inflater, container);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // showing is cleared before onHide, so isShowing already returns false inside that
        // callback.
        showing = false;
        if (showingStatusListener != null) {
            showingStatusListener.onHide();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        // Without a dialog there is no window to adjust, so only the normal start runs.
        if (getDialog() == null) {
            super.onStart();
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        if (viewInitListener != null) {
            // The listener may edit params before they are applied; noDim below then overrides any
            // dim it set.
            viewInitListener.onWindowReady(window, params, firstShow);
        }

        // 页面不需要背景灰色
        if (noDim) {
            params.dimAmount = 0f;
        }
        window.setAttributes(params);

        // The attributes are written before super.onStart, which shows the dialog, so they apply
        // when the window appears.
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // if dialog not exit,do nothing!
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        // if window not exit,do nothing!
        if (window == null) {
            return;
        }
        // Hiding the navigation bar and going fullscreen applies only when the navigation bar is
        // enabled.
        if (KeyboardUtil.isNavigationBarEnabled(SystemUtil.getAppContext())) {
            // 使DecorView范围扩展到全屏，并且隐藏虚拟导航栏，这样获取到的可见范围是最大的。
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // These base settings run on each view creation; onStart runs later and setSize can
        // replace width and height.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // anim
        params.windowAnimations = R.style.common_bottomPop;
        window.setAttributes(params);
    }

    /**
     * 配置窗体大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setSize(int width, int height) {
        // Does nothing before the dialog exists; values are pixels or LayoutParams constants.
        if (getDialog() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        window.setAttributes(params);

    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Closes a currently showing instance first; thanks to the guard this is a no-op
        // otherwise.
        dismiss();
        // Each show synchronously stores true under live_edit_dialog_status in the live
        // preferences.
        PreferenceUtils.saveBooleanCommit("live", "live_edit_dialog_status", true);
        // Set before super.show so isShowing is true at once, while the fragment transaction is
        // still pending.
        showing = true;
        if (isAdded()) {
            // An instance still added, e.g. with its removal pending, is removed synchronously,
            // since adding an already-added fragment throws.
            manager.beginTransaction().remove(this).commitNowAllowingStateLoss();
        }
        super.show(manager, tag);
    }

    /**
     * show with status listener
     *
     * @param manager fragment manager
     */
    public void showWithStatus(@NonNull FragmentManager manager) {
        // Shows with an empty tag; onShow fires right after the asynchronous show request, before
        // the dialog is on screen.
        this.show(manager, "");
        if (this.showingStatusListener != null) {
            this.showingStatusListener.onShow();
        }
    }

    /**
     * 显示loading框
     */
    public void showLoading() {
        if (loadingDialog == null) {
            // Created once with the current context and reused for later calls.
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.showLoading();
    }

    /**
     * Configuration change callback
     */
    public interface OnConfigurationListener {
        /**
         * 配置变化后回调
         */
        void onConfigChanged(Configuration newConfig);
    }

    /**
     * 控制pop显示状态
     */
    public interface OnShowingStatusListener {
        /**
         * 监听show
         */
        void onShow();

        /**
         * 监听hide
         */
        void onHide();
    }

    public interface OnViewInitListener {
        /**
         * Gets the pop itself so the view can be built against it.
         */
        View createView(KltBasePop pop, LayoutInflater inflater, @Nullable View container);

        void onWindowReady(@NonNull Window window, WindowManager.LayoutParams lp, boolean isFirstShow);
    }

    public void setConfigurationListener(OnConfigurationListener configurationListener) {
        this.configurationListener = configurationListener;
    }
}
