/*
 * Draws the author choices for the select-author dialog from one list, where position 0 is the
 * current user and later positions are organizations. getItemViewType sends position 0 to the
 * personal layout and every other position to the organization layout. onCreateViewHolder inflates
 * the matching holder, and onBindItem picks the bind method by holder class. Both holders mark the
 * row whose id equals selectedId with a visible check icon and a different text color, and
 * organization rows also get rounded corners on the first and last organization row.
 */
package com.huawei.android.klt.video.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.base.VBaseRvAdapter;
import com.huawei.android.klt.video.base.VBaseRvViewHolder;
import com.huawei.android.klt.video.databinding.VideoHolderDialogPublishSelectAuthorBinding;
import com.huawei.android.klt.video.databinding.VideoHolderDialogPublishSelectMeBinding;
import com.huawei.ilearning.knowledge.entity.video.OrganizationDataDto;

import java.util.List;

/**
 * 选择作者
 */
public class PublishSelectAuthorDialogAdapter extends VBaseRvAdapter<OrganizationDataDto, VBaseRvViewHolder> {

    /**
     * This id is compared with each row's id to show the selection. It is fixed at construction
     * and is not changed by later taps.
     */
    public String selectedId;

    public PublishSelectAuthorDialogAdapter(Context ctx, List data, String selectedId) {
        super(ctx, data);
        this.selectedId = selectedId;
    }

    @Override
    public void onBindItem(VBaseRvViewHolder holder, OrganizationDataDto data, int position) {
        // Dispatches by holder class rather than view type. The two always agree, because
        // onCreateViewHolder maps type 1 to IndividualsViewHolder and any other type to
        // OrganizeViewHolder.
        if (holder instanceof OrganizeViewHolder) {
            ((OrganizeViewHolder)holder).bindData(context, data, this.selectedId, position , getItemCount());
        } else if(holder instanceof IndividualsViewHolder) {
            ((IndividualsViewHolder)holder).bindData(data, this.selectedId);
        }
    }

    @Override
    public VBaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.video_holder_dialog_publish_select_me, parent, false);
            return new IndividualsViewHolder(view);
        }
        View view = LayoutInflater.from(context)
                .inflate(R.layout.video_holder_dialog_publish_select_author, parent, false);
        return new OrganizeViewHolder(view);

    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the personal row and type 2 is an organization row.
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public static class OrganizeViewHolder extends VBaseRvViewHolder {
        public VideoHolderDialogPublishSelectAuthorBinding binding;

        public OrganizeViewHolder(View itemView) {
            super(itemView);
            binding = VideoHolderDialogPublishSelectAuthorBinding.bind(itemView);
        }

        public void bindData(Context context, OrganizationDataDto data, String selectedId, int position , int size) {
            binding.tvIndividuals.setText(data.name);
            // A row counts as selected only when equals reports its id as matching selectedId.
            if (selectedId.equals(data.id)) {
                binding.ivIndividuals.setVisibility(View.VISIBLE);
                binding.tvIndividuals.setTextColor(Color.parseColor("#1672F6"));
            } else {
                binding.ivIndividuals.setVisibility(View.GONE);
                binding.tvIndividuals.setTextColor(Color.parseColor("#333333"));
            }

            // Reset first because holders are recycled; otherwise a holder that last showed the
            // first or last row would keep its corners on a middle row.
            binding.getRoot().setCornerRadius(0);
            // 第一个部门项的圆角
            if (position == 1) {
                binding.getRoot().setCornerPosition(3);
                binding.getRoot().setCornerRadius(DisplayUtils.dp2pxWithContext(context,12f));
            }
            // 最后一项的圆角
            if (position == size - 1) {
                binding.getRoot().setCornerPosition(12);
                binding.getRoot().setCornerRadius(DisplayUtils.dp2pxWithContext(context,12f));
            }
        }
    }

    public static class IndividualsViewHolder extends VBaseRvViewHolder{

        public VideoHolderDialogPublishSelectMeBinding binding;
        public IndividualsViewHolder(View itemView) {
            super(itemView);
            binding = VideoHolderDialogPublishSelectMeBinding.bind(itemView);
        }

        public void bindData(OrganizationDataDto data, String selectedId) {
            binding.tvIndividuals.setText(data.name);
            // Uses the same selection rule as organization rows, without any corner handling.
            if (selectedId.equals(data.id)) {
                binding.ivIndividuals.setVisibility(View.VISIBLE);
                binding.tvIndividuals.setTextColor(Color.parseColor("#1672F6"));
            } else {
                binding.ivIndividuals.setVisibility(View.GONE);
                binding.tvIndividuals.setTextColor(Color.parseColor("#333333"));
            }
        }
    }
}
