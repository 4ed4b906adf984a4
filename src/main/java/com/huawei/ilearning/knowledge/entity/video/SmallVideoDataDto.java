/*
 * Represents one small video for display, mixing server data (ids, URLs, status, counts, validity
 * dates) with client-side state such as index, isCache and isFollow. Beyond plain accessors it
 * derives display state: isMyVideo compares the logged-in user id from LoginManager with the
 * owning id, and isUpper, isLower and isOffShelf combine that result with the status string and
 * transcoding status. isInvalidation and isEffective parse the yyyy-MM-dd validity strings and
 * compare them with the current time through DateTimeUtils. Each call rereads the login state and
 * the clock, so results are not cached and can change between calls.
 */
package com.huawei.ilearning.knowledge.entity.video;

import android.text.TextUtils;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.video.http.dto.AbstractDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small video data.
 */
public class SmallVideoDataDto extends AbstractDto implements UserNameInfoService {
    private static final long serialVersionUID = -1597726353948799057L;

    /**
     * Id.
     */
    public String id;

    /**
     * Video title.
     */
    public String title;

    /**
     * Video description.
     */
    public String summary;

    /**
     * Video url.
     */
    public String videoUrl;

    /**
     * Video uid.
     */
    public String videoUid;

    /**
     * Cover url.
     */
    public String coverUrl;

    /**
     * Original url.
     */
    public String originalUrl;

    /**
     * Author.
     */
    public String author;

    /**
     * Creator id.
     */
    public String authorId;

    /**
     * Avatar
     */
    public String avatarUrl;

    /**
     * Source of small video.
     */
    public Integer source;

    /**
     * Status of small video.
     */
    public String status;

    /**
     * Issuing location.
     */
    public String issuePlace;

    /**
     * Release time.
     */
    public String issueTime;

    /**
     * User visible range.
     */
    public String visibleRange;

    /**
     * Order id.
     */
    public String orderId;

    /**
     * Video order.
     */
    public Integer videoOrder;
    /**
     * Terminal type.
     */
    public Integer terminalType;

    /**
     * Top flag.
     */
    public Integer isTop;

    /**
     * Joined series.
     */
    public String joinedSeries;

    /**
     * Video duration.
     */
    public String playDuration;

    /**
     * Link to other resources.
     */
    public String courseUrl;

    /**
     * Tag.
     */
    public List<String> tag;

    /**
     * View count.
     */
    public Long viewCount = 0L;

    /**
     * Likes count.
     */
    public Long likeCount = 0L;

    /**
     * Have you liked it.
     */
    public Boolean likeFlag = false;

    /**
     * Collection quantity.
     */
    public Long favorCount = 0L;

    /**
     * Collect or not.
     */
    public Boolean favorFlag = false;

    /**
     * Comment count.
     */
    public Long commentCount = 0L;

    /**
     * Created by.
     */
    public String createdBy;

    /**
     * School id.
     */
    public String schoolId;

    /**
     * Modified by.
     */
    public String modifiedBy;

    /**
     * Created time.
     */
    public String createdTime;

    /**
     * Modified time.
     */
    public String modifiedTime;

    /**
     * Small video index.
     */
    public int index;

    /**
     * Is resource cached.
     */
    public boolean isCache;

    /**
     * First frame of small video.
     */
    public String firstFrameUrl;

    /**
     * Duration.
     */
    public long duration;

    /**
     * Subscription.
     */
    public boolean isFollow;

    /**
     * Share count.
     */
    public int shareCount;

    /**
     * Cover.
     */
    public String cover;

    /**
     * Setid
     */
    public String setId;

    /**
     * Name.
     */
    public String name;

    /**
     * Avatar.
     */
    public String avatar;

    /**
     * Resolution
     */
    public String resolution;

    /**
     * Description.
     */
    public String description;


    /**
     * Whether recommend
     */
    public int isRecommend;

    /**
     * Visibility
     */
    public String visibility;

    /**
     * Video transcoding status.
     */
    public int transCodeStatus;

    /**
     * Organization flag. If it is 1, ownership is checked against orgManagerId.
     */
    public int orgFlag;

    public String organizationId;

    /**
     * Compared with the logged-in user id by isMyVideo instead of authorId whenever orgFlag is 1.
     */
    public String orgManagerId;

    /**
     * Validity period start date, formatted yyyy-MM-dd.
     */
    public String validityPeriodStartTime;

    /**
     * Validity period end date, formatted yyyy-MM-dd.
     */
    public String validityPeriodEndTime;

    public int getOrgFlag() {
        return orgFlag;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoUid() {
        return videoUid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIssueTime() {
        return issueTime;
    }

    public String getAuthor() {
        return author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public Integer getSource() {
        return source;
    }

    /**
     * Ownership is decided on each call from the current login. Example: user "u1" with orgFlag 1
     * and orgManagerId "u1" owns the video even if authorId is "u2"; with orgFlag 0 the same video
     * is owned only if authorId is "u1". A null owner id gives false, because equals is called on
     * the user id, never on the field.
     */
    public boolean isMyVideo() {
        String id = LoginManager.getInstance().getUserId();

        // Checked first so the equals calls below always run on a non-null id; a logged-out or
        // empty id never owns anything.
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // Organization videos belong to the organization manager.
        if (orgFlag == 1) {
            return id.equals(this.orgManagerId);
        }
        return id.equals(this.authorId);
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * True only when status is "1", transCodeStatus is neither 0 nor 2 (any other value passes)
     * and the current user owns the video. Example: status "1", transCodeStatus 1 and owner give
     * true; the same with transCodeStatus 2 gives false. status is compared as a string, so "01"
     * does not match.
     */
    public boolean isUpper() {
        return "1".equals(status) && transCodeStatus != 0 && transCodeStatus != 2 && isMyVideo();
    }

    /**
     * Owner side of status "4"; isOffShelf is the non-owner side, so for a status "4" video
     * exactly one of the two is true for a given login state.
     */
    public boolean isLower() {
        return "4".equals(status) && isMyVideo();
    }

    /**
     * Because isMyVideo is false when no user is logged in, a logged-out viewer sees every status
     * "4" video as off shelf.
     */
    public boolean isOffShelf() {
        return "4".equals(status) && !isMyVideo();
    }

    /**
     * Returns false unless both validity strings are non-empty and both parse with the yyyy-MM-dd
     * pattern; a parse failure of either string is logged through LogTool and also yields false.
     * Only the current time and the parsed end date go into DateTimeUtils.isAfterDay, in that
     * order. The start date is parsed too, so a malformed start string leads to false, but its
     * calendar does not affect the result otherwise.
     */
    public boolean isInvalidation() {
        if (StringUtils.isEmpty(validityPeriodStartTime) || StringUtils.isEmpty(validityPeriodEndTime)) {
            return false;
        }
        // Created per call rather than shared, as SimpleDateFormat keeps mutable parse state.
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // calender1 is taken before any parsing, so it holds the date and time of this call.
            Calendar calender1 = Calendar.getInstance();
            Calendar calender2 = Calendar.getInstance();
            Calendar calender3 = Calendar.getInstance();
            Date d1 = df1.parse(validityPeriodStartTime);
            Date d2 = df1.parse(validityPeriodEndTime);
            calender2.setTime(d1);
            calender3.setTime(d2);
            return DateTimeUtils.isAfterDay(calender1, calender3);
        } catch (ParseException e) {
            LogTool.logException(e);
        }
        return false;
    }

    /**
     * Uses the same empty-string guards and parse-failure handling as isInvalidation, but the
     * result comes from DateTimeUtils.isAfterDay with the start date first and the current time
     * second. The end date only matters in that a malformed end string leads to false.
     */
    public boolean isEffective() {
        if (StringUtils.isEmpty(validityPeriodStartTime) || StringUtils.isEmpty(validityPeriodEndTime)) {
            return false;
        }
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Calendar calender1 = Calendar.getInstance();
            Calendar calender2 = Calendar.getInstance();
            Calendar calender3 = Calendar.getInstance();
            Date d1 = df1.parse(validityPeriodStartTime);
            Date d2 = df1.parse(validityPeriodEndTime);
            calender2.setTime(d1);
            calender3.setTime(d2);
            return DateTimeUtils.isAfterDay(calender2, calender1);

        } catch (ParseException e) {
            LogTool.logException(e);
        }
        return false;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    public void setJoinedSeries(String joinedSeries) {
        this.joinedSeries = joinedSeries;
    }

    public Integer getIsTop() {
        return isTop;
    }

    public void setIsTop(Integer isTop) {
        this.isTop = isTop;
    }

    public String getCourseUrl() {
        return courseUrl;
    }

    public void setCourseUrl(String courseUrl) {
        this.courseUrl = courseUrl;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }

    public Long getViewCount() {
        return viewCount;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public Boolean getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    /**
     * Accepts null, which replaces the 0L default; getLikeCount then returns null, and unboxing it
     * throws NullPointerException.
     */
    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Maps a null favorFlag to false, so callers can unbox the result. favorFlag can be null after
     * setFavorFlag(null) or a direct field write. getLikeFlag has no such guard and can return
     * null.
     */
    public Boolean getFavorFlag() {
        if (favorFlag == null) {
            return false;
        }
        return favorFlag;
    }

    public void setFavorFlag(Boolean favorFlag) {
        this.favorFlag = favorFlag;
    }

    public void setFavorCount(Long favorCount) {
        this.favorCount = favorCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSetId() {
        return setId;
    }

    public void setSetId(String setId) {
        this.setId = setId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public String getResolution() {
        return resolution;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public boolean isFollow() {
        return isFollow;
    }

    public void setFollow(boolean follow) {
        isFollow = follow;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    /**
     * Returns visibility instead of visibleRange only when visibility is exactly "2"; for any
     * other value, including null, the visibleRange field is returned as is. Example: visibility
     * "2" with visibleRange "1" gives "2", while visibility "1" with visibleRange "3" gives "3",
     * so callers cannot tell which field the value came from.
     */
    public String getVisibleRange() {
        if ("2".equals(visibility)) {
            return visibility;
        } else {
            return visibleRange;
        }
    }

    /**
     * Returned as the raw string held, with no conversion to a number, unlike the long duration
     * field.
     */
    public String getPlayDuration() {
        return playDuration;
    }

    public String getJoinedSeries() {
        return joinedSeries;
    }

    /**
     * Reads joinedSeriesName, which is declared further down the class and is set only through
     * setJoinedSeriesName or the public field.
     */
    public String getJoinedSeriesName() {
        return joinedSeriesName;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public Long getCommentCount() {
        return commentCount;
    }

    public Long getFavorCount() {
        return favorCount;
    }

    public void setJoinedSeriesName(String joinedSeriesName) {
        this.joinedSeriesName = joinedSeriesName;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    /**
     * Joined series name.
     */
    public String joinedSeriesName;

    public void setTitle(String title) {
        this.title = title;
    }


    @Override
    public String toString() {
        // Lists id through modifiedTime only: originalUrl and every field declared after
        // modifiedTime are left out. status, issueTime, createdTime and modifiedTime print without
        // quotes even though they are strings.
        return "SmallVideoDataDto{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", videoUid='" + videoUid + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", author='" + author + '\'' +
                ", authorId='" + authorId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", source=" + source +
                ", status=" + status +
                ", issuePlace='" + issuePlace + '\'' +
                ", issueTime=" + issueTime +
                ", visibleRange='" + visibleRange + '\'' +
                ", orderId='" + orderId + '\'' +
                ", videoOrder=" + videoOrder +
                ", terminalType=" + terminalType +
                ", isTop=" + isTop +
                ", joinedSeries='" + joinedSeries + '\'' +
                ", playDuration=" + playDuration +
                ", courseUrl='" + courseUrl + '\'' +
                ", tag=" + tag +
                ", viewCount=" + viewCount +
                ", likeCount=" + likeCount +
                ", likeFlag=" + likeFlag +
                ", favorCount=" + favorCount +
                ", favorFlag=" + favorFlag +
                ", commentCount=" + commentCount +
                ", createdBy='" + createdBy + '\'' +
                ", schoolId='" + schoolId + '\'' +
                ", modifiedBy='" + modifiedBy + '\'' +
                ", createdTime=" + createdTime +
                ", modifiedTime=" + modifiedTime +
                '}';
    }
}
