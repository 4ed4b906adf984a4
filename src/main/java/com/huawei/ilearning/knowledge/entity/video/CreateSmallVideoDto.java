/*
 * Carries the fields of a small-video create or edit request as public mutable fields on an
 * AbstractDto, with getters and setters for a subset of them. Callers fill it either through the
 * public fields or through the setters, and nothing is validated, so any field may stay null. The
 * boxed fields source, terminalType and isTop stay null until set, while playDuration and orgFlag
 * default to 0. getCertificationUrl is the only derived value, built from originalUrl and
 * signature.
 */
package com.huawei.ilearning.knowledge.entity.video;

import android.text.TextUtils;

import com.huawei.android.klt.video.http.dto.AbstractDto;

/**
 * Small video request data.
 */
public class CreateSmallVideoDto extends AbstractDto {
    private static final long serialVersionUID = -2783250653188889703L;

    /**
     * Video title.
     */
    public String title;

    /**
     * Video description.
     */
    public String summary;

    /**
     * Cover url.
     */
    public String coverUrl;

    /**
     * Course series id.
     */
    public String setId;

    /**
     * Video url.
     */
    public String videoUrl;

    /**
     * Video uid.
     */
    public String videoUid;

    /**
     * Creator id.
     */
    public String authorId;

    /**
     * Video source.
     */
    public Integer source;

    /**
     * Issuing location.
     */
    public String issuePlace;

    /**
     * User visible range.
     */
    public String visibleRange;

    /**
     * Terminal type.
     */
    public Integer terminalType;

    /**
     * Top flag.
     */
    public Integer isTop;

    /**
     * Play duration, video duration.
     */
    public long playDuration;

    /**
     * Link to other resources.
     */
    public String courseUrl;

    /**
     * Tag.
     */
    public String tag;

    /**
     * Video id.
     */
    public String id;

    /**
     * Original url.
     */
    public String originalUrl;

    /**
     * Signature.
     */
    public String signature;

    /**
     * Organization id.
     */
    public String organizationId;

    /**
     * Organization flag.
     */
    public int orgFlag;

    /**
     * Organization manager id.
     */
    public String orgManagerId;

    /**
     * Available start time.
     */
    public String validityPeriodStartTime;

    /**
     * Effective end time.
     */
    public String validityPeriodEndTime;

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getSetId() {
        return setId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public Integer getSource() {
        return source;
    }

    public String getTag() {
        return tag;
    }

    public String getVisibleRange() {
        return visibleRange;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes a boxed Integer, so passing null leaves terminalType unset, and toString then prints
     * null for it.
     */
    public void setTerminalType(Integer terminalType) {
        this.terminalType = terminalType;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setVideoUid(String videoUid) {
        this.videoUid = videoUid;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    /**
     * Stored as a primitive long, so an unset duration reads as 0, unlike the String playDuration
     * of SmallVideoDataDto.
     */
    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public void setSource(Integer source) {
        this.source = source;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Returns originalUrl followed directly by signature, with no separator added; if either one
     * is null or empty, the result is the empty string rather than a partial value. Example:
     * originalUrl "v.mp4" and signature "?sig=ab" give "v.mp4?sig=ab", while signature "" gives
     * "".
     */
    public String getCertificationUrl() {
        return (TextUtils.isEmpty(getOriginalUrl()) || TextUtils.isEmpty(signature))
                ? "" : getOriginalUrl() + signature;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Covers only title through tag: id, originalUrl, signature, the organization fields and
        // the validity period never appear in this string, and null fields print as null.
        return "CreateSmallVideoDto{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", setId='" + setId + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoUid='" + videoUid + '\'' +
                ", authorId='" + authorId + '\'' +
                ", source=" + source +
                ", issuePlace='" + issuePlace + '\'' +
                ", visibleRange='" + visibleRange + '\'' +
                ", terminalType=" + terminalType +
                ", isTop=" + isTop +
                ", playDuration=" + playDuration +
                ", courseUrl='" + courseUrl + '\'' +
                ", tag='" + tag + '\'' +
                '}';
    }
}
