/*
 * Binds the course_introduction layout: a CoordinatorLayout root holding an app bar, a cover
 * image, a nested sign header, three tab texts and a RecyclerView. inflate builds the tree and
 * passes its root to bind. bind checks the children in a fixed sequence. For the header, it hands
 * the found view to CourseHeaderInfoBinding.bind, so that header's children are reached through
 * signHeader. A failure anywhere, including inside the nested header, stops binding with an
 * exception.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.android.klt.home.R;

/**
 * View binding for layout course_introduction.
 */
public final class CourseIntroductionBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView coverImage;

    /**
     * A binding rather than a view: it wraps the view with ID course_sign_header, and that view
     * and its children are reached through it.
     */
    @NonNull
    public final CourseHeaderInfoBinding signHeader;

    @NonNull
    public final TextView firstTab;

    @NonNull
    public final TextView secondTab;

    @NonNull
    public final TextView thirdTab;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Keeps the given references, including the already built nested header binding, without
     * checking them.
     */
    public CourseIntroductionBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull ImageView coverImage, @NonNull CourseHeaderInfoBinding signHeader, @NonNull TextView firstTab, @NonNull TextView secondTab, @NonNull TextView thirdTab, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.coverImage = coverImage;
        this.signHeader = signHeader;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.thirdTab = thirdTab;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and no container-specific layout params
        // apply.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseIntroductionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lets the inflater create layout params suited to that container. attachToRoot
        // false keeps the returned root the layout's own. attachToParent then adds the root
        // explicitly, so parent must be non-null in that case.
        View root = inflater.inflate(R.layout.course_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static CourseIntroductionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.course_app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }
            id = R.id.course_cover_image;
            ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.course_sign_header;
            // Found as a plain View because only the nested binding needs its concrete type.
            View signHeaderView = ViewBindings.findChildViewById(rootView, id);
            if (signHeaderView == null) {
                break missingId;
            }
            // Runs before the tabs are checked. If the header lacks one of its own children, the
            // nested bind throws first and its message names the header's child ID rather than any
            // tab. If the header's root is not a LinearLayout, the nested bind also fails first.
            CourseHeaderInfoBinding signHeader = CourseHeaderInfoBinding.bind(signHeaderView);
            id = R.id.course_first_tab;
            TextView firstTab = ViewBindings.findChildViewById(rootView, id);
            if (firstTab == null) {
                break missingId;
            }
            id = R.id.course_second_tab;
            TextView secondTab = ViewBindings.findChildViewById(rootView, id);
            if (secondTab == null) {
                break missingId;
            }
            id = R.id.course_third_tab;
            TextView thirdTab = ViewBindings.findChildViewById(rootView, id);
            if (thirdTab == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires a CoordinatorLayout root; the nested signHeader was fully bound
            // above.
            return new CourseIntroductionBinding((CoordinatorLayout) rootView, appBarLayout, coverImage, signHeader, firstTab, secondTab, thirdTab, recyclerView);
        }
        // id still holds the last ID attempted. For example, it is course_second_tab when the
        // first tab was found but the second was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
