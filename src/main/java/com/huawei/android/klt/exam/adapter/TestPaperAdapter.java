package com.huawei.android.klt.exam.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;

/**
 * Papers to choose from. The first paper starts checked, as the selection screen starts with
 * index 0; later changes of the check box are made by the screen on the row views.
 */
public class TestPaperAdapter extends BaseQuickAdapter<SelectTestDirectionBean.DataBean, BaseViewHolder> {
    public TestPaperAdapter() {
        super(R.layout.exam_test_paper_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SelectTestDirectionBean.DataBean item) {
        holder.setText(R.id.exam_paper_name_tv, item.paperName);
        holder.setImageResource(R.id.exam_select_box_iv, getItemPosition(item) == 0
            ? R.drawable.common_checkbox_checked : R.drawable.common_checkbox_normal);
    }
}
