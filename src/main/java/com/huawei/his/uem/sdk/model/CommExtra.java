/*
 * Carries a hasExtra flag and four free-text strings for extra data, user role, sub-page and data.
 * Each setter stores its value independently, so hasExtra does not follow from the strings;
 * callers set it themselves when they fill extraData or data.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class CommExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * False on a new instance until setHasExtra(true) is called.
     */
    private boolean hasExtra;
    private String extraData;
    private String userRole;
    private String subPage;
    /**
     * Kept separate from extraData; both accept any string, including null.
     */
    private String data;

    public boolean isHasExtra() {
        return hasExtra;
    }

    public void setHasExtra(boolean hasExtra) {
        this.hasExtra = hasExtra;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getUserRole() {
        return userRole;
    }

    public void setUserRole(String userRole) {
        this.userRole = userRole;
    }

    public String getSubPage() {
        return subPage;
    }

    public void setSubPage(String subPage) {
        this.subPage = subPage;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

}
