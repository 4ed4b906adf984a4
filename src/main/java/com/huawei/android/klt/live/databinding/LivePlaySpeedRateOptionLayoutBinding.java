/*
 * Binds a relative-layout root that holds a radio group and five radio buttons, one per speed id.
 * bind looks up the group first and then the buttons in the order 0.75x, 1.25x, 1.5x, 1x, 2x. A
 * missing-view error therefore reports the first absent id in that order, not in ascending speed.
 * The root is exposed twice, as rootView and as container, and both point at the same object.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LivePlaySpeedRateOptionLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final RadioGroup speedRateRadioGroup;

    @NonNull
    public final RadioButton speed075Button;

    @NonNull
    public final RadioButton speed125Button;

    @NonNull
    public final RadioButton speed15Button;

    @NonNull
    public final RadioButton speed1Button;

    @NonNull
    public final RadioButton speed2Button;

    /**
     * container comes last in the parameter list even though it is declared second, so callers
     * building this directly must pass it in that position.
     */
    public LivePlaySpeedRateOptionLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioGroup speedRateRadioGroup, @NonNull RadioButton speed075Button,
            @NonNull RadioButton speed125Button, @NonNull RadioButton speed15Button,
            @NonNull RadioButton speed1Button,
            @NonNull RadioButton speed2Button, @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.speedRateRadioGroup = speedRateRadioGroup;
        this.speed075Button = speed075Button;
        this.speed125Button = speed125Button;
        this.speed15Button = speed15Button;
        this.speed1Button = speed1Button;
        this.speed2Button = speed2Button;
        this.container = container;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Example: if the group and the 0.75x and 1.25x buttons are found but the 1.5x button is not,
     * id stays at R.id.live_speed_1_5x and the 1x and 2x lookups are skipped.
     */
    @NonNull
    public static LivePlaySpeedRateOptionLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing child view.
        int id;
        missingId: {
            id = R.id.live_play_speed_rate_radio_group;
            RadioGroup speedRateRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (speedRateRadioGroup == null) {
                break missingId;
            }

            id = R.id.live_speed_0_75x;
            RadioButton speed075Button = ViewBindings.findChildViewById(rootView, id);
            if (speed075Button == null) {
                break missingId;
            }

            id = R.id.live_speed_1_25x;
            RadioButton speed125Button = ViewBindings.findChildViewById(rootView, id);
            if (speed125Button == null) {
                break missingId;
            }

            id = R.id.live_speed_1_5x;
            RadioButton speed15Button = ViewBindings.findChildViewById(rootView, id);
            if (speed15Button == null) {
                break missingId;
            }

            id = R.id.live_speed_1x;
            RadioButton speed1Button = ViewBindings.findChildViewById(rootView, id);
            if (speed1Button == null) {
                break missingId;
            }

            id = R.id.live_speed_2x;
            RadioButton speed2Button = ViewBindings.findChildViewById(rootView, id);
            if (speed2Button == null) {
                break missingId;
            }

            // container is taken from the root itself rather than looked up, because
            // findChildViewById searches only beneath the root. This step cannot fail on a missing
            // id, but the cast throws ClassCastException for a root that is not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            return new LivePlaySpeedRateOptionLayoutBinding((RelativeLayout) rootView, speedRateRadioGroup,
                    speed075Button, speed125Button, speed15Button, speed1Button, speed2Button, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
