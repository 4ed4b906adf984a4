/*
 * Binds the series fragment layout, a FrameLayout holding a cover image and a KltVideoView.
 * inflateAttached inflates R.layout.video_series_fragment, optionally adds it to the given parent,
 * and then calls bind. bind requires both children and throws, naming the first absent one.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.home.widget.KltVideoView;

public final class VideoSeriesFragmentBinding implements ViewBinding
{
    public final ImageView ivCover;
    public final FrameLayout rootView;
    public final KltVideoView videoView;
    
    public VideoSeriesFragmentBinding(final FrameLayout rootView, final ImageView ivCover, final KltVideoView videoView) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.videoView = videoView;
    }
    
    /**
     * ivCover is checked before videoView, so a layout missing both views reports ivCover's
     * resource name.
     */
    public static VideoSeriesFragmentBinding bind(final View view) {
        // id holds the view currently looked up, so the error names the missing one
        int id = R.id.ivCover;
        final ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.videoView;
            final KltVideoView kltVideoView = (KltVideoView)ViewBindings.findChildViewById(view, id);
            if (kltVideoView != null) {
                return new VideoSeriesFragmentBinding((FrameLayout)view, imageView, kltVideoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * The inflate call always passes attachToRoot as false, and attaching is done afterwards
     * through addView. A null viewGroup is therefore allowed only when attachToParent is false,
     * and the returned binding always wraps the inflated root, not viewGroup.
     */
    public static VideoSeriesFragmentBinding inflateAttached(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final boolean attachToParent) {
        final View inflate = layoutInflater.inflate(R.layout.video_series_fragment, viewGroup, false);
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
