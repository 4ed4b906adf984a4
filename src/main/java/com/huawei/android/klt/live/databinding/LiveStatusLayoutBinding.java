/*
 * Binds a RelativeLayout status overlay: a blurred cover image, a LiveLoadingWidget, a player
 * cover image, a status note TextView and a stop background image. bind looks up the five children
 * in a fixed order and builds the binding only when all exist; otherwise it throws and names the
 * first missing id. The fields hold the views passed in, so they point at the same views that stay
 * in the tree under getRoot.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LiveLoadingWidget;

public final class LiveStatusLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView liveCoverBlur;

    /**
     * Typed as LiveLoadingWidget, so bind's lookup casts the found view to that class; a view of
     * another class under live_loading fails with ClassCastException, not the missing-view error.
     */
    @NonNull
    public final LiveLoadingWidget liveLoading;

    @NonNull
    public final ImageView livePlayerCover;

    @NonNull
    public final TextView livePlayerStatusNote;

    @NonNull
    public final ImageView liveStopBg;

    public LiveStatusLayoutBinding(@NonNull RelativeLayout rootView,
                                   @NonNull ImageView liveCoverBlur,
                                   @NonNull LiveLoadingWidget liveLoading,
                                   @NonNull ImageView livePlayerCover,
                                   @NonNull TextView livePlayerStatusNote,
                                   @NonNull ImageView liveStopBg) {
        this.rootView = rootView;
        this.liveCoverBlur = liveCoverBlur;
        this.liveLoading = liveLoading;
        this.livePlayerCover = livePlayerCover;
        this.livePlayerStatusNote = livePlayerStatusNote;
        this.liveStopBg = liveStopBg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveStatusLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to that view's id. For example, when only live_stop_bg is absent, the first four
        // checks pass and the message names live_stop_bg.
        missingId:
        {
            id = R.id.live_cover_blur;
            ImageView liveCoverBlur = ViewBindings.findChildViewById(rootView, id);
            if (liveCoverBlur == null) {
                break missingId;
            }

            id = R.id.live_loading;
            LiveLoadingWidget liveLoading = ViewBindings.findChildViewById(rootView, id);
            if (liveLoading == null) {
                break missingId;
            }

            id = R.id.live_player_cover;
            ImageView livePlayerCover = ViewBindings.findChildViewById(rootView, id);
            if (livePlayerCover == null) {
                break missingId;
            }

            id = R.id.live_player_status_note;
            TextView livePlayerStatusNote = ViewBindings.findChildViewById(rootView, id);
            if (livePlayerStatusNote == null) {
                break missingId;
            }

            id = R.id.live_stop_bg;
            ImageView liveStopBg = ViewBindings.findChildViewById(rootView, id);
            if (liveStopBg == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type would be.
            return new LiveStatusLayoutBinding((RelativeLayout) rootView,
                    liveCoverBlur, liveLoading, livePlayerCover, livePlayerStatusNote, liveStopBg);
        }
        // Turns the id into its resource name for the message; only the first missing view is
        // named, even when several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
