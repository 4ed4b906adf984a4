/*
 * Binds the offline-video screen layout to typed view references. inflateWithParent inflates the
 * layout, bind looks up each required child by resource ID, and the constructor stores the results
 * in final fields. The root must be a ConstraintLayout, and it fills both the root and the
 * container slots. The lookups run in a fixed order, each nested inside the previous success, so
 * the first missing view stops the chain and its ID names the failure. getRoot returns the stored
 * root for the ViewBinding contract.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBarHosView;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class HostActivityOfflineVideoBinding implements ViewBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Not looked up by ID: bind passes the same cast root view here as it does for rootLayout.
     */
    public final ConstraintLayout containerLayout;
    public final SimpleStateView stateView;
    public final KltTitleBarHosView titleBar;
    public final FrameLayout videoContainer;
    public final RecyclerView videoList;

    public HostActivityOfflineVideoBinding(final ConstraintLayout rootLayout, final ConstraintLayout containerLayout,
            final SimpleStateView stateView,
            final KltTitleBarHosView titleBar, final FrameLayout videoContainer, final RecyclerView videoList) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.stateView = stateView;
        this.titleBar = titleBar;
        this.videoContainer = videoContainer;
        this.videoList = videoList;
    }

    public static HostActivityOfflineVideoBinding bind(View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // id is reassigned before each lookup, so on any failure it still holds the ID of the view
        // that was not found.
        int id = R.id.state_view;
        SimpleStateView simpleStateView = (SimpleStateView) ViewBindings.findChildViewById(rootView, id);
        if (simpleStateView != null) {
            id = R.id.title_bar;
            KltTitleBarHosView kltTitleBarHosView = (KltTitleBarHosView) ViewBindings.findChildViewById(rootView, id);
            if (kltTitleBarHosView != null) {
                id = R.id.video_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.video_list;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        return new HostActivityOfflineVideoBinding(constraintLayout, constraintLayout, simpleStateView,
                                kltTitleBarHosView, frameLayout, recyclerView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message appends the resource name of the
        // last id tried, so a missing list reports the name for R.id.video_list.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static HostActivityOfflineVideoBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static HostActivityOfflineVideoBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that bind always receives the inflated layout root
        // itself. Attaching to the parent, if asked for, is done separately below.
        View inflate = layoutInflater.inflate(R.layout.host_activity_offline_video, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
