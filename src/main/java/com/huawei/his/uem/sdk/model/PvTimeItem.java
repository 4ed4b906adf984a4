/*
 * Records a page view's timing: start and end time, duration, last stay time and switch count,
 * along with the page's code, title, URL and view id and an eid. Field names use snake_case where
 * the other models use camelCase, and the accessors keep the underscores, so a serializer that
 * reads field names writes these exact keys. Every value is a string and none is derived from
 * another.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class PvTimeItem implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * end_time, start_time and duration are stored separately; nothing checks that duration equals
     * their difference or that end follows start.
     */
    private String end_time;
    private String last_stay_time;
    private String duration;
    private String start_time;
    private String eid;
    private String page_code;
    private String page_title;
    private String page_url;
    /**
     * Named page_view_id here where other models use pageViewId, so the serialized key differs.
     */
    private String page_view_id;
    /**
     * A string, so a count such as 3 is stored as text; no range or number format is checked.
     */
    private String switch_count;

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getLast_stay_time() {
        return last_stay_time;
    }

    public void setLast_stay_time(String last_stay_time) {
        this.last_stay_time = last_stay_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getPage_code() {
        return page_code;
    }

    public void setPage_code(String page_code) {
        this.page_code = page_code;
    }

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getPage_url() {
        return page_url;
    }

    public void setPage_url(String page_url) {
        this.page_url = page_url;
    }

    public String getPage_view_id() {
        return page_view_id;
    }

    public void setPage_view_id(String page_view_id) {
        this.page_view_id = page_view_id;
    }

    public String getSwitch_count() {
        return switch_count;
    }

    public void setSwitch_count(String switch_count) {
        this.switch_count = switch_count;
    }

}
