/*
 * Picker adapter subclass that also stores a search keyword through setKeyword; its rows bind
 * exactly as in the parent.
 */
package com.huawei.android.klt.home.coursepicker.adapter;

import android.content.Context;

import java.util.List;

public class CourseSearchAdapter extends CoursePickerAdapter {
    public String keyword;

    public CourseSearchAdapter(Context context, List items, List initialItems) {
        super(context, items, initialItems);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
