/*
 * Bean with no logic: the comment's text and its author's avatar URL are public fields, read and
 * written directly.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 签到页弹幕里的一条评论：内容和发表人的头像。
 */
public class SignCommentListDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 发表人头像，可能为空
     */
    public String avatarUrl;
}
