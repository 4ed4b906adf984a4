/*
 * Feeds MenuItem entries into the action dialog's list. Each entry is drawn as one text row whose
 * label comes from title and whose color comes from itemId, read as a color resource. Rows are
 * recycled through a ViewHolder kept in the view tag. Both items and fontMode are public fields
 * the caller sets before the list draws.
 */
package com.huawei.android.klt.widget.dialog.actionmenu;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.klt.core.font.FontMode;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.dialog.MenuItem;

import java.util.List;

/**
 * 底部弹框适配器
 *
 */
public class KltActionMenuAdapter extends BaseAdapter {

    public List<MenuItem> items;

    public FontMode fontMode;

    @Override
    public MenuItem getItem(int position) {
        // A null items list yields null here and zero from getCount, so an adapter without items
        // shows an empty list.
        if (this.items != null) {
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        if (this.items != null) {
            return items.size();
        }
        return 0;
    }

    /**
     * 重写 getView 方法，复用视图
     *
     * @param position    列表项位置
     * @param convertView 已存在的列表项布局
     * @param parent      父视图容器
     * @return 对应位置的列表项视图
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // fontMode is read only when a new row is inflated, so it must be set before the first row
        // is drawn; recycled rows keep the size they got then.
        if (convertView == null) {
            // 加载列表项布局文件
            convertView = View.inflate(SystemUtil.getAppContext(), R.layout.host_widget_action_menu_item, null);
            viewHolder = new ViewHolder();
            // 获得列表项控件实例
            viewHolder.textView = (TextView) convertView.findViewById(R.id.tv_menu_item);
            viewHolder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontMode.titleSize);
            // 将ViewHolder储存在View中
            convertView.setTag(viewHolder);
        } else {
            // 重新获取ViewHolder
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 设置列表项控件的显示内容
        viewHolder.textView.setText(items.get(position).title);
        // itemId is passed to getColor as a color resource id, e.g. KltActionDialog.TEXT_COLOR_RED
        // for a red row.
        viewHolder.textView.setTextColor(
            SystemUtil.getAppContext().getResources().getColor(items.get(position).itemId));
        return convertView;
    }

    /**
     * 定义一个内部类，用于缓存列表项视图
     */
    public class ViewHolder {
        public TextView textView;
    }
}
