/*
 * Carries one file's upload answer. The three-argument constructor reuses the two-argument one,
 * and toString writes the fields as a JSON object.
 */
package com.huawei.hae.mcloud.bundle.base.logupload;

/**
 * Answer of the log server for one uploaded file (errorCode 0 is success).
 */
public class UploadResult {
    public int errorCode;
    public String errorMessage;
    public String fileName;

    public UploadResult() {
    }

    public UploadResult(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public UploadResult(int errorCode, String errorMessage, String fileName) {
        this(errorCode, errorMessage);
        this.fileName = fileName;
    }

    @Override
    public String toString() {
        // Text fields are quoted as they are, so a null shows as "null". Example: code 0, message
        // ok and no file give {"errorCode":0,"errorMessage":"ok","fileName":"null"}.
        return "{\"errorCode\":" + errorCode + ",\"errorMessage\":\"" + errorMessage + "\",\"fileName\":\"" + fileName + "\"}";
    }
}
