/*
 * Shows a sign-in card. initView places the cover block below the status bar plus 40dp. setData
 * loads the bean's detail image twice, once blurred as the card background and once sharp into the
 * round image. It applies a DIN Condensed font from assets to the four number and date fields and
 * fills the counts, date, quote, author, name and sign type. It draws a 64dp QR code and loads the
 * avatar from bean.headUrl under the current user's id.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.Transformation;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HsotShareSignViewBinding;

/**
 * 签到卡片View
 *
 */
public class ShareSignView extends ConstraintLayout {

    public HsotShareSignViewBinding binding;

    public ShareSignView(Context context) {
        super(context);
        initView();
    }

    public ShareSignView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.hsot_share_sign_view, this);
        binding = HsotShareSignViewBinding.bind(rootView);
        int mStatusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        LayoutParams layoutParams = (LayoutParams) binding.coverLayout.getLayoutParams();
        // Example: a 24px status bar plus 40dp at 3x density (120px) gives a 144px top margin.
        layoutParams.topMargin = mStatusBarHeight + DisplayUtils.dp2pxInt(40);
        binding.coverLayout.setLayoutParams(layoutParams);
    }

    public void setData(ShareBean bean) {
        if (bean == null) {
            return;
        }
        // A blurred, centre-cropped copy of the cover fills the card background, with
        // common_placeholder shown while loading.
        ImageLoader.getInstance().loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .withTransformations(new Transformation[]{new BlurTransformation()})
                .into(binding.cardBg);
        // The same URL loads again without blur or placeholder, with host_sign_swipe_loading_fail
        // as the fallback image.
        ImageLoader.getInstance().loadPath(bean.detailUrl)
                .withContext(getContext())
                .withFallback(R.mipmap.host_sign_swipe_loading_fail)
                .into(binding.roundImage);
        // Typeface.createFromAsset throws when the asset cannot be loaded rather than returning
        // null.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "font/DINCondensedBold.ttf");
        if (typeface != null) {
            binding.continuouslyDays.setTypeface(typeface);
            binding.insistDays.setTypeface(typeface);
            binding.day.setTypeface(typeface);
            binding.yearMonth.setTypeface(typeface);
        }
        // Empty streak or study-day counts show "0" instead of a blank field.
        binding.continuouslyDays.setText(StringUtils.isEmpty(bean.clockInDayNum) ? "0" : bean.clockInDayNum);
        binding.insistDays.setText(StringUtils.isEmpty(bean.studyDayNum) ? "0" : bean.studyDayNum);
        binding.yearMonth.setText(bean.years);
        binding.day.setText(bean.day);
        binding.shareContent.setText(bean.content);
        binding.shareAuthor.setText(bean.author);
        // This relative path is the QR content whenever the bean has no QRCodeURl.
        String QRCodeURl = "/commonUsage/openBrowserNew.htm";
        if (!TextUtils.isEmpty(bean.QRCodeURl)) {
            QRCodeURl = bean.QRCodeURl;
        }
        // ShareBitmapUtils takes the size first and the content last, the reverse of
        // QrCodeGenerator's order in the other views.
        Bitmap qrCodeBitmap = ShareBitmapUtils.createQrCodeBitmap(DisplayUtils.dp2pxInt(64),
                DisplayUtils.dp2pxInt(64), QRCodeURl);
        binding.qrCode.setImageBitmap(qrCodeBitmap);
        // The avatar uses the signed-in user's id but the image URL from the bean.
        binding.titleHead.loadAvatar(LoginManager.getInstance()
                .getUserId(), bean.headUrl, System.currentTimeMillis());
        binding.shareName.setText(bean.name);
        binding.signRecords.setText(bean.signType);
    }

    /**
     * The state goes straight to setVisibility, so it takes VISIBLE, INVISIBLE or GONE and affects
     * only the blurred background.
     */
    public void setSignViewBgVisibility(int state) {
        binding.cardBg.setVisibility(state);
    }
}
