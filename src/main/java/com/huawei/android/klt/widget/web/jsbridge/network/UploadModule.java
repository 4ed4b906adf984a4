/*
 * Serves the web page's JS bridge calls for file transfer and course video downloads. invoke sends
 * each name from getApiNames to a handler, which answers through callbackSuccess; chunked uploads
 * answer instead through sendEvent progress events. Media and document uploads build a
 * PartUploadConfig, register one UploadCallback per uploadTaskId in FileUploadRequestManager and
 * hand the work to App.getApi(), and the stop calls cancel by that same id. The chunked path
 * splits a file into 19 MiB pieces in an upload cache directory, opens a multipart upload, then
 * sends every piece at once, deleting each piece once it is accepted so uploadFileAgain can resend
 * whatever is left. The fields webviewCode, testFail, onProgressName and progressPercent are
 * shared across that chunked flow and are replaced by each new call, while picker results, storage
 * permission answers and destroy arrive through the activity hooks and finish work that invoke
 * started.
 */
package com.huawei.android.klt.widget.web.jsbridge.network;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.appcompat.app.AppCompatActivity;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.download.DownloadCallback;
import com.huawei.android.klt.core.app.download.DownloadResult;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.http.transfer.ProgressCallback;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ImageUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KnowledgeLoadingDialog;
import com.huawei.android.klt.widget.filehelper.FileUploadRequestManager;
import com.huawei.android.klt.widget.filehelper.KnowledgeUploadHelper;
import com.huawei.android.klt.widget.filehelper.UploadHelper;
import com.huawei.android.klt.widget.imagepicker.ImagePicker;
import com.huawei.android.klt.widget.imagepicker.model.ImagePickerMode;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.mydownload.KltDownloadStateListener;
import com.huawei.android.klt.widget.mydownload.KltVideoPresenter;
import com.huawei.android.klt.widget.mydownload.manager.KltCourseProgressManager;
import com.huawei.android.klt.widget.mydownload.model.KltCourseDownloaderInfo;
import com.huawei.android.klt.widget.mydownload.utils.other.KltCommonRouter;
import com.huawei.android.klt.widget.premissions.AppSettingsDialog;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.huawei.android.klt.widget.web.jsbridge.BaseJsApi;
import com.huawei.android.klt.widget.web.jsbridge.IApiContext;
import com.huawei.android.klt.widget.web.jsbridge.KltJsCallbackBean;
import com.huawei.android.klt.widget.web.jsbridge.network.upload.Urls;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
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
 * App module upload
 */
public class UploadModule extends BaseJsApi {
    /**
     * Subfolder on external storage for the upload cache; UPLOAD_FILE_DIR nests UploadFile inside
     * it, giving NvStreamingSdk/UploadFile.
     */
    private static final String NV_STREAMING_DIR = "NvStreamingSdk" + File.separator;

    private static final String UPLOAD_FILE_DIR = NV_STREAMING_DIR + "UploadFile";

    /**
     * Request waiting for the media picker result; set by openMediaPicker, then read and cleared
     * in onActivityResult once the upload outcome is reported.
     */
    private KltJsCallbackBean pickerCallback;

    /**
     * Request parked while storage permission is asked for; onPermissionsGranted resumes its
     * download and onPermissionsDenied answers it with a failure.
     */
    private KltJsCallbackBean pendingCallback = null;

    /**
     * Settings dialog shown after a permanent denial; while it is on screen, showPermissionPopup
     * does not ask again.
     */
    private AppSettingsDialog settingsDialog = null;

    /**
     * Progress dialog for picker uploads; each showLoadingDialog call replaces it, so
     * dismissLoadingDialog closes only the most recent one.
     */
    private KnowledgeLoadingDialog loadingDialog;

    /**
     * Shared by downloadVideo and videoDownloadStatus; its download service is unbound in
     * onDestroy.
     */
    private KltVideoPresenter videoPresenter = new KltVideoPresenter();

    /**
     * webviewCode and testFail are copied from the request only in invoke's fallback branch
     * (uploadFile, downloadFile, uploadFileAgain); the chunk callbacks read them later, so a newer
     * call changes what in-flight chunks send.
     */
    private String webviewCode;

    private int testFail;

    /**
     * Event name taken from the onProgress parameter of uploadFile; every chunk progress event is
     * posted under it.
     */
    private String onProgressName;

    /**
     * Running percentage reported with chunk events: each accepted part adds 100 / part count
     * using integer division, and a network failure resets it to 0.
     */
    private int progressPercent;

    public UploadModule(IApiContext apiContext) {
        super(apiContext);
    }

    /**
     * Names accepted by invoke; each must match a branch there, or the call falls through to the
     * default branch, which only logs.
     */
    @Override
    public String[] getApiNames() {
        return new String[]{"uploadFileToObs", "stopUploadFileToObs", "uploadFileToEdm", "stopUploadFileToEdm",
            "uploadFile", "uploadFileAgain", "downloadFile", "uploadFileFecth", "downloadVideo", "gotoDownloadPage",
            "videoDownloadStatus", "courseProgressReporting"};
    }

    /**
     * The first branches ignore webviewCode and testFail; only the switch branches store them
     * first, because the chunk upload callbacks read those fields after this method returns.
     */
    @Override
    public void invoke(String name, KltJsCallbackBean bean) {
        if ("courseProgressReporting".equals(name)) {
            reportCourseProgress(bean);
        } else if ("gotoDownloadPage".equals(name)) {
            openDownloadPage(bean);
        } else if ("videoDownloadStatus".equals(name)) {
            queryVideoDownloadStatus(bean);
        } else if ("downloadVideo".equals(name)) {
            downloadCourseVideo(bean);
        } else if ("uploadFileToObs".equals(name)) {
            uploadMediaToObs(bean);
        } else if ("stopUploadFileToObs".equals(name)) {
            stopUploadTask(bean, PartUploadConfig.UPLOAD_TYPE.MEDIA);
        } else if ("uploadFileToEdm".equals(name)) {
            uploadDocumentToEdm(bean);
        } else if ("stopUploadFileToEdm".equals(name)) {
            stopUploadTask(bean, PartUploadConfig.UPLOAD_TYPE.DOCUMENT);
        } else if ("uploadFileFecth".equals(name)) {
            fetchAndUploadFile(bean);
        } else {
            webviewCode = bean.webviewCode;
            testFail = bean.paramJson.optInt("testFail");
            switch (name) {
                case "uploadFile":
                    handleUploadFile(bean);
                    break;
                case "downloadFile":
                    // Without storage permission the request is parked in pendingCallback and the
                    // popup runs on the UI thread; the download then continues from
                    // onPermissionsGranted.
                    if (!EasyPermissions.hasStoragePermissions(this.apiContext.getContext())) {
                        pendingCallback = bean;
                        this.apiContext.getContext().runOnUiThread(this::showPermissionPopup);
                        break;
                    }

                    downloadFileToLocal(bean);
                    break;
                case "uploadFileAgain":
                    retryCachedUploads(bean);

                    break;
                default:
                    LogTool.info(this.tag, name + " not here!");
                    break;
            }
        }
    }

    /**
     * 停止上传任务
     */
    private void stopUploadTask(KltJsCallbackBean bean, PartUploadConfig.UPLOAD_TYPE uploadType) {
        // A null bean returns with no callback at all, since there is nothing to answer; a bean
        // without params is answered with failure.
        if (null == bean) {
            return;
        }

        if (null == bean.paramJson) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        String uploadTaskId = bean.paramJson.optString("uploadTaskId");

        // The page gets success as soon as cancel is requested, whatever the manager holds for
        // this id.
        FileUploadRequestManager.getInstance().cancel(uploadTaskId, uploadType);

        callbackSuccess(bean, "0", "success", "{}");
    }

    /**
     * 上传文档类文件到edm上
     */
    private void uploadDocumentToEdm(KltJsCallbackBean bean) {
        if (null == bean) {
            return;
        }

        if (null == bean.paramJson) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        // Read with optString, so missing keys become empty strings rather than null.
        String filePath = bean.paramJson.optString("filePath");
        String uploadTaskId = bean.paramJson.optString("uploadTaskId");
        String getEdmTokenApi = bean.paramJson.optString("getEdmTokenAPI");

        JSONObject combineParams = bean.paramJson.optJSONObject("params");
        // homeworkId sits inside the nested params object and is empty when that object is absent.
        String homeworkId = (null == combineParams) ? "" : combineParams.optString("homeworkId");

        PartUploadConfig uploadConfig = new PartUploadConfig();
        uploadConfig.filepath = filePath;

        // The extension is the text after the last dot, so /docs/report.v2.docx gives docx.
        // MimeTypeMap returns null for an extension it does not know, and a path with no dot
        // yields the whole path as the suffix.
        String[] filePathArr = filePath.split("\\.");
        String suffix = filePathArr[filePathArr.length - 1];
        uploadConfig.mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        uploadConfig.getEdmTokenAPI = getEdmTokenApi;
        uploadConfig.homeworkId = homeworkId;
        uploadConfig.uploadTaskId = uploadTaskId;
        // uploadType DOCUMENT makes the shared callback delete the local file on every outcome and
        // report docId and fileName on success.
        uploadConfig.uploadType = PartUploadConfig.UPLOAD_TYPE.DOCUMENT;

        // Progress reporting is forced on for documents. The callback is registered under the task
        // id before the upload starts, so stopUploadTask and the callback's own isAbsent checks
        // look at the same entry.
        UploadCallback uploadCallback = createUploadCallback(bean, uploadConfig, uploadTaskId, true);
        FileUploadRequestManager.getInstance().setCallback(uploadTaskId, uploadCallback);
        App.getApi().uploadPart(apiContext.getContext(), uploadConfig, uploadCallback);
    }

    /**
     * Uploads a picture, video or other media file. The MIME type defaults to one guessed from the
     * path, module defaults to college, and isTranscode is put into combineParam, as false, only
     * when the page turns it off.
     */
    private void uploadMediaToObs(KltJsCallbackBean bean) {
        if (null == bean) {
            return;
        }

        if (null == bean.paramJson) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        boolean isTranscode = bean.paramJson.optBoolean("isTranscode", true);
        String filePath = bean.paramJson.optString("filePath");
        // The fallback MIME type is computed from the path even when the page supplies its own
        // value.
        String mimeType = bean.paramJson.optString("mimeType", FileUtils.getMimeType(filePath));
        boolean needOnProgress = bean.paramJson.optBoolean("needOnProgress", false);

        String moduleValue = bean.paramJson.optString("module");
        String module = TextUtils.isEmpty(moduleValue) ? "college" : moduleValue;
        // 图片缩放边长，像素
        int maxSideLength = bean.paramJson.optInt("maxSideLength", 0);
        // 图片压缩大小，默认20*1024*1024
        int maxMassSize = bean.paramJson.optInt("maxMassSize", 0);
        String uploadTaskId = bean.paramJson.optString("uploadTaskId");

        PartUploadConfig config = new PartUploadConfig();
        config.filepath = filePath;
        config.mimeType = mimeType;
        config.module = module;
        config.uploadTaskId = uploadTaskId;
        if (!isTranscode) {
            config.combineParam.put("isTranscode", false);
        }

        // Registered under uploadTaskId before any work starts, so the id is known to the manager
        // while an image is still being compressed.
        UploadCallback callback = createUploadCallback(bean, config, uploadTaskId, needOnProgress);
        FileUploadRequestManager.getInstance().setCallback(uploadTaskId, callback);
        // Images take the compress-then-upload path through uploadFileWithType, which is not given
        // config, so module and isTranscode are not passed for them; other types go to uploadPart
        // with the full config.
        if (mimeType.startsWith("image/")) {
            // 图片压缩后上传
            compressAndUploadImage(uploadTaskId, filePath, mimeType, maxSideLength, maxMassSize, callback);
        } else {
            App.getApi().uploadPart(this.apiContext.getContext(), config, callback);
        }
    }

    /**
     * Decodes and re-saves the image to a new temp file, then uploads that copy. An
     * OutOfMemoryError while decoding or compressing becomes callback.onError(-1, "failed").
     */
    private void compressAndUploadImage(String uploadTaskId, String filePath, String mimeType, int maxSideLength,
                                        int maxMassSize, UploadCallback callback) {
        try {
            Bitmap bitmap;
            // With maxSideLength 1080, decodeBitmap gets 1080 as both the width and height bound;
            // zero or a negative value decodes the full image.
            if (maxSideLength > 0) {
                bitmap = BitmapUtils.decodeBitmap(filePath,
                    maxSideLength, maxSideLength);
            } else {
                bitmap = BitmapFactory.decodeFile(filePath);
            }
            // The millisecond timestamp gives each call its own file name in the temp image dir.
            String compressFilePath = ImageUtils.getTempImageDir() + "upload_image_" + System.currentTimeMillis()
                + ".png";
            // A size limit of zero or less falls back to 20 * 1024 * 1024 = 20,971,520 bytes.
            if (maxMassSize <= 0) {
                maxMassSize = 20 * 1024 * 1024;
            }
            BitmapUtils.compressToFile(compressFilePath, bitmap, maxMassSize);
            // The upload goes through runIfPresent with the same task id rather than starting
            // directly, leaving the manager to decide, once compression ends, whether to run it.
            FileUploadRequestManager.getInstance().runIfPresent(uploadTaskId,
                () -> uploadWithAppService(uploadTaskId, compressFilePath, mimeType, callback));
        } catch (OutOfMemoryError e) {
            LogTool.logError("图片质量压缩后上传 错误：" + e.getMessage());
            callback.onError(-1, "failed");
        }
    }

    /**
     * An empty fileType means the page supplies a file path for the chunked multipart flow; any
     * other value opens the picker.
     */
    private void handleUploadFile(KltJsCallbackBean bean) {
        String fileType = bean.paramJson.optString("fileType", "");
        if (TextUtils.isEmpty(fileType)) {
            startChunkedUpload(bean);
        } else {
            openMediaPicker(bean, fileType);
        }
    }

    private void openMediaPicker(KltJsCallbackBean bean, String fileType) {
        // Only one picker request is kept, so a second call before the result arrives replaces the
        // first bean. fileType video selects video mode, every other value selects image mode, and
        // at most one item can be picked.
        this.pickerCallback = bean;
        ImagePicker.builder().setMaxCount(1).setMaxSize(5L)
            .setMode(("video".equals(fileType)) ? ImagePickerMode.VIDEO : ImagePickerMode.IMAGE)
            .startPicker(apiContext.getContext());
    }

    /**
     * 初始化分片上传，成功后逐个上传分片
     */
    public void initMultipartUpload(String webUrl, Map formMap, Map headerMap, String imagePickerMode,
                                    List fileList) {
        // Opens the multipart upload with a GET carrying formMap as query and headerMap as
        // headers. Only an HTTP success whose JSON code is 200 starts the part uploads, with data
        // taken as the upload id; any other code or an unsuccessful HTTP status sends no event.
        INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
        Call<String> call = service.getWithQuery(webUrl, formMap, headerMap);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String str = response.body();
                    JSONObject responseBody;
                    try {
                        responseBody = new JSONObject(str);
                        int code = responseBody.optInt("code");
                        String uploadId = responseBody.optString("data");
                        if (code == 200) {
                            // An empty list means splitting produced nothing, so a failed event is
                            // posted with the upload id and zero progress.
                            if (fileList.isEmpty()) {
                                postProgressEvent(onProgressName, webviewCode, "failed", uploadId, null, null, 0);
                                return;
                            }
                            // Each part is worth 100 / size with integer division. Three parts
                            // give 33, so a full run reports 33, 66 and 99; with more than 100
                            // parts the step is 0.
                            progressPercent = 100 / fileList.size();
                            for (int i = 0; i < fileList.size(); i++) {
                                File chunkFile = new File((String) fileList.get(i));
                                String name = (String) fileList.get(i);
                                // The part number is the text after .mp4_, so /cache/clip.mp4_3
                                // gives 3. Names without that marker are skipped, so parts are
                                // sent only when the chunks were named from a fileName ending in
                                // .mp4.
                                String[] names = name.split("\\.mp4_");
                                if (names.length > 1) {
                                    // Each part is enqueued right away, so parts upload in
                                    // parallel and their events arrive in response order, not part
                                    // order.
                                    uploadFilePart(imagePickerMode, uploadId, Integer.parseInt(names[1]), chunkFile,
                                        fileList);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        postProgressEvent(onProgressName, webviewCode, e.toString(), null, null, "", progressPercent);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                postProgressEvent(onProgressName, webviewCode, t.toString(), null, null, "", progressPercent);
            }
        });
    }

    /**
     * Sends one chunk as the multipart form field file, typed by imagePickerMode, with testFail
     * passed on to the service call.
     */
    public void uploadFilePart(String imagePickerMode, String uploadId, int partNumber, File chunk,
                               List fileList) {
        RequestBody requestFile = RequestBody.create(MediaType.parse(imagePickerMode), chunk);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", chunk.getName(), requestFile);
        INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
        Call<String> call = service.uploadPart(uploadId, partNumber + "", testFail, body);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String responesBody = response.body();
                    try {
                        JSONObject object = new JSONObject(responesBody);
                        if (object.optInt("code") == 200) {
                            // partNumber is read with getInt, so a data object without it lands in
                            // the JSONException branch.
                            int partNumber = object.getJSONObject("data").getInt("partNumber");
                            String staticUrl = object.getJSONObject("data").optString("staticUrl");
                            String id = object.getJSONObject("data").optString("id");
                            String path = chunk.getPath();
                            File temp = new File(path);
                            temp.length();
                            // The chunk file is deleted only after the server accepts it. Parts
                            // that fail stay in the cache directory, which is what uploadFileAgain
                            // resends.
                            if (temp.isFile()) {
                                temp.delete();
                            }
                            // The event carries the percentage before this part is counted, and
                            // the field is raised afterwards: with three parts the first accepted
                            // part reports 33 and the next 66.
                            postProgressEvent(onProgressName, webviewCode, "success", uploadId, staticUrl, id,
                                progressPercent);
                            progressPercent = progressPercent + 100 / fileList.size();
                        } else {
                            String message = object.optString("message");
                            postProgressEvent(onProgressName, webviewCode, message, uploadId, null, null,
                                progressPercent);
                        }
                    } catch (JSONException e) {
                        postProgressEvent(onProgressName, webviewCode, e.toString(), uploadId, null, null,
                            progressPercent);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure sets the running percentage back to 0 for the next event. HTTP
                // error statuses send nothing, because onResponse handles only successful
                // responses.
                progressPercent = 0;
                postProgressEvent(onProgressName, webviewCode, t.toString(), uploadId, null, null, progressPercent);
            }
        });
    }

    /**
     * Wraps chunk status in a progress event. message carries the outcome text, the code is 0 even
     * for failures, and org.json drops any key put with a null value, so failed events omit
     * staticUrl and id.
     */
    private void postProgressEvent(String eventName, String webviewCode, String message, String uploadId,
                                   String staticUrl, String id, int progress) {
        JSONObject object = new JSONObject();
        try {
            object.put("progress", progress);
            object.put("uploadId", uploadId);
            object.put("staticUrl", staticUrl);
            object.put("id", id);
            sendEvent(eventName, "", webviewCode, "0", message, object.toString());
        } catch (Exception e) {
            LogTool.logError("postProgressEvent=" + e.getMessage());
        }
    }

    /////////////////////////////////////////////////////////////////////////
    // Callback
    /////////////////////////////////////////////////////////////////////////

    protected UploadCallback createUploadCallback(KltJsCallbackBean bean, PartUploadConfig uploadConfig,
                                                  String uploadTaskId, boolean needOnProgress) {
        // One callback per task. onSuccess and onError act only while the manager still holds
        // uploadTaskId and remove it first, so a stopped or finished task is not answered twice;
        // onCancel skips that check.
        UploadCallback uploadCallback = new UploadCallback() {
            @Override
            public void onSuccess(UploadResult uploadResult) {
                // Document uploads delete the local file before the presence check, so it is
                // removed even when the result is then ignored.
                if (uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
                    FileUtils.deleteFile(uploadConfig.filepath);
                }
                if (FileUploadRequestManager.getInstance().isAbsent(uploadTaskId)) {
                    return;
                }
                FileUploadRequestManager.getInstance().remove(uploadTaskId);
                // A destroyed activity gets no answer, although the task has already been removed.
                if (SystemUtil.isActivityDestroyed(apiContext.getContext())) {
                    return;
                }
                // Documents succeed on a non-empty docId; media succeed on a non-empty staticUrl
                // from a non-null result.
                boolean success = uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT
                    ? !TextUtils.isEmpty(uploadResult.getDocId())
                    : uploadResult != null && !TextUtils.isEmpty(uploadResult.getStaticUrl());

                if (success) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        if (uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
                            jsonObject.put("docId", uploadResult.getDocId());
                            jsonObject.put("fileName", uploadResult.getFileName());
                        } else if (uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.MEDIA) {
                            String staticUrl = uploadResult.getStaticUrl();
                            // Media success echoes the request's filePath and, when given, module,
                            // alongside the server's fileUrl, uuid, id and signature.
                            jsonObject.put("filePath", bean.paramJson.optString("filePath"));
                            String module = bean.paramJson.optString("module");
                            if (!TextUtils.isEmpty(module)) {
                                jsonObject.put("module", module);
                            }
                            jsonObject.put("fileUrl", staticUrl);
                            jsonObject.put("uuid", uploadResult.getUuid());
                            jsonObject.put("id", uploadResult.getId());
                            jsonObject.put("signature", uploadResult.getSignature());
                        }
                    } catch (Exception e) {
                        LogTool.printException(tag, e);
                    }
                    // If building the JSON throws, the fields set so far are still sent as a
                    // success.
                    callbackSuccess(bean, "0", "success", jsonObject.toString());
                } else {
                    LogTool.error(tag, "uploadFileToObs onSuccess faile");
                    callbackSuccess(bean, "-1", "failed", "{}");
                }
            }

            @Override
            public void onProgress(long current, long total) {
                // Progress goes to the same bean as the final answer, with code 1 from
                // reportUploadProgress.
                if (needOnProgress) {
                    reportUploadProgress(bean, current, total);
                }
            }

            @Override
            public void onError(int errId, String errMsg) {
                if (uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
                    FileUtils.deleteFile(uploadConfig.filepath);
                }
                if (FileUploadRequestManager.getInstance().isAbsent(uploadTaskId)) {
                    return;
                }
                FileUploadRequestManager.getInstance().remove(uploadTaskId);
                // errMsg from the uploader becomes the message of the failure callback.
                callbackSuccess(bean, "-1", errMsg, "{}");
                LogTool.error(tag, "uploadFileToObs onError faile");
            }

            @Override
            public void onCancel() {
                if (uploadConfig.uploadType == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
                    FileUtils.deleteFile(uploadConfig.filepath);
                }
                // Cancellation answers with code -1 and an empty message.
                callbackSuccess(bean, "-1", "", "{}");
            }
        };
        return uploadCallback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 65110 is the request code matched for picker results; a missing callback, missing intent
        // or empty selection ends here without any answer.
        if (requestCode == 65110 && pickerCallback != null && data != null) {
            ArrayList<MediaItem> selectitems = data.getParcelableArrayListExtra("selectedResult");
            if (selectitems != null && !selectitems.isEmpty()) {
                showLoadingDialog(this.apiContext.getContext());
                boolean needOnProgress = pickerCallback.paramJson.optBoolean("needOnProgress", false);
                // Only the first selected item is uploaded, under the knowledge module, to the
                // bucket chosen from its MIME type.
                KnowledgeUploadHelper.uploadLocalFile(this.apiContext.getContext(),
                    UploadHelper.getBucketName(selectitems.get(0).getMimeType()),
                    "knowledge",
                    selectitems.get(0).path,
                    selectitems.get(0).getMimeType(), new KnowledgeUploadHelper.UploadCallback() {
                        @Override
                        public void onProgress(long transferredBytes, long totalBytes) {
                            if (needOnProgress && pickerCallback != null) {
                                reportUploadProgress(pickerCallback, transferredBytes, totalBytes);
                            }
                        }

                        @Override
                        public void onUploadResult(KnowledgeUploadHelper.UpLoadBean upLoadBean) {
                            if (upLoadBean.isSuccess()) {
                                // URLs ending in .jpg or png are answered as the raw URL string;
                                // anything else is answered as JSON with originUrl and uuid.
                                if (upLoadBean.url.endsWith(".jpg") || upLoadBean.url.endsWith("png")) {
                                    callbackSuccess(pickerCallback, "0", "success", upLoadBean.url);
                                } else {
                                    try {
                                        JSONObject object = new JSONObject();
                                        object.put("originUrl", upLoadBean.url);
                                        object.put("uuid", upLoadBean.uuid);
                                        callbackSuccess(pickerCallback, "0", "success", object.toString());
                                    } catch (JSONException e) {
                                        LogTool.logError(e.getMessage());
                                    }
                                }
                            } else {
                                KltToast.makeText(apiContext.getContext(), upLoadBean.message).show();
                                callbackSuccess(pickerCallback, "-1", "failed", "{}");
                            }
                            // Clearing pickerCallback stops later progress reports for this
                            // request, and the loading dialog opened before the upload is closed
                            // here.
                            pickerCallback = null;
                            dismissLoadingDialog();
                        }
                    });
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 1216 is the request code this module matches for the storage request; the parked request
        // continues as a download.
        if (1216 == requestCode && pendingCallback != null) {
            downloadFileToLocal(pendingCallback);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List perms) {
        super.onPermissionsDenied(requestCode, perms);
        if (1216 == requestCode && pendingCallback != null) {
            callbackSuccess(pendingCallback, "-1", "permission denied", "{}");
        }
        // The failure answer above is sent first; the settings dialog below needs a live activity.
        if (null == apiContext || SystemUtil.isActivityDestroyed(apiContext.getContext())) {
            return;
        }
        // Only a permanent denial opens the app settings dialog, with rationale text built from
        // the storage permission name and a cancel button that just dismisses the dialog.
        if (requestCode == 1216 && EasyPermissions.anyPermissionPermanentlyDenied(apiContext.getContext(), perms)) {
            String text =
                String.format(Locale.getDefault(), apiContext.getContext().getString(R.string.host_permission_rationale),
                    apiContext.getContext().getString(R.string.host_permission_storage));
            settingsDialog =
                EasyPermissions.showAppSettingsDialog(apiContext.getContext(), text, "",
                    apiContext.getContext().getString(R.string.host_permission_cancel),
                    UploadModule::dismissDialog, apiContext.getContext()
                        .getString(R.string.host_permission_go_setting2),
                    1216);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void showPermissionPopup() {
        // Skips asking again while the settings dialog from a permanent denial is on screen.
        if (settingsDialog != null && settingsDialog.isShowing()) {
            return;
        }
        KltPermissionsPopHelper.requestReadWritePermission(apiContext.getContext(),
            apiContext.getContext(), null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download service is unbound only when a context exists; the temp image cleanup runs
        // in either case.
        if (this.apiContext != null) {
            videoPresenter.unbindDownloadService(this.apiContext.getContext());
        }
        ImageUtils.clearTempImages();
    }

    @Override
    public boolean isActivityResultListener() {
        return true;
    }

    @Override
    public boolean isPermissionListener() {
        return true;
    }

    private void showLoadingDialog(Context context) {
        if (context != null) {
            // The cancel listener does nothing; the dialog is dismissed in onUploadResult.
            loadingDialog = new KnowledgeLoadingDialog(context, false, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                }
            });
            loadingDialog.setLoadingText(context.getString(R.string.host_community_uploading));
            loadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 下载课程视频
     */
    private void downloadCourseVideo(KltJsCallbackBean bean) {
        // Fails fast on missing params, on a host that is not an AppCompatActivity (startDownload
        // takes one) or on a repeated tap caught by FastClickUtils; a null bean is passed to
        // callbackSuccess as it is.
        if (bean == null || bean.paramJson == null || !(apiContext.getContext() instanceof AppCompatActivity)
            || FastClickUtils.isFastClick()) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        // 课程资源ID
        String courseResourceId = bean.paramJson.optString("courseResourceId", "");
        // 应用ID
        String applicationId = bean.paramJson.optString("applicationId", "");
        // 应用类型
        int applicationType = bean.paramJson.optInt("applicationType", 0);
        // 课程封面图
        String courseCover = bean.paramJson.optString("courseCover", "");
        // 课程标题名称
        String courseName = bean.paramJson.optString("courseName", "");
        // 课程类型 ID
        String courseTypeId = bean.paramJson.optString("courseTypeId", "");
        String resourceApplyId = bean.paramJson.optString("resourceApplyId", "");
        // 课程对应的详情地址
        String detailsUrl = bean.paramJson.optString("detailsUrl", "");
        // 课程视频地址
        String videoUrl = bean.paramJson.optString("videoUrl", "");
        // 视频名称
        String videoName = bean.paramJson.optString("videoName", "");
        // 视频时长
        int videoDuration = bean.paramJson.optInt("videoDuration", 0);
        // 视频封面图
        String videoCover = bean.paramJson.optString("videoCover", "");
        String blockId = bean.paramJson.optString("blockId", "");

        // courseResourceId, applicationId, videoUrl, resourceApplyId and blockId are required; the
        // other fields may stay empty or zero.
        if (TextUtils.isEmpty(courseResourceId) || TextUtils.isEmpty(applicationId) || TextUtils.isEmpty(
            videoUrl) || TextUtils.isEmpty(resourceApplyId) || TextUtils.isEmpty(blockId)) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        KltCourseDownloaderInfo downloaderInfo = new KltCourseDownloaderInfo();
        // Each value goes into the field that the download helper and presenter read it from.
        downloaderInfo.setCourseName(courseResourceId)
            .setCoverUrl(applicationId)
            .setStatus(applicationType)
            .setFilePath(courseCover)
            .setSavePath(courseName)
            .setFileName(courseTypeId)
            .setTotalSize(resourceApplyId)
            .setChecksum(detailsUrl)
            .setResourceId(videoUrl)
            .setParentId(videoName)
            .setProgress(videoDuration)
            .setUserId(videoCover)
            .setUrl(blockId);
        // Listener outcomes map to downloadState 0 for not downloaded, 1 for queued and 2 for
        // downloaded; a failure answers -1.
        videoPresenter.startDownload((AppCompatActivity) apiContext.getContext(), downloaderInfo,
            new KltDownloadStateListener() {

                @Override
                public void onQueued() {
                    callbackSuccess(bean, "0", "success", "{\"downloadState\":1}");
                }

                @Override
                public void onFailed() {
                    callbackSuccess(bean, "-1", "failed", "{}");
                }

                @Override
                public void onNotDownloaded() {
                    callbackSuccess(bean, "0", "success", "{\"downloadState\":0}");
                }

                @Override
                public void onDownloaded() {
                    callbackSuccess(bean, "0", "success", "{\"downloadState\":2}");
                }
            });
    }

    /**
     * 查询视频的下载情况
     */
    private void queryVideoDownloadStatus(KltJsCallbackBean bean) {
        // Looked up by blockId alone, with the same state mapping as downloadVideo but without the
        // fast-click or activity-type guard.
        if (bean == null || bean.paramJson == null) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        String blockId = bean.paramJson.optString("blockId", "");
        if (TextUtils.isEmpty(blockId)) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        videoPresenter.checkDownloadState(blockId, new KltDownloadStateListener() {

            @Override
            public void onQueued() {
                callbackSuccess(bean, "0", "success", "{\"downloadState\":1}");
            }

            @Override
            public void onFailed() {
                callbackSuccess(bean, "-1", "failed", "{}");
            }

            @Override
            public void onNotDownloaded() {
                callbackSuccess(bean, "0", "success", "{\"downloadState\":0}");
            }

            @Override
            public void onDownloaded() {
                callbackSuccess(bean, "0", "success", "{\"downloadState\":2}");
            }
        });
    }

    /**
     * 打开下载管理页面
     */
    private void openDownloadPage(KltJsCallbackBean bean) {
        // The page is answered only on failure; a successful open sends no callback.
        if (bean == null || bean.paramJson == null || FastClickUtils.isFastClick()) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        String courseResourceId = bean.paramJson.optString("courseResourceId", "");
        if (TextUtils.isEmpty(courseResourceId)) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        KltCommonRouter.openDownloadManager(apiContext.getContext(), courseResourceId);
    }

    /**
     * 压缩图片后上传
     */
    private void fetchAndUploadFile(KltJsCallbackBean bean) {
        // Re-encodes a local image and PUTs it to a server path. It expects a non-null bean, and a
        // request that is not IMAGE mode with a file path gets no callback.
        if (null == bean.paramJson) {
            callbackSuccess(bean, "-1", "failed", "{}");
            return;
        }

        String url = bean.paramJson.optString("url");
        String filePath = bean.paramJson.optString("filePath");
        String imagePickerMode = bean.paramJson.optString("imagePickerMode");
        if (!TextUtils.isEmpty(filePath) && "IMAGE".equals(imagePickerMode)) {
            String imagePath = ImageUtils.getTempImageDir() + "upload_image_" + System
                .currentTimeMillis() + ".png";
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                // The copy is written as JPEG at quality 90. If decoding runs out of memory or
                // saveBitmap returns an empty path, the original file is uploaded instead.
                imagePath = BitmapUtils.saveBitmap(bitmap, imagePath, 90,
                    Bitmap.CompressFormat.JPEG);
            } catch (OutOfMemoryError e) {
                LogTool.error(tag, "[method:" + "classUploadFile" + "] OutOfMemoryError: " + e.getMessage());
                imagePath = "";
            }
            if (!TextUtils.isEmpty(imagePath)) {
                filePath = imagePath;
            }

            final File targetFile = new File(filePath);
            // Progress callbacks from the request body are forwarded only when needOnProgress is
            // set.
            boolean needOnProgress = bean.paramJson.optBoolean("needOnProgress", false);
            // 先构建RequestBody
            RequestBody userBody = FileRequestBodyFactory.createWithProgress(
                MediaType.parse("image/*"),
                targetFile,
                new ProgressCallback() {
                    @Override
                    public void onProgress(long progress, long max) {
                        if (!needOnProgress) {
                            return;
                        }
                        reportUploadProgress(bean, progress, max);
                    }
                });

            // url is a path appended to the configured server base URL.
            String requestUrl = Environment.getServerUrl() + url;
            INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
            service.putBody(requestUrl, userBody).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callbackSuccess(bean, "-1", "failed", "{}");
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        if (response.isSuccessful()) {
                            JSONObject json = new JSONObject(response.body());
                            // A JSON code 200 returns the data object. When the request carried a
                            // parameters object, its uuid is first checked through checkUploadTask
                            // before the answer is sent.
                            if (json.optInt("code") == 200) {
                                JSONObject dataJson = json.getJSONObject("data");
                                String resultStr = dataJson.toString();
                                JSONObject parameters = bean.paramJson.optJSONObject("parameters");
                                if (null != parameters) {
                                    String uuid = parameters.optString("uuid");
                                    checkUploadTask(bean, uuid, resultStr);
                                } else {
                                    callbackSuccess(bean, "0", "success", resultStr);
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        LogTool.printException(tag, e);
                    }
                    // Any non-200 code, HTTP error or parsing exception ends in the same failure
                    // answer.
                    callbackSuccess(bean, "-1", "failed", "{}");
                }
            });
        }
    }

    private void checkUploadTask(KltJsCallbackBean bean, String uuid, final String resultStr){
        // Confirms an upload by a GET to the URL built for uuid. It answers with the earlier
        // upload data only when the body equals the fixed string below exactly; anything else,
        // HTTP errors included, is a failure.
        final String url = Urls.buildSetPublicUrl(uuid);
        INetworkService service = RetrofitHelper.getDefault().createService(INetworkService.class);
        service.getText(url).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callbackSuccess(bean, "-1", "failed", "{}");
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()) {
                    String responseBody = response.body();
                    if ("901100001".equals(responseBody)) {
                        callbackSuccess(bean, "0", "success", resultStr);
                    } else {
                        callbackSuccess(bean, "-1", "failed", "{}");
                    }
                } else {
                    callbackSuccess(bean, "-1", "failed", "{}");
                }
            }
        });
    }

    /**
     * 直接使用AppService上传文件
     */
    private void uploadWithAppService(String uploadTaskId, final String filePath, String mimeType,
                                            final UploadCallback callback) {
        // Uploads the compressed copy with the task's callback, so its outcome follows the same
        // presence rules as uploads through uploadPart.
        App.getApi().uploadFileWithType(this.apiContext.getContext(), uploadTaskId, filePath, mimeType, callback);
    }

    /**
     * 分片重试
     */
    private void retryCachedUploads(KltJsCallbackBean bean) {
        // Resends the chunk files left in the upload cache under the page's uploadId; since
        // accepted parts are deleted, these are the parts that failed or were never answered.
        String chunkDir;
        List<String> fileList = new ArrayList<>();

        String uploadId = bean.paramJson.optString("uploadId");
        String imagePickerMode = bean.paramJson.optString("imagePickerMode");
        chunkDir = getUploadCacheDir();
        File file = new File(chunkDir);
        // A missing cache directory means there is nothing to retry, and no event is sent.
        if (file.exists() && file.isDirectory()) {
            String uploadPath = file.getPath();
            File uploadFile = new File(uploadPath);
            File[] list = uploadFile.listFiles();
            for (int i = 0; i < list.length; i++) {
                fileList.add(list[i].getPath());
            }
            // fileList holds only the remaining files, so each accepted part adds 100 / remaining
            // count to progressPercent, continuing from its current value.
            for (String filePath : fileList) {
                File uploadTmpFile = new File(filePath);
                String[] names = filePath.split("\\.mp4_");
                if (names.length > 1) {
                    uploadFilePart(imagePickerMode, uploadId, Integer.parseInt(names[1]), uploadTmpFile, fileList);
                }
            }
        }
    }

    /**
     * Splits filePath into chunk files and opens a multipart upload at serverUrl; progress and
     * results arrive as events under the onProgress name.
     */
    private void startChunkedUpload(KltJsCallbackBean bean) {
        String imagePickerMode = bean.paramJson.optString("imagePickerMode");
        String serverUrl = bean.paramJson.optString("serverUrl");
        String formData = bean.paramJson.optString("formData");
        String filePath = bean.paramJson.optString("filePath");
        String name = bean.paramJson.optString("name");
        String bucketName = bean.paramJson.optString("bucketName");
        String fileName = bean.paramJson.optString("fileName");
        String module = bean.paramJson.optString("module");
        int progress = bean.paramJson.optInt("progress");
        // Stored so that the chunk callbacks know which event name to post under.
        onProgressName = bean.paramJson.optString("onProgress");
        try {
            String chunkDir = getUploadCacheDir();
            File file = new File(chunkDir);
            // Old chunk files are deleted first so they are not mixed into this upload or resent
            // by uploadFileAgain.
            if (file.exists() && file.isDirectory()) {
                String[] list0 = file.list();
                if (list0.length > 0) {
                    for (String child : list0) {
                        new File(file, child).delete();
                    }
                }
            }
            // 19 * 1024 * 1024 = 19,922,944 bytes per chunk. Chunk names come from fileName, which
            // must end in .mp4 for the part numbers to be parsed later.
            List<String> fileList = splitFileIntoParts(fileName, filePath, 1024 * 1024 * 19);
            long partSize = 0L;
            File uploadFile = new File(filePath);
            if (uploadFile.exists() && uploadFile.isFile()) {
                // partSize carries the original file's total length, or 0 if the path is not a
                // regular file.
                partSize = uploadFile.length();
            }
            Map<String, String> map = new HashMap<>();
            map.put("bucketName", bucketName);
            map.put("fileName", fileName);
            map.put("partSize", String.valueOf(partSize));
            map.put("module", module);
            // Sent with an empty header map.
            initMultipartUpload(serverUrl, map, new HashMap<String, String>(), imagePickerMode, fileList);
        } catch (Exception e) {
            // This also catches the IllegalStateException from writeChunkFile, which
            // splitFileIntoParts does not catch.
            callbackSuccess(bean, "-1", e.getMessage(), "{}");
        }
    }

    /**
     * 将文件按指定大小拆分为分片文件
     *
     * @param fileName  分片文件名前缀
     * @param filePath  原始文件路径
     * @param chunkSize 分片大小
     * @return 分片文件路径列表
     */
    public List<String> splitFileIntoParts(String fileName, String filePath, int chunkSize) {
        // Reads the source once and writes consecutive chunks named fileName_1, fileName_2 and so
        // on, stopping when a chunk reaches end of stream. An IOException, including a rejected
        // name, stops splitting and returns the chunks listed so far.
        List<String> fileList = new ArrayList<>();
        InputStream srcInputStream = null;
        try {
            File file = new File(filePath);
            srcInputStream = new FileInputStream(file);
            boolean complete = false;
            int i = 1;
            // Resolved once, and every chunk path is built from it.
            String cacheDir = getUploadCacheDir();
            while (!complete) {
                String writePath = cacheDir + "/" + fileName + "_" + i;
                // isInsideDir rejects a name that resolves outside the cache dir, such as one
                // containing ../, and also a null cache dir.
                if (!isInsideDir(new File(writePath), cacheDir)) {
                    throw new IOException("invalid chunk file name");
                }
                // The path is listed before writing, so a chunk that reads nothing still appears.
                // With a 38 MiB file, parts 1 and 2 fill up without seeing end of stream, and part
                // 3 is written empty.
                fileList.add(writePath);
                // 循环读取文件内容，并写入到指定的路径下
                complete = writeChunkFile(writePath, srcInputStream, chunkSize);
                i++;
            }
        } catch (IOException e) {
            LogTool.logError("fileList=" + e.getMessage());
        } finally {
            if (srcInputStream != null) {
                try {
                    srcInputStream.close();
                } catch (Exception e) {
                    LogTool.logError("fileList=" + e.getMessage());
                }
            }
        }
        return fileList;
    }

    /**
     * Canonical paths resolve .. and symbolic links, and appending the separator keeps a sibling
     * such as UploadFileX from matching UploadFile.
     */
    private static boolean isInsideDir(File file, String baseDir) throws IOException {
        if (baseDir == null) {
            return false;
        }
        String base = new File(baseDir).getCanonicalPath();
        return file.getCanonicalPath().startsWith(base + File.separator);
    }

    public String getUploadCacheDir() {
        File cacheDir;
        // Uses the app's own external files dir when shouldUseMediaStore says so, otherwise the
        // shared external storage root; NvStreamingSdk/UploadFile is appended in both cases.
        if (SystemUtil.shouldUseMediaStore()) {
            cacheDir = new File(SystemUtil.getAppContext().getExternalFilesDir(null), UPLOAD_FILE_DIR);
        } else {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), UPLOAD_FILE_DIR);
        }

        // Returns null if the directory cannot be created or its canonical path cannot be
        // resolved; isInsideDir treats a null base as outside.
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                return null;
            }
        }

        try {
            // Canonical form, so that isInsideDir compares canonical paths on both sides.
            return cacheDir.getCanonicalPath();
        } catch (IOException e) {
            LogTool.error(getClass().getSimpleName(), e.getMessage());
            return null;
        }
    }

    /**
     * 从输入流中读取指定大小的数据写入分片文件
     *
     * @param outFileName    指定的文件名称
     * @param inputStream    输入流
     * @param targetFileSize 输出的文件大小
     * @return 返回是否复制完成布尔值变量
     */
    private boolean writeChunkFile(String outFileName, InputStream inputStream, int targetFileSize) {
        boolean complete = true;

        OutputStream out = null;
        try {
            File chunkOutFile = new File(outFileName);
            out = new FileOutputStream(chunkOutFile);
            // Copies in 1 MiB reads until at least targetFileSize bytes are written or the stream
            // ends; with full reads a 19 MiB chunk takes 19 reads.
            byte buffer[] = new byte[1024 * 1024];
            int realLen = 0;
            // 已写出的字节数
            int pipeSize = 0;
            while (pipeSize < targetFileSize) {
                // 从流中读取数据并写到outputStream对象中
                realLen = inputStream.read(buffer, 0, buffer.length);
                if (realLen == -1) {
                    break;
                }
                out.write(buffer, 0, realLen);
                // 将pipeSize增加已经写出的字节数
                pipeSize += realLen;
            }

            // Complete only when the last read hit end of stream. A chunk that stopped on size
            // reports false, so the caller writes another chunk, which may be empty.
            complete = (realLen == -1);
        } catch (Exception e) {
            LogTool.logError("writeTargetFile=" + e.getMessage());
            // Write failures are rethrown unchecked, so they pass by the IOException handler in
            // splitFileIntoParts and reach the catch in startChunkedUpload.
            throw new IllegalStateException("writeTargetFile failed", e);
        } finally {
            // 关闭流
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    LogTool.logError("writeTargetFile=" + e.getMessage());
                }
            }
        }

        return complete;
    }

    /**
     * downloadFile to localPath
     */
    private void downloadFileToLocal(KltJsCallbackBean bean) {
        // Downloads a URL to a file named by the page in the download folder; progress, when
        // requested, goes to the same bean with code 1.
        if (bean == null) {
            return;
        }
        // Reached both from invoke and from onPermissionsGranted with the parked request.
        String url = bean.paramJson.optString("url");
        String fileName = bean.paramJson.optString("fileName");
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(fileName)) {
            callbackSuccess(bean, "-1", "url or fileName is empty", "{}");
            return;
        }
        // Rejects any name that contains a path separator, since getName would differ (docs/a.pdf
        // gives a.pdf), and also the bare name made of two dots.
        if (!new File(fileName).getName().equals(fileName) || "..".equals(fileName)) {
            callbackSuccess(bean, "-1", "downloadFile" + " error", "{}");
            return;
        }
        // An empty path from FileUtils is answered as a download error.
        String path = FileUtils.getDownloadFilePath(fileName);
        if (TextUtils.isEmpty(path)) {
            callbackSuccess(bean, "-1", "downloadFile" + " error", "{}");
            return;
        }

        boolean needOnProgress = bean.paramJson.optBoolean("needOnProgress", false);

        // 200001 is passed as the first argument as it is; the partial file is deleted on error
        // and on cancel.
        App.getApi().downloadFile(200001, url, path, new DownloadCallback() {
            @Override
            public void onSuccess(DownloadResult result) {
                JSONObject json = new JSONObject();
                try {
                    json.put("filePath", path);
                    callbackSuccess(bean, "0", "success", json.toString());
                } catch (Exception e) {
                    callbackSuccess(bean, "-1", "downloadFile" + " error", "{}");
                }
            }

            @Override
            public void onError(int errorId, String errorMsg) {
                callbackSuccess(bean, "-1", "downloadFile" + " error", "{}");
                FileUtils.deleteFile(path);
            }

            @Override
            public void onProgress(long progress, long max) {
                if (!needOnProgress) {
                    return;
                }
                reportUploadProgress(bean, progress, max);
            }

            @Override
            public boolean isCanceled() {
                // The download counts as canceled once apiContext is missing or the activity is
                // destroyed.
                return apiContext == null || SystemUtil.isActivityDestroyed(apiContext.getContext());
            }

            @Override
            public void onCancel() {
                LogTool.debug("UploadModule", "onCancel....");
                FileUtils.deleteFile(path);
            }
        });
    }

    // 处理课程进度上报
    private void reportCourseProgress(KltJsCallbackBean bean) {
        // Success is reported only when the progress manager runs the callback passed to it; a
        // missing bean, params or courseResourceId fails at once.
        if (null != bean && null != bean.paramJson) {
            String courseResourceId = bean.paramJson.optString("courseResourceId", "");
            if (TextUtils.isEmpty(courseResourceId)) {
                callbackSuccess(bean, "-1", "failed", "{}");
                return;
            }
            KltCourseProgressManager.getInstance()
                .reportCourseProgress(courseResourceId,
                    () -> notifySuccess(bean));
        } else {
            callbackSuccess(bean, "-1", "failed", "{}");
        }
    }

    private void notifySuccess(KltJsCallbackBean bean) {
        callbackSuccess(bean, "0", "success", "{}");
    }

    private void reportUploadProgress(KltJsCallbackBean bean, long current, long total) {
        if (null == bean) {
            return;
        }

        // A zero or negative total is logged and dropped, which also keeps the division below from
        // dividing by zero.
        if (total <= 0) {
            LogTool.error(tag, "onProgress-->" + current + "/" + total);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            BigDecimal bigProgress = new BigDecimal(current);
            BigDecimal bigTotal = new BigDecimal(total);
            // Four-place division, times 100, then rounded to two places: 1 of 3 gives 0.3333 and
            // then 33.33, and 2 of 3 gives 0.6667 and then 66.67.
            BigDecimal bigPercent =
                bigProgress.divide(bigTotal, 4, RoundingMode.HALF_UP)
                    .multiply(BigDecimal.valueOf(100))
                    .setScale(2, RoundingMode.HALF_UP);

            jsonObject.put("current", current);
            jsonObject.put("total", total);
            jsonObject.put("progress", bigPercent.doubleValue());
            // Code 1 marks an intermediate progress answer, apart from the 0 and -1 used for final
            // answers.
            callbackSuccess(bean, "1", "success", jsonObject.toString());
        } catch (Exception e) {
            LogTool.printException(tag, e);
        }
    }
}
