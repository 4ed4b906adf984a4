/*
 * Binds a layout with a single Switch. bind finds the Switch under live_bullet_message_switch and
 * wraps it together with the given root. If the Switch is absent, bind throws a
 * NullPointerException naming that ID. The root is kept as a plain View, so any root type can be
 * bound without a cast failure. There is no inflate method, so the caller passes an already
 * inflated tree.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveBtnBulletScreenBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final Switch bulletMessageSwitch;

    public LiveBtnBulletScreenBinding(
        @NonNull View rootView,
        @NonNull Switch bulletMessageSwitch) {
        this.rootView = rootView;
        this.bulletMessageSwitch = bulletMessageSwitch;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    public static LiveBtnBulletScreenBinding bind(@NonNull View rootView) {
        int id = R.id.live_bullet_message_switch;
        Switch bulletMessageSwitch = ViewBindings.findChildViewById(rootView, id);
        if (bulletMessageSwitch == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }

        return new LiveBtnBulletScreenBinding((View) rootView, bulletMessageSwitch);
    }
}
