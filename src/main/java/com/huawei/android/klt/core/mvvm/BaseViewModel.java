/*
 * Base ViewModel for network-backed screens: it runs Observables on the shared pool with results
 * on the main thread, turns Retrofit error responses into user-facing messages, and picks page
 * sizes from the responsive breakpoint. Error text comes from the response's error body parsed as
 * JSON, with app string resources as fallback.
 */
package com.huawei.android.klt.core.mvvm;

import android.app.Application;
import android.content.res.Resources;

import androidx.lifecycle.AndroidViewModel;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.ParserUtils;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONObject;

import retrofit2.Response;

public class BaseViewModel extends AndroidViewModel {
    public int pageSize = 30;

    public BaseViewModel() {
        // Casts the global app context to Application; a context of another type throws
        // ClassCastException.
        super((Application) SystemUtil.getAppContext());
    }

    public WrapListData wrapListAsRefresh(BaseListBean listBean) {
        return WrapListData.buildWrapData(listBean, 0);
    }

    public WrapListData wrapListAsLoadMore(BaseListBean listBean) {
        return WrapListData.buildWrapData(listBean, 2);
    }

    public Throwable createCodeThrowable(int code, String errorBody) {
        return new Throwable(getErrorMessage(code, errorBody));
    }

    public Throwable createThrowable(String message) {
        return new Throwable(message);
    }

    public Throwable createResponseThrowable(Response response) {
        return new Throwable(getErrorMessageFromResponse(response));
    }


    public void subscribeObservable(Observable observable, BaseObserver observer) {
        // Work subscribes on the ThreadExecutor pool and the observer is called on the main
        // thread.
        observable.compose(RxSchedulersHelper.getMainTransformer()).subscribe(observer);
    }

    public void subscribeWithLifecycle(Observable observable, LifecycleTransformer lifecycle, BaseObserver observer) {
        // The lifecycle transformer is applied after the thread switch, so it wraps the
        // main-thread stream.
        observable.compose(RxSchedulersHelper.getMainTransformer()).compose(lifecycle).subscribe(observer);
    }

    public String readResponseBody(Response response) {
        try {
            // Reads errorBody, not body; a response without an error body throws
            // NullPointerException here, which is caught like an I/O failure and yields an empty
            // string.
            return response.errorBody().string();
        } catch (Exception e) {
            LogTool.logTagged(BaseViewModel.class.getSimpleName(), e.getMessage());
            return "";
        }
    }
    public String getErrorMessage(int code, String errorBody) {
        String msg;
        // HTTP 504 skips body parsing and uses host_network_error_504.
        if (code == 504) {
            msg = getAppResources().getString(R.string.host_network_error_504);
        } else {
            try {
                LogTool.logTagged(BaseViewModel.class.getSimpleName(), errorBody);
                JSONObject object = new JSONObject(errorBody);
                // The first key holding a non-null value wins, in this order: error_description,
                // error, message, msg, details. For {"error":"bad token","message":"x"} the result
                // is bad token.
                if (!object.isNull("error_description")) {
                    msg = object.getString("error_description");
                } else if (!object.isNull("error")) {
                    msg = object.getString("error");
                } else if (!object.isNull("message")) {
                    msg = object.getString("message");
                } else if (!object.isNull("msg")) {
                    msg = object.getString("msg");
                } else if (!object.isNull("details")) {
                    msg = object.getString("details");
                } else {
                    msg = getAppResources().getString(R.string.host_network_error);
                }
            } catch (Exception e) {
                LogTool.logTagged(BaseViewModel.class.getSimpleName(), e.getMessage());
                msg = getAppResources().getString(R.string.host_network_error);
            }
        }
        return msg;
    }

    public String getErrorMessageFromResponse(Response response) {
        String errorBody = readResponseBody(response);
        return getErrorMessage(response.code(), errorBody);
    }

    public String parseString(String original, String key) {
        return ParserUtils.getJsonValue(original, key);
    }

    /**
     * Extracts key from the error body, not the success body.
     */
    public String parseResponse(Response response, String key) {
        String responseBodyString = readResponseBody(response);
        return parseString(responseBodyString, key);
    }

    /**
     * 响应式设计自适应，返回默认分页大小
     */
    public int getDefaultPageSize() {
        // 20 on small breakpoints, 30 otherwise.
        return getPageSize(20);
    }

    /**
     * 响应式设计自适应，返回自定义分页大小
     */
    public int getPageSize(int defaultPageSize) {
        // Example: getPageSize(10) gives 10 when KltBreakpointSystem.isSmall() is true and 30
        // otherwise.
        return KltBreakpointSystem.isSmall() ? defaultPageSize : 30;
    }

    public Resources getAppResources() {
        return getApplication().getResources();
    }

    /**
     * 判断是否网络异常，不包括业务错误
     *
     * @param response {@link retrofit2.Response<BaseBean>}
     * @return 是否请求成功
     */
    public boolean isResponseSuccessful(Response response) {
        // True for a 2xx status with a parsed body; a business error carried inside such a body
        // still counts as success.
        return response.isSuccessful() && response.body() != null;
    }
}
