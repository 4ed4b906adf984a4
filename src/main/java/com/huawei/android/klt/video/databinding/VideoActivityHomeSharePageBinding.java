/*
 * Binds the share page layout to typed view fields. inflate builds the tree from
 * R.layout.video_activity_home_share_page and passes its root to bind. bind looks up four required
 * children by ID and gives them, with the root, to the constructor. Callers then reach each view
 * through a final field, without calling findViewById.
 */
package com.huawei.android.klt.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;

/**
 * 视频分享页面
 */
public final class VideoActivityHomeSharePageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivNoPermission;

    @NonNull
    public final CommonTitleBar titleBar;

    @NonNull
    public final ShapeTextView tvJustLooking;

    @NonNull
    public final TextView tvNoPermission;

    public VideoActivityHomeSharePageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivNoPermission,
            @NonNull CommonTitleBar titleBar,
            @NonNull ShapeTextView tvJustLooking,
            @NonNull TextView tvNoPermission) {
        this.rootView = rootView;
        this.ivNoPermission = ivNoPermission;
        this.titleBar = titleBar;
        this.tvJustLooking = tvJustLooking;
        this.tvNoPermission = tvNoPermission;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoActivityHomeSharePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated with attachToRoot false and then added by hand. If LayoutInflater
     * attached it, inflate would return the parent instead of the layout's root, and bind would
     * get the wrong view. Passing attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static VideoActivityHomeSharePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.video_activity_home_share_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoActivityHomeSharePageBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break leaves it holding the ID that failed. For
        // example, if ivNoPermission is found but titleBar is absent, id equals R.id.titleBar.
        int id;
        missingId:
        {
            id = R.id.ivNoPermission;
            ImageView ivNoPermission = ViewBindings.findChildViewById(rootView, id);
            if (ivNoPermission == null) {
                break missingId;
            }

            id = R.id.titleBar;
            CommonTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvJustLooking;
            ShapeTextView tvJustLooking = ViewBindings.findChildViewById(rootView, id);
            if (tvJustLooking == null) {
                break missingId;
            }

            id = R.id.tvNoPermission;
            TextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvNoPermission == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type raises ClassCastException
            // at this cast.
            return new VideoActivityHomeSharePageBinding((ConstraintLayout) rootView, ivNoPermission, titleBar,
                    tvJustLooking, tvNoPermission);
        }
        // Reached only through a break. getResourceName turns the numeric id into a name of the
        // form package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
