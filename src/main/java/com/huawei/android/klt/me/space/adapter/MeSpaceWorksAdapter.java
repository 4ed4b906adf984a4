/*
 * Shows a user's works as one list kind chosen once per adapter by itemType: 1 knowledge, 2
 * course, 3 exam, all sharing one row layout and holder. onBindViewHolder sends type 1 to
 * bindBrowseItem and every other type to bindCourseItem. Both of those start with bindCommonItem,
 * which sets the divider, cover, plain title and click handler, and then adjust the icon, count,
 * date and visibility. A tap passes through onItemClick to openItem, which picks the detail screen
 * by itemType and, for knowledge, by resource type.
 */
package com.huawei.android.klt.me.space.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.me.bean.space.SpaceWorkItemData;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.databinding.MeItemSpaceWorkBinding;
import com.huawei.android.klt.me.utils.StringUtils;
import com.huawei.android.klt.resource.R;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.span.RoundTextSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * 空间-作品列表，包含知识、课程和考试的列表
 */
public class MeSpaceWorksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    public Context context;
    public List<SpaceWorkItemData> items;

    /**
     * item类型 当前支持 1.知识 2.课程 3.考试
     */
    public int itemType;

    /**
     * Going through addItems makes items a non-null list even when the list passed in is null.
     */
    public MeSpaceWorksAdapter(Context context, int itemType, List<SpaceWorkItemData> items) {
        this.context = context;
        this.itemType = itemType;
        addItems(items);
    }

    /**
     * Copies the elements into the adapter's own list and sends no change notification, so callers
     * must refresh the view themselves.
     */
    public void addItems(List<SpaceWorkItemData> data) {
        if (items == null) {
            items = new ArrayList<>();
        }
        if (data == null) {
            return;
        }
        items.addAll(data);
    }

    /**
     * 清空所有条目
     */
    public void clearItems() {
        // Empties the list without notifying RecyclerView.
        if (items != null) {
            items.clear();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View ItemView = LayoutInflater.from(parent.getContext()).inflate(com.huawei.android.klt.me.R.layout.me_item_space_work, parent, false);
        return new MeSpaceWorksAdapter.CourseAndExamListViewHolder(ItemView);
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the default, 0, so all rows share one view type and holder class.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The branch depends on the adapter-wide itemType, not on each item.
        if (itemType == 1) { // 知识
            bindBrowseItem((MeSpaceWorksAdapter.CourseAndExamListViewHolder) holder, items.get(position), position);
        } else { // 课程和考试列表
            bindCourseItem((MeSpaceWorksAdapter.CourseAndExamListViewHolder) holder, items.get(position), position);
        }
    }

    /**
     * 构建选课和考试列表
     */
    public final void bindCourseItem(MeSpaceWorksAdapter.CourseAndExamListViewHolder holder, SpaceWorkItemData data, int position) {
        // Type 2 fills in the count and the icon but hides both. Any other type, 3 or an unknown
        // value, shows them.
        bindCommonItem(holder, data, position);

        if (itemType == 2) { // 选课
            holder.binding.ivHead.setImageResource(R.drawable.common_contact_line);
            holder.binding.tvSeeNums.setText(StringUtils.formatCount(data.getCount()));
            holder.binding.tvDate.setText(StringUtils.formatRecentDate(data.getCreatedTime()));
            holder.binding.ivHead.setVisibility(View.GONE);
            holder.binding.tvSeeNums.setVisibility(View.GONE);
        } else { // 考试
            holder.binding.ivHead.setImageResource(R.drawable.common_contact_line);
            holder.binding.tvSeeNums.setText(StringUtils.formatCount(data.getCount()));
            holder.binding.ivHead.setVisibility(View.VISIBLE);
            holder.binding.tvSeeNums.setVisibility(View.VISIBLE);
            holder.binding.tvDate.setText(StringUtils.formatRecentDate(data.getCreatedTime()));
        }
    }

    /**
     * 构建知识列表的item
     */
    public final void bindBrowseItem(MeSpaceWorksAdapter.CourseAndExamListViewHolder holder, SpaceWorkItemData data, int position) {
        // Titles of type "discuss" and "article" are replaced with a tagged span. Other resource
        // types keep the plain title set by bindCommonItem.
        bindCommonItem(holder, data, position);

        holder.binding.ivHead.setImageResource(R.drawable.common_browse_line);
        holder.binding.tvSeeNums.setText(StringUtils.formatCount(data.getCount()));
        holder.binding.tvDate.setText(StringUtils.formatRecentDate(data.getCreatedTime()));
        if (TextUtils.equals("discuss", data.getResourceType())) { // 讨论
            holder.binding.tvTitle.setText(buildTitleSpan(data.getTitle(), context.getResources().getString(com.huawei.android.klt.me.R.string.me_knowledge_type_discuss)));
        } else if (TextUtils.equals("article", data.getResourceType())) { // 文章或文档
            // An article with an empty libId gets the article tag; one with a libId gets the
            // document tag.
            holder.binding.tvTitle.setText(buildTitleSpan(data.getTitle(), TextUtils.isEmpty(data.getLibId()) ? context.getResources().getString(com.huawei.android.klt.me.R.string.me_knowledge_type_article) : context.getResources().getString(com.huawei.android.klt.me.R.string.me_knowledge_type_document)));
        }
        // The cover load in bindCommonItem still runs with an empty path; here the cover view is
        // hidden when there is no URL.
        if (TextUtils.isEmpty(data.getCoverUrl())) {
            holder.binding.resourceCover.setVisibility(View.GONE);
        } else {
            holder.binding.resourceCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 构建通用的化的item
     *
     * @param holder   holder
     * @param data     数据实体
     * @param position 下标
     */
    public final void bindCommonItem(MeSpaceWorksAdapter.CourseAndExamListViewHolder holder, SpaceWorkItemData data, int position) {
        // Hides the divider on the last row, judged by the list size at bind time.
        if (position == items.size() - 1) {
            holder.binding.viewDivider.setVisibility(View.GONE);
        } else {
            holder.binding.viewDivider.setVisibility(View.VISIBLE);
        }
        // A null cover URL is passed as an empty path, so the loader shows the placeholder.
        ImageLoader.getInstance().loadPath(data.getCoverUrl() == null ? "" : data.getCoverUrl()).withPlaceholder(R.drawable.common_placeholder).withContext(context).into(holder.binding.resourceCover);
        holder.binding.tvTitle.setText(data.getTitle());
        // The listener is replaced on each bind so it always captures the record now in this
        // holder.
        holder.binding.getRoot().setOnClickListener(v -> onItemClick(data, v));
    }


    /**
     * 拼接title
     */
    private SpannableStringBuilder buildTitleSpan(String title, String tag) {

        // The tag goes before the title, and the rounded span covers only indices 0 to tag.length.
        // For a two-character tag and the title "Intro", the span covers [0, 2) and "Intro" stays
        // plain. Because the span is EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not
        // styled.
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();

        SpannableString tagSpanStr = new SpannableString(tag + title);
        tagSpanStr.setSpan(new RoundTextSpan(context, 4, Color.parseColor("#666666"), 10), 0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        stringBuilder.append(tagSpanStr);
        return stringBuilder;
    }

    /**
     * item 点击事件
     *
     * @param view v
     */
    public final void onItemClick(SpaceWorkItemData data, View view) {
        openItem(data);

    }

    /**
     * 物件打开选项
     *
     * @param data data
     */
    public final void openItem(SpaceWorkItemData data) {
        // Knowledge opens by resource type, course and exam open by id, and any other itemType
        // does nothing.
        if (itemType == 1) { // 打开知识
            openResource(data);
        } else if (itemType == 2) { // 选课
            OpenHelper.openCourseDetail(context, data.getId());
        } else if (itemType == 3) { //考试
            KltRouteUtils.openExamInfo(context, data.getId());
        }
    }

    /**
     * 打开资源
     *
     * @param item 数据实体
     */
    public final void openResource(SpaceWorkItemData item) {
        // Only "discuss" opens the discussion screen; every other resource type opens as an
        // article. Null or empty ids are passed as empty strings.
        if (TextUtils.equals("discuss", item.getResourceType())) {
            OpenHelper.openDiscussDetail(context, TextUtils.isEmpty(item.getLibId()) ? "" : item.getLibId(), TextUtils.isEmpty(item.getId()) ? "" : item.getId());
        } else {
            OpenHelper.openLibArticleDetail(context, TextUtils.isEmpty(item.getLibId()) ? "" : item.getLibId(), TextUtils.isEmpty(item.getId()) ? "" : item.getId());
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * One holder class serves all three list kinds; the binding is created once per view.
     */
    public static class CourseAndExamListViewHolder extends RecyclerView.ViewHolder {

        public MeItemSpaceWorkBinding binding;

        public CourseAndExamListViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = MeItemSpaceWorkBinding.bind(itemView);
        }

    }

}
