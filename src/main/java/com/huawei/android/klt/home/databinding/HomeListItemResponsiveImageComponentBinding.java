/*
 * Binds a layout whose root is itself the ImageView, so bind does no child lookup and only casts
 * the view it is given.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class HomeListItemResponsiveImageComponentBinding implements ViewBinding {
    @NonNull
    public final ImageView root;

    @NonNull
    public final ImageView image;

    public HomeListItemResponsiveImageComponentBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
        this.root = rootView;
        this.image = image;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return root;
    }

    @NonNull
    public static HomeListItemResponsiveImageComponentBinding bind(@NonNull View rootView) {
        // Without this check a null would pass the casts below unchanged and yield a binding with
        // null fields; instead it fails fast with the message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // root and image end up as the same ImageView object; a view of any other type throws a
        // ClassCastException here.
        ImageView imageView = (ImageView) rootView;
        return new HomeListItemResponsiveImageComponentBinding((ImageView) rootView, imageView);
    }
}
