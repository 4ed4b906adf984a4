/*
 * Describes a click-style event: four bounding offsets, a click time, element id and markup, click
 * type and name, the page it happened on (URL, view id, code and title), the shown text, screen
 * height and width and an asset id. Every field except clickTime is a string, so numbers such as
 * offsets and screen sizes are formatted by the caller before they are set. Setters store values
 * as given; nothing is validated or derived from another field.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class EventItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The four offsets are independent strings, so min and max are never compared; a min larger
     * than its max is stored as is.
     */
    private String minXOffset;
    private String maxXOffset;
    private String minYOffset;
    private String maxYOffset;
    /**
     * The only primitive field: it is 0 until set, while each string field starts as null.
     */
    private long clickTime;
    private String id;
    /**
     * Stored unchanged, so markup of any length is kept in full.
     */
    private String clickHtml;
    private String clickType;
    private String name;
    /**
     * eid and pageViewId recur with the same String type in several other models of this package.
     */
    private String eid;
    private String pageUrl;
    private String pageViewId;
    private String pageCode;
    private String pageTitle;
    private String text;
    /**
     * Height and width are strings kept apart from the offsets; no unit or format is enforced.
     */
    private String screenHeight;
    private String screenWidth;
    private String assetId;

    public String getMinXOffset() {
        return minXOffset;
    }

    public void setMinXOffset(String minXOffset) {
        this.minXOffset = minXOffset;
    }

    public String getMaxXOffset() {
        return maxXOffset;
    }

    public void setMaxXOffset(String maxXOffset) {
        this.maxXOffset = maxXOffset;
    }

    public String getMinYOffset() {
        return minYOffset;
    }

    public void setMinYOffset(String minYOffset) {
        this.minYOffset = minYOffset;
    }

    public String getMaxYOffset() {
        return maxYOffset;
    }

    public void setMaxYOffset(String maxYOffset) {
        this.maxYOffset = maxYOffset;
    }

    public long getClickTime() {
        return clickTime;
    }

    public void setClickTime(long clickTime) {
        this.clickTime = clickTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClickHtml() {
        return clickHtml;
    }

    public void setClickHtml(String clickHtml) {
        this.clickHtml = clickHtml;
    }

    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public String getPageViewId() {
        return pageViewId;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(String screenHeight) {
        this.screenHeight = screenHeight;
    }

    public String getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(String screenWidth) {
        this.screenWidth = screenWidth;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

}
