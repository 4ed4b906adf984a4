/*
 * Backs a list of departments and people built from SchoolDeptBean items, inflating one row layout
 * and reusing rows through a holder kept in the view's tag. Group rows show an arrow only when
 * they have children, while person rows also show the user id and group name; the current keyword
 * is colored wherever it occurs in the text. Checkbox taps flip the bean's selected flag, and taps
 * on department rows are reported by posting an EventBusData that carries the bean in its extras,
 * not through a callback. External selection is applied with applySelection, which matches by id
 * or userId. None of the setters calls notifyDataSetChanged, so callers refresh the list
 * themselves.
 */
package com.huawei.android.klt.compre.select.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.imageview.ShapeableImageView;
import com.huawei.android.klt.compre.R;
import com.huawei.android.klt.compre.select.data.bean.SchoolDeptBean;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 部门adapter
 *
 */
public class SelectDeptAdapter extends BaseAdapter {

    public Context context;

    public List items;

    /**
     * Starts empty so setHighlightedText shows plain text until setKeyword is called.
     */
    public String keyword = "";

    /**
     * When false, every row hides its checkbox, but department rows still respond to item taps.
     */
    public boolean checkable = true;

    public SelectDeptAdapter(Context context, List items) {
        this.context = context;
        setItems(items);
    }

    /**
     * Creates the list on first access so callers always get a non-null list to fill; getCount and
     * getItem read the field directly.
     */
    public List getItems() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items;
    }

    /**
     * Colors every literal occurrence of target inside text.
     */
    public SpannableString highlight(int color, String text, String target) {
        SpannableString lightStr = new SpannableString(text);
        // Pattern.quote makes regex characters match literally, so a target of "a.b" colors only
        // "a.b" and not "axb"; each match gets its own span instance, because attaching the same
        // span object again would move it instead of adding it.
        Pattern lightPattern = Pattern.compile(Pattern.quote(target));
        Matcher lightMatcher = lightPattern.matcher(lightStr);
        while (lightMatcher.find()) {
            int start = lightMatcher.start();
            int end = lightMatcher.end();
            lightStr.setSpan(new ForegroundColorSpan(color), start, end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return lightStr;
    }

    /**
     * 点击勾选按钮
     */
    public final void onCheckClick(SchoolDeptBean item, SelectDeptViewHolder holder, View v) {
        // The bean is flipped before the event is posted, so receivers see the new state.
        item.selected = !item.selected;
        holder.checkBox.setChecked(item.selected);
        postEvent("ACTION_SELECT_CHANGE", "deptStatus", item);
    }

    public final void onItemClick(SchoolDeptBean item, View v) {
        // 点击子item，直接返回，不响应点击事件
        if (!item.isDepartment) {
            return;
        }
        postEvent("ACTION_JUMP_TO_NEXT", "deptData", item);
    }

    public final void postEvent(String action, String extraName, SchoolDeptBean item) {
        // 回调展示数据
        EventBusData eventBusData = new EventBusData(action);
        Bundle extra = new Bundle();
        extra.putSerializable(extraName, item);
        eventBusData.extra = extra;
        EventBusHelper.post(eventBusData);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return ((items == null || items.isEmpty())) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectDeptViewHolder holder;
        // Inflates and caches the child views only for a new row; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.host_select_dept_item, null);
            holder = new SelectDeptViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.view_select_item);
            holder.checkBox = convertView.findViewById(R.id.cb_selected);
            holder.nameView = convertView.findViewById(R.id.tvName);
            holder.deptNameView = convertView.findViewById(R.id.tv_dept_name);
            holder.accountView = convertView.findViewById(R.id.tv_account);
            holder.arrowView = convertView.findViewById(R.id.iv_item);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (SelectDeptViewHolder) convertView.getTag();
        }

        SchoolDeptBean item = (SchoolDeptBean) items.get(position);
        // An arrow appears only for groups with a non-empty child list; the account and department
        // lines are hidden for groups.
        if (item.isGroup()) {
            holder.arrowView.setVisibility(item.getChildList().isEmpty()
                    ? View.GONE : View.VISIBLE);
            holder.accountView.setVisibility(View.GONE);
            holder.deptNameView.setVisibility(View.GONE);
            setHighlightedText(holder.nameView, item.getName());
        } else {
            holder.arrowView.setVisibility(View.GONE);
            holder.accountView.setVisibility(View.VISIBLE);
            holder.deptNameView.setVisibility(View.VISIBLE);
            holder.accountView.setText(item.getUserId());
            holder.deptNameView.setText(item.getGroupName());
            // The name falls back to the user id when it is empty.
            holder.nameView.setText(TextUtils.isEmpty(item.getName()) ? item.getUserId() : item.getName());
            // Only one line gets highlighted. If the user id contains the keyword, the account is
            // colored and the name stays plain; otherwise the name is colored. For example,
            // keyword "12" with userId "u123" colors "12" in the account line.
            if (!TextUtils.isEmpty(item.getUserId()) && item.getUserId().contains(this.keyword)) {
                setHighlightedText(holder.accountView, item.getUserId());
            } else {
                setHighlightedText(holder.nameView, TextUtils.isEmpty(item.getName()) ? item.getUserId() : item.getName());
            }
        }

        // The avatar style follows isDepartment, which is separate from the isGroup test used
        // above.
        loadAvatar(holder.icon, item.getFaceUrl(), item.isDepartment);

        // Visibility, checked state and both click listeners are reset on every bind, so a
        // recycled row never keeps the previous item's state or acts on its bean.
        holder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(item.selected);

        // 点击复选框
        holder.checkBox.setOnClickListener(v -> onCheckClick(item, holder, v));

        // 点击item跳转
        holder.itemLayout.setOnClickListener(v -> onItemClick(item, v));
        return convertView;
    }

    /**
     * 应用外部已选数据
     */
    public void applySelection(HashSet selectedItems) {
        // A null set or list leaves all flags unchanged.
        if (selectedItems == null || items == null) {
            return;
        }
        // Every item's flag is overwritten: it becomes true when its id or userId is in the set
        // and false otherwise, which discards earlier checkbox toggles. With {"d1"}, an item with
        // id "d1" is selected and one with userId "u9" is cleared.
        for (int i = 0; i < items.size(); i++) {
            if (selectedItems.contains(((SchoolDeptBean) items.get(i)).id)
                    || selectedItems.contains(((SchoolDeptBean) items.get(i)).userId)) {
                ((SchoolDeptBean) items.get(i)).selected = true;
            } else {
                ((SchoolDeptBean) items.get(i)).selected = false;
            }
        }
    }

    /**
     * A null or empty argument is ignored, so the current rows remain; otherwise the elements are
     * copied into the adapter's own list.
     */
    public void setItems(List items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
    }

    /**
     * Empty content clears the view. With no keyword the text is set as is; otherwise keyword
     * matches are colored with host_light_color.
     */
    public final void setHighlightedText(TextView textView, String content) {
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            textView.setText(content);
        } else {
            textView.setText(highlight(ContextCompat.getColor(context,
                            com.huawei.android.klt.widget.R.color.host_light_color),
                    content, keyword));
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    /**
     * Departments get CENTER_INSIDE with an empty path and the organization drawable as
     * placeholder. People get CENTER_CROP with their face URL, null becoming "", and the avatar
     * placeholder.
     */
    public final void loadAvatar(ImageView imageView, String faceUrl, boolean isDepartment) {
        if (isDepartment) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            ImageLoader.getInstance().loadPath("").withPlaceholder(R.drawable.host_select_organization_line).withContext(context).into(imageView);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().loadPath(faceUrl == null ? "" : faceUrl).withPlaceholder(com.huawei.android.klt.widget.R.drawable.host_icon_avatar).withContext(
                    context).into(imageView);
        }
    }

    /**
     * A static holder, stored in each row's tag by getView.
     */
    public static class SelectDeptViewHolder {
        public TextView nameView;
        public TextView deptNameView;
        public TextView accountView;
        public CheckBox checkBox;
        public ShapeableImageView icon;
        public RelativeLayout itemLayout;
        public ImageView arrowView;
    }
}
