/*
 * Wraps the shared ImageLoader builder. Each call binds the load to the target view's own Context
 * and delivers the image into that view.
 */
package com.huawei.android.klt.knowledge.core;

import android.view.View;

import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.resource.R;

public class KImageLoader {

    public static void loadAvatar(View imageView, String imagePath) {
        // Shows the common avatar while the image loads, but sets no error image.
        ImageLoader.getInstance().loadPath(imagePath).withContext(imageView.getContext()).withPlaceholder(R.drawable.common_avatar).into(imageView);
    }

    public static void loadResourceImage(View imageView, Integer resId) {
        ImageLoader.getInstance().loadResource(resId).withContext(imageView.getContext()).into(imageView);
    }

    /**
     * Shows a placeholder while the image loads and switches to the load-failed drawable if the
     * path cannot be loaded.
     */
    public static void loadPlaceholderImage(View imageView, String imagePath) {
        ImageLoader.getInstance().loadPath(imagePath).withContext(imageView.getContext())
                .withPlaceholder(R.drawable.common_placeholder)
                .withError(R.drawable.common_load_failed)
                .into(imageView);
    }
}
