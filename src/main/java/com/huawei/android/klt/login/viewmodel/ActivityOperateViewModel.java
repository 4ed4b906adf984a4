package com.huawei.android.klt.login.viewmodel;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.compre.dialog.KltActivityWebViewDialogFragment;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import klt.lib.app.base.common.activity.ActivityPopupCache;
import klt.lib.app.base.common.network.ApiClient;
import klt.lib.app.base.data.api.ActivityApi;
import klt.lib.app.base.analytics.AnalyticsTracker;
import klt.lib.app.base.widget.popup.PopupDialogHelper;
import klt.lib.app.base.widget.popup.web.JsBridgeCallback;
import klt.lib.app.base.widget.dialog.DialogLifecycleCallback;

import m.d_2;
import m.r;

import m.f_2;

import org.jetbrains.annotations.NotNull;

/**
 * Loads the activity popup and shows it in a web dialog; dismissLiveData gets true whenever the
 * popup is skipped or closed.
 */
public class ActivityOperateViewModel extends BaseViewModel {
    public KltLiveData<Boolean> dismissLiveData = new KltLiveData<>();
    public PopupDialogHelper dialogHelper;

    public ActivityOperateViewModel() {
    }

    public static PopupDialogHelper getDialogHelper(ActivityOperateViewModel model) {
        return model.dialogHelper;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The helper stays null if no popup was ever shown.
        if (dialogHelper != null) {
            dialogHelper.release();
        }
    }

    public final void setupWebViewCallback(FragmentActivity activity, KltActivityWebViewDialogFragment fragment, ActivityBean bean) {
        fragment.setJsCallback(new JsBridgeCallback() {
            /**
             * 获取当前的上下文
             *
             * @return 上下文实例
             */
            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public void onReceivedTitle(String title) {
                LogTool.c("ActivityOperateViewModel", "onReceivedTitle " + title);
            }

            @Override
            public boolean onJsCall(String method, KltJsCallbackBean callbackBean) {
                // The action runs on the UI thread because it dismisses the dialog and records the
                // choice.
                activity.runOnUiThread(() -> {
                    handleAction(method, bean);
                });

                return false;
            }

            private void handleAction(String method, ActivityBean bean) {
                // openWebview records true and dismisses without posting dismissLiveData;
                // closeWindow and dismiss record false and post; any other method is only logged.
                if ("openWebview".equals(method)) {
                    ActivityPopupCache.recordAction(true, bean.data);
                    getDialogHelper(ActivityOperateViewModel.this).dismiss();
                } else if (!"closeWindow".equals(method) && !"dismiss".equals(method)) {
                    LogTool.c("ActivityOperateViewModel", "others");
                } else {
                    ActivityPopupCache.recordAction(false, bean.data);
                    getDialogHelper(ActivityOperateViewModel.this).dismiss();
                    dismissLiveData.postValue(true);
                }
            }
        });
    }

    public void requestActivity(FragmentActivity activity) {
        ActivityApi api = ApiClient.getInstance().create(ActivityApi.class);
        api.getActivityInfo().r(new f_2<ActivityBean>() {

            @Override
            public void b(@NotNull d_2<ActivityBean> call, @NotNull r<ActivityBean> response) {
                // When f() is false the bean is null, so showActivityDialog posts dismiss.
                ActivityBean bean = response.f() ? response.a() : null;
                onActivityLoaded(ActivityOperateViewModel.this, activity, bean);
            }

            @Override
            public void a(@NotNull d_2<ActivityBean> call, @NotNull Throwable t) {
                // A failed request still reaches showActivityDialog with null, so observers always
                // get a dismiss.
                onActivityLoaded(ActivityOperateViewModel.this, activity, null);
                LogTool.i(getClass().getSimpleName(), t.getMessage());
            }
        });
    }

    public final void showActivityDialog(FragmentActivity activity, ActivityBean bean) {
        // Reset first so that a null bean or null data leaves no code from an earlier load in the
        // cache.
        ActivityPopupCache.popupCode = null;
        if (bean == null) {
            dismissLiveData.postValue(true);
            return;
        }

        if (bean.data == null) {
            dismissLiveData.postValue(true);
            return;
        }

        // Code and data are cached before the display and shouldShow checks, so they are stored
        // even when no popup is shown.
        ActivityPopupCache.popupCode = bean.data.code;
        ActivityPopupCache.cacheData(bean.data);

        if (!bean.data.display) {
            dismissLiveData.postValue(true);
            return;
        }
        if (!ActivityPopupCache.shouldShow()) {
            dismissLiveData.postValue(true);
            return;
        }
        if (TextUtils.isEmpty(bean.data.popWindowUrl)) {
            dismissLiveData.postValue(true);
            return;
        }

        // A helper that is still showing is dismissed and then reused, so at most one popup is
        // open at a time.
        if (dialogHelper != null) {
            dialogHelper.dismiss();
        }
        if (dialogHelper == null) {
            dialogHelper = new PopupDialogHelper(false);
        }

        AnalyticsTracker.getInstance().trackEvent("010480", "活动弹窗-弹出");
        KltActivityWebViewDialogFragment fragment = new KltActivityWebViewDialogFragment();
        dialogHelper.show(activity, fragment, bean.data.popWindowUrl, new DialogLifecycleCallback() {
            @Override
            public void onDialogShow(Dialog dialog, Configuration configuration, Window window, WindowManager.LayoutParams params) {
                if (dialog != null) {
                    dialog.setOnKeyListener((dialog1, keyCode, event) -> onKey(dialog1, keyCode, event));
                }

            }

            private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only ACTION_UP is matched, so one back press posts once rather than for both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissLiveData.postValue(true);
                }

                // Returning false leaves the back key to the dialog's default handling; the post
                // only tells observers the popup is going away.
                return false;
            }
        });
        setupWebViewCallback(activity, fragment, bean);
    }

    public static void onActivityLoaded(ActivityOperateViewModel model, FragmentActivity activity, ActivityBean bean) {
        model.showActivityDialog(activity, bean);
    }
}
