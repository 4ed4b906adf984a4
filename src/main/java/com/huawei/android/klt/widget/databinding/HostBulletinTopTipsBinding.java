/*
 * Binds the bulletin tip bar layout, whose root must be a ShapeLinearLayout containing a close
 * ImageView and an AlwaysMarqueeTextView. Only bind is offered here, so callers inflate the layout
 * themselves and pass its root in. bind resolves the close icon, then the text view, and throws
 * NullPointerException naming the first ID it could not find.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.AlwaysMarqueeTextView;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class HostBulletinTopTipsBinding implements ViewBinding {

    public final ShapeLinearLayout rootLayout;
    /**
     * Same instance as rootLayout, because bind passes the cast root into both parameters.
     */
    public final ShapeLinearLayout containerLayout;
    public final ImageView closeButton;
    public final AlwaysMarqueeTextView bulletinText;

    public HostBulletinTopTipsBinding(final ShapeLinearLayout rootLayout, final ShapeLinearLayout containerLayout,
            final ImageView closeButton, final AlwaysMarqueeTextView bulletinText) {
        this.rootLayout = rootLayout;
        this.containerLayout = containerLayout;
        this.closeButton = closeButton;
        this.bulletinText = bulletinText;
    }

    public static HostBulletinTopTipsBinding bind(View rootView) {
        // The root is cast before any lookup, so a root of the wrong type fails with a
        // ClassCastException before the missing-view check runs.
        ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) rootView;
        int id = R.id.imgBulletinClose;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.tvBulletin;
            AlwaysMarqueeTextView alwaysMarqueeTextView = (AlwaysMarqueeTextView) ViewBindings.findChildViewById(
                    rootView, id);
            if (alwaysMarqueeTextView != null) {
                return new HostBulletinTopTipsBinding(shapeLinearLayout, shapeLinearLayout, imageView,
                        alwaysMarqueeTextView);
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return this.rootLayout;
    }
}
