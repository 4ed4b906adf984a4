/*
 * Binds the top bar of the live page: bind requires an exit image, a login button and a watcher
 * list button under a LinearLayout root, and passes that root both as rootView and as container.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveLoginManButton;
import com.huawei.android.klt.live.ui.livewidget.buttons.LiveWatcherListButton;

public final class LivePageTopBarBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView exitButton;

    @NonNull
    public final LiveLoginManButton loginManButton;

    /**
     * Same object as rootView.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LiveWatcherListButton watcherListButton;

    public LivePageTopBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView exitButton,
        @NonNull LiveLoginManButton loginManButton, @NonNull LinearLayout container,
        @NonNull LiveWatcherListButton watcherListButton) {
        this.rootView = rootView;
        this.exitButton = exitButton;
        this.loginManButton = loginManButton;
        this.container = container;
        this.watcherListButton = watcherListButton;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LivePageTopBarBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this block with id holding its id; the three lookups run in
        // the order liveExit, live_login_man_button_widget, live_watch.
        missingId: {
            id = R.id.liveExit;
            ImageView exitButton = ViewBindings.findChildViewById(rootView, id);
            if (exitButton == null) {
                break missingId;
            }

            id = R.id.live_login_man_button_widget;
            LiveLoginManButton loginManButton = ViewBindings.findChildViewById(rootView, id);
            if (loginManButton == null) {
                break missingId;
            }

            // This cast sits between the second and third lookups. With a root that is not a
            // LinearLayout, a missing exit or login button is still reported as missing. A missing
            // live_watch is never reached, because the ClassCastException comes first.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.live_watch;
            LiveWatcherListButton watcherListButton = ViewBindings.findChildViewById(rootView, id);
            if (watcherListButton == null) {
                break missingId;
            }

            // The one cast root fills both the rootView and container slots.
            return new LivePageTopBarBinding(container, exitButton, loginManButton, container,
                watcherListButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
