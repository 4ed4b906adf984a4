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
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.transformation.BlurTransformation;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareVideoBinding;
import com.huawei.android.klt.widget.tool.links.LinksHelper;

/**
 * 视频卡片View
 *
 */
public class ShareVideoView extends ConstraintLayout {

    public HostShareVideoBinding binding;

    public ShareVideoView(Context context) {
        super(context);
        initView();
    }

    public ShareVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.host_share_video, this);
        binding = HostShareVideoBinding.bind(rootView);
        int mStatusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        LayoutParams layoutParams = (LayoutParams) binding.shareTitleHead.getLayoutParams();
        // The title head sits below the status bar with an extra 40dp gap.
        layoutParams.topMargin = mStatusBarHeight + DisplayUtils.dp2pxInt(40);
        binding.shareTitleHead.setLayoutParams(layoutParams);
    }

    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpValue);
    }

    /**
     * This is the callback for shortenLink. It encodes whatever url it is handed as a 64dp square
     * QR code.
     */
    public final void loadQrCode(String url) {
        Bitmap qrCodeBitmap = ShareBitmapUtils.createQrCodeBitmap(dpToPx(64), dpToPx(64), url);
        binding.shareQrCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * This shows the blurred overlay that setData loads into shareVideoBg.
     */
    public void showOverlay() {
        binding.shareVideoBg.setVisibility(VISIBLE);
    }

    public void setData(ShareVideoBean bean) {
        if (bean == null) {
            return;
        }
        // detailUrl is loaded three times: blurred for the background and the overlay, and sharp
        // for the main image.
        ImageLoader.getInstance()
                .loadPath(bean.detailUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .withTransformations(new BlurTransformation())
                .into(binding.shareVideoImgBg);
        ImageLoader.getInstance()
                .loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .withTransformations(new BlurTransformation())
                .into(binding.shareVideoBg);
        ImageLoader.getInstance().loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .into(binding.shareVideoImg);
        ImageLoader.getInstance().loadPath(bean.lecturerAvatarUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .centerCrop()
                .withContext(getContext())
                .into(binding.shareAvatar);
        Typeface typeface = FontUtils.getTypeface(getContext());
        if (typeface != null) {
            binding.shareVideoTitle.setTypeface(typeface);
            binding.shareLiveLecturerName.setTypeface(typeface);
            binding.sharePlayNum.setTypeface(typeface);
            binding.shareLikeNum.setTypeface(typeface);
        }
        binding.shareVideoTitle.setText(bean.title);
        binding.shareLiveLecturerName.setText(bean.author);
        binding.sharePlayNum.setText(getResources().getString(R.string.host_share_card_play_count, bean.playNum));
        // The " · " separator is put before the like count so it reads as a continuation of the
        // play count.
        binding.shareLikeNum.setText(getResources().getString(R.string.host_share_card_like_count, " · " + bean.likeNum));
        // Logged-in users see their own avatar and name above the content.
        if (App.getApi().isLoggedIn()) {
            binding.shareTitleHead.setVisibility(VISIBLE);
            binding.shareNameLayout.setVisibility(VISIBLE);
            binding.shareTitleHead.loadAvatar(LoginManager.getInstance().getUserId(), LoginManager.getInstance()
                    .getAvatarUrl(), System.currentTimeMillis());
            String loginUserName = LoginManager.getInstance().getUserName();
            binding.shareName.setText(loginUserName);
            binding.shareTransition.setText(getResources().getString(R.string.host_share_card_video));
        } else {
            LayoutParams layoutParams = (LayoutParams) binding.clShareContent.getLayoutParams();
            binding.shareTitleHead.setVisibility(GONE);
            binding.shareNameLayout.setVisibility(GONE);
            // Logged out, the header is hidden and the content is moved down 50dp.
            layoutParams.topMargin = dpToPx(50);
            binding.clShareContent.setLayoutParams(layoutParams);
        }
        String QRCodeURl = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(bean.QRCodeURl)) {
            QRCodeURl = bean.QRCodeURl;
        }
        // The QR image is not set here. It is set only when LinksHelper calls loadQrCode with the
        // url it returns.
        LinksHelper.shortenLink(QRCodeURl, "", this::loadQrCode);
        // The white background is applied at once, whether or not the QR callback has run.
        binding.shareQrCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
