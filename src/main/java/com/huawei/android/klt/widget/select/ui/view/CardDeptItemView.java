/*
 * Vertical container that inflates the department row layout once, in its constructor, and exposes
 * the row's checkbox, icon, name text and trailing image as public fields so that code holding the
 * view can fill and wire them directly.
 */
package com.huawei.android.klt.widget.select.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.android.klt.widget.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * 部门条目的自定义View，包含复选框、图标和名称
 */
public class CardDeptItemView extends LinearLayout {

    public Context context;

    public View contentView;
    public RelativeLayout selectItemView;
    public CheckBox checkBox;
    public ShapeableImageView iconView;
    public TextView nameText;
    public ImageView itemImage;

    public CardDeptItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Inflates with a null parent, so the row is added as this view's child rather than being
     * attached during inflation. A field stays null if its id is absent from the layout, and a
     * second call would add a second row.
     */
    public final void initView() {
        setOrientation(LinearLayout.VERTICAL);
        contentView = LayoutInflater.from(context).inflate(R.layout.host_select_dept_item, null);
        selectItemView = contentView.findViewById(R.id.view_select_item);
        checkBox = contentView.findViewById(R.id.cb_selected);
        iconView = contentView.findViewById(R.id.iv_icon);
        nameText = contentView.findViewById(R.id.tvName);
        itemImage = contentView.findViewById(R.id.iv_item);
        this.addView(contentView);
    }

}
