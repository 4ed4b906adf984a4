/*
 * Collects the header layout, cover image, title, sign-state text and loading spinner of the
 * course_info layout into one object. It has no inflate method, so the caller must build the view
 * tree and pass its root to bind. bind searches below that root for each child and returns the
 * binding or throws. The root is kept as a plain View, so bind never casts it and accepts any root
 * view type.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_info.
 */
public final class CourseInfoBinding implements ViewBinding {
    /**
     * Kept uncast, unlike bindings that cast their root; getRoot returns it as given.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView signStateView;

    @NonNull
    public final ProgressBar loadingView;

    /**
     * Assigns the references without validation; only bind ensures they are non-null.
     */
    public CourseInfoBinding(@NonNull View rootView, @NonNull LinearLayout headerLayout, @NonNull ImageView coverImage, @NonNull TextView titleText, @NonNull TextView signStateView, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.signStateView = signStateView;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseInfoBinding bind(@NonNull View rootView) {
        // Holds the ID being searched at the moment; its value when a break happens is what the
        // error message reports.
        int id;
        missingId: {
            id = R.id.course_info_header_layout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }
            id = R.id.course_info_cover;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.course_info_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.course_info_sign_state;
            TextView signStateView = ViewBindings.findChildViewById(rootView, id);
            if (signStateView == null) {
                break missingId;
            }
            id = R.id.course_info_loading;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null, which is what makes the
            // @NonNull fields true.
            return new CourseInfoBinding(rootView, headerLayout, coverImage, titleText, signStateView, loadingView);
        }
        // Example: if course_info_cover is absent, the header layout is found and the cover lookup
        // returns null and breaks. The exception names course_info_cover, and the title, sign
        // state and loading views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
