/*
 * Holds one article record as public fields with matching getters and setters, and toString prints
 * every field. Boxed types (Integer, Long, Boolean) stay null when a value is absent. likeCount is
 * a primitive int, so it defaults to 0 instead. The fields sit in two blocks around the accessors.
 * List fields are ArrayList<Object>, so this class does not fix their element types.
 */
package com.huawei.android.klt.knowledge.commondata.remote.dto;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable through AbstractDto and declared again here.
 */
public class ArticleDataDto extends AbstractDto implements Serializable {
    /**
     * Boxed, so a missing articleType reads as null rather than 0.
     */
    public Integer articleType;
    public ArrayList<Object> attachmentInfo;
    public String author;
    public String authorId;
    public String avatarUrl;
    /**
     * Long, unlike likeCount, so it can be null as well as zero.
     */
    public Long commentCount;
    public ArrayList<Object> commentUsers;
    public String content;
    public String course;
    public String coverUrl;
    public String createdBy;
    public String createdTime;
    public Integer editorType;
    public Long favorCount;
    /**
     * Has three states: true, false or null when absent.
     */
    public Boolean favorFlag;
    public ArrayList<Object> favorUsers;
    public String id;
    public Integer isValid;
    /**
     * Primitive int: never null and 0 until set, unlike the boxed counts.
     */
    public int likeCount;

    /**
     * May return null; unboxing the result in a boolean context then throws NullPointerException.
     */
    public Boolean getFavorFlag() {
        return favorFlag;
    }

    public void setFavorFlag(Boolean favorFlag) {
        this.favorFlag = favorFlag;
    }

    /**
     * Same null rule as getFavorFlag, since likeFlag is a Boolean.
     */
    public Boolean getLikeFlag() {
        return likeFlag;
    }

    public void setLikeFlag(Boolean likeFlag) {
        this.likeFlag = likeFlag;
    }

    /**
     * Declared between the accessors but an ordinary field like the rest.
     */
    public Boolean likeFlag;


    /**
     * Returns the field itself, so changes made through the returned list affect this object.
     */
    public ArrayList<Object> getAttachmentInfo() {
        return attachmentInfo;
    }

    public void setAttachmentInfo(ArrayList<Object> attachmentInfo) {
        this.attachmentInfo = attachmentInfo;
    }

    /**
     * Reads visibleRange, which is declared in the second field block near the end.
     */
    public String getVisibleRange() {
        return visibleRange;
    }

    public void setVisibleRange(String visibleRange) {
        this.visibleRange = visibleRange;
    }

    public Integer getArticleType() {
        return articleType;
    }

    public void setArticleType(Integer articleType) {
        this.articleType = articleType;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    /**
     * May return null when no count was set.
     */
    public Long getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(Long commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Object> getCommentUsers() {
        return commentUsers;
    }

    public void setCommentUsers(ArrayList<Object> commentUsers) {
        this.commentUsers = commentUsers;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public Integer getEditorType() {
        return editorType;
    }

    public void setEditorType(Integer editorType) {
        this.editorType = editorType;
    }

    public Long getFavorCount() {
        return favorCount;
    }

    public void setFavorCount(Long favorCount) {
        this.favorCount = favorCount;
    }

    public ArrayList<Object> getFavorUsers() {
        return favorUsers;
    }

    public void setFavorUsers(ArrayList<Object> favorUsers) {
        this.favorUsers = favorUsers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsValid() {
        return isValid;
    }

    public void setIsValid(Integer isValid) {
        this.isValid = isValid;
    }

    /**
     * Returns 0 when the count was never set.
     */
    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the field directly; null when unset.
     */
    public ArrayList<Object> getLikedUsers() {
        return likedUsers;
    }

    public void setLikedUsers(ArrayList<Object> likedUsers) {
        this.likedUsers = likedUsers;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getOriginalContent() {
        return originalContent;
    }

    public void setOriginalContent(String originalContent) {
        this.originalContent = originalContent;
    }

    /**
     * Boxed Integer, so null means no value was set.
     */
    public Integer getPermissions() {
        return permissions;
    }

    public void setPermissions(Integer permissions) {
        this.permissions = permissions;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ArrayList<Object> getSubtitleInfo() {
        return subtitleInfo;
    }

    public void setSubtitleInfo(ArrayList<Object> subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * May return null when the count is absent.
     */
    public Long getViewCount() {
        return viewCount;
    }

    public void setViewCount(Long viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Object> getViewedUsers() {
        return viewedUsers;
    }

    public void setViewedUsers(ArrayList<Object> viewedUsers) {
        this.viewedUsers = viewedUsers;
    }

    /**
     * Second field block; the accessors above read and write these fields.
     */
    public ArrayList<Object> likedUsers;
    public String modifiedBy;
    public String modifiedTime;
    public String originalContent;
    /**
     * Null when absent, since the type is boxed.
     */
    public Integer permissions;
    public String schoolId;
    public String source;
    public ArrayList<Object> subtitleInfo;
    public String summary;
    public String tag;
    public String title;
    /**
     * Long, so it can be null, unlike likeCount.
     */
    public Long viewCount;
    public ArrayList<Object> viewedUsers;
    /**
     * String, unlike the numeric and boolean fields.
     */
    public String visibleRange;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, except createdTime and modifiedTime, which
        // print bare. Null fields print as null, lists use ArrayList.toString, and content is
        // included in full.
        return "ArticleDataDto{" +
                "articleType=" + articleType +
                ", attachmentInfo=" + attachmentInfo +
                ", author='" + author + '\'' +
                ", authorId='" + authorId + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", commentCount=" + commentCount +
                ", commentUsers=" + commentUsers +
                ", content='" + content + '\'' +
                ", course='" + course + '\'' +
                ", coverUrl='" + coverUrl + '\'' +
                ", createdBy='" + createdBy + '\'' +
                ", createdTime=" + createdTime +
                ", editorType=" + editorType +
                ", favorCount=" + favorCount +
                ", favorFlag=" + favorFlag +
                ", favorUsers=" + favorUsers +
                ", id='" + id + '\'' +
                ", isValid=" + isValid +
                ", likeCount=" + likeCount +
                ", likeFlag=" + likeFlag +
                ", likedUsers=" + likedUsers +
                ", modifiedBy='" + modifiedBy + '\'' +
                ", modifiedTime=" + modifiedTime +
                ", originalContent='" + originalContent + '\'' +
                ", permissions=" + permissions +
                ", schoolId='" + schoolId + '\'' +
                ", source='" + source + '\'' +
                ", subtitleInfo=" + subtitleInfo +
                ", summary='" + summary + '\'' +
                ", tag='" + tag + '\'' +
                ", title='" + title + '\'' +
                ", viewCount=" + viewCount +
                ", viewedUsers=" + viewedUsers +
                ", visibleRange='" + visibleRange + '\'' +
                '}';
    }
}
