/*
 * Holds shared constants for the multi-range download: HTTP header names, keys that Download reads
 * from a caller's option map, checksum header names, size limits, error codes with messages, and
 * status codes. EACH_TEMP_SIZE and BUFFER_SIZE are the only non-final fields, so any code can
 * change them at run time. BUFFER_SIZE is 8 * 1024 = 8192 bytes and BUFFER_SDCARD is 1024 * 1024 =
 * 1048576 bytes.
 */
package com.huawei.hae.mcloud.bundle.base.download;

/**
 * 多线程多段下载相关常量
 */
public class DownloadConstants {
    // tag.
    public static final String TAG = "Download";
    // header
    public static final String HEADER_RANGE = "Range";
    /**
     * Standard HTTP header names; Download.buildHeader sets Range to bytes=0-1, a request for the
     * first two bytes only.
     */
    public static final String HEADER_CONTENT_RANGE = "Content-Range";
    public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_CONTENT_LENGTH = "Content-Length";
    /**
     * One more than the processor count the JVM reports, read once when the class loads; with 8
     * processors this is 9.
     */
    public static final int RANGE_COUNTS_MAX =  Runtime.getRuntime().availableProcessors()+1;
    /**
     * 4 * 1024 * 1024 = 4194304 bytes, computed in int arithmetic and widened to long; it fits
     * because it is below Integer.MAX_VALUE.
     */
    public static final long RANGE_SIZE = 4 * 1024 * 1024;
    /**
     * KEY_TASK_ID names the header entry that identifies a task for cancel, pause and resume;
     * KEY_HEADER holds the nested header map, and KEY_PRIORITY is read from inside that nested
     * map.
     */
    public static final String KEY_TASK_ID = "taskId";
    public static final String KEY_FILE_NAME = "fileName";
    public static final String KEY_PATH = "path";
    public static final String KEY_HEADER = "header";
    public static final String KEY_BODY = "body";
    public static final String KEY_PRIORITY = "priority";
    public static final String KEY_NEED_COOKIE = "needCookie";

    // check file md5
    public static final String DOWNLOAD_CRC32 = "EDM-Content-CRC32";
    /**
     * Content-MD5 is a standard HTTP header name; the CRC32 name above is a custom header.
     */
    public static final String DOWNLOAD_CONTENT_MD5 = "Content-MD5";
    public static final String DOWNLOAD_MD5STRING = "MD5String";

    // temp cache per content size
    public static int EACH_TEMP_SIZE = 16;
    // byte size per write time
    public static int BUFFER_SIZE = 8 * 1024;
    // sdcard free size
    public static final long BUFFER_SDCARD = 1024 * 1024;

    // error and message
    public static final String KEY_CODE = "code";
    public static final String KEY_MESSAGE = "message";
    /**
     * Error codes run from 12001 to 12007, each paired with the message constant that follows it.
     */
    public static final int ERROR_CODE_FILENAME_EMPTY = 12001;
    public static final String ERROR_MESSAGE_FILENAME_EMPTY = "Filename should be not null";

    public static final int ERROR_CODE_SDCARD_FREE_SPACE_NOT_ENOUGH = 12002;
    public static final String ERROR_MESSAGE_SDCARD_FREE_SPACE_NOT_ENOUGH = "The free space of sdcard is not enough";

    public static final int ERROR_CODE_SERVER_FILE_LENGTH_EMPTY = 12003;
    public static final String ERROR_MESSAGE_SERVER_FILE_LENGTH_EMPTY = "The server does not support the breakpoint download and dose not return to content-length";

    public static final int ERROR_CODE_VERIFY_FILE_FAILED = 12004;
    public static final String ERROR_MESSAGE_VERIFY_FILE_FAILED = "File check failed";

    public static final int ERROR_CODE_WRITING_FILE = 12005;
    public static final String ERROR_MESSAGE_WRITING_FILE = "An error occurred while writing the file";
    
    public static final int ERROR_CODE_SERVER_CHECK_CODE_EMPTY = 12006;
    public static final String ERROR_MESSAGE_SERVER_CHECK_CODE_EMPTY = "The server does not return check code";
    
    public static final int ERROR_CODE_BODY_IS_TEXT = 12007;
    public static final String ERROR_MESSAGE_BODY_IS_TEXT = "The response body is error by returning text";

    // log message keys
    public static final String METHOD_NAME = "methodName";
    /**
     * Download.buildRequest copies these into the request's class name, method name and start
     * time, reading startTime as a long.
     */
    public static final String CLASS_NAME = "className";
    public static final String START_TIME = "startTime";

    // status code for Download Request
    public static final int ERROR = 1;
    /**
     * With ERROR above these are four distinct codes, 1 to 4; Download's setStatusCode calls use
     * the literals 0, 1 and 2 rather than these constants.
     */
    public static final int SUCCESS = 2;
    public static final int PROGRESS = 3;
    public static final int START = 4;
}
