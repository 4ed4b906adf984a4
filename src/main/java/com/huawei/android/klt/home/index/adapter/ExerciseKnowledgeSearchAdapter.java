/*
 * Lists knowledge-point search results with a check mark on selected rows, using the same pair of
 * id set and bean set and the same OnKnowledgeClickListener as ExerciseKnowledgeAdapter. convert
 * renders each name as HTML, with a null name shown as empty text, and shows iv_select when the
 * record's knowledgeId is in selectedIds. A tap anywhere on the row runs toggleSelection, which
 * updates both sets, calls the listener and redraws all rows.
 */
package com.huawei.android.klt.home.index.adapter;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;

import java.util.HashSet;

/**
 * (题库)知识点搜索列表适配器
 */
public class ExerciseKnowledgeSearchAdapter extends BaseQuickAdapter<ExerciseKnowledgeListBean.DataBean.RecordsBean,
        BaseViewHolder> {
    public HashSet selectedIds = new HashSet();  // 存储选中的知识点ID

    public HashSet selectedBeans = new HashSet();
    public ExerciseKnowledgeAdapter.OnKnowledgeClickListener knowledgeClickListener;

    public ExerciseKnowledgeSearchAdapter() {
        super(R.layout.home_exercise_knowledge_search_item);
        // 构造函数
    }

    @Override
    public void convert(BaseViewHolder helper, ExerciseKnowledgeListBean.DataBean.RecordsBean item) {
        if (item == null) {
            return;
        }

        // 知识点名称按HTML解析显示
        helper.setText(R.id.tv_hint_content,
            item.knowledgeName==null?"":Html.fromHtml(item.knowledgeName));
        // Selection is matched by id, so a result that comes back in a new search with the same
        // knowledgeId shows as checked even if it is a different bean object.
        String knowledgeId = item.knowledgeId;
        ImageView ivSelect = helper.findView(R.id.iv_select);

        // 根据是否选中设置样式
        if (selectedIds.contains(knowledgeId)) {
            if (ivSelect != null) {
                ivSelect.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivSelect != null) {
                ivSelect.setVisibility(View.GONE);
            }
        }

        // The whole row is the tap target here, while ExerciseKnowledgeAdapter attaches its
        // listener to the inner chip layout.
        helper.itemView.setOnClickListener(v->toggleSelection(knowledgeId,item,v));


    }
    /**
     * Returns the live set rather than a copy; handing it to another adapter's setSelectedBeans
     * makes both adapters hold the same set object.
     */
    public HashSet getSelectedBeans() {
        return selectedBeans;
    }
    public void setOnKnowledgeClickListener(ExerciseKnowledgeAdapter.OnKnowledgeClickListener listener) {
        if (listener != null) {
            this.knowledgeClickListener = listener;
        }
    }

    private void toggleSelection(String knowledgeId, ExerciseKnowledgeListBean.DataBean.RecordsBean item, View v) {
        // The id set decides which branch runs, while removal from the bean set relies on
        // RecordsBean equality.
        if (selectedIds.contains(knowledgeId)) {
            // 取消选中
            selectedIds.remove(knowledgeId);
            selectedBeans.remove(item);
            // 触发取消选中回调
            if (knowledgeClickListener != null) {
                knowledgeClickListener.onKnowledgeDeselected(item);
            }
        } else {
            // 选中
            selectedIds.add(knowledgeId);
            selectedBeans.add(item);
            // 触发选中回调
            if (knowledgeClickListener != null) {
                knowledgeClickListener.onKnowledgeSelected(item);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the earlier ids and adopts the passed set itself. Unlike
     * clearSelection, it does not call notifyDataSetChanged, so rows change only on their next
     * bind.
     */
    public void setSelectedBeans(HashSet beans) {
        selectedIds.clear();
        for (ExerciseKnowledgeListBean.DataBean.RecordsBean bean:(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean>)beans){
            selectedIds.add(bean.knowledgeId);
        }
        selectedBeans = beans;
    }

    /**
     * Unlike setSelectedBeans, this empties the existing set in place and redraws, so shared
     * holders of the set see the change immediately.
     */
    public void clearSelection() {
        selectedIds.clear();
        selectedBeans.clear();
        notifyDataSetChanged();
    }
}
