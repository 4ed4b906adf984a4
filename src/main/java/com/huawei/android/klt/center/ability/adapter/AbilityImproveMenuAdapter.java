/*
 * Adapter for a dropdown menu of plain strings. Each new row inflates the widget module's menu
 * item layout, finds its text view once, and keeps it in a holder set as the view's tag. Recycled
 * rows are rebound through that tag. The caller's list is held as given, so it is not copied.
 */
package com.huawei.android.klt.center.ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

import java.util.List;

/**
 * 下拉菜单Adapter
 *
 */
public class AbilityImproveMenuAdapter extends BaseAdapter {
    public List<String> items;
    public LayoutInflater inflater;

    public AbilityImproveMenuAdapter(Context context, List<String> items) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields no rows instead of throwing.
        return (items == null) ? 0 : items.size();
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
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated with a null parent, so the root view takes no layout params from the list.
            // The layout comes from the widget module's R, while the text view id is read through
            // the center module's R.
            convertView = inflater.inflate(R.layout.host_widget_action_menu_item, null);
            viewHolder.textView = convertView.findViewById(com.huawei.android.klt.center.R.id.tv_menu_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String item = items.get(position);
        viewHolder.textView.setText(item);
        return convertView;
    }

    public class ViewHolder {
        public TextView textView;
    }
}
