/*
 * Uploads a local file in two requests. First it asks the comment service for an upload target
 * built from a bucket chosen by MIME type and the encoded file path. If that answer carries a
 * non-empty url, it sends the file there with the returned headers and a request body that reports
 * progress. Each outcome ends in exactly one UploadCallback call: onSuccess with the upload target
 * data, or onError with the HTTP code, or with -1 and the exception message for a transport
 * failure.
 */
package com.huawei.android.klt.compre.comment.util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.compre.comment.data.ICommentService;
import com.huawei.android.klt.data.bean.upload.UploadUrlData;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.log.LogTool;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传工具类
 *
 */
public class CommonUploadHelper {

    /**
     * 上传文件
     *
     * @param context
     * @param filePath
     * @param mimeType
     * @param callback
     */
    public static void uploadFile(Context context, String filePath, String mimeType, UploadCallback callback) {
        // Checking only logs; uploadFile goes on either way.
        validateUploadParams(filePath, mimeType);
        // 根据类型确定存储桶名称
        String bucketName = "image/*".equals(mimeType) ? "klt-static-content"
                : !"video/*".equals(mimeType) && !"audio/*".equals(mimeType) ? "klt-file-service" : "klt-media-service";
        File file = new File(filePath);
        // Uri.encode turns the whole path into one query value, so "/sdcard/a.jpg" becomes
        // "%2Fsdcard%2Fa.jpg".
        String url = Urls.buildUploadUrl(bucketName, Uri.encode(filePath));

        ICommentService httpService = RetrofitHelper.getDefault().createService(ICommentService.class);
        httpService.getUploadUrl(url).enqueue(new Callback<UploadUrlData>() {
            @Override
            public void onResponse(Call<UploadUrlData> call, Response<UploadUrlData> response) {
                // A successful HTTP status is not enough; the body, its data and a non-empty url
                // must all be present, or onError gets the status code with a null message.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.url)) {
                    upload(context, response.body(), file, mimeType, callback);
                } else {
                    callback.onError(response.code(), null);
                }
            }

            @Override
            public void onFailure(Call<UploadUrlData> call, Throwable t) {
                callback.onError(-1, t.getMessage());
            }
        });
    }

    /**
     * 参数验证
     *
     * @param filePath 文件路径
     * @param mimeType 文件类型
     */
    public static void validateUploadParams(String filePath, String mimeType) {
        if (filePath == null) {
            LogTool.error("you must be set your filepath at first!");
        }

        if (mimeType == null) {
            LogTool.error("you must be set your mimeType at first!");
        }
    }

    /**
     * 构建图片HTML标签
     *
     * @param url 图片地址
     * @return HTML标签的字符串
     */
    public static String buildImageHtml(String url) {
        // The url goes in unchanged: "a" gives <div><img src="a"/></div>.
        return "<div><img src=\"" + url + "\"/></div>";
    }

    public static void upload(Context context, UploadUrlData data, File file, String mimeType, UploadCallback callback) {
        uploadRequest(context, data, file, mimeType, callback);
    }

    public static void uploadRequest(Context context, UploadUrlData data, File file, String mimeType, UploadCallback callback) {
        // The body reports upload progress to the same callback that later gets onSuccess or
        // onError.
        RequestBody requestBody = FileRequestBodyFactory.createWithProgress(MediaType.parse(mimeType), file, callback);
        ICommentService httpService = RetrofitHelper.getDefault().createService(ICommentService.class);
        httpService.uploadFile(data.data.url, requestBody, data.data.getHeaders()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // On success the callback gets the upload target data from the first request,
                    // because the upload's own String response is not used.
                    callback.onSuccess(data.data);
                } else {
                    callback.onError(response.code(), null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(-1, t.getMessage());
            }
        });
    }
}
