/*
 * Shows one certificate and lets the user save its card image to the gallery or share it as a
 * poster. The certificate id comes from the launching Intent. CertificateViewModel loads the
 * certificate and publishes a load state and the bean through two observed LiveData fields. The
 * certificate observer stores the bean and rebuilds the view, which sets canDownload and starts an
 * asynchronous Glide load that sizes the image frame by orientation. initView must have assigned
 * viewModel before initViews runs, because initViews uses it at once.
 */
package com.huawei.android.klt.me.certificate.ui;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.me.bean.CertificateData;
import com.huawei.android.klt.me.certificate.viewmodel.CertificateViewModel;
import com.huawei.android.klt.me.databinding.MeActivityCertificateDetailBinding;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.sdk.util.FastClickUtil;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareBean;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;
import com.huawei.android.klt.widget.integral.helper.KltIntegralTipsHelper;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public class MeCertificateDetailActivity extends BaseMvvmActivity {
    public MeActivityCertificateDetailBinding binding;
    /**
     * Last value delivered by the view model. It is null until loaded, or when the load yields
     * nothing, and share then does nothing.
     */
    public CertificateData.CertificateBean certificate;
    public String certificateId;
    public CertificateViewModel viewModel;
    /**
     * True only while a certificate with a non-empty card image URL is shown; it gates
     * onDownloadClick.
     */
    public boolean canDownload = false;

    /**
     * Without extras the method returns early, so nothing is loaded and the download, retry and
     * share listeners are not attached.
     */
    private void initViews() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        this.certificateId = extras.getString("certificateId");
        // A missing or empty id is normalised to "", so the view model and the share report
        // receive a non-null value.
        if (TextUtils.isEmpty(this.certificateId)) {
            this.certificateId = "";
        }
        // The load starts before the listeners are attached; its results arrive through the
        // observers set in initView.
        this.viewModel.loadCertificate(this.certificateId);
        this.binding.layoutDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeCertificateDetailActivity.this.onDownloadClick(view);
            }
        });
        this.binding.loadingView.setRetryListener(() -> MeCertificateDetailActivity.this.onRetryClick());
        this.binding.layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                MeCertificateDetailActivity.this.onShareClick(view);
            }
        });
    }

    public final void setCertificate(CertificateData.CertificateBean certificate) {
        this.certificate = certificate;
        updateCertificateView(certificate);
    }

    public final void onShareResult(ShareData shareData, int resultCode) {
        // Only result codes 0 and 2 trigger the share report; any other code is ignored.
        if (resultCode == 0 || resultCode == 2) {
            KltIntegralTipsHelper.reportShareEvent(this, this.certificateId, shareData.shareBean.resourceType);
        }
    }

    public final void share() {
        if (this.certificate == null) {
            return;
        }
        // shareType and the bean fields set up the poster: the card image, user name, validity
        // text, the object URL in the QR code field, and the current user's avatar.
        final ShareData shareData = new ShareData();
        shareData.shareType = 2;
        ShareBean shareBean = new ShareBean();
        shareBean.certificateUrl = this.certificate.cardImageUrl;
        shareBean.content = "\u83b7\u5f97\u4e00\u4e2a\u8363\u8a89\u8bc1\u4e66";
        shareBean.name = getShareUserName();
        shareBean.explanation = getShareExplanation();
        shareBean.QRCodeURl = this.certificate.objectUrl;
        shareBean.headUrl = LoginManager.getInstance().getUserAvatar();
        shareBean.cardType = "certificate";
        shareBean.resourceType = "certificate";
        shareData.shareBean = shareBean;
        // The callback captures this ShareData so onShareResult can read its resourceType, which
        // is always "certificate" here.
        ShareUtils.showPosterAndAlbumShareDialogWithSuccess(this, shareData, false, true, i -> MeCertificateDetailActivity.this.onShareResult(shareData, i));
    }

    /**
     * A null bean hides the image and title and disables download, for example when the view model
     * publishes null.
     */
    public final void updateCertificateView(CertificateData.CertificateBean certificateBean) {
        if (certificateBean == null) {
            this.canDownload = false;
            this.binding.ivCertificateLarge.setVisibility(View.GONE);
            this.binding.tvCertificateName.setVisibility(View.GONE);
            return;
        }
        // canDownload is set before the image arrives, so a tap during the Glide load saves
        // whatever the image view shows at that moment.
        this.canDownload = !TextUtils.isEmpty(certificateBean.cardImageUrl);
        this.binding.ivCertificateLarge.setVisibility(View.VISIBLE);
        this.binding.tvCertificateName.setVisibility(View.VISIBLE);
        this.binding.tvCertificateName.setText(certificateBean.getCertificateTitle());
        loadCardImage(certificateBean.cardImageUrl);
    }

    public final void loadCardImage(String imageUrl) {
        // The layout params object is read now and changed in the callback, then set again so the
        // view re-measures at the new size.
        final ViewGroup.LayoutParams layoutParams = this.binding.layoutImg.getLayoutParams();
        Glide.with(this).asBitmap().load(imageUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // Width is fixed at 310 dp. A bitmap wider than it is tall (say 800x600) gets a
                // 219 dp height and the horizontal frame. A tall or square bitmap (600x800 or
                // 500x500) gets 439 dp and the upright frame.
                layoutParams.width = MeCertificateDetailActivity.this.dpToPx(310.0f);
                if (bitmap.getWidth() > bitmap.getHeight()) {
                    layoutParams.height = MeCertificateDetailActivity.this.dpToPx(219.0f);
                    MeCertificateDetailActivity.this.binding.layoutImg.setBackgroundResource(com.huawei.android.klt.widget.R.mipmap.host_share_certificate_frame_horizontal);
                } else {
                    layoutParams.height = MeCertificateDetailActivity.this.dpToPx(439.0f);
                    MeCertificateDetailActivity.this.binding.layoutImg.setBackgroundResource(com.huawei.android.klt.widget.R.mipmap.host_share_certificate_frame_erect);
                }
                MeCertificateDetailActivity.this.binding.layoutImg.setLayoutParams(layoutParams);
                MeCertificateDetailActivity.this.binding.ivCertificateLarge.setImageBitmap(bitmap);
            }
        });
    }

    @Override
    public void initView() {
        // Creates the view model only when none exists, so a later call reuses it; both observers
        // are bound to this activity's lifecycle.
        if (this.viewModel == null) {
            this.viewModel = getViewModel(CertificateViewModel.class);
        }
        this.viewModel.loadState.observe(this, new Observer() {
            @Override
            public final void onChanged(Object state) {
                MeCertificateDetailActivity.this.onStateChanged((SimpleStateView.State) state);
            }
        });
        this.viewModel.certificate.observe(this, new Observer() {
            @Override
            public final void onChanged(Object certificate) {
                MeCertificateDetailActivity.this.setCertificate((CertificateData.CertificateBean) certificate);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated after super.onCreate and before initViews, which uses its views.
        this.binding = MeActivityCertificateDetailBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        initViews();
        // Records the page view under a fixed page code and the class name.
        Tracker.getInstance().trackPageView("05110801", getClass().getSimpleName());
    }

    public final void saveImageToGallery() {
        // Captures the rendered image view rather than the downloaded file, so the saved picture
        // matches what is on screen at its current size.
        Bitmap bitmap = BitmapUtils.createViewBitmap(this.binding.ivCertificateLarge);
        // The title is klt_ followed by the current time in milliseconds, so repeated saves get
        // distinct names. insertImage returns null on failure, and then no toast is shown.
        String savedUri = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, "klt_" + System.currentTimeMillis(), "description");
        if (savedUri == null) {
            return;
        }
        KltToast.makeText(this, getString(com.huawei.android.klt.me.R.string.me_certificate_download_success)).show();
    }

    public final String getShareExplanation() {
        CertificateData.CertificateBean certificateBean = this.certificate;
        if (certificateBean == null) {
            return "";
        }
        // Both ends of the validity period are needed. For example, startTime S and endTime E give
        // "S-E" followed by the type text from getValidityDescription, while a missing end gives
        // "".
        if (TextUtils.isEmpty(certificateBean.startTime) || TextUtils.isEmpty(this.certificate.endTime)) {
            return "";
        }
        return this.certificate.startTime + "-" + this.certificate.endTime + getValidityDescription();
    }

    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // The orientation request is dropped only on API 26; every other version passes it to the
        // superclass.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    public final String getValidityDescription() {
        CertificateData.CertificateBean certificateBean = this.certificate;
        if (certificateBean == null) {
            return "";
        }
        // Checks run exam, then learning task, then class. The final fallback returns the same
        // text as the learning-task branch.
        if (certificateBean.isExam()) {
            return " \u901a\u8fc7\u4e86\u8003\u8bd5";
        }
        if (this.certificate.isLearningTask()) {
            return " \u5b8c\u6210\u4e86\u5b66\u4e60\u5730\u56fe";
        }
        if (this.certificate.isClass()) {
            return " \u53c2\u52a0\u4e86\u73ed\u7ea7";
        }
        return " \u5b8c\u6210\u4e86\u5b66\u4e60\u5730\u56fe";
    }

    public final String getShareUserName() {
        // Falls back from nickname to real name to login name; the display name is returned even
        // when it is empty.
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserNickName())) {
            return LoginManager.getInstance().getUserNickName();
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getUserRealName())) {
            return LoginManager.getInstance().getUserRealName();
        }
        if (!TextUtils.isEmpty(LoginManager.getInstance().getLoginUserName())) {
            return LoginManager.getInstance().getLoginUserName();
        }
        return LoginManager.getInstance().getDisplayName();
    }

    public final void onDownloadClick(View view) {
        // Rapid repeated taps are ignored before the download flag is checked, and a blocked
        // download records no click.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        if (!this.canDownload) {
            return;
        }
        Tracker.getInstance().trackClick("05110801", view);
        saveImageToGallery();
    }

    /**
     * Reloads with the id kept from initViews; the view model publishes the new state through the
     * same observers.
     */
    public final void onRetryClick() {
        if (this.viewModel == null) {
            return;
        }
        this.viewModel.loadCertificate(this.certificateId);
    }

    public final void onShareClick(View view) {
        // The click is recorded even when share then returns early because no certificate is
        // loaded.
        Tracker.getInstance().trackClick("05110803", view);
        share();
    }

    /**
     * Any state other than LOADING, NORMAL or EMPTY, including null, shows the error view.
     */
    public final void onStateChanged(SimpleStateView.State state) {
        if (state == SimpleStateView.State.LOADING) {
            this.binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.NORMAL) {
            this.binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            this.binding.loadingView.showEmpty();
        } else {
            this.binding.loadingView.showError();
        }
    }
}
