/*
 * Represents one knowledge article in a space listing and exposes it through SpaceWorkItemData.
 * Every String getter maps a null or empty field to an empty string, so callers can bind text
 * without null checks. The int fields such as articleType, isTop and permissions are read raw.
 */
package com.huawei.android.klt.me.bean.space;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

public class SpaceKnowledgeListBean extends BaseBean implements SpaceWorkItemData {
    private static final long serialVersionUID = 2878236288783976213L;
    public int articleType;
    public String author;
    public String authorId;
    public String avatarUrl;
    public String content;
    public String coverUrl;
    public String createdBy;
    public String createdTime;
    public String id;
    public int isTop;
    public String libId;
    public String libName;
    public int permissions;
    public int relFlag;
    public String resourceType;
    public int status;
    public String summary;
    public String title;
    public int viewCount;

    /**
     * Reports viewCount as the interface's count, so anything showing getCount for this type shows
     * the number of views.
     */
    public int getCount() {
        return this.viewCount;
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as empty, so the result is never
     * null; for example a null libId yields "".
     */
    public String getLibId() {
        if (TextUtils.isEmpty(this.libId)) {
            return "";
        }
        return this.libId;
    }

    public String getResourceType() {
        if (TextUtils.isEmpty(this.resourceType)) {
            return "";
        }
        return this.resourceType;
    }

    public String getId() {
        if (TextUtils.isEmpty(this.id)) {
            return "";
        }
        return this.id;
    }

    public String getTitle() {
        if (TextUtils.isEmpty(this.title)) {
            return "";
        }
        return this.title;
    }

    public String getCreatedTime() {
        if (TextUtils.isEmpty(this.createdTime)) {
            return "";
        }
        return this.createdTime;
    }

    public String getCoverUrl() {
        if (TextUtils.isEmpty(this.coverUrl)) {
            return "";
        }
        return this.coverUrl;
    }

    /**
     * Not part of SpaceWorkItemData, like getAvatarUrl and getLibName, so callers need this
     * concrete type to read the author, avatar and library name.
     */
    public String getAuthorName() {
        if (TextUtils.isEmpty(this.author)) {
            return "";
        }
        return this.author;
    }

    public String getAvatarUrl() {
        if (TextUtils.isEmpty(this.avatarUrl)) {
            return "";
        }
        return this.avatarUrl;
    }

    public String getLibName() {
        if (TextUtils.isEmpty(this.libName)) {
            return "";
        }
        return this.libName;
    }
}
