/*
 * Shows a drop-down PopupWindow that lists menu rows built from a list of MenuItem objects. The
 * constructor inflates the container and calls addItems to add one row per item, and only then
 * wraps the content in the PopupWindow. Each row stores its MenuItem as its view tag, and the
 * shared itemClickListener reads that tag back and passes it to the OnItemClickListener. Items
 * with an icon drawable or a nonzero textColor use the icon row layout; in that layout textColor
 * is used as a drawable resource id, type as the text colour and padding as the text size in
 * pixels.
 */
package com.huawei.android.klt.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.huawei.android.klt.widget.R;

import java.util.List;

/**
 * pop窗口
 */
public class KltPopupMenu {
    public Context context;
    public PopupWindow popupWindow;
    public LinearLayout container;
    public OnItemClickListener listener;
    public List items;
    public int width;
    /**
     * The listener field is read at click time, so setListener also takes effect after the rows
     * are built.
     */
    public View.OnClickListener itemClickListener = view -> {
        if (listener != null) {
            listener.onItemClick((MenuItem) view.getTag());
        }
    };

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param menuItems 菜单数据
     * @param width 宽度
     * @param height 高度
     */
    public KltPopupMenu(Context context, List menuItems, int width, int height) {
        this.context = context;
        this.items = menuItems;
        this.width = width;
        View contentView = View.inflate(context, R.layout.host_widget_klt_popup_menu, null);
        container = (LinearLayout) contentView.findViewById(R.id.ll_menu_container);
        addItems(context, this.items, width);
        popupWindow = new PopupWindow(contentView, width, height);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // Being focusable and outside-touchable with a background set lets a tap outside the popup
        // close it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * 弹出
     *
     * @param anchor 弹出控件
     */
    public void show(View anchor) {
        popupWindow.showAsDropDown(anchor);
    }

    /**
     * dismiss
     */
    public void dismiss() {
        popupWindow.dismiss();
    }

    public final Drawable getDrawable(Context context, final int id) {
        return context.getResources().getDrawable(id);
    }

    /**
     * A null or empty list adds no rows; this early return also keeps the last-row lookup at the
     * end from reading child index -1.
     */
    public final void addItems(Context context, List items, int width) {
        if (items == null || items.isEmpty()) {
            return;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        for (Object obj : items) {
            MenuItem item = (MenuItem) obj;
            ViewGroup itemView;
            // The icon layout is used when there is a drawable or a drawable resource id held in
            // textColor.
            if (item.icon != null || item.textColor != 0) {
                itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.host_widget_klt_popup_menu_icon_item,
                        container, false);
                bindIcon(itemView, item);
            } else {
                itemView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.host_widget_klt_popup_menu_item,
                        container, false);
            }

            // text
            TextView mTextView = (TextView) itemView.findViewById(R.id.tv_menu_item_text);
            mTextView.setText(item.title);
            // A type of 0 keeps the layout's own text colour.
            if (item.type != 0) {
                mTextView.setTextColor(item.type);
            }
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.padding);

            // bind data and listener
            itemView.setTag(item);
            itemView.setOnClickListener(itemClickListener);

            container.addView(itemView, params);
        }
        // Hides the divider with id cut on the last row only, so no separator trails the final
        // item.
        container.getChildAt(container.getChildCount() - 1).findViewById(R.id.cut).setVisibility(View.GONE);
    }

    /**
     * A set icon drawable wins over the resource id in textColor; the layout params are only
     * reassigned when the icon size differs.
     */
    public final void bindIcon(ViewGroup itemView, MenuItem item) {
        ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_menu_item_icon);
        if (item.icon != null) {
            iconView.setImageDrawable(item.icon);
        } else {
            iconView.setImageDrawable(getDrawable(context, item.textColor));
        }

        final ViewGroup.LayoutParams params = iconView.getLayoutParams();
        if (params.width != item.iconWidth || params.height != item.iconHeight) {
            params.width = item.iconWidth;
            params.height = item.iconHeight;
            iconView.setLayoutParams(params);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击监听器
     */
    public interface OnItemClickListener {
        /**
         * onItemClick
         *
         * @param item 当前点击的item
         */
        void onItemClick(MenuItem item);
    }
}
