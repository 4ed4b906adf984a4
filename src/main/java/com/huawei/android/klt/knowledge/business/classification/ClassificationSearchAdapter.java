/*
 * Renders search hits as rows reading "title（domaonName）" and highlights the keyword when one is
 * set. The marker is shown only on chosen rows. Tapping a row flips its choice and records the
 * item in the selection set it shares with the owning dialog.
 */
package com.huawei.android.klt.knowledge.business.classification;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;

import java.util.HashSet;

/*
Function : 分类关键字搜索页面 的recyclerView adapter 适配器
 */
public class ClassificationSearchAdapter extends BaseQuickAdapter<FacetEntity, BaseViewHolder> {
    /*
      选中集合
     */
    public HashSet selectedSet;
    /**
     * The dialog assigns this before setList. A null or empty value renders the row as plain text.
     */
    public String keyword;

    /**
     * The set is stored by reference, so items added here appear in the caller's set.
     */
    public ClassificationSearchAdapter(HashSet selectedSet) {
        super(R.layout.knowledge_dialog_classification_search_item);
        this.selectedSet = selectedSet;
    }

    @Override
    public void convert(BaseViewHolder helper, FacetEntity item) {
        String text = item.title + "（" + item.domaonName + "）";

        if (!TextUtils.isEmpty(keyword)) {
            // The replace is literal and case-sensitive and wraps every occurrence. Only this
            // branch parses the row text as HTML.
            text = text.replace(keyword, "<font color=\"#0d94ff\">" + keyword + "</font>");
            helper.setText(R.id.com_top_text, Html.fromHtml(text));
        } else {
            helper.setText(R.id.com_top_text, text);
        }
        // The arrow view is hidden unless the item is chosen.
        helper.setGone(R.id.iv_com_arrow_right, !item.isChoosed);
        helper.itemView.setOnClickListener(v -> {
            toggleChoosed(item, helper, v);
        });
    }

    /**
     * 改变选种状态
     *
     * @param item   目标
     * @param helper view
     * @param v      view
     */
    public final void toggleChoosed(FacetEntity item, BaseViewHolder helper, View v) {
        item.isChoosed = !item.isChoosed;
        // The item is added whether it was just chosen or just unchosen. Set membership therefore
        // means "touched", and the stored isChoosed carries the final state, which
        // syncChoosedState copies back.
        selectedSet.add(item);
        notifyItemChanged(helper.getLayoutPosition());
    }

}
