/*
 * Holds one community record parsed into public fields and answers the ICommunityEntity queries by
 * turning its integer codes into booleans and its name into a trimmed, never-null string.
 */
package com.huawei.android.klt.knowledge.business.community.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

import com.huawei.android.klt.knowledge.business.community.widget.ICommunityEntity;

/**
 * 社区的解析类
 */
public class CommunityBean extends BaseBean implements ICommunityEntity {
    private static final long serialVersionUID = -3874464626561833310L;

    public String id;

    public int isOfficial;

    public String communityName;

    public String communityIntroduction;

    public String communityCover;

    public List<String> tag;

    public int joinMode;

    public String createdBy;

    public String createdTime;

    public String modifiedBy;

    public String modifiedTime;

    public int memberCount;

    public String schoolId;

    public int viewCount;

    public int secret;

    public int memberRole;

    public int isSchoolManager;

    public int memberStatus;

    @Override
    public String getCommunityId() {
        return id;
    }

    /**
     * A null or empty name comes back as "", so callers never receive null; otherwise surrounding
     * whitespace is removed, e.g. "  Design  " becomes "Design".
     */
    @Override
    public String getCommunityName() {
        if (TextUtils.isEmpty(communityName)) {
            return "";
        }
        return communityName.trim();
    }

    /**
     * Only memberStatus 0 or 1 counts as membership; any other value, such as 2, returns false.
     */
    @Override
    public boolean isMenber() {
        return memberStatus == 0 || memberStatus == 1;
    }

    /**
     * True for memberRole 1 or 2 only; 0 or any other role returns false.
     */
    @Override
    public boolean isAdmin() {
        return memberRole == 1 || memberRole == 2;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    /**
     * Depends only on isSchoolManager being exactly 1, independent of memberRole.
     */
    @Override
    public boolean isManagement() {
        return isSchoolManager == 1;
    }
}
