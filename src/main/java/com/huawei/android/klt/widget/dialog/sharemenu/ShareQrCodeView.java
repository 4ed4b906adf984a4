/*
 * Shows a sharing QR poster with its own back button and a navigation bar pushed below the status
 * bar. The constructors inflate and bind the layout first and then wire the back button, which
 * forwards clicks to an optional OnBackClickListener. setData parses the bean's jsonPosterParams
 * with Gson into a PosterQrCodeBean. It shows the school and tenant names and loads the tenant
 * icon. It also renders a 64dp QR code of the poster's shareQrCode, or of the browser URL when
 * that field is empty.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.databinding.HostShareQrCodeViewLayoutBinding;
import com.huawei.android.klt.widget.experience.PopUtils;
import com.huawei.android.klt.widget.web.jsbridge.course.PosterQrCodeBean;

/**
 * 分享二维码dialog view
 *
 */
public class ShareQrCodeView extends ConstraintLayout {

    public HostShareQrCodeViewLayoutBinding binding;
    public OnBackClickListener backClickListener;

    public ShareQrCodeView(Context context) {
        super(context);
        // initView must run before initListeners, because registering the click handler reads
        // binding.
        initView();
        initListeners();
    }

    public ShareQrCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListeners();
    }

    private void initListeners() {
        binding.backButton.setOnClickListener(this::handleBackClick);
    }

    private void initView() {
        View rootView = View.inflate(getContext(), R.layout.host_share_qr_code_view_layout, this);
        binding = HostShareQrCodeViewLayoutBinding.bind(rootView);
        // The top margin equals the status bar height, so the bar starts right below it; for
        // example, a 24px status bar gives topMargin 24.
        int mStatusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) binding.navigationBar.getLayoutParams();
        layoutParams.topMargin = mStatusBarHeight;
        binding.navigationBar.setLayoutParams(layoutParams);
    }

    private void handleBackClick(View view) {
        // With no listener registered, back clicks do nothing.
        if (backClickListener == null) {
            return;
        }
        // The field is read once into a local, so the call uses the same listener that passed the
        // null check.
        OnBackClickListener finalBackClickListener = backClickListener;
        finalBackClickListener.onBackClick();
    }

    /**
     * Reveals the courseBg view; nothing in this class hides it again.
     */
    public void showCornerTag() {
        binding.courseBg.setVisibility(View.VISIBLE);
    }

    public void setData(ShareBean bean) {
        // Missing bean or params leave the view untouched.
        if ((bean == null) || bean.jsonPosterParams == null) {
            return;
        }
        // The params object is turned into a string and parsed again as JSON; a null result from
        // Gson also stops setData before any view changes.
        PosterQrCodeBean posterQrCodeBean =
                new Gson().fromJson(bean.jsonPosterParams.toString(), PosterQrCodeBean.class);
        if (posterQrCodeBean == null) {
            return;
        }
        binding.schoolName.setText(posterQrCodeBean.name);
        // The browser URL is the default QR content and is replaced only when the poster's
        // shareQrCode is non-empty.
        String shareUrl = AppUtils.getBrowserUrl();
        if (!TextUtils.isEmpty(posterQrCodeBean.shareQrCode)) {
            shareUrl = posterQrCodeBean.getShareQrCode();
        }
        // Width and height are both 64dp, converted to pixels through PopUtils for this view's
        // context.
        Bitmap qrCodeBitmap =
                QrCodeGenerator.createQrBitmap(shareUrl, PopUtils.getInstance().dpToPx(getContext(), 64),
                        PopUtils.getInstance().dpToPx(getContext(), 64), true);
        binding.qrCode.setImageBitmap(qrCodeBitmap);

        // The common_school drawable shows until the tenant icon loads.
        ImageLoader.getInstance()
                .loadPath(posterQrCodeBean.getTenantIcon())
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_school)
                .withContext(getContext())
                .into(binding.schoolIcon);
        binding.teamLeader.setText(posterQrCodeBean.tenantName);
    }

    /**
     * Replaces any earlier listener; passing null turns back clicks off.
     */
    public void setOnBackClickListener(OnBackClickListener backClickListener) {
        this.backClickListener = backClickListener;
    }

    public interface OnBackClickListener {
        void onBackClick();
    }
}
