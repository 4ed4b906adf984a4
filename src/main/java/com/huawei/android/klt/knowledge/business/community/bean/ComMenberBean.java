/*
 * Holds one community member record read from JSON and turns its numeric role into a localized
 * label through the app's string resources.
 */
package com.huawei.android.klt.knowledge.business.community.bean;

import android.content.Context;

import com.huawei.android.klt.knowledge.R;

import java.io.Serializable;

/**
 * 文件名：ComMenberBean
 * 描    述：社区中成员bean
 */
public class ComMenberBean implements Serializable {

    private static final long serialVersionUID = -6099329819827961875L;
    public String createdBy;
    public String createdTime;
    public String avatarUrl;
    public String schoolId;
    public String id;
    public String modifiedBy;
    public String modifiedTime;
    public String memberId;
    public String memberName;
    public int status;
    // 1-组长 2-管理 其他-组员
    public int role;



    /**
     * 获取对应角色名称
     */
    public String getRoleText(Context context) {
        // Every branch below overwrites this, so the method never returns the empty string it
        // starts with.
        String text = "";
        if (role == 1) {
            text = context.getString(R.string.knowledge_community_leader);
        } else if (role == 2) {
            text = context.getString(R.string.knowledge_community_manager);
        } else {
            // Any role other than 1 or 2, including 0 or an unknown value, falls to this third
            // string resource.
            text = context.getString(R.string.knowledge_member_count);
        }
        return text;
    }
}
