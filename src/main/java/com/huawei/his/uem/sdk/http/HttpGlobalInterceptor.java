/*
 * OkHttp interceptor that wraps each call in a fresh OkHttpCollection while monitoring is on and
 * API handling is enabled in the app config. callStart may rewrite the request, then callEnd or
 * callError records the outcome. Otherwise the request passes through unchanged.
 */
package com.huawei.his.uem.sdk.http;

import com.huawei.his.uem.sdk.SprefUtils;
import com.huawei.his.uem.sdk.TrackerCore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpGlobalInterceptor implements Interceptor {


    @Override
    public Response intercept(Chain chain) throws IOException {
        if (TrackerCore.isUemEnable() && SprefUtils.getAppCfg().isEnableApiHandler()) {
            final Request request = chain.request();
            // 增加拦截器
            OkHttpCollection okHttpCollection = new OkHttpCollection();
            Request  request1 = okHttpCollection.callStart(request);
            Response response = null;
            try {
                response = chain.proceed(request1);
                okHttpCollection.callEnd(response);
            }catch (Exception e){
                okHttpCollection.callError(e);
                // Rethrown after recording, so the caller of the chain still sees the original
                // failure.
                throw e;
            }
            return response;
        }else{
            Request request1 = chain.request();

            return chain.proceed(request1);
        }
    }
}
