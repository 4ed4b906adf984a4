/*
 * Binds the video_dialog_create_pendant layout, a ShapeRelativeLayout root with a close image and
 * a pendant text, into final fields. bind looks up both children and throws naming the first
 * missing id. The inflate methods inflate the layout and call bind.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeRelativeLayout;

public final class VideoDialogCreatePendantBinding implements ViewBinding {

    public final ImageView closeImage;

    public final TextView pendantText;

    public final ShapeRelativeLayout rootLayout;

    public VideoDialogCreatePendantBinding(ShapeRelativeLayout shapeRelativeLayout, ImageView imageView, TextView textView) {
        this.rootLayout = shapeRelativeLayout;
        this.closeImage = imageView;
        this.pendantText = textView;
    }

    public static VideoDialogCreatePendantBinding bind(View view) {
        // If ivClose is missing, the throw reports R.id.ivClose. If only tvPendant is missing, i
        // has moved on to R.id.tvPendant.
        int i = R.id.ivClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.tvPendant;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // The root cast to ShapeRelativeLayout happens only after both children are found.
                return new VideoDialogCreatePendantBinding((ShapeRelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static VideoDialogCreatePendantBinding inflate(LayoutInflater layoutInflater) {
        return inflateWithParent(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ShapeRelativeLayout getRoot() {
        return this.rootLayout;
    }

    public static VideoDialogCreatePendantBinding inflateWithParent(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the returned view is the root. With z true it is added to
        // viewGroup, which must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.video_dialog_create_pendant, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
