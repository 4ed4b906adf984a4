/*
 * Binds SchoolDeptBean rows, either departments or members, into recycled row views. The checked
 * state lives on the beans, so it survives recycling, and applySelection can reset it from a set
 * of ids. A change of selection leaves the adapter only through postSelectChange on the event bus,
 * and opening a department goes to OnDeptClickListener. The keyword is passed to
 * SelectPersonAdapter.highlight to colour matches in names. setData, setKeyword and applySelection
 * do not redraw anything, so the caller follows them with notifyDataSetChanged.
 */
package com.huawei.android.klt.widget.select.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.select.constant.SelectConstants;
import com.huawei.android.klt.widget.select.data.bean.SchoolDeptBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Rows of members and departments of the department picker. Checking a row flips the bean's
 * selected flag and posts ACTION_SELECT_CHANGE; tapping a department with members opens it through
 * the department listener.
 */
public class MembersListAdapter extends BaseAdapter {
    public Context context;
    /**
     * The adapter's own list; setData replaces its contents, not the reference.
     */
    public List<SchoolDeptBean> items = new ArrayList<>();
    public String keyword = "";
    /**
     * When false, the check boxes are hidden but the beans keep their flags.
     */
    public boolean checkable = true;
    public OnDeptClickListener deptClickListener;

    public interface OnDeptClickListener {
        void onDeptClick(SchoolDeptBean dept);
    }

    public MembersListAdapter(Context context, List<SchoolDeptBean> items) {
        this.context = context;
        setData(items);
    }

    /**
     * Copies the rows into the adapter's own list; a null list empties it.
     */
    public void setData(List<SchoolDeptBean> items) {
        // Copying the adapter's own list into itself would clear it first and leave it empty, so
        // that case is skipped.
        if (items == this.items) {
            return;
        }
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<SchoolDeptBean> getItems() {
        return items;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
    }

    public void setDeptClickListener(OnDeptClickListener deptClickListener) {
        this.deptClickListener = deptClickListener;
    }

    /**
     * Sets each row's flag from the ids of the selection (matched by id or userId). A null set
     * changes nothing.
     */
    public void applySelection(Collection<String> selectedIds) {
        if (selectedIds == null) {
            return;
        }
        for (SchoolDeptBean item : items) {
            // Every row is overwritten, so rows missing from the set become unchecked. Example:
            // the set {"d1", "e7"} checks a department whose id is d1 and a member whose userId
            // field is e7.
            item.selected = selectedIds.contains(item.id) || selectedIds.contains(item.userId);
        }
    }

    @Override
    public int getCount() {
        return items.size();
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
        ViewHolder holder;
        // New rows cache their child views in a ViewHolder tag, and recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_item, parent, false);
            holder = new ViewHolder();
            holder.itemLayout = convertView.findViewById(R.id.view_select_item);
            holder.checkBox = convertView.findViewById(R.id.cb_selected);
            holder.icon = convertView.findViewById(R.id.iv_icon);
            holder.nameView = convertView.findViewById(R.id.tvName);
            holder.deptNameView = convertView.findViewById(R.id.tv_dept_name);
            holder.accountView = convertView.findViewById(R.id.tv_account);
            holder.arrowView = convertView.findViewById(R.id.iv_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SchoolDeptBean item = items.get(position);
        if (item.isGroup()) {
            // The arrow shows only for departments that have sub-departments, the same test the
            // row click uses.
            holder.arrowView.setVisibility(item.getChildList().isEmpty() ? View.GONE : View.VISIBLE);
            holder.accountView.setVisibility(View.GONE);
            holder.deptNameView.setVisibility(View.GONE);
            setHighlightedText(holder.nameView, item.getName());
            ImageLoader.getInstance().loadPath("").withPlaceholder(R.drawable.host_select_organization_line)
                    .withContext(context).into(holder.icon);
        } else {
            holder.arrowView.setVisibility(View.GONE);
            holder.accountView.setVisibility(View.VISIBLE);
            holder.deptNameView.setVisibility(View.VISIBLE);
            holder.accountView.setText(item.getUserId());
            holder.deptNameView.setText(item.getGroupName());
            // A member with no name shows getUserId instead, which returns the employeeId.
            setHighlightedText(holder.nameView, TextUtils.isEmpty(item.getName()) ? item.getUserId() : item.getName());
            ImageLoader.getInstance().loadPath(item.getFaceUrl()).withPlaceholder(R.drawable.host_icon_avatar)
                    .withContext(context).into(holder.icon);
        }
        holder.checkBox.setVisibility(checkable ? View.VISIBLE : View.GONE);
        holder.checkBox.setChecked(item.selected);
        // The listeners are attached again on every bind because a recycled row must act on the
        // bean at its current position.
        holder.checkBox.setOnClickListener(v -> {
            // The bean is flipped first so the row shows the right state when it is bound again,
            // since setChecked above reads the bean.
            item.selected = !item.selected;
            holder.checkBox.setChecked(item.selected);
            postSelectChange(item);
        });
        // Clicks on members or on departments without sub-departments do nothing.
        holder.itemLayout.setOnClickListener(v -> {
            if (item.isGroup() && !item.getChildList().isEmpty() && deptClickListener != null) {
                deptClickListener.onDeptClick(item);
            }
        });
        return convertView;
    }

    /**
     * Static, so other screens can report a change the same way; subscribers find the bean under
     * KEY_SELECT_BEAN in the extra.
     */
    public static void postSelectChange(SchoolDeptBean item) {
        EventBusData eventBusData = new EventBusData(SelectConstants.ACTION_SELECT_CHANGE);
        Bundle extra = new Bundle();
        extra.putSerializable(SelectConstants.KEY_SELECT_BEAN, item);
        eventBusData.extra = extra;
        EventBusHelper.post(eventBusData);
    }

    public final void setHighlightedText(TextView textView, String content) {
        // An empty name shows nothing, and an empty keyword skips the highlighting.
        if (TextUtils.isEmpty(content)) {
            textView.setText("");
        } else if (TextUtils.isEmpty(keyword)) {
            textView.setText(content);
        } else {
            textView.setText(SelectPersonAdapter.highlight(ContextCompat.getColor(context, R.color.host_light_color),
                    content, keyword));
        }
    }

    public static class ViewHolder {
        public View itemLayout;
        public CheckBox checkBox;
        public ImageView icon;
        public TextView nameView;
        public TextView deptNameView;
        public TextView accountView;
        public ImageView arrowView;
    }
}
