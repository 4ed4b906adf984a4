/*
 * Maps the permission response that decides which publish buttons show: code, message, library id,
 * and one flag each for article, document, community and discussion.
 */
package com.huawei.android.klt.knowledge.commondata.bean;

import java.io.Serializable;

/**
 * 发布按钮状态（api/km/v1/user/permission），整个返回对象映射到本类；
 * 默认对象的各按钮均不显示
 */
public class ReleaseButtonStateBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This class is not a KDto, so it has no isSuccess. Callers read code directly, and it may be
     * null.
     */
    public Integer code;
    public String message;
    public String libId;
    public boolean articlePushBtnStatus;
    public boolean documentPushBtnStatus;
    public boolean communityPushBtnStatus;
    public boolean discussPushBtnStatus;

    public boolean isArticlePushBtnStatus() {
        return articlePushBtnStatus;
    }

    public boolean isDocumentPushBtnStatus() {
        return documentPushBtnStatus;
    }

    public boolean isCommunityPushBtnStatus() {
        return communityPushBtnStatus;
    }

    public boolean isDiscussPushBtnStatus() {
        return discussPushBtnStatus;
    }
}
