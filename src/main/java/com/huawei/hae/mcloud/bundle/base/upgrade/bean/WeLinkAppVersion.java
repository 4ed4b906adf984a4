package com.huawei.hae.mcloud.bundle.base.upgrade.bean;

/**
 * Answer of the WeLink store for an app: status "1" is success, msg the error text, result the
 * version state; version_status is set from result.status.
 */
public class WeLinkAppVersion {
    public String status;
    public String msg;
    public Result result;
    public int version_status;

    /**
     * Version state of the app.
     */
    public static class Result {
        public String status;
    }
}
