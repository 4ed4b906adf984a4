/*
 * Holds one crash report as eight string fields and lets it cross component or process boundaries
 * through an Android Parcel. Callers fill it through the no-argument constructor and setters, or
 * the public fields directly. writeToParcel flattens the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The two methods must
 * change together.
 */
package com.huawei.his.mcloud.core.internal.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The application crash information.
 */
public class CrashInfo implements Parcelable {
    /**
     * The application id.
     */
    public String applicationId;
    /**
     * The app version name
     */
    public String appVersionName;
    /**
     * The runtime version name
     */
    public String runtimeVersionName;
    /**
     * The device model
     */
    public String device;
    /**
     * The uid
     */
    public String subUserId;
    /**
     * The crash stack information
     */
    public String crashLog;
    /**
     * The os type
     */
    public String osType;
    /**
     * The os version
     */
    public String osVersion;

    /**
     * Leaves every field null until setters or direct field writes fill it.
     */
    public CrashInfo() {
    }

    /**
     * Returns the static CREATOR field that the Android framework looks up by name to rebuild
     * instances from a Parcel.
     */
    public static Creator<CrashInfo> getCREATOR() {
        return CREATOR;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getCrashLog() {
        return crashLog;
    }

    public String getDevice() {
        return device;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getRuntimeVersionName() {
        return runtimeVersionName;
    }

    public String getSubUserId() {
        return subUserId;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setCrashLog(String crashLog) {
        this.crashLog = crashLog;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setRuntimeVersionName(String runtimeVersionName) {
        this.runtimeVersionName = runtimeVersionName;
    }

    public void setSubUserId(String subUserId) {
        this.subUserId = subUserId;
    }

    /**
     * Reads in exactly the order writeToParcel writes: applicationId, appVersionName,
     * runtimeVersionName, device, subUserId, crashLog, osType, osVersion. Swapping two reads
     * shifts values into the wrong fields without any error. A null written by writeString comes
     * back as null here.
     */
    public CrashInfo(Parcel in) {
        applicationId = in.readString();
        appVersionName = in.readString();
        runtimeVersionName = in.readString();
        device = in.readString();
        subUserId = in.readString();
        crashLog = in.readString();
        osType = in.readString();
        osVersion = in.readString();
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an array
     * whose elements start as null.
     */
    public static final Creator<CrashInfo> CREATOR = new Creator<CrashInfo>() {
        @Override
        public CrashInfo createFromParcel(Parcel in) {
            return new CrashInfo(in);
        }

        @Override
        public CrashInfo[] newArray(int size) {
            return new CrashInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to the Parcel constructor. The flags argument is ignored
        // because all fields are plain strings.
        dest.writeString(applicationId);
        dest.writeString(appVersionName);
        dest.writeString(runtimeVersionName);
        dest.writeString(device);
        dest.writeString(subUserId);
        dest.writeString(crashLog);
        dest.writeString(osType);
        dest.writeString(osVersion);
    }

}
