/*
 * Holds a page view id and an eid, the same pair of string fields and accessors as
 * AppSlowFuncModel, and does nothing beyond storing them.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class OptEventModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String pageViewId;
    private String eid;

    public String getPageViewId() {
        return pageViewId;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

}
