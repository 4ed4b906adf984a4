/*
 * Loads an image into a shared image component with Glide and sizes the image view. load reads
 * every setting from a ParamBuilder through its static getters: url, placeholder and error
 * drawables, an optional transformation list, and either percent or pixel dimensions. A listener
 * forwards load success or failure to an optional ImageLoadCallback, and the request is started
 * before the view's layout params are rewritten.
 */
package com.huawei.android.klt.home.index.ui.home.widget.responsive;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.huawei.android.klt.home.databinding.HomeListItemResponsiveImageComponentBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class KLTPortalImageComponentHelper {
    public static void load(HomeListItemResponsiveImageComponentBinding binding, ImageLoadCallback loadCallback, ParamBuilder paramBuilder) {

        RequestBuilder<Drawable> requestBuilder =
            Glide.with(binding.getRoot().getContext())
                .load(ParamBuilder.getUrl(paramBuilder))
                .placeholder(ParamBuilder.getPlaceholderRes(paramBuilder))
                .error(ParamBuilder.getErrorRes(paramBuilder))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target,
                        boolean isFirstResource) {
                        // The callback may be null; the load then runs without notifying anyone.
                        if (loadCallback != null) {
                            loadCallback.onError();
                        }
                        // Returning false lets Glide go on and show the error drawable in the
                        // view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                        DataSource dataSource, boolean isFirstResource) {
                        if (loadCallback != null) {
                            loadCallback.onSuccess();
                        }
                        // Returning false lets Glide set the loaded drawable on the view as usual.
                        return false;
                    }
                });

        // A null or empty list skips transform, so the request gets no transformation from this
        // builder; with the default list the image is center-cropped.
        if (ParamBuilder.getTransformations(paramBuilder) != null && ParamBuilder.getTransformations(paramBuilder).size() > 0) {
            requestBuilder = requestBuilder.transform((Transformation[]) ParamBuilder.getTransformations(paramBuilder).toArray(new Transformation[0]));
        }

        requestBuilder.into(binding.image);

        // The image must sit in a ConstraintLayout, or this cast fails.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) binding.image.getLayoutParams();

        // In percent mode the two ratios are fractions of the parent, with 0 dimensions letting
        // the constraints apply, e.g. 1.0 fills it; otherwise they hold pixel sizes cut to ints,
        // e.g. 96.8 becomes 96.
        if (ParamBuilder.usesPercent(paramBuilder)) {
            lp.matchConstraintPercentWidth = ParamBuilder.getWidthRatio(paramBuilder);
            lp.matchConstraintPercentHeight = ParamBuilder.getHeightRatio(paramBuilder);
            lp.width = 0;
            lp.height = 0;
        } else {
            lp.width = (int)ParamBuilder.getWidthRatio(paramBuilder);
            lp.height = (int)ParamBuilder.getHeightRatio(paramBuilder);
        }

        binding.image.setLayoutParams(lp);
    }

    /**
     * Holds the load settings in public fields read by the static getters; each setter returns
     * this for chaining.
     */
    public static class ParamBuilder {
        public String url;

        public int placeholderRes = com.huawei.android.klt.resource.R.drawable.common_placeholder;

        public int errorRes = com.huawei.android.klt.resource.R.drawable.common_load_failed;

        /**
         * Percent mode by default, with both ratios at 1, so an untouched builder fills the
         * parent.
         */
        public boolean usePercent = true;

        public float widthRatio = 1;
        public float heightRatio = 1;
        /**
         * Each builder gets its own list starting with one CenterCrop; addTransformation appends,
         * so an added transformation runs after the crop.
         */
        public List transformations = new ArrayList(Collections.singletonList(new CenterCrop()));

        public static int getPlaceholderRes(ParamBuilder builder) {
            return builder.placeholderRes;
        }

        public static int getErrorRes(ParamBuilder builder) {
            return builder.errorRes;
        }

        public static String getUrl(ParamBuilder builder) {
            return builder.url;
        }

        public static float getHeightRatio(ParamBuilder builder) {
            return builder.heightRatio;
        }

        public static float getWidthRatio(ParamBuilder builder) {
            return builder.widthRatio;
        }

        public static List getTransformations(ParamBuilder builder) {
            return builder.transformations;
        }

        public static boolean usesPercent(ParamBuilder builder) {
            return builder.usePercent;
        }

        public ParamBuilder() {
        }

        public ParamBuilder addTransformation(Transformation transformation) {
            this.transformations.add(transformation);
            return this;
        }

        public ParamBuilder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ParamBuilder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public ParamBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ParamBuilder setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
            return this;
        }

        public ParamBuilder setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
            return this;
        }

        public ParamBuilder setUsePercent(boolean usePercent) {
            this.usePercent = usePercent;
            return this;
        }
    }

    /**
     * Receives one of the two calls when a request ends, through the listener set up in load.
     */
    public interface ImageLoadCallback {
        void onSuccess();

        void onError();
    }
}
