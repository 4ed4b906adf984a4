/*
 * Binds a close ImageView and a content TextView under a ShapeLinearLayout root. bind builds the
 * binding only when both ids are found, checking the close button first. Otherwise it throws a
 * NullPointerException naming the missing one.
 */
package com.huawei.android.klt.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.live.R;
import com.huawei.android.klt.widget.custom.ShapeLinearLayout;

public final class LiveRoomBulletinBinding implements ViewBinding {
    public final ImageView closeButton;
    public final TextView contentText;
    public final ShapeLinearLayout rootLayout;

    public LiveRoomBulletinBinding(ShapeLinearLayout rootLayout, ImageView closeButton, TextView contentText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.contentText = contentText;
    }

    @Override
    public ShapeLinearLayout getRoot() {
        return this.rootLayout;
    }

    public static LiveRoomBulletinBinding bind(View rootView) {
        // i is set on both failure branches, so it is always assigned before the throw is reached.
        int i;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, R.id.live_room_bulletin_close);
        if (closeButton != null) {
            TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, R.id.live_room_bulletin_content);
            if (contentText != null) {
                // rootView must be a ShapeLinearLayout, or the cast throws ClassCastException.
                return new LiveRoomBulletinBinding((ShapeLinearLayout) rootView, closeButton, contentText);
            }
            i = R.id.live_room_bulletin_content;
        } else {
            i = R.id.live_room_bulletin_close;
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
