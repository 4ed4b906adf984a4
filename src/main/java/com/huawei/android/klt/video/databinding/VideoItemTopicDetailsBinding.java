/*
 * Binds a topic-detail item whose root is a ShapeConstraintLayout. The item holds two
 * RoundImageView images, a nested ConstraintLayout top section, a LinearLayout name section, and
 * four text views. bind looks up the eight children in a fixed order, and the constructor stores
 * them and the root in final fields. getRoot returns that root typed as ShapeConstraintLayout, so
 * callers can use its subclass methods without a cast. A missing child ends binding with an
 * exception that names its ID.
 */
package com.huawei.android.klt.video.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.video.R;
import com.huawei.android.klt.widget.custom.ShapeConstraintLayout;
import com.huawei.android.klt.widget.takephoto.view.RoundImageView;

public final class VideoItemTopicDetailsBinding implements ViewBinding {

    @NonNull
    public final ShapeConstraintLayout rootLayout;

    @NonNull
    public final RoundImageView ivTopicAvatar;

    @NonNull
    public final RoundImageView ivTopicImage;

    @NonNull
    public final LinearLayout nameLayout;

    @NonNull
    public final ConstraintLayout topLayout;

    @NonNull
    public final TextView tvPlayCount;

    @NonNull
    public final TextView tvTopicName;

    @NonNull
    public final TextView tvTopicTime;

    @NonNull
    public final TextView tvTopicTitle;

    /**
     * bind fills these parameters in the order they are declared. Swapping two TextView arguments
     * here would silently exchange fields such as tvTopicName and tvTopicTitle.
     */
    public VideoItemTopicDetailsBinding(@NonNull ShapeConstraintLayout rootView, @NonNull RoundImageView ivTopicAvatar,
                                         @NonNull RoundImageView ivTopicImage, @NonNull LinearLayout nameLayout,
                                         @NonNull ConstraintLayout topLayout, @NonNull TextView tvPlayCount,
                                         @NonNull TextView tvTopicName, @NonNull TextView tvTopicTime, @NonNull TextView tvTopicTitle) {
        this.rootLayout = rootView;
        this.ivTopicAvatar = ivTopicAvatar;
        this.ivTopicImage = ivTopicImage;
        this.nameLayout = nameLayout;
        this.topLayout = topLayout;
        this.tvPlayCount = tvPlayCount;
        this.tvTopicName = tvTopicName;
        this.tvTopicTime = tvTopicTime;
        this.tvTopicTitle = tvTopicTitle;
    }

    @Override
    @NonNull
    public ShapeConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static VideoItemTopicDetailsBinding bind(@NonNull View rootView) {
        // Each lookup overwrites id first, so when the block is left through a break, id is the ID
        // that could not be found.
        int id;
        // Lookups run alphabetically by ID, from ivTopicAvatar to tvTopicTitle, and the first gap
        // stops the search.
        missingId:
        {
            id = R.id.ivTopicAvatar;
            RoundImageView ivTopicAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicAvatar == null) {
                break missingId;
            }

            id = R.id.ivTopicImage;
            RoundImageView ivTopicImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTopicImage == null) {
                break missingId;
            }

            id = R.id.nameLayout;
            LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
            if (nameLayout == null) {
                break missingId;
            }

            // topLayout is a ConstraintLayout nested under the root. The lookup searches the whole
            // view tree below rootView, not only its direct children.
            id = R.id.topLayout;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.tvPlayCount;
            TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayCount == null) {
                break missingId;
            }

            id = R.id.tvTopicName;
            TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicName == null) {
                break missingId;
            }

            id = R.id.tvTopicTime;
            TextView tvTopicTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTime == null) {
                break missingId;
            }

            // tvTopicTitle is the last check. If it is missing, all seven earlier lookups have
            // already succeeded, and the failure reports R.id.tvTopicTitle.
            id = R.id.tvTopicTitle;
            TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTopicTitle == null) {
                break missingId;
            }

            // The root must be a ShapeConstraintLayout. A plain ConstraintLayout root throws
            // ClassCastException at this cast.
            return new VideoItemTopicDetailsBinding((ShapeConstraintLayout) rootView, ivTopicAvatar, ivTopicImage,
                    nameLayout, topLayout, tvPlayCount, tvTopicName, tvTopicTime, tvTopicTitle);
        }
        // getResourceName returns the full package:type/entry name of the failed ID, which is then
        // joined onto the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
