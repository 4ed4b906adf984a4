/*
 * Holds one article of a knowledge library, with libId and libName beside the usual article
 * fields. parsingContent sets contentType and contentName from the rich-text content: a text
 * summary gives 1, otherwise an image gives 2 and a video marker gives 3. toString covers the
 * article fields but not attachments, content, the derived fields or the library fields.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.AttachmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;
import com.huawei.android.klt.widget.tool.RichTextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章实体
 */
public class LibArticlesEntity extends KEntity {
    public String title;

    public String summary;

    public String coverUrl;

    public String author;

    public String authorId;

    public String avatarUrl;

    public String source;

    public String course;

    public String visibleRange;

    public int permissions;

    /**
     * 文章类型
     */
    public int articleType;

    public int viewCount;

    public int downloadCount;

    public int likeCount;

    public boolean likeFlag;

    public int favorCount;

    public boolean favorFlag;

    public int commentCount;

    public String createdBy;

    public String createdTime;

    public String modifiedTime;

    public List<String> tag;

    // 附件
    public ArrayList<AttachmentInfoDto> attachmentInfo;

    public String content;

    public String contentName;

    public int contentType;

    public String libId;
    public String libName;

    @Override
    public String toString() {
        return "LibArticlesEntity{" + "title='" + title + '\'' + ", summary='" + summary + '\'' + ", coverUrl='"
            + coverUrl + '\'' + ", author='" + author + '\'' + ", authorId='" + authorId + '\'' + ", avatarUrl='"
            + avatarUrl + '\'' + ", source='" + source + '\'' + ", course='" + course + '\'' + ", visibleRange='"
            + visibleRange + '\'' + ", permissions=" + permissions + ", articleType=" + articleType + ", viewCount="
            + viewCount + ", downloadCount=" + downloadCount + ", likeCount=" + likeCount + ", likeFlag=" + likeFlag
            + ", favorCount=" + favorCount + ", favorFlag=" + favorFlag + ", commentCount=" + commentCount
            + ", createdBy='" + createdBy + '\'' + ", createdTime='" + createdTime + '\'' + ", modifiedTime='"
            + modifiedTime + '\'' + ", tag=" + tag + '}';
    }

    public void parsingContent() {
        // Null content returns early and leaves contentType and contentName as they were.
        if (content == null) {
            return;
        }
        // This is a local summary; the summary field is not written here.
        String summary = RichTextUtils.buildSummary(content);
        // Example: content holding only an image yields an empty summary, so contentType becomes 2
        // with the image label; content with no text, image or video marker changes nothing.
        if (TextUtils.isEmpty(summary)) {
            if (!TextUtils.isEmpty(RichTextUtils.extractFirstImageSrc(content))) {
                contentType = 2;
                contentName = AppUtils.getStringById(R.string.knowledge_image);
            } else if (!TextUtils.isEmpty(RichTextUtils.extractVideoMarker(content))) {
                contentType = 3;
                contentName = AppUtils.getStringById(R.string.knowledge_video);
            }
        } else {
            contentType = 1;
            contentName = summary;
        }
    }

    public String getTitle() {
        // Returns an empty string for a null or empty title and trims all others, so callers never
        // get null.
        return TextUtils.isEmpty(title) ? "" : title.trim();
    }
}
