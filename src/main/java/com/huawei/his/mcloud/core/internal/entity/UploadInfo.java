package com.huawei.his.mcloud.core.internal.entity;

import java.util.List;

/**
 * Body of the trace upload: the app, its version, the OS type and the day's trace records.
 */
public class UploadInfo {
    public String appId;
    public String appVersionName;
    public String osType;
    public List<TraceInfo> data;
}
