package com.huawei.hae.mcloud.bundle.base.upgrade.bean;

import java.util.List;

/**
 * Answer of the WeLink store for plugins: status "1" is success, msg the error text, result one
 * entry per plugin, whose version_status is set from its status.
 */
public class WeLinkPluginVersion {
    public String status;
    public String msg;
    public List<Result> result;

    /**
     * Version state of one plugin.
     */
    public static class Result {
        public String status;
        public int version_status;
    }
}
