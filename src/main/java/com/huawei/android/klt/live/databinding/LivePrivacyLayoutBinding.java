/*
 * Binds a CheckBox and two TextViews, with ids liveCheckReadBox, liveTvPrivacy and liveTvRead,
 * under a RelativeLayout root. bind checks them in that order and builds the binding only when all
 * three are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePrivacyLayoutBinding implements ViewBinding {
    public final CheckBox checkReadBox;
    public final TextView privacyText;
    public final TextView readText;
    public final RelativeLayout rootLayout;

    public LivePrivacyLayoutBinding(RelativeLayout rootLayout, CheckBox checkReadBox, TextView privacyText, TextView readText) {
        this.rootLayout = rootLayout;
        this.checkReadBox = checkReadBox;
        this.privacyText = privacyText;
        this.readText = readText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static LivePrivacyLayoutBinding bind(View rootView) {
        // i is assigned on every failing branch before control falls through to the throw. For
        // example, with liveTvPrivacy missing, the check box is found, i becomes liveTvPrivacy,
        // and liveTvRead is never searched.
        int i;
        CheckBox checkReadBox = (CheckBox) ViewBindings.findChildViewById(rootView, R.id.liveCheckReadBox);
        if (checkReadBox == null) {
            i = R.id.liveCheckReadBox;
        } else {
            TextView privacyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.liveTvPrivacy);
            if (privacyText == null) {
                i = R.id.liveTvPrivacy;
            } else {
                TextView readText = (TextView) ViewBindings.findChildViewById(rootView, R.id.liveTvRead);
                if (readText != null) {
                    // The cast requires rootView to be a RelativeLayout and throws
                    // ClassCastException otherwise.
                    return new LivePrivacyLayoutBinding((RelativeLayout) rootView, checkReadBox, privacyText, readText);
                }
                i = R.id.liveTvRead;
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
