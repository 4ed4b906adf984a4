/*
 * Holds one article's detail fields, defaulting to empty strings and zeros, and turns the title
 * into display text. canComment reads the isComment flag, and getTitle uses it to decide whether
 * the title starts with an icon. getTitleText gives the same trimmed title as plain text.
 */
package com.huawei.android.klt.knowledge.business.h5page.bean;

import com.huawei.android.klt.knowledge.R;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import java.io.Serializable;

import com.huawei.android.klt.knowledge.core.AppUtils;
import com.huawei.android.klt.knowledge.core.IconSpan;

public class DetailBean implements Serializable {

    private static final long serialVersionUID = 4982198227437962883L;

    public String title = "";

    public String summary = "";

    public String content = "";

    public String author = "";

    public String coverUrl = "";

    public String createdTime = "";

    public boolean likeFlag = false;

    public boolean favorFlag = false;

    public int likeCount = 0;

    public int favorCount = 0;

    public int commentCount = 0;

    public int viewCount = 0;

    /**
     * Kept as a string. Only the exact value "0" disables comments, so null or any other value
     * allows them.
     */
    public String isComment;

    public boolean canComment() {
        return !"0".equals(isComment);
    }

    public Spannable getTitle() {
        if (TextUtils.isEmpty(title)) {
            return new SpannableString("");
        }
        String tempTitle;
        if (canComment()) {
            tempTitle = title.trim();
        } else {
            // The added space is the one character the icon span replaces, so none of the trimmed
            // title text is covered.
            tempTitle = " " + title.trim();
        }
        SpannableString spannableString = new SpannableString(tempTitle);
        if (!canComment()) {
            Drawable drawable = AppUtils.getResources().getDrawable(R.drawable.knowledge_locked_fill);
            // Scales the drawable's intrinsic size by 1.3 and truncates, e.g. 18 px becomes 23 px
            // (23.4) and 20 px becomes 26 px.
            int width = (int) (1.3f * drawable.getIntrinsicWidth());
            int height = (int) (1.3f * drawable.getIntrinsicHeight());
            drawable.setBounds(0, 0, width, height);
            // The span covers index 0 to 1, which is exactly the prepended space.
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
            spannableString.setSpan(new IconSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public String getTitleText() {
        return TextUtils.isEmpty(title) ? "" : title.trim();
    }

    @Override
    public String toString() {
        return "DetailBean{" + "title='" + title + '\'' + ", summary='" + summary + '\'' + ", coverUrl='" + coverUrl
            + '\'' + ", likeFlag=" + likeFlag + ", favorFlag=" + favorFlag + ", likeCount=" + likeCount + ", favorCount="
            + favorCount + ", commentCount=" + commentCount + '}';
    }
}
