/*
 * BaseQuickAdapter that lists plain strings with one row layout, writing each string into the
 * row's tvDirectoryName text view.
 */
package com.huawei.android.klt.widget.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.widget.R;

import java.util.ArrayList;

public class ShareCourseListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ShareCourseListAdapter(ArrayList<String> data) {
        super(R.layout.host_recyclerview_item_course_share_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tvDirectoryName, item);
    }
}
