/*
 * Binds community cards into a list, each showing cover, name, introduction, view and member
 * counts, and a join state control. A full bind fills every field and sets a tap handler that
 * opens the community preview with the community id and raises the view count in memory. A bind
 * with payloads rewrites only the member count, so callers can refresh that line without redrawing
 * the rest of the card.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.android.klt.knowledge.base.BaseRvAdapter;
import com.huawei.android.klt.knowledge.base.BaseRvViewHolder;
import com.huawei.android.klt.knowledge.business.community.ComPreviewActivity;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityBean;
import com.huawei.android.klt.knowledge.databinding.KnowledgeItemFragmentCommunityBinding;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.AppUtils;

/**
 * 社群卡片式样Adapter
 *
 */
public class FragmentCommunityAdapter extends BaseRvAdapter<CommunityBean, FragmentCommunityAdapter.FragmentCommunityHolder> {

    @Override
    public void onBindHolder(FragmentCommunityHolder holder, int position) {
        // Reads from the adapter's data list, so position must fall inside it.
        CommunityBean community = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,
                        ComPreviewActivity.class);
                // The preview screen reads the community id from this extra key.
                intent.putExtra("community_id_key", community.id);
                context.startActivity(intent);
                // The count rises only in memory. notifyDataSetChanged then redraws every card so
                // the new view count appears.
                community.viewCount++;
                notifyDataSetChanged();
            }
        });
        KImageLoader.loadPlaceholderImage(holder.binding.ivCover, community.communityCover);
        holder.binding.tvName.setText(community.getCommunityName());
        holder.binding.tvIntroduction.setText(community.communityIntroduction);
        holder.binding.tvViewCount.setText(AppUtils.getString(R.string.knowledge_view_count)
            + " " + NumUtils.formatLargeCount(community.viewCount));
        holder.binding.tvMemberCount.setText(AppUtils.getString(R.string.knowledge_member_count)
            + " " + NumUtils.formatLargeCount(community.memberCount));
        // Passes true as the second argument to the join state view's bind.
        holder.binding.joinStateView.bind(community, true);
    }

    @Override
    public void onBindViewHolder(
        @NotNull FragmentCommunityHolder holder,
        int position,
        @NotNull List<Object> payloads) {
        // An empty payload list means a full bind, which is delegated to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Any non-empty payload list triggers only the member count update, whatever it
            // contains.
            CommunityBean community = getData().get(position);
            // This path formats with the widget NumUtils formatCompactLong, not the core
            // formatLargeCount used in a full bind.
            holder.binding.tvMemberCount.setText(AppUtils.getString(R.string.knowledge_member_count)
                + " " + com.huawei.android.klt.widget.integral.util.NumUtils.formatCompactLong(community.memberCount));
        }
    }

    @NonNull
    @Override
    public FragmentCommunityHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching to it, so the item keeps its layout
        // params.
        View itemView = LayoutInflater.from(context).inflate(
                R.layout.knowledge_item_fragment_community, parent, false);
        return new FragmentCommunityHolder(itemView);
    }

    public class FragmentCommunityHolder extends BaseRvViewHolder {
        public KnowledgeItemFragmentCommunityBinding binding;

        public FragmentCommunityHolder(View itemView) {
          super(itemView);
          // The view binding is created once per holder and reused on every bind.
          binding = KnowledgeItemFragmentCommunityBinding.bind(itemView);
      }
    }
}
