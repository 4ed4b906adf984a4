/*
 * Binds the single required view, a TextView at id live_more_setting_cancel, under a LinearLayout
 * root; there is no inflate helper, so callers inflate the layout themselves and then call bind.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePortraitMoreSettingBinding implements ViewBinding {
    public final TextView cancelText;
    public final LinearLayout rootLayout;

    public LivePortraitMoreSettingBinding(LinearLayout rootLayout, TextView cancelText) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Returns a binding when the cancel view is found under rootView, and otherwise throws a
     * NullPointerException naming the id. rootView must be a LinearLayout, or the cast throws
     * ClassCastException.
     */
    public static LivePortraitMoreSettingBinding bind(View rootView) {
        TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_more_setting_cancel);
        if (cancelText != null) {
            return new LivePortraitMoreSettingBinding((LinearLayout) rootView, cancelText);
        }
        int i = R.id.live_more_setting_cancel;
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
