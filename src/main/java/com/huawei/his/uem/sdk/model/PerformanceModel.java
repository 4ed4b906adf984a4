package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class PerformanceModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String duration;

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
