/*
 * Gives typed access to the live_activity_prepare layout, a ConstraintLayout root holding a
 * LiveView. inflate builds the view tree and calls bind. bind finds the LiveView by id and wraps
 * both views in the binding. If the LiveView is missing, bind throws a NullPointerException naming
 * its id.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.ui.livewidget.LiveView;


public final class LiveActivityPrepareBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LiveView liveView;

    public LiveActivityPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull LiveView liveView) {
        this.rootView = rootView;
        this.liveView = liveView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveActivityPrepareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params; addView below does the
     * attaching and requires a non-null parent when attachToParent is true.
     */
    @NonNull
    public static LiveActivityPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_prepare, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required view there is one path to the error: whenever the block is left by break,
     * id holds live_view.
     */
    @NonNull
    public static LiveActivityPrepareBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.live_view;
            LiveView liveView = ViewBindings.findChildViewById(rootView, id);
            if (liveView == null) {
                break missingId;
            }

            // The root is cast without a check, so a non-ConstraintLayout root throws
            // ClassCastException here even though the LiveView was found.
            return new LiveActivityPrepareBinding((ConstraintLayout) rootView, liveView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
