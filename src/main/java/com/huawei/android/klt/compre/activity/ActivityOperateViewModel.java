/*
 * Decides whether to show an activity pop-up and reports the outcome through resultLiveData.
 * requestActivity fetches the activity entrance, and handleBean records it and filters out hidden
 * or suppressed cases. checkBrowsed then asks the server whether the user has seen it, and
 * showPopWindow opens a web dialog only if not. The dialog's resume, its back key and web-page
 * actions post results to the same LiveData. The lazily created dialogManager is shared between
 * calls and released in onCleared.
 */
package com.huawei.android.klt.compre.activity;

import android.app.Dialog;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.huawei.android.klt.core.activity.ActivityOperateHelper;
import com.huawei.android.klt.core.activity.bean.ActivityBean;
import com.huawei.android.klt.core.activity.bean.ActivityBrowsedBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.dialog.KltActivityWebViewDialogFragment;
import com.huawei.android.klt.widget.dialog.KltDialogInitListener;
import com.huawei.android.klt.widget.dialog.KltWebDialogUtil;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;

import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityOperateViewModel extends BaseViewModel {
    /**
     * Receives true whenever no pop-up is shown or the pop-up is closed, and false once the pop-up
     * fragment has resumed.
     */
    public KltLiveData<Boolean> resultLiveData = new KltLiveData<>();

    /**
     * Created on first showPopWindow and reused afterwards, so its visibility check stops a second
     * pop-up from opening over the first.
     */
    public KltWebDialogManager dialogManager;

    /**
     * Responses that are not successful and network failures both go to handleBean as null, which
     * ends in posting true.
     */
    public void requestActivity(FragmentActivity activity) {
        RetrofitHelper.getDefault()
                .createService(ICommonActivityApi.class)
                .getActivitiesEntrance()
                .enqueue(new Callback<ActivityBean>() {
                    @Override
                    public void onResponse(@NonNull Call<ActivityBean> call, @NonNull Response<ActivityBean> response) {
                        handleBean(activity, response.isSuccessful() ? response.body() : null);
                    }

                    @Override
                    public void onFailure(@NonNull Call<ActivityBean> call, @NonNull Throwable t) {
                        handleBean(activity, null);
                        LogTool.e(this.getClass().getSimpleName(), t.getMessage());
                    }
                });
    }

    /**
     * The activity code is cleared first so that a null or empty response leaves no code from an
     * earlier request behind.
     */
    public final void handleBean(FragmentActivity activity, ActivityBean bean) {
        ActivityOperateHelper.activityCode = null;
        if (bean == null) {
            resultLiveData.postValue(true);
            return;
        }
        if (bean.data == null) {
            resultLiveData.postValue(true);
            return;
        }

        // The code and the operate record are saved before the display check, so they are kept
        // even when the pop-up is not displayed.
        ActivityOperateHelper.activityCode = bean.data.code;

        ActivityOperateHelper.saveOperateRecord(bean.data);

        if (!bean.data.display) {
            resultLiveData.postValue(true);
            return;
        }

        if (!ActivityOperateHelper.shouldShowOperate()) {
            resultLiveData.postValue(true);
        } else {
            // Further handling waits for the asynchronous browsed lookup and continues in
            // onBrowsedChecked.
            checkBrowsed(bean.data, browsedTag -> onBrowsedChecked(activity, bean, (Boolean) browsedTag));
        }
    }

    /**
     * A browsed activity is not shown again, and true is posted in its place.
     */
    public final void onBrowsedChecked(FragmentActivity activity, ActivityBean bean, Boolean browsedTag) {
        if (browsedTag) {
            resultLiveData.postValue(true);
        } else {
            showPopWindow(activity, bean);
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // The manager is null if no pop-up was ever requested.
        Optional.ofNullable(dialogManager).ifPresent(KltWebDialogManager::releaseWebDialog);
    }

    /**
     * An empty pop-up URL posts true without creating the manager.
     */
    public final void showPopWindow(FragmentActivity activity, ActivityBean bean) {
        if (TextUtils.isEmpty(bean.data.popWindowUrl)) {
            resultLiveData.postValue(true);
            return;
        }

        if (dialogManager == null) {
            dialogManager = new KltWebDialogManager(false);
        }

        // Returns without posting anything, because the visible dialog will still post its own
        // result when it resumes or closes.
        if (dialogManager.isDialogVisible()) {
            return;
        }

        Tracker.getInstance().trackClickByName("010480", "活动弹窗-弹出");

        KltWebDialogUtil.WebDialogParams optionalParams = new KltWebDialogUtil.WebDialogParams();

        KltActivityWebViewDialogFragment dialogFragment = new KltActivityWebViewDialogFragment();
        // Reports false once the pop-up fragment has been resumed.
        FragmentManager.FragmentLifecycleCallbacks lifecycleCallback = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                super.onFragmentResumed(fm, f);
                if (f == dialogFragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this);
                    resultLiveData.postValue(false);
                }
            }
        };
        // Registered recursively, so the dialog fragment is matched even if it is nested under a
        // child fragment manager. The callback removes itself after the first match, so it posts
        // false once.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(lifecycleCallback, true);

        KltWebDialogUtil.showDialog(dialogManager, activity, dialogFragment, bean.data.popWindowUrl,
                new KltDialogInitListener() {
                    @Override
                    public void onDialogConfigured(Dialog dialog, Configuration configuration, Window window,
                        WindowManager.LayoutParams layoutParams) {
                        Optional.ofNullable(dialog)
                                .ifPresent(d -> d.setOnKeyListener((dialogInterface, keyCode, event) -> {
                                    // Only ACTION_UP is checked, so one back press posts true once
                                    // rather than on both down and up. Returning false leaves
                                    // normal back handling to the dialog.
                                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                                        resultLiveData.postValue(true);
                                    }
                                    return false;
                                }));
                    }

                    @Override
                    public void onWindowInit(Configuration configuration, Window window,
                        WindowManager.LayoutParams layoutParams) {
                    }

                    @Override
                    public void onWindowUpdate(Configuration configuration, Window window,
                        WindowManager.LayoutParams layoutParams) {
                    }
                }, optionalParams.setShowBackButton(false));

        // Runs after showDialog on the same fragment instance, which wires page actions to
        // handleJsAction.
        bindFragmentCallback(activity, dialogFragment, bean);
    }

    public final void bindFragmentCallback(FragmentActivity activity, KltActivityWebViewDialogFragment dialogFragment,
        ActivityBean bean) {
        dialogFragment.setApiContextInvoke(
                (action, callbackBean) -> onJsCallback(activity, bean, action, callbackBean));
    }

    /**
     * A missing body or a network failure yields false, meaning "not browsed", so the pop-up is
     * still offered when the state is unknown. The HTTP status is not checked; only whether a body
     * was parsed.
     */
    public void checkBrowsed(ActivityBean.Data data, ResponseCallBack callback) {
        RetrofitHelper.getDefault()
                .createService(ICommonActivityApi.class)
                .hasBrowsed(data.code, "ilearning-portal", "user")
                .enqueue(new Callback<ActivityBrowsedBean>() {
                    @Override
                    public void onResponse(@NonNull Call<ActivityBrowsedBean> call,
                        @NonNull Response<ActivityBrowsedBean> response) {
                        if (response.body() != null) {
                            callback.onResult(response.body().data);
                        } else {
                            callback.onResult(false);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ActivityBrowsedBean> call, @NonNull Throwable t) {
                        callback.onResult(false);
                        LogTool.e(this.getClass().getSimpleName(), t.getMessage());
                    }
                });
    }

    public final boolean onJsCallback(FragmentActivity activity, ActivityBean bean, String action,
        KltJsCallbackBean callbackBean) {
        // Page callbacks may arrive off the main thread, so handling is moved to the UI thread;
        // the return value is always false.
        activity.runOnUiThread(() -> handleJsAction(action, bean));
        return false;
    }

    public final void handleJsAction(String action, ActivityBean bean) {
        // Opening the linked page records a click but posts nothing, so the caller keeps waiting
        // until the window is closed.
        if ("openWebview".equals(action)) {
            ActivityOperateHelper.saveClickState(true, bean.data);
        } else if ("closeWindow".equals(action) || "dismiss".equals(action)) {
            ActivityOperateHelper.saveClickState(false, bean.data);
            resultLiveData.postValue(true);
        } else {
            LogTool.i("ActivityOperateViewModel", "others");
        }
    }
}
