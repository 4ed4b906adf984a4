/*
 * Builds the learning-result share card. Construction inflates and binds the layout, and setData
 * puts the avatar, name and app font on it and draws a QR code for the share link. A null bean
 * leaves the card unchanged.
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
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareLearningCircleLearningResultViewLayoutBinding;

/**
 * 分享学习成果卡片布局
 *
 */
public class ShareLearningCircleLearningResultView extends ConstraintLayout {
    /**
     * Bound in initViews, which both constructors call, so setData can use it right after
     * construction.
     */
    public HostShareLearningCircleLearningResultViewLayoutBinding binding;

    public ShareLearningCircleLearningResultView(Context context) {
        super(context);
        initViews();
    }

    public ShareLearningCircleLearningResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(getContext(), dp);
    }

    private void initViews() {
        View rootView = View.inflate(getContext(), R.layout.host_share_learning_circle_learning_result_view_layout, this);
        binding = HostShareLearningCircleLearningResultViewLayoutBinding.bind(rootView);
    }

    public void setData(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        // The avatar loads into the earWheat view from the bean's id and head URL, along with the
        // current time.
        binding.earWheat.loadAvatar(
                shareBean.id,
                shareBean.headUrl,
                System.currentTimeMillis()
        );
        // Only the tips text gets the app font, and only when FontUtils returns one; otherwise it
        // keeps the layout's typeface.
        Typeface tf = FontUtils.getTypeface(getContext());
        if (tf != null) {
            binding.tips.setTypeface(tf);
        }
        binding.name.setText(shareBean.name);
        // The bean's QR link is used when non-empty, else the browser URL. The code is a 100dp
        // square on a white background.
        String QRCodeURlShare = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(shareBean.QRCodeURl)) {
            QRCodeURlShare = shareBean.QRCodeURl;
        }
        Bitmap qrBitmap = QrCodeGenerator.createQrBitmap(QRCodeURlShare, dpToPx(100f), dpToPx(100f), true);
        binding.qrCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        binding.qrCode.setImageBitmap(qrBitmap);
    }
}
