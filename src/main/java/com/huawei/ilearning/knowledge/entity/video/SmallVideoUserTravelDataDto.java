package com.huawei.ilearning.knowledge.entity.video;

import com.huawei.android.klt.video.http.dto.AbstractDto;

/**
 * The user's video journey: the days since the first video and the figures of the user's video.
 */
public class SmallVideoUserTravelDataDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    /**
     * Id of the video.
     */
    public String id;

    public String title;

    public String author;

    public String avatarUrl;

    public String coverUrl;

    /**
     * Publish time of the video, "yyyy-MM-dd HH:mm:ss".
     */
    public String issueTime;

    /**
     * Days since the user's first video.
     */
    public long travelDays;

    public long viewCount;

    public long likeCount;

    public long commentCount;

    public long shareCount;

    public String getId() {
        return id;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public long getViewCount() {
        return viewCount;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getShareCount() {
        return shareCount;
    }
}
