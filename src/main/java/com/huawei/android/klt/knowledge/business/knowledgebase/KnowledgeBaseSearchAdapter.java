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
     * Empty means titles are shown plainly. Otherwise every occurrence is highlighted.
     */
    public String keyword = "";

    @Override
    public void convert(@NotNull BaseViewHolder holder, LibArticlesEntity item) {
        super.convert(holder, item);
        TextView tvTitle = holder.getView(R.id.tvTitle);
        // Each literal, case-sensitive occurrence of keyword is wrapped in a colored font tag and
        // rendered by Html.fromHtml. Pattern.quote and quoteReplacement keep regex characters in
        // the keyword literal.
        tvTitle.setText(TextUtils.isEmpty(keyword) ? item.getTitle() : Html.fromHtml(item.getTitle().replaceAll(Pattern.quote(keyword), Matcher.quoteReplacement("<font color=\"#0d94ff\">" + keyword + "</font>"))));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
