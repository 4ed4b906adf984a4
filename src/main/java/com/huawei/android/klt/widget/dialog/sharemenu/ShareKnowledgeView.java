/*
 * Builds the knowledge-article share card. Construction inflates and binds the layout. setData
 * then fills it from a ShareKnowledgeBean: it shows the author row only for school logins, applies
 * the app font, hides the summary and body when they are empty, and draws a QR code for the share
 * link. showCardBackground is a separate switch that adds the card background and its backing
 * view.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NumUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareKnowledgeDialogBinding;

/**
 * 分享知识百科布局
 *
 */
public class ShareKnowledgeView extends ConstraintLayout {

    /**
     * Set by initViews during construction and used by every other method.
     */
    public HostShareKnowledgeDialogBinding binding;

    public ShareKnowledgeView(Context context) {
        super(context);
        initViews();
    }

    public ShareKnowledgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_knowledge_dialog, this);
        binding = HostShareKnowledgeDialogBinding.bind(rootView);
    }

    /**
     * 显示背景
     */
    public void showCardBackground() {
        // Shows the card background drawable and its backing view. setData does not call this, so
        // the caller decides when the card gets a background.
        binding.shareKnowledgeCl.setBackgroundResource(R.drawable.host_share_bg);
        binding.hostShareKnowledgeBg.setVisibility(VISIBLE);
    }

    public void setData(ShareKnowledgeBean shareBean) {
        if (shareBean == null) {
            return;
        }
        ConstraintLayout.LayoutParams layoutParams;
        // Without a school login, the avatar and name row are hidden and the content block is
        // pulled up to a 92dp top margin to fill their space. With a school login, the row shows
        // the logged-in user's avatar and name plus a fixed transition text from resources.
        if (!App.getApi().isSchoolLogin()) {
            layoutParams = (ConstraintLayout.LayoutParams) binding.llShareContent.getLayoutParams();
            binding.hostShareTitleHead.setVisibility(GONE);
            binding.hostShareNameLl.setVisibility(GONE);
            layoutParams.topMargin = dpToPx(92f);
            binding.llShareContent.setLayoutParams(layoutParams);
        } else {
            binding.hostShareTitleHead.setVisibility(VISIBLE);
            binding.hostShareNameLl.setVisibility(VISIBLE);
            binding.hostShareTitleHead.loadAvatar(
                    LoginManager.getInstance().getUserId(),
                    LoginManager.getInstance().getUserAvatar(),
                    System.currentTimeMillis()
            );
            binding.hostShareName.setText(LoginManager.getInstance().getLoginUserName());
            binding.hostShareTransition.setText(getResources().getString(R.string.host_share_class_card_content));
        }
        // The font is applied to these five text views only when FontUtils returns one; otherwise
        // the views keep the layout's typeface.
        Typeface tf = FontUtils.getTypeface(getContext());
        if (tf != null) {
            binding.hostShareKnowledgeTitle.setTypeface(tf);
            binding.hostShareKnowledgeContent.setTypeface(tf);
            binding.hostShareKnowledgeSummary.setTypeface(tf);
            binding.hostShareAuthorName.setTypeface(tf);
            binding.hostShareReadNum.setTypeface(tf);
        }
        binding.hostShareKnowledgeTitle.setText(shareBean.title);
        // NumUtils formats the count, which gets a spaced middle dot in front before it goes into
        // the resource format string.
        binding.hostShareReadNum.setText(String.format(getResources().getString(R.string.host_share_card_read_count), " \u00B7 " + NumUtils.formatCount(shareBean.readNum)));
        // An empty or null summary hides its view instead of showing an empty tag; otherwise the
        // summary is wrapped by the tag string resource.
        if (TextUtils.isEmpty(shareBean.summary)) {
            binding.hostShareKnowledgeSummary.setVisibility(GONE);
        } else {
            binding.hostShareKnowledgeSummary.setVisibility(VISIBLE);
            binding.hostShareKnowledgeSummary.setText(getResources().getString(R.string.host_share_knowledge_tag, shareBean.summary));
        }
        if (TextUtils.isEmpty(shareBean.knowledgeContent)) {
            binding.hostShareKnowledgeContent.setVisibility(GONE);
        } else {
            binding.hostShareKnowledgeContent.setVisibility(VISIBLE);
            String knowContent = shareBean.knowledgeContent;
            // Every "&nbsp" in the text becomes a plain space before display. Text without it is
            // shown unchanged.
            if (shareBean.knowledgeContent.contains("&nbsp")) {
                knowContent = shareBean.knowledgeContent.replace("&nbsp", " ");
            }
            binding.hostShareKnowledgeContent.setText(knowContent);
        }
        binding.hostShareAuthorName.setText(shareBean.author);
        // Falls back to the browser URL when the bean has no QR link, then renders a 100dp square
        // code on a white background.
        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.hostShareQRCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.hostShareQRCode.setImageBitmap(qrBitmap);
    }
}
