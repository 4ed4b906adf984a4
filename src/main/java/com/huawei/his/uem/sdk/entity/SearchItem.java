/*
 * Holds fourteen string fields with plain getters and setters. Its first seven fields are shared
 * with SearchExtra, and it adds content, action and page fields. Some names use snake case and
 * others camel case, as with action_name beside actionPosition. Gson writes Java field names as
 * JSON keys unless configured otherwise, so renaming a field changes the key that is saved or
 * sent.
 */
package com.huawei.his.uem.sdk.entity;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class SearchItem implements Serializable {
    /**
     * Pins the Java serialization version; changing this number makes instances serialized earlier
     * fail to load.
     */
    private static final long serialVersionUID = 1L;

    private String time;
    private String uniqueKey;
    private String pageTitle;
    private String pageCode;
    private String preUrl;
    private String searchId;
    private String clickType;
    private String content;
    /**
     * action_name, action_position_absolute, action_type and content_url keep their underscores,
     * so their accessors carry them too, as in getAction_name.
     */
    private String action_name;
    private String action_position_absolute;
    /**
     * actionPosition is separate from action_position_absolute; setting one leaves the other null.
     */
    private String actionPosition;
    private String action_type;
    /**
     * pageNum is text, like every field here, so any numbering is the caller's to format.
     */
    private String pageNum;
    private String content_url;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

    public String getAction_position_absolute() {
        return action_position_absolute;
    }

    public void setAction_position_absolute(String action_position_absolute) {
        this.action_position_absolute = action_position_absolute;
    }

    public String getActionPosition() {
        return actionPosition;
    }

    public void setActionPosition(String actionPosition) {
        this.actionPosition = actionPosition;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getContent_url() {
        return content_url;
    }

    /**
     * Stores the value as given; null is accepted.
     */
    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

}
