/*
 * Shows a centered, title-less dialog that tells the user a member limit has been reached and
 * offers an order-now button. setLimitTips and setPurchaseOptions both write the same tips
 * TextView, so whichever runs last decides the visible text. Order-now either opens purchaseLink
 * at once or, by default, asks IMemberService for the purchase link asynchronously. Both routes
 * open KltWebViewActivity through openWebPage. Only the network route dismisses the dialog, and
 * only on success; a failure shows a network-error toast and keeps it open.
 */
package com.huawei.android.klt.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.dialog.KltCoreDialog;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.member.MemberOederNowBean;
import com.huawei.android.klt.data.service.IMemberService;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.MemberUtils;
import com.huawei.android.klt.widget.web.KltWebViewActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberUpperLimitDialog extends KltCoreDialog implements View.OnClickListener {
    public ImageView cancelIcon;
    public TextView orderNowButton;
    public TextView tipsText;
    /**
     * Set only through setPurchaseOptions; while false, order-now fetches the link from the server
     * instead of using purchaseLink.
     */
    public boolean openLinkDirectly;
    /**
     * Starts as "" rather than null, so openWebPage receives a non-null string even if
     * setPurchaseOptions is never called.
     */
    public String purchaseLink;

    public MemberUpperLimitDialog(Context context) {
        this(context, true);
    }

    /**
     * requestWindowFeature must come before setContentView inside initViews, so initViews stays
     * last. The flag controls both back-key and outside-tap cancellation.
     */
    public MemberUpperLimitDialog(Context context, boolean isCancelable) {
        super(context);
        this.openLinkDirectly = false;
        this.purchaseLink = "";
        // 1 = Window.FEATURE_NO_TITLE
        requestWindowFeature(1);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        initViews(context);
    }

    /**
     * The request is enqueued, so the callbacks arrive later and may run after the user has
     * already dismissed the dialog. Each tap starts a new request.
     */
    private void fetchPurchaseLink(final View source) {
        RetrofitHelper.getDefault().createService(IMemberService.class).getMemberPrivilegeInfo().enqueue(new Callback<MemberOederNowBean>() {
            @Override
            public void onResponse(Call<MemberOederNowBean> call, Response<MemberOederNowBean> response) {
                MemberOederNowBean bean = response.body();
                // A response counts as usable only when the HTTP status is successful and both the
                // body and its data are present. Any other case shows the same network-error toast
                // as a transport failure.
                if (bean == null || bean.data == null || !response.isSuccessful()) {
                    Context context = MemberUpperLimitDialog.this.getContext();
                    Utils.showToast(context, MemberUpperLimitDialog.this.getContext().getString(R.string.host_network_error));
                } else {
                    openWebPage(source, bean.data.purchaseLinkageH5);
                    // Dismisses only after a link has been opened, so a failed lookup leaves the
                    // dialog up for a retry.
                    dismiss();
                }
            }

            @Override
            public void onFailure(Call<MemberOederNowBean> call, Throwable t) {
                Context context = MemberUpperLimitDialog.this.getContext();
                Utils.showToast(context, MemberUpperLimitDialog.this.getContext().getString(R.string.host_network_error));
            }
        });
    }

    /**
     * Sends the link URL-encoded under the "url" extra, and turns off the screen-mode,
     * status-bar-mode and right-share extras for the web activity.
     */
    private void openWebPage(View source, String link) {
        Intent upperLimitIntent = new Intent(getContext(), KltWebViewActivity.class);
        upperLimitIntent.putExtra("url", StringUtils.urlEncode(link));
        upperLimitIntent.putExtra("screenMode", false);
        upperLimitIntent.putExtra("statusBarMode", false);
        upperLimitIntent.putExtra("rightShare", false);
        getContext().startActivity(upperLimitIntent);
    }

    private void adjustWindowLayout() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void initViews(Context context) {
        View rootView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(com.huawei.android.klt.R.layout.host_member_upper_limit_dialog, null);
        this.tipsText = (TextView) rootView.findViewById(com.huawei.android.klt.R.id.tvUpperLimitTips);
        this.orderNowButton = (TextView) rootView.findViewById(com.huawei.android.klt.R.id.tvOrderNow);
        this.cancelIcon = (ImageView) rootView.findViewById(com.huawei.android.klt.R.id.tvCancel);
        this.orderNowButton.setOnClickListener(this);
        this.cancelIcon.setOnClickListener(this);
        setContentView(rootView);
        adjustWindowLayout();
    }

    /**
     * Returns a single space for English and an empty string otherwise, so the joined tip parts
     * are spaced only in English.
     */
    public String getSpacing() {
        return LanguageUtils.isEnglishLanguage() ? " " : "";
    }

    public final void closeDialog() {
        dismiss();
    }

    /**
     * Replaces any text set earlier by setLimitTips. It also installs LinkMovementMethod so the
     * clickable part built by MemberUtils responds to taps, and that click closes the dialog.
     */
    public MemberUpperLimitDialog setPurchaseOptions(boolean directLinkOpen, String linkUrl) {
        this.openLinkDirectly = directLinkOpen;
        this.purchaseLink = linkUrl;
        this.tipsText.setMovementMethod(LinkMovementMethod.getInstance());
        this.tipsText.setHighlightColor(getContext().getResources().getColor(android.R.color.transparent));
        this.tipsText.setText(MemberUtils.buildSmsExhaustMessage(getContext(), getContext().getString(com.huawei.android.klt.R.string.host_school_online_info_msg),
            com.huawei.android.klt.utils.EquityUtils.getLanguageSeparator() + getContext().getString(com.huawei.android.klt.R.string.host_school_online_info_tips),
            () -> MemberUpperLimitDialog.this.closeDialog()));
        return this;
    }

    /**
     * Builds HTML from three strings, with the middle one bold and black. For example, a
     * limitCount of 50 is passed to the first format string as "50", and in English the parts are
     * joined with single spaces.
     */
    public MemberUpperLimitDialog setLimitTips(int limitCount) {
        String tips = getContext().getString(com.huawei.android.klt.R.string.host_member_upper_limit_tips, limitCount + "") + getSpacing()
            + "<font color=\"#000000\"><b>" + getContext().getString(com.huawei.android.klt.R.string.host_member_upper_limit_tips1) + "</b></font>"
            + getSpacing() + getContext().getString(com.huawei.android.klt.R.string.host_member_upper_limit_tips2);
        // Html.fromHtml treats newlines as plain whitespace, so outside English each newline
        // becomes <br> to keep the line breaks. In English the newlines are left as they are.
        if (!LanguageUtils.isEnglishLanguage()) {
            tips = tips.replace("\n", "<br>");
        }
        this.tipsText.setText(Html.fromHtml(tips));
        return this;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == com.huawei.android.klt.R.id.tvOrderNow) {
            // The direct route opens the page but does not dismiss; the network route dismisses
            // only on success. Each route records its own click id.
            if (this.openLinkDirectly) {
                openWebPage(v, this.purchaseLink);
                Tracker.getInstance().trackClick("021721", v);
            } else {
                fetchPurchaseLink(v);
                Tracker.getInstance().trackClick("021717", v);
            }
        } else if (resId == com.huawei.android.klt.R.id.tvCancel) {
            dismiss();
        }
    }
}
