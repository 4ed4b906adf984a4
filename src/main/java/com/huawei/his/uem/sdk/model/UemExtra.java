/*
 * Holds a user role, a sub-page and a data string, with setters that return this for chaining. It
 * carries the same three strings as CommExtra, without that class's hasExtra flag or extraData.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class UemExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userRole;
    private String subPage;
    private String data;

    public String getUserRole() {
        return userRole;
    }

    /**
     * Stores null or empty values as given; nothing is checked.
     */
    public UemExtra setUserRole(String userRole) {
        this.userRole = userRole;
        return this;
    }

    public String getSubPage() {
        return subPage;
    }

    public UemExtra setSubPage(String subPage) {
        this.subPage = subPage;
        return this;
    }

    public String getData() {
        return data;
    }

    public UemExtra setData(String data) {
        this.data = data;
        return this;
    }

}
