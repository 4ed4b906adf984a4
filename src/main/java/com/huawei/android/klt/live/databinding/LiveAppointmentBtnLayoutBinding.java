/*
 * Binds the appointment button layout to typed fields. bind looks up two TextViews by ID and
 * builds the binding only if both exist; otherwise it throws a NullPointerException naming the
 * first missing ID. There is no inflate method, so the caller supplies an already inflated view
 * whose root is a LinearLayout.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;

public final class LiveAppointmentBtnLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView btnAppointment;

    /**
     * Not a child lookup: bind fills it with the root view itself, so it and root refer to the
     * same LinearLayout.
     */
    @NonNull
    public final LinearLayout rootContainer;

    @NonNull
    public final TextView btnShareAndWatch;

    public LiveAppointmentBtnLayoutBinding(
        @NonNull LinearLayout root,
        @NonNull TextView btnAppointment,
        @NonNull LinearLayout rootContainer,
        @NonNull TextView btnShareAndWatch) {

        this.root = root;
        this.btnAppointment = btnAppointment;
        this.rootContainer = rootContainer;
        this.btnShareAndWatch = btnShareAndWatch;
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static LiveAppointmentBtnLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.live_btn_appointment;
            TextView btnAppointment = ViewBindings.findChildViewById(rootView, id);
            if (btnAppointment != null) {
                // Needs no null check because it is the view that was passed in; the cast fails
                // unless that view is a LinearLayout.
                LinearLayout rootContainer = (LinearLayout) rootView;
                id = R.id.live_btn_share_and_watch;
                TextView btnShareAndWatch = ViewBindings.findChildViewById(rootView, id);
                if (btnShareAndWatch != null) {
                    return new LiveAppointmentBtnLayoutBinding((LinearLayout) rootView, btnAppointment,
                        rootContainer, btnShareAndWatch);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
