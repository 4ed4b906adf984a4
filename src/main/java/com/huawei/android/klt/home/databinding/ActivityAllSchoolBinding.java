/*
 * Binds layout activity_all_school to typed fields. inflate builds the view tree and hands its
 * root to bind. bind finds the recycler view and the state view and returns a binding that holds
 * them together with the root. Every field is final and set once in the constructor, so a binding
 * belongs to one view tree and a new tree needs a new inflate or bind. A missing child ends in a
 * NullPointerException that names that child's resource.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * View binding for layout activity_all_school.
 */
public final class ActivityAllSchoolBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SimpleStateView stateView;

    public ActivityAllSchoolBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SimpleStateView stateView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.stateView = stateView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAllSchoolBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the view is built detached and the root's layout_ attributes
        // have no parent to form layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllSchoolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root, which bind
        // needs; attaching, when asked, is done by hand on the next lines.
        View root = inflater.inflate(R.layout.activity_all_school, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the child views up in a fixed order; the first one not found ends the search.
     */
    @NonNull
    public static ActivityAllSchoolBinding bind(@NonNull View rootView) {
        // id is set before each lookup and read after the labelled block, so after a break it
        // still holds the view that was not found.
        int id;
        missingId: {
            id = R.id.recycler_view;
            // findChildViewById searches only the views under rootView, so views with the same id
            // elsewhere are not picked up.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.state_view;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }
            // The cast needs the layout's root to be a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new ActivityAllSchoolBinding((FrameLayout) rootView, recyclerView, stateView);
        }
        // Example: if recycler_view is found but state_view is not, the break leaves id at
        // state_view, and getResourceName turns it into the full resource name used in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
