/*
 * Binds the scan fragment layout: a FrameLayout root containing a FrameLayout under layout_scan
 * and a ViewfinderView under viewfinder_view. inflateWithParent inflates the layout detached,
 * attaches it to the parent only when asked, and passes the root to bind. bind checks layout_scan
 * first, then viewfinder_view, and throws NullPointerException naming whichever ID it failed on.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.qrcode.ViewfinderView;

public final class HostCaptureFragmentBinding implements ViewBinding {

    public final FrameLayout rootView;
    /**
     * A child of rootView found by R.id.layout_scan, not the root itself.
     */
    public final FrameLayout scanLayout;
    public final ViewfinderView viewfinderView;

    public HostCaptureFragmentBinding(final FrameLayout rootView, final FrameLayout scanLayout,
            final ViewfinderView viewfinderView) {
        this.rootView = rootView;
        this.scanLayout = scanLayout;
        this.viewfinderView = viewfinderView;
    }

    public static HostCaptureFragmentBinding bind(View rootView) {
        int id = R.id.layout_scan;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameLayout != null) {
            id = R.id.viewfinder_view;
            ViewfinderView viewfinderView = (ViewfinderView) ViewBindings.findChildViewById(rootView, id);
            if (viewfinderView != null) {
                // The root is cast to FrameLayout only on success, and a root of another type
                // throws ClassCastException here.
                return new HostCaptureFragmentBinding((FrameLayout) rootView, frameLayout, viewfinderView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static HostCaptureFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static HostCaptureFragmentBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
        // needs so it can cast it.
        View inflate = layoutInflater.inflate(R.layout.host_capture_fragment, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
