/*
 * Binds community search results into rows with a cover, a name and a join state control; tapping
 * a row opens the community preview. When a keyword is set, each occurrence of it in the name is
 * wrapped in a colored font tag. The name is then shown as parsed HTML.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.widget.ComJoinStateView;
import com.huawei.android.klt.knowledge.commondata.entity.CommunityEntity;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;

public class SearchComAcAdapter extends BaseQuickAdapter<CommunityEntity, BaseViewHolder> {

    /**
     * Empty by default, which shows names as plain text.
     */
    public String keyword = "";
    public boolean highlighted = false;
    public SearchComAcAdapter() {
        super(R.layout.knowledge_item_ac_com_more);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, CommunityEntity community) {
        int pos = holder.getLayoutPosition();
        // The first row gets 12 dp of top padding and the last row 12 dp of bottom padding. For
        // example, with three results row 0 gets the top padding, row 2 the bottom and row 1 none,
        // while a single result gets both.
        holder.itemView.setPadding(0, DisplayUtils.dp2pxWithContext(getContext(), pos == 0 ? 12.0F : 0.0F), 0,
                DisplayUtils.dp2pxWithContext(getContext(), pos == getData().size() - 1 ? 12.0F : 0.0F));
        ImageView ivCover = holder.getView(R.id.iv_cover);
        KImageLoader.loadPlaceholderImage(ivCover, community.communityCover);
        // The replacement is case-sensitive: the keyword app highlights app in apple but not App.
        TextView tvName = holder.getView(R.id.tv_name);
        // Literal replace: the search keyword is user text, not a regular expression
        tvName.setText(TextUtils.isEmpty(keyword) ? community.getCommunityName() : Html.fromHtml(community.getCommunityName().replace(keyword,"<font color=\"#0d94ff\">"+keyword+"</font>")));
        ComJoinStateView flJoin = holder.getView(R.id.fl_join);
        // Same join state bind as the community list cards, with true as the second argument.
        flJoin.bind(community, true);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ComPreviewActivity.class);
                // Same extra key the preview screen reads for the community id.
                intent.putExtra("community_id_key", community.id);
                getContext().startActivity(intent);
            }
        });
    }

    /**
     * Only stores the keyword. Rows already on screen change the next time they are bound.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
