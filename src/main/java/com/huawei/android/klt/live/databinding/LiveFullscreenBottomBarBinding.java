/*
 * Binds a LinearLayout root to six controls: a LiveBulletSwitchButton, a TextView, a back
 * ImageView, a LivePlayButton, a LiveTimeTextView and a LiveVerticalExpandButton. bind resolves
 * them in a fixed order and builds the instance only when all six exist, so each field is non-null
 * on any instance it returns. There is no inflate overload, so the caller must inflate the layout
 * and pass its root to bind.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.buttons.LiveBulletSwitchButton;
import com.huawei.android.klt.live.player.buttons.LivePlayButton;
import com.huawei.android.klt.live.player.buttons.LiveTimeTextView;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveVerticalExpandButton;

public final class LiveFullscreenBottomBarBinding implements ViewBinding {
    public final LiveBulletSwitchButton liveBulletMessageSwitchBtn;
    public final TextView liveFullChatMsgInput;
    public final ImageView liveFullscreenBackBtn;
    public final LivePlayButton livePlayButton;
    public final LiveTimeTextView liveProgress;
    public final LiveVerticalExpandButton liveUpExpandH;
    public final LinearLayout rootView;

    /**
     * Parameters follow the order of the lookups in bind rather than the field declaration order.
     * The root comes first, followed by the six children from the bullet switch through the expand
     * button.
     */
    public LiveFullscreenBottomBarBinding(LinearLayout linearLayout, LiveBulletSwitchButton liveBulletSwitchButton, TextView textView, ImageView imageView, LivePlayButton livePlayButton, LiveTimeTextView liveTimeTextView, LiveVerticalExpandButton liveVerticalExpandButton) {
        this.rootView = linearLayout;
        this.liveBulletMessageSwitchBtn = liveBulletSwitchButton;
        this.liveFullChatMsgInput = textView;
        this.liveFullscreenBackBtn = imageView;
        this.livePlayButton = livePlayButton;
        this.liveProgress = liveTimeTextView;
        this.liveUpExpandH = liveVerticalExpandButton;
    }

    public static LiveFullscreenBottomBarBinding bind(View view) {
        // id follows each lookup in turn and stops at the first child not found, which is the one
        // the exception names. For example, if the switch, input and back button resolve but
        // livePlayButton does not, the message names livePlayButton, and live_progress and
        // live_up_expand_h are never searched.
        int id = R.id.live_bullet_message_switch_btn;
        LiveBulletSwitchButton liveBulletSwitchButton = (LiveBulletSwitchButton) ViewBindings.findChildViewById(view, id);
        if (liveBulletSwitchButton != null) {
            id = R.id.live_full_chat_msg_input;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.live_fullscreen_back_btn;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.livePlayButton;
                    LivePlayButton livePlayButton = (LivePlayButton) ViewBindings.findChildViewById(view, id);
                    if (livePlayButton != null) {
                        id = R.id.live_progress;
                        LiveTimeTextView liveTimeTextView = (LiveTimeTextView) ViewBindings.findChildViewById(view, id);
                        if (liveTimeTextView != null) {
                            id = R.id.live_up_expand_h;
                            LiveVerticalExpandButton liveVerticalExpandButton = (LiveVerticalExpandButton) ViewBindings.findChildViewById(view, id);
                            if (liveVerticalExpandButton != null) {
                                // The cast to LinearLayout happens only after all six children
                                // resolve, so a root of another type gives ClassCastException here
                                // rather than the missing-view message.
                                return new LiveFullscreenBottomBarBinding((LinearLayout) view, liveBulletSwitchButton, textView, imageView, livePlayButton, liveTimeTextView, liveVerticalExpandButton);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name, as in
        // package:id/live_progress, for the NullPointerException message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
