/*
 * Holds one discussion post and builds its title for display. canComment treats an isComment of
 * "0" as locked, and getTitle and getSearchTitle then put a placeholder space covered by a lock
 * IconSpan in front of the trimmed title. getSearchTitle also colours each literal occurrence of
 * the search key blue, using offsets in that same prefixed string so the highlights line up after
 * the icon shift.
 */
package com.huawei.android.klt.knowledge.commondata.entity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.base.KEntity;
import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.IconSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Discuss Entity
 */
public class DiscussEntity extends KEntity {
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
    public int articleType;
    public int viewCount;
    public int likeCount;
    public boolean likeFlag;
    public int favorCount;
    public boolean favorFlag;
    public int commentCount;
    public String createdBy;
    public String createdTime;
    public String modifiedTime;
    public String isComment;
    public int isTop;
    public List<String> tag;

    /**
     * 获取标题并显示锁
     *
     * @return SpannableString
     */
    public Spannable getTitle() {
        // An empty title returns an empty Spannable with no lock, whatever isComment holds.
        if (TextUtils.isEmpty(title)) {
            return new SpannableString("");
        }
        // The leading space exists only to carry the icon span set below on index 0 to 1.
        String sourceStr = canComment() ? title.trim() : (" " + title.trim());
        SpannableString spannableString = new SpannableString(sourceStr);
        if (!canComment()) {
            final Drawable drawable = AppUtils.getResources().getDrawable(R.drawable.knowledge_locked_fill);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new IconSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * 判断当前文章是否能评论
     *
     * @return boolean
     */
    public boolean canComment() {
        // Null, empty or any value other than the exact string "0" allows comments.
        return !"0".equals(isComment);
    }

    public Spannable getSearchTitle(String searchKey) {
        if (TextUtils.isEmpty(title)) {
            return new SpannableString("");
        }
        // Matching runs on sourceStr, which already holds the placeholder space, so match offsets
        // are valid indexes into spannableString. Example: locked title "Java tips" with key
        // "tips" gives " Java tips", and the colour span covers 6 to 10.
        String sourceStr = canComment() ? title.trim() : (" " + title.trim());
        SpannableString spannableString = new SpannableString(sourceStr);
        if (!canComment()) {
            final Drawable drawable = AppUtils.getResources().getDrawable(R.drawable.knowledge_locked_fill);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            spannableString.setSpan(new IconSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Pattern.quote makes the key match as literal text, so a dot or bracket in the query is
        // not read as regex syntax; matching is case-sensitive.
        Pattern pattern = Pattern.compile(Pattern.quote(searchKey));
        Matcher matcher = pattern.matcher(sourceStr);
        // Each non-overlapping occurrence gets its own span; the end is the start plus the key
        // length, which equals the match length because the pattern is literal.
        while (matcher.find()) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#0D94FF")), matcher.start(),
                matcher.start() + searchKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    @Override
    public String toString() {
        // isComment and isTop are left out of this output.
        return "DiscussEntity{" + "title='" + title + '\'' + ", summary='" + summary + '\'' + ", coverUrl='" + coverUrl
            + '\'' + ", author='" + author + '\'' + ", authorId='" + authorId + '\'' + ", avatarUrl='" + avatarUrl
            + '\'' + ", source='" + source + '\'' + ", course='" + course + '\'' + ", visibleRange='" + visibleRange
            + '\'' + ", permissions=" + permissions + ", articleType=" + articleType + ", viewCount=" + viewCount
            + ", likeCount=" + likeCount + ", likeFlag=" + likeFlag + ", favorCount=" + favorCount + ", favorFlag="
            + favorFlag + ", commentCount=" + commentCount + ", createdBy='" + createdBy + '\'' + ", createdTime='"
            + createdTime + '\'' + ", modifiedTime='" + modifiedTime + '\'' + ", tag=" + tag + '}';
    }
}
