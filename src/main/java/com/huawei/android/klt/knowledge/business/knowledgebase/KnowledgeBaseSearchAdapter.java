/*
 * Search-result version of the library article adapter. After the base binding fills the row, the
 * title is rebound with each match of keyword wrapped in a font tag. The owning screen sets
 * keyword before it changes the data.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import com.huawei.android.klt.knowledge.R;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.business.home.adapter.KnowledgeBaseAdapter2;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;


/**
 * 知识库搜索列表适配器
 */
public class KnowledgeBaseSearchAdapter extends KnowledgeBaseAdapter2 {

    /**
     * Empty means titles are shown plain, and convert never calls highlight in that case.
     */
    public String keyword = "";

    @Override
    public void convert(@NotNull BaseViewHolder holder, LibArticlesEntity item) {
        super.convert(holder, item);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // Each literal, case-sensitive occurrence of keyword is wrapped in a colored font tag and
        // rendered by Html.fromHtml. Title text and keyword are HTML-encoded so markup characters
        // stay literal.
        tvTitle.setText(TextUtils.isEmpty(keyword) ? item.getTitle() : Html.fromHtml(highlight(item.getTitle(), keyword)));
    }

    /**
     * Walks title with indexOf, appending the encoded text before each match, the encoded keyword
     * inside a font tag, then the encoded tail. For title "a<b ab" and keyword "ab", the one match
     * is at 4, which gives "a&lt;b " plus the tagged "ab". It needs a non-empty keyword, or start
     * would never advance.
     */
    private static String highlight(String title, String keyword) {
        StringBuilder sb = new StringBuilder();
        int start = 0;
        int index;
        while ((index = title.indexOf(keyword, start)) >= 0) {
            sb.append(TextUtils.htmlEncode(title.substring(start, index)))
                    .append("<font color=\"#0d94ff\">").append(TextUtils.htmlEncode(keyword)).append("</font>");
            start = index + keyword.length();
        }
        sb.append(TextUtils.htmlEncode(title.substring(start)));
        return sb.toString();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
