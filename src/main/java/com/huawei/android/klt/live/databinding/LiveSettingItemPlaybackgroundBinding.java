/*
 * Binds a Switch and two TextViews under a RelativeLayout root. They are looked up in the order
 * live_play_background_setting_switch, live_setting_background_note_des,
 * live_setting_background_note_title. A binding is returned only when all three exist; otherwise a
 * NullPointerException names the first missing id.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSettingItemPlaybackgroundBinding implements ViewBinding {
    public final TextView descText;
    public final Switch switchButton;
    public final TextView titleText;
    public final RelativeLayout rootLayout;

    /**
     * The constructor takes the switch before the two texts, unlike the field declaration order,
     * so direct callers must follow this parameter order.
     */
    public LiveSettingItemPlaybackgroundBinding(RelativeLayout rootLayout, Switch switchButton, TextView descText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.switchButton = switchButton;
        this.descText = descText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static LiveSettingItemPlaybackgroundBinding bind(View rootView) {
        int i;
        Switch switchButton = (Switch) ViewBindings.findChildViewById(rootView, R.id.live_play_background_setting_switch);
        if (switchButton == null) {
            i = R.id.live_play_background_setting_switch;
        } else {
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_setting_background_note_des);
            if (descText == null) {
                i = R.id.live_setting_background_note_des;
            } else {
                TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_setting_background_note_title);
                if (titleText != null) {
                    // rootView must be a RelativeLayout, or the cast throws ClassCastException.
                    return new LiveSettingItemPlaybackgroundBinding((RelativeLayout) rootView, switchButton, descText, titleText);
                }
                i = R.id.live_setting_background_note_title;
            }
        }
        // For example, with the switch present but the description absent, i is the des id and the
        // title is never looked up.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
