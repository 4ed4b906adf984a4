/*
 * Gives typed access to a LinearLayout root and its live_audio_back child, which is also a
 * LinearLayout. Instances come from bind on an already inflated root or from the public
 * constructor.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveFullscreenAudioModeLayoutBinding implements ViewBinding {
    public final LinearLayout liveAudioBack;
    public final LinearLayout rootView;

    public LiveFullscreenAudioModeLayoutBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.liveAudioBack = linearLayout2;
    }

    public static LiveFullscreenAudioModeLayoutBinding bind(View view) {
        int id = R.id.live_audio_back;
        // The lookup searches the root's descendants for live_audio_back. If it is absent, bind
        // throws with that id's resource name, and the root is never cast.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout != null) {
            return new LiveFullscreenAudioModeLayoutBinding((LinearLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
