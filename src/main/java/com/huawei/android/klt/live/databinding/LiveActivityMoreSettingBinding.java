/*
 * Gives typed access to the live_activity_more_setting layout, whose RelativeLayout root holds a
 * LiveMoreSettingWidget. inflate builds the tree and passes it to bind. bind casts the root, looks
 * up the widget by id and passes both to the constructor, or throws a NullPointerException naming
 * the id if the widget is missing.
 */
package com.huawei.android.klt.live.databinding;

import com.huawei.android.klt.live.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.ui.livewidget.LiveMoreSettingWidget;


public final class LiveActivityMoreSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the cast root in for both
     * arguments.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final LiveMoreSettingWidget liveSettingWidget;

    public LiveActivityMoreSettingBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layout,
        @NonNull LiveMoreSettingWidget liveSettingWidget) {
        this.rootView = rootView;
        this.layout = layout;
        this.liveSettingWidget = liveSettingWidget;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params; attachment happens through addView below and needs a
     * non-null parent when attachToParent is true.
     */
    @NonNull
    public static LiveActivityMoreSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.live_activity_more_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveActivityMoreSettingBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // This cast runs before the widget lookup, so a root that is not a RelativeLayout
            // fails with ClassCastException before any id is checked.
            RelativeLayout layout = (RelativeLayout) rootView;
            id = R.id.live_setting_widget;
            LiveMoreSettingWidget liveSettingWidget = ViewBindings.findChildViewById(rootView, id);
            if (liveSettingWidget == null) {
                break missingId;
            }

            return new LiveActivityMoreSettingBinding((RelativeLayout) rootView, layout, liveSettingWidget);
        }
        // Reached only when the widget lookup returned null, so id here always holds
        // live_setting_widget.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
