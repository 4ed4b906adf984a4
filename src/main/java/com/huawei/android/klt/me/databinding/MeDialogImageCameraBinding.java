/*
 * Gives typed access to the me_dialog_image_camera layout: a ConstraintLayout root with three
 * TextViews and one plain View. inflate builds the tree and passes the root to bind. bind finds
 * the four children by id in a fixed order and returns a binding only if all exist.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;

public final class MeDialogImageCameraBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvPhotoPost;

    @NonNull
    public final TextView tvSelectPhoto;

    /**
     * Held as a plain View, so any view class with id viewLine satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    /**
     * Only copies the references; bind is the caller that takes all of them from one tree.
     */
    public MeDialogImageCameraBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvPhotoPost, @NonNull TextView tvSelectPhoto, @NonNull View viewLine) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvPhotoPost = tvPhotoPost;
        this.tvSelectPhoto = tvSelectPhoto;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeDialogImageCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates unattached and calls addView only when attachToParent is true, which then requires
     * a non-null parent; otherwise the parent only shapes the root's layout params.
     */
    @NonNull
    public static MeDialogImageCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.me_dialog_image_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing child and reports its id: if tvPhotoPost and viewLine were both
     * absent, the message would name tvPhotoPost, which is looked up earlier.
     */
    @NonNull
    public static MeDialogImageCameraBinding bind(@NonNull View rootView) {
        // A missing child view breaks out of the block; id then names the view that was not found.
        int id;
        missingId: {
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvPhotoPost;
            TextView tvPhotoPost = ViewBindings.findChildViewById(rootView, id);
            if (tvPhotoPost == null) {
                break missingId;
            }

            id = R.id.tvSelectPhoto;
            TextView tvSelectPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectPhoto == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // The root is cast only here, so a root that is not a ConstraintLayout throws
            // ClassCastException after all four lookups pass.
            return new MeDialogImageCameraBinding((ConstraintLayout) rootView, tvCancel, tvPhotoPost, tvSelectPhoto,
                    viewLine);
        }
        // Reached only by a break; getResourceName gives the id's package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
