/*
 * Binds a FrameLayout root that holds a LiveMessageInputBarWidget, exposing the root both as
 * rootView and as container. Only the input bar is looked up by id; the container needs no lookup
 * because it is the root itself.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveMessageInputBarWidget;

public final class LiveActivityFloatingEditorBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LiveMessageInputBarWidget messageInputBar;

    public final FrameLayout container;

    public LiveActivityFloatingEditorBinding(FrameLayout rootView,
        LiveMessageInputBarWidget messageInputBar, FrameLayout container) {
        this.rootView = rootView;
        this.messageInputBar = messageInputBar;
        this.container = container;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LiveActivityFloatingEditorBinding bind(View rootView) {
        int id;
        // A missing input bar breaks out of this block with id still set to
        // live_message_input_bar, which the throw below reports by resource name.
        missingId: {
            id = R.id.live_message_input_bar;
            LiveMessageInputBarWidget messageInputBar = ViewBindings.findChildViewById(rootView, id);
            if (messageInputBar == null) {
                break missingId;
            }

            // A root of any type other than FrameLayout throws ClassCastException here, before the
            // binding is built.
            FrameLayout container = (FrameLayout) rootView;

            return new LiveActivityFloatingEditorBinding((FrameLayout) rootView, messageInputBar,
                container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
