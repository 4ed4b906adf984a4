package com.huawei.his.uem.sdk.config;

/**
 * Page life-cycle steps; their ordinals are passed to the trackers.
 */
public enum PageStatus {
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_EVENT
}
