/*
 * Runs the human-verification step before a code is sent. requestVerifyCode fetches captcha data,
 * and parseVerifyResponse then opens a web dialog when the data carries a key, posts an empty pair
 * when it does not, or toasts the server message. The dialog's JavaScript calls come back through
 * bindDialogCallbacks: they read the captcha data kept in responseText, report a swipe as a (key,
 * distance) pair on swipeCodeResult, and store the callback so notifyJsCallback can answer it
 * later. The static verifyEnabled flag is shared by all instances and also read by
 * EmailLoginViewModel; when it is off, the whole flow is skipped by posting ("", 0) at once.
 */
package com.huawei.android.klt.login.viewmodel;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Pair;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.compre.dialog.KltLoginVerifyWebViewDialogFragment;
import com.huawei.android.klt.core.base.BaseActivity;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.data.service.ILoginService;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.KltWebDialogManager;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ApiContextHelper;

/**
 * 人机校验
 */
public class LoginVerifyViewModel extends BaseViewModel {
    /**
     * Observers receive (key, swipe distance), and ("", 0) means no swipe was needed.
     */
    public KltLiveData<Pair<String, Integer>> swipeCodeResult = new KltLiveData<>();
    public KltWebDialogManager dialogManager;

    /**
     * Raw captcha body, replaced by its data object when one is present; handed to the page on
     * getFirstSwipeVercodeImageData.
     */
    public String responseText;

    /**
     * Callback of the latest fetchVercodeIfSwipeCorrectly call, replaced on each swipe and
     * answered by notifyJsCallback.
     */
    public KltJsCallbackBean callbackBean;
    public static boolean verifyEnabled = true;

    /**
     * 进行人机校验
     */
    public void requestVerifyCode(FragmentActivity context, boolean isLogin, String mobile) {
        if (!verifyEnabled) {
            swipeCodeResult.postValue(new Pair<>("", 0));
            return;
        }
        ILoginService service = RetrofitHelper.getDefault().createService(ILoginService.class);
        Call<String> captchaCall;
        captchaCall = service.getImageCaptcha(mobile);
        // Loading is shown only for BaseActivity hosts; the success branch hides it, and the error
        // branch hides it through onFailure.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showLoading();
        }
        captchaCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (isResponseSuccessful(response)) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).hideLoading();
                    }
                    parseVerifyResponse(response, context, isLogin, mobile);
                } else {
                    Throwable throwable = createResponseThrowable(response);
                    onFailure(call, throwable);
                    // On the error branch, onFailure hides the loading and logs the error, and the
                    // message is then also toasted here.
                    KltToast.makeText(context, throwable.getMessage()).show();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).hideLoading();
                }
                LogTool.log(getApplication() + throwable.getMessage());
            }
        });
    }

    public final void parseVerifyResponse(Response<String> response, FragmentActivity context, boolean isLogin,
        String mobile) {
        // Stored before parsing so the page can read it later; an empty body returns with nothing
        // posted or shown.
        responseText = response.body();
        try {
            if (TextUtils.isEmpty(responseText)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(responseText);
            String code = jsonObject.optString("code");
            JSONObject dataJson = jsonObject.optJSONObject("data");
            String message = jsonObject.optString("message");
            if (dataJson != null) {
                responseText = dataJson.toString();
            }
            // For example, code "000000" with data {"key":"k1"} opens the dialog, "000000" with no
            // data or an empty key posts ("", 0), and any other code toasts message.
            if (hasSwipeKey(code, dataJson)) {
                showVerifyDialog(context, isLogin, mobile);
            } else if (isEmptyKeyResult(code, dataJson)) {
                swipeCodeResult.postValue(new Pair<>("", 0));
            } else {
                Utils.showToast(getApplication(), message);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and no result is posted.
            LogTool.logError("LoginVerifyViewModel", e.getMessage());
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (dialogManager != null) {
            dialogManager.releaseWebDialog();
        }
    }

    public final void showVerifyDialog(FragmentActivity context, boolean isLogin, String mobile) {
        // The manager is created once and reused for later dialogs; onCleared releases it.
        if (dialogManager == null) {
            dialogManager = new KltWebDialogManager(false);
        }
        KltLoginVerifyWebViewDialogFragment jsDialogFragment = new KltLoginVerifyWebViewDialogFragment();
        String url = KltRouteUtils.buildVerifyCodeUrl(isLogin, mobile);
        dialogManager.showWebDialog(context, jsDialogFragment, url, null);
        bindDialogCallbacks(context, jsDialogFragment);
    }

    public final void bindDialogCallbacks(FragmentActivity activity, KltLoginVerifyWebViewDialogFragment jsDialogFragment) {
        jsDialogFragment.setApiContext(new IApiContext() {
            @Override
            public Fragment getFragment() {
                return ApiContextHelper.getFragment(this);
            }

            @Override
            public boolean handleLocalCall(String action, KltJsCallbackBean bean) {
                // JS calls are moved onto the UI thread; false is returned at once, before
                // handleCall has run.
                activity.runOnUiThread(() -> handleCall(action, bean));
                return false;
            }

            public final void handleCall(String methodName, KltJsCallbackBean bean) {
                if ("fetchVercodeIfSwipeCorrectly".equals(methodName)) {
                    callbackBean = bean;
                    if (bean.paramJson != null) {
                        String key = bean.paramJson.optString("key");
                        String swipeDistance = bean.paramJson.optString("swipeDistance");
                        if (!TextUtils.isEmpty(key)) {
                            // swipeDistance is parsed as a double and then truncated, so "123.7"
                            // becomes 123; a swipe without a key posts nothing.
                            swipeCodeResult.postValue(new Pair<>(key, (int) NumUtils.safeParseDouble(swipeDistance)));
                        }
                    }
                } else if ("closeWindow".equals(methodName)) {
                    dismissDialog();
                } else if ("getFirstSwipeVercodeImageData".equals(methodName)) {
                    // Gives the page the captcha data stored by parseVerifyResponse, with status
                    // "1".
                    KltWebUtils.postJsCallback(bean, "1", "success", responseText);
                } else {
                    LogTool.logInfo("LoginVerifyViewModel", "others");
                }
            }

            @Override
            public boolean handleBridgeCall(String action, KltJsCallbackBean bean) {
                return ApiContextHelper.handleJsCallback(this, action, bean);
            }

            @Override
            public Activity getContext() {
                return activity;
            }

            @Override
            public void onBridgeError(String title) {
                LogTool.logInfo("LoginVerifyViewModel", "onReceivedTitle " + title);
            }
        });
    }

    /**
     * Answers the stored swipe callback with "0"/"success" or "-1"/"fail" plus the message; does
     * nothing if no swipe has arrived yet.
     */
    public void notifyJsCallback(boolean success, String message) {
        if (callbackBean == null) {
            return;
        }
        if (success) {
            KltWebUtils.postJsCallback(callbackBean, "0", "success", message);
        } else {
            KltWebUtils.postJsCallback(callbackBean, "-1", "fail", message);
        }
    }

    public void dismissDialog() {
        if (dialogManager == null) {
            return;
        }
        dialogManager.hideWebDialog();
    }

    /**
     * True only for code "000000" with no data object or an empty key. It mirrors hasSwipeKey, so
     * at most one of the two is true, and both are false for any other code.
     */
    public final boolean isEmptyKeyResult(String code, JSONObject jsonObject) {
        if (!"000000".equals(code)) {
            return false;
        }
        if (jsonObject == null) {
            return true;
        }
        return TextUtils.isEmpty(jsonObject.optString("key"));
    }

    public final boolean hasSwipeKey(String code, JSONObject jsonObject) {
        if (!"000000".equals(code)) {
            return false;
        }
        if (jsonObject == null) {
            return false;
        }
        return !TextUtils.isEmpty(jsonObject.optString("key"));
    }
}
