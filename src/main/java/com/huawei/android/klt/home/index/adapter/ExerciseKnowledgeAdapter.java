/*
 * Shows knowledge-point records as selectable chips and keeps the user's multi-selection in two
 * parallel sets: selectedIds holds knowledgeId strings and drives the highlight in convert, while
 * selectedBeans holds the records themselves for callers of getSelectedBeans. Taps go through
 * toggleSelection, which flips membership in both sets, tells the optional
 * OnKnowledgeClickListener and redraws every row. addSelected, removeSelected, setSelectedBeans
 * and clearSelection change the same sets from outside. With limitToNine set, at most the first
 * nine records are shown.
 */
package com.huawei.android.klt.home.index.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean.DataBean.RecordsBean;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

import java.util.HashSet;
import java.util.Objects;

/**
 *
 * (题库)知识点选择器适配器
 *
 */
public class ExerciseKnowledgeAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {
    /**
     * Raw set keyed by knowledgeId; convert highlights a row exactly when its id is in here, so it
     * has to stay in step with selectedBeans.
     */
    public HashSet selectedIds = new HashSet();  // 存储选中的知识点ID

    /**
     * Raw set of RecordsBean objects; HashSet removal uses the bean's equals and hashCode, so a
     * different object for the same knowledge point is removed only if those methods treat the two
     * as equal.
     */
    public HashSet selectedBeans = new HashSet();
    public boolean limitToNine = false; // 是否限制只显示前9个

    /**
     * 知识点点击回调接口
     */
    public interface OnKnowledgeClickListener {
        /**
         * 当用户选中知识点时触发
         * @param bean 选中的知识点数据
         */
        void onKnowledgeSelected(RecordsBean bean);

        /**
         * 当用户取消选中知识点时触发
         * @param bean 取消选中的知识点数据
         */
        void onKnowledgeDeselected(RecordsBean bean);
    }

    /**
     * 设置知识点点击回调监听器
     * @param listener 回调接口实现
     */
    public void setOnKnowledgeClickListener(OnKnowledgeClickListener listener) {
        // A null listener is ignored, so this cannot clear a listener that is already set.
        if (listener != null) {
            this.knowledgeClickListener = listener;
        }
    }

    public OnKnowledgeClickListener knowledgeClickListener;

    public HashSet getSelectedBeans() {
        return selectedBeans;
    }
public ExerciseKnowledgeAdapter() {
        super(R.layout.home_exercise_knowledge_item);
        // 构造函数
    }

    public ExerciseKnowledgeAdapter(boolean limitToNine) {
        super(R.layout.home_exercise_knowledge_item);
        this.limitToNine = limitToNine; // 初始化限制标志
    }

    @Override
    public int getDefItemCount() {
        // Example: with limitToNine set and 15 records, the adapter reports 9 rows, so only
        // records 0 to 8 are bound; with 7 records, it reports the base count unchanged.
        int itemCount = super.getDefItemCount();
        // 如果设置了限制且数据量大于9条，限制只显示前9条数据
        if (limitToNine && getData().size() > 9) {
            return 9;
        }
        return itemCount;
    }

    @Override
    public void convert(BaseViewHolder helper, RecordsBean item) {
        if (item == null) {
            return; // 空数据检查
        }

        String knowledgeId = item.knowledgeId;
        TextView tvKnowledge = helper.findView(R.id.tv_knowledge);
        if (tvKnowledge != null) {
            tvKnowledge.setText(item.knowledgeName);
        }

        // The styling helpers tolerate a missing view, but the click hookup below requires
        // sl_knowledge and throws NullPointerException if the layout lacks it.
        ShapeLinearLayout slKnowledge = helper.findView(R.id.sl_knowledge);

        // 根据是否选中设置样式
        if (selectedIds.contains(knowledgeId)) {
            applySelectedStyle(tvKnowledge, slKnowledge);
        } else {
            applyNormalStyle(tvKnowledge, slKnowledge);
        }

        // 点击事件处理
        Objects.requireNonNull(slKnowledge).setOnClickListener(v -> {
            toggleSelection(knowledgeId, item, v);
        });
    }

    /**
     * 应用选中状态样式
     * @param tvKnowledge 知识点文字视图
     * @param slKnowledge  外层布局容器
     */
    public final void applySelectedStyle(TextView tvKnowledge, ShapeLinearLayout slKnowledge) {
        // 设置选中状态的文字颜色和粗体
        if (tvKnowledge != null) {
            tvKnowledge.setTextColor(Color.parseColor("#0D94FF"));
            tvKnowledge.setTypeface(Typeface.DEFAULT_BOLD);
        }

        // 设置选中状态的填充颜色
        if (slKnowledge != null) {
            slKnowledge.setFillColor(Color.parseColor("#ECF7FF"));
        }
    }

    /**
     * Ids are swapped in, replacing the existing ones. The passed set itself becomes
     * selectedBeans, so later changes on either side are shared. Every element must be a
     * RecordsBean, or the loop throws ClassCastException.
     */
    public void setSelectedBeans(HashSet beans) {
        selectedIds.clear();
        for (RecordsBean bean:(HashSet<RecordsBean>)beans){
            selectedIds.add(bean.knowledgeId);
        }
        selectedBeans = beans;
        notifyDataSetChanged();
    }

    public void clearSelection() {
        // Both sets are cleared in place, so a caller still holding the set returned by
        // getSelectedBeans sees it empty as well.
        selectedBeans.clear();
        selectedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * 应用正常状态样式
     * 设置灰色文字和默认背景色
     */
    public final void applyNormalStyle(TextView tvKnowledge, ShapeLinearLayout slKnowledge){
        if (tvKnowledge != null) {
            tvKnowledge.setTextColor(Color.parseColor("#333333"));
            tvKnowledge.setTypeface(Typeface.DEFAULT);
        }

        if (slKnowledge != null) {
            slKnowledge.setFillColor(Color.parseColor("#F9F9F9"));
        }
    }

    /**
     * 切换知识点的选中状态
     * 如果已选中则取消，未选中则选中
     * @param knowledgeId 知识点ID
     * @param item 知识点数据
     * @param v 点击的视图
     */
    public final void toggleSelection(String knowledgeId, RecordsBean item, View v) {
        // Both sets change before the listener runs, so the callback already sees the new
        // selection through getSelectedBeans; the full notifyDataSetChanged then restyles every
        // visible row, not just the tapped one.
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
     * 添加选中的知识点
     * @param bean 要添加的知识点数据
     */
    public void addSelected(RecordsBean bean){
        // A null bean changes nothing, but the full refresh below still runs.
        if (bean != null) {
            selectedIds.add(bean.knowledgeId);
            // The bean is stamped with the current time in milliseconds before it is stored;
            // toggleSelection and setSelectedBeans never set addTime.
            bean.addTime = System.currentTimeMillis();
            selectedBeans.add(bean);
        }
        notifyDataSetChanged();
    }

    /**
     * 移除选中的知识点
     * @param bean 要移除的知识点数据
     */
    public void removeSelected(RecordsBean bean) {
        // The id is removed whether or not this exact bean object was found in selectedBeans.
        if (bean != null) {
            selectedIds.remove(bean.knowledgeId);
            selectedBeans.remove(bean);
        }
        notifyDataSetChanged();
    }

}
