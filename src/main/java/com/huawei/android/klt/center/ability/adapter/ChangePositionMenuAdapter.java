/*
 * Backs a list of the user's selected position degrees taken from an AbilityModelBean. getView
 * reuses rows through a tagged ViewHolder and fills each row in a fixed order: the main label, the
 * next-degree line, the current-degree line, then the delete icon and flag, and last the row's
 * text color. Only the first row, when its deleteFlag is 0, can show the extra next or current
 * line, and DegreeUtils.isCurrentDegreeSelected(model) decides which of the two. A tap on a delete
 * icon passes that row's bean to the registered OnPositionDeleteListener, and updateModel swaps in
 * a new model and list for later binds.
 */
package com.huawei.android.klt.center.ability.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.ability.DegreeUtils;
import com.huawei.android.klt.center.bean.AbilityModelBean;

import java.util.List;

public class ChangePositionMenuAdapter extends BaseAdapter {
    /**
     * Points straight at model.data.selectDegreeList without copying it; stays null when any link
     * of that chain is null, which getCount reads as zero rows.
     */
    public List degreeList;
    /**
     * The bind methods also read it for currentDegreeDto, nextDegreeDto and the selected check, so
     * model.data must be non-null whenever row 0 is bound with deleteFlag 0.
     */
    public AbilityModelBean model;
    public LayoutInflater inflater;
    public Context context;

    public OnPositionDeleteListener deleteListener;

    public ChangePositionMenuAdapter(Context context, AbilityModelBean model) {
        inflater = LayoutInflater.from(context);
        this.model = model;
        if (model != null && model.data != null && model.data.selectDegreeList != null) {
            degreeList = model.data.selectDegreeList;
        }
        this.context = context;
    }

    @Override
    public int getCount() {
        return degreeList == null ? 0 : degreeList.size();
    }

    @Override
    public Object getItem(int position) {
        return degreeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Holder pattern: the row's views are looked up once on inflate, then fetched from the tag
        // when ListView passes back a recycled row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.center_action_menu_item, parent, false);
            holder.itemText = convertView.findViewById(R.id.tv_menu_item);
            holder.deleteIcon = convertView.findViewById(R.id.iv_delete);
            holder.flagView = convertView.findViewById(R.id.tv_flag);
            holder.nextItemView = convertView.findViewById(R.id.tv_next_item);
            holder.lastItemView = convertView.findViewById(R.id.tv_last_item);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unchecked cast: every element must be a SelectDegreeListBean, and its degreeId must be
        // non-null because equals is called on it.
        final AbilityModelBean.DataBean.SelectDegreeListBean bean = (AbilityModelBean.DataBean.SelectDegreeListBean) degreeList.get(position);

        // The three helpers write separate views; the next and current helpers set visibility on
        // every path, so a recycled row never keeps a stale line.
        bindPositionText(position, holder, bean);
        bindNextDegree(position, holder, bean);
        bindCurrentDegree(position, holder, bean);
        // deleteFlag 0 hides the delete icon and shows the flag unless degreeId is "0"; any other
        // deleteFlag shows the icon and hides the flag.
        if (bean.deleteFlag == 0) {
            holder.deleteIcon.setVisibility(View.GONE);
            if (!bean.degreeId.equals("0")) {
                holder.flagView.setVisibility(View.VISIBLE);
            } else {
                holder.flagView.setVisibility(View.GONE);
            }
        } else {
            holder.deleteIcon.setVisibility(View.VISIBLE);
            holder.flagView.setVisibility(View.GONE);
        }
        // The first row gets the main color and all others the dialog text color, reset on each
        // bind because rows are recycled.
        if (position == 0) {
            holder.itemText.setTextColor(context.getColor(com.huawei.android.klt.core.R.color.host_main_color));
        } else {
            holder.itemText.setTextColor(context.getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_x333333));
        }
        // Set again on each bind so the icon always acts on the bean now shown in this row.
        holder.deleteIcon.setOnClickListener(v -> {
            onDeleteClick(bean, v);
        });
        return convertView;
    }

    public final void onDeleteClick(AbilityModelBean.DataBean.SelectDegreeListBean bean, View v) {
        // Taps are ignored until a listener is registered.
        if (deleteListener != null) {
            deleteListener.onDelete(bean);
        }
    }

    public void setOnPositionDeleteListener(OnPositionDeleteListener delete) {
        this.deleteListener = delete;
    }

    public final void bindPositionText(int position, ViewHolder holder, AbilityModelBean.DataBean.SelectDegreeListBean bean) {
        // Only an undeleted first row gets the current or next wording; row 0 with deleteFlag 1
        // falls to the else branch like any later row.
        if (bean.deleteFlag == 0 && position == 0) {
            if (DegreeUtils.isCurrentDegreeSelected(model)) {
                //展示当前等级
                holder.itemText.setText(String.format(context.getString(R.string.center_current_lv), bean.positionName, bean.degreeName));
            } else {
                // degreeId "0" gets the plain next-level string, with no names filled in.
                if (bean.degreeId.equals("0")) {
                    holder.itemText.setText(context.getString(R.string.center_next_lv_2));
                } else {
                    //展示下一个等级
                    holder.itemText.setText(String.format(context.getString(R.string.center_next_lv), bean.positionName, bean.degreeName));
                }
            }
        } else {
            // Later rows show "- -" for degreeId "0", otherwise the position and degree names
            // through center_level_up5.
            if (bean.degreeId.equals("0")) {
                holder.itemText.setText("- -");
            } else {
                holder.itemText.setText(String.format(context.getString(R.string.center_level_up5), bean.positionName, bean.degreeName));
            }
        }
    }

    /**
     * 首项且未删除、未选中当前等级时，显示当前等级提示
     */
    public final void bindCurrentDegree(int position, ViewHolder holder, AbilityModelBean.DataBean.SelectDegreeListBean bean) {
        if (position == 0 && bean.deleteFlag == 0) {
            AbilityModelBean.DataBean.CurrentDegreeDtoBean currentDegree = model.data.currentDegreeDto;
            if (DegreeUtils.isCurrentDegreeSelected(model)) {
                holder.lastItemView.setVisibility(View.GONE);
            } else {
                // The current-degree line needs both names and the degree's own deleteFlag 0; any
                // of them failing hides it.
                if (currentDegree != null && currentDegree.degreeName != null && currentDegree.positionName != null && currentDegree.deleteFlag == 0) {
                    holder.lastItemView.setVisibility(View.VISIBLE);
                    holder.lastItemView.setText(String.format(context.getString(R.string.center_current_lv), currentDegree.positionName, currentDegree.degreeName));
                } else {
                    holder.lastItemView.setVisibility(View.GONE);
                }
            }
        } else {
            holder.lastItemView.setVisibility(View.GONE);
        }
    }

    /**
     * 首项且未删除、已选中当前等级时，显示下一等级提示
     */
    public final void bindNextDegree(int position, ViewHolder holder, AbilityModelBean.DataBean.SelectDegreeListBean bean) {
        if (position == 0 && bean.deleteFlag == 0) {
            AbilityModelBean.DataBean.NextDegreeDtoBean nextDegree = model.data.nextDegreeDto;
            if (DegreeUtils.isCurrentDegreeSelected(model)) {
                // Shown only when the current degree is selected and the next degree has both
                // names; a next degreeId of "0" picks the string without names.
                if (nextDegree != null && nextDegree.degreeName != null && nextDegree.positionName != null) {
                    //下一等级
                    holder.nextItemView.setVisibility(View.VISIBLE);
                    if (nextDegree.degreeId.equals("0")) {
                        holder.nextItemView.setText(context.getString(R.string.center_next_lv_2));
                    } else {
                        holder.nextItemView.setText(String.format(context.getString(R.string.center_next_lv), nextDegree.positionName, nextDegree.degreeName));
                    }
                } else {
                    holder.nextItemView.setVisibility(View.GONE);
                }
            } else {
                holder.nextItemView.setVisibility(View.GONE);
            }
        } else {
            holder.nextItemView.setVisibility(View.GONE);
        }
    }

    public void updateModel(AbilityModelBean model) {
        this.model = model;
        // Unlike the constructor, this needs model and model.data to be non-null; it does not
        // refresh the adapter, so the caller must call notifyDataSetChanged.
        degreeList = model.data.selectDegreeList;
    }

    public static class ViewHolder {
        public TextView itemText;
        public ImageView deleteIcon;
        public TextView flagView;
        public TextView nextItemView;
        public TextView lastItemView;
    }

    /**
     * Receives the bean of the row whose delete icon was tapped.
     */
    public interface OnPositionDeleteListener {
        void onDelete(AbilityModelBean.DataBean.SelectDegreeListBean bean);
    }
}
