/*
 * Lists search suggestions, each with a category label and the suggestion name rendered from HTML.
 * convert maps the numeric type to a category string and shows the label only on the first row of
 * each run of same-type items, by comparing with the previous data item. Separately,
 * shouldShowType tracks the last type it was given in lastType, and resetLastType restores the
 * starting state.
 */
package com.huawei.android.klt.home.index.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.SearchHintBean;

/**
 *
 * 搜索提示
 *
 */
public class SearchHintAdapter extends BaseQuickAdapter<SearchHintBean.DataBean, BaseViewHolder> {

    /**
     * A value of -1 means no type has been seen yet.
     */
    public int lastType = -1;

    public void resetLastType() {
        this.lastType = -1;
    }

    public SearchHintAdapter() {
        super(R.layout.home_search_hint_item);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchHintBean.DataBean item) {
        int typeStrRes = -1;
        // Only types 1 to 5 have labels. Any other type keeps -1 and shows "--".
        switch (item.type) {
            case 1:
                typeStrRes = R.string.home_category_course;
                break;
            case 5:
                typeStrRes = R.string.home_category_classes;
                break;
            case 4:
                typeStrRes = R.string.home_category_live;
                break;
            case 2:
                typeStrRes = R.string.home_category_exams;
                break;
            case 3:
                typeStrRes = R.string.home_category_knowledge;
                break;
        }

        if (typeStrRes != -1) {
            helper.setText(R.id.tv_type, typeStrRes);
        } else {
            helper.setText(R.id.tv_type, "--");
        }
        // Shows the label when this row starts a new type group, based on the previous item in the list.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        // For example, data types [1, 1, 2] show labels on rows 0 and 2 only.
        helper.setVisible(R.id.tv_type, position <= 0 || getData().get(position - 1).type != item.type);
        // A null name shows as empty text instead of being passed to Html.fromHtml.
        helper.setText(R.id.tv_hint_content, item.name == null ? "" : (Html.fromHtml(item.name)));
    }

    /**
     * 是否需要展示类型
     *
     * @param type 类型
     * @return 需要展示类型返回true
     */
    public final boolean shouldShowType(int type) {
        // Successive calls with 1, 1, 2 return true, false, true, because lastType changes only
        // when the type differs.
        if (lastType == -1) {
            lastType = type;
            return true;
        }
        if (lastType != type) {
            lastType = type;
            return true;
        }
        return false;
    }
}
