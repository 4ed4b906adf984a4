/*
 * Kinds of log entry; SYSTEM selects the prefixed line format.
 */
package com.huawei.hae.mcloud.bundle.log;

/**
 * LogType
 */
public enum LogType {
    SYSTEM;
}
