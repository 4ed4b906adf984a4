/*
 * Result codes, messages and the log tag that LogUpload reports through its callback and logger.
 */
package com.huawei.hae.mcloud.bundle.base.logupload;

public class LogUploadConstants {
    public static final int CODE_FILE_NOT_EXIST = 27001;
    public static final int CODE_UNKNOWN = 27002;
    /**
     * Used when any file in a batch fails; the message then lists every file's result.
     */
    public static final int CODE_FAILURE = 27003;

    public static final String MESSAGE_FILE_NOT_EXIST = "The log file does not exist";
    public static final String MESSAGE_SUCCESS = "log files upload success";
    public static final String MESSAGE_UNKNOWN = "unknown error";

    public static final String TAG = "LogUpload";
}
