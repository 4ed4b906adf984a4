/*
 * Describes a failed HTTP request: method, duration, trace id, page code and view id, two message
 * fields and a nested Data object holding the resource URL, status and text. Every value,
 * including duration and status, is a string, so callers format numbers before setting them.
 * Setters store what they receive and nothing is checked.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class HttpErrorModels implements Serializable {
    private static final long serialVersionUID = 1L;

    private String n;
    /**
     * Null until setData is called; getData returns the same object, so changes made through it
     * show in this model.
     */
    private Data data;
    private String eid;
    private String xtracerid;
    private String t;
    /**
     * message and msg are independent fields; setting one leaves the other untouched, so both may
     * hold values at once.
     */
    private String message;
    private String msg;
    private String method;
    private String pageCode;
    private String pageViewId;
    /**
     * A string like every other field here; no unit is fixed by this class.
     */
    private String duration;

    /**
     * The failed resource: its URL, HTTP status and message.
     */
    public static class Data implements Serializable {
        /**
         * The nested class carries its own serialVersionUID because Java serialization writes it
         * as a separate object when the outer model is written.
         */
        private static final long serialVersionUID = 1L;
        private String resourceUrl;
        /**
         * A string, so a numeric code such as 404 is turned into text before it is stored.
         */
        private String status;
        private String text;

        public String getResourceUrl() {
            return resourceUrl;
        }

        public void setResourceUrl(String resourceUrl) {
            this.resourceUrl = resourceUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    public String getN() {
        return n;
    }

    public void setN(String n) {
        this.n = n;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getXtracerid() {
        return xtracerid;
    }

    public void setXtracerid(String xtracerid) {
        this.xtracerid = xtracerid;
    }

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getPageCode() {
        return pageCode;
    }

    public void setPageCode(String pageCode) {
        this.pageCode = pageCode;
    }

    public String getPageViewId() {
        return pageViewId;
    }

    public void setPageViewId(String pageViewId) {
        this.pageViewId = pageViewId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

}
