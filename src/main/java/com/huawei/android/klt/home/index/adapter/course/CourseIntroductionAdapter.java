/*
 * Drives a three-row list for a course page: the introduction text, a catalogue tree and the list
 * of classes, all built from the same section layout. Setters store data from the screen, and only
 * the class setters refresh a row themselves. The introduction and node-list setters take effect
 * on the next bind. The catalogue is handed to a CourseTableContentLayout together with the
 * screen's sign button, and it is rebuilt only when the node list was replaced or the layout holds
 * no nodes. Tapping a class other than the selected one posts an event with its index, but the
 * selection changes only through setSelectedClassPosition.
 */
package com.huawei.android.klt.home.index.adapter.course;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.CourseClassListBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionBean;
import com.huawei.android.klt.home.index.widget.course.CourseTableContentLayout;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.home.index.widget.course.noderecycler.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情的三段列表：0 简介，1 目录，2 班级。选中其他班级时发送 course_change_class_postion 事件，
 * 数据为班级下标
 */
public class CourseIntroductionAdapter extends RecyclerView.Adapter<CourseIntroductionAdapter.SectionHolder> {
    public static final int POSITION_INTRODUCTION = 0;
    public static final int POSITION_CATALOG = 1;
    public static final int POSITION_CLASS = 2;

    public final Context context;
    /**
     * The screen's sign button; the catalogue locks its leaves by its state.
     */
    public final RelativeLayout signLayout;
    public CourseIntroductionBean.DataBean introduction;
    public String courseUuid;
    public final List<CourseClassListBean.DataBean> classList = new ArrayList<>();
    public List<TreeNode<Childern>> nodeList = new ArrayList<>();
    public int type;
    /**
     * Set when the node list was replaced, so the catalogue rebinds it on the next bind.
     */
    public boolean nodeListChanged = true;
    /**
     * Index into classList of the highlighted class; it is 0 by default, so the first class is
     * highlighted until this is set.
     */
    public int selectedClassPosition;

    public CourseIntroductionAdapter(Context context, RelativeLayout signLayout) {
        this.context = context;
        this.signLayout = signLayout;
    }

    /**
     * Stores the data without refreshing any row; the new text appears the next time row 0 is
     * bound.
     */
    public void setIntroduction(CourseIntroductionBean.DataBean introduction, String courseUuid) {
        this.introduction = introduction;
        this.courseUuid = courseUuid;
    }

    /**
     * Copies the entries, so later changes to the caller's list do not reach the adapter; null
     * leaves the list empty.
     */
    public void setClassList(List<CourseClassListBean.DataBean> classList) {
        this.classList.clear();
        if (classList != null) {
            this.classList.addAll(classList);
        }
        // Only the class row is refreshed; the other two rows keep their bound views.
        notifyItemChanged(POSITION_CLASS);
    }

    public void setCourseUuid(String courseUuid) {
        this.courseUuid = courseUuid;
    }

    /**
     * A null list becomes an empty one. No row is refreshed here; the catalogue picks up the new
     * list the next time it is bound.
     */
    public void setNodeList(List<TreeNode<Childern>> nodeList, int type) {
        this.nodeList = nodeList == null ? new ArrayList<>() : nodeList;
        this.type = type;
        this.nodeListChanged = true;
    }

    public void setNodeListChanged(boolean nodeListChanged) {
        this.nodeListChanged = nodeListChanged;
    }

    public void setSelectedClassPosition(int selectedClassPosition) {
        // Refreshing the class row recolours the rows and moves the click guard to the new index.
        this.selectedClassPosition = selectedClassPosition;
        notifyItemChanged(POSITION_CLASS);
    }

    @NonNull
    @Override
    public SectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SectionHolder(LayoutInflater.from(context).inflate(R.layout.course_introduction_section_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SectionHolder holder, int position) {
        // All sections share one holder type and holders are recycled, so every optional view is
        // hidden first and each branch shows only its own.
        holder.contentText.setVisibility(View.GONE);
        holder.tableContentLayout.setVisibility(View.GONE);
        holder.listLayout.setVisibility(View.GONE);
        if (position == POSITION_INTRODUCTION) {
            bindIntroduction(holder);
        } else if (position == POSITION_CATALOG) {
            holder.titleText.setText(R.string.course_tab_catalog);
            holder.tableContentLayout.setVisibility(View.VISIBLE);
            // Skips rebuilding the tree when the node list is unchanged and the layout already
            // holds nodes; a fresh holder starts empty, so it is always filled. The flag is
            // cleared here, so the next bind reuses the tree unless setNodeList or
            // setNodeListChanged raises the flag again.
            if (nodeListChanged || holder.tableContentLayout.nodes.isEmpty()) {
                nodeListChanged = false;
                holder.tableContentLayout.setData(nodeList, signLayout);
            }
        } else {
            bindClasses(holder);
        }
    }

    public final void bindIntroduction(SectionHolder holder) {
        holder.titleText.setText(R.string.course_tab_introduction);
        holder.contentText.setVisibility(View.VISIBLE);
        // Prefers introductionHtml, falls back to description, and is null when no introduction
        // has been set.
        String html = introduction == null ? null
            : !TextUtils.isEmpty(introduction.introductionHtml) ? introduction.introductionHtml : introduction.description;
        // The HTML is parsed and flattened to trimmed plain text, so its styling is dropped; empty
        // or absent content shows the no-introduction string.
        holder.contentText.setText(TextUtils.isEmpty(html) ? context.getString(R.string.course_no_introduction)
            : Html.fromHtml(html).toString().trim());
    }

    public final void bindClasses(SectionHolder holder) {
        holder.titleText.setText(R.string.course_tab_class);
        // With no classes, the content text shows a placeholder and the list stays hidden from the
        // reset in onBindViewHolder.
        if (classList.isEmpty()) {
            holder.contentText.setVisibility(View.VISIBLE);
            holder.contentText.setText(R.string.course_no_class);
            return;
        }
        holder.listLayout.setVisibility(View.VISIBLE);
        // Rows from an earlier bind are cleared before the list is rebuilt.
        holder.listLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < classList.size(); i++) {
            CourseClassListBean.DataBean bean = classList.get(i);
            TextView row = (TextView) inflater.inflate(R.layout.course_class_row_item, holder.listLayout, false);
            // Empty only when both times are empty; otherwise a missing value becomes empty. For
            // example, a start time with a null end time fills the time format with the start and
            // an empty string.
            String time = TextUtils.isEmpty(bean.startTime) && TextUtils.isEmpty(bean.endTime) ? ""
                : context.getString(R.string.course_class_time, bean.startTime == null ? "" : bean.startTime,
                    bean.endTime == null ? "" : bean.endTime);
            // Code and time are joined by two spaces, so code A1 with time T gives "A1  T"; with
            // no code, only the time shows.
            row.setText(TextUtils.isEmpty(bean.code) ? time : bean.code + (TextUtils.isEmpty(time) ? "" : "  " + time));
            // The selected row gets the first colour and every other row gets the second.
            row.setTextColor(Color.parseColor(i == selectedClassPosition ? "#0D94FF" : "#333333"));
            int index = i;
            row.setOnClickListener(v -> {
                // Compares against the selection at click time, so tapping the class that is
                // already selected posts nothing.
                if (index != selectedClassPosition) {
                    EventBusHelper.post(new EventBusData("course_change_class_postion", index));
                }
            });
            holder.listLayout.addView(row);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at three, one per POSITION constant; any position other than 0 and 1 binds as the
        // class section.
        return 3;
    }

    public static class SectionHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView contentText;
        public final CourseTableContentLayout tableContentLayout;
        public final LinearLayout listLayout;

        public SectionHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.course_section_title);
            contentText = itemView.findViewById(R.id.course_section_content);
            tableContentLayout = itemView.findViewById(R.id.course_table_content);
            listLayout = itemView.findViewById(R.id.course_section_list);
        }
    }
}
