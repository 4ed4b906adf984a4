package com.huawei.android.klt.video.comment.viewmodel;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.video.comment.repository.CommentService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import io.reactivex.rxjava3.core.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the requests that the comment web pages ask for and returns the answer text.
 */
public class CommentViewModel extends BaseViewModel {

    /**
     * @param url     server url, absolute or relative to the server
     * @param method  get, post, put or delete (any other is sent as get)
     * @param params  JSON object text: the query of a get, the body of the others
     * @param headers JSON object text of extra headers, may be empty
     */
    public void request(String url, String method, String params, String headers, LifecycleTransformer lifecycle,
                        BaseObserver<String> observer) {
        subscribeWithLifecycle(buildRequest(url, method, params, headers), lifecycle, observer);
    }

    public static Observable<String> buildRequest(String url, String method, String params, String headers) {
        CommentService service = RetrofitHelper.getDefault().createService(CommentService.class);
        Map<String, String> headerMap = toMap(headers);
        String m = method == null ? "get" : method.toLowerCase();
        if ("post".equals(m) || "put".equals(m) || "delete".equals(m)) {
            RequestBody body = RequestBody.create(params == null || params.isEmpty() ? "{}" : params,
                    MediaType.parse("application/json; charset=utf-8"));
            if ("post".equals(m)) {
                return service.post(url, body, headerMap);
            }
            return "put".equals(m) ? service.put(url, body, headerMap) : service.delete(url, body, headerMap);
        }
        return service.get(url, toMap(params), headerMap);
    }

    /**
     * Reads a flat JSON object into a map of texts; empty or unreadable text gives an empty map.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null || json.trim().isEmpty()) {
            return map;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.optString(key));
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }
}
