/*
 * Gives typed access to the views of the live_fragment_appointment layout, whose ConstraintLayout
 * root holds one LiveIntroduceContentWebLayout. Callers either use an inflate overload, which
 * inflates the layout and ends in bind, or pass a root they already inflated straight to bind. In
 * both cases bind is the one place that looks the child up and builds the instance.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveIntroduceContentWebLayout;

public final class LiveFragmentAppointmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * This is the same object as rootView, because bind passes the root for both arguments, so the
     * root view also serves as the appointment container.
     */
    public final ConstraintLayout appointmentLayout;
    public final LiveIntroduceContentWebLayout liveIntroduceContentLayout;

    public LiveFragmentAppointmentBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LiveIntroduceContentWebLayout liveIntroduceContentWebLayout) {
        this.rootView = constraintLayout;
        this.appointmentLayout = constraintLayout2;
        this.liveIntroduceContentLayout = liveIntroduceContentWebLayout;
    }

    public static LiveFragmentAppointmentBinding bind(View view) {
        // The cast runs before the child lookup, so a root that is not a ConstraintLayout fails
        // with ClassCastException before the missing-view check is reached.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.liveIntroduceContentLayout;
        LiveIntroduceContentWebLayout liveIntroduceContentWebLayout = (LiveIntroduceContentWebLayout) ViewBindings.findChildViewById(view, id);
        if (liveIntroduceContentWebLayout != null) {
            return new LiveFragmentAppointmentBinding(constraintLayout, constraintLayout, liveIntroduceContentWebLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LiveFragmentAppointmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LiveFragmentAppointmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so the parent only supplies layout parameters, and
        // attaching is left to addView below. Passing true with a null parent throws
        // NullPointerException there.
        View inflate = layoutInflater.inflate(R.layout.live_fragment_appointment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
