/*
 * Carries out HTTP requests on behalf of the web page and delivers the response body to a
 * caller-supplied observer. The call is built lazily and executed inside an Observable, so nothing
 * is sent until the lifecycle-bound subscription starts. Failed responses become errors that carry
 * the server's message.
 */
package com.huawei.android.klt.knowledge.business.h5page;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.filehelper.KnowledgeUploadHelper;
import com.huawei.android.klt.widget.web.jsbridge.network.INetworkService;
import com.huawei.android.klt.widget.web.jsbridge.network.RequestModule;

import java.util.HashMap;
import java.util.Map;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.BaseObserver;

import io.reactivex.rxjava3.core.Observable;
import retrofit2.Call;
import retrofit2.Response;

public class EditAcVm extends BaseViewModel {
    public final String tag = getClass().getSimpleName();
    public INetworkService httpClient = RetrofitHelper.getDefault().createService(INetworkService.class);
    public KltLiveData<KnowledgeUploadHelper.UpLoadBean> uploadLiveData = new KltLiveData<>();

    /**
     * The URL is resolved through RequestModule before use, and every call is sent with an empty
     * header map.
     */
    public void request(String url, String method, String data, String params, LifecycleTransformer transformer, BaseObserver<String> netObserver) {
        String baseUrl = RequestModule.resolveUrl(url);
        Map<String, String> headers = new HashMap<>();
        // The method name is matched case-insensitively: "POST", "put" and "Delete" send data as a
        // JSON body, while anything else, including null or "patch", becomes a GET whose query
        // comes from the JSON in params.
        Call<String> call = "post".equalsIgnoreCase(method) ? httpClient.postJson(baseUrl, data, headers)
                : "put".equalsIgnoreCase(method) ? httpClient.putJson(baseUrl, data, headers)
                : "delete".equalsIgnoreCase(method) ? httpClient.deleteJson(baseUrl, data, headers)
                : httpClient.getWithQuery(baseUrl, StringUtils.jsonToMap(params), headers);
        // call.execute blocks, so it sits inside fromCallable; the request therefore runs only
        // when subscribeWithLifecycle subscribes, and any exception reaches netObserver.onError.
        subscribeWithLifecycle(Observable.fromCallable(() -> readBody(call.execute())), transformer, netObserver);
    }

    /**
     * 请求失败时抛出服务端的错误信息
     */
    private String readBody(Response<String> response) throws Exception {
        // Any non-2xx status throws, so the observer's onError gets the server's error message; a
        // successful empty body becomes "".
        if (!response.isSuccessful()) {
            throw new Exception(getErrorMessageFromResponse(response));
        }
        return response.body() == null ? "" : response.body();
    }
}
