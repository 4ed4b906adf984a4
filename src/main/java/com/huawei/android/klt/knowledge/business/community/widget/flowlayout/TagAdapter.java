/*
 * Holds the list of items behind a TagFlowLayout and turns each item into a view through getView.
 * While rebuilding, the layout reads getCount and getItem, and notifyDataChanged asks the attached
 * layout to rebuild from the current list.
 */
package com.huawei.android.klt.knowledge.business.community.widget.flowlayout;

import android.view.View;

import com.huawei.android.klt.widget.score.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * TagFlowLayout的数据适配器：每个数据项生成一个标签View
 */
public abstract class TagAdapter<T> {
    public List<T> tagDatas;
    /**
     * Set by TagFlowLayout.setAdapter and null until then.
     */
    public TagFlowLayout flowLayout;

    public TagAdapter(List<T> datas) {
        // A null list becomes an empty ArrayList, so getCount never fails. A given list is kept as
        // the same object, so changes made by its other holders show on the next rebuild.
        this.tagDatas = datas == null ? new ArrayList<>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    /**
     * Rebuilds the tags of the layout this adapter is set on.
     */
    public void notifyDataChanged() {
        if (flowLayout != null) {
            flowLayout.changeAdapter();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
