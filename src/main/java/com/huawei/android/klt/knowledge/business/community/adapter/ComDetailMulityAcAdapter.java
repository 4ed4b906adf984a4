/*
 * Builds the community detail list: position 0 is a header filled from previewBean, and every
 * later position shows a member taken from data shifted by one. The header shows a "more" icon
 * only when the summary's last line is ellipsized and the text has not been expanded yet. Tapping
 * the more layer flips expanded and swaps the short summary for the full one. setPreviewBean
 * stores the bean and rebinds every row.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.android.klt.knowledge.base.BaseRvAdapter;
import com.huawei.android.klt.knowledge.base.BaseRvViewHolder;
import com.huawei.android.klt.knowledge.business.community.bean.ComMenberBean;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.databinding.KnowledgeActivityDetailHeadBinding;
import com.huawei.android.klt.knowledge.databinding.KnowledgeItemCommunityMenberBinding;

import java.util.List;

import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.business.community.widget.flowlayout.TagFlowAdapter;

public class ComDetailMulityAcAdapter extends BaseRvAdapter<ComMenberBean, BaseRvViewHolder> {
    private static final int ITEM_TOP = 0;  // 顶部跟随列表一起滚动
    private static final int ITEM_MENBER = 1;  // 成员视图
    /**
     * Set to true by the more-layer click. Nothing in this adapter sets it back, so the more icon
     * stays hidden on later header binds.
     */
    public boolean expanded = false;  // 是否已经展开
    /**
     * While this is null, binding the header leaves its views as inflated.
     */
    public CommunityPreviewBean previewBean;

    public ComDetailMulityAcAdapter(Context context, List<ComMenberBean> list) {
        super(context, list);
    }

    @Override
    public int getItemCount() {
        // The extra row is the header: 5 members give 6 rows, and an empty list still gives 1.
        return data.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // 社区头部信息
            return ITEM_TOP;
        }
        return ITEM_MENBER;
    }

    @Override
    @NonNull
    public BaseRvViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // ITEM_TOP is the header.
        if (viewType == ITEM_TOP) {
            KnowledgeActivityDetailHeadBinding binding = KnowledgeActivityDetailHeadBinding.inflate(LayoutInflater.from(context), parent, false);
            return new HeadHolder(binding);
        } else {
            KnowledgeItemCommunityMenberBinding binding = KnowledgeItemCommunityMenberBinding.inflate(LayoutInflater.from(context), parent, false);
            return new ContentHolder(binding);
        }
    }

    @Override
    public void onBindHolder(BaseRvViewHolder holder, final int position) {
        // The header is filled only after a preview bean has been set.
        if (holder instanceof HeadHolder && previewBean != null) {
            HeadHolder headHolder = (HeadHolder) holder;
            // 显示图标
            KImageLoader.loadPlaceholderImage(((HeadHolder) holder).binding.communityIcon, previewBean.communityCover);
            // 显示标题
            headHolder.binding.title.setText(previewBean.getCommunityName());
            // 显示介绍
            headHolder.binding.summary.setText(previewBean.communityIntroduction);
            // Both views get the same introduction. summaryMore is the one made visible when the
            // text is expanded.
            headHolder.binding.summaryMore.setText(previewBean.communityIntroduction);
            // 显示成员数
            headHolder.binding.memberCount.setText(NumUtils.formatCount(previewBean.memberCount));
            headHolder.binding.communityMember.setText(NumUtils.formatCount(previewBean.memberCount));
            // 显示文章数
            headHolder.binding.artCount.setText(NumUtils.formatCount(previewBean.articleCount));
            // 显示浏览量
            headHolder.binding.viewCount.setText(NumUtils.formatCount(previewBean.viewCount));
            // 显示今日浏览量
            headHolder.binding.todayViewCount.setText(NumUtils.formatCount(previewBean.dailyViewCount));
            // 显示社区是否官方
            headHolder.binding.official.setText(previewBean.isOfficial == 1 ? context.getString(R.string.knowledge_community_official) : context.getString(R.string.knowledge_community_unofficial));
            // 显示标签
            TagFlowAdapter tagFlowAdapter = new TagFlowAdapter(previewBean.tag, context);
            headHolder.binding.tagFlowLayout.setAdapter(tagFlowAdapter);
            // The summary layout is null before the view's first layout pass. In that case the
            // more icon keeps its previous visibility.
            if (headHolder.binding != null && headHolder.binding.summary.getLayout() != null) {
                // 获取最后一行省略显示的字符个数
                int ellipsisCount = headHolder.binding.summary.getLayout().getEllipsisCount(headHolder.binding.summary.getLineCount() - 1);
                if (ellipsisCount > 0) {
                    headHolder.binding.moreIcon.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
                } else {
                    headHolder.binding.moreIcon.setVisibility(View.INVISIBLE);
                }
            }


            // A fresh click listener is attached on every header bind, replacing the previous one.
            setupExpandListener(headHolder);
        } else if (holder instanceof ContentHolder) {
            ContentHolder contentHolder = (ContentHolder) holder;
            // Positions are offset by the header, so adapter position 3 reads data index 2.
            final ComMenberBean bean = data.get(position - 1);
            // A null member entry leaves the recycled row showing its previous content.
            if (bean == null) return;
            // 设置肖像
            contentHolder.binding.coverView.loadAvatar(bean.createdBy, bean.avatarUrl, System.currentTimeMillis());
            // 设置名称
            contentHolder.binding.nameTextView.setText(TextUtils.isEmpty(bean.memberName) ? bean.memberId : bean.memberName);
            // 设置身份
            contentHolder.binding.roleTextView.setText(bean.getRoleText(context));
        }
    }

    // 简介文字展开
    public final void setupExpandListener(HeadHolder holder) {
        if (holder.binding == null) return;
        holder.binding.moreLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the views are swapped so that later rebinds keep the more
                // icon hidden.
                expanded = true;
                holder.binding.summary.setVisibility(View.GONE);
                holder.binding.moreIcon.setVisibility(View.INVISIBLE);
                holder.binding.summaryMore.setVisibility(View.VISIBLE);
            }
        });
    }

    public class HeadHolder extends BaseRvViewHolder {
        public KnowledgeActivityDetailHeadBinding binding;

        public HeadHolder(KnowledgeActivityDetailHeadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public class ContentHolder extends BaseRvViewHolder {
        public KnowledgeItemCommunityMenberBinding binding;

        public ContentHolder(KnowledgeItemCommunityMenberBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public void setPreviewBean(CommunityPreviewBean previewBean) {
        // A full rebind is needed because the header at position 0 and the members both depend on
        // this bean.
        this.previewBean = previewBean;
        this.notifyDataSetChanged();
    }
}
