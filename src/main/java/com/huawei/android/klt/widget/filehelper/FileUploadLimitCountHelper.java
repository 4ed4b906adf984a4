/*
 * Limits how many chunked upload requests run at once, with one shared helper per pair of
 * concurrency limit and upload type. Callers enqueue UploadParams, and each part waits in a
 * pending map keyed by its upload callback. dispatchNext moves a waiting part into the running map
 * and starts its Retrofit call, and every completion, failure or cancel removes parts and calls
 * dispatchNext again to refill free slots. A successful part raises the callback's completed
 * count, and when that count reaches the part total the combine callback gets the result. A
 * failure cancels every other pending and running part of the same callback. The two maps are
 * plain collections shared by every call on an instance, with no locking of their own.
 */
package com.huawei.android.klt.widget.filehelper;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.http.OKHTTP_CLIENT_TYPE;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.transfer.FileRequestBodyFactory;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.bean.EdmTokenBean;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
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

public class FileUploadLimitCountHelper {
    /**
     * Registry filled by getInstance, keyed by the limit and the upload type joined by an
     * underscore, so equal arguments always map to the same helper.
     */
    public static final Map<String, FileUploadLimitCountHelper> instances = new HashMap<>();

    /**
     * Called when the last part of a callback succeeds. The map is empty except for a document
     * upload without a docId, where it carries the server's docId and docName.
     */
    public interface ICombinePartCall {
        void combine(Map data);
    }

    /**
     * Describes one part to send; setters return this for chaining. The callback is also the
     * grouping key in both maps, so all parts of one file must share the same callback instance to
     * be counted, completed and cancelled together.
     */
    public static class UploadParams {
        public int totalParts;
        public int partNumber;
        public ICombinePartCall combineCallback;
        public KnowledgeUploadHelper.UploadCallback callback;
        /**
         * Set by startUpload once the request is built, and read by cancelMatching to stop it; it
         * stays null while the part is still pending.
         */
        public Call call;
        public File file;
        public String mimeType;
        /**
         * Sent as the uploadId query value, and only for uploads whose type is not DOCUMENT.
         */
        public String uploadId;
        public PartUploadConfig.UPLOAD_TYPE uploadType = PartUploadConfig.UPLOAD_TYPE.MEDIA;
        /**
         * For DOCUMENT uploads, a non-empty value selects the chunk endpoint and keeps docId and
         * docName out of the combine result. An empty value sends the whole file with
         * putMaterialDocument instead.
         */
        public String docId;
        /**
         * Must be set for DOCUMENT uploads, because its headers go on every document request.
         */
        public EdmTokenBean.EdmTokenResultBean edmToken;

        public File getFile() {
            return file;
        }

        public KnowledgeUploadHelper.UploadCallback getCallback() {
            return callback;
        }

        public String getMimeType() {
            return mimeType;
        }

        public int getTotalParts() {
            return totalParts;
        }

        public ICombinePartCall getCombineCallback() {
            return combineCallback;
        }

        public int getPartNumber() {
            return partNumber;
        }

        public String getUploadId() {
            return uploadId;
        }

        public Call getCall() {
            return call;
        }

        public PartUploadConfig.UPLOAD_TYPE getUploadType() {
            return uploadType;
        }

        public String getDocId() {
            return docId;
        }

        public EdmTokenBean.EdmTokenResultBean getEdmToken() {
            return edmToken;
        }

        public UploadParams setFile(File file) {
            this.file = file;
            return this;
        }

        public UploadParams setCallback(KnowledgeUploadHelper.UploadCallback callback) {
            this.callback = callback;
            return this;
        }

        public UploadParams setCall(Call call) {
            this.call = call;
            return this;
        }

        public UploadParams setTotalParts(int totalParts) {
            this.totalParts = totalParts;
            return this;
        }

        public UploadParams setMimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public UploadParams setUploadId(String uploadId) {
            this.uploadId = uploadId;
            return this;
        }

        public UploadParams setPartNumber(int partNumber) {
            this.partNumber = partNumber;
            return this;
        }

        public UploadParams setCombineCallback(ICombinePartCall call) {
            this.combineCallback = call;
            return this;
        }

        public UploadParams setUploadType(PartUploadConfig.UPLOAD_TYPE type) {
            this.uploadType = type;
            return this;
        }

        public UploadParams setDocId(String docId) {
            this.docId = docId;
            return this;
        }

        public UploadParams setEdmToken(EdmTokenBean.EdmTokenResultBean edmToken) {
            this.edmToken = edmToken;
            return this;
        }
    }

    /**
     * Parts not yet started, grouped by callback. dispatchNext takes from the first non-empty list
     * in key order, so an earlier file's parts drain before a later file's parts start.
     */
    public final Map<KnowledgeUploadHelper.UploadCallback, List<UploadParams>> pendingUploads = new LinkedHashMap<>();

    /**
     * Parts whose call has been started. countActive sums these lists against maxConcurrent.
     */
    public final Map<KnowledgeUploadHelper.UploadCallback, List<UploadParams>> runningUploads = new LinkedHashMap<>();

    public final int maxConcurrent;

    /**
     * Callers that enqueue and later cancel must pass the same count and type. Otherwise a new
     * empty helper is returned and the cancel finds nothing to stop.
     */
    public synchronized static FileUploadLimitCountHelper getInstance(int count, PartUploadConfig.UPLOAD_TYPE type) {
        String uniqueKey = String.format("%s_%s", count, type);
        FileUploadLimitCountHelper instance = FileUploadLimitCountHelper.instances.get(uniqueKey);
        if (instance == null) {
            instance = new FileUploadLimitCountHelper(count);
            instances.put(uniqueKey, instance);
        }
        return instance;
    }

    public FileUploadLimitCountHelper(int maxConcurrent) {
        this.maxConcurrent = maxConcurrent;
    }

    /**
     * Drops every pending and running part of target and cancels the started calls. The callback's
     * onUploadResult is not called, and freed slots go to other callbacks' parts.
     */
    public void cancel(KnowledgeUploadHelper.UploadCallback target) {
        cancelForCallback(target);
        dispatchNext();
    }

    /**
     * Counts running parts across all callbacks, e.g. two files with 2 and 1 parts in flight give
     * 3.
     */
    public final int countActive() {
        int nums = 0;
        for (List<UploadParams> list : runningUploads.values()) {
            nums += list.size();
        }
        return nums;
    }

    /**
     * Builds the request for one part without sending it. startUpload enqueues it.
     */
    public final Call createUploadCall(UploadParams params) {
        File file = params.getFile();

        KnowledgeUploadHelper.UploadCallback callback = params.getCallback();
        String mimeType = params.getMimeType();
        // Keeps null out of MediaType.parse.
        if (mimeType == null) {
            mimeType = "";
        }
        // The progress wrapper turns per-part byte counts into a file-wide figure. A part that
        // reports its full length adds that length to the shared uploadedBytes. Partial reports
        // show uploadedBytes plus the part's progress, but only ever raise maxUploadedBytes, so
        // parallel parts cannot move the bar back. Example: with uploadedBytes 1000, part A at 300
        // sets 1300, and part B at 200 gives 1200, so 1300 is reported again.
        RequestBody fileBody = FileRequestBodyFactory.wrapWithProgress(
                RequestBody.create(MediaType.parse(mimeType), file), new KnowledgeUploadHelper.UploadCallback() {
                    @Override
                    public void onProgress(long progress, long total) {
                        if (progress == total) {
                            callback.uploadedBytes += progress;
                        } else {
                            long uploadedBytes = callback.uploadedBytes;
                            if (uploadedBytes + progress > callback.maxUploadedBytes) {
                                callback.maxUploadedBytes = uploadedBytes + progress;
                            }
                            callback.onProgress(callback.maxUploadedBytes, callback.totalBytes);
                        }
                    }

                    // Results reach the caller through the Retrofit callback in startUpload, not
                    // through this wrapper.
                    @Override
                    public void onUploadResult(KnowledgeUploadHelper.UpLoadBean upLoadBean) {
                    }
                });

        IDownloadUploadService networkService = RetrofitHelper.getInstance(OKHTTP_CLIENT_TYPE.TYPE_UPLOAD).createService(IDownloadUploadService.class);
        if (params.getUploadType() == PartUploadConfig.UPLOAD_TYPE.DOCUMENT) {
            Map<String, String> docUploadHeader = params.getEdmToken().createHeaders();
            // A document with a known docId is sent as one chunk of it, numbered by partNumber.
            if (!TextUtils.isEmpty(params.getDocId())) {
                return networkService.submitChunkDocument(docUploadHeader,
                        new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("docId", params.getDocId())
                        .addFormDataPart("chunk", String.valueOf(params.getPartNumber()))
                        .addFormDataPart("multipartFile", file.getName(), fileBody)
                        .addFormDataPart("type", "upload")
                        .build());
            } else {
                // Without a docId the whole file goes in one request, with its SHA-256 as the
                // check code. An empty code is sent when the hash can't be computed.
                String fileSha256 = FileUtils.getFileSha256(file.getAbsolutePath());
                if (fileSha256 == null) {
                    fileSha256 = "";
                }
                return networkService.putMaterialDocument(docUploadHeader,
                        new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("multipartFile", file.getName(), fileBody)
                        .addFormDataPart("checkCode", fileSha256)
                        .build());
            }
        }
        String uploadId = params.getUploadId();
        // Every type other than DOCUMENT goes to the part endpoint under form field "file", and
        // the part number is sent as text.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        return networkService.uploadPartChunk(uploadId, "" + params.getPartNumber(), "0", part);
    }

    /**
     * Decides success from the JSON body. Types other than DOCUMENT need code 200, and DOCUMENT
     * needs resultCode 20000. Both are read with optInt, so a missing field counts as 0 and fails.
     * Body text that does not parse falls into the catch and is reported as a failure.
     */
    public final void handleUploadResult(UploadParams request, String result) {
        KnowledgeUploadHelper.UploadCallback callback = request.getCallback();
        File file = request.getFile();

        int totalParts = request.getTotalParts();
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code");
            int resultCode = jsonObject.optInt("resultCode");
            final boolean isSuccess = request.getUploadType() != PartUploadConfig.UPLOAD_TYPE.DOCUMENT ? code == 200 : resultCode == 20000;

            // 上传成功则更新已完成分片数，否则上传失败并取消该回调的其余上传
            if (isSuccess) {
                // Counted before onUploadDone frees the slot, so the comparison below already
                // includes this part.
                callback.completedParts++;

                // A missing data object throws JSONException. The catch below handles it as a
                // failure, after the count was already raised.
                JSONObject data = jsonObject.getJSONObject("data");
                // The local part file is always deleted for documents, and for other types only
                // when the server echoes a positive partNumber. A failed delete is only logged.
                if (request.getUploadType() == PartUploadConfig.UPLOAD_TYPE.DOCUMENT || data.getInt("partNumber") > 0) {
                    // 删除已上传分片
                    if (file.isFile() && !file.delete()) {
                        LogTool.warn("FileUploadLimitCountHelper", "Failed to delete the file");
                    }
                }
                // Frees this part's slot and starts the next part before any combine work.
                onUploadDone(request);

                // Exact equality fires combine once, on the last success, e.g. on the fourth
                // success when totalParts is 4.
                if (callback.completedParts == totalParts) {
                    Map<String, String> resultMap = new HashMap<>();
                    // Only a new document needs the server-assigned id and name. If either is
                    // absent, getString throws and the upload is reported as failed instead of
                    // combined.
                    if (request.getUploadType() == PartUploadConfig.UPLOAD_TYPE.DOCUMENT && TextUtils.isEmpty(request.getDocId())) {
                        resultMap.put("docId", data.getString("docId"));
                        resultMap.put("docName", data.getString("docName"));
                    }
                    notifyCombine(request, resultMap);
                }
            } else {
                notifyUploadFailure(request, new KnowledgeUploadHelper.UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
            }
        } catch (JSONException e) {
            notifyUploadFailure(request, new KnowledgeUploadHelper.UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
        }
    }

    /**
     * Appends to this callback's pending list, creating it if needed. Free slots are then filled
     * from the pending parts.
     */
    public void enqueue(UploadParams request) {
        List<UploadParams> pendingList = pendingUploads.get(request.getCallback());
        if (pendingList != null) {
            pendingList.add(request);
        } else {
            pendingUploads.put(request.getCallback(), new ArrayList<>(Collections.singletonList(request)));
        }
        // May start this part at once if a slot is free.
        dispatchNext();
    }

    /**
     * Pending parts have no call yet and are only dropped. Running parts have their requests
     * cancelled.
     */
    public final void cancelForCallback(KnowledgeUploadHelper.UploadCallback callback) {
        cancelMatching(pendingUploads, callback);
        cancelMatching(runningUploads, callback);
    }

    /**
     * Removes the whole list for target, then cancels each started call that is not already
     * cancelled. A cancelled call returns early in onFailure, so it reports nothing more.
     */
    public final void cancelMatching(Map<KnowledgeUploadHelper.UploadCallback, List<UploadParams>> uploads,
        KnowledgeUploadHelper.UploadCallback target) {
        List<UploadParams> callList = uploads.remove(target);
        if (callList != null) {
            for (UploadParams call : callList) {
                if (call.getCall() != null && !call.getCall().isCanceled()) {
                    call.getCall().cancel();
                }
            }
        }
    }

    public final void removeUpload(UploadParams request) {
        removeFromMap(pendingUploads, request);
        removeFromMap(runningUploads, request);
    }

    /**
     * Matches by identity and stops right after the removal, so the loop never continues over a
     * list it has just changed. An emptied list also loses its key, so each map holds only
     * callbacks with parts left.
     */
    public final void removeFromMap(Map<KnowledgeUploadHelper.UploadCallback, List<UploadParams>> map, UploadParams request) {
        List<UploadParams> list = map.get(request.getCallback());
        if (list != null) {
            for (UploadParams call : list) {
                if (call == request) {
                    list.remove(call);
                    if (list.isEmpty()) {
                        map.remove(request.getCallback());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Requires a combine callback on any part that can finish last.
     */
    public final void notifyCombine(UploadParams request, Map<String, String> resultMap) {
        request.getCombineCallback().combine(resultMap);
    }

    public final void notifyUploadFailure(UploadParams request, KnowledgeUploadHelper.UpLoadBean upLoadBean) {
        failUploadWithRetry(request, upLoadBean, false);
    }

    /**
     * shouldContinue(retry) decides whether the failure is reported through onUploadResult. Either
     * way, all remaining parts of the callback are cancelled and their slots handed on. retry is
     * true only for socket timeouts seen in startUpload.
     */
    public final void failUploadWithRetry(UploadParams request, KnowledgeUploadHelper.UpLoadBean upLoadBean, boolean retry) {
        if (!request.getCallback().shouldContinue(retry)) {
            // NotifyFailure
            request.getCallback().onUploadResult(upLoadBean);
        }

        cancelForCallback(request.getCallback());
        dispatchNext();
    }

    public final void onUploadDone(UploadParams request) {
        removeUpload(request);
        dispatchNext();
    }

    // Starts the next pending part while fewer than maxConcurrent parts are running.
    public final void dispatchNext() {
        // Each completion, failure or enqueue calls this again, and every free slot is refilled.
        if (this.countActive() >= this.maxConcurrent) {
            return;
        }
        // Takes the head of the first non-empty pending list, so parts start in the order they
        // were enqueued.
        if (pendingUploads.size() > 0) {
            for (List<UploadParams> list : pendingUploads.values()) {
                if (list.size() > 0) {
                    UploadParams uploadParams = list.remove(0);
                    // The part enters the running map before its call starts, so countActive
                    // already includes it when the recursion below checks the limit.
                    List<UploadParams> runningList = runningUploads.get(uploadParams.getCallback());
                    if (runningList != null) {
                        runningList.add(uploadParams);
                    } else {
                        runningUploads.put(uploadParams.getCallback(), new ArrayList<>(Collections.singletonList(uploadParams)));
                    }
                    // Drop the pending queue of this callback once it is empty.
                    if (list.isEmpty()) {
                        pendingUploads.remove(uploadParams.getCallback());
                    }
                    startUpload(uploadParams);
                    // Fills one slot per call until the limit or an empty queue stops it. Example:
                    // with a limit of 3 and 5 parts pending, three nested calls start parts 1 to
                    // 3, and the fourth sees 3 active and returns.
                    dispatchNext();
                    return;
                }
            }
        }
    }

    public final void startUpload(UploadParams params) {
        Call call = createUploadCall(params);
        // Stored before enqueue, so a cancel that arrives while the request is in flight can reach
        // it.
        params.setCall(call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error("uploadPart onFailure= " + t.getMessage());
                // A cancelled call was already removed by cancelMatching, so no failure is
                // reported.
                if (call.isCanceled()) {
                    return;
                }
                // A timeout counts whether it is thrown directly or wrapped as the cause.
                boolean retry = t instanceof SocketTimeoutException || t.getCause() instanceof SocketTimeoutException;
                failUploadWithRetry(params, new KnowledgeUploadHelper.UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""), retry);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An HTTP success still needs the JSON check. A non-success status is reported as
                // a failure without retry.
                if (response.isSuccessful()) {
                    handleUploadResult(params, response.body());
                } else {
                    notifyUploadFailure(params, new KnowledgeUploadHelper.UpLoadBean(-1, AppUtils.getStringById(R.string.host_upload_fail), "", ""));
                    LogTool.error("uploadPart onResponse err= " + response.message());
                }
            }
        });
    }

}
