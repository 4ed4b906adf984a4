/*
 * Binds the live_full_screen_watch_list_layout layout, a ConstraintLayout root holding a close
 * ImageView and a LiveWatcherListContent, to final fields. Both inflate overloads end in bind,
 * which finds the close icon first and the list content second. bind builds the instance only if
 * both are found, and otherwise throws with the missing id's name.
 */
package com.huawei.android.klt.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.ui.livewidget.LiveWatcherListContent;

public final class LiveFullScreenWatchListLayoutBinding implements ViewBinding {
    public final ImageView liveWatchListClose;
    public final ConstraintLayout rootView;
    public final LiveWatcherListContent watchListContent;

    public LiveFullScreenWatchListLayoutBinding(ConstraintLayout constraintLayout, ImageView imageView, LiveWatcherListContent liveWatcherListContent) {
        this.rootView = constraintLayout;
        this.liveWatchListClose = imageView;
        this.watchListContent = liveWatcherListContent;
    }

    public static LiveFullScreenWatchListLayoutBinding bind(View view) {
        // When liveWatchListClose is absent, the second lookup never runs and the error names
        // liveWatchListClose. When only watchListContent is absent, id has moved on and the error
        // names watchListContent.
        int id = R.id.liveWatchListClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.watchListContent;
            LiveWatcherListContent liveWatcherListContent = (LiveWatcherListContent) ViewBindings.findChildViewById(view, id);
            if (liveWatcherListContent != null) {
                // The root cast comes only after both children are found, so a wrongly typed root
                // surfaces as ClassCastException here.
                return new LiveFullScreenWatchListLayoutBinding((ConstraintLayout) view, imageView, liveWatcherListContent);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static LiveFullScreenWatchListLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LiveFullScreenWatchListLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is used only for layout parameters during inflation, and attaching is done by
        // addView. With attachToParent true, a null parent throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.live_full_screen_watch_list_layout, viewGroup, false);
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
