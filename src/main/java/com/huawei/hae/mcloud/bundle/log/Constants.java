package com.huawei.hae.mcloud.bundle.log;

/**
 * Constants of the log bundle.
 */
public final class Constants {
    /** Root folder of the log files (under external storage), before the package name. */
    public static final String DEFAULT_LOG_FILE_DIR_NAME = "mcloud";

    private Constants() {
    }
}
