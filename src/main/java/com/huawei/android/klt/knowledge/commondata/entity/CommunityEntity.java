/*
 * Represents one community and implements ICommunityEntity by reading raw integer codes:
 * memberRole 1 or 2 means admin, isSchoolManager 1 means management, and memberStatus 0 or 1 means
 * member. CommunityBean changes memberStatus and memberCount through the setters here on join or
 * leave, setting 1 or -1, which flips isMenber.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.huawei.android.klt.knowledge.business.community.widget.ICommunityEntity;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Community
 */
public class CommunityEntity extends KEntity implements ICommunityEntity {
    public static final String TOP = "top";
    public static final String NORMAL = "normal";
    public int articleCount;
    public String communityCover;
    public String communityIntroduction;
    public String communityName;
    public String createdTime;
    public String createdBy;
    public String modifiedBy;
    public String modifiedTime;
    public String schoolId;
    /**
     * Entries default to NORMAL; TOP is the only other value defined here.
     */
    public String type = NORMAL;
    public int isSchoolManager;
    public int isOfficial;
    public int memberCount;
    public int memberRole;
    public int memberStatus;
    public int secret;
    public int viewCount;
    public int joinMode;
    public List<String> tag;
    public List<CommunityEntity> topList;

    public List<CommunityEntity> getTopList() {
        // A null topList yields a new empty list that is not stored, so adding to it does not
        // change this entity.
        return topList == null ? new ArrayList() : topList;
    }

    @Override
    public boolean isAdmin() {
        return memberRole == 1 || memberRole == 2;
    }

    @Override
    public boolean isManagement() {
        return isSchoolManager == 1;
    }

    @Override
    public boolean isMenber() {
        return memberStatus == 0 || memberStatus == 1;
    }

    @Override
    public String getCommunityName() {
        // Null or empty names become an empty string; all other names are trimmed.
        return TextUtils.isEmpty(communityName) ? "" : communityName.trim();
    }

    @Override
    public String getCommunityId() {
        // The id field inherited from KEntity is the community id that CommunityBean matches on.
        return id;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }
}
