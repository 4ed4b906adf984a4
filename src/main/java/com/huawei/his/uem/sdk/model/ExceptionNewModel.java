/*
 * Holds one crash report as five strings: eid, crash type, crash time, message and stack.
 * CrashTask fills the last four from a parsed crash log and leaves eid unset.
 */
package com.huawei.his.uem.sdk.model;

import java.io.Serializable;

/**
 * Data of the UEM SDK, serialized with Gson.
 */
public class ExceptionNewModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private String eid;
    private String crashType;
    /**
     * A string, not a number: CrashTask copies it straight from the parser's map, so its format is
     * whatever the log held.
     */
    private String crashTime;
    private String message;
    /**
     * CrashTask stores the Java stack trace here when present, otherwise the backtrace entry; it
     * stays null if neither exists.
     */
    private String stack;

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getCrashType() {
        return crashType;
    }

    public void setCrashType(String crashType) {
        this.crashType = crashType;
    }

    public String getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStack() {
        return stack;
    }

    public void setStack(String stack) {
        this.stack = stack;
    }

}
