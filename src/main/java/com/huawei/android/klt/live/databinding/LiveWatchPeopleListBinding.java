/*
 * View binding for a ConstraintLayout root holding a close button and a LiveWatcherListContent
 * view. The inflate overloads inflate the layout and then hand the root to bind. bind finds both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveWatcherListContent;

public final class LiveWatchPeopleListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final LiveWatcherListContent watchListContent;

    public LiveWatchPeopleListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull LiveWatcherListContent watchListContent) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.watchListContent = watchListContent;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LiveWatchPeopleListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. With no parent, LayoutInflater does not
        // apply the root's XML layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveWatchPeopleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and attaching is done by hand afterwards. When
        // attachToParent is true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.live_watch_people_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveWatchPeopleListBinding bind(@NonNull View rootView) {
        // Lookups run in order: close button first, then the list content. id keeps the id of
        // whichever lookup failed, for the exception message.
        int id = R.id.liveWatchListClose;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.watchListContent;
            LiveWatcherListContent watchListContent = (LiveWatcherListContent) ViewBindings.findChildViewById(rootView, id);
            if (watchListContent != null) {
                return new LiveWatchPeopleListBinding((ConstraintLayout) rootView, closeButton, watchListContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
