/*
 * Binds the camera screen layout: a RelativeLayout root holding fifteen required children, made up
 * of ImageViews, TextViews, two LinearLayouts, a FrameLayout, a RateImageCircularProgress, a
 * Chronometer and a VideoView. inflateWithParent inflates the layout without attaching it,
 * optionally adds it to a parent, then hands the root to bind. bind looks up each child by ID in a
 * fixed order, with each lookup nested inside the previous success. It either builds the binding
 * from all fifteen results or throws NullPointerException naming the first ID that is absent.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.camera.view.RateImageCircularProgress;

public final class HostCameraActivityLayoutBinding implements ViewBinding {

    /**
     * The layout root itself, not a child found by ID. bind casts the view it receives to
     * RelativeLayout.
     */
    public final RelativeLayout rootView;
    public final ImageView closeButton;
    public final ImageView lightningButton;
    public final ImageView okButton;
    public final TextView remakeButton;
    public final TextView usingPhotosButton;
    public final ImageView photoImage;
    public final LinearLayout switchButtonLayout;
    /**
     * Found under R.id.rlContent but typed as FrameLayout, so the layout must declare that ID on a
     * FrameLayout or the cast in bind fails.
     */
    public final FrameLayout contentLayout;
    /**
     * Found under R.id.rlDelBack and cast to LinearLayout, so the view with that ID must be a
     * LinearLayout or a subclass of it.
     */
    public final LinearLayout deleteBackLayout;
    /**
     * Cast from R.id.startRecordingImage, so the layout must use RateImageCircularProgress, or a
     * subclass of it, for that ID.
     */
    public final RateImageCircularProgress startRecordingButton;
    public final ImageView switchFacingButton;
    public final TextView photoLabel;
    public final TextView recordingLabel;
    /**
     * Bound from R.id.tvVideoCountTiming. The layout must declare that view as a Chronometer, not
     * a plain TextView, or the cast fails.
     */
    public final Chronometer videoCountTimer;
    public final VideoView videoPreview;

    /**
     * Stores the views exactly as given, with no null checks. bind is the path that guarantees
     * every argument is non-null.
     */
    public HostCameraActivityLayoutBinding(final RelativeLayout rootView, final ImageView closeButton,
            final ImageView lightningButton, final ImageView okButton, final TextView remakeButton,
            final TextView usingPhotosButton, final ImageView photoImage, final LinearLayout switchButtonLayout,
            final FrameLayout contentLayout, final LinearLayout deleteBackLayout,
            final RateImageCircularProgress startRecordingButton, final ImageView switchFacingButton,
            final TextView photoLabel, final TextView recordingLabel, final Chronometer videoCountTimer,
            final VideoView videoPreview) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.lightningButton = lightningButton;
        this.okButton = okButton;
        this.remakeButton = remakeButton;
        this.usingPhotosButton = usingPhotosButton;
        this.photoImage = photoImage;
        this.switchButtonLayout = switchButtonLayout;
        this.contentLayout = contentLayout;
        this.deleteBackLayout = deleteBackLayout;
        this.startRecordingButton = startRecordingButton;
        this.switchFacingButton = switchFacingButton;
        this.photoLabel = photoLabel;
        this.recordingLabel = recordingLabel;
        this.videoCountTimer = videoCountTimer;
        this.videoPreview = videoPreview;
    }

    /**
     * Each nested step overwrites id before its lookup, so when the chain breaks id still holds
     * the ID that returned null. For example, if everything up to tv_photo resolves but
     * tv_recording is absent, control falls out of all the ifs with id equal to R.id.tv_recording.
     */
    public static HostCameraActivityLayoutBinding bind(View rootView) {
        int id = R.id.btn_close;
        // findChildViewById searches the root's descendants for the ID and returns null rather
        // than throwing when none matches, which is why each result is null-checked.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.btn_lightning;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView2 != null) {
                id = R.id.btn_ok;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView3 != null) {
                    id = R.id.btn_remake;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        id = R.id.btn_using_photos;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView2 != null) {
                            id = R.id.image_photo;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (imageView4 != null) {
                                id = R.id.ll_btn_switch;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (linearLayout != null) {
                                    id = R.id.rlContent;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (frameLayout != null) {
                                        id = R.id.rlDelBack;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(
                                                rootView, id);
                                        if (linearLayout2 != null) {
                                            id = R.id.startRecordingImage;
                                            // A view found under this ID but of another class
                                            // throws ClassCastException at this cast, before the
                                            // null check is reached. A null result casts without
                                            // error.
                                            RateImageCircularProgress rateImageCircularProgress = (RateImageCircularProgress) ViewBindings.findChildViewById(
                                                    rootView, id);
                                            if (rateImageCircularProgress != null) {
                                                id = R.id.switchFacingButton;
                                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(
                                                        rootView, id);
                                                if (imageView5 != null) {
                                                    id = R.id.tv_photo;
                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(
                                                            rootView, id);
                                                    if (textView3 != null) {
                                                        id = R.id.tv_recording;
                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(
                                                                rootView, id);
                                                        if (textView4 != null) {
                                                            id = R.id.tvVideoCountTiming;
                                                            Chronometer chronometer = (Chronometer) ViewBindings.findChildViewById(
                                                                    rootView, id);
                                                            if (chronometer != null) {
                                                                id = R.id.video_preview;
                                                                VideoView videoView = (VideoView) ViewBindings.findChildViewById(
                                                                        rootView, id);
                                                                if (videoView != null) {
                                                                    // Reached only when all fifteen lookups succeeded.
                                                                    // The root cast to RelativeLayout also happens only
                                                                    // here, after every child check.
                                                                    return new HostCameraActivityLayoutBinding(
                                                                            (RelativeLayout) rootView, imageView,
                                                                            imageView2, imageView3, textView,
                                                                            textView2, imageView4, linearLayout,
                                                                            frameLayout, linearLayout2,
                                                                            rateImageCircularProgress, imageView5,
                                                                            textView3, textView4, chronometer,
                                                                            videoView);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored int ID back into its package-qualified resource name
        // for the message. This line runs only after a failed lookup, because the success path
        // returns early.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passing a null parent means the inflater cannot build the root's layout params from the XML,
     * and nothing is attached.
     */
    public static HostCameraActivityLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    public static HostCameraActivityLayoutBinding inflateWithParent(final LayoutInflater layoutInflater,
            final ViewGroup viewGroup, final boolean attachToParent) {
        // attachToRoot is false here. Passing viewGroup still lets the inflater build layout
        // params for the root from that parent, while the optional addView below does the actual
        // attaching.
        View inflate = layoutInflater.inflate(R.layout.host_camera_activity_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so with attachToParent true the view is already
        // inside viewGroup when the lookups happen.
        return bind(inflate);
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
