/*
 * Manages the folder of upload files. getDataDir works out files/uem/<appkey>/data once, caches it
 * and re-creates the folder when it is missing; listUploadFiles lists the folder, saveUploadData
 * drains a queue into one new JSON file there, and dropFile deletes everything in it. Every method
 * is synchronized on the class, so a write can't overlap a listing or a deletion.
 */
package com.huawei.his.uem.sdk;

import android.app.Application;
import android.content.Context;

import com.huawei.his.uem.sdk.model.PageData;
import com.huawei.his.uem.sdk.utils.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Upload files of the SDK: each saveUploadData writes the queued page data as one JSON array to a
 * new file under files/uem/&lt;appkey&gt;/data, which CtrlUploadTask sends and deletes.
 */
public final class FileUtils {
    /**
     * Set on the first call that has a non-null context; the appkey read at that moment stays in
     * the path for every later call.
     */
    private static File dataDir;

    private FileUtils() {
    }

    public static synchronized void initFile(Application application) {
        getDataDir(application);
    }

    public static synchronized File getDataDir(Context context) {
        // With a null context before the first resolution, dataDir stays null, and the callers
        // treat null as having no folder.
        if (dataDir == null && context != null) {
            dataDir = new File(context.getFilesDir(), "uem" + File.separator
                    + SprefUtils.getAppCfg().getAppkey() + File.separator + "data");
        }
        if (dataDir != null && !dataDir.exists()) {
            dataDir.mkdirs();
        }
        return dataDir;
    }

    public static synchronized File[] listUploadFiles(Context context) {
        File dir = getDataDir(context);
        File[] files = dir == null ? null : dir.listFiles();
        // Never returns null: a missing folder or a failed listing gives an empty array, so
        // callers can loop without checks.
        return files == null ? new File[0] : files;
    }

    public static synchronized void saveUploadData(Context context, UemDataQueue<? extends PageData> queue)
            throws IOException {
        List<PageData> list = new ArrayList<>();
        for (PageData pageData : queue.drain()) {
            // Records that are null or fail isValid are left out of the file.
            if (pageData != null && pageData.isValid()) {
                list.add(pageData);
            }
        }
        // When nothing is left after filtering, no file is written.
        if (list.isEmpty()) {
            return;
        }
        File dir = getDataDir(context);
        if (dir == null) {
            return;
        }
        // The name joins the time in milliseconds with the list's hash, so two saves in the same
        // millisecond get different names unless their hashes match.
        File file = new File(dir, "uem_" + System.currentTimeMillis() + "_" + list.hashCode() + ".json");
        // try-with-resources closes the stream even when the write fails; the IOException goes on
        // to the caller.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(JsonUtils.getInstance().toJson(list).getBytes(StandardCharsets.UTF_8));
        }
        UemLog.d("file 保存上报数据 " + list.size() + " 条: " + file.getName());
    }

    public static synchronized boolean dropFile() {
        File dir = getDataDir(AppConfigure.getContext());
        if (dir == null) {
            // Having no folder counts as success.
            return true;
        }
        boolean ok = true;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // &= carries on after a failed delete, and the result is false if any file was
                // left.
                ok &= file.delete();
            }
        }
        return ok;
    }
}
