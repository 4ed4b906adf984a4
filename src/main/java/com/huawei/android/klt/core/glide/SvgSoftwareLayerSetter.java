/*
 * Request listener for PictureDrawable loads. It puts the target ImageView on a software layer
 * when the drawable is ready, and it clears the layer when the load fails.
 */
package com.huawei.android.klt.core.glide;

import android.graphics.drawable.PictureDrawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;

public class SvgSoftwareLayerSetter implements RequestListener<PictureDrawable> {
    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                     Target<PictureDrawable> target, boolean isFirstResource) {
        // The cast assumes the target wraps an ImageView, so any other kind of target throws
        // ClassCastException.
        ImageView view = ((ImageViewTarget<?>) target).getView();
        view.setLayerType(ImageView.LAYER_TYPE_NONE, null);
        // Returning false lets Glide continue its default handling, such as showing the error
        // image.
        return false;
    }

    @Override
    public boolean onResourceReady(PictureDrawable resource, Object model,
                     Target<PictureDrawable> target, DataSource dataSource, boolean isFirstResource) {
        ImageView view = ((ImageViewTarget<?>) target).getView();
        // The Picture is then drawn through a software layer, and returning false lets Glide set
        // the drawable on the view.
        view.setLayerType(ImageView.LAYER_TYPE_SOFTWARE, null);
        return false;
    }
}
