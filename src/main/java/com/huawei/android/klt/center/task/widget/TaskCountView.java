/*
 * Shows a count and its description in a task title row; setCountInfo writes the number, colors it
 * and sets the description.
 */
package com.huawei.android.klt.center.task.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.databinding.CenterItemViewMyTaskTitleBinding;

/**
 * 我的任务--通用Item标题统计数量控件
 */
public class TaskCountView extends ConstraintLayout {
    public CenterItemViewMyTaskTitleBinding binding;
    public Context context;

    public TaskCountView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View v = View.inflate(context, R.layout.center_item_view_my_task_title, this);
        // View.inflate with a root returns that root, so v is this view and the binding finds the
        // inflated children.
        binding = CenterItemViewMyTaskTitleBinding.bind(v);
    }

    public void setCountInfo(int count, String colorStr, String description) {
        binding.tvCount.setText(String.valueOf(count));
        // colorStr must be a form Color.parseColor accepts, such as "#RRGGBB"; an unrecognized
        // string throws IllegalArgumentException.
        binding.tvCount.setTextColor(Color.parseColor(colorStr));
        binding.tvDescription.setText(description);
    }
}
