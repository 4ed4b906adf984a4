/*
 * Holds typed references to the views of the video_activity_shot layout so callers avoid repeated
 * lookups. A caller either inflates the layout through inflate or inflateWithParent, which both
 * end in bind, or passes an already inflated root straight to bind. bind looks up each required
 * child by id in a fixed order and builds the instance only when all eight are found. The fields
 * are final and set once by the constructor.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.video.shot.view.VideoShotCameraView;
import com.huawei.android.klt.widget.takephoto.view.CropImageView;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

public final class VideoActivityShotBinding implements ViewBinding {

    public final VideoShotCameraView cameraView;

    public final CropImageView cropImageView;

    public final LinearLayout bottomLayout;

    public final LinearLayout photoAlbumLayout;

    public final CommonTitleBar titleBar;

    public final LinearLayout transcribeLayout;

    /**
     * Typed as ShapeTextView and filled from the transcribe_imageView id.
     */
    public final ShapeTextView transcribeImageView;

    public final TextView transcribeTextView;

    /**
     * Root of the inflated layout, returned by getRoot. bind casts the passed view to
     * RelativeLayout, so a root of another type fails with ClassCastException.
     */
    public final RelativeLayout rootLayout;

    /**
     * Parameter order differs from the field declaration order. The root comes first, then the
     * children in the order bind looks them up, with transcribeImageView before transcribeLayout;
     * code building an instance by hand must follow this order.
     */
    public VideoActivityShotBinding(RelativeLayout relativeLayout, VideoShotCameraView videoShotCameraView, CropImageView cropImageView2, LinearLayout linearLayout, LinearLayout linearLayout2, CommonTitleBar commonTitleBar, ShapeTextView shapeTextView, LinearLayout linearLayout3, TextView textView) {
        this.rootLayout = relativeLayout;
        this.cameraView = videoShotCameraView;
        this.cropImageView = cropImageView2;
        this.bottomLayout = linearLayout;
        this.photoAlbumLayout = linearLayout2;
        this.titleBar = commonTitleBar;
        this.transcribeImageView = shapeTextView;
        this.transcribeLayout = linearLayout3;
        this.transcribeTextView = textView;
    }

    public static VideoActivityShotBinding bind(View view) {
        // i is reassigned before each lookup so that, when a lookup returns null, i still holds
        // the id that failed and the exception below can name it. For example, if cameraView and
        // cv_crop_image are found but layout_bottom is not, i equals R.id.layout_bottom when
        // control falls through.
        int i = R.id.cameraView;
        // findChildViewById searches the children of view and returns null if none has the id. The
        // lookups are nested so the first missing view skips all the later ones.
        VideoShotCameraView videoShotCameraView = (VideoShotCameraView) ViewBindings.findChildViewById(view, i);
        if (videoShotCameraView != null) {
            i = R.id.cv_crop_image;
            CropImageView cropImageView2 = (CropImageView) ViewBindings.findChildViewById(view, i);
            if (cropImageView2 != null) {
                i = R.id.layout_bottom;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.photo_album;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.titlebar;
                        CommonTitleBar commonTitleBar = (CommonTitleBar) ViewBindings.findChildViewById(view, i);
                        if (commonTitleBar != null) {
                            i = R.id.transcribe_imageView;
                            ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                            if (shapeTextView != null) {
                                i = R.id.transcribe_linearLayout;
                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout3 != null) {
                                    i = R.id.transcribe_textView;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView != null) {
                                        // The root cast happens only after all eight children were
                                        // found.
                                        return new VideoActivityShotBinding((RelativeLayout) view, videoShotCameraView, cropImageView2, linearLayout, linearLayout2, commonTitleBar, shapeTextView, linearLayout3, textView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoActivityShotBinding inflate(LayoutInflater layoutInflater) {
        // Passes no parent and no attach, so the root is left detached and no parent layout params
        // are applied to it.
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * inflate is called with attachToRoot false so that the returned view is the layout root
     * rather than the parent, which is what bind needs. viewGroup still supplies layout params
     * when it is non-null. When z is true the root is added by hand, so viewGroup must then be
     * non-null or addView throws.
     */
    public static VideoActivityShotBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.video_activity_shot, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
