/*
 * Shows a web page inside a dialog fragment and reacts to commands the page sends through the JS
 * bridge. Only one dialog is tracked in dialogFragment, and a show request while it is visible is
 * ignored. The module path opens or closes the points dialog from bridge calls. The MVVM path
 * closes itself on "close" and dispatches live commands by event code to toasts, confirm dialogs
 * or hiding. With autoHide, the MVVM path posts hideTask on handler to hide after 8000 ms;
 * releaseWebDialogTask cancels that timer and, when asked, drops the task for good.
 */
package com.huawei.android.klt.widget.web;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.constants.SCREEN_SWITCH_MODULE;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONException;
import org.json.JSONObject;


public class KltWebDialogManager {
    public static final String TAG = "KltWebDialogManager";

    /**
     * Most recently shown fragment, read by the visibility checks and by hideDialogNow.
     */
    public KltBaseWebDialogFragment dialogFragment;
    /**
     * Optional; the bridge actions that use it do nothing while it is null.
     */
    public IOpenPointsDialog openPointsDialog;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the manager must
     * be built on a thread with a Looper; hideTask runs there.
     */
    public Handler handler = new Handler();
    /**
     * Set to null by releaseWebDialogTask(true), after which no auto-hide can be scheduled again.
     */
    public Runnable hideTask = () -> {hideWebDialog();};
    /**
     * Only read by showMvvmWebDialog, which starts the 8000 ms auto-hide when true.
     */
    public boolean autoHide = false;
    public KltWebDialogManager(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setOpenPointsDialog(IOpenPointsDialog openPointsDialog) {
        this.openPointsDialog = openPointsDialog;
    }

    public void showWebDialogWithModule(FragmentActivity activity,
                                        KltBaseWebDialogFragment dialogFragment,
                                        String url,
                                        SCREEN_SWITCH_MODULE module,
                                        KltDialogInitListener dialogInitListener) {
        // Guards against stacking a second dialog; the new fragment, url and listener are
        // discarded in that case.
        if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
            return;
        }
        this.dialogFragment = dialogFragment;
        this.dialogFragment.setDialogInitListener(dialogInitListener);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("module", module);
        this.dialogFragment.setArguments(bundle);
        // Posting through runOnUiThread lets handleDialogAction touch dialogs whatever thread the
        // bridge call comes from.
        this.dialogFragment.setApiContext(new IApiContext() {
            @Override
            public boolean handleLocalCall(String apiName, KltJsCallbackBean bean) {
                activity.runOnUiThread(() -> {
                    // 在这里处理回调信息
                    handleDialogAction(apiName);
                });
                // Returns false for every api name, including the ones handled above.
                return false;
            }

            // Only "toRaiders" and "dismiss" have effects; any other name is just logged.
            public final void handleDialogAction(String info) {
                if ("toRaiders".equals(info)) {
                    if (openPointsDialog != null) {
                        openPointsDialog.show();
                    }
                } else if ("dismiss".equals(info)) {
                    if (openPointsDialog != null) {
                        openPointsDialog.dismiss();
                    }
                } else {
                    LogTool.info(TAG, "others");
                }
            }

            @Override
            public Fragment getFragment() {
                return IApiContext.super.getFragment();
            }

            @Override
            public boolean handleBridgeCall(String apiName, KltJsCallbackBean bean) {
                return IApiContext.super.handleBridgeCall(apiName, bean);
            }

            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public void onBridgeError(String apiName) {
                LogTool.info(TAG, "onReceivedTitle " + apiName);
            }
        });
        this.dialogFragment.show(activity.getSupportFragmentManager(), "webDialog");
    }

    public void showWebDialog(FragmentActivity activity,
                              KltBaseWebDialogFragment dialogFragment,
                              String url,
                              KltDialogInitListener dialogInitListener) {
        // Same as the module variant, with SCREEN_SWITCH_MODULE.ALL as the module argument.
        showWebDialogWithModule(activity, dialogFragment, url, SCREEN_SWITCH_MODULE.ALL, dialogInitListener);
    }

    public boolean isDialogVisible() {
        LogTool.info(TAG, "isDialogVisible");
        return dialogFragment != null && dialogFragment.isVisible();
    }

    /**
     * Teardown: cancels any pending auto-hide and nulls hideTask, so later startWebDialogTask
     * calls do nothing.
     */
    public void releaseWebDialog() {
        releaseWebDialogTask(true);
    }

    /**
     * With releaseTask false the timer is only cancelled and can be restarted; with true the task
     * itself is dropped.
     */
    public final void releaseWebDialogTask(boolean releaseTask) {
        LogTool.info(TAG, "releaseWebDialogTask: " + releaseTask);
        if (handler != null && hideTask != null) {
            handler.removeCallbacks(hideTask);
            if (releaseTask) {
                hideTask = null;
            }
        }
    }

    public void hideWebDialog() {
        LogTool.info(TAG, "hideWebDialog");
        // Fragment dismissal belongs on the main thread, so calls from other threads are posted
        // there.
        if (SystemUtil.isMainThread()) {
            hideDialogNow();
        } else {
            ThreadExecutor.getInstance().postToMainThread(() -> hideDialogNow());
        }
    }

    public final void hideDialogNow() {
        LogTool.info(TAG, "hideWebDialogAction");
        // The visibility check turns a second hide, or a hide after the user closed the dialog,
        // into a no-op apart from cancelling the timer.
        if (dialogFragment != null && dialogFragment.isVisible()) {
            dialogFragment.dismiss();
        }
        // Cancels a still-pending timer, e.g. when the page sent "close" before 8000 ms passed,
        // but keeps hideTask for the next show.
        releaseWebDialogTask(false);
    }

    public void showMvvmWebDialog(BaseMvvmActivity activity, KltBaseWebDialogFragment dialogFragment, String url,
                                  KltDialogInitListener dialogInitListener) {
        if (this.dialogFragment != null && this.dialogFragment.isVisible()) {
            return;
        }
        this.dialogFragment = dialogFragment;
        this.dialogFragment.setDialogInitListener(dialogInitListener);
        Bundle bundle = new Bundle();
        // Unlike the module path, no module is put into the arguments.
        bundle.putString("url", url);
        this.dialogFragment.setArguments(bundle);
        this.dialogFragment.setApiContext(new IApiContext() {
            @Override
            public boolean handleLocalCall(String apiName, KltJsCallbackBean bean) {
                // "close" is handled synchronously and reports true; every other api name is
                // parsed, dispatched on the UI thread and reports false.
                if ("close".equals(apiName)) {
                    hideWebDialog();
                    return true;
                }
                String module = bean.paramJson.optString("module");
                String event = bean.paramJson.optString("event");
                String params = bean.paramJson.optString("params");
                String msg = null;
                // params is itself a JSON string; when it is missing, optString returns an empty
                // string, new JSONObject("") throws, and msg stays null.
                try {
                    msg = new JSONObject(params).optString("msg");
                } catch (JSONException e) {
                    LogTool.error(TAG, "error " + e.getMessage());
                }
                // Copied into an effectively final local so the lambda can capture it.
                String finalMsg = msg;
                activity.runOnUiThread(() -> {
                    // 在这里处理回调信息
                    handleLiveCommand(apiName, module, bean, event, finalMsg, activity);
                });
                return false;
            }

            public final void handleLiveCommand(String apiName, String module, KltJsCallbackBean bean,
                                                String event, String msg, BaseMvvmActivity activity) {
                // Only the "onLiveJSBridge" call with module "10000" is acted on; other
                // combinations are ignored silently.
                if ("onLiveJSBridge".equals(apiName) && TextUtils.equals("10000", module)) {
                    handleDialogCommand(KltWebDialogManager.this, bean, event, msg, activity);
                }
            }

            @Override
            public Fragment getFragment() {
                return IApiContext.super.getFragment();
            }

            @Override
            public boolean handleBridgeCall(String apiName, KltJsCallbackBean bean) {
                return IApiContext.super.handleBridgeCall(apiName, bean);
            }

            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public void onBridgeError(String apiName) {
                LogTool.debug(TAG, "onReceivedTitle " + apiName);
            }
        });
        this.dialogFragment.show(activity.getSupportFragmentManager(), "webDialog");
        // The timer starts right after show; page commands "201" and "300" can cancel it or hide
        // early.
        if (autoHide) {
            startWebDialogTask();
        }
    }

    public final void startWebDialogTask() {
        LogTool.info(TAG, "startWebDialogTask");
        // Removing first restarts the countdown instead of queueing a second hide; nothing happens
        // once hideTask was released.
        if (handler != null && hideTask != null) {
            handler.removeCallbacks(hideTask);
            handler.postDelayed(hideTask, 8000);
        }
    }

    public static void handleDialogCommand(KltWebDialogManager dialogManager, KltJsCallbackBean bean, String event,
                                           String msg, BaseMvvmActivity activity) {
        dialogManager.handleJsCommand(bean, event, msg, activity);
    }

    public final void handleJsCommand(KltJsCallbackBean bean, String event, String msg, BaseMvvmActivity activity) {
        // Event codes map to actions: "100" toasts msg, "101" asks for confirmation and reports
        // the choice back to the page, "201" stops the auto-hide timer, "300" hides now; unknown
        // codes do nothing.
        switch (event) {
            case "100":
                KltToast.makeText(activity.getApplicationContext(), msg).show();
                break;
            case "101":
                KltDialog dialog = new KltDialog(activity);
                dialog.setMessage(msg);
                dialog.setTitleVisibility(View.GONE);
                // Both buttons dismiss the dialog and answer the same bridge callback, with "0"
                // for cancel and "1" for confirm.
                dialog.setNegativeButton(activity.getString(R.string.host_cancel),
                        (dialogInterface, which) -> {
                            onCancelButtonClick(dialog, bean, dialogInterface, which);
                        });
                dialog.getNegativeButton().setTextColor(Color.parseColor("#1677FF"));
                dialog.setPositiveButton(activity.getString(R.string.host_sure),
                        (dialogInterface, which) -> {
                            onConfirmButtonClick(dialog, bean, dialogInterface, which);
                        });
                dialog.show();
                break;
            case "201":
                releaseWebDialogTask(false);
                break;
            case "300":
                hideWebDialog();
                break;
        }
    }

    /**
     * 弹窗确认取消按钮
     */
    public static void onCancelButtonClick(KltDialog dialog, KltJsCallbackBean bean,
                                           DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // 回调给前端
        KltWebUtils.postJsCallback(bean, "0", "success", "{}");
    }

    /**
     * 弹窗确认按钮
     */
    public static void onConfirmButtonClick(KltDialog dialog, KltJsCallbackBean bean,
                                            DialogInterface dialogInterface, int which) {
        dialog.dismiss();
        // Reports "1" in the same format the cancel path uses with "0", so the page tells the
        // choice apart by that code alone.
        KltWebUtils.postJsCallback(bean, "1", "success", "{}");
    }
}
