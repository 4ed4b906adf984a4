/*
 * Picker adapter subclass that adds no behaviour; its third argument becomes the parent's
 * initialItems.
 */
package com.huawei.android.klt.home.coursepicker.adapter;

import android.content.Context;

import java.util.List;

public class CourseCheckedAdapter extends CoursePickerAdapter {
    public CourseCheckedAdapter(Context context, List items, List checkedItems) {
        super(context, items, checkedItems);
    }
}
