/*
 * Drives the upload-and-publish flow for short videos, image articles and drafts, and reports
 * results through live data fields and event bus events. A video publish starts in
 * uploadVideoCover. Its success uploads the first frame, and that success uploads the video file,
 * either in one request or, from 200 MiB up, as chunks on a worker thread. Once the video is
 * stored and the form already holds a cover URL, publishArticle saves the form as a draft or as a
 * published video. Most outcomes funnel into postPublishResult, which sets resultCode and posts a
 * success or failure event. The articleVideoFrom field, isImagePublish and the chunk progress
 * counters are shared state read and written across these asynchronous callbacks.
 */
package com.huawei.android.klt.video.publish;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.PublishUploadFileUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.VideoUrls;
import com.huawei.android.klt.video.http.dto.GenericsDataDto;
import com.huawei.android.klt.video.http.dto.GenericsDto;
import com.huawei.android.klt.video.http.upload.VideoUploadHelper;
import com.huawei.android.klt.video.publish.bean.PostImageBean;
import com.huawei.android.klt.video.publish.from.ArticleImageFrom;
import com.huawei.android.klt.video.publish.from.ArticleVideoFrom;
import com.huawei.android.klt.video.publish.from.ContentModerationDto;
import com.huawei.android.klt.video.shot.Util;
import com.huawei.ilearning.knowledge.entity.video.OrganizationDataDto;
import com.huawei.ilearning.knowledge.entity.video.VideoSeriesDataDto;

import java.io.File;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * View model for uploading and publishing videos, image articles and drafts.
 */
public class PublishViewModel extends BaseViewModel {
    /**
     * Static URL of the most recently uploaded cover or first-frame image.
     */
    public KltLiveData<String> coverUrl = new KltLiveData<>();
    /**
     * Holds the uploaded video's uuid after a video upload, or an image static URL after
     * uploadImage or the shared upload in updateCover.
     */
    public KltLiveData<String> uploadedUrl = new KltLiveData<>();
    /**
     * Outcome code watched by the UI: 1 for success, 0 for a generic failure, 408 for a timeout,
     * or a code passed through from the server or the upload helper.
     */
    public KltLiveData<Integer> resultCode = new KltLiveData<>();
    public KltLiveData<List<VideoSeriesDataDto>> seriesList = new KltLiveData<>();
    public KltLiveData<List<OrganizationDataDto>> organizationList = new KltLiveData<>();
    /**
     * Set by requestOrganizationList. It is true only when a type 1 request returned a non-empty
     * list.
     */
    public KltLiveData<Boolean> hasOrganizations = new KltLiveData<>();
    /**
     * Moderation outcome: 200 or 901100002 as returned by the server, 408 on a socket timeout, and
     * 0 otherwise.
     */
    public KltLiveData<Integer> moderationResult = new KltLiveData<>();
    /**
     * Set only for upload error codes 901100002 to 901100004: true from uploadImage, false from
     * updateCover.
     */
    public KltLiveData<Boolean> imageUploadResult = new KltLiveData<>();
    public boolean isOrganizationSelected;
    /**
     * Chooses which success event postPublishResult posts. When true it posts the image event;
     * otherwise it posts the video event carrying articleVideoFrom.
     */
    public boolean isImagePublish;
    /**
     * Percent added per finished chunk, computed as 100 divided by the chunk count using integer
     * division.
     */
    public int progressStep;
    public int uploadProgress;
    /**
     * Chunks confirmed with code 200 in the current chunked upload. It is reset when a new upload
     * task starts.
     */
    public int uploadedPartCount;
    /**
     * Form last passed to postVideoArticle or uploadVideoCover. postPublishResult pairs it with
     * the server message in the video success event.
     */
    public ArticleVideoFrom articleVideoFrom;

    /**
     * checkUploadStatus
     */
    public final void checkUploadStatus(String videoUuid, ArticleVideoFrom articleVideoFrom) {
        // Queries the media service with the chunk task uuid after the last chunk. A code 200
        // reply carries the stored video's uuid and staticUrl.
        Call<String> data = RetrofitHelper.getDefault().createService(VideoApiService.class)
                .combinePart(videoUuid);
        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    postSimpleResult(0);
                    return;
                }
                try {
                    String result = response.body();
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.optInt("code");
                    JSONObject dataObject = jsonObject.optJSONObject("data");

                    // Any other code, a missing data object, a bad HTTP reply or unparsable JSON
                    // ends the flow with failure result 0.
                    if (code == 200 && dataObject != null) {
                        String uuid = dataObject.optString("uuid");
                        String url = dataObject.optString("staticUrl");
                        uploadedUrl.setValue(uuid);
                        if (articleVideoFrom != null) {
                            articleVideoFrom.videoUid = uuid;
                            articleVideoFrom.setOriginalUrl(url);
                            // The form is published only if the cover upload has already filled
                            // coverUrl; otherwise only uploadedUrl and the form fields are updated
                            // here.
                            if (!TextUtils.isEmpty(articleVideoFrom.coverUrl)) {
                                publishArticle(articleVideoFrom);
                            }
                        }
                    } else {
                        postSimpleResult(0);
                    }
                } catch (JSONException e) {
                    postSimpleResult(0);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                postSimpleResult(0);
            }
        });
    }

    public final void resolveRotation(ArticleVideoFrom articleVideoFrom) {
        // Reads the rotation via Util from the path in certificationUrl and stores it in the
        // form's resolution field before the form is serialized for publishing.
        String rotation = Util.getVideoRotation(articleVideoFrom.getCertificationUrl());
        LogTool.info("TAGresolution", "rotation=" + rotation);
        articleVideoFrom.resolution = rotation;
    }

    /**
     * uploadLargeVideo
     *
     * @param videoFile uploadVideoFile
     * @param articleVideoFrom articleVideoFrom
     */
    public final void uploadLargeVideo(File videoFile, long videoSize, ArticleVideoFrom articleVideoFrom) {
        try {
            String fileName = videoFile.getName();
            String path = videoFile.getPath();
            String cachePath = PublishUploadFileUtils.getUploadDirectory(getApplication());
            File cacheFile = new File(cachePath);
            // Empties the upload cache directory first, so chunk files left from an earlier upload
            // cannot mix into this one. Only direct children are deleted.
            if (cacheFile.exists() && cacheFile.isDirectory()) {
                if (cacheFile.list().length > 0) {
                    for (File child : cacheFile.listFiles()) {
                        child.delete();
                    }
                }
            }
            // 19M per part
            int partSize = 19 * 1024 * 1024;
            // Splits the file into chunks of partSize bytes (19 × 1024 × 1024 = 19,922,944) and
            // maps each key to a chunk path. uploadPart sends each key as the part number.
            Map<Integer, String> fileMap = PublishUploadFileUtils.splitFileToChunks(getApplication(), fileName, path, partSize);
            InitPartFileDto initPartFileDto = new InitPartFileDto();
            initPartFileDto.fileName = fileName;
            Gson gson = new Gson();
            // The init request body is the JSON of an InitPartFileDto that carries only the file
            // name.
            String param = gson.toJson(initPartFileDto);
            startPartUpload(videoSize, param, fileMap, articleVideoFrom);
        } catch (Exception e) {
            // When reached from uploadVideoFile this runs on a ThreadExecutor worker, so the
            // failure result is posted back on the main looper before live data is touched.
            new Handler(Looper.getMainLooper()).post(() -> postSimpleResult(0));
        }
    }

    public final void startPartUpload(long totalSize, String param, Map<Integer, String> fileMap,
        ArticleVideoFrom articleVideoFrom) {
        // Opens a chunk upload task sized to the whole file. The returned data string is the task
        // uuid used by every chunk request and by the final status check.
        RetrofitHelper.getDefault().createService(VideoApiService.class)
            .initPartUploadTask("klt-media-service", param, "knowledge", totalSize)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        final String uuid = jsonObject.optString("data");
                        if (code != 200 || uuid == null) {
                            return;
                        }
                        // Example: 3 chunks give a step of 33, so progress goes to 33, then 66,
                        // and onPartUploaded sets it to exactly 100 when the third chunk is
                        // counted.
                        progressStep = 100 / fileMap.size();
                        int totalCount = fileMap.size();
                        // The counters are shared fields reused across uploads, so they are reset
                        // before any chunk is sent.
                        uploadedPartCount = 0;
                        uploadProgress = 0;

                        // All chunks are enqueued at once with no ordering, so they can complete
                        // out of part order. Progress therefore counts finished chunks rather than
                        // part numbers.
                        for (Map.Entry<Integer, String> entry : fileMap.entrySet()) {
                            Integer key = entry.getKey();
                            final File file = new File(entry.getValue());
                            uploadPart("video/*", uuid, key, file, totalCount, articleVideoFrom);
                        }
                    } catch (JSONException e) {
                        LogTool.debug("initPartUploadTask e=" + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    postSimpleResult(0);
                }
            });
    }

    /**
     * check Content Moderation
     */
    public void checkContentModeration(ContentModerationDto textDto) {
        // Overwrites the caller's contentName and sends the object as the only element of a JSON
        // array.
        textDto.contentName = "videoContent";
        List<ContentModerationDto> list = new ArrayList<>();
        list.add(textDto);
        Gson gson = new Gson();
        String param = gson.toJson(list);

        RetrofitHelper.getDefault().createService(VideoApiService.class).moderateContent(param)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        moderationResult.setValue(0);
                        return;
                    }
                    try {
                        String result = response.body();
                        Gson gson = new Gson();
                        PostImageBean postImageBean = gson.fromJson(result, PostImageBean.class);
                        int code = postImageBean.code;
                        // Codes 200 and 901100002 are passed through unchanged. Every other server
                        // code becomes 0, and its message is logged.
                        if (code == 200) {
                            moderationResult.setValue(200);
                        } else if (code == 901100002) {
                            moderationResult.setValue(901100002);
                        } else {
                            moderationResult.setValue(0);
                            LogTool.info("PublishViewModel", postImageBean.message);
                        }

                    } catch (JsonSyntaxException e) {
                        moderationResult.setValue(0);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a socket timeout is told apart, as 408, which matches handleError.
                    if (t instanceof SocketTimeoutException) {
                        moderationResult.setValue(408);
                    } else {
                        moderationResult.setValue(0);
                    }

                }
            });
    }

    public final void uploadImage(String filFirstFrameUrl) {
        // Uploads one image by path. Success stores its static URL in uploadedUrl, and an empty
        // URL also posts failure 0.
        VideoUploadHelper.uploadFileByPath(getApplication(), filFirstFrameUrl,
            false, "image/*", new UploadCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onProgress(long current, long total) {
                }

                @Override
                public void onSuccess(UploadResult result) {
                    uploadedUrl.setValue(result.getStaticUrl());
                    if (TextUtils.isEmpty(result.getStaticUrl())) {
                        postSimpleResult(0);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Codes 901100002 to 901100004 only set imageUploadResult to true, with no
                    // failure event. Any other code posts failure 0.
                    if (errorCode > 901100001 && errorCode < 901100005) {
                        imageUploadResult.setValue(true);
                    } else {
                        postSimpleResult(0);
                    }
                }
            });
    }

    public final void uploadFirstFrame(ArticleVideoFrom articleVideoFrom, String videoFileUrl) {
        // Uploads the first-frame image. On success the form's firstFrameUrl is replaced by the
        // uploaded URL, and unless the form is in edit mode the video file upload follows.
        VideoUploadHelper.uploadFileByPath(getApplication(), articleVideoFrom.firstFrameUrl,
            true, "image/*", new UploadCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onProgress(long current, long total) {
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Codes 901100002 to 901100004 go straight to resultCode and skip the failure
                    // event that postSimpleResult would post.
                    if (errorCode > 901100001 && errorCode < 901100005) {
                        resultCode.setValue(errorCode);
                    } else {
                        postSimpleResult(0);
                    }
                }

                @Override
                public void onSuccess(UploadResult result) {
                    coverUrl.setValue(result.getStaticUrl());
                    if (articleVideoFrom != null) {
                        articleVideoFrom.firstFrameUrl = result.getStaticUrl();
                    }
                    // In edit mode the chain stops here, and no video file is uploaded.
                    if (articleVideoFrom.isEdit) {
                        return;
                    }
                    uploadVideoFile(articleVideoFrom, videoFileUrl);
                }
            });
    }

    /**
     * postImageArticle
     */
    public void postImageArticle(ArticleImageFrom articleFrom) {
        Gson gson = new Gson();
        // Serializes the whole image form with Gson and posts it. Code 200 posts result 1, whose
        // event depends on isImagePublish; any other code or unparsable JSON posts 0.
        String param = gson.toJson(articleFrom);
        String postUrl = VideoUrls.getArticleImagesUrl();
        RetrofitHelper.getDefault().createService(VideoApiService.class).postUrl(postUrl, param)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        postSimpleResult(0);
                        return;
                    }
                    String result = response.body();
                    try {
                        Gson gson = new Gson();
                        PostImageBean postImageBean = gson.fromJson(result, PostImageBean.class);
                        if (postImageBean.code == 200) {
                            postSimpleResult(1);
                        } else {
                            postSimpleResult(0);
                        }
                    } catch (JsonSyntaxException e) {
                        postSimpleResult(0);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LogTool.warn("PublishViewModel", "postImageArticle", t);
                    // handleError maps a socket timeout to 408 and any other throwable to 0.
                    handleError(t);
                }
            });
    }

    public final void uploadVideoFile(ArticleVideoFrom articleVideoFrom, String videoFileUrl) {
        File videoFile = new File(videoFileUrl);
        // A missing path or a directory gives size 0, which sends the file down the single-request
        // path.
        final long videoFileSize = videoFile.exists() && videoFile.isFile() ? videoFile.length() : 0L;

        // The threshold is 200 × 1024 × 1024 = 209,715,200 bytes. A 250 MiB file goes to
        // uploadLargeVideo on a ThreadExecutor thread, which clears the cache and splits the file
        // off the calling thread. A 50 MiB file goes directly to uploadVideoSingle.
        final long maxSize = 200 * 1024 * 1024;
        if (videoFileSize >= maxSize) {
            ThreadExecutor.getInstance().execute(() -> {
                uploadLargeVideo(videoFile, videoFileSize, articleVideoFrom);
            });
        } else {
            uploadVideoSingle(articleVideoFrom, videoFileUrl);
        }
    }

    public final void publishArticle(ArticleVideoFrom articleVideoFrom) {
        // Rotation is resolved right before publishing, so both the draft payload and the
        // published payload include it.
        resolveRotation(articleVideoFrom);
        // isDraft routes the form to the draft endpoint; otherwise it goes to the video save
        // endpoint.
        if (articleVideoFrom.isDraft) {
            postDraftArticle(articleVideoFrom);
        } else {
            postVideoArticle(articleVideoFrom);
        }
    }

    /**
     * postVideoArticle
     */
    public void postVideoArticle(ArticleVideoFrom articleFrom) {
        // Stored first so that postPublishResult can attach this form to the success event.
        this.articleVideoFrom = articleFrom;
        Gson gson = new Gson();
        String param = gson.toJson(articleFrom);
        final String postUrl = VideoUrls.getVideoSaveUrl();
        Call<String> data;
        // An edit uses PUT on the same save URL; a new video uses POST.
        if (articleFrom.isEdit) {
            data = RetrofitHelper.getDefault().createService(VideoApiService.class)
                .putUrl(postUrl, param);
        } else {
            data = RetrofitHelper.getDefault().createService(VideoApiService.class)
                .postUrl(postUrl, param);
        }

        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    postSimpleResult(0);
                    LogTool.verbose(response.message() + response.code());
                    return;
                }
                String result = response.body();
                LogTool.info("PublishViewModel", "postVideoArticle" + result);
                try {
                    Gson gson = new Gson();
                    PostImageBean postImageBean = gson.fromJson(result, PostImageBean.class);
                    if (postImageBean.code == 200) {
                        // The data field of the reply is the video id. It is committed to the
                        // "smallVideo" preferences together with the title before the success
                        // event is posted.
                        String videoUuid = postImageBean.data;
                        PreferenceUtils.saveStringCommit("smallVideo", "sp_publish_video_id", videoUuid);
                        PreferenceUtils.saveStringCommit("smallVideo", "sp_publish_video_title", articleFrom.getTitle());
                        // The server message travels in the success event's Pair together with the
                        // form.
                        postPublishResult(1, postImageBean.message);
                    } else {
                        // A non-200 code goes to handlePublishFailure, which sets resultCode to
                        // that code and posts the whole response bean in the failure event.
                        handlePublishFailure(postImageBean);
                    }
                } catch (JsonSyntaxException e) {
                    postSimpleResult(0);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error("PublishViewModel", "postVideoArticle", t);
                handleError(t);
            }
        });
    }

    /**
     * saveDraft
     */
    public void postDraftArticle(ArticleVideoFrom articleFrom) {
        // Posts the form JSON to the draft URL. Success stores only the returned id, under the
        // same preference key a published video uses, and posts result 1 with no message.
        Gson gson = new Gson();
        String param = gson.toJson(articleFrom);
        final String postUrl = VideoUrls.getDraftVideosUrl();
        RetrofitHelper.getDefault().createService(VideoApiService.class).postUrl(postUrl, param)
            .enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful() || response.body() == null) {
                        postSimpleResult(0);
                        return;
                    }
                    String result = response.body();
                    try {
                        Gson gson = new Gson();
                        PostImageBean postImageBean = gson.fromJson(result, PostImageBean.class);
                        if (postImageBean.code == 200) {
                            String videoUuid = postImageBean.data;
                            PreferenceUtils.saveStringCommit("smallVideo", "sp_publish_video_id", videoUuid);
                            postSimpleResult(1);
                        } else {
                            postSimpleResult(0);
                        }
                    } catch (JsonSyntaxException e) {
                        postSimpleResult(0);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    LogTool.warn("PublishViewModel", "postImageArticle", t);
                    handleError(t);
                }
            });
    }

    /**
     * Maps a network failure to a result: 408 for a socket timeout and 0 for any other throwable.
     * Both values post the failure event.
     */
    public final void handleError(Throwable t) {
        if (t instanceof SocketTimeoutException) {
            postSimpleResult(408);
        } else {
            postSimpleResult(0);
        }
    }

    /**
     * requestOrganizationList
     */
    public void requestOrganizationList(int type) {
        Call<String> data = RetrofitHelper.getDefault().createService(VideoApiService.class)
            .getMyOrgAccount(type, 20);
        data.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    organizationList.setValue(null);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // The code is read as a string here, so a numeric 200 in the JSON still
                    // matches "200".
                    final String code = jsonObject.optString("code");
                    if ("200".equals(code) && dataObject != null) {
                        // The list sits as JSON text under data.data. It is parsed into
                        // OrganizationDataDto objects through a TypeToken because the element type
                        // is generic.
                        String dataStr = dataObject.optString("data");
                        Gson gson = new Gson();
                        Type collectionType = new TypeToken<ArrayList<OrganizationDataDto>>() {
                        }.getType();
                        List<OrganizationDataDto> dataList = gson.fromJson(dataStr, collectionType);
                        organizationList.setValue(dataList);
                        // On success hasOrganizations is set only for type 1. A non-200 code or
                        // bad JSON sets it to false for any type.
                        if (type == 1) {
                            hasOrganizations.setValue(!dataList.isEmpty());
                        }
                    } else {
                        organizationList.setValue(null);
                        hasOrganizations.setValue(false);
                    }
                } catch (JSONException e) {
                    LogTool.info("PublishViewModel", "requestOrganizationList jsonerr" + e.getMessage());
                    organizationList.setValue(null);
                    hasOrganizations.setValue(false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                organizationList.setValue(null);
                // A network failure clears the list for every type, but resets hasOrganizations
                // only for type 1.
                if (type == 1) {
                    hasOrganizations.setValue(false);
                }
                LogTool.info("PublishViewModel", "requestOrganizationList " + t.getMessage());
            }
        });
    }

    /**
     * requestSeriesList
     */
    public void requestSeriesList(String organId, int type) {
        // Retrofit deserializes this response into nested generic DTOs rather than a raw string.
        Call<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>> data =
            RetrofitHelper.getDefault().createService(VideoApiService.class)
                .getVideoSeriesList(organId, 20, type, 1);
        data.enqueue(new Callback<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>>() {
            @Override
            public void onResponse(Call<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>> call,
                Response<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>> response) {
                // Every failure path, including an empty list, still calls updateSeriesList with
                // null, so type 1 always gets at least its two fixed entries.
                if (!response.isSuccessful()) {
                    updateSeriesList(null, type);
                    return;
                }
                if (response.body() == null || response.body().getData() == null
                    || response.body().getData().getData() == null
                    || response.body().getData().getData().size() <= 0) {
                    LogTool.info("PublishViewModel", "requestSeriesList body" + response.body());
                    updateSeriesList(null, type);
                    return;
                }
                List<VideoSeriesDataDto> dataList = response.body().getData().getData();
                updateSeriesList(dataList, type);
            }

            @Override
            public void onFailure(Call<GenericsDto<GenericsDataDto<ArrayList<VideoSeriesDataDto>>>> call,
                Throwable t) {
                updateSeriesList(null, type);
                LogTool.info("PublishViewModel", "requestSeriesList " + t.getMessage());
            }
        });
    }

    /**
     * updateCover
     */
    public void updateCover(String url, String firstFrameUrl, boolean isOrganizationSelected) {
        // The flag is stored before the upload starts. url must not be null because equals is
        // called on it.
        this.isOrganizationSelected = isOrganizationSelected;
        if (url.equals(firstFrameUrl)) {
            // Cover and first frame are the same image, so one upload serves both
            VideoUploadHelper.uploadFileByPath(getApplication(), url, false, "image/*", new UploadCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onProgress(long current, long total) {
                }

                @Override
                public void onSuccess(UploadResult result) {
                    // Both live data fields get the same static URL. An empty URL is still set
                    // before failure 0 is posted.
                    coverUrl.setValue(result.getStaticUrl());
                    uploadedUrl.setValue(result.getStaticUrl());
                    if (TextUtils.isEmpty(result.getStaticUrl())) {
                        postSimpleResult(0);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (errorCode > 901100001 && errorCode < 901100005) {
                        // For codes 901100002 to 901100004, updateCover reports false on
                        // imageUploadResult, unlike uploadImage, which reports true.
                        imageUploadResult.setValue(false);
                    } else {
                        postSimpleResult(0);
                    }
                }
            });
        } else {
            // For different images the cover is uploaded first, then uploadImage is chained for
            // the first frame, and that upload fills uploadedUrl.
            VideoUploadHelper.uploadFileByPath(getApplication(), url, false, "image/*", new UploadCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onProgress(long current, long total) {
                }

                @Override
                public void onSuccess(UploadResult result) {
                    coverUrl.setValue(result.getStaticUrl());
                    if (TextUtils.isEmpty(result.getStaticUrl())) {
                        postSimpleResult(0);
                    } else {
                        uploadImage(firstFrameUrl);
                    }
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    if (errorCode > 901100001 && errorCode < 901100005) {
                        imageUploadResult.setValue(false);
                    } else {
                        postSimpleResult(0);
                    }
                }
            });
        }
    }

    public final void uploadVideoCover(String url, String videoUrl, ArticleVideoFrom articleVideoFrom) {
        // Entry point of the video publish chain, also reached through startCoverUpload. It
        // records the form, keeps the local cover path in path, and uploads the cover image.
        this.articleVideoFrom = articleVideoFrom;
        articleVideoFrom.path = url;
        VideoUploadHelper.uploadFileByPath(getApplication(), url, false, "image/*", new UploadCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onProgress(long current, long total) {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // notifyErrorCode decides whether the code goes only to resultCode or also posts a
                // failure event.
                notifyErrorCode(errorCode);
            }

            @Override
            public void onSuccess(UploadResult result) {
                coverUrl.setValue(result.getStaticUrl());
                if (articleVideoFrom != null) {
                    articleVideoFrom.coverUrl = result.getStaticUrl();
                }
                // VIDEO_UPLOAD_START is posted with the form once the cover is uploaded, also in
                // edit mode.
                EventBusHelper.post(new EventBusData("VIDEO_UPLOAD_START", articleVideoFrom));
                // In edit mode only the cover is uploaded; otherwise the first-frame upload
                // continues the chain.
                if (articleVideoFrom.isEdit) {
                    return;
                }
                uploadFirstFrame(articleVideoFrom, videoUrl);
            }
        });
    }

    /**
     * startCoverUpload
     */
    public void startCoverUpload(String url, String videoUrl, ArticleVideoFrom articleVideoFrom) {
        // Delegates unchanged to uploadVideoCover.
        uploadVideoCover(url, videoUrl, articleVideoFrom);
    }

    public final void handlePublishFailure(PostImageBean postImageBean) {
        // The server code goes to resultCode as is, and the failure event carries the response
        // bean instead of the integer that postPublishResult sends.
        resultCode.setValue(postImageBean.code);
        EventBusHelper.post(new EventBusData("VIDEO_PUBLISH_FAIL", postImageBean));
    }

    public final void postSimpleResult(Integer result) {
        // Shorthand for postPublishResult with no message.
        postPublishResult(result, null);
    }

    public final void postPublishResult(Integer result, String message) {
        LogTool.debug("result = " + result);
        // resultCode is set for every outcome. Only 1 counts as success; any other value, 0 or 408
        // in this class, posts VIDEO_PUBLISH_FAIL with that value.
        resultCode.setValue(result);
        if (1 == result) {
            // On success, isImagePublish picks the event: a plain true flag for image posts, or a
            // Pair of articleVideoFrom and the server message for videos.
            if (isImagePublish) {
                EventBusHelper.post(new EventBusData("VIDEO_PUBLISH_IMAGE_SUCCESS", true));
            } else {
                EventBusHelper.post(
                    new EventBusData("VIDEO_PUBLISH_SUCCESS", new Pair(articleVideoFrom, message)));
            }
        } else {
            EventBusHelper.post(new EventBusData("VIDEO_PUBLISH_FAIL", result));
        }
    }

    public final void updateSeriesList(List<VideoSeriesDataDto> list, int type) {
        // A fresh list is always built, so seriesList is never set to null. For example, type 1
        // with 3 server entries gives 5 items with the two fixed entries first, while type 2 with
        // null gives an empty list.
        List<VideoSeriesDataDto> dataList = new ArrayList<>();
        if (type == 1) {
            for (int i = 0; i < 2; i++) {
                VideoSeriesDataDto dto = new VideoSeriesDataDto();
                // Entries 0 and 1 take their names from two string resources, and both get status
                // 1.
                dto.setName =
                    (i == 0)
                        ? getAppResources().getString(R.string.video_publish_caret_series)
                        : getAppResources().getString(R.string.video_publish_add_series_dialog_nol_select);
                dto.setStatus = 1;
                dataList.add(dto);
            }
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        seriesList.setValue(dataList);
    }

    /**
     * uploadPart
     */
    public void uploadPart(String mediaType, final String uuid, int key, final File file, final int totalCount,
        ArticleVideoFrom articleVideoFrom) {
        LogTool.verbose("uploadPart = " + file.getName());
        MediaType type = MediaType.parse(mediaType);
        // Each chunk file becomes the request body of a multipart form field named "file".
        RequestBody requestBody = RequestBody.create(type, file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The part key is sent as a string, and the uuid ties the chunk to the task opened in
        // startPartUpload.
        RetrofitHelper.getDefault().createService(VideoApiService.class)
                .uploadPart(uuid, key + "", "0", body)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // Only the HTTP status is checked here, and onPartUploaded reads the JSON
                        // code. An HTTP error or network failure posts failure 0, while chunks
                        // already enqueued keep running.
                        if (response.isSuccessful()) {
                            onPartUploaded(response, file, totalCount, uuid, articleVideoFrom);
                        } else {
                            postSimpleResult(0);
                            LogTool.verbose("uploadPart onResponse err= " + response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogTool.verbose("uploadPart onFailure= " + t.getMessage());
                        postSimpleResult(0);
                    }
                });
    }

    public final void onPartUploaded(Response<String> response, File file, int totalCount, String uuid,
        ArticleVideoFrom articleVideoFrom) {
        String result = response.body();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            // Only a code 200 reply counts the chunk. A missing data object throws inside the try
            // and posts failure 0.
            if (code == 200) {
                uploadedPartCount++;
                JSONObject dataObject = jsonObject.optJSONObject("data");
                int partNumber = dataObject.optInt("partNumber");
                // With a positive partNumber the local chunk file is deleted. A failed delete is
                // only logged.
                if (partNumber > 0) {
                    boolean isDeleteFailed = file != null && file.isFile() && !file.delete();
                    if (isDeleteFailed) {
                        LogTool.info("PublishViewModel", "Failed to delete the file");
                    }
                }
                // The last chunk sets progress to exactly 100 so that integer-division remainders
                // cannot leave it short. With 3 chunks, progress reads 33, 66 and then 100 instead
                // of 99.
                if (uploadedPartCount == totalCount) {
                    uploadProgress = 100;
                } else {
                    uploadProgress += progressStep;
                }
                EventBusHelper.post(new EventBusData("VIDEO_UPLOAD_PROGRESS", uploadProgress));

                // Reaching 100 starts the status check, which publishes the form once the server
                // replies with code 200.
                if (uploadProgress == 100) {
                    checkUploadStatus(uuid, articleVideoFrom);
                }
            }
        } catch (Exception e) {
            postSimpleResult(0);
        }
    }

    public final void notifyErrorCode(int errorCode) {
        // Codes 901100002 to 901100004, 504 and 408 only set resultCode and post no failure event.
        // Any other code posts failure 0 together with the event.
        if (errorCode > 901100001 && errorCode < 901100005) {
            resultCode.setValue(errorCode);
        } else {
            if (errorCode == 504 || errorCode == 408) {
                resultCode.setValue(errorCode);
            } else {
                postSimpleResult(0);
            }
        }
    }

    public final void uploadVideoSingle(ArticleVideoFrom articleVideoFrom, String videoUrl) {
        // Single-request upload, used for files under 200 MiB or with size 0.
        VideoUploadHelper.uploadFileByPath(getApplication(), videoUrl, false, "video/*", new UploadCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onProgress(long cur, long total) {
                // Drafts post no progress events.
                if (articleVideoFrom.isDraft) {
                    return;
                }
                // Example: 5,000,000 of 20,000,000 bytes gives 25. Multiplying as a long before
                // dividing gives the floor of the exact percentage.
                Integer percent = (int) (cur * 100 / total);
                EventBusHelper.post(new EventBusData("VIDEO_UPLOAD_PROGRESS", percent));
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // Any upload error, including codes that other methods pass through, ends as
                // failure 0.
                postSimpleResult(0);
            }

            @Override
            public void onSuccess(UploadResult result) {
                // On success the uuid, static URL and signature are copied into the form. As in
                // checkUploadStatus, the form is published only if the cover URL is already set.
                uploadedUrl.setValue(result.getUuid());
                if (articleVideoFrom != null) {
                    articleVideoFrom.videoUid = result.getUuid();
                    articleVideoFrom.setOriginalUrl(result.getStaticUrl());
                    articleVideoFrom.signature = result.getSignature();
                    if (!TextUtils.isEmpty(articleVideoFrom.coverUrl)) {
                        publishArticle(articleVideoFrom);
                    }
                }
            }
        });
    }
}
