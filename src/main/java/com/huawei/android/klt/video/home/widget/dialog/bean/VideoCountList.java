package com.huawei.android.klt.video.home.widget.dialog.bean;

import java.io.Serializable;

/**
 * One viewer in the view count list of a video.
 */
public class VideoCountList implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * User id of the viewer.
     */
    public String id;

    public String account;

    public String avatarUrl;

    /**
     * Time of the view, in milliseconds.
     */
    public long createdTime;

    /**
     * 1 followed, 2 not followed, 3 visitor.
     */
    public int follow;

    public String getId() {
        return id;
    }

    public String getAccount() {
        return account;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }
}
