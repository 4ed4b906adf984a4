/*
 * Carries the id of the user whose follow state changed together with the new state, so the view
 * count lists receiving the event can update that one viewer.
 */
package com.huawei.android.klt.video.home.widget.dialog.bean;

import java.io.Serializable;

/**
 * Sent with "VIDEO_COUNT_LIST_UP_DATA" when the follow state of a user changes.
 */
public class VideoCountUpDataEventBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String followUserId;

    public boolean follow;

    public String getFollowUserId() {
        return followUserId;
    }

    public void setFollowUserId(String followUserId) {
        this.followUserId = followUserId;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }
}
