/*
 * Wraps an inflated settings row whose root is a RelativeLayout holding a description TextView, a
 * title TextView and a Switch, and exposes each one as a final field so callers skip repeated
 * lookups. A caller passes the inflated row to bind, which finds the three children by id in a
 * fixed order. If all three are present, bind builds the binding; otherwise it throws and names
 * the first missing id. getRoot returns the same root view.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveSetttingItemPlayingInSmallWindowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView liveSettingSmallWindowNoteDes;

    @NonNull
    public final TextView liveSettingSmallWindowNoteTitle;

    @NonNull
    public final Switch liveShowSmallWindowSettingSwitch;

    /**
     * Stores the views as given and checks nothing; only bind verifies that they exist, so direct
     * callers must pass the matching children themselves.
     */
    public LiveSetttingItemPlayingInSmallWindowBinding(@NonNull RelativeLayout rootView,
                                                       @NonNull TextView liveSettingSmallWindowNoteDes,
                                                       @NonNull TextView liveSettingSmallWindowNoteTitle,
                                                       @NonNull Switch liveShowSmallWindowSettingSwitch) {
        this.rootView = rootView;
        this.liveSettingSmallWindowNoteDes = liveSettingSmallWindowNoteDes;
        this.liveSettingSmallWindowNoteTitle = liveSettingSmallWindowNoteTitle;
        this.liveShowSmallWindowSettingSwitch = liveShowSmallWindowSettingSwitch;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveSetttingItemPlayingInSmallWindowBinding bind(@NonNull View rootView) {
        int id;
        // Every step sets id before its lookup, so a break out of this labeled block leaves id at
        // the first absent view. For example, if only the title is missing, the description check
        // passes and id holds the title's id when the throw runs.
        missingId:
        {
            id = R.id.live_setting_small_window_note_des;
            TextView liveSettingSmallWindowNoteDes = ViewBindings.findChildViewById(rootView, id);
            if (liveSettingSmallWindowNoteDes == null) {
                break missingId;
            }

            id = R.id.live_setting_small_window_note_title;
            TextView liveSettingSmallWindowNoteTitle = ViewBindings.findChildViewById(rootView, id);
            if (liveSettingSmallWindowNoteTitle == null) {
                break missingId;
            }

            id = R.id.live_show_small_window_setting_switch;
            Switch liveShowSmallWindowSettingSwitch = ViewBindings.findChildViewById(rootView, id);
            if (liveShowSmallWindowSettingSwitch == null) {
                break missingId;
            }

            // The root is cast only after all three children are found; a root that is not a
            // RelativeLayout fails here with ClassCastException instead of the missing-view error.
            return new LiveSetttingItemPlayingInSmallWindowBinding((RelativeLayout) rootView,
                    liveSettingSmallWindowNoteDes, liveSettingSmallWindowNoteTitle, liveShowSmallWindowSettingSwitch);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
