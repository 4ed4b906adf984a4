/*
 * Shows one school entry as name, department and date texts with an underline. The view is
 * inflated from a layout in the constructor and filled in with one call to setInfo.
 */
package com.huawei.android.klt.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;

public class ChildSchoolItemView extends FrameLayout {
    public TextView nameView;
    public TextView departmentView;
    public TextView dateView;
    public View lineView;// 下划线


    public ChildSchoolItemView(Context context) {
        // Passes null attributes, so the view can be created from code without XML.
        this(context, null);
    }

    public ChildSchoolItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChildSchoolItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.host_child_school_item_view2, this);
        nameView = findViewById(R.id.tvName);
        departmentView = findViewById(R.id.tv_department);
        dateView = findViewById(R.id.tv_date);
        lineView = findViewById(R.id.line);
    }

    // showLine 为 true 时隐藏下划线
    public void setInfo(String name, String department, String date, boolean showLine) {
        // Each call sets all three texts and the line together, overwriting earlier values; null
        // texts show as empty.
        nameView.setText(name);
        departmentView.setText(department);
        dateView.setText(date);
        lineView.setVisibility(showLine ? View.GONE : View.VISIBLE);
    }

}
