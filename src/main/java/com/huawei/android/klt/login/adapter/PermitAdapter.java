/*
 * Feeds a ListView-style widget with one row per PermitBean, showing the school logo, the school
 * name, an admin role label and a note when the school cannot be cancelled. getView reuses
 * convertView and keeps a ViewHolder in its tag. Each branch sets both visibility and text, so a
 * recycled row never keeps a previous bean's label. The logo is loaded through ImageLoader with a
 * default school drawable as the placeholder.
 */
package com.huawei.android.klt.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.me.bean.PermitBean;

import java.util.List;

public class PermitAdapter extends BaseAdapter {
    /**
     * The adapter keeps this reference, and getCount and getView read it on each call, so changes
     * to the list show after the adapter is notified.
     */
    public List<PermitBean> permits;
    public Context context;

    public PermitAdapter(List<PermitBean> permits, Context context) {
        this.permits = permits;
        this.context = context;
    }

    @Override
    public int getCount() {
        return permits.size();
    }

    @Override
    public Object getItem(int position) {
        return permits.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow row order rather than the bean.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null root, so the layout's own root layout params are not resolved
            // against the parent at this point.
            convertView = LayoutInflater.from(context).inflate(R.layout.host_no_permission_item_view2, null);
            holder.logo = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.schoolName = (TextView) convertView.findViewById(R.id.tv_xuetang_name);
            holder.position = (TextView) convertView.findViewById(R.id.tv_position);
            holder.reason = (TextView) convertView.findViewById(R.id.tv_reason);
            // Storing the holder in the tag lets a recycled view skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        PermitBean permitBean = permits.get(position);
        holder.schoolName.setText(permitBean.getSchoolName());
        // superAdmin is checked before admin, so a bean with both flags set shows only the super
        // admin label.
        if (permitBean.superAdmin) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setText(context.getString(R.string.host_super_admin));
        } else if (permitBean.admin) {
            holder.position.setVisibility(View.VISIBLE);
            holder.position.setText(context.getString(R.string.host_common_admin));
        } else {
            holder.position.setVisibility(View.GONE);
            holder.position.setText("");
        }

        // The reason row appears only when deletion is not permitted.
        if (!permitBean.permitDelete) {
            holder.reason.setVisibility(View.VISIBLE);
            holder.reason.setText(context.getString(R.string.host_school_not_cancel));
        } else {
            holder.reason.setVisibility(View.GONE);
            holder.reason.setText("");
        }

        // url is never null: it falls back to an empty string when mobileLogoUrl is null or empty.
        String url = "";
        if (!TextUtils.isEmpty(permitBean.mobileLogoUrl)) {
            url = permitBean.mobileLogoUrl;
        }
        ImageLoader.getInstance()
            .loadPath(url)
            .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_school)
            .withContext(context)
            .into(holder.logo);

        return convertView;
    }

    /**
     * Caches the four child views of one row so they are looked up once per inflated view.
     */
    public final class ViewHolder {
        public ImageView logo;
        public TextView schoolName, position, reason;
    }

    public interface OnPermitItemClickListener {}
}
