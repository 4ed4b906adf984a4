/*
 * Holds one card of the knowledge home page response: a cardType string plus banner, notice and
 * resource lists, each with its own nested entity type. The nested entities are public-field
 * holders, and their toString methods only format fields. ResourcesListEntity has the one piece of
 * logic: canComment reads isComment, and getTitle uses it to decide whether to put a lock icon,
 * drawn through an IconSpan, in front of the trimmed title.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.IconSpan;

import java.util.ArrayList;

/**
 * 知学首页接口返回
 */
public class ComCardEntity extends KEntity {
    /**
     * Card type values for comparison with cardType; they are upper case, unlike
     * ResourcesListEntity.DISCUSS.
     */
    public static final String BANNER = "BANNER";
    public static final String NOTICE = "NOTICE";
    public static final String KNOWLEDGEWAREHOUSE = "KNOWLEDGEWAREHOUSE";
    public static final String DISCUSS = "DISCUSS";
    public static final String RECOMMEND = "RECOMMEND";
    public static final String ACTIVITY = "ACTIVITY";
    public static final String DYNAMIC = "DYNAMIC";

    /**
     * 卡片类型
     */
    public String cardType;

    /**
     * BANNER列表
     */
    public ArrayList<BannerEntity> bannerList;

    /**
     * NOTICE列表
     */
    public ArrayList<NoticeListEntity> noticeList;

    /**
     * 各个分类的资源列表
     */
    public ArrayList<ResourcesListEntity> resources;

    @Override
    public String toString() {
        // The three lists print through their elements' own toString, so a null list appears as
        // null.
        return "ComCardEntity{" + "cardType='" + cardType + '\'' + ", bannerList=" + bannerList + ", noticeList="
                + noticeList + ", resources=" + resources + '}';
    }

    /**
     * Banner
     */
    public static class BannerEntity extends KEntity {
        /**
         * banner标题
         */
        public String bannerTitle;

        /**
         * banner封面图
         */
        public String coverUrl;

        /**
         * Banner跳转链接
         */
        public String redirectUrl;

        @Override
        public String toString() {
            return "BannerEntity{" + "bannerTitle='" + bannerTitle + '\'' + ", coverUrl='" + coverUrl + '\''
                    + ", redirectUrl='" + redirectUrl + '\'' + '}';
        }
    }

    /**
     * 公告
     */
    public static class NoticeListEntity extends KEntity {

        /**
         * 公告内容
         */
        public String noticeContent;

        /**
         * 公告跳转链接
         */
        public String redirectUrl;

        @Override
        public String toString() {
            return "NoticeListEntity{" + "noticeContent='" + noticeContent + '\'' + ", redirectUrl='" + redirectUrl
                    + '\'' + '}';
        }
    }

    /**
     * 资源列表
     */
    public static class ResourcesListEntity extends KEntity {
        /**
         * This lower-case value differs from the outer upper-case DISCUSS constant, and String
         * comparison is case-sensitive, so the two never match each other.
         */
        public static final String DISCUSS = "discuss";

        /**
         * 资源id
         */
        public String resourceId;

        /**
         * 资源类型
         */
        public String resourceType;

        /**
         * 文章标题
         */
        public String title;

        /**
         * 封面图
         */
        public String coverUrl;

        /**
         * 作者名
         */
        public String author;

        /**
         * 作者头像
         */
        public String avatarUrl;

        /**
         * 发布时间/创建时间
         */
        public String issueTime;

        /**
         * 浏览数
         */
        public int viewCount;

        /**
         * 点赞数量
         */
        public int likeCount;

        /**
         * 收藏数量
         */
        public int favorCount;

        /**
         * 点赞标记
         */
        public boolean likeFlag;

        /**
         * 收藏标记
         */
        public boolean favorFlag;

        /**
         * 评论数量
         */
        public int commentCount;

        /**
         * 下载数量
         */
        public int downloadCount;

        /**
         * None of these four fields appears in toString; isComment is the only one read here, by
         * canComment.
         */
        public String libId;
        public String isComment;
        public String authorId;
        public int isTop;

        /**
         * 是否能评论
         *
         * @return boolean
         */
        public boolean canComment() {
            // Only the exact string "0" disables comments; null, empty or any other value counts
            // as commentable, so a missing field leaves the title unlocked.
            return !"0".equals(isComment);
        }

        /**
         * SpannableString 加锁显示
         *
         * @return android.text.Spannable
         */
        public Spannable getTitle() {
            // A null or empty title gives an empty Spannable with no lock icon, even when
            // commenting is disabled.
            if (TextUtils.isEmpty(title)) {
                return new SpannableString("");
            }
            // When locked, a space is put in front as a placeholder character, and the icon span
            // later covers exactly index 0 to 1. Example: title "  Intro " with isComment "0"
            // becomes " Intro", and the icon replaces the leading space.
            String sourceStr = canComment() ? title.trim() : (" " + title.trim());
            SpannableString spannableString = new SpannableString(sourceStr);
            if (!canComment()) {
                // Bounds must be set before the drawable goes to the span; the drawable's
                // intrinsic size makes it draw at its natural dimensions.
                final Drawable drawable = AppUtils.getResources().getDrawable(R.drawable.knowledge_locked_fill);
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // Exclusive-exclusive keeps text inserted at either edge of the placeholder
                // outside the icon span.
                spannableString.setSpan(new IconSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableString;
        }

        @Override
        public String toString() {
            return "ResourcesListEntity{" + "resourceId='" + resourceId + '\'' + ", resourceType='" + resourceType + '\''
                    + ", title='" + title + '\'' + ", coverUrl='" + coverUrl + '\'' + ", author='" + author + '\''
                    + ", avatarUrl='" + avatarUrl + '\'' + ", issueTime='" + issueTime + '\'' + ", viewCount="
                    + viewCount + ", likeCount=" + likeCount + ", favorCount=" + favorCount + ", likeFlag=" + likeFlag
                    + ", favorFlag=" + favorFlag + ", commentCount=" + commentCount + ", downloadCount=" + downloadCount
                    + '}';
        }
    }

}
