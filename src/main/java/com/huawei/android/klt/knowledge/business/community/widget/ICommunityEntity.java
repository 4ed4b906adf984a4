package com.huawei.android.klt.knowledge.business.community.widget;

/**
 * 讨论接口
 */
public interface ICommunityEntity {
    /**
     * 讨论id
     */
    public String getCommunityId();

    /**
     * 讨论名称
     */
    public String getCommunityName();

    /**
     * 是否是管理员
     */
    public boolean isAdmin();

    /**
     * 是否是成员
     */
    public boolean isMenber();

    /**
     * 是否是超管
     */
    public boolean isManagement();
}
