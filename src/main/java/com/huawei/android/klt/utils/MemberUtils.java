/*
 * Maps member type codes to which account views are shown. It also builds the SMS-exhausted
 * message, whose first span opens the equity purchase screen when tapped.
 */
package com.huawei.android.klt.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.manage.ui.EquityPurchasesActivity;
import com.huawei.android.klt.view.dialog.MemberSmsExhaustingDialog;

public class MemberUtils {
    /**
     * Only "2", "3" and "4" count as paid; null, "1" and any other value do not.
     */
    public static boolean isPaidMemberType(String memberType) {
        return "2".equals(memberType) || "3".equals(memberType) || "4".equals(memberType);
    }

    public static void updateMemberVisibility(Context context, String memberType,
            TextView tvAccountInfo, View membershipCard, View membershipDetails, View enterpriseCertification,
            View upgradeSpecialization, View contentBackgroundPosters) {
        // For non-paid types the account info text is not changed.
        if (MemberUtils.isPaidMemberType(memberType)) {
            tvAccountInfo.setText(context.getString(R.string.host_account_info));
        }
        // memberType must not be null here, since it is split directly. It may list several codes
        // joined by "&", so "1&3" shows the card, the details and the upgrade views. Views are
        // only ever made visible here, never hidden.
        String[] selections = memberType.split("&");

        for (String selection : selections) {
            if ("1".equals(selection)) {
                membershipCard.setVisibility(View.VISIBLE);
                membershipDetails.setVisibility(View.VISIBLE);
            } else if ("2".equals(selection)) {
                enterpriseCertification.setVisibility(View.VISIBLE);
            } else if ("3".equals(selection)) {
                upgradeSpecialization.setVisibility(View.VISIBLE);
            } else if ("4".equals(selection)) {
                contentBackgroundPosters.setVisibility(View.VISIBLE);
            }
        }
    }

    public static SpannableStringBuilder buildSmsExhaustMessage(Context context,
            String continueSaving, String upgradeHint,
            MemberSmsExhaustingDialog.ISmsOutOfListener callback) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Only the first span, style 0, responds to taps; the upgrade hint span is drawn but does
        // nothing.
        ssb.append(createSmsExhaustSpan(context, continueSaving, "#C7852F", 0, callback));
        ssb.append(createSmsExhaustSpan(context, upgradeHint, "#333333", 1, callback));
        return ssb;
    }

    public static SpannableString createSmsExhaustSpan(Context context, String text,
            String color, int style,
            MemberSmsExhaustingDialog.ISmsOutOfListener callback) {
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(Color.parseColor(color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                if (style == 0) {
                    // The stored equity version goes through getPrivilegeValueType, so an empty or
                    // "1" value opens the screen with 1 and any other value with 2. The callback
                    // runs after the activity is started.
                    String memberType = PreferenceUtils.getStringValue("preferences_klt", "school_equity_version", "");
                    Intent intent = new Intent(context, EquityPurchasesActivity.class);
                    intent.putExtra("currentVersion", EquityUtils.getPrivilegeValueType(memberType));
                    context.startActivity(intent);
                    if (callback != null) {
                        callback.onContinueSaving();
                    }
                }
            }
        }, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
