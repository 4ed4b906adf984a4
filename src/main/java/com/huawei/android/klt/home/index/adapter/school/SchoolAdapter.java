/*
 * Binds SchoolBean items to the home_all_school_item layout, one row per institution with its name
 * and logo.
 */
package com.huawei.android.klt.home.index.adapter.school;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.home.R;

/**
 * 机构列表：机构图标和名称
 */
public class SchoolAdapter extends BaseQuickAdapter<SchoolBean, BaseViewHolder> {

    public SchoolAdapter() {
        super(R.layout.home_all_school_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SchoolBean item) {
        // Null or empty fields are replaced by empty strings before they reach the view and the
        // image loader, and the loader is called for every row, even one with no logo address.
        holder.setText(R.id.home_school_name, TextUtils.isEmpty(item.name) ? "" : item.name);
        ImageView logo = holder.getView(R.id.home_school_logo);
        ImageLoader.getInstance().loadPath(TextUtils.isEmpty(item.mobileLogoUrl) ? "" : item.mobileLogoUrl)
            .withContext(logo.getContext())
            .withPlaceholder(R.drawable.common_placeholder)
            .into(logo);
    }
}
