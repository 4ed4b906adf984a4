/*
 * Lists login sites with their title, usage and language, and shows a check mark on the row whose
 * key equals the selected site's key. Tapping a row stores that bean as selected and redraws every
 * row. setSelectedSite changes the selection without a refresh, so callers must notify the adapter
 * themselves if rows are already shown.
 */
package com.huawei.android.klt.login.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.R;
import com.huawei.android.klt.data.bean.site.SiteDetailBean;

import java.util.Objects;

public class LoginSiteAdapter extends BaseQuickAdapter<SiteDetailBean, BaseViewHolder> {

    public SiteDetailBean selectedSite;

    public LoginSiteAdapter() {
        super(R.layout.host_item_login_site);
    }

    /**
     * Left empty because all binding happens in onBindViewHolder after the base call.
     */
    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, SiteDetailBean siteDetailBean) {

    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int positions) {
        super.onBindViewHolder(holder, positions);
        SiteDetailBean bean = getItem(positions);
        holder.<TextView>getView(R.id.tv_site_title).setText(bean.getTitle());
        holder.<TextView>getView(R.id.tv_site_usage).setText(bean.getUsage());
        holder.<TextView>getView(R.id.tv_language).setText(bean.getLanguage());
        // Hides the divider on the last row only: with 3 items, rows 0 and 1 show it and row 2
        // does not.
        holder.getView(R.id.view_line).setVisibility(positions < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        View selectView = holder.getView(R.id.iv_select);
        // Rows are matched by key, not by reference, so an equal-keyed bean from another list
        // still marks its row; Objects.equals also matches two null keys.
        if (selectedSite != null && Objects.equals(selectedSite.key, bean.key)) {
            selectView.setVisibility(View.VISIBLE);
        } else {
            selectView.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> onSiteSelected(bean, v));
    }

    public final void onSiteSelected(SiteDetailBean bean, View view) {
        this.selectedSite = bean;
        // A full refresh is needed so the previously selected row clears its mark as well as the
        // new one showing it.
        notifyDataSetChanged();
    }

    public void setSelectedSite(SiteDetailBean bean) {
        selectedSite = bean;
    }

    public SiteDetailBean getSelectedSite() {
        return selectedSite;
    }
}
