/*
 * Renders a clock-in share card through view binding. setData fills the avatar, name, sign type,
 * two day counts, quote text and author, then draws a QR code. Empty text fields fall back to an
 * empty string and empty counts to "0". The QR code encodes the bean's QRCodeURl, or the app's
 * browser URL when that is empty.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareClockInDialogBinding;

/**
 * 分享到朋友圈布局
 * <p>
 */
public class ShareClockInView extends ConstraintLayout {
    public HostShareClockInDialogBinding binding;
    /**
     * Kept so setData can read the font from the app's assets.
     */
    public Context context;

    public ShareClockInView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initBinding();
    }

    private void initBinding() {
        // Inflating with this as parent attaches the layout to this view; the binding is then
        // bound to that root.
        View root = View.inflate(getContext(), R.layout.host_share_clock_in_dialog, this);
        binding = HostShareClockInDialogBinding.bind(root);
    }

    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpValue);
    }

    /**
     * 设置数据
     *
     * @param shareBean shareBean
     */
    public void setData(ShareBean shareBean) {
        if (null == shareBean) {
            return;
        }
        binding.titleHead.loadAvatar(LoginManager.getInstance().getUserId(), shareBean.headUrl, System.currentTimeMillis());
        binding.name.setText(StringUtils.isEmpty(shareBean.name) ? "" : shareBean.name);
        binding.transition.setText(StringUtils.isEmpty(shareBean.signType) ? "" : shareBean.signType);
        // The font is read from assets on every setData call and applied only to the two day
        // counters.
        Typeface typeTight = Typeface.createFromAsset(context.getAssets(), "font/DINCondensedBold.ttf");
        if (typeTight != null) {
            binding.continuousDays.setTypeface(typeTight);
            binding.tvInsistDays.setTypeface(typeTight);
        }
        // An empty count shows "0" instead of an empty field.
        binding.continuousDays.setText(StringUtils.isEmpty(shareBean.clockInDayNum) ? "0" : shareBean.clockInDayNum);
        binding.tvInsistDays.setText(StringUtils.isEmpty(shareBean.studyDayNum) ? "0" : shareBean.studyDayNum);
        binding.shareContent.setText(StringUtils.isEmpty(shareBean.content) ? "" : shareBean.content);
        binding.shareAuthor.setText(StringUtils.isEmpty(shareBean.author) ? "" : shareBean.author);

        String url = AppUtils.getBrowserUrl();
        // An empty QR link falls back to the browser URL, so a QR code is always drawn.
        url = !TextUtils.isEmpty(shareBean.QRCodeURl) ? shareBean.QRCodeURl : url;
        Bitmap qrCodeBitmap = ShareBitmapUtils.createQrCodeBitmap(dpToPx(64f), dpToPx(64f), url);
        binding.qrCode.setImageBitmap(qrCodeBitmap);
    }
}
