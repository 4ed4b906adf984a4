/*
 * Binds each article into a list row: a content-type marker, the first attachment plus a count of
 * all attachments, the cover, title, creation time, view and comment counts, and a tap handler
 * that opens the detail page. convert calls the two helper binders first and then sets the plain
 * fields. Each helper both shows and hides its views, so a recycled row does not keep state from
 * an earlier item.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.business.h5page.H5OpenHelper;
import com.huawei.android.klt.knowledge.commondata.entity.FindArticleEntity;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KLogger;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.image.utils.IconUtil;
import com.huawei.android.klt.widget.integral.util.NumUtils;

public class ArticleListAdapter extends BaseQuickAdapter<FindArticleEntity, BaseViewHolder> {
    public ArticleListAdapter() {
        super(R.layout.knowledge_item_home_knowledge_base2);
    }

    @Override
    public void convert(BaseViewHolder helper, FindArticleEntity item) {
        ((BoldTextView) helper.getView(R.id.tvTitle)).setStrokeWidth(1.2f);
        bindContentType(helper, item);
        bindAttachments(helper, item);
        // The cover card is hidden when coverUrl is null or empty.
        helper.setGone(R.id.cvCover, TextUtils.isEmpty(item.coverUrl));
        helper.setText(R.id.tvTitle, item.getTitle());
        helper.setText(R.id.tvTime, DateTimeUtils.formatSmartDateWithYesterday(true, item.createdTime));
        helper.setText(R.id.tvViewcount, NumUtils.formatCompactLong(item.viewCount));
        helper.setText(R.id.tvComment, NumUtils.formatCompactLong(item.commentCount));
        KImageLoader.loadPlaceholderImage(helper.getView(R.id.ivCover), item.coverUrl);
        helper.itemView.setOnClickListener(v -> openArticle(item, helper, v));
    }

    /**
     * Shows the attachment strip only when attachmentInfo is non-null and non-empty, and takes the
     * label and the icon from the first attachment's file name.
     */
    public final void bindAttachments(BaseViewHolder helper, FindArticleEntity item) {
        if (item.attachmentInfo != null && item.attachmentInfo.size() > 0) {
            helper.setGone(R.id.sllAttachments, false);
            helper.setText(R.id.tvAttachmentsName, item.attachmentInfo.get(0).name);
            helper.setImageResource(R.id.ivAttachments, IconUtil.getIconByFileName(item.attachmentInfo.get(0).name));
            // The quantity label appears only when there are two or more attachments. With three
            // attachments, the total size "3" is formatted into the knowledge_attachments_quantity
            // string.
            if (item.attachmentInfo.size() > 1) {
                helper.setGone(R.id.tvAttachmentsQuantity, false);
                helper.setText(R.id.tvAttachmentsQuantity,
                    String.format(getContext().getString(R.string.knowledge_attachments_quantity),
                        String.valueOf(item.attachmentInfo.size())));
            } else {
                helper.setGone(R.id.tvAttachmentsQuantity, true);
            }
        } else {
            helper.setGone(R.id.sllAttachments, true);
        }
    }

    /**
     * Chooses the content marker from contentType. A value of 0, or any unknown value, hides both
     * tvText and the sllText strip. A value of 1 shows contentName as plain text in tvText, and 2
     * or 3 show the strip with a photo or video document icon next to contentName.
     */
    public final void bindContentType(BaseViewHolder helper, FindArticleEntity item) {
        int contentType = item.contentType;
        if (contentType == 0) {
            helper.setGone(R.id.tvText, true);
            helper.setGone(R.id.sllText, true);
        } else if (contentType == 1) {
            helper.setGone(R.id.sllText, true);
            helper.setGone(R.id.tvText, false);
            helper.setText(R.id.tvText, item.contentName);
        } else if (contentType == 2) {
            // 图文
            helper.setGone(R.id.sllText, false);
            helper.setGone(R.id.tvText, true);
            helper.setImageResource(R.id.iv_content_icon,
                com.huawei.android.klt.widget.R.drawable.host_icon_document_photo);
            helper.setText(R.id.tvTextName, item.contentName);
        } else if (contentType == 3) {
            helper.setGone(R.id.sllText, false);
            helper.setGone(R.id.tvText, true);
            helper.setImageResource(R.id.iv_content_icon, com.huawei.android.klt.resource.R.drawable.common_document_video);
            helper.setText(R.id.tvTextName, item.contentName);
        } else {
            helper.setGone(R.id.sllText, true);
            helper.setGone(R.id.tvText, true);
        }
    }

    /**
     * Any exception from opening the page or tracking the click is caught, and only its message is
     * logged, so a tap does not propagate the error. If opening throws, the click is not tracked.
     */
    public final void openArticle(FindArticleEntity item, BaseViewHolder helper, View v) {
        try {
            H5OpenHelper.openDetailPage(getContext(), "lib_type", "", item.id);
            Tracker.getInstance().trackClick("0801040903", helper.itemView);
        } catch (Exception e) {
            KLogger.logDebugNoTag(e.getMessage());
        }
    }
}
