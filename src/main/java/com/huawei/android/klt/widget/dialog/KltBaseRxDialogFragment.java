/*
 * Bottom-anchored dialog fragment that shows a title-less dialog with a transparent background,
 * stretched to full width and using the common_bottomPop animation. When an optional
 * KltDialogInitListener is set, onStart passes it the dialog, its window, the window attributes
 * and the current configuration through onDialogConfigured. Each configuration change repeats that
 * handoff through onDialogCreated after a 100 ms delay. Showing and dismissing both use calls that
 * tolerate state loss, and a fragment restored from saved state closes itself instead of
 * reappearing.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.rxlifecycle.components.support.RxDialogFragment;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;

import java.lang.reflect.Field;

/**
 * 封装基础对话框,处理初始化,配置和布局优化
 *
 */
public class KltBaseRxDialogFragment extends RxDialogFragment {
    public static final String TAG = "KltBaseRxDialogFragment";
    /**
     * Optional; when null, onStart and onConfigurationChanged skip the window handoff entirely.
     */
    public KltDialogInitListener initListener;

    /**
     * 配置变化后回调初始化监听
     */
    public final void dispatchInit(Dialog dialog, Configuration configuration, Window window,
        WindowManager.LayoutParams lp, Object value) {
        if (initListener != null) {
            initListener.onDialogCreated(dialog, configuration, window, lp);
        }
    }

    /**
     * 设置初始化监听
     *
     * @param initListener 配置回调
     */
    public void setInitListener(KltDialogInitListener initListener) {
        this.initListener = initListener;
    }

    @Override
    public void dismiss() {
        // Uses the state-loss variant, so dismiss does not throw when called after the host has
        // saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A non-null bundle means the system recreated this fragment; the dialog is closed rather
        // than shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (initListener != null) {
            final Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window == null) {
                    return;
                }
                final WindowManager.LayoutParams lp = window.getAttributes();
                // The listener is not called inline but 100 ms later. Dialog, window and lp are
                // captured now, and the task calls dispatchInit with them even if the dialog was
                // dismissed in the meantime.
                KltAsyncTask.getInstance()
                    .runDelayed(object -> dispatchInit(dialog, newConfig, window, lp, object), 100L);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so the listener gets the window again each time the dialog
        // becomes visible.
        if (initListener != null) {
            Dialog dialog = getDialog();
            if (dialog == null) {
                return;
            }
            Window w = dialog.getWindow();
            if (w == null) {
                return;
            }
            WindowManager.LayoutParams lp = w.getAttributes();
            Resources resources = getResources();
            // Stays null when no resources are available, so listeners must accept a null
            // configuration.
            Configuration configuration = null;
            if (resources != null) {
                configuration = resources.getConfiguration();
            }
            initListener.onDialogConfigured(dialog, configuration, w, lp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // In landscape, DisplayUtils makes the dialog window immersive, on top of the bottom
        // placement applied below.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
            && getDialog() != null) {
            Window fullscreenWindow = getDialog().getWindow();
            if (fullscreenWindow != null) {
                fullscreenWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                fullscreenWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                DisplayUtils.setImmersiveWindow(fullscreenWindow);
            }
        }

        // In every orientation the window ends up pinned to the bottom edge, as wide as its parent
        // and using common_bottomPop. setAttributes is what makes the changed lp take effect.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.common_bottomPop;
        window.setAttributes(lp);
    }

    /**
     * 重写显示方法
     *
     * @param manager 碎片管理器
     * @param tag 碎片标签
     */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // Clears two private DialogFragment state fields by reflection before adding. If a field
        // is missing or inaccessible, the exception is only logged and the add still happens.
        try {
            // 通过反射将当前 DialogFragment 实例的 mDismissed、mShownByMe 置为 false
            Class<?> mDismiss = Class.forName("androidx.fragment.app.DialogFragment");
            Object dialogFragment = this;
            Field dismiss = mDismiss.getDeclaredField("mDismissed");
            dismiss.setAccessible(true);
            dismiss.set(dialogFragment, false);

            Field shown = mDismiss.getDeclaredField("mShownByMe");
            shown.setAccessible(true);
            shown.set(dialogFragment, false);
        } catch (Exception e) {
            LogTool.logError(TAG, "error" + e.getMessage());
        }
        // The fragment is added directly rather than through super.show. The commit allows state
        // loss, so showing after onSaveInstanceState does not throw.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }
}
