/*
 * Binds a top bar whose FrameLayout root holds a back image and a title text. bind finds both by
 * id, throws a NullPointerException naming whichever is missing first, and otherwise builds the
 * binding that getRoot and the public fields expose.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostTopBarUnitBinding implements ViewBinding {
    public final ImageView back;

    public final FrameLayout root;

    public final TextView title;

    public HostTopBarUnitBinding(FrameLayout rootView, ImageView back, TextView title) {
        this.root = rootView;
        this.back = back;
        this.title = title;
    }

    /**
     * back is checked before title, so if both are missing the message names back.
     */
    public static HostTopBarUnitBinding bind(View rootView) {
        int id = R.id.back;
        missingId: {
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Casting requires the passed root to be a FrameLayout, or ClassCastException is
            // thrown.
            return new HostTopBarUnitBinding((FrameLayout) rootView, back, title);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
