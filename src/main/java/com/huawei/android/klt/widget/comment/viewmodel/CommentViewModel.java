package com.huawei.android.klt.widget.comment.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.widget.comment.data.ICommentService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts comments and replies, uploads the reply picture, and sends like and favorite changes.
 * Results arrive through the live data fields.
 */
public class CommentViewModel extends BaseViewModel {
    private static final String TAG = "CommentViewModel";

    /**
     * Raw answer of a posted comment, or {"code":500} when it failed.
     */
    public KltLiveData<String> commentLiveData = new KltLiveData<>();

    /**
     * Static url of the uploaded picture, or "" when the upload failed.
     */
    public KltLiveData<String> imageUrlLiveData = new KltLiveData<>();

    public KltLiveData<FavoriteData> likeLiveData = new KltLiveData<>();

    public KltLiveData<FavoriteData> favoriteLiveData = new KltLiveData<>();

    /**
     * @param isLike true to like, false to take the like back
     * @param resourceId liked resource
     * @param ownerId owner of the resource
     * @param commentId comment liked inside the resource; empty for the resource itself
     */
    public void like(boolean isLike, String resourceId, String ownerId, String commentId) {
        String body = buildFlagJson("like_flag", isLike, resourceId, ownerId, commentId);
        RetrofitHelper.getDefault().createService(ICommentService.class)
                .likeComment(body, SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId())
                .enqueue(new FavoriteCallback(likeLiveData));
    }

    /**
     * @param isFavorite true to add to favorites, false to remove
     */
    public void favorite(boolean isFavorite, String resourceId, String ownerId, String commentId) {
        String body = buildFlagJson("favor_flag", isFavorite, resourceId, ownerId, commentId);
        RetrofitHelper.getDefault().createService(ICommentService.class)
                .favorComment(body, SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId())
                .enqueue(new FavoriteCallback(favoriteLiveData));
    }

    /**
     * Uploads a local picture; the url comes back through imageUrlLiveData.
     */
    public void uploadImage(String path) {
        App.getApi().uploadFile(SystemUtil.getAppContext(), path, "image/*", new UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onSuccess(UploadResult result) {
                imageUrlLiveData.postValue(result == null || result.getStaticUrl() == null ? "" : result.getStaticUrl());
            }

            @Override
            public void onError(int code, String message) {
                imageUrlLiveData.postValue("");
            }

            @Override
            public void onCancel() {
                imageUrlLiveData.postValue("");
            }
        });
    }

    /**
     * A comment on the resource when parentId is empty, otherwise a reply inside the comment
     * parentId.
     *
     * @param content text, followed by the picture's html when there is one
     * @param imageUrl uploaded picture, sent with a comment on the resource
     * @param resourceId commented resource
     * @param ownerId owner of the resource
     * @param resourceType kind of the resource
     * @param parentId comment replied in
     * @param parentContent text of that comment
     * @param replyToId reply answered inside that comment, if any
     * @param replyToUserId user answered, if any
     */
    public void postComment(String content, String imageUrl, String resourceId, String ownerId,
                            String resourceType, String parentId, String parentContent, String replyToId,
                            String replyToUserId) {
        String body = TextUtils.isEmpty(parentId)
                ? buildCommentJson(content, resourceId, resourceType, imageUrl, ownerId)
                : buildReplyJson(parentContent, content, parentId, resourceId, resourceType, replyToId,
                replyToUserId, ownerId);
        RetrofitHelper.getDefault().createService(ICommentService.class)
                .postReply(body, SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogTool.error(TAG, "postComment failed: " + t.getMessage());
                        commentLiveData.postValue(buildErrorJson(500));
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful() || response.body() == null) {
                            commentLiveData.postValue(buildErrorJson(500));
                            return;
                        }
                        commentLiveData.postValue(response.body());
                    }
                });
    }

    private String buildCommentJson(String content, String resourceId, String resourceType, String imageUrl,
                                    String ownerId) {
        try {
            JSONObject comment = new JSONObject();
            comment.put("content", content);
            comment.put("owner_id", ownerId);
            comment.put("resource_id", resourceId);
            comment.put("resource_type", resourceType);
            if (!TextUtils.isEmpty(imageUrl)) {
                comment.put("upload_image_url", imageUrl);
            }
            JSONObject root = new JSONObject();
            root.put("comments", comment);
            root.put("resourceType", "comments");
            return root.toString();
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        }
    }

    private String buildReplyJson(String parentContent, String content, String parentId, String resourceId,
                                  String resourceType, String replyToId, String replyToUserId, String ownerId) {
        try {
            JSONObject comment = new JSONObject();
            comment.put("id", parentId);
            comment.put("content", parentContent);
            comment.put("owner_id", ownerId);
            comment.put("resource_id", resourceId);
            comment.put("resource_type", resourceType);
            JSONObject reply = new JSONObject();
            reply.put("comment_id", parentId);
            reply.put("owner_id", ownerId);
            reply.put("reply_content", content);
            reply.put("reply_user_id", LoginManager.getInstance().getUserId());
            if (!TextUtils.isEmpty(replyToId)) {
                reply.put("reply_to_reply_id", replyToId);
            }
            if (!TextUtils.isEmpty(replyToUserId)) {
                reply.put("reply_to_user_id", replyToUserId);
            }
            JSONObject root = new JSONObject();
            root.put("comments", comment);
            root.put("replies", reply);
            root.put("resourceType", "replies");
            return root.toString();
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
            return "";
        }
    }

    /**
     * The flag is sent as "1" or "0".
     */
    private String buildFlagJson(String flagName, boolean flag, String resourceId, String ownerId, String commentId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("resource_id", resourceId);
            jsonObject.put(flagName, flag ? "1" : "0");
            jsonObject.put("owner_id", ownerId);
            if (!TextUtils.isEmpty(commentId)) {
                jsonObject.put("comment_id", commentId);
            }
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    private String buildErrorJson(int code) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        return json.toString();
    }

    /**
     * Posts the parsed answer, or code 500 when the call failed or the answer cannot be read.
     */
    private static class FavoriteCallback implements Callback<String> {
        private final KltLiveData<FavoriteData> target;

        FavoriteCallback(KltLiveData<FavoriteData> target) {
            this.target = target;
        }

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            target.postValue(failure());
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            String body = response.body();
            if (TextUtils.isEmpty(body)) {
                target.postValue(failure());
                return;
            }
            try {
                FavoriteData data = new Gson().fromJson(body, FavoriteData.class);
                target.postValue(data == null ? failure() : data);
            } catch (RuntimeException e) {
                LogTool.error(TAG, e.getMessage());
                target.postValue(failure());
            }
        }

        private static FavoriteData failure() {
            FavoriteData data = new FavoriteData();
            data.code = 500;
            return data;
        }
    }
}
