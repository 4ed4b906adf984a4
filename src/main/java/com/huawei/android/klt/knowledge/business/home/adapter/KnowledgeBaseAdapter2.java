/*
 * Binds library articles into home-page list rows, one row per LibArticlesEntity. convert fills
 * the content-type badge through bindContentType and the attachment strip through bindAttachments.
 * It then sets the title, time, counts and cover, and wires the row tap to openArticle. Rows are
 * recycled, so every helper branch sets the visibility of each view it touches, and a row keeps no
 * state from the item it showed before.
 */
package com.huawei.android.klt.knowledge.business.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.AttachmentInfoDto;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;
import com.huawei.android.klt.knowledge.core.KImageLoader;
import com.huawei.android.klt.knowledge.core.KLogger;
import com.huawei.android.klt.knowledge.core.OpenPluginHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.BoldTextView;
import com.huawei.android.klt.widget.image.utils.IconUtil;
import com.huawei.android.klt.widget.integral.util.NumUtils;

import java.util.ArrayList;

public class KnowledgeBaseAdapter2 extends BaseQuickAdapter<LibArticlesEntity, BaseViewHolder> {
    public KnowledgeBaseAdapter2() {
        super(R.layout.knowledge_item_home_knowledge_base2);
    }

    @Override
    public void convert(BaseViewHolder holder, LibArticlesEntity item) {
        // The stroke width is applied on every bind, not only when the row is created.
        BoldTextView tvTitle = holder.getView(R.id.tvTitle);
        tvTitle.setStrokeWidth(1.2f);
        bindContentType(holder, item);
        bindAttachments(holder, item.attachmentInfo);
        // The cover card is hidden only when coverUrl is null or empty, but the image load below
        // still runs with that same URL.
        holder.setGone(R.id.cvCover, TextUtils.isEmpty(item.coverUrl));
        holder.setText(R.id.tvTitle, item.getTitle());
        holder.setText(R.id.tvTime, DateTimeUtils.formatSmartDateWithYesterday(true, item.createdTime));
        holder.setText(R.id.tvViewcount, NumUtils.formatCompactInt(item.viewCount));
        holder.setText(R.id.tvComment, NumUtils.formatCompactInt(item.commentCount));
        KImageLoader.loadPlaceholderImage(holder.getView(R.id.ivCover), item.coverUrl);

        // The lambda captures the item from this bind, so a recycled row opens the article it was
        // most recently bound to.
        holder.itemView.setOnClickListener((v) -> openArticle(item, holder, v));
    }

    /**
     * Shows the first attachment's name, with an icon chosen from that name. For example, three
     * attachments show the first name plus the quantity text formatted with "3", one attachment
     * hides the count, and a null or empty list hides the whole strip.
     */
    public final void bindAttachments(BaseViewHolder holder, ArrayList<AttachmentInfoDto> attachments) {
        if (attachments != null && attachments.size() > 0) {
            holder.setGone(R.id.sllAttachments, false);
            holder.setText(R.id.tvAttachmentsName, attachments.get(0).name);
            holder.setImageResource(R.id.ivAttachments, IconUtil.getIconByFileName(attachments.get(0).name));
            if (attachments.size() > 1) {
                holder.setGone(R.id.tvAttachmentsQuantity, false);
                String quantity = String.format(getContext().getString(R.string.knowledge_attachments_quantity), String.valueOf(attachments.size()));
                holder.setText(R.id.tvAttachmentsQuantity, quantity);
            } else {
                holder.setGone(R.id.tvAttachmentsQuantity, true);
            }
        } else {
            holder.setGone(R.id.sllAttachments, true);
        }
    }

    /**
     * contentType 1 shows the plain text label tvText, while 2 and 3 show the icon-plus-name group
     * sllText with a photo or video icon. 0 and any other value hide both. Each branch sets both
     * views, so a recycled row cannot keep the other badge visible.
     */
    public final void bindContentType(BaseViewHolder holder, LibArticlesEntity item) {
        if (item.contentType == 0) {
            holder.setGone(R.id.tvText, true);
            holder.setGone(R.id.sllText, true);
        } else if (item.contentType == 1) {
            holder.setGone(R.id.sllText, true);
            holder.setGone(R.id.tvText, false);
            holder.setText(R.id.tvText,item.contentName);
        } else if (item.contentType == 2) {
            holder.setGone(R.id.sllText, false);
            holder.setGone(R.id.tvText, true);
            holder.setImageResource(R.id.iv_content_icon, com.huawei.android.klt.widget.R.drawable.host_icon_document_photo);
            holder.setText(R.id.tvTextName,item.contentName);

        } else if (item.contentType == 3) {
            holder.setGone(R.id.sllText, false);
            holder.setGone(R.id.tvText, true);
            holder.setImageResource(R.id.iv_content_icon, com.huawei.android.klt.resource.R.drawable.common_document_video);
            holder.setText(R.id.tvTextName,item.contentName);

        } else {
            holder.setGone(R.id.sllText, true);
            holder.setGone(R.id.tvText, true);
        }
    }

    /**
     * Opens the detail page by library id and article id, then records a click on the row view.
     * The click is tracked only if the open call returned without throwing. Any exception from
     * either call is caught and only its message is logged.
     */
    public final void openArticle(LibArticlesEntity item, BaseViewHolder holder, View v) {
        try {
            OpenPluginHelper.openLibArticleDetail(getContext(), item.libId, item.id);
            Tracker.getInstance().trackClick("0801041008", holder.itemView);
        } catch (Exception e) {
            KLogger.logDebugNoTag(e.getMessage());
        }
    }

}
