/*
 * Wraps the views of the video_edit layout in one object. Either inflate overload creates the
 * layout and hands its root to bind. bind looks up ten required child views by id in a fixed order
 * and builds the binding only if all ten are found. Otherwise it throws, naming the first missing
 * id. Callers then reach each view through the public final fields and the root through getRoot.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.view.DoubleHeadedDragonBar;
import com.huawei.android.klt.video.shot.view.VideoEditTitleBar;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;
import com.meicam.sdk.NvsLiveWindow;

/**
 * Binding of video_edit: the title bar, the preview (live window, play button, the hidden cover crop view), the range times and bar, and the trim and next buttons.
 */
public final class VideoEditBinding implements ViewBinding {

    /**
     * Root of the layout. bind casts the view it is given to LinearLayout, so a root of any other
     * type fails there with a ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final VideoEditTitleBar titleBar;

    @NonNull
    public final FrameLayout previewContainer;

    @NonNull
    public final NvsLiveWindow liveWindow;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final DoubleHeadedDragonBar durationBar;

    @NonNull
    public final TextView trimButton;

    @NonNull
    public final TextView nextButton;

    /**
     * Stores the views as given and checks none of them. bind is the path that proves each one
     * exists before calling this.
     */
    public VideoEditBinding(@NonNull LinearLayout rootView,
            @NonNull VideoEditTitleBar titleBar,
            @NonNull FrameLayout previewContainer,
            @NonNull NvsLiveWindow liveWindow,
            @NonNull ImageView playButton,
            @NonNull CropImageView cropImageView,
            @NonNull TextView startTimeText,
            @NonNull TextView endTimeText,
            @NonNull DoubleHeadedDragonBar durationBar,
            @NonNull TextView trimButton,
            @NonNull TextView nextButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.previewContainer = previewContainer;
        this.liveWindow = liveWindow;
        this.playButton = playButton;
        this.cropImageView = cropImageView;
        this.startTimeText = startTimeText;
        this.endTimeText = endTimeText;
        this.durationBar = durationBar;
        this.trimButton = trimButton;
        this.nextButton = nextButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so LayoutInflater can build layout params for the root.
        // Attaching is left to the step below, so inflate returns the layout root rather than the
        // parent, and bind always receives that root.
        View root = inflater.inflate(R.layout.video_edit, parent, false);
        // When attachToParent is true the parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoEditBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up. Each step sets it before searching, so after a
        // break it names the view that was not found.
        int id;
        missingId:
        {
            id = R.id.titleBar;
            // A null result means no view with this id exists under rootView. The break skips the
            // remaining lookups and the constructor.
            VideoEditTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.previewContainer;
            FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
            if (previewContainer == null) {
                break missingId;
            }

            id = R.id.liveWindow;
            NvsLiveWindow liveWindow = ViewBindings.findChildViewById(rootView, id);
            if (liveWindow == null) {
                break missingId;
            }

            id = R.id.playButton;
            ImageView playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.cropImageView;
            CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
            if (cropImageView == null) {
                break missingId;
            }

            id = R.id.startTimeText;
            TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
            if (startTimeText == null) {
                break missingId;
            }

            id = R.id.endTimeText;
            TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
            if (endTimeText == null) {
                break missingId;
            }

            id = R.id.durationBar;
            DoubleHeadedDragonBar durationBar = ViewBindings.findChildViewById(rootView, id);
            if (durationBar == null) {
                break missingId;
            }

            id = R.id.trimButton;
            TextView trimButton = ViewBindings.findChildViewById(rootView, id);
            if (trimButton == null) {
                break missingId;
            }

            id = R.id.nextButton;
            TextView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded. The arguments must follow the
            // constructor's parameter order, because several share a type (four TextViews) and a
            // swap would still compile.
            return new VideoEditBinding((LinearLayout) rootView, titleBar, previewContainer, liveWindow, playButton, cropImageView, startTimeText, endTimeText, durationBar, trimButton, nextButton);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, a layout without trimButton fails here with that id's name after the first
        // eight lookups passed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
