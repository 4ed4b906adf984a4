package com.huawei.hae.mcloud.bundle.base.upgrade.bean;

/**
 * Answer of the MAM store for an app; version_status is set from bundleId after parsing.
 */
public class MamAppVersion {
    public String bundleId;
    public int version_status;
}
