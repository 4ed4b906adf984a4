/*
 * Mutable holder for one trace record: SDK name and version, class and method name, a cost time, a
 * record time, a message and an id. It has no behaviour beyond getters and setters. It can be
 * built empty and filled field by field, or filled all at once through the eight-argument
 * constructor.
 */
package com.huawei.his.mcloud.core.internal.entity;

public class TraceInfo {
    public String className;
    /**
     * Boxed, so it can be null, unlike costTime, which defaults to 0.
     */
    public Long id;
    public long costTime;
    public String methodName;
    public String recordAt;
    public String sdkName;
    public String msg;

    public String sdkVersion;

    /**
     * Stores each argument as given with no checks. The argument order differs from the field
     * declaration order, so match arguments by name.
     */
    public TraceInfo(Long id, String sdkName, String sdkVersion, String className, String methodName,
                     long costTime, String recordAt, String msg) {
        this.id = id;
        this.sdkName = sdkName;
        this.sdkVersion = sdkVersion;
        this.className = className;
        this.methodName = methodName;
        this.costTime = costTime;
        this.recordAt = recordAt;
        this.msg = msg;
    }

    public String getClassName() {
        return className;
    }

    public long getCostTime() {
        return costTime;
    }

    public Long getId() {
        return id;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getMsg() {
        return msg;
    }

    public String getRecordAt() {
        return recordAt;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCostTime(long costTime) {
        this.costTime = costTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRecordAt(String recordAt) {
        this.recordAt = recordAt;
    }

    public void setSdkName(String sdkName) {
        this.sdkName = sdkName;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Leaves the reference fields null and costTime at 0.
     */
    public TraceInfo() {
    }
}
