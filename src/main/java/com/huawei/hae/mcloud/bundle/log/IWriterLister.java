package com.huawei.hae.mcloud.bundle.log;

/**
 * Told each time a line is about to be written to the log file.
 */
public interface IWriterLister {
    void isWriter();
}
