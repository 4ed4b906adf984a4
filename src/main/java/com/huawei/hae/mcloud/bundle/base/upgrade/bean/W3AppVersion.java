package com.huawei.hae.mcloud.bundle.base.upgrade.bean;

/**
 * Answer of the W3 store; version_status is set from status and MS_LATEST_VERSION.
 */
public class W3AppVersion {
    public String status;
    public int MS_LATEST_VERSION;
    public int version_status;
}
