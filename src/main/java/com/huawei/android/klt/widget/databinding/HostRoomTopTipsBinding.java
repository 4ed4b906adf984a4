/*
 * Binds a layout whose ConstraintLayout root holds one required ImageView. Bind finds that view by
 * id and keeps it as a final field beside the root.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;

public final class HostRoomTopTipsBinding implements ViewBinding {
    public final ConstraintLayout root;

    public final ImageView tipImage;

    public HostRoomTopTipsBinding(ConstraintLayout root, ImageView tipImage) {
        this.root = root;
        this.tipImage = tipImage;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The child lookup runs first, so a missing ivTip throws NullPointerException naming that
     * resource. Only after that does the cast run, and it throws ClassCastException if the root is
     * not a ConstraintLayout.
     */
    public static HostRoomTopTipsBinding bind(View view) {
        // The tip image is required; a missing one is reported by its resource name.
        int id;
        missingId:
        {
            ImageView tipImage = ViewBindings.findChildViewById(view, R.id.ivTip);
            if (tipImage == null) {
                id = R.id.ivTip;
                break missingId;
            }

            return new HostRoomTopTipsBinding((ConstraintLayout) view, tipImage);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
