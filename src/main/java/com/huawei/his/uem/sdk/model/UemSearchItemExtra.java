/*
 * Describes an action on one search result: its content and content URL, action name and type, two
 * position values and a page number. Setters return this for chaining. Field names mix snake_case
 * and camelCase, and a serializer that reads field names writes them exactly as spelled.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class UemSearchItemExtra implements Serializable {
    private static final long serialVersionUID = 1L;

    private String content;
    private String action_name;
    /**
     * action_position_absolute and actionPosition are two independent strings; neither is derived
     * from the other or from pageNum.
     */
    private String action_position_absolute;
    private String actionPosition;
    private String action_type;
    /**
     * A string, so a page number such as 2 is stored as text; no bounds are checked.
     */
    private String pageNum;
    /**
     * Stored without checking that it is a well-formed URL.
     */
    private String content_url;

    public String getContent() {
        return content;
    }

    public UemSearchItemExtra setContent(String content) {
        this.content = content;
        return this;
    }

    public String getAction_name() {
        return action_name;
    }

    public UemSearchItemExtra setAction_name(String action_name) {
        this.action_name = action_name;
        return this;
    }

    public String getAction_position_absolute() {
        return action_position_absolute;
    }

    public UemSearchItemExtra setAction_position_absolute(String action_position_absolute) {
        this.action_position_absolute = action_position_absolute;
        return this;
    }

    public String getActionPosition() {
        return actionPosition;
    }

    public UemSearchItemExtra setActionPosition(String actionPosition) {
        this.actionPosition = actionPosition;
        return this;
    }

    public String getAction_type() {
        return action_type;
    }

    public UemSearchItemExtra setAction_type(String action_type) {
        this.action_type = action_type;
        return this;
    }

    public String getPageNum() {
        return pageNum;
    }

    public UemSearchItemExtra setPageNum(String pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public String getContent_url() {
        return content_url;
    }

    public UemSearchItemExtra setContent_url(String content_url) {
        this.content_url = content_url;
        return this;
    }

}
