/*
 * Uploads local files to a server through Retrofit and reports each outcome to an UploadCallback
 * as an UpLoadBean, with code 0 for success and -1 for failure. Files under 200 MB take a single
 * path: request an upload URL, PUT the file with progress, and, for images, make a second call to
 * the public-URL endpoint. Larger files are split into chunks on a ThreadExecutor thread. An init
 * call returns an upload id, each chunk is sent either directly or through the
 * FileUploadLimitCountHelper queue, and a final combine call returns the file's identifiers. A
 * second chunked flow, started by uploadFileInBackground, fetches an Edm token, optionally opens a
 * chunked document, queues the parts and merges them. The callback's byte and part counters are
 * shared by all parts of one upload, and FileUploadRequestManager holds the calls and gates each
 * continuation step under the requestKey.
 */
package com.huawei.android.klt.widget.filehelper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.http.transfer.ProgressCallback;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.PublishUploadFileUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.bean.EdmInitPartBean;
import com.huawei.android.klt.widget.bean.EdmMergePartBean;
import com.huawei.android.klt.widget.bean.EdmTokenBean;
import com.huawei.android.klt.widget.bean.UploadPartBean;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.UploadInitPartFileDto;
import com.huawei.android.klt.data.bean.upload.UploadUrlData;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KnowledgeUploadHelper {

    /**
     * Log tag for this class; getTag returns the same value for use inside the anonymous
     * callbacks.
     */
    public static final String TAG = "KnowledgeUploadHelper";


    /**
     * 上传到公共文件
     */
    public static void uploadToPublicUrl(Context context, UploadUrlData responseData, UploadCallback uploadCallback) {
        // Without a publicUrl from the server, the URL is built from the upload's uuid; otherwise
        // "&isFilter=true" is appended to the given publicUrl and the result is passed through
        // mapLegacyUrl.
        String ruploadUrl;
        if (TextUtils.isEmpty(responseData.data.publicUrl)) {
            ruploadUrl = Urls.buildSetPublicUrl(responseData.data.uuid);
        } else {
            ruploadUrl = StringUtils.mapLegacyUrl(responseData.data.publicUrl + "&isFilter=true");
            LogTool.info(TAG, "setPublicUrl:ruploadUrl--" + ruploadUrl);
        }
        RetrofitHelper.getDefault().createService(IDownloadUploadService.class).getDownloadUrl(ruploadUrl)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        // A network failure reports code -1 with empty url and uuid, the same
                        // failure shape used throughout this class.
                        uploadCallback.onUploadResult(
                                new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));

                        LogTool.info(getTag(), "setPublicUrl--fail");
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            // Only an HTTP success whose body equals this exact code counts as
                            // success. The success result carries staticUrl and uuid from the
                            // earlier upload-URL response, not from this reply.
                            if ("901100001".equals(response.body())) {
                                uploadCallback.onUploadResult(new UpLoadBean(0,
                                        AppUtils.getStringById(R.string.host_upload_success),
                                        responseData.data.staticUrl,
                                        responseData.data.uuid));
                            } else {
                                // 上传文件成功,但审核失败
                                uploadCallback.onUploadResult(new UpLoadBean(-1,
                                        AppUtils.getStringById(R.string.host_pic_fiail_audit), "", ""));
                            }

                        } else {
                            // A non-2xx status is reported as a plain upload failure, separate
                            // from the audit-failure message above.
                            uploadCallback.onUploadResult(
                                    new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));

                            LogTool.info(getTag(), "setPublicUrl--fail");
                        }
                    }
                });
    }

    /**
     * 上传文件
     */
    public static void uploadFileToUrl(Context context, UploadUrlData responseData, File file, String mimeTypeStr,
            UploadCallback uploadCallback) {
        // The callback doubles as the ProgressCallback, so the request body reports bytes written
        // straight to it while the PUT streams the file.
        RequestBody requestBodyAttach = FileRequestBodyFactory.createWithProgress(MediaType.parse(mimeTypeStr), file,
                uploadCallback);
        // Target URL and request headers both come from the upload-URL response. The URL is passed
        // through mapLegacyUrl before use.
        String ruploadUrl = StringUtils.mapLegacyUrl(responseData.data.url);
        LogTool.info(TAG, "ruploadUrl--" + ruploadUrl);

        RetrofitHelper.getDefault().createService(IDownloadUploadService.class)
                .putUploadFile(ruploadUrl, requestBodyAttach, responseData.data.getHeaders())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful()) {
                            // Any MIME string containing "image", such as "image/png", goes on to
                            // the public-URL step, which sends the final result. No result is
                            // reported here on that path. mimeTypeStr must be non-null because
                            // contains is called on it.
                            if (mimeTypeStr.contains("image")) {
                                retryPublicUrlUpload(context, responseData, uploadCallback);
                            } else {
                                try {
                                    // For non-images, the body is parsed as UploadPartBean. A
                                    // non-empty data.id produces the six-argument result that also
                                    // carries the id and the signature from the upload-URL
                                    // response.
                                    Gson gson = new Gson();
                                    UploadPartBean uploadPartBean =
                                            gson.fromJson(response.body(), UploadPartBean.class);
                                    String filedId = uploadPartBean.data.id;
                                    if (!TextUtils.isEmpty(filedId)) {
                                        uploadCallback.onUploadResult(new UpLoadBean(0,
                                                AppUtils.getStringById(R.string.host_upload_success),
                                                responseData.data.staticUrl,
                                                responseData.data.uuid,
                                                filedId, responseData.data.getSignature()));
                                    } else {
                                        // An empty id still counts as success, but only url and
                                        // uuid are filled in; id stays null and signature stays
                                        // "".
                                        uploadCallback.onUploadResult(new UpLoadBean(0,
                                                AppUtils.getStringById(R.string.host_upload_success),
                                                responseData.data.staticUrl,
                                                responseData.data.uuid));
                                    }
                                } catch (Exception e) {
                                    // A null or malformed body makes the parse or the data.id
                                    // access throw. The PUT itself succeeded, so the result is
                                    // still reported as code 0, just without an id or signature.
                                    LogTool.error(getTag(), "uploadFile--error" + e.getMessage());
                                    uploadCallback.onUploadResult(new UpLoadBean(0,
                                            AppUtils.getStringById(R.string.host_upload_success),
                                            responseData.data.staticUrl,
                                            responseData.data.uuid));
                                }

                            }

                        } else {
                            // A non-2xx response to the PUT is a failure even if the server
                            // accepted some bytes.
                            uploadCallback.onUploadResult(
                                    new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        uploadCallback.onUploadResult(
                                new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                        LogTool.error(getTag(), "uploadFile--error");
                    }
                });
    }

    /**
     * Forwards unchanged to uploadToPublicUrl. It is the second step after an image PUT succeeds
     * in uploadFileToUrl.
     */
    public static void retryPublicUrlUpload(Context context, UploadUrlData responseData,
            UploadCallback uploadCallback) {
        uploadToPublicUrl(context, responseData, uploadCallback);
    }

    /**
     * 上传本地附件，兼容图片
     *
     * @param context 上下文
     * @param localLocation 本地地址
     * @param mediaType 文件类型, 若类型为图片类型则再次调用设置图片公开服务
     */
    public static void uploadLocalFile(Context context, String region, String uuid, String localLocation,
            String mediaType, UploadCallback callback) {
        // A missing path or a directory leaves totalBytes at 0, so the upload continues on the
        // small-file path and progress starts at 0 of 0.
        File file = new File(localLocation);
        long totalBytes = 0;
        if (file.exists() && file.isFile()) {
            totalBytes = file.length();
        }
        callback.totalBytes = totalBytes;
        callback.onProgress(0, totalBytes);

        // 200MB，超过200MB需要分片上传
        if (totalBytes >= 200 * 1024 * 1024) {
            // The threshold is 200 × 1024 × 1024 = 209,715,200 bytes, so a file of exactly that
            // size also goes the chunked way. That branch uses default part parameters and a null
            // requestKey, and this method returns before any upload URL is requested.
            uploadLargeFile(context, region, uuid, mediaType, callback, file, totalBytes);
            return;
        }

        // The local path is URI-encoded before it goes into the URL-request address, so a path
        // with spaces such as "/a b.mp4" is sent as "/a%20b.mp4".
        String rrequestUrl = Urls.buildUploadUrl(region, Uri.encode(localLocation));

        Call<UploadUrlData> call = RetrofitHelper.getDefault().createService(IDownloadUploadService.class)
                .getUploadUrl(rrequestUrl);
        call.enqueue(new Callback<UploadUrlData>() {
            @Override
            public void onResponse(Call<UploadUrlData> call, Response<UploadUrlData> response) {
                // Any one of these ends the upload as a failure: a non-2xx status, a null body,
                // null data, or an empty data.url. Only a usable url moves on to the PUT.
                if (!response.isSuccessful() || response.body() == null || response.body().data == null || TextUtils.isEmpty(
                        response.body().data.url)) {
                    callback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                } else {
                    LogTool.info(getTag(), response.body().toString());

                    // The whole UploadUrlData is passed on because the PUT needs its url and
                    // headers, and the later result needs its staticUrl, uuid and signature.
                    uploadFileWithUrl(context, response.body(), file, mediaType, callback);
                }
            }

            @Override
            public void onFailure(Call<UploadUrlData> call, Throwable throwable) {
                // A failure to obtain an upload URL is reported once; no file bytes have been sent
                // at this point.
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                LogTool.error(getTag(), "requestFilePath--fail");
            }
        });
    }

    /**
     * Forwards unchanged to uploadFileToUrl.
     */
    public static void uploadFileWithUrl(Context context, UploadUrlData responseData, File file, String mimeTypeStr,
            UploadCallback callback) {
        uploadFileToUrl(context, responseData, file, mimeTypeStr, callback);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Starts the chunked media flow with a fresh UpLoadPartParam: 19 MB chunks, at most 3
     * concurrent uploads, direct part requests rather than the queue, and no extension-based media
     * type.
     */
    public static void uploadLargeFile(Context context, String region, String uuid, String mediaType,
            UploadCallback callback, File file, long totalBytes) {
        uploadLargeFileAsync(context, null, region, uuid, mediaType, callback, file, totalBytes, new UpLoadPartParam());
    }

    public static void uploadLargeFileAsync(Context context, String requestKey, String region, String uuid,
            String mediaType, UploadCallback callback, File file, long totalBytes, UpLoadPartParam param) {
        // The work is handed to ThreadExecutor, so this method returns at once; splitting the file
        // and every later step run off the caller's thread.
        ThreadExecutor.getInstance().execute(() -> prepareLargeFile(callback, totalBytes, file, context, param,
                mediaType, requestKey, region, uuid));
    }

    public static void prepareLargeFile(UploadCallback callback, long totalBytes, File file, Context context,
            UpLoadPartParam param, String mediaType, String requestKey, String region, String uuid) {
        try {
            // Progress is reset to 0 of totalBytes again, because this method can be reached
            // without going through uploadLocalFile.
            callback.totalBytes = totalBytes;
            callback.onProgress(0, totalBytes);

            String fileName = file.getName();
            String localPath = file.getPath();

            // Every direct child of the upload directory is deleted before splitting, so chunk
            // files left from an earlier upload cannot be mixed into this one's part map. The
            // return values of delete are not checked.
            File dir = new File(PublishUploadFileUtils.getUploadDirectory(context));
            if (dir.exists() && dir.isDirectory() && dir.list().length > 0) {
                for (File child : dir.listFiles()) {
                    child.delete();
                }
            }
            // The chunk name prefix combines the current time in milliseconds with the file name.
            // The chunk size in bytes is chunkSizeMb × 1024 × 1024, which is 19,922,944 with the
            // default of 19. The returned map goes from part number to chunk path.
            Map<Integer, String> pathMap = PublishUploadFileUtils.splitFileToChunks(context,
                    System.currentTimeMillis() + "_" + fileName, localPath,
                    param.chunkSizeMb * 1024 * 1024);
            UploadInitPartFileDto initUploadFileDto = new UploadInitPartFileDto();
            initUploadFileDto.fileName = fileName;
            if ("video/*".equals(mediaType)) {
                initUploadFileDto.mediaType = "video";
            } else if ("audio/*".equals(mediaType)) {
                initUploadFileDto.mediaType = "audio";
            } else if (param.extensionMediaType) {
                String[] types = localPath.split("\\.");
                if (!EmptyUtils.isArrayEmpty(types)) {
                    String fileType = types[types.length - 1];
                    initUploadFileDto.mediaType = fileType;
                }
            }

            // The init DTO is serialized with Gson, and that JSON string is sent as the checkCode
            // argument of the init request.
            Gson gson = new Gson();
            String checkCode = gson.toJson(initUploadFileDto);
            // 开始上传
            FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                    () -> startPartUploadTask(requestKey, callback, param, region, uuid, fileName, totalBytes, checkCode,
                            pathMap));
        } catch (Exception e) {
            // Any exception while clearing, splitting or serializing ends the upload with a single
            // failure result.
            callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
        }

    }

    /**
     * Registers the callback and its concurrency limit under requestKey before the init call, so
     * later steps gated on that key find them.
     */
    public static void startPartUploadTask(String requestKey, UploadCallback callback, UpLoadPartParam param,
            String region, String uuid, String fileName, long totalBytes, String checkCode, Map<Integer, String> pathMap) {
        FileUploadRequestManager.getInstance().setPartCallback(requestKey, callback, param.maxUploadCount);
        startPartUpload(requestKey, region, uuid, fileName, totalBytes, checkCode, pathMap, callback, param);
    }

    public static void startPartUpload(String requestKey, String region, String uuid, String fileName, long totalBytes,
            String checkCode, Map<Integer, String> pathMap, UploadCallback callback, UpLoadPartParam param) {
        IDownloadUploadService iDownloadUploadService =
                RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
        // The init request carries region, the JSON checkCode, uuid and the full file size. The
        // call is stored under requestKey through setPartCall.
        Call<String> call = iDownloadUploadService.initPartUpload(region, checkCode, uuid, totalBytes);
        FileUploadRequestManager.getInstance().setPartCall(requestKey, call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Success needs an HTTP success, a non-null body, and a JSON "code" of 200.
                    // The "data" field, read as a string, is the upload id that every part request
                    // must carry.
                    if (response.isSuccessful() && response.body() != null) {
                        JSONObject jsonObject = new JSONObject(response.body());
                        int code = jsonObject.optInt("code");
                        String uploadId = jsonObject.optString("data");
                        if (code == 200 && uploadId != null) {
                            // The part count is captured before dispatch, because each part needs
                            // it to know when the last one has finished.
                            int totalParts = pathMap.size();
                            FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                                    () -> dispatchPartUpload(param, fileName, pathMap, requestKey, uploadId, totalParts,
                                            callback));
                            // Returning here skips the failure report below. Every other outcome,
                            // including a non-200 code, unparsable JSON or an HTTP error, falls
                            // through to exactly one failure result.
                            return;
                        }
                    }
                } catch (JSONException e) {
                    LogTool.e("initPartUploadTask e=" + e.getMessage());
                }
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }

            private void dispatchPartUpload(UpLoadPartParam param, String fileName, Map<Integer, String> pathMap,
                    String requestKey, String uploadId, int totalParts, UploadCallback callback) {
                String p_mediaType;
                if (param.extensionMediaType) {
                    String[] types = fileName.split("\\.");
                    if (EmptyUtils.isArrayEmpty(types)) {
                        p_mediaType = "video/*";
                    } else {
                        String fileType = types[types.length - 1];
                        p_mediaType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileType);
                    }
                } else {
                    p_mediaType = "video/*";
                }
                // With useMediaType set, each chunk is queued in FileUploadLimitCountHelper, which
                // limits concurrency and calls the combine step itself. Otherwise every chunk
                // request starts at once through uploadPart, which counts completions on the
                // shared callback.
                for (Map.Entry<Integer, String> stringEntry : pathMap.entrySet()) {
                    if (param.useMediaType) {
                        uploadMediaPart(requestKey, p_mediaType, uploadId, stringEntry.getKey(),
                                new File(stringEntry.getValue()), totalParts, callback, param);
                    } else {
                        uploadPart(p_mediaType, uploadId, stringEntry.getKey(), new File(stringEntry.getValue()),
                                totalParts,
                                param.extraParams, callback);
                    }
                }
            }


            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A failed init request ends the upload before any chunk is sent.
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }
        });
    }

    /**
     * Builds queue parameters for one media chunk. The combine callback receives a map from the
     * helper and starts the combine request through queryUploadResultAsync.
     */
    public static void uploadMediaPart(String requestKey, String mediaType, String uploadId, int key, File value,
            int totalParts, UploadCallback callback, UpLoadPartParam param) {
        FileUploadLimitCountHelper
                .UploadParams uploadParams = new FileUploadLimitCountHelper.UploadParams().setMimeType(mediaType)
                .setUploadId(uploadId)
                .setPartNumber(key).setFile(value)
                .setTotalParts(totalParts)
                .setCallback(callback)
                .setCombineCallback(map -> queryUploadResultAsync(requestKey, uploadId, param, callback,
                        map));
        // The helper instance is obtained with the upload's maxUploadCount and the MEDIA upload
        // type.
        FileUploadLimitCountHelper.getInstance(param.maxUploadCount, PartUploadConfig.UPLOAD_TYPE.MEDIA)
                .enqueue(uploadParams);
    }

    /**
     * The map from the helper is not used; only uploadId and param.extraParams reach the combine
     * request, and that step is passed through runIfPresent for requestKey.
     */
    public static void queryUploadResultAsync(String requestKey, String uploadId, UpLoadPartParam param,
            UploadCallback callback, Map map) {
        FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                () -> queryUploadResultWithParams(requestKey, uploadId, param, callback));
    }

    /**
     * Forwards to queryUploadResult. uploadPart calls it with a null requestKey once its last part
     * has succeeded.
     */
    public static void queryUploadState(String requestKey, String uploadId, Map extraParams, UploadCallback callback) {
        queryUploadResult(requestKey, uploadId, extraParams, callback);
    }

    public static void uploadPart(String mediaType, String uploadId, int partNum, File file, int totalNum,
            Map extraParams, UploadCallback uploadCallback) {
        // The inner callback turns one part's progress into overall progress on the shared
        // uploadCallback; its own totalBytes parameter is this part's size, not the whole file's.
        RequestBody fileRequestBody = FileRequestBodyFactory.createWithProgress(MediaType.parse(mediaType), file,
                new UploadCallback() {
                    @Override
                    public void onProgress(long transferredBytes, long totalBytes) {
                        // Several parts can report progress at the same time, so reads and writes
                        // of the shared counters are synchronized on the outer callback.
                        synchronized (uploadCallback) {
                        // When a part reports all its bytes, its size is added to uploadedBytes as
                        // the completed base. For example, after one 19,922,944-byte part, a
                        // second part at 5,000,000 bytes gives 24,922,944. maxUploadedBytes keeps
                        // only the highest sum seen, so reported progress never moves backwards
                        // when parts overlap.
                        if (transferredBytes == totalBytes) {
                            uploadCallback.uploadedBytes += transferredBytes;
                        } else {
                            long uploadedBytes = uploadCallback.uploadedBytes + transferredBytes;
                            if (uploadedBytes > uploadCallback.maxUploadedBytes) {
                                uploadCallback.maxUploadedBytes = uploadedBytes;
                            }
                            uploadCallback.onProgress(uploadCallback.maxUploadedBytes, uploadCallback.totalBytes);
                        }
                        }
                    }

                    // Per-part results are ignored here; the part's outcome is taken from the HTTP
                    // response handler below.
                    @Override
                    public void onUploadResult(UpLoadBean upLoadBean) {

                    }
                });

        // The chunk is sent as the multipart form field "file" under the chunk's own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileRequestBody);

        IDownloadUploadService iDownloadUploadService =
                RetrofitHelper.getDefault().createService(IDownloadUploadService.class);

        // The part number is sent as a string together with a fixed "0" argument.
        Call<String> call = iDownloadUploadService.uploadPartChunk(uploadId, partNum + "", "0", filePart);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failure is reported for each part that fails, so one upload can deliver
                // several failure results to the same callback.
                LogTool.warn("uploadPart onFailure= " + t.getMessage());
                uploadCallback.onUploadResult(
                        new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String value = response.body();
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.optInt("code") ;
                        if (code == 200) {
                            // completedParts counts only responses with code 200. A missing "data"
                            // object or "partNumber" then throws and lands in the JSONException
                            // branch.
                            uploadCallback.completedParts++;
                            JSONObject dataJSONObject = jsonObject.getJSONObject("data");
                            int partNumber = dataJSONObject.getInt("partNumber");

                            // 如果是分片上传的情况 需要删除分片文件
                            if (partNumber > 0) {
                                // A chunk file is removed once the server confirms a positive part
                                // number; a failed delete is only logged and does not affect the
                                // upload.
                                if (file != null && file.isFile() && !file.delete()) {
                                    LogTool.error(getTag(), "Failed to delete the file");
                                }
                            }

                            // 分片上传完全后，执行后续上传动作
                            if (uploadCallback.completedParts == totalNum) {
                                // The part whose success brings the count to totalNum starts the
                                // combine request. For example, with 14 chunks that is the 14th
                                // success, in whatever order the parts finish.
                                queryUploadState(null, uploadId, extraParams, uploadCallback);
                            }
                        } else {
                            // 后台上传分片接口返回异常
                            uploadCallback.onUploadResult(
                                    new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                        }
                    } catch (JSONException e) {
                        // An unparsable part response counts as a failure of the whole upload.
                        uploadCallback.onUploadResult(
                                new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                    }
                } else {
                    uploadCallback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                    // Only the response message is logged; the failure result has already been
                    // sent.
                    LogTool.warn("uploadPart onResponse err= " + response.message());
                }
            }
        });
    }

    /**
     * Result handed to every onUploadResult call: code 0 with a success message, or -1 with a
     * failure message and empty url and uuid.
     */
    public static class UpLoadBean implements Serializable {

        private static final long serialVersionUID = -4040525294981671220L;

        /**
         * The four-argument form leaves id null and keeps the field defaults of "" for signature
         * and docName.
         */
        public UpLoadBean(int code, String message, String url, String uuid) {
            this.code = code;
            this.message = message;
            this.url = url;
            this.uuid = uuid;
        }

        /**
         * Used when the server also returned a file id or document id; the Edm paths pass empty
         * url and uuid and put the docId in id.
         */
        public UpLoadBean(int code, String message, String url, String uuid, String id, String signature) {
            this.code = code;
            this.message = message;
            this.url = url;
            this.uuid = uuid;
            this.id = id;
            this.signature = signature;
        }

        public String uuid;
        public String signature = "";
        public String id;
        public String url;
        public String message;
        public int code;

        // For edm;
        public String docName = "";

        /**
         * Only code 0 is success; -1, or any other value, reads as failure.
         */
        public boolean isSuccess() {
            return code == 0;
        }
    }

    /**
     * Builds the combine request from uploadId plus any extra parameters. Because putAll runs
     * last, an "uploadId" key in extraParams replaces the first value.
     */
    public static void queryUploadResult(String requestKey, String uploadId, Map extraParams,
            UploadCallback callback) {

        IDownloadUploadService iDownloadUploadService =
                RetrofitHelper.getDefault().createService(IDownloadUploadService.class);
        Map<String, Object> mapPost = new HashMap<>();
        mapPost.put("uploadId", uploadId);
        if (extraParams != null) {
            mapPost.putAll(extraParams);
        }
        Call<String> call = iDownloadUploadService.combinePart(mapPost);
        // The combine call is stored under requestKey through setUploadCall.
        FileUploadRequestManager.getInstance().setUploadCall(requestKey, call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String value = response.body();
                        JSONObject jsonObject = new JSONObject(value);
                        int code = jsonObject.optInt("code") ;
                        JSONObject dataObject = jsonObject.optJSONObject("data");
                        // Success needs a JSON "code" of 200 and a "data" object. Fields read with
                        // optString come back as "" when absent rather than failing.
                        if (code == 200 && dataObject != null) {
                            String uuid = dataObject.optString("uuid");
                            String signature = dataObject.optString("signature");
                            String staticUrl = dataObject.optString("staticUrl");
                            String fileId = dataObject.optString("id");
                            callback.onUploadResult(new UpLoadBean(0, AppUtils.getStringById(R.string.host_upload_success),
                                    staticUrl, uuid, fileId, signature));
                        } else {
                            callback.onUploadResult(
                                    new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                        }
                    } catch (JSONException e) {
                        // Malformed JSON is logged and reported as a failure.
                        LogTool.printException(e);
                        callback.onUploadResult(
                                new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                    }

                } else {
                    callback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                callback.onUploadResult(
                        new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }
        });
    }

    public static void queryUploadResultWithParams(String requestKey, String uploadId, UpLoadPartParam param,
            UploadCallback callback) {
        // Forwards the combine request with param.extraParams as the extra body fields.
        queryUploadResult(requestKey, uploadId, param.extraParams, callback);
    }

    /**
     * Options for the chunked flows; a fresh instance gives the defaults that uploadLargeFile
     * relies on.
     */
    public static class UpLoadPartParam {
        /**
         * Chooses queued chunk uploads through FileUploadLimitCountHelper (true) over direct
         * per-part requests (false).
         */
        public boolean useMediaType = false;
        /**
         * Derives the media type from the file extension, both in the init DTO and in the part
         * MIME type.
         */
        public boolean extensionMediaType;
        public Map extraParams = null;
        /**
         * Chunk size in megabytes, multiplied by 1024 × 1024 before splitting.
         */
        public int chunkSizeMb = 19;
        /**
         * Concurrency limit passed to FileUploadLimitCountHelper and registered with
         * FileUploadRequestManager.
         */
        public int maxUploadCount = 3;
    }

    /**
     * Progress and result sink for one upload. Its counters are shared by all parts and none of
     * them is reset in this class apart from totalBytes, so each upload needs its own instance.
     */
    public abstract static class UploadCallback implements ProgressCallback {
        public long totalBytes;
        public long uploadedBytes;
        public long maxUploadedBytes;
        public int completedParts;

        /**
         * Returns false by default and is not called anywhere in this class.
         */
        public boolean shouldContinue(boolean flag) {
            return false;
        }

        public abstract void onUploadResult(UpLoadBean upLoadBean);
    }

    public static void uploadWithEdmToken(String requestKey, String region, String accountId, String resourceId,
            String mediaType, boolean isSingle, File file, Map<Integer, String> map, UploadCallback callback,
            UpLoadPartParam param) {
        // Fetches an Edm token for region, accountId and resourceId; the call is stored under
        // requestKey as the part call.
        Call<EdmTokenBean> call =
                RetrofitHelper.getDefault().createService(IDownloadUploadService.class).getEdmToken(region, accountId,
                        resourceId);
        FileUploadRequestManager.getInstance().setPartCall(requestKey, call);
        call.enqueue(new Callback<EdmTokenBean>() {
            @Override
            public void onResponse(Call<EdmTokenBean> call, Response<EdmTokenBean> response) {
                // The token counts only with an HTTP success, a body, a non-null result, and a
                // status of 200; anything else is one failure result.
                if (!response.isSuccessful() || response.body() == null || response.body().result == null ||
                        200 != response.body().status) {
                    callback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                } else {
                    EdmTokenBean.EdmTokenResultBean result = response.body().result;
                    FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                            () -> dispatchUpload(isSingle, requestKey, mediaType, result, file, map, callback, param));
                }

            }

            // For split files (isSingle true), a chunked document is opened first and the parts
            // carry its docId. Otherwise the parts are queued directly with an empty docId; in the
            // unsplit case there is one part, the original file.
            private void dispatchUpload(boolean isSingle, String requestKey, String mediaType,
                    EdmTokenBean.EdmTokenResultBean result, File file, Map<Integer, String> map, UploadCallback callback,
                    UpLoadPartParam param) {
                if (isSingle) {
                    startChunkUpload(requestKey, mediaType, result, file, map, callback, param);
                } else {
                    for (Map.Entry<Integer, String> partEntry : map.entrySet()) {
                        enqueueDocumentPart(requestKey, mediaType, "", result, file, partEntry.getKey(),
                                new File(partEntry.getValue()), map.size(), callback, param);
                    }
                }
            }

            @Override
            public void onFailure(Call<EdmTokenBean> call, Throwable throwable) {
                // A failed token request ends the upload before any part is queued.
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }
        });
    }

    /**
     * Registers the callback and concurrency limit under requestKey, then fetches the token that
     * every later Edm request needs.
     */
    public static void startEdmUpload(String requestKey, UploadCallback callback, UpLoadPartParam param, String region,
            String accountId, String resourceId, final String mediaType, boolean isSingle,
            final File file, Map<Integer, String> map) {
        FileUploadRequestManager.getInstance().setPartCallback(requestKey, callback, param.maxUploadCount);
        uploadWithEdmToken(requestKey, region, accountId, resourceId, mediaType, isSingle, file, map, callback, param);
    }

    /**
     * Forwards unchanged to initChunkUpload.
     */
    public static void startChunkUpload(String requestKey, String mediaType, EdmTokenBean.EdmTokenResultBean result,
            File file, Map<Integer, String> map, UploadCallback callback, UpLoadPartParam param) {
        initChunkUpload(requestKey, mediaType, result, file, map, callback, param);
    }

    public static void enqueueDocumentPart(String requestKey, final String mediaType, String docId,
            EdmTokenBean.EdmTokenResultBean result, File file, int partNum, File part, int size,
            UploadCallback callback, UpLoadPartParam param) {
        // Queue parameters for one Edm part. The token, the docId and the part number travel with
        // the chunk, and the DOCUMENT type selects the matching helper instance.
        FileUploadLimitCountHelper
                .UploadParams uploadParams = new FileUploadLimitCountHelper.UploadParams().setUploadType(
                        PartUploadConfig.UPLOAD_TYPE.DOCUMENT)
                .setDocId(docId)
                .setEdmToken(result)
                .setMimeType(mediaType)
                .setPartNumber(partNum)
                .setFile(part)
                .setTotalParts(size)
                .setCallback(callback)
                .setCombineCallback(map -> scheduleFinish(requestKey, docId, callback, result, file, map));
        // Once the helper reports all parts, its map goes to scheduleFinish, which is passed
        // through runIfPresent for requestKey.
        FileUploadLimitCountHelper.getInstance(param.maxUploadCount, PartUploadConfig.UPLOAD_TYPE.DOCUMENT)
                .enqueue(uploadParams);
    }

    public static void scheduleFinish(String requestKey, String docId, UploadCallback callback,
            EdmTokenBean.EdmTokenResultBean result, File file, Map map) {
        FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                () -> finishUpload(docId, map, callback, requestKey, result, file));
    }

    /**
     * An empty docId means no document was opened, so the success result is built from the "docId"
     * and "docName" entries of the helper's map. Those values are cast to String and would throw
     * ClassCastException for any other type.
     */
    public static void finishUpload(String docId, Map map, UploadCallback callback, String requestKey,
            EdmTokenBean.EdmTokenResultBean result, File file) {
        if (TextUtils.isEmpty(docId)) {
            UpLoadBean upLoadBean = new UpLoadBean(0, AppUtils.getStringById(R.string.host_upload_success), "", "",
                    (String) map.get("docId"), "");
            upLoadBean.docName = (String) map.get("docName");
            callback.onUploadResult(upLoadBean);
        } else {
            // A non-empty docId means the parts belong to a chunked document that still has to be
            // merged on the server.
            mergeParts(requestKey, result, docId, file, callback);
        }
    }

    public static void mergeParts(String requestKey, EdmTokenBean.EdmTokenResultBean result, String docId, File file,
            UploadCallback callback) {
        // Each Edm request sends the headers built from the token result.
        Map<String, String> commonHeader = result.createHeaders();

        // The merge form names the document, the action "merge", and the original file name.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("docId", docId)
                .addFormDataPart("type", "merge")
                .addFormDataPart("fileName", file.getName())
                .build();

        Call<EdmMergePartBean> call = RetrofitHelper.getDefault()
                .createService(IDownloadUploadService.class)
                .mergeChunkDocument(commonHeader, requestBody);
        FileUploadRequestManager.getInstance().setUploadCall(requestKey, call);

        call.enqueue(new Callback<EdmMergePartBean>() {
            @Override
            public void onFailure(Call<EdmMergePartBean> call, Throwable throwable) {
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }

            @Override
            public void onResponse(Call<EdmMergePartBean> call, Response<EdmMergePartBean> response) {
                // Success needs resultCode 20000 and a data object. The result then carries
                // data.docId as id and data.docName, with empty url and uuid.
                if (response.isSuccessful() && response.body() != null && response.body()
                        .resultCode == 20000 && response.body().data != null) {
                    EdmMergePartBean.EdmMergePartDataBean data = response.body().data;
                    UpLoadBean upLoadBean =
                            new UpLoadBean(0, AppUtils.getStringById(R.string.host_upload_success), "", "", data.docId,
                                    "");
                    upLoadBean.docName = data.docName;
                    callback.onUploadResult(upLoadBean);
                } else {
                    callback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                }
            }
        });
    }

    public static void uploadFileInBackground(Context context, String requestKey, String region, String accountId,
            String resourceId, final String mediaType, UploadCallback callback, final File file, long totalLength,
            UpLoadPartParam param) {
        // Runs the Edm flow on ThreadExecutor, so hashing and splitting large files stay off the
        // caller's thread.
        ThreadExecutor.getInstance().execute(() -> uploadFileInChunks(callback, totalLength, file, context, param,
                requestKey, region, accountId, resourceId, mediaType));
    }

    public static void uploadFileInChunks(UploadCallback callback, long totalLength, final File file, Context context,
            UpLoadPartParam param, String requestKey, String region, String accountId, String resourceId,
            final String mediaType) {
        try {
            callback.totalBytes = totalLength;
            callback.onProgress(0, totalLength);

            String fileName = file.getName();
            String localPath = file.getPath();

            // Clears the upload directory, as in the media flow, so old chunk files cannot be
            // picked up.
            File dir = new File(PublishUploadFileUtils.getUploadDirectory(context));
            if (dir.exists() && dir.isDirectory() && dir.list().length > 0) {
                for (File child : dir.listFiles()) {
                    child.delete();
                }
            }

            // isSingle is true only above 52,428,800 bytes (50 MB). A 30 MB file is uploaded as
            // one part mapped from 1 to its own path, while a 100 MB file is split into 19 MB
            // chunks by default. A file of exactly 50 MB is not split.
            boolean isSingle = file.length() > 50 * 1024 * 1024;
            Map<Integer, String> pathMap;
            if (!isSingle) {
                // upload directly
                pathMap = new HashMap<>();
                pathMap.put(1, localPath);
            } else {
                pathMap = PublishUploadFileUtils.splitFileToChunks(context,
                        System.currentTimeMillis() + "_" + fileName, localPath,
                        param.chunkSizeMb * 1024 * 1024);
            }
            // The token request and the later steps go through runIfPresent for requestKey.
            FileUploadRequestManager.getInstance().runIfPresent(requestKey,
                    () -> startEdmUpload(requestKey, callback, param, region, accountId, resourceId, mediaType,
                            isSingle, file, pathMap));
        } catch (Exception e) {
            // A failure while splitting files is reported once, before any network call.
            callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
        }
    }

    public static void initChunkUpload(String requestKey, String mediaType, EdmTokenBean.EdmTokenResultBean result,
            File file, Map<Integer, String> map, UploadCallback callback, UpLoadPartParam param) {
        // The token headers go with the init request as well.
        Map<String, String> commonHeader = result.createHeaders();

        // The checkCode is the SHA-256 of the whole file, or "" when hashing returns null.
        // Computing it reads the entire file before the init request is sent.
        String hash = FileUtils.getFileSha256(file.getAbsolutePath());
        if (hash == null) {
            hash = "";
        }

        // The init form declares the number of chunks and the full file size, so the server
        // expects exactly map.size() parts.
        MultipartBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("fileName", file.getName())
                .addFormDataPart("checkCode", hash)
                .addFormDataPart("chunks", String.valueOf(map.size()))
                .addFormDataPart("fileSize", String.valueOf(file.length()))
                .addFormDataPart("type", "init")
                .build();

        Call<EdmInitPartBean> call =
                RetrofitHelper.getDefault().createService(IDownloadUploadService.class).initChunkUpload(commonHeader,
                        requestBody);
        FileUploadRequestManager.getInstance().setPartCall(requestKey, call);
        call.enqueue(new Callback<EdmInitPartBean>() {
            @Override
            public void onResponse(Call<EdmInitPartBean> call, Response<EdmInitPartBean> response) {
                // Parts are queued only after a resultCode of 20000 and a non-empty docId. Each
                // part carries that docId, so the finish step merges the document instead of
                // reporting the parts directly.
                if (response.isSuccessful() && response.body() != null && response.body()
                        .resultCode == 20000 && response.body().data != null && !TextUtils.isEmpty(
                        response.body().data.docId)) {
                    String docId = response.body().data.docId;
                    for (Map.Entry<Integer, String> partEntry : map.entrySet()) {
                        enqueueDocumentPart(requestKey, mediaType, docId, result, file, partEntry.getKey(),
                                new File(partEntry.getValue()), map.size(), callback, param);
                    }
                } else {
                    callback.onUploadResult(
                            new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                }
            }

            @Override
            public void onFailure(Call<EdmInitPartBean> call, Throwable throwable) {
                // A failed init request ends the upload before any chunk is queued.
                callback.onUploadResult(new UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }
        });
    }
}
