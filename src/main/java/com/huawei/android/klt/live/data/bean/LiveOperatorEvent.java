/*
 * Describes one operation event shown during a live session, tagged with one of five type codes,
 * and builds its display text from ordered parts. Callers append ContentPart pieces with
 * addContentPart, then getHightLightString joins them in insertion order. Highlighted pieces are
 * styled through KltClickableSpanUtils and the rest are appended as plain text.
 */
package com.huawei.android.klt.live.data.bean;

import android.text.SpannableStringBuilder;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.widget.adapter.KltClickableSpanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播中运营事件包括，签到，问卷，连麦，联网，体验
 */
public class LiveOperatorEvent extends BaseBean {
    /**
     * Candidate values for type; nothing in this class checks that type holds one of them.
     */
    public static final int TYPE_CHECKIN = 1;
    public static final int TYPE_QUIZ = 2;
    public static final int TYPE_LINKIN = 3;
    public static final int TYPE_NETWORK = 4;
    public static final int TYPE_EXPERIENCE = 5;

    public int type;
    public List<ContentPart> contents = new ArrayList<ContentPart>();

    public void addContentPart(ContentPart contentPart) {
        contents.add(contentPart);
    }

    public SpannableStringBuilder getHightLightString() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Null parts are skipped and an empty list yields an empty builder. Example: parts "Tap "
        // (plain) and "here" (highlighted) give "Tap " followed by a styled span for "here".
        for (ContentPart item : contents) {
            if (item == null) {
                continue;
            }
            if (item.isHightLight) {
                builder.append(
                    KltClickableSpanUtils.buildSpannableString(item.content, item.hightLightColor, item.isUnderLine,
                        null));
            } else {
                builder.append(item.content);
            }
        }
        return builder;
    }

    /**
     * One run of text and its style; hightLightColor and isUnderLine are read only when
     * isHightLight is true.
     */
    public static class ContentPart extends BaseBean {
        public String content;
        public boolean isHightLight;
        public int hightLightColor;
        public boolean isUnderLine;

        public ContentPart(String content, boolean isHightLight, int hightLightColor, boolean isUnderLine) {
            this.content = content;
            this.isHightLight = isHightLight;
            this.hightLightColor = hightLightColor;
            this.isUnderLine = isUnderLine;
        }
    }

}
