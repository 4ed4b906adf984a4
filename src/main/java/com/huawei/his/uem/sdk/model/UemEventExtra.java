/*
 * Holds a name, an asset id and a data string; each setter returns this, so calls chain, e.g. new
 * UemEventExtra().setName("a").setData("b").
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class UemEventExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String assetId;
    private String data;

    public String getName() {
        return name;
    }

    /**
     * The return value may be ignored; the field is set either way.
     */
    public UemEventExtra setName(String name) {
        this.name = name;
        return this;
    }

    public String getAssetId() {
        return assetId;
    }

    /**
     * Null is stored as given; no value is checked.
     */
    public UemEventExtra setAssetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    public String getData() {
        return data;
    }

    public UemEventExtra setData(String data) {
        this.data = data;
        return this;
    }

}
