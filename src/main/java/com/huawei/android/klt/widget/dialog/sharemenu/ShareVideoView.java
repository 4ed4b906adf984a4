/*
 * Shows a video share card. initView places the header below the status bar plus 40dp. setData
 * loads the cover three times, twice blurred into two background views and once sharp. It also
 * loads the lecturer avatar, applies a shared typeface and fills the title, author, play count and
 * like count. It then shows the signed-in user's header or, without a school login, pushes the
 * content down. The QR code is drawn asynchronously: setData asks LinksHelper to shorten the link
 * and passes loadQrCode as the callback that renders the result.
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

import com.bumptech.glide.load.Transformation;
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
        LayoutParams layoutParams = (LayoutParams) binding.hostShareTitleHead.getLayoutParams();
        // Example: a 24px status bar plus 40dp at 3x density (120px) gives a 144px top margin.
        layoutParams.topMargin = mStatusBarHeight + DisplayUtils.dp2pxInt(40);
        binding.hostShareTitleHead.setLayoutParams(layoutParams);
    }

    /**
     * Converts dp to pixels with this view's context; used for the QR size and the logged-out
     * margin.
     */
    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpValue);
    }

    /**
     * The callback for the shortened link: it renders a 64dp square QR code of the URL it receives
     * into hostShareQRCode.
     */
    public final void loadQrCode(String url) {
        Bitmap qrCodeBitmap = ShareBitmapUtils.createQrCodeBitmap(dpToPx(64), dpToPx(64), url);
        binding.hostShareQRCode.setImageBitmap(qrCodeBitmap);
    }

    /**
     * Reveals hostShareVideoBg, which setData fills with a blurred copy of the cover.
     */
    public void showOverlay() {
        binding.hostShareVideoBg.setVisibility(VISIBLE);
    }

    public void setData(ShareVideoBean bean) {
        if (bean == null) {
            return;
        }
        // The first blurred copy of the cover goes into hostShareVideoImgBg.
        ImageLoader.getInstance()
                .loadPath(bean.detailUrl).withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .withTransformations(new Transformation[]{new BlurTransformation()})
                .into(binding.hostShareVideoImgBg);
        // The second blurred copy goes into hostShareVideoBg, the overlay that showOverlay
        // reveals.
        ImageLoader.getInstance()
                .loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .withTransformations(new Transformation[]{new BlurTransformation()})
                .into(binding.hostShareVideoBg);
        // The sharp cover image, centre-cropped without blur.
        ImageLoader.getInstance().loadPath(bean.detailUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_placeholder)
                .centerCrop()
                .withContext(getContext())
                .into(binding.hostShareVideoImg);
        // The lecturer avatar, with the default avatar drawable shown while loading.
        ImageLoader.getInstance().loadPath(bean.lecturerAvatarUrl)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar)
                .centerCrop()
                .withContext(getContext())
                .into(binding.hostShareAvatar);
        // A null typeface leaves all four text views in their default font.
        Typeface typeface = FontUtils.getTypeface(getContext());
        if (typeface != null) {
            binding.hostShareVideoTitle.setTypeface(typeface);
            binding.hostShareLiveLecturerName.setTypeface(typeface);
            binding.hostSharePlayNum.setTypeface(typeface);
            binding.hostShareLikeNum.setTypeface(typeface);
        }
        binding.hostShareVideoTitle.setText(bean.title);
        binding.hostShareLiveLecturerName.setText(bean.author);
        // playNum is the format argument of the play-count string.
        binding.hostSharePlayNum.setText(getResources().getString(R.string.host_share_card_play_count, bean.playNum));
        // likeNum is prefixed before formatting; for example, likeNum 12 becomes the argument " ·
        // 12".
        binding.hostShareLikeNum.setText(getResources().getString(R.string.host_share_card_like_count, " · " + bean.likeNum));
        if (App.getApi().isSchoolLogin()) {
            binding.hostShareTitleHead.setVisibility(VISIBLE);
            binding.hostShareNameLl.setVisibility(VISIBLE);
            // The current time is passed as the third argument of loadAvatar, as in
            // ShareResourceView.
            binding.hostShareTitleHead.loadAvatar(LoginManager.getInstance().getUserId(), LoginManager.getInstance()
                    .getUserAvatar(), System.currentTimeMillis());
            String loginUserName = LoginManager.getInstance().getLoginUserName();
            binding.hostShareName.setText(loginUserName);
            // Shown only with the user header; the logged-out branch leaves this text as the
            // layout defines it.
            binding.hostShareTransition.setText(getResources().getString(R.string.host_share_card_video));
        } else {
            LayoutParams layoutParams = (LayoutParams) binding.clShareContent.getLayoutParams();
            binding.hostShareTitleHead.setVisibility(GONE);
            binding.hostShareNameLl.setVisibility(GONE);
            // Without a school login the content block's top margin is 50dp converted to pixels,
            // in place of the hidden header.
            layoutParams.topMargin = dpToPx(50);
            binding.clShareContent.setLayoutParams(layoutParams);
        }
        // The browser URL is the default link unless bean.QRCodeURl is non-empty.
        String QRCodeURl = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(bean.QRCodeURl)) {
            QRCodeURl = bean.QRCodeURl;
        }
        // The QR image appears only when LinksHelper calls loadQrCode with its result, so
        // hostShareQRCode may still be empty when setData returns.
        LinksHelper.shortenLink(QRCodeURl, "", this::loadQrCode);
        // The white QR background is set at once, without waiting for the shortened link.
        binding.hostShareQRCodeRoot.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
