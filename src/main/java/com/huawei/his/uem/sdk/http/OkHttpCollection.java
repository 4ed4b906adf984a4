/*
 * Records one HTTP call as an HttpModels entry tied to the current page. callStart fills the start
 * time, page context, URL, method and event id, and may add an "x-tracerid" header. callEnd or
 * callError then adds end time, status, size and duration, and hands the model to PageTracker,
 * along with an HttpErrorModels copy for failures. Requests that are null, have an empty URL, or
 * target the collector URL set isSkip, so nothing is recorded. One instance serves one call,
 * because the start time is taken in the constructor.
 */
package com.huawei.his.uem.sdk.http;

import android.text.TextUtils;

import com.huawei.his.uem.sdk.DebugLog;
import com.huawei.his.uem.sdk.EventTracker;
import com.huawei.his.uem.sdk.PageTracker;
import com.huawei.his.uem.sdk.SprefUtils;
import com.huawei.his.uem.sdk.model.HttpErrorModels;
import com.huawei.his.uem.sdk.model.HttpModels;
import com.huawei.his.uem.sdk.model.PageData;

import java.util.Calendar;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpCollection {

    private HttpModels httpModels;
    private Boolean isSkip;
    /**
     * Holds wall-clock milliseconds from System.currentTimeMillis, set once in the constructor.
     * The end methods subtract it from Calendar milliseconds.
     */
    private long callStartNanos;

    public OkHttpCollection(){
        isSkip = false;
        callStartNanos = 0;
        this.httpModels=new HttpModels();
        callStartNanos = System.currentTimeMillis();
    }

    /**
     * Returns true (skip) when the URL is empty, when no collector URL is configured, or when the
     * URL contains the collector URL. Calls to the collector are therefore never measured, and
     * nothing at all is recorded until a collector URL exists.
     */
    private boolean filterUem(String urlStr) {
        boolean flag = false;
        String collectorUrl = SprefUtils.getCtrlCfg().getCollectorUrl();
        if (TextUtils.isEmpty(urlStr) || TextUtils.isEmpty(collectorUrl) || urlStr.contains(collectorUrl)) {
            flag = true;
        }
        return flag;
    }

    /**
     * Copies the shared fields of the current model into an error record. The message fills
     * message, msg and data text, and the URL becomes the data's resourceUrl. It must run after
     * message and status are set, as both end methods do.
     */
    private HttpErrorModels getErrotModel(){
        HttpErrorModels errorModel = new HttpErrorModels();
        errorModel.setEid(httpModels.getEid());
        errorModel.setXtracerid(httpModels.getXtracerid());
        errorModel.setT(httpModels.getStartTime());
        errorModel.setN("fetch");
        errorModel.setMessage(httpModels.getMessage());
        errorModel.setMsg(httpModels.getMessage());
        errorModel.setMethod(httpModels.getMethod());
        errorModel.setPageCode(httpModels.getPageCode());
        errorModel.setPageViewId(httpModels.getPageViewId());
        errorModel.setDuration(httpModels.getDuration());
        HttpErrorModels.Data data = new HttpErrorModels.Data();
        data.setResourceUrl(httpModels.getName());
        data.setStatus(httpModels.getStatus());
        data.setText(httpModels.getMessage());
        errorModel.setData(data);
        return errorModel;
    }

    private Request initHttp(Request request){
        // 拦截器
        if(request==null){
            isSkip=true;
            return request;
        }
        String uri = request.url().toString();
        if (filterUem(uri)) {
            isSkip=true;
            return request;
        }
        if(SprefUtils.getAppCfg().isEnableApmTrace()){

            Request.Builder rBuilder = request.newBuilder();
            Headers headers = request.headers();
            rBuilder.headers(headers);
            // A trace id already on the request is kept. Only a missing or empty header gets a
            // fresh UUID, and the id is also stored on the model.
            String xtracerid = headers.get("x-tracerid");
            if (TextUtils.isEmpty(xtracerid)) {
                xtracerid = EventTracker.getUuid();
            }
            rBuilder.header("x-tracerid", xtracerid);
            httpModels.setXtracerid(xtracerid);
            request = rBuilder.build();
        }

        // All four start fields get the same value, captured when the object was built rather than
        // when this method runs.
        String startTime = String.valueOf(callStartNanos);
        httpModels.setStartTime(startTime);
        httpModels.setTime(startTime);
        httpModels.setRequestStart(startTime);
        httpModels.setFetchStart(startTime);
        // Page context comes from PageTracker's most recent page at request start. A response that
        // arrives after navigation is still tied to the page that issued it.
        PageData mPageData = PageTracker.getLeastPage();
        httpModels.setPageViewId(mPageData.getPageViewId());
        httpModels.setPageCode(mPageData.getPageCode());
        httpModels.setPageViewTime(mPageData.getDtmTime());
        httpModels.setType("fetch");
        httpModels.setInitiatorType("fetch");
        httpModels.setName(uri);
        httpModels.setEid(EventTracker.getUuid());
        httpModels.setMethod(request.method());
        return request;
    }


    public void callEnd(Response response) {
        if(httpModels==null||isSkip){
            return;
        }
        // Duration is end minus start in milliseconds; for example, start 1000 and end 1350 gives
        // "350". It is computed before the null-response check, which returns without recording.
        long callEndNanos = Calendar.getInstance().getTimeInMillis();
        long deltaTime = callEndNanos - callStartNanos;
        if (response == null) {
            return;
        }
        long tranferSize = 0;
        try {
            if (response.body() != null) {
                // OkHttp reports -1 when the body length is unknown, so transferSize can read
                // "-1".
                tranferSize = response.body().contentLength();
            }
            httpModels.setResponseEnd(String.valueOf(callEndNanos));
            httpModels.setStatus(String.valueOf(response.code()));
            httpModels.setTransferSize(String.valueOf(tranferSize));
            httpModels.setNextHopProtocol(String.valueOf(response.protocol()));
            httpModels.setDuration(String.valueOf(deltaTime));
            DebugLog.d("响应信息: " + httpModels.toString());
            //异常
            if (!response.isSuccessful()) {
                if(TextUtils.isEmpty(response.message())){
                    httpModels.setMessage("request error!");
                }else{
                    httpModels.setMessage(response.message());
                }
                PageTracker.addHttpErrorData(getErrotModel());
            }
            PageTracker.addHttpData(httpModels);
        }catch (Exception | Error e){
            DebugLog.d("OkHttpCollection callEnd Error!");
        }
    }

    public void callError(Exception e) {
        if(httpModels==null||isSkip){
            return;
        }
        long callEndNanos = Calendar.getInstance().getTimeInMillis();
        long deltaTime = callEndNanos - callStartNanos;
        if (e == null) {
            return;
        }
        long tranferSize = 0;
        try {
            httpModels.setResponseEnd(String.valueOf(callEndNanos));
            // A thrown exception leaves no response, so status is fixed at "500" and transfer size
            // at 0. The message is set to "request error:" plus the exception text after the log
            // line.
            httpModels.setStatus("500");
            httpModels.setTransferSize(String.valueOf(tranferSize));
            httpModels.setDuration(String.valueOf(deltaTime));
            DebugLog.d("错误响应信息: " + httpModels.toString());
            //异常
            httpModels.setMessage("request error:"+e.getMessage());
            PageTracker.addHttpErrorData(getErrotModel());
            PageTracker.addHttpData(httpModels);
        }catch (Exception error){
            DebugLog.d("OkHttpCollection callEnd Error!");
        }
    }

    public Request callStart(Request request) {
        return initHttp(request);
    }

}
