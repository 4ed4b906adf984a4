/*
 * Serves the bridge calls fetch, which sends an HTTP request described by the page, and getDomain,
 * which returns the server URL. For fetch, createCall reads url, method, params and headers from
 * paramJson and picks a service method. A GET whose URL contains responseSerializerType=http is
 * enqueued inside createCall itself; InputStreamCallback then answers with the body in base64, and
 * createCall returns null so invoke stops. All other requests return a text Call that invoke
 * enqueues, with its anonymous callback answering.
 */
package com.huawei.android.klt.widget.web.jsbridge.network;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发送网络请求类
 */
public class RequestModule extends BaseJsApi {

    public RequestModule(IApiContext context) {
        super(context);
    }

    @Override
    public String[] getApiNames() {
        return new String[]{
                "fetch",
                "getDomain"
        };
    }

    @Override
    public void invoke(String api, KltJsCallbackBean callbackBean) {
        if ("fetch".equals(api)) {
            Call<String> call = createCall(callbackBean);
            // Null means createCall already enqueued the stream request, and InputStreamCallback
            // owns the answer.
            if (call == null) return;
            call.enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A transport failure answers -1 and also passes the Throwable serialized by
                    // ParserUtils.toJson2.
                    callbackWithData(callbackBean, "-1", "failed", "{}", ParserUtils.toJson2(t));
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        // errMessage stays null if reading the error body throws; the page still
                        // gets the HTTP code and message.
                        String errMessage = null;
                        try {
                            errMessage = HttpUtil.readBodyString(response.errorBody());
                        } catch (Exception e) {
                            LogTool.error(tag, e.getMessage());
                        }
                        callbackWithData(callbackBean, String.valueOf(response.code()), response.message(), null, errMessage);
                        return;
                    }
                    // The same body text is passed in both data positions of callbackWithData.
                    callbackWithData(callbackBean, "0", "success", response.body(), response.body());
                }
            });
        } else if ("getDomain".equals(api)) {
            JSONObject object = new JSONObject();
            try {
                // Even if put throws, the page is answered with code 0 and whatever the object
                // holds, at worst "{}".
                object.put("domain", Environment.getServerUrl());
            } catch (JSONException e) {
                LogTool.error(tag, e.getMessage());
            }
            callbackSuccess(callbackBean, "0", "success", object.toString());
        }
    }

    public static Call<String> createCall(KltJsCallbackBean callbackBean) {
        // paramJson must be non-null here, or this line throws a NullPointerException.
        String callbackUrl = callbackBean.paramJson.optString("url", "");
        callbackUrl = resolveUrl(callbackUrl);
        // optString gives "" for a missing key, so a request with no method falls through to the
        // GET branch.
        String method = callbackBean.paramJson.optString("method");
        String param = callbackBean.paramJson.optString("params");
        String header = callbackBean.paramJson.optString("headers");

        if (callbackUrl.contains("responseSerializerType=http") && "GET".equalsIgnoreCase(method)) {
            INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
            Call<InputStream> call = service.getStream(
                    callbackUrl,
                    StringUtils.jsonToMap(param),
                    StringUtils.jsonToMap(header));
            call.enqueue(new InputStreamCallback(callbackBean));
            // Null tells invoke the request is already enqueued.
            return null;
        }
        Call<String> call;
        // Method names match case-insensitively; anything other than POST, PUT or DELETE,
        // including "" or "PATCH", becomes a GET that sends params as query parameters.
        if ("POST".equalsIgnoreCase(method)) {
            call = RetrofitHelper.getDefault()
                    .createService(INetworkService.class).postJson(callbackUrl, param, StringUtils.jsonToMap(header));
        } else if ("PUT".equalsIgnoreCase(method)) {
            call = RetrofitHelper.getDefault()
                    .createService(INetworkService.class).putJson(callbackUrl, param, StringUtils.jsonToMap(header));
        } else if ("DELETE".equalsIgnoreCase(method)) {
            call = RetrofitHelper.getDefault()
                    .createService(INetworkService.class).deleteJson(callbackUrl, param, StringUtils.jsonToMap(header));
        } else {
            INetworkService service = RetrofitHelper.getDefault()
                    .createService(INetworkService.class);
            call = service.getWithQuery(callbackUrl, StringUtils.jsonToMap(param), StringUtils.jsonToMap(header));
        }
        return call;
    }

    public static class InputStreamCallback implements Callback<InputStream> {
        public final KltJsCallbackBean callbackBean;

        public InputStreamCallback(KltJsCallbackBean callbackBean) {
            this.callbackBean = callbackBean;
        }

        @Override
        public void onFailure(Call<InputStream> call, Throwable t) {
            KltWebUtils.postJsonCallback(callbackBean, "-1", "failed", "");
        }

        @Override
        public void onResponse(Call<InputStream> call, Response<InputStream> response) {
            // Reads the body on a ThreadExecutor worker, not on the thread that delivered the
            // callback, since the whole stream is read before answering.
            ThreadExecutor.getInstance().execute(() -> {
                if (!response.isSuccessful()) {
                    // Non-success uses postJsCallback with the HTTP status code and null data,
                    // unlike the other branches, which use postJsonCallback.
                    KltWebUtils.postJsCallback(callbackBean, String.valueOf(response.code()), response.message(), null);
                    return;
                }

                InputStream inputStream = response.body();
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                String result;
                try {
                    // 缓存区
                    byte[] buffer = new byte[1024];
                    int len;
                    // 开始读取数据
                    while ((len = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, len);
                    }
                    // Base64 grows the data by a third: every 3 bytes become 4 characters.
                    result = StringUtils.base64EncodeBytes(outputStream.toByteArray());
                } catch (Exception e) {
                    // A read failure answers -1 with empty data; the finally block still closes
                    // both streams before the return takes effect.
                    KltWebUtils.postJsonCallback(callbackBean, "-1", "failed", "");
                    return;
                } finally {
                    try {
                        inputStream.close();
                        outputStream.close();
                    } catch (Exception e) {
                        LogTool.error("InputStreamCallback", "error" + e.getMessage());
                    }
                }
                // Reached only when the whole body was read and encoded.
                KltWebUtils.postJsonCallback(callbackBean, "0", "success", result);
            });
        }
    }

    /**
     * 处理相对路径为完整路径
     */
    public static String resolveUrl(String path) {
        // TextUtils.isEmpty is true for null too, so a null or empty path comes back unchanged.
        if (TextUtils.isEmpty(path)) {
            // url为空直接返回
            return path;
        } else if (path.startsWith("http")) {
            // url 已经为完整路径直接返回
            return path;
        }
        // url 以/开头 去掉/
        path = path.startsWith("/") ? path.substring(1) : path;
        // domain 以/结尾则不加/, 否则加/
        String domain = Environment.getServerUrl();
        return domain.endsWith(File.separator) ? domain + path : domain + File.separator + path;
    }
}
