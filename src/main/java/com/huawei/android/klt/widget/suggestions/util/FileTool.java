/*
 * Collects the entries of the app's log folder as LogFileBean objects. getLogFiles lists the
 * folder named by LogTool.getLogPath and skips null entries and two excluded subfolders. Each
 * remaining file or folder is wrapped through createLogFileBean, and the list is sorted by
 * LogFileBean's natural ordering. The result is an empty list, not null, when the path is empty,
 * the folder is missing or the listing fails.
 */
package com.huawei.android.klt.widget.suggestions.util;

import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.widget.suggestions.bean.LogFileBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileTool {
    public static List getLogFiles() {
        List logFiles = new ArrayList();
        String logPath = LogTool.getLogPath();
        if (TextUtils.isEmpty(logPath)) {
            return logFiles;
        }

        File logFolder = new File( logPath);
        if (!logFolder.exists()) {
            return logFiles;
        }

        File[] files = logFolder.listFiles();
        if (files == null) {
            return logFiles;
        }

        for (int index = files.length - 1; index >= 0; index--) {
            File curFile = files[index];
            if (curFile == null) {
                continue;
            }
            if (curFile.isDirectory()) {
                String fileName = curFile.getName();
                // Skips the tombstones folder and the folder KLTExternalLogger writes its exam log
                // into. Only folders are tested, so a plain file with either name is still listed.
                if (TextUtils.equals("tombstones", fileName)
                        || TextUtils.equals("KltExternalLog", fileName)) {
                    continue;
                }
            }

            logFiles.add(createLogFileBean(curFile));
        }

        Collections.sort(logFiles);
        return logFiles;
    }

    public static LogFileBean createLogFileBean(File file) {
        LogFileBean bean = new LogFileBean();
        if (file != null) {
            bean.fileName = file.getName();
            bean.fileSize = FileUtils.getFileSize2(
                    file.getPath(), 1);
            bean.file = file;
        }
        return bean;
    }
}
