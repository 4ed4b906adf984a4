/*
 * Describes a search: keyword, category, data, page size and result total, all strings, with
 * setters that return this so a whole search can be built in one chained expression.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class UemSearchExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored unchanged, so an empty or null keyword is kept as is.
     */
    private String keyword;
    private String category;
    private String data;
    /**
     * pageSize and resultTotal are strings, so numbers such as 20 or 135 are converted to text
     * before they are set; nothing checks their range or that the total fits the page size.
     */
    private String pageSize;
    private String resultTotal;

    public String getKeyword() {
        return keyword;
    }

    public UemSearchExtra setKeyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public String getCategory() {
        return category;
    }

    public UemSearchExtra setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getData() {
        return data;
    }

    public UemSearchExtra setData(String data) {
        this.data = data;
        return this;
    }

    public String getPageSize() {
        return pageSize;
    }

    public UemSearchExtra setPageSize(String pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getResultTotal() {
        return resultTotal;
    }

    public UemSearchExtra setResultTotal(String resultTotal) {
        this.resultTotal = resultTotal;
        return this;
    }

}
