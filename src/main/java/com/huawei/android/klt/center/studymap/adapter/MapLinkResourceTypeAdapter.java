/*
 * Shows a list of type strings in an AdapterView, one center_link_type_item row for each string
 * with the text set on its TextView. The constructor copies the given elements into its own list,
 * so later changes to the caller's list do not show here, and a null list gives an empty adapter.
 * getView reuses convertView and the ViewHolder stored in its tag.
 */
package com.huawei.android.klt.center.studymap.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.klt.center.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the link resource type list.
 */
public class MapLinkResourceTypeAdapter extends BaseAdapter {

    public final Context context;
    public final ArrayList types;

    public MapLinkResourceTypeAdapter(Context context, List types) {
        this.context = context;
        this.types = new ArrayList<String>();
        if (types != null) {
            this.types.addAll(types);
        }
    }

    @Override
    public int getCount() {
        return null == types ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        // No bounds check is made, so a position outside 0..count-1 throws
        // IndexOutOfBoundsException from the list.
        return types.get(position);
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
            // Inflating with a null parent means the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.center_link_type_item, null);
            viewHolder.typeText = convertView.findViewById(R.id.tv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Elements are cast to String, so the caller's list must hold strings or this throws
        // ClassCastException.
        String type = (String) types.get(position);
        viewHolder.typeText.setText(type);
        return convertView;
    }

    public static class ViewHolder {
        public TextView typeText;
    }
}
