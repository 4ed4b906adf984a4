/*
 * Builds the topic share card. setData fills the avatar, name, text and dates from a ShareBean,
 * loads the quote and detail images, builds the title through setTitleWithIcon, and draws a QR
 * code for the share link. setTitleWithIcon turns the title type into an icon span placed before
 * the title text. showCardBackground is an independent switch for the card background.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareLearningCircleDialogBinding;
import com.huawei.android.klt.widget.span.IconTextSpan;

/**
 * 分享主题卡片布局
 *
 */
public class ShareLearningCircleView extends ConstraintLayout {
    /**
     * Set by initViews in every constructor.
     */
    public HostShareLearningCircleDialogBinding binding;

    public ShareLearningCircleView(Context context) {
        super(context);
        initViews();
    }

    public ShareLearningCircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_learning_circle_dialog, this);
        binding = HostShareLearningCircleDialogBinding.bind(rootView);
    }

    /**
     * Leaves the title as it was when either the icon text or the content is empty.
     */
    public void setTitleWithIcon(TextView tvTitle, String iconUrl, String content) {
        if (TextUtils.isEmpty(iconUrl) || TextUtils.isEmpty(content)) {
            return;
        }
        // The icon span covers the whole icon text, from 0 to its length. Its bounds are
        // exclusive, so the content appended next is not drawn inside the span.
        SpannableString spannableString = new SpannableString(iconUrl);
        IconTextSpan span = new IconTextSpan(iconUrl)
                .setPadding(8);
        // The span gets a padding of 8 and a light gray border.
        span.setBorderColor(Color.parseColor("#DDDDDD"));
        spannableString.setSpan(span, 0, iconUrl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
        tvTitle.append(content);
    }

    /**
     * 显示背景
     */
    public void showCardBackground() {
        binding.shareCl.setBackgroundResource(R.drawable.host_share_bg);
        binding.viewBg.setVisibility(VISIBLE);
    }

    public void setData(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        binding.titleHead.loadAvatar(
                shareBean.id,
                shareBean.headUrl,
                System.currentTimeMillis()
        );
        Typeface tf = FontUtils.getTypeface(getContext());
        if (tf != null) {
            binding.experience.setTypeface(tf);
            binding.quoteText.setTypeface(tf);
            binding.tips.setTypeface(tf);
        }
        binding.name.setText(shareBean.name);
        binding.transition.setText(shareBean.content);
        binding.experience.setText(shareBean.experience);
        binding.cardTimeYears.setText(shareBean.years);
        binding.cardTimeDay.setText(shareBean.day);
        // Both images load center-cropped, with the shared placeholder shown until they arrive.
        ImageLoader.getInstance().loadPath(shareBean.quoteUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop().withContext(getContext()).into(binding.quoteImg);
        ImageLoader.getInstance().loadPath(shareBean.detailUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop().withContext(getContext()).into(binding.detailImg);
        // Null fields become empty strings. If either one ends up empty, setTitleWithIcon returns
        // early and the title view keeps its earlier text.
        String iconTitle = "";
        String title = "";
        if (!TextUtils.isEmpty(shareBean.titleType)) {
            iconTitle = shareBean.titleType;
        }
        if (!TextUtils.isEmpty(shareBean.title)) {
            title = shareBean.title;
        }
        setTitleWithIcon(binding.title, iconTitle, title);
        // The QR link comes from the bean when non-empty, otherwise from the browser URL, and is
        // drawn as a 100dp square on white.
        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.qrCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.qrCode.setImageBitmap(qrBitmap);
    }
}
