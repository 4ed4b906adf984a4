/*
 * Fetches one page of a video's comments, parses the answer text into beans and hands them to one
 * registered callback. loadComments subscribes through RxSchedulersHelper's main transformer, and
 * both onNext and onError end in deliver. deliver drops the result when no callback is set, so
 * setCommentsCallback must come first. parse never throws: it returns an empty list for an empty
 * or unreadable answer, while deliver passes null only for a failed request.
 */
package com.huawei.android.klt.video.comment.repository;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.video.home.bean.CommentListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the comments of a video page by page (PAGE_SIZE a page) for the danmaku of the landscape
 * player, and hands each page to the callback on the main thread.
 */
public class CommentRepository {
    public static final String TAG = "CommentRepository";
    /**
     * Sent as pageSize with every request.
     */
    public static final int PAGE_SIZE = 15;

    public CommentsCallback commentsCallback;

    public interface CommentsCallback {
        /**
         * @param comments the page's comments; null when the request failed
         * @param loadMore true for a page after the first
         */
        void onComments(List<CommentListBean> comments, boolean loadMore);
    }

    public void setCommentsCallback(CommentsCallback commentsCallback) {
        this.commentsCallback = commentsCallback;
    }

    /**
     * pageIndex goes to the server as pageNum unchanged. loadMore is never sent; it is only echoed
     * back to the callback with the result.
     */
    public void loadComments(String videoId, int pageIndex, boolean loadMore) {
        RetrofitHelper.getDefault().createService(CommentService.class)
                .getCommentList(videoId, pageIndex, PAGE_SIZE)
                .compose(RxSchedulersHelper.getMainTransformer())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onNext(String json) {
                        super.onNext(json);
                        // An answer that fails to parse still delivers, with an empty list rather
                        // than null.
                        deliver(parse(json), loadMore);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LogTool.error(TAG, "loadComments failed: " + e.getMessage());
                        // null marks the failed request, unlike the empty list of an empty or
                        // unreadable answer.
                        deliver(null, loadMore);
                    }
                });
    }

    public final void deliver(List<CommentListBean> comments, boolean loadMore) {
        // Without a callback the page is lost, and a callback set later does not get it.
        if (commentsCallback != null) {
            commentsCallback.onComments(comments, loadMore);
        }
    }

    /**
     * The list is the answer's data, either an array or an object holding it under list or records.
     */
    public static List<CommentListBean> parse(String body) {
        List<CommentListBean> result = new ArrayList<>();
        try {
            JsonElement root = JsonParser.parseString(body);
            // A top-level object gives its data member, or null when there is none. A top-level
            // array is used as it is. Example: {"data":{"records":[...]}} reaches the records
            // branch below.
            JsonElement data = root.isJsonObject() ? root.getAsJsonObject().get("data") : root;
            JsonArray array = null;
            if (data != null && data.isJsonArray()) {
                array = data.getAsJsonArray();
            } else if (data != null && data.isJsonObject()) {
                JsonObject obj = data.getAsJsonObject();
                // list wins over records when both are arrays. Any other data shape leaves array
                // null and the result empty.
                if (obj.has("list") && obj.get("list").isJsonArray()) {
                    array = obj.getAsJsonArray("list");
                } else if (obj.has("records") && obj.get("records").isJsonArray()) {
                    array = obj.getAsJsonArray("records");
                }
            }
            if (array != null) {
                // Maps each array element to a CommentListBean. The null check guards fromJson
                // returning nothing.
                List<CommentListBean> list = new Gson().fromJson(array, new TypeToken<List<CommentListBean>>() {
                }.getType());
                if (list != null) {
                    result.addAll(list);
                }
            }
        } catch (RuntimeException e) {
            // JSON syntax and mapping errors are runtime exceptions, and so is the one from a null
            // body. All of them end here with whatever was added so far.
            LogTool.error(TAG, "parse failed: " + e.getMessage());
        }
        // Always a new list, never null.
        return result;
    }
}
