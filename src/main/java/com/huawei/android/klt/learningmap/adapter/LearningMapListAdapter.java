/*
 * Binds MapBean entries into learning-map cards for a BaseListAdapter-backed list and opens
 * LearningMapDetailActivity when a card is tapped. createViewHolder inflates the card layout and
 * caches its child views in LearningMapViewHolder. bindViewHolder then fills those views from
 * items at the given position, using the adapter's context for strings and image loading. The
 * map's id is the only value handed to the detail screen, through the "id" intent extra.
 */
package com.huawei.android.klt.learningmap.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseListAdapter;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.data.bean.learningmap.MapBean;
import com.huawei.android.klt.learningmap.ui.LearningMapDetailActivity;
import com.huawei.android.klt.view.custom.StatusTextView;
import com.huawei.android.klt.widget.custom.ShapeTextView;

import java.util.List;

/**
 * 学习地图列表页Adapter
 */
public class LearningMapListAdapter extends BaseListAdapter<MapBean, LearningMapListAdapter.LearningMapViewHolder> {
    public LearningMapListAdapter(Context context, List datas) {
        super(context, datas);
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // The cast holds because createViewHolder only ever returns a LearningMapViewHolder.
        LearningMapViewHolder viewHolder = (LearningMapViewHolder) holder;
        MapBean map = items.get(position);
        // A null or empty image is passed as "" so the loader never receives null, with the
        // map-type cover set as the placeholder.
        ImageLoader.getInstance().loadPath(TextUtils.isEmpty(map.image) ? "" : map.image)
            .withPlaceholder(R.mipmap.common_cover_type_map).withContext(context).into(viewHolder.coverImage);
        viewHolder.statusText.setStatus(map.status);
        viewHolder.checkpointText.setText(context.getResources()
            .getString(com.huawei.android.klt.R.string.host_checkpoint, map.stepCount));
        viewHolder.titleText.setText(map.getName());
        // Maps open to all students show a fixed label, while other maps show a label that
        // includes targetMemberCount.
        if (map.open2All) {
            viewHolder.targetStudentText.setText(context.getResources()
                .getString(com.huawei.android.klt.R.string.host_target_all_student));
        } else {
            viewHolder.targetStudentText.setText(context.getResources()
                .getString(com.huawei.android.klt.R.string.host_target_student, map.targetMemberCount));
        }

        viewHolder.finishStudentText.setText(context.getResources()
            .getString(com.huawei.android.klt.R.string.host_finish_student, map.complishedCount));
        // Both startedTime and endTime go through Utils.formatDateString before being inserted
        // into one date-range string.
        viewHolder.studyDeadlineText.setText(context.getResources()
            .getString(com.huawei.android.klt.R.string.host_study_deadline, Utils.formatDateString(map.startedTime),
                Utils.formatDateString(map.endTime)));

        // The edit icon appears only for status 1. Both branches set visibility because a recycled
        // row would otherwise keep the previous map's icon state.
        if (map.status == 1) {
            viewHolder.editIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.editIcon.setVisibility(View.GONE);
        }
        // A new listener is set on every bind, so the click opens the map currently bound to this
        // recycled row rather than an earlier one.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetailActivity(map);
            }
        });
    }

    public final void startDetailActivity(MapBean map) {
        Intent intent = new Intent(context, LearningMapDetailActivity.class);
        // Only the map id is passed, under the key "id".
        intent.putExtra("id", map.id);
        context.startActivity(intent);
    }

    /**
     * 绑定布局填充器
     */
    @Override
    public LearningMapViewHolder createViewHolder(ViewGroup viewGroup) {
        // attachToRoot is false, so the row takes its layout params from viewGroup while the list
        // itself attaches the view.
        View itemView = LayoutInflater.from(context)
            .inflate(com.huawei.android.klt.R.layout.host_learning_map_item_view, viewGroup, false);
        LearningMapViewHolder viewHolder = new LearningMapViewHolder(itemView);
        return viewHolder;
    }

    /* 静态子类ViewHolder */
    public static class LearningMapViewHolder extends ViewHolder {
        public ImageView coverImage;
        public StatusTextView statusText;
        public ShapeTextView checkpointText;
        public TextView titleText;
        public TextView targetStudentText;
        public TextView finishStudentText;
        public TextView studyDeadlineText;
        public ImageView editIcon;

        /**
         * Looks up each child view once per inflated row, so bindViewHolder can reuse them without
         * repeated findViewById calls.
         */
        public LearningMapViewHolder(View itemView) {
            super(itemView);
            coverImage = (ImageView) itemView.findViewById(com.huawei.android.klt.R.id.iv_cover);
            statusText = (StatusTextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_status);
            checkpointText = (ShapeTextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_checkpoint);
            titleText = (TextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_title);
            targetStudentText = (TextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_target_student);
            finishStudentText = (TextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_finish_student);
            studyDeadlineText = (TextView) itemView.findViewById(com.huawei.android.klt.R.id.tv_study_deadline);
            editIcon = (ImageView) itemView.findViewById(com.huawei.android.klt.R.id.iv_edit);
        }
    }
}
