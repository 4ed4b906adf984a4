/*
 * Wraps the LinearLayout root of course_learn_details together with a FrameLayout container and
 * two TextViews with like and comment button IDs. inflate builds the tree and passes its root to
 * bind, which finds the three children in order and returns the binding. If a child is missing or
 * the root is not a LinearLayout, bind throws instead.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_learn_details.
 */
public final class CourseLearnDetailsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * The binding only holds this container reference; it does not place anything in it.
     */
    @NonNull
    public final FrameLayout homeCourseDetailsFragment;

    @NonNull
    public final TextView likeButton;

    @NonNull
    public final TextView commentButton;

    /**
     * Copies the four references without validation; bind is what guarantees they are present.
     */
    public CourseLearnDetailsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout homeCourseDetailsFragment, @NonNull TextView likeButton, @NonNull TextView commentButton) {
        this.rootView = rootView;
        this.homeCourseDetailsFragment = homeCourseDetailsFragment;
        this.likeButton = likeButton;
        this.commentButton = commentButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseLearnDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root stays detached and gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseLearnDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false yields the layout's own root with layout params
        // suited to that parent. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout.course_learn_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseLearnDetailsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so a break leaves the missing view's ID here for
        // the message.
        int id;
        missingId: {
            id = R.id.home_course_details_fragment;
            FrameLayout homeCourseDetailsFragment = ViewBindings.findChildViewById(rootView, id);
            if (homeCourseDetailsFragment == null) {
                break missingId;
            }
            id = R.id.course_learn_like_button;
            TextView likeButton = ViewBindings.findChildViewById(rootView, id);
            if (likeButton == null) {
                break missingId;
            }
            id = R.id.course_learn_comment_button;
            TextView commentButton = ViewBindings.findChildViewById(rootView, id);
            if (commentButton == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other type fails here with
            // ClassCastException.
            return new CourseLearnDetailsBinding((LinearLayout) rootView, homeCourseDetailsFragment, likeButton, commentButton);
        }
        // Example: if course_learn_comment_button is absent, the container and like button are
        // found first. The message then names only the comment button's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
