/*
 * Builds the course share card. Construction inflates and binds the layout. setData fills it from
 * a ShareBean: it loads one avatar into two views, fills the name, content and date text,
 * collapses the experience text when it is blank, and then draws a QR code for the share link.
 * showCardBackground is an independent switch for the card background.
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

import com.huawei.android.klt.core.font.FontUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareLearningCircleCourseViewLayoutBinding;

/**
 * 分享课程卡片布局
 *
 */
public class ShareLearningCircleCourseView extends ConstraintLayout {
    /**
     * Set by initViews in each constructor, so every public method can rely on it.
     */
    public HostShareLearningCircleCourseViewLayoutBinding binding;

    public ShareLearningCircleCourseView(Context context) {
        super(context);
        initViews();
    }

    public ShareLearningCircleCourseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_learning_circle_course_view_layout, this);
        binding = HostShareLearningCircleCourseViewLayoutBinding.bind(rootView);
    }

    /**
     * 显示背景
     */
    public void showCardBackground() {
        // Not called by setData; callers turn the background on when they want it.
        binding.hostShareCl.setBackgroundResource(R.drawable.host_share_bg);
        binding.hostShareViewBg.setVisibility(VISIBLE);
    }

    public void setData(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // The same id and head URL feed both hostShareTitleHead and ivEarWheat, so the two images
        // show the same avatar.
        binding.hostShareTitleHead.loadAvatar(
                shareBean.id,
                shareBean.headUrl,
                System.currentTimeMillis()
        );

        binding.ivEarWheat.loadAvatar(
                shareBean.id,
                shareBean.headUrl,
                System.currentTimeMillis()
        );

        Typeface tf = FontUtils.getTypeface(getContext());
        if (tf != null) {
            binding.hostShareExperience.setTypeface(tf);
            binding.hostShareTips.setTypeface(tf);
        }
        binding.hostShareName.setText(shareBean.name);
        binding.tvName.setText(shareBean.name);
        binding.hostShareTransition.setText(shareBean.content);

        // Experience that is empty after trimming, such as "  ", hides its view and sets the
        // certificate box top margin to 40dp so the box moves up. Nothing in this class sets the
        // view visible again or restores the margin.
        if (StringUtils.isEmpty(shareBean.experience.trim())) {
            binding.hostShareExperience.setVisibility(GONE);
            ConstraintLayout.LayoutParams layoutParams =
                    (ConstraintLayout.LayoutParams) binding.hostShareCertificateBoxFl.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dp2pxInt(40f);
            binding.hostShareCertificateBoxFl.setLayoutParams(layoutParams);
        }
        binding.hostShareExperience.setText(shareBean.experience);
        binding.hostShareCardTimeYears.setText(shareBean.years);
        binding.hostShareTvCardTimeDay.setText(shareBean.day);
        // The bean's QR link wins when non-empty; otherwise the browser URL is encoded into a
        // 100dp square bitmap on white.
        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.hostShareQRCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.hostShareQRCode.setImageBitmap(qrBitmap);
    }
}
