package com.huawei.ilearning.knowledge.entity.video;

import com.huawei.android.klt.video.http.dto.AbstractDto;

import java.util.List;

/**
 * A video series (collection of small videos) with its videos.
 */
public class VideoSeriesDataDto extends AbstractDto {
    private static final long serialVersionUID = 1L;

    /**
     * Series id.
     */
    public String setId;

    /**
     * Series name.
     */
    public String setName;

    /**
     * Series status; 0 is a series that is not yet published.
     */
    public int setStatus;

    /**
     * Series cover url.
     */
    public String coverUrl;

    public String author;

    public String authorId;

    public String avatarUrl;

    public int orgFlag;

    public String organizationId;

    public int videoCount;

    public Long viewCount = 0L;

    /**
     * Whether the series can be picked in the publish page's series list.
     */
    public boolean clickable;

    /**
     * The videos of the series.
     */
    public List<SmallVideoDataDto> videoData;

    public String getSetId() {
        return setId;
    }

    public String getSetName() {
        return setName;
    }

    public int getSetStatus() {
        return setStatus;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public long getViewCount() {
        return viewCount == null ? 0L : viewCount;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<SmallVideoDataDto> getVideoData() {
        return videoData;
    }

    @Override
    public String toString() {
        return "VideoSeriesDataDto{setId='" + setId + "', setName='" + setName + "', videoCount=" + videoCount
                + ", videoData=" + (videoData == null ? 0 : videoData.size()) + '}';
    }
}
