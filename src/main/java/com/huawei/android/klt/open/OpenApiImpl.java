/*
 * Singleton gateway for the open API, exposed through a lazily created holder instance. It owns a
 * view model, a repository and a proxy factory whose target is this instance. Its two nested
 * callback classes turn Rx-style and Retrofit results into IApiCallBack success or failure calls.
 */
package com.huawei.android.klt.open;

import com.huawei.android.klt.IApiCallBack;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.proxy.ProxyFactory;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 开放接口实现类
 *
 */
public class OpenApiImpl implements IOpenApi {

    public BaseViewModel viewModel = new BaseViewModel();
    public OpenApiRepository repository = new OpenApiRepository();
    /**
     * Built during field initialisation with this as its target, so the factory refers to the
     * singleton itself.
     */
    public ProxyFactory proxyFactory = new ProxyFactory(this);

    /**
     * The JVM initialises this holder class on first access to instance, which gives thread-safe
     * lazy creation without locking.
     */
    public static class OpenApiImplInner {
        public static final OpenApiImpl instance = new OpenApiImpl();
    }

    /**
     * Logs each event with apiName and forwards it to callBack. Because there is no null check,
     * callBack must be set before any event arrives.
     */
    public static class Observer extends BaseObserver<String> {
        public String apiName;
        public IApiCallBack callBack;

        @Override
        public void onNext(String response) {
            super.onNext(response);
            LogTool.info("OpenApiImpl", apiName + " success -> " + response);
            callBack.onSuccess(response);
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            LogTool.error("OpenApiImpl", apiName + " error -> " + e);
            callBack.onFailure(e);
        }
    }

    /**
     * Private, so the holder's instance is the only way to get an OpenApiImpl.
     */
    private OpenApiImpl() {
    }

    /**
     * A null callBack drops every result. Responses that are not successful are still sent through
     * onSuccess, as a JSON string.
     */
    private static class ApiCallback implements Callback<String> {
        public IApiCallBack callBack;

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (callBack == null) {
                return;
            }
            // A non-2xx reply is reported as success with a body like {"code":404,"message":...},
            // so callers must inspect the payload. Only transport failures reach onFailure.
            if (!response.isSuccessful()) {
                JSONObject json = new JSONObject();
                try {
                    json.put("code", response.code());
                    json.put("message", response.message());
                } catch (JSONException e) {
                    LogTool.logException(e);
                }
                callBack.onSuccess(json.toString());
                return;
            }
            callBack.onSuccess(response.body());
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            if (callBack != null) {
                callBack.onFailure(t);
            }
        }
    }
}
