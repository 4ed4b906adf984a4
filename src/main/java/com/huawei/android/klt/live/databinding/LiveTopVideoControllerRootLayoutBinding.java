/*
 * Binds a RelativeLayout that holds a small-window pop note, a vertical controller bar widget and
 * a video mode choice widget. bind casts the root before any lookup and passes that same cast
 * object as both rootView and rootView2. The three children are found by id in a fixed order; the
 * first absent one ends the search and is named in a NullPointerException.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.player.LiveVideoModelChoiceWidget;
import com.huawei.android.klt.live.ui.livewidget.LiveSmallWindowPopNote;
import com.huawei.android.klt.live.ui.livewidget.LiveVideoControllerBarWidget;

public final class LiveTopVideoControllerRootLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * bind sets this to the same object as rootView.
     */
    @NonNull
    public final RelativeLayout rootView2;

    @NonNull
    public final LiveSmallWindowPopNote liveSmallWindowShowNote;

    @NonNull
    public final LiveVideoControllerBarWidget liveVideoVerticalControllerBar;

    @NonNull
    public final LiveVideoModelChoiceWidget liveVideoVerticalModeChoice;

    public LiveTopVideoControllerRootLayoutBinding(@NonNull RelativeLayout rootView,
                                                   @NonNull RelativeLayout rootView2,
                                                   @NonNull LiveSmallWindowPopNote liveSmallWindowShowNote,
                                                   @NonNull LiveVideoControllerBarWidget liveVideoVerticalControllerBar,
                                                   @NonNull LiveVideoModelChoiceWidget liveVideoVerticalModeChoice) {
        this.rootView = rootView;
        this.rootView2 = rootView2;
        this.liveSmallWindowShowNote = liveSmallWindowShowNote;
        this.liveVideoVerticalControllerBar = liveVideoVerticalControllerBar;
        this.liveVideoVerticalModeChoice = liveVideoVerticalModeChoice;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveTopVideoControllerRootLayoutBinding bind(@NonNull View rootView) {
        // Because this cast comes first, a root that is not a RelativeLayout throws
        // ClassCastException at once, whatever children it has.
        RelativeLayout rootView2 = (RelativeLayout) rootView;
        int id;
        // Each step sets id before searching. For example, if only the controller bar is absent,
        // the note check passes and id holds live_video_vertical_controller_bar at the throw.
        missingId:
        {
            id = R.id.live_small_window_show_note;
            LiveSmallWindowPopNote liveSmallWindowShowNote = ViewBindings.findChildViewById(rootView, id);
            if (liveSmallWindowShowNote == null) {
                break missingId;
            }

            id = R.id.live_video_vertical_controller_bar;
            LiveVideoControllerBarWidget liveVideoVerticalControllerBar = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoVerticalControllerBar == null) {
                break missingId;
            }

            id = R.id.live_video_vertical_mode_choice;
            LiveVideoModelChoiceWidget liveVideoVerticalModeChoice = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoVerticalModeChoice == null) {
                break missingId;
            }

            // The cast root fills both root fields, so getRoot and rootView2 return the same view.
            return new LiveTopVideoControllerRootLayoutBinding(rootView2,
                    rootView2, liveSmallWindowShowNote,
                    liveVideoVerticalControllerBar, liveVideoVerticalModeChoice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
