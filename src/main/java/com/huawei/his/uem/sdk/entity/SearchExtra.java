/*
 * Holds thirteen string fields, each with a plain getter and setter and no checks, so every field
 * stays null until set. Its first seven fields, from time to clickType, match SearchItem's first
 * seven by name and type. The rest carry search name, keyword, category, data and two counts kept
 * as text.
 */
package com.huawei.his.uem.sdk.entity;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class SearchExtra implements Serializable {
    /**
     * Pins the Java serialization version; changing this number makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * time is a String, not a number, so whatever format the caller supplies is passed on
     * unchanged.
     */
    private String time;
    private String uniqueKey;
    private String pageTitle;
    private String pageCode;
    private String preUrl;
    private String searchId;
    private String clickType;
    private String searchName;
    private String keyword;
    private String category;
    /**
     * data is free text; no structure is checked here.
     */
    private String data;
    /**
     * pageSize and resultTotal are strings, so callers convert counts themselves, and Gson writes
     * them as JSON strings rather than numbers.
     */
    private String pageSize;
    private String resultTotal;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUniqueKey() {
        return uniqueKey;
    }

    public void setUniqueKey(String uniqueKey) {
        this.uniqueKey = uniqueKey;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPreUrl() {
        return preUrl;
    }

    public void setPreUrl(String preUrl) {
        this.preUrl = preUrl;
    }

    public String getSearchId() {
        return searchId;
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getResultTotal() {
        return resultTotal;
    }

    /**
     * Stores the value as given; null is accepted.
     */
    public void setResultTotal(String resultTotal) {
        this.resultTotal = resultTotal;
    }

}
