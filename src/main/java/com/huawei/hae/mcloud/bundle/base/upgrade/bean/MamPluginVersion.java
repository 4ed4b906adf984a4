package com.huawei.hae.mcloud.bundle.base.upgrade.bean;

/**
 * Answer of the MAM store for one plugin; version_status is set from bundleId after parsing.
 */
public class MamPluginVersion {
    public String bundleId;
    public int version_status;
}
