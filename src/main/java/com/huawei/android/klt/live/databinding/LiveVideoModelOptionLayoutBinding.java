/*
 * Binds a LinearLayout containing a RadioGroup and three RadioButtons whose ids name 1080p, 480p
 * and 720p. bind finds the four views by id, buttons first and the group last, and builds the
 * binding only when all are present. Each lookup searches under the root independently, so the
 * checks prove only that each view exists somewhere below it, not that the buttons sit inside the
 * group.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveVideoModelOptionLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioButton liveRadio1080p;

    @NonNull
    public final RadioButton liveRadio480p;

    @NonNull
    public final RadioButton liveRadio720p;

    @NonNull
    public final RadioGroup liveVideoModeRadioGroup;

    public LiveVideoModelOptionLayoutBinding(@NonNull LinearLayout rootView,
                                             @NonNull RadioButton liveRadio1080p,
                                             @NonNull RadioButton liveRadio480p,
                                             @NonNull RadioButton liveRadio720p,
                                             @NonNull RadioGroup liveVideoModeRadioGroup) {
        this.rootView = rootView;
        this.liveRadio1080p = liveRadio1080p;
        this.liveRadio480p = liveRadio480p;
        this.liveRadio720p = liveRadio720p;
        this.liveVideoModeRadioGroup = liveVideoModeRadioGroup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveVideoModelOptionLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The order is 1080p, 480p, 720p, then the group; a layout with neither a 480p nor a 720p
        // button reports live_radio_480p, the first one missing.
        missingId:
        {
            id = R.id.live_radio_1080p;
            RadioButton liveRadio1080p = ViewBindings.findChildViewById(rootView, id);
            if (liveRadio1080p == null) {
                break missingId;
            }

            id = R.id.live_radio_480p;
            RadioButton liveRadio480p = ViewBindings.findChildViewById(rootView, id);
            if (liveRadio480p == null) {
                break missingId;
            }

            id = R.id.live_radio_720p;
            RadioButton liveRadio720p = ViewBindings.findChildViewById(rootView, id);
            if (liveRadio720p == null) {
                break missingId;
            }

            id = R.id.live_video_mode_radio_group;
            RadioGroup liveVideoModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (liveVideoModeRadioGroup == null) {
                break missingId;
            }

            // The root cast happens last; a root that is not a LinearLayout throws
            // ClassCastException after all four lookups succeed.
            return new LiveVideoModelOptionLayoutBinding((LinearLayout) rootView,
                    liveRadio1080p, liveRadio480p, liveRadio720p, liveVideoModeRadioGroup);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
