/*
 * Renders the item type 2 notice card. Its container is emptied on each bind and then gets one
 * plain TextView per notice, in noticeList order. A row with a redirect url opens that url in a
 * web page when clicked.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.entity.ComCardEntity;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 社群预览首页-公告卡片（item type 2）：每条公告一行，有链接时点击打开
 */
public class NoticeProvider extends ComCardProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ComCardEntity entity) {
        bindCard(holder, R.string.knowledge_newest_notice, R.id.card_container);
        LinearLayout container = holder.getView(R.id.card_container);
        // Cleared before the null check, so a recycled holder whose entity has no noticeList shows
        // no rows left from an earlier card.
        container.removeAllViews();
        if (entity.noticeList == null) {
            return;
        }
        for (ComCardEntity.NoticeListEntity notice : entity.noticeList) {
            TextView row = new TextView(getContext());
            row.setText(notice.noticeContent);
            row.setTextSize(14);
            // ARGB colour: fully opaque mid gray.
            row.setTextColor(0xFF666666);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setMaxLines(2);
            // Values are raw pixels, not dp.
            row.setPadding(0, 8, 0, 8);
            // A null or empty url leaves the row without a click listener.
            if (!TextUtils.isEmpty(notice.redirectUrl)) {
                row.setOnClickListener(v -> KltWebUtils.openWebPage(getContext(), notice.redirectUrl, null));
            }
            container.addView(row);
        }
    }
}
