/*
 * Uploads a local file through a chain of up to three asynchronous Retrofit requests.
 * uploadFilePath asks the server for an upload target for the path, and uploadToUrl then PUTs the
 * file with progress to the returned URL and headers. For image MIME types, requestPublicUrl
 * afterwards sends a check request built from the same UploadUrlData. Every branch ends in one
 * onUploadResult call with an UpLoadBean: code 0 with the static URL on success, or -1 with an
 * empty URL on failure. The UploadUrlData from the first request carries url, headers, uuid,
 * publicUrl and staticUrl through the later steps.
 */
package com.huawei.android.klt.knowledge.commondata.remote;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.http.transfer.ProgressCallback;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.filehelper.IDownloadUploadService;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.core.AppUtils;

import com.huawei.android.klt.data.bean.upload.UploadUrlData;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.File;
import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 上传文件的工具类
 */
public class KnowledgeUploadHelper {
    /**
     * Log tag shared by every debug and error line in this class.
     */
    public static final String TAG = "KnowledgeUploadHelper";

    /**
     * 上传数据回调的bean
     */
    public static class UpLoadBean implements Serializable {
        /**
         * Holds staticUrl on success; every failure result built in this class sets it to an empty
         * string.
         */
        public String url;
        /**
         * Callers here only ever pass 0 for success or -1 for failure.
         */
        public int code;
        public String message;

        public UpLoadBean(int code, String message, String url) {
            this.code = code;
            this.message = message;
            this.url = url;
        }

        /**
         * Success depends on code alone, so a bean built with code 0 counts as successful whatever
         * url holds.
         */
        public boolean issuccess() {
            return code == 0;
        }
    }

    /**
     * 上传回调方法
     */
    public interface UploadCallback extends ProgressCallback {
        /**
         * Receives the final result of an upload chain; byte progress arrives separately through
         * the inherited ProgressCallback methods, which the file body drives.
         */
        void onUploadResult(UpLoadBean result);
    }

    /**
     * 上传方法
     *
     * @param mContext      上下文
     * @param uploadUrlData 上传url返回的数据
     * @param uploadFile    上传的文件
     * @param progressBody  进度回调
     */
    public static void uploadFile(Context mContext, UploadUrlData uploadUrlData, File uploadFile, String mimeType, UploadCallback progressBody) {
        // Same as uploadToUrl; uploadUrlData.data must be non-null with url set, which
        // uploadFilePath checks before calling here.
        uploadToUrl(mContext, uploadUrlData, uploadFile, mimeType, progressBody);
    }

    //提交公网url
    public static void submitPublicUrl(Context mContext, UploadUrlData uploadUrlData, UploadCallback progressBody) {
        // Used by uploadToUrl after an image PUT succeeds; the result is reported later from
        // requestPublicUrl's callback.
        requestPublicUrl(mContext, uploadUrlData, progressBody);
    }

    /**
     * start 公网url相关请求
     */

    //提交公网url
    public static void requestPublicUrl(Context mContext, UploadUrlData uploadUrlData, UploadCallback progressBody) {
        // When the server sent no publicUrl, the URL is built from the uuid; otherwise
        // "&isFilter=true" is appended to publicUrl, which assumes it already holds a query
        // string, and the result goes through mapLegacyUrl.
        String ruploadUrl;
        if (TextUtils.isEmpty(uploadUrlData.data.publicUrl)) {
            ruploadUrl = Urls.buildSetPublicUrl(uploadUrlData.data.uuid);
        } else {
            ruploadUrl = StringUtils.mapLegacyUrl(uploadUrlData.data.publicUrl + "&isFilter=true");
            LogTool.debug(TAG, "setPublicUrl:ruploadUrl--" + ruploadUrl);
        }
        // Sent through getDownloadUrl, which reads the response body as a String.
        RetrofitHelper.getDefault().createService(IDownloadUploadService.class)
                .getDownloadUrl(ruploadUrl).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Success needs both a 2xx status and a body exactly equal to "901100001". Any
                // other body, including null, yields code -1 with the knowledge_pic_fiail_audit
                // message.
                if (response.isSuccessful()) {
                    if ("901100001".equals(response.body())) {
                        LogTool.debug(TAG, "setPublicUrl--success:" + uploadUrlData.data.publicUrl);
                        // The success result carries staticUrl, not publicUrl, as the file
                        // address.
                        progressBody.onUploadResult(new UpLoadBean(0, AppUtils.getString(R.string.knowledge_upload_success), uploadUrlData.data.staticUrl));
                    } else {
                        LogTool.debug(TAG, "setPublicUrl--审核失败:" + uploadUrlData.data.publicUrl);
                        progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_pic_fiail_audit), ""));
                    }
                } else {
                    // A non-2xx status is reported with the generic upload-failure message.
                    progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                    LogTool.debug(TAG, "setPublicUrl--fail");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable error) {
                // On a transport error or exception, the Throwable is dropped and only the generic
                // failure is reported.
                progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                LogTool.debug(TAG, "setPublicUrl--fail");
            }
        });
    }

    /**
     * end 公网url相关请求
     */

    /**
     * 具体实现，发送请求，上传文件
     */
    public static void uploadToUrl(Context mContext, UploadUrlData uploadUrlData, File uploadFile, String mimeType, UploadCallback progressBody) {
        // Wraps the file so that writing it to the network reports progress to progressBody.
        RequestBody filebody = FileRequestBodyFactory.createWithProgress(MediaType.parse(mimeType), uploadFile, progressBody);

        // The PUT target is data.url from the upload-URL response, passed through mapLegacyUrl.
        String ruploadUrl = StringUtils.mapLegacyUrl(uploadUrlData.data.url);
        LogTool.debug(TAG, "ruploadUrl--" + ruploadUrl);

        // The server-supplied headers from getHeaders() go with the PUT unchanged.
        RetrofitHelper.getDefault().createService(IDownloadUploadService.class)
                .putUploadFile(ruploadUrl,
                        filebody, uploadUrlData.data.getHeaders()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    // Only image types take the extra step, and the test is a substring check. For
                    // example, "image/png" goes on to submitPublicUrl, while "video/mp4" finishes
                    // here with staticUrl.
                    if (mimeType.contains("image"))//上传图片的时候才提交给服务器
                    {
                        // No result is reported here; requestPublicUrl's callback delivers it.
                        submitPublicUrl(mContext, uploadUrlData, progressBody);
                        LogTool.debug(TAG, "ruploadFile--success");
                    } else {
                        progressBody.onUploadResult(new UpLoadBean(0, AppUtils.getString(R.string.knowledge_upload_success), uploadUrlData.data.staticUrl));
                    }
                } else {
                    // A non-2xx PUT response ends the chain with code -1.
                    progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                    LogTool.error(TAG, "ruploadFile--fail");
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable error) {
                // A transport failure during the PUT ends the chain with code -1.
                progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                LogTool.error(TAG, "uploadFile--error");
            }
        });

    }

    /**
     * 根据图片的路径进行上传
     *
     * @param mContext
     * @param filePath
     */
    public static void uploadFilePath(Context mContext, String filePath, String mimeType, UploadCallback progressBody) {
        // The File is only opened later, when uploadToUrl builds the request body.
        File file = new File(filePath);
        // The path is URI-encoded and combined with the fixed "klt-static-content" argument to
        // build the request for an upload target.
        String url = Urls.buildUploadUrl("klt-static-content", Uri.encode(filePath));
        RetrofitHelper.getDefault().createService(IDownloadUploadService.class).getUploadUrl(url).enqueue(new Callback<UploadUrlData>() {
            @Override
            public void onResponse(Call<UploadUrlData> call, Response<UploadUrlData> response) {

                // Checks for a 2xx status, a body, its data and a non-empty data.url, because
                // uploadToUrl dereferences data.url and data headers.
                if (response.isSuccessful() && response.body() != null && response.body().data != null && !TextUtils.isEmpty(response.body().data.url)) {
                    // 直接获取到数据
                    LogTool.debug(TAG, response.body().toString());
                    // Moves the chain on to the PUT step with the returned target.
                    uploadFile(mContext, response.body(), file, mimeType, progressBody);
                } else {
                    LogTool.error(TAG, "requestFilePath--empty");
                    // Any missing piece of the response gives the same generic failure, so callers
                    // cannot tell these cases apart.
                    progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                }
            }

            /**
             * 请求失败
             *
             * @param call
             * @param error
             */
            @Override
            public void onFailure(Call<UploadUrlData> call, Throwable error) {
                // A transport failure here ends the chain before any file data is sent.
                progressBody.onUploadResult(new UpLoadBean(-1, AppUtils.getString(R.string.knowledge_upload_fail), ""));
                LogTool.error(TAG, "requestFilePath--fail");
            }
        });
    }

}
