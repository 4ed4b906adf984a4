/*
 * Builds the certificate share card. setData fills the avatar, name, content and dates, collapses
 * blank experience text, draws the QR code, and starts an asynchronous load of the certificate
 * image. When the bitmap arrives, MyBitmapListener picks a landscape or portrait box size and
 * passes the image to setCertificateBitmap. That method scales the image and shrinks one side of
 * the box to the image's aspect ratio. Both steps share one LayoutParams object taken from the
 * certificate view and change it in place.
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
import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareLearningCircleCredentialsViewLayoutBinding;
import com.huawei.android.klt.widget.integral.util.PictureUtil;

/**
 * 分享证书卡片布局
 *
 */
public class ShareLearningCircleCredentialsView extends ConstraintLayout {
    /**
     * Set during construction by initViews.
     */
    public HostShareLearningCircleCredentialsViewLayoutBinding binding;

    public ShareLearningCircleCredentialsView(Context context) {
        super(context);
        initViews();
    }

    public ShareLearningCircleCredentialsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_learning_circle_credentials_view_layout, this);
        binding = HostShareLearningCircleCredentialsViewLayoutBinding.bind(rootView);
    }

    /**
     * 设置证书图片
     *
     * @param bitmap            证书图片
     * @param ivCertificateLLP  证书图片的布局参数原始值
     */
    public final void setCertificateBitmap(Bitmap bitmap, ConstraintLayout.LayoutParams ivCertificateLLP) {
        // PictureUtil.ratio receives the box height and width. A null result, or an activity that
        // is already destroyed by the time the image arrives, leaves the view untouched.
        Bitmap newBitmap = PictureUtil.ratio(bitmap, ivCertificateLLP.height, ivCertificateLLP.width);
        if (newBitmap == null || SystemUtil.isActivityDestroyed(getContext())) {
            return;
        }

        // The box is fitted to the image's shape by shrinking one side. Take a 300x200 box, ratio
        // 1.5. A 400x200 image (ratio 2.0) is wider, so height becomes 300 / 2.0 = 150. A 100x200
        // image (ratio 0.5) is narrower, so width becomes 200 * 0.5 = 100. Equal ratios keep the
        // box as it is.
        float originRatio = (float) newBitmap.getWidth() / (float) newBitmap.getHeight();
        float maxRatio = (float) ivCertificateLLP.width / (float) ivCertificateLLP.height;
        if (Float.compare(originRatio, maxRatio) != 0) {
            if (Float.compare(originRatio, maxRatio) > 0) {
                ivCertificateLLP.height = (int) ((float) ivCertificateLLP.width / originRatio);
            } else {
                ivCertificateLLP.width = (int) ((float) ivCertificateLLP.height * originRatio);
            }
        }
        // The changed params are set back on the view so the new size is laid out.
        binding.hostShareCertificate.setLayoutParams(ivCertificateLLP);
        binding.hostShareCertificate.setImageBitmap(newBitmap);
    }

    /**
     * 显示背景
     */
    public void showCardBackground() {
        // Independent of setData; callers enable the card background themselves.
        binding.hostShareCl.setBackgroundResource(R.drawable.host_share_bg);
        binding.hostShareViewBg.setVisibility(VISIBLE);
    }

    public void setData(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        binding.hostShareTitleHead.loadAvatar(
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
        binding.hostShareTransition.setText(shareBean.content);

        // Experience that is blank after trimming hides the text and moves the certificate box to
        // a 40dp top margin; no code here reverses this.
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

        // The certificate view's own params object goes to the listener, which resizes it when the
        // image is ready. setData returns before that happens.
        ConstraintLayout.LayoutParams ivCertificateLLP =
                (ConstraintLayout.LayoutParams) binding.hostShareCertificate.getLayoutParams();
        ImageLoader.getInstance().loadPath(shareBean.certificateUrl).withContext(getContext())
                .withListener(new MyBitmapListener(ivCertificateLLP)).load();

        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.hostShareQRCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.hostShareQRCode.setImageBitmap(qrBitmap);
    }

    /**
     * An inner class, so getContext() and setCertificateBitmap in its callbacks act on the
     * enclosing card view.
     */
    public class MyBitmapListener implements BitmapListener{

        public final ConstraintLayout.LayoutParams ll;

        public MyBitmapListener(ConstraintLayout.LayoutParams ll) {
            this.ll = ll;
        }

        @Override
        public boolean onLoadFinished(boolean isSuccess, Exception e) {
            // Ignores the finish result and any error; all the work happens in onBitmapReady.
            return false;
        }

        @Override
        public boolean onBitmapReady(Bitmap resource, LoaderOptions loaderOptions) {
            int width = resource.getWidth();
            int height = resource.getHeight();
            Context context = getContext();
            // Landscape images take the horizontal box dimensions and portrait images the vertical
            // ones. A square image keeps the box size it already had.
            if (width > height) {
                ll.height = (int) context.getResources().getDimension(R.dimen.host_details_share_certificate_horizontal_image_height);
                ll.width = (int) context.getResources().getDimension(R.dimen.host_details_share_certificate_horizontal_image_width);
            } else if (width < height) {
                ll.height = (int) context.getResources().getDimension(R.dimen.host_details_share_certificate_vertical_image_height);
                ll.width = (int) context.getResources().getDimension(R.dimen.host_details_share_certificate_vertical_image_width);
            }

            setCertificateBitmap(resource, ll);
            return false;
        }
    }
}
