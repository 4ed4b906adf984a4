/*
 * Shows an app-sharing card with a download QR code and lets the user save the card to the device
 * gallery. onCreate inflates the binding, records a page view, makes the status bar transparent
 * and dark, wires the close and save buttons, and sets a default QR drawable chosen by private
 * deployment. initView asks the view model to load the QR code and observes its LiveData, so each
 * result passes through showQrCode, which replaces the card image. Saving renders the cosBg view
 * to a bitmap and inserts it into MediaStore.
 */
package com.huawei.android.klt.me.share;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.ShareAppQRCDodeBean;
import com.huawei.android.klt.me.databinding.MeActivityShareAppBinding;
import com.huawei.android.klt.me.viewmodel.ShareAppViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBitmapUtils;

/**
 * 分享app页面
 */
public class ShareAppActivity extends BaseMvvmActivity {
    /**
     * Assigned in onCreate; saveImage, loadUrl and loadBitmap all read it, so they must not run
     * before inflation.
     */
    public MeActivityShareAppBinding binding;
    public ShareAppViewModel viewModel;

    /**
     * 关闭界面
     *
     * @param view View
     */
    private void onBackClick(View view) {
        Tracker.getInstance().trackClick("0511090102", view);
        finish();
    }

    @Override
    public void initView() {
        // Fetched only when still null, so an instance assigned beforehand is kept.
        if (viewModel == null) {
            viewModel = getViewModel(ShareAppViewModel.class);
        }
        viewModel.loadShareQrCode();
        // A null result still reaches showQrCode and falls through to its fallback branches.
        viewModel.shareQrLiveData.observe(this, this::showQrCode);
    }

    /**
     * 保存二维码图片到本地
     */
    public final void saveImage() {
        Bitmap bitmap = BitmapUtils.createViewBitmap(binding.cosBg);
        // The title is "klt_" plus the current milliseconds, so repeated saves get distinct names;
        // insertImage returns null on failure, which shows no toast.
        String uri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "klt_" + System.currentTimeMillis(), "description");
        if (uri != null) {
            KltToast.makeText(this, getString(R.string.me_share_save)).show();
        }
    }

    public final void showQrCode(ShareAppQRCDodeBean appQRCDodeBean) {
        // Order of choice: the server's QR URL first. Otherwise, only under private deployment, a
        // locally generated 64dp code for the API host's openBrowserNew page, and if that bitmap
        // cannot be made, the configured download URL. Outside private deployment with no server
        // URL, the drawable set in onCreate stays.
        if (appQRCDodeBean != null && appQRCDodeBean.data != null && !TextUtils.isEmpty(appQRCDodeBean.data.appDownloadQrCode)) {
            loadUrl(appQRCDodeBean.data.appDownloadQrCode);
        } else if (Environment.isPrivateDeployEnabled()) {
            Bitmap bitmap = ShareBitmapUtils.createQrCodeBitmap(dpToPx(64.0F),
                    dpToPx(64.0F),
                    String.format("%s/commonUsage/openBrowserNew.htm", Environment.getApiUrl()));
            if (bitmap != null) {
                loadBitmap(bitmap);
            } else {
                String appUrl = Environment.getDownloadAppUrlKey();
                // A value equal to the literal key name is treated as unset, just like an empty
                // one.
                if (!TextUtils.isEmpty(appUrl) && !"app_download_app_url".equals(appUrl)) {
                    loadUrl(appUrl);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeActivityShareAppBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Tracker.getInstance().trackPageView("05110901", getClass().getSimpleName());
        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }
        binding.cvClose.setOnClickListener(this::onBackClick);
        binding.cvSaveLocal.setOnClickListener(this::onSaveClick);
        // Placeholder card image, shown until showQrCode loads a real code.
        binding.ivCardBgQrCode.setImageResource(Environment.isPrivateDeployEnabled()
                ? R.drawable.me_share_app_qrcode_ls
                : R.drawable.me_share_app_qrcode);
    }

    /**
     * 保存分享卡片
     *
     * @param view View
     */
    public final void onSaveClick(View view) {
        saveImage();
        Tracker.getInstance().trackClick("0511090101", view);
    }

    public final void loadBitmap(Bitmap bitmap) {
        ImageLoader.getInstance().loadBitmap(bitmap)
                .withContext(this)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(binding.ivCardBgQrCode);
    }

    public final void loadUrl(String url) {
        ImageLoader.getInstance().loadPath(url)
                .withContext(this)
                .withPlaceholder(com.huawei.android.klt.resource.R.drawable.common_default_avatar_fill)
                .into(binding.ivCardBgQrCode);
    }
}
