/*
 * Keeps, per upload name, the Retrofit calls and callbacks of one file upload, so that a single
 * cancel can stop all of them. Each setter ignores empty names, then updates the stored
 * FileUploadRequestMsg or creates and stores one, so calls can be registered in any order. cancel
 * removes the entry and cancels each stored call. It also stops the queued parts in the
 * FileUploadLimitCountHelper for the stored part number and upload type, then calls the upload
 * callback's onCancel. runIfPresent lets callers skip work for names already removed. Every public
 * method locks on the manager.
 */
package com.huawei.android.klt.widget.filehelper;

import android.text.TextUtils;

import com.huawei.android.klt.core.app.bean.PartUploadConfig;
import com.huawei.android.klt.core.app.upload.UploadCallback;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class FileUploadRequestManager {
    /**
     * Keyed by upload name, and only read or written inside the manager's lock.
     */
    public final Map<String, FileUploadRequestMsg> requests = new HashMap<>();

    /**
     * Holds one upload's calls. The static accessors take the holder as an argument, and fields
     * stay null until set; cancel skips the null ones.
     */
    public static class FileUploadRequestMsg {
        public UploadCallback callback;

        public Call uploadCall;

        public Call partCall;

        public Call initCall;

        /**
         * cancel passes this value as the concurrency count to
         * FileUploadLimitCountHelper.getInstance. It must match the count used when the parts were
         * enqueued, or the lookup reaches a different, empty helper.
         */
        public int partNumber;

        /**
         * Key of this upload's parts in that helper, used to cancel them.
         */
        public KnowledgeUploadHelper.UploadCallback partCallback;

        public Call preparedCall;

        public Call combineCall;

        public static KnowledgeUploadHelper.UploadCallback getPartCallback(FileUploadRequestMsg request) {
            return request.partCallback;
        }

        public static void setCallback(FileUploadRequestMsg request, UploadCallback callback) {
            request.callback = callback;
        }

        public static void setUploadCall(FileUploadRequestMsg request, Call uploadCall) {
            request.uploadCall = uploadCall;
        }

        public static void setPartCall(FileUploadRequestMsg request, Call partCall) {
            request.partCall = partCall;
        }

        public static void setPartNumber(FileUploadRequestMsg request, int partNumber) {
            request.partNumber = partNumber;
        }

        public static void setPartCallback(FileUploadRequestMsg request, KnowledgeUploadHelper.UploadCallback callback) {
            request.partCallback = callback;
        }

        public static UploadCallback getCallback(FileUploadRequestMsg request) {
            return request.callback;
        }

        public static Call getUploadCall(FileUploadRequestMsg request) {
            return request.uploadCall;
        }

        public static Call getPartCall(FileUploadRequestMsg request) {
            return request.partCall;
        }

        public static int getPartNumber(FileUploadRequestMsg request) {
            return request.partNumber;
        }

        public FileUploadRequestMsg() {

        }
    }

    /**
     * The instance is created when the nested Singleton class is first loaded.
     */
    public static FileUploadRequestManager getInstance() {
        return Singleton.get();
    }

    public static class Singleton {
        public static final FileUploadRequestManager INSTANCE = new FileUploadRequestManager();

        public static FileUploadRequestManager get() {
            return FileUploadRequestManager.Singleton.INSTANCE;
        }
    }

    public FileUploadRequestManager() {
    }

    /**
     * Like every setter here, it gets the stored holder or a fresh one and puts it back. The put
     * only matters for a fresh holder.
     */
    public synchronized void setUploadCall(String name, Call call) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        FileUploadRequestMsg.setUploadCall(request, call);
        put(name, request);
    }

    public synchronized void setPartCall(String name, Call call) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        FileUploadRequestMsg.setPartCall(request, call);
        put(name, request);
    }

    public synchronized void setPreparedCall(String name, Call call) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        request.preparedCall = call;
        put(name, request);
    }

    public synchronized void setInitCall(String name, Call call) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        request.initCall = call;
        put(name, request);
    }

    public synchronized void setCombineCall(String name, Call call) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        request.combineCall = call;
        put(name, request);
    }

    public synchronized void setCallback(String name, UploadCallback callback) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        FileUploadRequestMsg.setCallback(request, callback);
        put(name, request);
    }

    /**
     * Stores the callback and the number together, because cancel needs both to find the part
     * queue.
     */
    public synchronized void setPartCallback(String name, KnowledgeUploadHelper.UploadCallback callback, int partNumber) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        FileUploadRequestMsg request = getRequestMsg(name);
        FileUploadRequestMsg.setPartCallback(request, callback);
        FileUploadRequestMsg.setPartNumber(request, partNumber);
        put(name, request);
    }

    /**
     * A fresh holder is not stored here, so the calling setter must put it.
     */
    public final synchronized FileUploadRequestMsg getRequestMsg(String name) {
        FileUploadRequestMsg requestMsg = this.requests.get(name);
        return requestMsg == null ? new FileUploadRequestMsg() : requestMsg;
    }

    /**
     * An empty name is never reported absent, so runIfPresent runs the runnable for "" even though
     * no setter ever stores it.
     */
    public synchronized boolean isAbsent(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return !this.requests.containsKey(name);
    }

    public synchronized void remove(String name) {
        this.requests.remove(name);
    }

    /**
     * The runnable runs while the manager's lock is held, so it blocks every other setter, cancel
     * and lookup until it returns.
     */
    public synchronized void runIfPresent(String name, Runnable runnable) {
        if (this.isAbsent(name)) {
            return;
        }
        runnable.run();
    }

    public final synchronized void put(String name, FileUploadRequestMsg requestMsg) {
        this.requests.put(name, requestMsg);
    }

    /**
     * The entry is removed first, so a second cancel for the same name returns at once and
     * onCancel fires at most once. Calls are cancelled in order init, prepared, combine and part,
     * then queued parts, then the upload call, and only then is the callback told.
     */
    public synchronized void cancel(String name, PartUploadConfig.UPLOAD_TYPE uploadType) {
        FileUploadRequestMsg requestMsg = this.requests.remove(name);
        if (requestMsg == null) {
            return;
        }
        if (requestMsg.initCall != null) {
            requestMsg.initCall.cancel();
        }
        if (requestMsg.preparedCall != null) {
            requestMsg.preparedCall.cancel();
        }
        if (requestMsg.combineCall != null) {
            requestMsg.combineCall.cancel();
        }
        if (FileUploadRequestMsg.getPartCall(requestMsg) != null) {
            FileUploadRequestMsg.getPartCall(requestMsg).cancel();
        }
        KnowledgeUploadHelper.UploadCallback partCallback = FileUploadRequestMsg.getPartCallback(requestMsg);
        if (partCallback != null) {
            int partNumber = FileUploadRequestMsg.getPartNumber(requestMsg);
            // Finds the helper by the stored number and type, and cancels every pending and
            // running part keyed by partCallback.
            FileUploadLimitCountHelper.getInstance(partNumber, uploadType).cancel(partCallback);
        }
        if (FileUploadRequestMsg.getUploadCall(requestMsg) != null) {
            FileUploadRequestMsg.getUploadCall(requestMsg).cancel();
        }
        if (FileUploadRequestMsg.getCallback(requestMsg) != null) {
            FileUploadRequestMsg.getCallback(requestMsg).onCancel();
        }
    }

}
