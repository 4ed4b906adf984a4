/*
 * Builds the certificate share card and fills it from a ShareBean. setData binds at once when
 * certificateUrl is set; otherwise it first fetches the certificate detail, writes the image URL,
 * name, date text and QR link into the same bean, and then binds. bindData sets the texts, loads
 * the certificate image asynchronously and sizes it to a landscape or portrait box. It also builds
 * a browser link, shortens it and draws it as a QR code. Loading, content and error states are
 * switched through the visibility of loadingView, scrollView and simpleStateView, and retry
 * re-runs setData with the stored bean.
 */
package com.huawei.android.klt.widget.dialog.sharemenu;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.image.HeadIconView;
import com.huawei.android.klt.widget.integral.util.PictureUtil;
import com.huawei.android.klt.widget.loading.KltLoadingView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.tool.Tools;
import com.huawei.android.klt.widget.tool.links.LinksHelper;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分享到课证布局
 * <p>
 */
public class ShareCertificateView extends ConstraintLayout {
    public TextView nameView;
    public HeadIconView headIcon;
    public TextView contentView;
    public ImageView certificateImage;
    public TextView stateView;
    public ImageView qrCodeImage;
    public NestedScrollView scrollView;
    public KltLoadingView loadingView;
    public ConstraintLayout topLayout;
    public ConstraintLayout certificateLayout;
    public View certificateBgView;
    public SimpleStateView simpleStateView;
    /**
     * Holds the bean from the last setData call, including null; retry reuses it, and the detail
     * request writes its results into it.
     */
    public ShareBean data;

    public ShareCertificateView(@NonNull Context context) {
        super(context);
        initView();
    }

    public ShareCertificateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.host_share_dialog_img, this, true);
        scrollView = findViewById(R.id.host_share_sv);
        loadingView = findViewById(R.id.lvLoading);
        loadingView.setLoadingStyle(11);
        loadingView.getImageView().setMinimumHeight((int) getResources().getDimension(R.dimen.host_loading_width_height));
        loadingView.getImageView().setMinimumWidth((int) getResources().getDimension(R.dimen.host_loading_width_height));
        headIcon = findViewById(R.id.host_share_title_head);
        nameView = findViewById(R.id.host_share_name);
        contentView = findViewById(R.id.host_share_content);
        certificateImage = findViewById(R.id.host_share_certificate);
        stateView = findViewById(R.id.host_share_state);
        qrCodeImage = findViewById(R.id.host_share_QR_code);
        topLayout = findViewById(R.id.host_share_cl_01);
        certificateLayout = findViewById(R.id.host_share_certificate_cl);
        certificateBgView = findViewById(R.id.host_share_certificate_view_bg);
        simpleStateView = findViewById(R.id.state_layout);
        // An ARGB value with zero alpha keeps the state view's container transparent over the
        // card.
        simpleStateView.setContainerColor("#00000000");
        int statusHeight = StatusBarUtils.getStatusBarHeight(getContext());
        ConstraintLayout.LayoutParams params = (LayoutParams) topLayout.getLayoutParams();
        // Pushes the top block below the status bar: for example, a 72px status bar plus 40dp at
        // density 3 (120px) gives a 192px top margin.
        params.topMargin = statusHeight + DisplayUtils.dp2pxInt(40.0F);
        topLayout.setLayoutParams(params);
        // Retry repeats the whole setData flow with the same bean, so a failed detail request or
        // image load is tried again.
        simpleStateView.setRetryListener(() -> reloadData());
    }

    private void reloadData() {
        // When the stored bean is null, setData returns right away and the visible state does not
        // change.
        setData(this.data);
    }

    private void showLoadError() {
        loadingView.setVisibility(GONE);
        // INVISIBLE rather than GONE keeps the content's layout space while the error view is
        // shown.
        scrollView.setVisibility(View.INVISIBLE);
        simpleStateView.setVisibility(VISIBLE);
        simpleStateView.showNetworkError();
    }

    private void bindData() {
        headIcon.loadAvatar(LoginManager.getInstance().getUserId(), data.headUrl, System.currentTimeMillis());
        nameView.setText(data.name);
        contentView.setText(data.content);
        stateView.setText(data.explanation);
        // Content stays hidden until onLoadFinished reports success; the error view is hidden in
        // case this call is a retry after a failure.
        scrollView.setVisibility(View.INVISIBLE);
        simpleStateView.setVisibility(GONE);
        // This params object is captured by the listener, resized there and then applied in
        // showCertificateBitmap.
        LayoutParams params = (LayoutParams) certificateImage.getLayoutParams();
        ImageLoader.getInstance()
                .loadPath(data.certificateUrl)
                .withContext(getContext())
                .withListener(new BitmapListener() {
                    @Override
                    public boolean onBitmapReady(Bitmap bitmap, LoaderOptions options) {
                        // A wider-than-tall bitmap gets the horizontal dimension pair and a taller
                        // one gets the vertical pair; a square bitmap keeps the size from the
                        // layout.
                        if (bitmap.getWidth() > bitmap.getHeight()) {
                            params.height = (int) getContext().getResources()
                                    .getDimension(R.dimen.host_study_circle_certificate_horizontal_image_height);
                            params.width = (int) getContext().getResources()
                                    .getDimension(R.dimen.host_study_circle_certificate_horizontal_image_width);
                        } else if (bitmap.getWidth() < bitmap.getHeight()) {
                            params.height = (int) getContext().getResources()
                                    .getDimension(R.dimen.host_study_circle_certificate_vertical_image_height);
                            params.width = (int) getContext().getResources()
                                    .getDimension(R.dimen.host_study_circle_certificate_vertical_image_width);
                        }

                        showCertificateBitmap(bitmap, params);
                        return false;
                    }

                    @Override
                    public boolean onLoadFinished(boolean success, Exception exception) {
                        // The spinner is hidden on both outcomes; a failure shows the same
                        // network-error state as showLoadError.
                        loadingView.setVisibility(GONE);
                        if (success) {
                            scrollView.setVisibility(VISIBLE);
                        } else {
                            scrollView.setVisibility(View.INVISIBLE);
                            simpleStateView.setVisibility(VISIBLE);
                            simpleStateView.showNetworkError();
                        }
                        return false;
                    }
                })
                .load();
        String url;
        // The encoded link is kept in a local, so the bean keeps the plain form.
        if (!TextUtils.isEmpty(data.QRCodeURl)) {
            String encodedQrUrl = StringUtils.base64Encode(data.QRCodeURl);
            // With a QR link, the URL is the browser URL plus a Base64 url parameter and the
            // school id as tenantId; without one, only tenantId is appended.
            url = AppUtils.getBrowserUrl() + "?url="
                    + encodedQrUrl + "&tenantId=" + SchoolManager.getInstance().getSchoolId();
        } else {
            url = AppUtils.getBrowserUrl() + "?tenantId=" + SchoolManager.getInstance().getSchoolId();
        }

        // The QR image is set only when shortenLink delivers the shortened URL to showQrCode.
        LinksHelper.shortenLink(url, "", this::showQrCode);
    }

    public int dpToPx(float dpValue) {
        return DisplayUtils.dp2pxWithContext(getContext(), dpValue);
    }

    public final void showQrCode(String url) {
        // The QR bitmap is 64dp square, converted to pixels for this view's context.
        Bitmap qrCodeBitmap = ShareBitmapUtils.createQrCodeBitmap(dpToPx(64f), dpToPx(64f), url);
        qrCodeImage.setImageBitmap(qrCodeBitmap);
    }

    public final void showCertificateBitmap(Bitmap bitmap, LayoutParams params) {
        // The bitmap is scaled to the box's height and width. A null result, or a destroyed
        // activity, leaves the image and its size unchanged.
        bitmap = PictureUtil.ratio(bitmap, params.height, params.width);
        if (bitmap == null || SystemUtil.isActivityDestroyed(getContext())) {
            return;
        }
        float aspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        // The box is shrunk to the bitmap's aspect ratio. For a 300×200 box and a 400×200 bitmap,
        // 2.0 > 1.5, so the height becomes 300/2 = 150. A narrower bitmap keeps the height and
        // reduces the width. Equal ratios leave the box as it is.
        int layoutRatio = Float.compare(aspectRatio, params.width / (float) params.height);
        if (layoutRatio != 0) {
            if (layoutRatio > 0) {
                params.height = (int) (params.width / aspectRatio);
            } else {
                params.width = (int) (params.height * aspectRatio);
            }
        }
        certificateImage.setLayoutParams(params);
        certificateImage.setImageBitmap(bitmap);
    }

    /**
     * show certificate background
     */
    public void showCertificateBackground() {
        // Called separately from setData; it adds the card background drawable and shows the
        // background view behind the certificate.
        certificateLayout.setBackgroundResource(R.drawable.host_share_bg);
        certificateBgView.setVisibility(VISIBLE);
    }

    /**
     * bind data
     *
     * @param shareBean shareBean
     */
    public void setData(ShareBean shareBean) {
        // The bean is stored before the null check, so passing null also clears what retry will
        // reload.
        this.data = shareBean;
        if (this.data == null) {
            return;
        }
        // The spinner is shown on both paths and hidden in bindData's load callback or in
        // showLoadError.
        loadingView.setVisibility(VISIBLE);
        // A bean that already has a certificate image URL skips the network request.
        if (!TextUtils.isEmpty(data.certificateUrl)) {
            bindData();
        } else {
            // The detail request is keyed by the bean's id; each failure path ends in
            // showLoadError.
            PermissionHelper.getCertificateDetail(data.id, new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    showLoadError();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        showLoadError();
                        return;
                    }
                    try {
                        // The body text is parsed as JSON. optInt gives 0 when code is missing, so
                        // a missing code counts as an error just like any value other than 200.
                        JSONObject res = new JSONObject(response.body().toString());
                        if (res.optInt("code") != 200) {
                            showLoadError();
                            return;
                        }
                        // getJSONObject throws when data is absent, which the catch turns into the
                        // error state. This local named data shadows the field, so bindData still
                        // reads the field.
                        JSONObject data = res.getJSONObject("data");
                        // optString gives an empty string for a missing key, so an absent image
                        // URL leads to a later setData with this bean fetching the detail again.
                        shareBean.certificateUrl = data.optString("cardImageUrl");
                        // The display name comes from the logged-in user, not from the response.
                        shareBean.name = Tools.getUserDisplayName();
                        shareBean.explanation = Tools.buildDateRangeText(getContext(), data.optString("startTime"), data.optString("endTime"), data.optString("sortType"));

                        // The QR target is the certificate page on the server for certificateId,
                        // with a language parameter appended; bindData later Base64-encodes it
                        // into the browser URL.
                        shareBean.QRCodeURl = KltWebUtils.appendLanguageParam(Environment.getServerUrl()+"/icertification/comprehensive.htm?comprehensiveId="+data.optString("certificateId") );
                        bindData();
                    } catch (Exception e) {
                        // A parse or binding error is logged, and the network error is shown.
                        LogTool.error("ShareCertificateView", e.getMessage());
                        showLoadError();
                    }
                }
            });
        }
    }

}
