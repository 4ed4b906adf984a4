/*
 * Mutable holder pairing a MediaStore image Uri, fixed at construction, with a selected flag that
 * setSelected sets and toggleSelected flips.
 */
package com.huawei.android.klt.widget.imageedit.gallery.model;

import android.net.Uri;

/**
 * 图片库中的一张图片及其选中状态
 */
public class ImageItem {
    public final Uri uri;
    public boolean selected;

    public ImageItem(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelected() {
        selected = !selected;
    }
}
