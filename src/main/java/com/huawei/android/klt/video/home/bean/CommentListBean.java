package com.huawei.android.klt.video.home.bean;

import java.io.Serializable;

/**
 * One comment of a video as the comment list returns it, with its latest replies.
 */
public class CommentListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String content;

    public String from_user_url;

    public RecentReplyList recent_reply_list;

    public String getContent() {
        return content;
    }

    public String getFrom_user_url() {
        return from_user_url;
    }

    public RecentReplyList getRecentReplyList() {
        return recent_reply_list;
    }
}
