/*
 * Lists expansion privileges using the same row layout as the description list, with no header
 * row, so adapter positions index items directly. Parent rows show a bold heading and the
 * privilege text. Child rows show the type name, the description joined to a release-level
 * condition name, and a buy label. Tapping privilegeView calls onBuyClick, which for child rows
 * opens the purchase link and records a click event chosen from position minus one.
 */
package com.huawei.android.klt.manage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.EquityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：学校特权拓展适配器
 *
 */

public class EquityExpansionAdapter extends RecyclerView.Adapter<EquityExpansionAdapter.EquityDescriptionHolder> {

    public Context context;
    /**
     * Holds EquityInfoDTO entries, where a parent entry is followed by the child entries of its
     * group.
     */
    public List items = new ArrayList();

    public EquityExpansionAdapter(Context context, List list) {
        this.context = context;
        if (list != null) {
            items.addAll(list);
        }
    }

    @Override
    public EquityDescriptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.host_item_equity_des, parent, false);
        return new EquityDescriptionHolder(view);
    }

    @Override
    public void onBindViewHolder(EquityDescriptionHolder holder, int position) {
        // Every element is cast to EquityInfoDTO, so items must hold only that type.
        EquityDetailsBean.EquityInfoDTO equityInfoDTO = (EquityDetailsBean.EquityInfoDTO) items.get(position);

        if (equityInfoDTO.isParent) {
            holder.itemLayout.setBackgroundResource(R.drawable.host_equity_parent_bg);
            holder.titleView.setTypeface(null, Typeface.BOLD);
            holder.descView.setTypeface(null, Typeface.BOLD);
            holder.privilegeView.setTypeface(null, Typeface.BOLD);
            // 判断是否需要设置标题字体大小
            boolean needTitleFontStyle = position - 1 == 0;
            int fontSize = needTitleFontStyle ? 14 : 12;
            holder.titleView.setTextSize(fontSize);
            holder.descView.setTextSize(fontSize);
            holder.privilegeView.setTextSize(fontSize);
            if (needTitleFontStyle) {
                holder.itemLayout.setBackgroundResource(R.drawable.host_equity_child_bg);
            }
            holder.descView.setTextColor(Color.parseColor("#333333"));
            holder.privilegeView.setTextColor(Color.parseColor("#333333"));
            holder.privilegeView.setText(equityInfoDTO.privilege);
            holder.titleView.setText(EquityUtils.chooseByLanguage(equityInfoDTO.nameCn, equityInfoDTO.nameEn));
            holder.descView.setText(EquityUtils.chooseByLanguage(equityInfoDTO.descriptionCn, equityInfoDTO.descriptionEn));
        } else {
            // Child rows use normal weight, 12/10/10sp sizes and a grey description, with the
            // privilege view turned into a blue buy label.
            holder.itemLayout.setBackgroundResource(R.drawable.host_equity_child_bg);
            holder.titleView.setTypeface(null, Typeface.NORMAL);
            holder.descView.setTypeface(null, Typeface.NORMAL);
            holder.privilegeView.setTypeface(null, Typeface.NORMAL);
            holder.titleView.setTextSize(12);
            holder.descView.setTextSize(10);
            holder.privilegeView.setTextSize(10);
            holder.descView.setTextColor(Color.parseColor("#666666"));
            holder.privilegeView.setTextColor(Color.parseColor("#008DFF"));
            // For child rows the privilege text is replaced by the localized buy label from string
            // resources.
            holder.privilegeView.setText(holder.descView.getContext().getString(R.string.host_equity_expansion_buy));

            // The description shown is the language-chosen description, then the language
            // separator, then the condition name derived from releaseLevel.
            String descListStr = EquityUtils.chooseByLanguage(equityInfoDTO.descriptionCn,
                    equityInfoDTO.descriptionEn);
            String separator = EquityUtils.getLanguageSeparator();
            String levelStr = EquityUtils.getConditionName(holder.descView.getContext(),
                    equityInfoDTO.releaseLevel);
            holder.titleView.setText(EquityUtils.chooseByLanguage(equityInfoDTO.typeNameCn
                    , equityInfoDTO.typeNameEn));
            holder.descView.setText(descListStr + separator + levelStr);
        }
        // These settings apply to both row kinds: privilegeView is always visible and the check
        // icon is always hidden.
        holder.titleView.setTextColor(Color.parseColor("#333333"));
        holder.privilegeView.setVisibility(View.VISIBLE);
        holder.selectImage.setVisibility(View.GONE);
        // A new listener is set on each bind; it captures this bind's DTO and position, replacing
        // the one from the holder's earlier use.
        holder.privilegeView.setOnClickListener((view) -> {
            onBuyClick(equityInfoDTO, holder, position, view);
        });
        // Same divider rule as the description list: hidden on parents and on the last child
        // before the next parent or the end of the list.
        holder.lineView.setVisibility(equityInfoDTO.isParent || isLastInGroup(position, items.size()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false when the next entry exists and is a child, and true otherwise. An exception is
     * logged and gives false.
     */
    public Boolean isLastInGroup(int currentPosition, int privilegeInfoListSize) {
        try {
            // 获取当前条目的下一条信息
            int nextPosition = currentPosition + 1;
            if (nextPosition < privilegeInfoListSize && !((EquityDetailsBean.EquityInfoDTO) items.get(nextPosition)).isParent) {
                // 如果当前条目的下一条仍然是子条目,那它一定不是最后一个
                return false;
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
            return Boolean.FALSE;
        }
        // 其他情况,则是最后一个
        return true;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A null list keeps the current items but still triggers a full redraw.
     */
    public void setItems(List list) {
        if (list != null) {
            items.clear();
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Taps on parent rows are ignored. A child row opens purchaseLinkageH5 and is tracked with
     * position - 1; for example, position 3 is tracked as case 2.
     */
    public final void onBuyClick(EquityDetailsBean.EquityInfoDTO equityInfoDTO, EquityDescriptionHolder holder, int position, View view) {
        if (!equityInfoDTO.isParent) {
            EquityUtils.openUrl(holder.descView.getContext(), equityInfoDTO.purchaseLinkageH5);
            trackItemClick(view, position - 1);
        }

    }

    /**
     * Positions 0 to 5 each send one fixed click event id. Any other value, including -1 from
     * position 0, sends nothing.
     */
    public void trackItemClick(View view, int position) {
        switch (position) {
            case 0:
                Tracker.getInstance().trackClick("02171810", view);
                break;
            case 1:
                Tracker.getInstance().trackClick("02171811", view);
                break;
            case 2:
                Tracker.getInstance().trackClick("02171812", view);
                break;
            case 3:
                Tracker.getInstance().trackClick("02171813", view);
                break;
            case 4:
                Tracker.getInstance().trackClick("02171814", view);
                break;
            case 5:
                Tracker.getInstance().trackClick("02171815", view);
                break;
        }
    }


    /**
     * Looks up every row view once, so onBindViewHolder can style rows without repeated
     * findViewById calls.
     */
    public class EquityDescriptionHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descView, privilegeView;
        public ImageView selectImage;
        public LinearLayout itemLayout;
        public View lineView;

        public EquityDescriptionHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tvTitle);
            descView = itemView.findViewById(R.id.tvDes);
            privilegeView = itemView.findViewById(R.id.tvPrivilege);
            selectImage = itemView.findViewById(R.id.imgSelect);
            itemLayout = itemView.findViewById(R.id.llItemView);
            lineView = itemView.findViewById(R.id.viewLine);
        }
    }
}
