/*
 * Turns a Retrofit string response holding a comment list into CommentListBean objects and reports
 * the outcome to the RefreshDanMakListener of a DataCreate owner. The private callback holds that
 * owner and an isRefresh flag. A successful HTTP response whose JSON code is 200 has
 * data.commentsList parsed with Gson and passed to onSuccess; every other path ends in
 * notifyFailure. The static accessors are how the nested callback reaches the owner's listener.
 */
package com.huawei.android.klt.video.home.bean;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.log.LogTool;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the comment refresh listener and exposes static accessors that the response callback in
 * this class uses.
 */
public class DataCreate {

    /**
     * Stays null until assigned from outside; notifyFailure and the success path both check it
     * before calling.
     */
    public RefreshDanMakListener listener;

    /**
     * 刷新评论的回调
     */
    public interface RefreshDanMakListener {
        void onSuccess(List<CommentListBean> list, boolean isRefresh);

        void onFailure();
    }

    public final void notifyFailure() {
        if (null != listener) {
            listener.onFailure();
        }
    }

    public static RefreshDanMakListener getListener(DataCreate owner) {
        return owner.listener;
    }

    public static void callFailure(DataCreate owner) {
        owner.notifyFailure();
    }

    private static class CommentListCallback implements Callback<String> {
        /**
         * Passed unchanged as the second argument of onSuccess.
         */
        public boolean isRefresh;
        public DataCreate owner;

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            DataCreate.callFailure(this.owner);
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            // A failed HTTP status or a null body goes straight to failure without any parsing.
            if (!response.isSuccessful() || response.body() == null) {
                DataCreate.callFailure(this.owner);
                return;
            }
            try {
                String json = response.body();
                LogTool.e(json);
                JSONObject object = new JSONObject(json);
                // optInt yields 0 when code is absent or not numeric, so such a body also falls
                // through to failure.
                if (object.optInt("code") == 200) {
                    // getJSONObject and getJSONArray throw JSONException when data or commentsList
                    // is missing, and the catch below turns that into failure.
                    JSONArray comments = object.getJSONObject("data").getJSONArray("commentsList");
                    Type listType = new TypeToken<ArrayList<CommentListBean>>() {
                    }.getType();
                    ArrayList<CommentListBean> list = (ArrayList) new Gson().fromJson(comments.toString(), listType);
                    // With no listener set, the parsed list is dropped without any callback.
                    if (DataCreate.getListener(this.owner) != null) {
                        DataCreate.getListener(this.owner).onSuccess(list, this.isRefresh);
                        return;
                    }
                    return;
                }
                DataCreate.callFailure(this.owner);
            } catch (JSONException e) {
                DataCreate.callFailure(this.owner);
            }
        }
    }
}
