/*
 * Holds control settings: an enable flag, a long saveTime and a collector URL, each stored
 * unchanged by its setter.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class CtrlCfg implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * False by default, so a new instance reads as disabled until set.
     */
    private boolean enable;
    /**
     * Zero until set; no range or unit is checked here.
     */
    private long saveTime;
    private String collectorUrl;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getSaveTime() {
        return saveTime;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public String getCollectorUrl() {
        return collectorUrl;
    }

    public void setCollectorUrl(String collectorUrl) {
        this.collectorUrl = collectorUrl;
    }

}
