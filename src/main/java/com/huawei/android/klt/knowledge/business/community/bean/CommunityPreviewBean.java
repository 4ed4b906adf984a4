/*
 * Serializable community detail record filled by Gson from the detail response. It answers the
 * ICommunityEntity queries by comparing its integer flags against fixed values, and lets callers
 * adjust the member count and status in place.
 */
package com.huawei.android.klt.knowledge.business.community.bean;

import android.text.TextUtils;

import com.huawei.android.klt.knowledge.business.community.widget.ICommunityEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 文件名：CommunityPreviewBean
 * 描    述：社区实体类
 */
public class CommunityPreviewBean implements Serializable, ICommunityEntity {

    private static final long serialVersionUID = -8880220318714907811L;
    public String createdTime;
    public String communityIntroduction;
    public String modifiedBy;
    public String modifiedTime;
    public String createdBy;
    public String communityCover;
    public String schoolId;
    public String id;
    //学校管理员
    public int isSchoolManager;
    //1是官方 0非
    public int isOfficial;
    public int joinMode;
    // 1、2 为管理角色
    public int memberRole;
    // 0、1 视为成员
    public int memberStatus;
    public ArrayList<String> tag;
    public int memberCount;
    public int secret;
    public int dailyViewCount;
    public int articleCount;
    public int viewCount;
    public String communityName;

    @Override
    public String getCommunityId() {
        return id;
    }

    @Override
    public String getCommunityName() {
        // Null or empty names become an empty string, so this never returns null; other names are
        // trimmed, e.g. "  Books " gives "Books".
        if (TextUtils.isEmpty(communityName)) {
            return "";
        }
        return communityName.trim();
    }

    @Override
    public boolean isAdmin() {
        // Roles 1 and 2 both count as admin; 0 or any other role gives false.
        return memberRole == 1 || memberRole == 2;
    }

    @Override
    public boolean isManagement() {
        // Reads the school-manager flag, not memberRole, so this can be true while isAdmin is
        // false.
        return isSchoolManager == 1;
    }

    @Override
    public boolean isMenber() {
        // Status 0 or 1 counts as a member; since an int field defaults to 0, a record whose JSON
        // has no memberStatus also reads as a member.
        return memberStatus == 0 || memberStatus == 1;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    /**
     * Changes what isMenber reports for this instance without a new request.
     */
    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }
}
