/*
 * Uploads local files to the server by several paths and reports progress and outcome through an
 * UploadCallback. uploadByConfig rejects files of 2147483648 bytes or more, sends DOCUMENT uploads
 * through KnowledgeUploadHelper.uploadFileInBackground with a fixed chunk setup, and sends all
 * other types through uploadPartWithRetry, which can step through partParams on retry. A second
 * path runs in three stages: uploadWithFetchedUrl fetches a signed URL, uploadFileToSignedUrl PUTs
 * the file there, and confirmUploadRequest calls the set-public endpoint. Each stage registers its
 * Call with FileUploadRequestManager under the same requestId, and each next stage is started
 * through runIfPresent for that id. uploadToStaticContent instead posts the file as multipart in
 * one request.
 */
package com.huawei.android.klt.widget.filehelper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.http.transfer.ProgressCallback;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.widget.filehelper.bean.UploadUrlBean;
import com.huawei.android.klt.widget.filehelper.bean.UploadUrlData;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance state; partParams is the only shared value, and it is read by
 * uploadPartWithRetry and its retry callback.
 */
public class UploadHelper {

    // Part upload settings tried in order; a failed attempt may retry with the next entry
    public static final List<Pair<Integer, Integer>> partParams = Arrays.asList(new Pair<>(10, 1), new Pair<>(5, 1));

    public static List<Pair<Integer, Integer>> getPartParams() {
        return partParams;
    }

    public static void confirmUpload(Context context, String requestId, UploadUrlData uploadUrlData, UploadCallback callback) {
        confirmUploadRequest(context, requestId, uploadUrlData, callback);
    }

    public static void uploadToUrl(Context context, String requestId, UploadUrlData uploadUrlData, File file, String mediaType, UploadCallback callback) {
        uploadFileToSignedUrl(context, requestId, uploadUrlData, file, mediaType, callback);
    }

    /**
     * Called by the shouldContinue callback in uploadPartWithRetry to start the next partParams
     * index.
     */
    public static void uploadPart(Context context, File file, long fileSize, PartUploadConfig config, UploadCallback callback, int index) {
        uploadPartWithRetry(context, file, fileSize, config, callback, index);
    }

    /**
     * Uses isTranscode true and no upload type, so images go to static content, video and audio go
     * to the media service, and everything else goes to the file service.
     */
    public static String getBucketName(String mimeType) {
        return getBucketNameForType(mimeType, true, null);
    }

    /**
     * For example, "VIDEO/MP4" with no type and isTranscode true gives "klt-media-service", while
     * "application/pdf" with type MEDIA and isTranscode false gives "klt-static-content".
     */
    public static String getBucketNameForType(String mimeType, boolean isTranscode, PartUploadConfig.UPLOAD_TYPE type) {
        // A null MIME type becomes "", which reaches the file-service bucket unless the type is
        // MEDIA; Locale.ROOT keeps lowercasing free of locale-specific rules.
        String lowerCase = (mimeType == null ? "" : mimeType).toLowerCase(Locale.ROOT);
        // Under MEDIA, every non-image type follows the transcode flag, not just video and audio.
        if (type == PartUploadConfig.UPLOAD_TYPE.MEDIA) {
            if (lowerCase.startsWith("image/")) {
                return "klt-static-content";
            }
            return !isTranscode ? "klt-static-content" : "klt-media-service";
        }
        if (lowerCase.startsWith("image/")) {
            return "klt-static-content";
        }
        if (lowerCase.startsWith("video/") || lowerCase.startsWith("audio/")) {
            return !isTranscode ? "klt-static-content" : "klt-media-service";
        }
        return "klt-file-service";
    }

    public static String getSetPublicUrl(String uuid) {
        return AppUtils.getH5BaseUrl() + "api/common/api-direct/files/v1/set-public?id=" + uuid;
    }

    public static String getExperienceUploadUrl(String bucketName, String fileName, String fileContentType) {
        // Only fileName is URI-encoded; bucketName and fileContentType are appended as given.
        return AppUtils.getH5BaseUrl() + "api/universal/v1/experience/uploadExperiencesFile?bucketName=" + bucketName + "&fileName=" + Uri.encode(fileName) + "&module=mobile&fileContentType=" + fileContentType;
    }

    public static String getUploadUrlApi(String bucketName, String fileName) {
        return AppUtils.getH5BaseUrl() + "api/common/api-direct/files/v1/get-upload-url?bucketName=" + bucketName + "&fileName=" + Uri.encode(fileName) + "&module=mobile";
    }

    /**
     * Transcoding defaults to on when combineParam is null or has no "isTranscode" entry;
     * otherwise that entry is cast to Boolean.
     */
    public static boolean isTranscodeEnabled(PartUploadConfig config) {
        Map<String, Object> map = config.combineParam;
        return map == null || map.get("isTranscode") == null || ((Boolean) config.combineParam.get("isTranscode")).booleanValue();
    }

    public static void uploadByConfig(Context context, PartUploadConfig config, UploadCallback callback) {
        File file = new File(config.filepath);
        // A missing path or a directory yields length 0, and the upload still goes ahead with that
        // size.
        long length = file.exists() && file.isFile() ? file.length() : 0L;
        // Integer division: 2147483647 bytes divides to 1 and passes, while 2147483648 divides to
        // 2 and is rejected.
        if ((length / 1073741824) >= 2) {
            if (callback != null) {
                callback.onError(-1, "file size cannot be 2 GB");
            }
        } else if (config.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
            uploadDocument(context, file, length, config, callback);
        } else {
            uploadPartWithRetry(context, file, length, config, callback, 0);
        }
    }

    public static void confirmUploadRequest(Context context, String requestId, UploadUrlData uploadUrlData, UploadCallback callback) {
        // Uses the server-given publicUrl unless it is empty or the app is in school-only mode, in
        // which case it builds the set-public URL from the uuid; "&isFilter=true" is joined with
        // '&', so it follows an existing query string either way.
        String setPublicUrl = (TextUtils.isEmpty(uploadUrlData.data.publicUrl) || Environment.isSchoolOnly()) ? getSetPublicUrl(uploadUrlData.data.uuid) + "&isFilter=true" : uploadUrlData.data.publicUrl + "&isFilter=true";
        IDownloadUploadService service = RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
        Call<String> downloadUrl = service.getDownloadUrl(setPublicUrl);
        // Registered as the combine call for requestId, the last of the three stages.
        FileUploadRequestManager.getInstance().setCombineCall(requestId, downloadUrl);
        downloadUrl.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        String code = jsonObject.optString("code");
                        // Success comes from code "901100001" or a "data" value of "ok" in any
                        // case; code "901100002" maps to -2; other codes and unparsable bodies map
                        // to -1, and non-2xx responses pass on the HTTP status.
                        if ("901100001".equals(code) || "ok".equalsIgnoreCase(jsonObject.optString("data"))) {
                            callback.onSuccess(uploadUrlData.data);
                        } else if ("901100002".equals(code)) {
                            callback.onError(-2, null);
                        } else {
                            callback.onError(-1, null);
                        }
                    } catch (Exception e) {
                        callback.onError(-1, null);
                    }
                } else {
                    callback.onError(response.code(), null);
                }
            }
        });
    }

    public static void uploadDocument(Context context, File file, long fileSize, PartUploadConfig config, final UploadCallback callback) {
        KnowledgeUploadHelper.UpLoadPartParam upLoadPartParam = new KnowledgeUploadHelper.UpLoadPartParam();
        upLoadPartParam.useMediaType = true;
        upLoadPartParam.extraParams = config.combineParam;
        // Documents use a fixed 19 MB chunk and a count of 1, and they never step through
        // partParams.
        upLoadPartParam.chunkSizeMb = 19;
        upLoadPartParam.maxUploadCount = 1;
        String uploadTaskId = config.uploadTaskId;
        String edmTokenApi = config.getEdmTokenAPI;
        // A relative token API path gets the server URL prefixed, while null and values starting
        // with "http" pass unchanged.
        if (edmTokenApi != null && !edmTokenApi.startsWith("http")) {
            edmTokenApi = Environment.getServerUrl() + edmTokenApi;
        }
        KnowledgeUploadHelper.uploadFileInBackground(context, uploadTaskId, edmTokenApi, "upload", config.homeworkId, config.mimeType, new KnowledgeUploadHelper.UploadCallback() {
            @Override
            public void onProgress(long current, long total) {
                ProgressCallback progressCallback = callback;
                if (progressCallback != null) {
                    progressCallback.onProgress(current, total);
                }
            }

            @Override
            public void onUploadResult(KnowledgeUploadHelper.UpLoadBean upLoadBean) {
                UploadCallback uploadCallback = callback;
                if (uploadCallback == null) {
                    return;
                }
                // A null bean is reported as an error only when a callback exists; success carries
                // only docId and fileName.
                if (upLoadBean == null) {
                    uploadCallback.onError(-1, "bean is null");
                } else if (upLoadBean.isSuccess()) {
                    UploadUrlBean uploadUrlBean = new UploadUrlBean();
                    uploadUrlBean.docId = upLoadBean.id;
                    uploadUrlBean.fileName = upLoadBean.docName;
                    callback.onSuccess(uploadUrlBean);
                } else {
                    callback.onError(upLoadBean.code, upLoadBean.message);
                }
            }
        }, file, fileSize, upLoadPartParam);
    }

    public static void uploadToStaticContent(String filePath, String mimeType, final UploadCallback callback) {
        // Returns without calling the callback when either argument is empty.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(mimeType)) {
            return;
        }
        File file = new File(filePath);
        // The callback is handed to the body factory, so it also receives progress as the body is
        // written.
        RequestBody requestBody = FileRequestBodyFactory.createMultipart(file, callback);
        Call<String> call = RetrofitHelper.getDefault().createService(IDownloadUploadService.class).uploadFile(getExperienceUploadUrl(getBucketName(mimeType), file.getName(), mimeType), requestBody);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String body = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(body);
                        // Only resultCode 20000 with a "data" object gives success; any other body
                        // falls through to onError with the HTTP status, which may then be a 2xx
                        // code.
                        if (20000 == jsonObject.optInt("resultCode")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            UploadUrlBean uploadUrlBean = new UploadUrlBean();
                            uploadUrlBean.staticUrl = dataObject.optString("static_url", "");
                            callback.onSuccess(uploadUrlBean);
                            return;
                        }
                    } catch (Exception e) {
                        LogTool.logException("UploadHelper", e);
                    }
                }
                callback.onError(response.code(), null);
            }
        });
    }

    public static void uploadFileToSignedUrl(Context context, final String requestId, final UploadUrlData uploadUrlData, File file, String mediaType, final UploadCallback callback) {
        UploadUrlBean uploadUrlBean;
        // Needs uploadUrlData, its data bean and a non-empty url; otherwise reports onError(-1,
        // "") if a callback is given.
        if (uploadUrlData != null && (uploadUrlBean = uploadUrlData.data) != null && !TextUtils.isEmpty(uploadUrlBean.url)) {
            Map<String, String> headers = uploadUrlData.data.getHeaders();
            if (Environment.isSchoolOnly()) {
                // Writes into the map returned by getHeaders before it is used for the PUT.
                headers.put("proxyType", "upload");
            }
            RequestBody requestBody = FileRequestBodyFactory.createWithProgress(MediaType.parse(mediaType), file, callback);
            IDownloadUploadService service = RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
            Call<String> call = service.putUploadFile(uploadUrlData.data.url, requestBody, headers);
            // Registered as the prepared call, the second stage for requestId.
            FileUploadRequestManager.getInstance().setPreparedCall(requestId, call);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // The signature stays empty when the body is null, has no "data" object, or
                    // fails to parse, and it is stored on the bean either way before confirmation.
                    String signature = "";
                    if (response.isSuccessful()) {
                        try {
                            if (response.body() != null) {
                                signature = new JSONObject(response.body()).getJSONObject("data").optString("signature");
                            }
                        } catch (Exception e) {
                            LogTool.printException(e);
                        }
                        uploadUrlData.data.setSignature(signature);
                        // Confirmation runs only through runIfPresent for this requestId.
                        FileUploadRequestManager.getInstance().runIfPresent(requestId, new Runnable() {
                            @Override
                            public void run() {
                                UploadHelper.confirmUpload(context, requestId, uploadUrlData, callback);
                            }
                        });
                        return;
                    }
                    callback.onError(response.code(), null);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onError(-1, t.getMessage());
                }
            });
            return;
        }
        if (callback != null) {
            callback.onError(-1, "");
        }
    }

    public static void uploadWithFetchedUrl(final Context context, final String requestId, final String filePath, final String mimeType, final UploadCallback callback) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(mimeType)) {
            return;
        }
        final File file = new File(filePath);
        // Picks the bucket through getBucketName, so transcoding is treated as on here.
        String uploadUrlApi = getUploadUrlApi(getBucketName(mimeType), file.getName());
        IDownloadUploadService service = RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
        Call<UploadUrlData> call = service.getPartUploadUrl(uploadUrlApi);
        // Registered as the init call, the first stage for requestId.
        FileUploadRequestManager.getInstance().setInitCall(requestId, call);
        call.enqueue(new Callback<UploadUrlData>() {
            @Override
            public void onFailure(Call<UploadUrlData> call, Throwable t) {
                callback.onError(-1, t.getMessage());
            }

            @Override
            public void onResponse(Call<UploadUrlData> call, Response<UploadUrlData> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    callback.onError(response.code(), null);
                } else {
                    FileUploadRequestManager.getInstance().runIfPresent(requestId, new Runnable() {
                        @Override
                        public void run() {
                            // The fetched UploadUrlData is passed straight to the signed-URL
                            // stage.
                            UploadHelper.uploadToUrl(context, requestId, response.body(), file, mimeType, callback);
                        }
                    });
                }
            }
        });
    }

    public static void uploadPartWithRetry(final Context context, final File file, final long fileSize, final PartUploadConfig config, final UploadCallback callback, final int index) {
        // An index outside partParams returns silently, without any callback.
        if (index < 0 || index >= partParams.size()) {
            return;
        }
        boolean isTranscodeEnabled = isTranscodeEnabled(config);
        KnowledgeUploadHelper.UpLoadPartParam upLoadPartParam = new KnowledgeUploadHelper.UpLoadPartParam();
        upLoadPartParam.useMediaType = true;
        upLoadPartParam.extraParams = config.combineParam;
        // Takes the chunk size and max count from the partParams entry at index.
        upLoadPartParam.chunkSizeMb = partParams.get(index).first;
        upLoadPartParam.maxUploadCount = partParams.get(index).second;
        upLoadPartParam.extensionMediaType = true;
        // The bucket depends on the transcode flag from combineParam and on the configured upload
        // type.
        KnowledgeUploadHelper.uploadLargeFileAsync(context, config.uploadTaskId, getBucketNameForType(config.mimeType, isTranscodeEnabled, config.uploadType), config.module, config.mimeType, new KnowledgeUploadHelper.UploadCallback() {
            @Override
            public boolean shouldContinue(boolean shouldRetry) {
                // With two entries, a retry request at index 0 starts index 1 with (5, 1) and
                // returns true; at index 1 it returns false, leaving the failure to this attempt.
                if (shouldRetry && index < UploadHelper.getPartParams().size() - 1) {
                    UploadHelper.uploadPart(context, file, fileSize, config, callback, index + 1);
                    return true;
                }
                return false;
            }

            @Override
            public void onProgress(long current, long total) {
                ProgressCallback progressCallback = callback;
                if (progressCallback != null) {
                    progressCallback.onProgress(current, total);
                }
            }

            @Override
            public void onUploadResult(KnowledgeUploadHelper.UpLoadBean upLoadBean) {
                UploadCallback uploadCallback = callback;
                // Success copies uuid, url (as staticUrl), id and signature; a failed bean passes
                // on its own code and message.
                if (uploadCallback != null && upLoadBean != null) {
                    if (upLoadBean.isSuccess()) {
                        UploadUrlBean uploadUrlBean = new UploadUrlBean();
                        uploadUrlBean.uuid = upLoadBean.uuid;
                        uploadUrlBean.staticUrl = upLoadBean.url;
                        uploadUrlBean.id = upLoadBean.id;
                        uploadUrlBean.signature = upLoadBean.signature;
                        callback.onSuccess(uploadUrlBean);
                        return;
                    }
                    callback.onError(upLoadBean.code, upLoadBean.message);
                    return;
                }
                if (uploadCallback != null) {
                    uploadCallback.onError(-1, "bean is null");
                }
            }
        }, file, fileSize, upLoadPartParam);
    }
}
