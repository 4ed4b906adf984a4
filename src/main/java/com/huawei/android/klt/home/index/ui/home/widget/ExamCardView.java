/*
 * Exam card that supplies home_exam_card_item to BaseCardView, which inflates it during
 * construction; it adds no behaviour of its own.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;

/**
 * 考试卡片
 */
public class ExamCardView extends BaseCardView {

    public ExamCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_exam_card_item;
    }
}
