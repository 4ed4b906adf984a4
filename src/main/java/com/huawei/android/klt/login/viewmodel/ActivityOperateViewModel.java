/*
 * Fetches the activity entrance record from the server and, when it passes a chain of checks,
 * shows its pop-up page in a web dialog. requestActivity enqueues the Retrofit call, and both the
 * response and the failure path go through onActivityLoaded into showActivityDialog.
 * showActivityDialog records the activity code and operate record before it decides whether to
 * show anything. JS calls from the dialog are handled on the UI thread, where they save the click
 * state and hide the dialog. dismissLiveData tells observers when no dialog is shown or when it is
 * closed, and the single dialog manager is created lazily and released in onCleared.
 */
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

import com.huawei.android.klt.compre.activity.ICommonActivityApi;
import com.huawei.android.klt.core.activity.ActivityOperateHelper;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltActivityWebViewDialogFragment;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.dialog.KltWebDialogUtil;
import com.huawei.android.klt.widget.web.KltBaseWebDialogFragment;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityOperateViewModel extends BaseViewModel {
    /**
     * Only true is ever posted here: on each early return in showActivityDialog, on a back key
     * release in the dialog, and on a closeWindow or dismiss JS call.
     */
    public KltLiveData<Boolean> dismissLiveData = new KltLiveData<>();
    /**
     * Stays null until the first dialog is shown, so onCleared checks it before releasing.
     */
    public KltWebDialogManager dialogHelper;

    public ActivityOperateViewModel() {
    }

    /**
     * Static accessor that the anonymous callbacks use to reach the manager of the outer instance.
     */
    public static KltWebDialogManager getDialogHelper(ActivityOperateViewModel model) {
        return model.dialogHelper;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (dialogHelper != null) {
            dialogHelper.releaseWebDialog();
        }
    }

    /**
     * Called only after showDialog, so dialogHelper is already set when handleAction later reads
     * it through getDialogHelper.
     */
    public final void setupWebViewCallback(FragmentActivity activity, KltActivityWebViewDialogFragment fragment, ActivityBean bean) {
        fragment.setApiContextInvoke(new KltBaseWebDialogFragment.IApiContextInvoke() {
            /**
             * 获取当前的上下文
             *
             * @return 上下文实例
             */
            public Activity getContext() {
                return activity;
            }

            public void onReceivedTitle(String title) {
                LogTool.debug("ActivityOperateViewModel", "onReceivedTitle " + title);
            }

            @Override
            public boolean handleJsCall(String method, KltJsCallbackBean callbackBean) {
                // The action runs later on the UI thread, and false is returned at once, before
                // the action has run.
                activity.runOnUiThread(() -> {
                    handleAction(method, bean);
                });

                return false;
            }

            private void handleAction(String method, ActivityBean bean) {
                // openWebview saves the click state as true and hides the dialog without posting
                // dismiss. closeWindow and dismiss save false, hide the dialog and post dismiss.
                // Any other method name is only logged.
                if ("openWebview".equals(method)) {
                    ActivityOperateHelper.saveClickState(true, bean.data);
                    getDialogHelper(ActivityOperateViewModel.this).hideWebDialog();
                } else if (!"closeWindow".equals(method) && !"dismiss".equals(method)) {
                    LogTool.debug("ActivityOperateViewModel", "others");
                } else {
                    ActivityOperateHelper.saveClickState(false, bean.data);
                    getDialogHelper(ActivityOperateViewModel.this).hideWebDialog();
                    dismissLiveData.postValue(true);
                }
            }
        });
    }

    public void requestActivity(FragmentActivity activity) {
        ICommonActivityApi api = RetrofitHelper.getDefault().createService(ICommonActivityApi.class);
        api.getActivitiesEntrance().enqueue(new Callback<ActivityBean>() {

            @Override
            public void onResponse(@NotNull Call<ActivityBean> call, @NotNull Response<ActivityBean> response) {
                // When isSuccessful() is false the bean is null, so showActivityDialog posts dismiss.
                ActivityBean bean = response.isSuccessful() ? response.body() : null;
                onActivityLoaded(ActivityOperateViewModel.this, activity, bean);
            }

            @Override
            public void onFailure(@NotNull Call<ActivityBean> call, @NotNull Throwable t) {
                // A failed call passes a null bean, so it ends the same way as an unsuccessful
                // response.
                onActivityLoaded(ActivityOperateViewModel.this, activity, null);
                LogTool.i(getClass().getSimpleName(), t.getMessage());
            }
        });
    }

    public final void showActivityDialog(FragmentActivity activity, ActivityBean bean) {
        // Cleared first so that a code from an earlier call does not remain when the bean or its
        // data is null.
        ActivityOperateHelper.activityCode = null;
        if (bean == null) {
            dismissLiveData.postValue(true);
            return;
        }

        if (bean.data == null) {
            dismissLiveData.postValue(true);
            return;
        }

        // The code and the operate record are saved before the display checks, so they are kept
        // even when no dialog is shown.
        ActivityOperateHelper.activityCode = bean.data.code;
        ActivityOperateHelper.saveOperateRecord(bean.data);

        if (!bean.data.display) {
            dismissLiveData.postValue(true);
            return;
        }
        if (!ActivityOperateHelper.shouldShowOperate()) {
            dismissLiveData.postValue(true);
            return;
        }
        if (TextUtils.isEmpty(bean.data.popWindowUrl)) {
            dismissLiveData.postValue(true);
            return;
        }

        // A dialog that is already showing is hidden and its manager is reused for the new
        // fragment.
        if (dialogHelper != null) {
            dialogHelper.hideWebDialog();
        }
        if (dialogHelper == null) {
            dialogHelper = new KltWebDialogManager(false);
        }

        Tracker.getInstance().trackClickByName("010480", "活动弹窗-弹出");
        KltActivityWebViewDialogFragment fragment = new KltActivityWebViewDialogFragment();
        KltWebDialogUtil.showDialog(dialogHelper, activity, fragment, bean.data.popWindowUrl, new KltDialogInitListener() {
            @Override
            public void onDialogConfigured(Dialog dialog, Configuration configuration, Window window, WindowManager.LayoutParams params) {
                if (dialog != null) {
                    // onKey returns false, so the dialog still handles the back key itself.
                    // Dismiss is posted only on ACTION_UP, so one press posts it once.
                    dialog.setOnKeyListener((dialog1, keyCode, event) -> onKey(dialog1, keyCode, event));
                }

            }

            private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    dismissLiveData.postValue(true);
                }

                return false;
            }

            @Override
            public void onWindowInit(Configuration configuration, Window window, WindowManager.LayoutParams params) {
            }

            @Override
            public void onWindowUpdate(Configuration configuration, Window window, WindowManager.LayoutParams params) {
            }
        }, new KltWebDialogUtil.WebDialogParams());
        // The JS callbacks are attached after the fragment has been passed to showDialog.
        setupWebViewCallback(activity, fragment, bean);
    }

    /**
     * Static entry point used by the Retrofit callback to hand the loaded bean, or null, to
     * showActivityDialog.
     */
    public static void onActivityLoaded(ActivityOperateViewModel model, FragmentActivity activity, ActivityBean bean) {
        model.showActivityDialog(activity, bean);
    }
}
