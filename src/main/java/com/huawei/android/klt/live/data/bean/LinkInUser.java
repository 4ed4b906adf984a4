/*
 * Holds one linked-in user's identity, address, role and media switches as a plain bean. It
 * answers two role questions: host status by a case-insensitive match of userType against "host",
 * and whether the entry is the current visitor by comparing audienceId with LiveManager's visitor
 * id.
 */
package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.live.util.LiveManager;

/**
 * 连麦用户的数据bean
 */
public class LinkInUser extends BaseBean {
    public String audienceId;
    public String audienceName;
    public String audinceAvatar;
    public String audienceWltId;
    public String linkedInAddress;
    public String userType;
    /**
     * soundOn and videoOn start true and shareScreenOn starts false until a caller or deserializer
     * sets them.
     */
    public boolean soundOn = true;
    public boolean videoOn = true;
    public boolean shareScreenOn = false;

    public boolean isMaster() {
        return "host".equalsIgnoreCase(userType);
    }

    public boolean isOwner() {
        // String.valueOf always yields a non-null string, so a null audienceId gives false rather
        // than an exception.
        return String.valueOf(LiveManager.getInstance().getVisitorId()).equals(this.audienceId);
    }

    @Override
    public String toString() {
        // The text covers every field except shareScreenOn.
        return "LinkInUser{" + "audienceId='" + audienceId + '\'' + ", audienceName='" + audienceName + '\''
            + ", audinceAvatar='" + audinceAvatar + '\'' + ", audienceWltId='" + audienceWltId + '\''
            + ", linkedInAddress='" + linkedInAddress + '\'' + ", userType='" + userType + '\'' + ", soundOn="
            + soundOn + ", videoOn=" + videoOn + '}';
    }
}
