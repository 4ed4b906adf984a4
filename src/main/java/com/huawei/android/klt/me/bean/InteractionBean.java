/*
 * One interaction message as the server sends it. The nested interactionVo reuses this class, so
 * parsing nests one level for each parent item.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 一条互动消息。type：1 发布，2 回复，3 点赞，4 收藏，5 评分，6 团队点赞，7 踩，8 加油；
 * interactionVo 是被互动的上一层内容（同样的字段），没有时为 null
 */
public class InteractionBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int type;
    public String content;
    public String title;
    public String imageUrl;
    public String resourceId;
    public String resourceType;
    public boolean isValid;
    public String interactionContent;
    public String replyToReplyContent;
    public String replyToUserName;
    public String userId;
    public String userName;
    public String createdBy;
    public String createdByName;
    public String createdByUrl;
    public String createdByImageUrl;
    public String createdTime;
    public int vip;
    /**
     * points is a float, so fractional scores survive parsing.
     */
    public float points;
    public String tenantId;
    public String jumpingParams;
    /**
     * The field has this class's own type, so parsing recurses; callers must check it for null
     * before reading it.
     */
    public InteractionBean interactionVo;
}
