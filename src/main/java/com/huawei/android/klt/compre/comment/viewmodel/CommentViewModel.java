/*
 * Sends favorite, like and comment or reply requests for a resource through the Retrofit comment
 * service, and uploads images. Every outcome is published on one of four observable fields, which
 * callers watch instead of getting a return value. Each request method first builds its JSON body
 * with the matching build method, sends it with the current school id and user id, and enqueues
 * the call asynchronously. Network failures, empty bodies and unparsable bodies are turned into a
 * code 500 result, so observers get a value for each finished request.
 */
package com.huawei.android.klt.compre.comment.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.compre.comment.data.ICommentService;
import com.huawei.android.klt.compre.comment.util.CommonUploadHelper;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 评论 ViewModel层
 *
 */
public class CommentViewModel extends BaseViewModel {
    public final String logTag = getClass().getSimpleName();

    /**
     * Receives either the raw, unparsed response body of a posted comment or reply, or an error
     * JSON made by buildErrorResultJson, so observers must read the "code" field to tell the two
     * apart.
     */
    public KltLiveData<String> commentLiveData = new KltLiveData<>();

    /**
     * Receives the static URL of an uploaded image, or an empty string when the upload fails or is
     * cancelled.
     */
    public KltLiveData<String> imageUrlLiveData = new KltLiveData<>();

    /**
     * Receives the parsed favorite response, or a FavoriteData with code 500 when the request
     * fails.
     */
    public KltLiveData<FavoriteData> favoriteLiveData = new KltLiveData<>();

    /**
     * Receives the parsed like response in the same FavoriteData shape as favorites, with code 500
     * on failure.
     */
    public KltLiveData<FavoriteData> likeLiveData = new KltLiveData<>();

    /**
     * 请求收藏
     *
     * @param isFavor 是否收藏
     */
    public void requestFavorite(boolean isFavor, String id, String type, String authorId) {
        // The body is the flat JSON object from buildFavorJson; school id and user id are passed
        // as separate arguments next to it.
        RetrofitHelper.getDefault().createService(ICommentService.class).favorComment(
                buildFavorJson(isFavor, id, type, authorId),
                SchoolManager.getInstance().getSchoolId(),
                LoginManager.getInstance().getUserId()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A transport failure gives code 500 with no message, the same shape as a bad
                // body, so observers cannot tell the two causes apart.
                favoriteLiveData.postValue(buildFavoriteErrorData(500, ""));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String ret = response.body();
                // The HTTP status is not checked here; a non-successful response ends up in this
                // branch because Retrofit leaves body() null for it.
                if (ret == null || TextUtils.isEmpty(ret)) {
                    favoriteLiveData.postValue(buildFavoriteErrorData(500, ""));
                    return;
                }
                try {
                    // Any parse error, including malformed JSON, is caught below and reported as
                    // code 500 instead of escaping the callback.
                    FavoriteData result = new Gson().fromJson(ret, FavoriteData.class);
                    favoriteLiveData.postValue(result);
                } catch (Exception e) {
                    LogTool.error(logTag, "error" + e.getMessage());
                    favoriteLiveData.postValue(buildFavoriteErrorData(500, ""));
                }
            }
        });
    }

    /**
     * 上传图片
     *
     * @param image 图片
     */
    public void uploadImage(String image) {
        // Only the terminal callbacks publish and progress is ignored, so observers see one value
        // per upload.
        CommonUploadHelper.uploadFile(getApplication(), image, "image/*", new UploadCallback() {
            @Override
            public void onProgress(long currentSize, long totalSize) {
            }

            @Override
            public void onError(int error, String msg) {
                // Error and cancel both publish an empty string, so an empty value means no URL
                // was obtained.
                imageUrlLiveData.postValue("");
            }

            @Override
            public void onSuccess(UploadResult uploadResult) {
                imageUrlLiveData.postValue(uploadResult.getStaticUrl());
            }

            @Override
            public void onCancel() {
                imageUrlLiveData.postValue("");
            }
        });
    }

    /**
     * 发表评论
     */
    public void postComment(String content, String parentCommentContent, String parentCommentId,
        String articleId, String articleType, String replyToReplyId, String replyToUserId,
        String uploadImageUrl, String authorId) {
        String CommentJson;
        // An empty or null parentCommentId selects a new top-level comment; otherwise the text is
        // sent as a reply. uploadImageUrl is not passed into reply bodies.
        if (TextUtils.isEmpty(parentCommentId)) {
            CommentJson =
                buildCommentJson(content, articleId, articleType, uploadImageUrl, authorId);
        } else {
            CommentJson =
                buildReplyJson(parentCommentContent, content, parentCommentId, articleId, articleType,
                    replyToReplyId, replyToUserId, authorId);
        }

        // Comments and replies both go through the same postReply endpoint; the body's
        // resourceType field tells them apart.
        RetrofitHelper.getDefault().createService(ICommentService.class).postReply(
                CommentJson,
                SchoolManager.getInstance().getSchoolId(),
                LoginManager.getInstance().getUserId()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(logTag, "requestPostComments---onFailure");
                // Unlike the favorite path, the throwable's message is kept: a failure with
                // message "timeout" gives {"code":500,"message":"timeout"}.
                commentLiveData.postValue(buildErrorResultJson(500, t.getMessage()));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String ret = response.body();
                // A non-successful status and a missing body both map to {"code":500} with no
                // message.
                if (!response.isSuccessful() || ret == null) {
                    commentLiveData.postValue(buildErrorResultJson(500, ""));
                    return;
                }
                commentLiveData.postValue(response.body());
            }
        });
    }

    /**
     * 点赞
     *
     * @param isLike 是否点赞
     */
    public void requestLike(boolean isLike, String id, String type, String authorId) {
        // Mirrors requestFavorite, but calls likeComment with a like_flag body and publishes to
        // likeLiveData.
        RetrofitHelper.getDefault().createService(ICommentService.class).likeComment(
                buildLikeJson(isLike, id, type, authorId),
                SchoolManager.getInstance().getSchoolId(),
                LoginManager.getInstance().getUserId()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                likeLiveData.postValue(buildFavoriteErrorData(500, ""));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String ret = response.body();
                if (ret == null || TextUtils.isEmpty(ret)) {
                    likeLiveData.postValue(buildFavoriteErrorData(500, ""));
                    return;
                }
                try {
                    FavoriteData result = new Gson().fromJson(ret, FavoriteData.class);
                    likeLiveData.postValue(result);
                } catch (Exception e) {
                    LogTool.error(logTag, e.getMessage());
                    likeLiveData.postValue(buildFavoriteErrorData(500, ""));
                }
            }
        });
    }

    /**
     * 构建发表评论 json
     *
     * @param content 评论内容
     * @param id 评论 id
     * @param type 评论类型
     * @param uploadImageUrl 上传图片url
     * @param authorId 文章者id
     * @return json
     */
    public final String buildCommentJson(String content, String id, String type, String uploadImageUrl,
        String authorId) {
        // Produces {"comments":{content, owner_id, resource_id, resource_type, optional
        // upload_image_url},"resourceType":"comments"}; the resource id and type sit inside the
        // inner object.
        try {
            JSONObject root = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("content", content);
            jsonObject.put("owner_id", authorId);
            jsonObject.put("resource_id", id);
            jsonObject.put("resource_type", type);
            // When there is no uploaded image the key is left out entirely rather than sent empty.
            if (!TextUtils.isEmpty(uploadImageUrl)) {
                jsonObject.put("upload_image_url", uploadImageUrl);
            }
            root.put("comments", jsonObject);
            root.put("resourceType", "comments");
            return root.toString();
        } catch (JSONException e) {
            LogTool.error(logTag, e.getMessage());
        }
        // On a JSONException an empty string is returned, and postComment still sends it as the
        // request body.
        return "";
    }

    /**
     * 构建回复评论 json
     *
     * @param parentCommentContent 父评论内容
     * @param content 评论内容
     * @param parentCommentId 评论id
     * @param id 文章id
     * @param type 文章类型
     * @param replyToReplyId 被回复的评论id
     * @param replyToUserId 被回复的用户id
     * @param authorId 文章者id
     * @return json
     */
    public final String buildReplyJson(String parentCommentContent, String content, String parentCommentId,
        String id, String type, String replyToReplyId, String replyToUserId, String authorId) {
        // Produces two nested objects: "comments" describes the parent comment being replied to,
        // and "replies" describes the new reply, with resourceType "replies".
        try {
            JSONObject root = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject1.put("id", parentCommentId);
            jsonObject1.put("content", parentCommentContent);
            jsonObject1.put("owner_id", authorId);
            jsonObject1.put("resource_id", id);
            jsonObject1.put("resource_type", type);
            jsonObject.put("comment_id",parentCommentId);
            jsonObject.put("owner_id", authorId);
            jsonObject.put("reply_content", content);
            // The replying user is always the logged-in user, read when the body is built rather
            // than passed in.
            jsonObject.put("reply_user_id", LoginManager.getInstance().getUserId());
            // The optional target ids are left out when empty rather than sent as empty strings.
            if (!TextUtils.isEmpty(replyToReplyId)) {
                jsonObject.put("reply_to_reply_id", replyToReplyId);
            }
            if (!TextUtils.isEmpty(replyToUserId)) {
                jsonObject.put("reply_to_user_id", replyToUserId);
            }
            root.put("comments", jsonObject1);
            root.put("replies", jsonObject);
            root.put("resourceType", "replies");
            return root.toString();
        } catch (JSONException e) {
            LogTool.error(logTag, e.getMessage());
        }
        return "";
    }

    /**
     * 构建收藏 json
     *
     * @param isFavor 是否收藏
     * @param id 文章id
     * @param type 文章类型
     * @param authorId 文章者id
     * @return json
     */
    public final String buildFavorJson(boolean isFavor, String id, String type, String authorId) {
        // The object is created before the try, so a JSONException still returns whatever keys
        // were set before it, at worst "{}".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resource_id", id);
            // The flag is sent as a string: "1" to favorite and "0" to undo.
            jsonObject.put("favor_flag", isFavor ? "1" : "0");
            jsonObject.put("resource_type", type);
            jsonObject.put("owner_id", authorId);
        } catch (JSONException e) {
            LogTool.error(logTag, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * 构建点赞 json
     *
     * @param isLike 是否点赞
     * @param id 文章id
     * @param type 文章类型
     * @param authorId 文章者id
     * @return json
     */
    public final String buildLikeJson(boolean isLike, String id, String type, String authorId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resource_id", id);
            // As in buildFavorJson, "1" likes and "0" undoes, and the other keys match that
            // method.
            jsonObject.put("like_flag", isLike ? "1" : "0");
            jsonObject.put("resource_type", type);
            jsonObject.put("owner_id", authorId);
        } catch (JSONException e) {
            LogTool.error(logTag, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * 构建收藏失败信息
     *
     * @param status code
     * @param msg 失败信息
     * @return FavoriteData 收藏数据
     */
    public final FavoriteData buildFavoriteErrorData(int status, String msg) {
        // Only code is set, plus message when it is non-empty; the other FavoriteData fields keep
        // their defaults.
        FavoriteData failData = new FavoriteData();
        failData.code = status;
        if (!TextUtils.isEmpty(msg)) {
            failData.message = msg;
        }
        return failData;
    }

    /**
     * 构建错误结果json
     *
     * @param status code
     * @param msg 失败信息
     * @return String json
     */
    public final String buildErrorResultJson(int status, String msg) {
        // For example, (500, "") gives {"code":500} and (500, "timeout") gives
        // {"code":500,"message":"timeout"}.
        JSONObject json = new JSONObject();
        try {
            json.put("code", status);
            if (!TextUtils.isEmpty(msg)) {
                json.put("message", msg);
            }
        } catch (JSONException e) {
            LogTool.error(logTag, e.getMessage());
        }
        return json.toString();
    }
}
