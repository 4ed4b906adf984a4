/*
 * Builds agreement text with clickable links and shows the confirm dialog used when a user
 * withdraws from the service agreement. buildAgreementText fills four placeholders in the given
 * text, and enableLinks makes the resulting spans respond to taps. showCancelAgreementDialog
 * combines both inside a KltWarmPromptDialog.
 */
package com.huawei.android.klt.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.adapter.ClickableSpanAdapter;
import com.huawei.android.klt.widget.text.util.KltSpanUtil;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

public class ServiceAgreementHelper {

    /**
     * Placeholders %1s and %2s take the plain statement-name and privacy strings, while %3s and
     * %4s take the same strings as clickable spans; each tap opens an in-app web page with the
     * responsive title style.
     */
    public static SpannableStringBuilder buildAgreementText(Context context, String text) {
        SpannableStringBuilder builder = KltSpanUtil.Builder.create(text).create();
        final String nameText = context.getString(R.string.host_statement_name_exclusive);
        final String privacyText = context.getString(R.string.host_statement_privacy);
        KltSpanUtil.replace(builder, "%1s", nameText);
        KltSpanUtil.replace(builder, "%2s", privacyText);
        SpannableStringBuilder builderName = KltSpanUtil.Builder.create(nameText)
                .setClickSpan(new ClickableSpanAdapter() {
                    @Override
                    public void onClick(View view) {
                        // The statement-name link opens the default privacy URL.
                        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                                .setUrl(AppUtils.getDefaultPrivacyUrl())
                                .setResponsiveTitleStyle(true));
                    }
                })
                .create();
        KltSpanUtil.replace(builder, "%3s", builderName);
        SpannableStringBuilder builderPrivacy = KltSpanUtil.Builder.create(privacyText)
                .setClickSpan(new ClickableSpanAdapter() {
                    @Override
                    public void onClick(View view) {
                        // The privacy-text link opens the user agreement URL.
                        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder()
                                .setUrl(AppUtils.getUserAgreementUrl())
                                .setResponsiveTitleStyle(true));
                    }
                })
                .create();
        KltSpanUtil.replace(builder, "%4s", builderPrivacy);
        return builder;
    }

    public static void enableLinks(TextView textView) {
        // A transparent highlight hides the tap flash on links, and LinkMovementMethod is what
        // makes ClickableSpan taps fire in a TextView.
        textView.setHighlightColor(AppUtils.getColor(com.huawei.android.klt.core.R.color.host_transparent));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void showCancelAgreementDialog(Activity activity, DialogInterface.OnClickListener cancelListener) {
        // Quick repeated taps are dropped, so only one dialog opens.
        if (FastClickUtils.isFastClick()) {
            return;
        }
        KltWarmPromptDialog dialog = new KltWarmPromptDialog(activity);
        dialog.setTitleText(activity.getString(R.string.host_statement_tips_title));
        // The content view needs the link movement method for the agreement spans to respond to
        // taps.
        enableLinks(dialog.getContentText());
        dialog.setMessage(buildAgreementText(activity, activity.getString(
                R.string.host_service_agree_cancel_tips)));
        dialog.setNegativeButton(activity.getString(R.string.host_service_agree_cancel_cancel),
                (dialogInterface, i) -> {
                    // The dialog closes first, then the caller is told of the cancel choice with
                    // which set to 0 from the negative button.
                    dialog.dismiss();
                    if (cancelListener != null) {
                        cancelListener.onClick(dialogInterface, i);
                    }
                });
        dialog.setPositiveButton(activity.getString(R.string.host_service_agree_cancel_sure),
                (dialogInterface, i) -> dialog.dismiss());
        dialog.show();
    }
}
