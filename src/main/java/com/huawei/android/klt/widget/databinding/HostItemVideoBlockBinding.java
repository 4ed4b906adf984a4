/*
 * Holds typed references to the seven child views of one video item layout, so callers need not
 * call findViewById repeatedly. bind tries each expected child ID in turn and builds the binding
 * only when all of them are found. The binding's root is the ConstraintLayout passed to bind, and
 * getRoot hands that root back through the ViewBinding interface. If any child is absent, bind
 * throws a NullPointerException whose message names the missing ID.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.mydownload.widget.KltPieProgressView;

public final class HostItemVideoBlockBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView localState;
    public final ImageView playIcon;
    public final KltPieProgressView progressView;
    public final TextView tvwProgressCompleted;
    public final ImageFilterView videoCover;
    public final TextView videoDuration;
    public final TextView videoTitle;

    /**
     * Stores each argument unchanged and checks nothing, so the fields are guaranteed non-null
     * only when the instance comes from bind.
     */
    public HostItemVideoBlockBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, KltPieProgressView kltPieProgressView, TextView textView2, ImageFilterView imageFilterView, TextView textView3, TextView textView4) {
        this.rootView = constraintLayout;
        this.localState = textView;
        this.playIcon = imageView;
        this.progressView = kltPieProgressView;
        this.tvwProgressCompleted = textView2;
        this.videoCover = imageFilterView;
        this.videoDuration = textView3;
        this.videoTitle = textView4;
    }

    /**
     * Looks up each child below the given view in a fixed order and keeps the ID being tried in
     * id, so a miss drops straight to the throw at the end with that ID. For example, if
     * local_state is found but play_icon is not, the message names play_icon and the later lookups
     * never run. A child of the wrong class fails its cast with ClassCastException instead.
     * findChildViewById returns null when view is not a ViewGroup, so a leaf view fails on the
     * first ID.
     */
    public static HostItemVideoBlockBinding bind(View view) {
        int id = R.id.local_state;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.play_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.progress_view;
                KltPieProgressView kltPieProgressView = (KltPieProgressView) ViewBindings.findChildViewById(view, id);
                if (kltPieProgressView != null) {
                    id = R.id.tvw_progress_completed;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.video_cover;
                        ImageFilterView imageFilterView = (ImageFilterView) ViewBindings.findChildViewById(view, id);
                        if (imageFilterView != null) {
                            id = R.id.video_duration;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView3 != null) {
                                id = R.id.video_title;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView4 != null) {
                                    // Reached only after all seven lookups succeed; the root
                                    // itself must be a ConstraintLayout or this cast throws.
                                    return new HostItemVideoBlockBinding((ConstraintLayout) view, textView, imageView, kltPieProgressView, textView2, imageFilterView, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
