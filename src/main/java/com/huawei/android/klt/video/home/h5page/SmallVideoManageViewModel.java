/*
 * Posts a short video's id, title and description as a JSON body to a url chosen by the management
 * page, and hands the raw string answer to an observer. The request runs inside an Observable
 * callable, so building the body, the blocking execute call and the error check all happen only
 * when the lifecycle-bound subscription starts.
 */
package com.huawei.android.klt.video.home.h5page;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.video.http.VideoApiService;

import io.reactivex.rxjava3.core.Observable;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Requests of the short-video management page: the page names the server url, and the video's id,
 * title and description are posted to it as a JSON body.
 */
public class SmallVideoManageViewModel extends BaseViewModel {

    public void requestData(String videoId, String title, String desc, String url, LifecycleTransformer lifecycle,
                            BaseObserver<String> observer) {
        Observable<String> observable = Observable.fromCallable(() -> {
            JSONObject body = new JSONObject();
            try {
                body.put("videoId", videoId);
                body.put("title", title);
                body.put("description", desc);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            Response<String> response = RetrofitHelper.getDefault().createService(VideoApiService.class)
                    .postUrl(url, body.toString()).execute();
            // A non-2xx status and an empty body both become an error carrying the message built
            // from the response, so the observer's error path handles both cases.
            if (!response.isSuccessful() || response.body() == null) {
                throw new Exception(getErrorMessageFromResponse(response));
            }
            return response.body();
        });
        subscribeWithLifecycle(observable, lifecycle, observer);
    }
}
