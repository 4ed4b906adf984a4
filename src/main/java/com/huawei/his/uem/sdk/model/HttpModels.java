/*
 * Describes one network request or resource load: identifiers (eid, trace id, page code and view
 * id), method, status, name and two type fields, plus timing values such as start time, request
 * start, fetch start, response end and duration, with transfer size and next-hop protocol. Every
 * field is a string, times and sizes included, so nothing here computes a duration or checks that
 * the times are in order. Setters store values exactly as given.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class HttpModels implements Serializable {
    private static final long serialVersionUID = 1L;

    private String eid;
    /**
     * Same field name and String type as in HttpErrorModels and TraceModel.
     */
    private String xtracerid;
    /**
     * startTime, requestStart, fetchStart and responseEnd are independent strings; duration is
     * never derived from them, so a caller that wants them to agree sets each one to match.
     */
    private String startTime;
    /**
     * Only one message field here, where HttpErrorModels also carries msg.
     */
    private String message;
    private String method;
    private String pageCode;
    private String pageViewId;
    private String duration;
    private String name;
    /**
     * Unlike HttpErrorModels, status sits directly on this model rather than in a nested object.
     */
    private String status;
    private String time;
    private String requestStart;
    private String fetchStart;
    /**
     * Separate from startTime and time; all three are stored without conversion.
     */
    private String pageViewTime;
    private String type;
    /**
     * type and initiatorType are separate strings and are never checked against each other.
     */
    private String initiatorType;
    private String responseEnd;
    /**
     * A string, so a byte count is turned into text before it is set; no range is checked.
     */
    private String transferSize;
    private String nextHopProtocol;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRequestStart() {
        return requestStart;
    }

    public void setRequestStart(String requestStart) {
        this.requestStart = requestStart;
    }

    public String getFetchStart() {
        return fetchStart;
    }

    public void setFetchStart(String fetchStart) {
        this.fetchStart = fetchStart;
    }

    public String getPageViewTime() {
        return pageViewTime;
    }

    public void setPageViewTime(String pageViewTime) {
        this.pageViewTime = pageViewTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getInitiatorType() {
        return initiatorType;
    }

    public void setInitiatorType(String initiatorType) {
        this.initiatorType = initiatorType;
    }

    public String getResponseEnd() {
        return responseEnd;
    }

    public void setResponseEnd(String responseEnd) {
        this.responseEnd = responseEnd;
    }

    public String getTransferSize() {
        return transferSize;
    }

    public void setTransferSize(String transferSize) {
        this.transferSize = transferSize;
    }

    public String getNextHopProtocol() {
        return nextHopProtocol;
    }

    public void setNextHopProtocol(String nextHopProtocol) {
        this.nextHopProtocol = nextHopProtocol;
    }

}
