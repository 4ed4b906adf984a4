/*
 * Collects the views of the video_dialog_classification layout under a ShapeRelativeLayout root: a
 * frame, a pop image, bottom, selected and title containers, a RecyclerView and a confirm text.
 * bind searches for the seven children by id in a fixed order. It stops at the first one missing
 * and throws naming it; otherwise it builds the binding with all fields set. The inflate methods
 * inflate the layout and pass its root to bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;
import com.huawei.android.klt.widget.custom.ShapeTextView;

public final class VideoDialogClassificationBinding implements ViewBinding {

    public final LinearLayout bottomLayout;

    public final ShapeTextView confirmText;

    /**
     * Filled from the ivDialogPop id.
     */
    public final ImageView dialogPopImage;

    public final FrameLayout frameLayout;

    /**
     * Filled from the R.id.recycler id.
     */
    public final RecyclerView recyclerView;

    public final LinearLayout selectedLayout;

    public final RelativeLayout titleLayout;

    /**
     * The root passed to bind, cast to ShapeRelativeLayout and returned by getRoot with that type.
     */
    public final ShapeRelativeLayout rootLayout;

    /**
     * The arguments follow bind's lookup order. bottomLayout and selectedLayout are both
     * LinearLayout, so swapping their arguments would still compile but would assign each to the
     * other's field.
     */
    public VideoDialogClassificationBinding(ShapeRelativeLayout shapeRelativeLayout, FrameLayout frameLayout2, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, RelativeLayout relativeLayout, RecyclerView recyclerView2, ShapeTextView shapeTextView) {
        this.rootLayout = shapeRelativeLayout;
        this.frameLayout = frameLayout2;
        this.dialogPopImage = imageView;
        this.bottomLayout = linearLayout;
        this.selectedLayout = linearLayout2;
        this.titleLayout = relativeLayout;
        this.recyclerView = recyclerView2;
        this.confirmText = shapeTextView;
    }

    public static VideoDialogClassificationBinding bind(View view) {
        // i tracks the id currently being looked up. With seven nested checks, a layout lacking
        // layoutTitle leaves i at R.id.layoutTitle, and the throw below reports that name.
        int i = R.id.frameLayout;
        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
        if (frameLayout2 != null) {
            i = R.id.ivDialogPop;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.layoutBottom;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.layoutSelected;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout2 != null) {
                        i = R.id.layoutTitle;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.recycler;
                            RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, i);
                            if (recyclerView2 != null) {
                                i = R.id.tvConfirm;
                                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, i);
                                if (shapeTextView != null) {
                                    // A root that is not a ShapeRelativeLayout fails here with
                                    // ClassCastException even when all children exist.
                                    return new VideoDialogClassificationBinding((ShapeRelativeLayout) view, frameLayout2, imageView, linearLayout, linearLayout2, relativeLayout, recyclerView2, shapeTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogClassificationBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout params from the layout file are dropped
        // and nothing is attached.
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ShapeRelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogClassificationBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is fixed to false so that the returned view is the root. z only controls
        // the later addView, which needs viewGroup to be non-null.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_classification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
