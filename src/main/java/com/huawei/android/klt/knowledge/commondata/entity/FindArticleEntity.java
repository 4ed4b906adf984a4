/*
 * Holds one article, and parsingContent derives a short preview from its rich-text content:
 * contentType 1 with a text summary, 2 with an image label, or 3 with a video label. isBoutique
 * flags articles whose migSourceProject equals RELEASE ignoring case; a null value gives false.
 * Several counters and flags are boxed types and may be null.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.text.TextUtils;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.AttachmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;
import com.huawei.android.klt.widget.tool.RichTextUtils;

import java.util.ArrayList;

/**
 * 文章实体
 */
public class FindArticleEntity extends KEntity {
    public static final String RELEASE = "RELEASE";

    public String title;

    public String summary;

    public String coverUrl;

    public String author;

    public String authorId;

    public String avatarUrl;

    public String source;

    public String migSourceProject;

    public String course;

    public String visibleRange;

    public Integer permissions;

    public Integer isValid;

    /**
     * 文章类型
     */
    public Integer articleType;

    /**
     * 编辑器类型
     */
    public Integer editorType;

    public long viewCount;

    public int likeCount;

    public Boolean likeFlag;

    public Long favorCount;

    public Boolean favorFlag;

    public long commentCount;

    public String createdBy;

    public String createdTime;

    public String modifiedTime;

    public String modifiedBy;

    public String tag;

    public String schoolId;

    public ArrayList<AttachmentInfoDto> attachmentInfo;

    // <html>富文本内容</html>
    public String originalContent;

    public String content;

    public String contentName;

    public int contentType;

    /**
     *  解析内容
     */
    public void parsingContent() {
        if (content == null) {
            return;
        }
        // This local summary is separate from the summary field, which this method leaves
        // unchanged.
        String summary = RichTextUtils.buildSummary(content);
        // Text wins over media, and an image wins over a video. With no text, image or video
        // marker, contentType and contentName keep their previous values, which start as 0 and
        // null.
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

    /**
     * 去除首尾空格的标题
     * @return title
     */
    public String getTitle() {
        // A null or empty title becomes an empty string.
        return TextUtils.isEmpty(title) ? "" : title.trim();
    }

    public boolean isBoutique() {
        return RELEASE.equalsIgnoreCase(migSourceProject);
    }
}
