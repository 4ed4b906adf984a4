/*
 * Fetches an equity snapshot for the school, held in a SchoolEquityDetailsBean set through
 * setEquityDetails, and shows it on a fixed two-page pager. Page 0 shows the member count against
 * the member limit, plus SMS and storage usage. Page 1 shows online-user usage. After the page
 * content is filled in, onBindViewHolder picks a set of unit labels by app language: two plain
 * labels for non-English, four bracketed labels for English. The bean is read only at bind time,
 * so a bean set later appears only when the pages bind again.
 */
package com.huawei.android.klt.school.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.data.bean.school.SchoolEquityDetailsBean;
import com.huawei.android.klt.utils.EquityUtils;

public class SchoolInfoPagerAdapter extends RecyclerView.Adapter<SchoolInfoPagerAdapter.CardViewHolder> {
    /**
     * Null until setEquityDetails is called. Only the member-limit branch checks it for null; the
     * privilege-usage calls receive it exactly as stored.
     */
    public SchoolEquityDetailsBean equityDetails;

    @NonNull
    @Override
    public SchoolInfoPagerAdapter.CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent. Its layout params are then
        // replaced so each page fills the parent in both directions, whatever the layout root
        // declares.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.host_school_item_info, parent, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new SchoolInfoPagerAdapter.CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SchoolInfoPagerAdapter.CardViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Both containers are hidden first because holders are recycled. Without this, a holder
        // last bound to page 0 would keep item one visible when it is reused for page 1.
        holder.infoItemOne.setVisibility(View.GONE);
        holder.infoItemTwo.setVisibility(View.GONE);
        // getItemCount is always 2, so the else branch means position 1.
        if (position == 0) {
            holder.infoItemOne.setVisibility(View.VISIBLE);
            // The member figure is written only when the bean, its data and its memberLimit are
            // all non-null. Otherwise memberCountView keeps whatever text it already had.
            if (equityDetails != null && equityDetails.data != null && equityDetails.data.memberLimit != null) {
                EquityUtils.setComparedPriceText(holder.memberCountView, equityDetails.data.memberLimit.memberCount,
                    equityDetails.data.memberLimit.memberLimit, 1);
            }
            EquityUtils.setPrivilegeUsageText(holder.smsCountView, "SMS", equityDetails);
            EquityUtils.setPrivilegeUsageText(holder.storageSizeView, "STORAGE", equityDetails);
        } else {
            EquityUtils.setPrivilegeUsageText(holder.onlineCountView, "ONLINE_USERS", equityDetails);
            holder.infoItemTwo.setVisibility(View.VISIBLE);
        }

        // For non-English, only the member and online Chinese unit labels are shown, and all four
        // English labels are hidden. SMS and storage then have no unit label at all. The early
        // return skips setting the English texts.
        if (!LanguageUtils.isEnglishLanguage()) {
            setPairVisibility(holder.memberCnUnitView, holder.onlineCnUnitView, View.VISIBLE);
            setQuadVisibility(holder.memberEnUnitView, holder.smsEnUnitView, holder.storageEnUnitView,
                holder.onlineEnUnitView, View.GONE);

            return;
        }

        setPairVisibility(holder.memberCnUnitView, holder.onlineCnUnitView, View.GONE);
        setQuadVisibility(holder.memberEnUnitView, holder.smsEnUnitView, holder.storageEnUnitView,
            holder.onlineEnUnitView, View.VISIBLE);

        // The English labels wrap a resource string in brackets, for example "(" + person unit +
        // ")". Member and online share the same person unit, and storage always reads "(GB)".
        holder.memberEnUnitView.setText("(" + context.getString(R.string.host_equity_unit_person) + ")");
        holder.smsEnUnitView.setText("(" + context.getString(R.string.host_equity_unit_articles) + ")");
        holder.storageEnUnitView.setText("(GB)");
        holder.onlineEnUnitView.setText("(" + context.getString(R.string.host_equity_unit_person) + ")");
    }

    /**
     * Applies one visibility value to both views, so the two labels always switch together.
     */
    public final void setPairVisibility(TextView first, TextView second, int visibility) {
        first.setVisibility(visibility);
        second.setVisibility(visibility);
    }

    public final void setQuadVisibility(TextView first, TextView second, TextView third, TextView fourth, int visibility) {
        first.setVisibility(visibility);
        second.setVisibility(visibility);
        third.setVisibility(visibility);
        fourth.setVisibility(visibility);
    }

    /**
     * Looks up every child view once per inflated page, so binding never has to search the view
     * tree.
     */
    public static class CardViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout infoItemOne;
        public LinearLayout infoItemTwo;
        public TextView memberCountView;
        public TextView smsCountView;
        public TextView storageSizeView;
        public TextView onlineCountView;
        public TextView memberCnUnitView;
        public TextView memberEnUnitView;
        public TextView smsEnUnitView;
        public TextView storageEnUnitView;
        public TextView onlineCnUnitView;
        public TextView onlineEnUnitView;

        public CardViewHolder(View itemView) {
            super(itemView);
            infoItemOne = itemView.findViewById(R.id.llInfoItem1);
            infoItemTwo = itemView.findViewById(R.id.llInfoItem2);
            memberCountView = itemView.findViewById(R.id.tvMemberNumber);
            smsCountView = itemView.findViewById(R.id.tvMsgCount);
            storageSizeView = itemView.findViewById(R.id.tvStoreSize);
            onlineCountView = itemView.findViewById(R.id.tvOnlineCount);
            memberCnUnitView = itemView.findViewById(R.id.tvMemberCnUnit);
            memberEnUnitView = itemView.findViewById(R.id.tvMemberEnUnit);
            smsEnUnitView = itemView.findViewById(R.id.tvSmsEnUnit);
            storageEnUnitView = itemView.findViewById(R.id.tvStoreEnUnit);
            onlineCnUnitView = itemView.findViewById(R.id.tvOnlineCnUnit);
            onlineEnUnitView = itemView.findViewById(R.id.tvOnlineEnUnit);
        }
    }

    /**
     * Replaces the bean without notifying the adapter. Pages already on screen keep the old
     * figures until they bind again.
     */
    public void setEquityDetails(SchoolEquityDetailsBean equityDetails) {
        this.equityDetails = equityDetails;
    }

    @Override
    public int getItemCount() {
        // Always exactly two pages, whatever the bean contains.
        return 2;
    }
}
