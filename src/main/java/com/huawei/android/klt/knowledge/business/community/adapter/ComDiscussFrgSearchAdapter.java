/*
 * Reuses the discussion row binding and then replaces the title with the entity's search title for
 * the current keyword whenever a keyword is set.
 */
package com.huawei.android.klt.knowledge.business.community.adapter;

import com.huawei.android.klt.knowledge.R;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;


public class ComDiscussFrgSearchAdapter extends ComDiscussFrgNewItemAdapter {
    /**
     * Empty means plain titles are shown.
     */
    public String keyword = "";

    public ComDiscussFrgSearchAdapter(String source, boolean showTag) {
        super(source, showTag);
    }

    @Override
    public void convert(BaseViewHolder helper, DiscussEntity item) {
        // The parent sets the plain title first, and the line below overwrites it.
        super.convert(helper, item);
        TextView titleTextView = helper.getView(R.id.tvTitle);
        titleTextView.setText(TextUtils.isEmpty(keyword) ? item.getTitle() : item.getSearchTitle(keyword));
    }

    public void setKeyword(String keyword) {
        // Storing the keyword does not rebind rows. Rows that are already visible change only
        // after the caller notifies the adapter.
        this.keyword = keyword;
    }
}
