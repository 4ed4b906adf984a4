/*
 * Binds search result beans to rows of home_search_result_item through a quick adapter. Each row
 * shows a name rendered from HTML, a type label, the author and a cover image. The layout is
 * passed to the super constructor, so the base class inflates the rows and calls convert for each
 * item. The type label comes from typeLabel.
 */
package com.huawei.android.klt.home.index.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;

/**
 * 综合搜索结果：封面、名称（可带高亮标签）、类型和作者
 */
public class SearchResultAdapter extends BaseQuickAdapter<PortalSearchBean.SearchDataBean, BaseViewHolder> {

    public SearchResultAdapter() {
        super(R.layout.home_search_result_item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, PortalSearchBean.SearchDataBean item) {
        // The name is parsed as HTML, so markup in it shows as styled text; a null or empty name
        // shows as blank.
        holder.setText(R.id.home_search_result_name, TextUtils.isEmpty(item.name) ? "" : Html.fromHtml(item.name));
        holder.setText(R.id.home_search_result_type, typeLabel(item.type));
        holder.setText(R.id.home_search_result_author, TextUtils.isEmpty(item.author) ? "" : item.author);
        // Picks the first non-empty value of coverUrl, cover and imageUrl. For example, if
        // coverUrl is empty and cover is set, cover is used; if all three are empty or null, the
        // empty-string check below applies.
        String cover = !TextUtils.isEmpty(item.coverUrl) ? item.coverUrl : !TextUtils.isEmpty(item.cover) ? item.cover
            : item.imageUrl;
        ImageView coverView = holder.getView(R.id.home_search_result_cover);
        // An empty or absent cover is passed on as an empty path, with the placeholder drawable
        // set for the load.
        ImageLoader.getInstance().loadPath(TextUtils.isEmpty(cover) ? "" : cover)
            .withContext(coverView.getContext())
            .withPlaceholder(R.drawable.common_placeholder)
            .centerCrop()
            .into(coverView);
    }

    /**
     * Types 1 to 5 as in search hints; any other type has no label.
     */
    public static int typeLabel(int type) {
        // Returns a string resource ID for holder.setText; 0, negative values and values above 5
        // all get home_search_result_other.
        switch (type) {
            case 1:
                return R.string.home_category_course;
            case 2:
                return R.string.home_category_exams;
            case 3:
                return R.string.home_category_knowledge;
            case 4:
                return R.string.home_category_live;
            case 5:
                return R.string.home_category_classes;
            default:
                return R.string.home_search_result_other;
        }
    }
}
