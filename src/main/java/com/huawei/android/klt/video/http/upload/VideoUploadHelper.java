/*
 * Uploads a file in up to three chained asynchronous requests. uploadFileByPath first asks the
 * server for an upload descriptor for the path, choosing a service name from the MIME type.
 * doUploadFile then PUTs the file to the descriptor's URL with its headers and progress reporting.
 * For image types, unless skipPublicUrl is set, setPublicUrl finally calls a second URL. Every
 * step reports to the same UploadCallback, either onSuccess with the descriptor's data or onError
 * with an HTTP code, a code parsed from the body, or -1. All requests are enqueued through
 * Retrofit, so results arrive only through the callbacks.
 */
package com.huawei.android.klt.video.http.upload;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.data.bean.upload.UploadUrlData;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.http.VideoApiService;
import com.huawei.android.klt.video.http.VideoUrls;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Has only static methods. Nothing is kept between calls; state travels through parameters and the
 * anonymous callbacks.
 */
public class VideoUploadHelper {
    public static void doUploadFile(final Context context, final UploadUrlData uploadUrlData, final boolean skipPublicUrl, final File file, final String mimeType, final UploadCallback uploadCallback) {
        // uploadUrlData itself is dereferenced without a check, so it must not be null. Only a
        // missing data part is turned into an error of -1.
        if (uploadUrlData.data == null) {
            uploadCallback.onError(-1, "服务端异常，请稍后重试");
            return;
        }
        // Overwrites the url in the shared descriptor, so the object later passed to onSuccess
        // carries the resolved URL.
        uploadUrlData.data.url = StringUtils.resolveUrl(uploadUrlData.data.url);
        // The request body reports upload progress to the same callback that later receives
        // success or error.
        RetrofitHelper.getDefault().createService(VideoApiService.class).putFile(uploadUrlData.data.url, FileRequestBodyFactory.createWithProgress(MediaType.parse(mimeType), file, uploadCallback), uploadUrlData.data.getHeaders()).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                uploadCallback.onError(-1, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Images must additionally be registered as public unless the caller opts out
                    if (mimeType.contains("image") && !skipPublicUrl) {
                        VideoUploadHelper.setPublicUrl(context, uploadUrlData, uploadCallback);
                        return;
                    } else {
                        uploadCallback.onSuccess(uploadUrlData.data);
                        return;
                    }
                }
                // Non-2xx responses report the HTTP status with a null message.
                uploadCallback.onError(response.code(), null);
            }
        });
    }

    /**
     * An empty or null publicUrl falls back to a URL built from the uuid. Transport failures and
     * non-2xx responses are logged and reported to the callback as errors.
     */
    public static void setPublicUrl(Context context, final UploadUrlData uploadUrlData, final UploadCallback uploadCallback) {
        String url;
        if (TextUtils.isEmpty(uploadUrlData.data.publicUrl)) {
            url = VideoUrls.getSetPublicUrl(uploadUrlData.data.uuid);
        } else {
            // The isFilter flag is appended after an ampersand to the resolved publicUrl. The
            // uuid-based URL above gets no such flag.
            url = StringUtils.resolveUrl(uploadUrlData.data.publicUrl + "&isFilter=true");
            LogTool.info("KnowledgeUploadHelper", "setPublicUrl:ruploadUrl--" + url);
        }
        RetrofitHelper.getDefault().createService(VideoApiService.class).fetchUrl(url).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                LogTool.failure("KnowledgeUploadHelper", "setPublicUrl--fail");
                uploadCallback.onError(-1, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Only the exact body "901100001" counts as success. Any other 2xx body is an
                    // error whose code is taken from the body, so a body of "901100002" gives
                    // onError(901100002, null).
                    if ("901100001".equals(response.body())) {
                        LogTool.info("KnowledgeUploadHelper", "setPublicUrl--success:" + uploadUrlData.data.publicUrl);
                        uploadCallback.onSuccess(uploadUrlData.data);
                        return;
                    }
                    LogTool.error("KnowledgeUploadHelper", "setPublicUrl--审核失败:" + uploadUrlData.data.publicUrl);
                    // Integer.parseInt throws NumberFormatException if the body is null or not a
                    // whole number, in which case -1 is reported.
                    int code;
                    try {
                        code = Integer.parseInt(response.body());
                    } catch (NumberFormatException e) {
                        code = -1;
                    }
                    uploadCallback.onError(code, null);
                    return;
                }
                LogTool.error("KnowledgeUploadHelper", "setPublicUrl--fail");
                uploadCallback.onError(response.code(), null);
            }
        });
    }

    public static void submitPublicUrl(Context context, UploadUrlData uploadUrlData, UploadCallback uploadCallback) {
        // Adds nothing; it goes straight to setPublicUrl with the same arguments.
        setPublicUrl(context, uploadUrlData, uploadCallback);
    }

    public static void uploadFile(Context context, UploadUrlData uploadUrlData, boolean skipPublicUrl, File file, String mimeType, UploadCallback uploadCallback) {
        // Thin wrapper around doUploadFile, used as the second step of uploadFileByPath.
        doUploadFile(context, uploadUrlData, skipPublicUrl, file, mimeType, uploadCallback);
    }

    public static void uploadFileByPath(final Context context, String filePath, final boolean skipPublicUrl, final String mimeType, final UploadCallback uploadCallback) {
        // Only logs warnings, so a null path or type still continues into the steps below.
        validateUploadParams(filePath, mimeType);
        String serviceName = "klt-file-service";
        // Exact matches only. "image/png" falls back to klt-file-service, although doUploadFile
        // still treats it as an image.
        if ("image/*".equals(mimeType)) {
            serviceName = "klt-static-content";
        } else if ("video/*".equals(mimeType)) {
            serviceName = "klt-media-service";
        }
        // The File is built from the raw path before any encoding, so the encoded form is used
        // only in the request URL.
        final File file = new File(filePath);
        // URL-encode the file name part when it contains characters not allowed in a URL
        if (StringUtils.containsSpecialChar(filePath) || filePath.contains(" ")) {
            try {
                filePath = filePath.substring(0, filePath.lastIndexOf("/") + 1) + URLEncoder.encode(filePath.substring(filePath.lastIndexOf("/") + 1), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // On this exception filePath keeps its unencoded value and the request still goes
                // ahead.
                LogTool.error("KnowledgeUploadHelper", e.getMessage());
            }
        }
        String uploadUrl = VideoUrls.getFileUploadUrl(serviceName, filePath);
        RetrofitHelper.getDefault().createService(VideoApiService.class).getUploadUrl(uploadUrl).enqueue(new Callback<UploadUrlData>() {
            @Override
            public void onFailure(Call<UploadUrlData> call, Throwable throwable) {
                uploadCallback.onError(-1, throwable.getMessage());
            }

            @Override
            public void onResponse(Call<UploadUrlData> call, Response<UploadUrlData> response) {
                // A successful status with an empty body is reported with that status code, since
                // there is no descriptor to upload with.
                if (!response.isSuccessful() || response.body() == null) {
                    uploadCallback.onError(response.code(), null);
                    return;
                }
                LogTool.debug("====response body =" + response.body().toString());
                // Hands the descriptor to the PUT step with the same flags, file and callback
                // captured from this call.
                VideoUploadHelper.uploadFile(context, response.body(), skipPublicUrl, file, mimeType, uploadCallback);
            }
        });
    }

    /**
     * Neither throws nor returns a result, so callers cannot tell from it whether the parameters
     * were usable.
     */
    public static void validateUploadParams(String filePath, String mimeType) {
        if (filePath == null) {
            LogTool.warn("you must be set your filepath at first!");
        }
        if (mimeType == null) {
            LogTool.warn("you must be set your mimeType at first!");
        }
    }
}
