/*
 * Shows a mixed list of study resources as cards that all share one layout: courses, exams, maps,
 * live sessions, classes and operation items. onBindViewHolder checks each MultiItemEntity's
 * runtime type and hands the card to the matching helper, which fills it in. Every bound card then
 * gets a "more" handler that passes its item to the one shared OnItemMoreClickListener. setItems
 * replaces the data and addItems appends to it.
 */
package com.huawei.android.klt.center.entry.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.ClassListBean;
import com.huawei.android.klt.center.bean.OperationListData;
import com.huawei.android.klt.center.bean.course.CourseData;
import com.huawei.android.klt.center.bean.exam.ExamListBean;
import com.huawei.android.klt.center.bean.live.LiveListBean;
import com.huawei.android.klt.center.bean.map.MapListBean;
import com.huawei.android.klt.center.databinding.CenterListItemCardBinding;
import com.huawei.android.klt.center.widget.CourseExamCardView;

import java.util.ArrayList;
import java.util.List;

public class StudyTabListAdapter extends RecyclerView.Adapter<StudyTabListAdapter.ResourceViewHolder> {

    public final Context context;
    /**
     * Created on the first setItems or addItems call. Until then it is null and counted as empty.
     */
    public List items;
    public OnItemMoreClickListener moreClickListener;

    public StudyTabListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Appends to the current list, and notifies only when the argument is non-null.
     */
    public void addItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }

        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for any position at or past the list size.
     */
    public MultiItemEntity getItem(int pos) {
        if (this.items != null && pos < this.items.size()) {
            return (MultiItemEntity) this.items.get(pos);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull ResourceViewHolder holder, int position) {
        CourseExamCardView view = holder.binding.card;
        MultiItemEntity item = getItem(position);
        // A null item leaves the holder untouched, including its "more" handler.
        if (item == null) {
            return;
        }
        // Only the exam, class and operation helpers receive the position, and only the exam
        // helper also receives the more-click listener. An item of any other type gets no card
        // fields set here.
        if (item instanceof CourseData) {
            StudyTabListAdapterCourseUtil.bindCourseCard(context, view, (CourseData) item);
        } else if (item instanceof ExamListBean) {
            StudyTabListAdapterExamUtil.bindExamCard(context, view, (ExamListBean) item,
                position, moreClickListener);
        } else if (item instanceof MapListBean) {
            StudyTabListAdapterMapUtil.bindMapCard(context, view, (MapListBean) item);
        } else if (item instanceof LiveListBean) {
            StudyTabListAdapterLiveUtil.bindLiveCard(context, view, (LiveListBean) item);
        } else if (item instanceof ClassListBean) {
            StudyTabListAdapterClassUtil.bindClassCard(context, view, (ClassListBean) item,
                position);
        } else if (item instanceof OperationListData.DataBean.OperationListBean) {
            StudyTabListAdapterOperationUtil.bindOperationCard(context, view,
                (OperationListData.DataBean.OperationListBean) item, position);
        }

        // Attached after the type-specific binding for every non-null item. The lambda captures
        // this item, so a click reports this row's entity even on a recycled view.
        view.setMoreOnClickListener(() -> notifyMoreClick(item));
    }

    public final void notifyMoreClick(MultiItemEntity item) {
        if (moreClickListener == null) {
            return;
        }
        moreClickListener.onMoreClick(item);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ResourceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not used: every row inflates the same card layout.
        return new ResourceViewHolder(
            LayoutInflater.from(parent.getContext()).inflate(R.layout.center_list_item_card,
                parent, false));
    }

    public static class ResourceViewHolder extends RecyclerView.ViewHolder {

        public CenterListItemCardBinding binding;

        public ResourceViewHolder(View itemView) {
            super(itemView);
            // Bound once per holder and reused each time the holder is rebound.
            binding = CenterListItemCardBinding.bind(itemView);
        }
    }

    public void setItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        // Clears the existing list before copying in the new items, so the call replaces content
        // and does not append.
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setMoreClickListener(OnItemMoreClickListener listener) {
        // A null argument leaves the current listener in place.
        if (listener != null) {
            this.moreClickListener = listener;
        }
    }

    public interface OnItemMoreClickListener {
        void onMoreClick(MultiItemEntity item);
    }
}
