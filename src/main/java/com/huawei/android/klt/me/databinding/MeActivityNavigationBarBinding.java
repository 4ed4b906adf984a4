/*
 * Binds the navigation bar screen: a LinearLayout root containing a ConstraintLayout content area,
 * a Flow helper, two FrameLayout containers, a title bar, a blank view and two included sections.
 * Each included section is found by ID and then passed to MeLayoutNavigationBinding.bind, so those
 * two fields hold nested bindings rather than views. inflate produces the tree and calls bind,
 * which walks the eight IDs in order, throwing on the first that is absent and otherwise
 * constructing the holder from the views and nested bindings.
 */
package com.huawei.android.klt.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.me.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * me_activity_navigation_bar
 * com.huawei.android.klt.me.databinding.MeActivityNavigationBarBinding
 */
public final class MeActivityNavigationBarBinding implements ViewBinding {
    public final LinearLayout rootView;
@NonNull public final ConstraintLayout layoutContentMain;
/**
 * Flow is a ConstraintLayout helper that arranges referenced views; it is still a View in the
 * hierarchy, so bind finds it by ID like the other children.
 */
@NonNull public final Flow layoutFlow;
/**
 * Nested binding for the discover section; its child views are reached through this object, not
 * through fields of this class.
 */
@NonNull public final MeLayoutNavigationBinding layoutNavigationDiscover;
@NonNull public final FrameLayout layoutNavigationDiscoverContainer;
@NonNull public final MeLayoutNavigationBinding layoutNavigationLearn;
@NonNull public final FrameLayout layoutNavigationLearnContainer;
@NonNull public final KltTitleBar titleBar;
/**
 * Typed as plain View, so any widget carrying the view_blank ID satisfies the lookup.
 */
@NonNull public final View viewBlank;

    /**
     * Takes the two nested bindings already built; bind constructs them before calling this.
     */
    public MeActivityNavigationBarBinding(
            LinearLayout rootView,
            ConstraintLayout layoutContentMain,
            Flow layoutFlow,
            MeLayoutNavigationBinding layoutNavigationDiscover,
            FrameLayout layoutNavigationDiscoverContainer,
            MeLayoutNavigationBinding layoutNavigationLearn,
            FrameLayout layoutNavigationLearnContainer,
            KltTitleBar titleBar,
            View viewBlank
    ) {
        this.rootView = rootView;        this.layoutContentMain = layoutContentMain;        this.layoutFlow = layoutFlow;        this.layoutNavigationDiscover = layoutNavigationDiscover;        this.layoutNavigationDiscoverContainer = layoutNavigationDiscoverContainer;        this.layoutNavigationLearn = layoutNavigationLearn;        this.layoutNavigationLearnContainer = layoutNavigationLearnContainer;        this.titleBar = titleBar;        this.viewBlank = viewBlank;    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MeActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MeActivityNavigationBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation leaves the root detached; the following check attaches it to parent only on
        // request.
        View root = inflater.inflate(R.layout.me_activity_navigation_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MeActivityNavigationBarBinding bind(@NonNull View rootView) {
        
// Holds the current lookup's ID, including those of the two included sections, so a missing
// section is reported by its own ID.
int id;
missingId: {
            id = R.id.layout_content_main;
            ConstraintLayout layoutContentMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutContentMain == null) {
                break missingId;
            }

            id = R.id.layout_flow;
            Flow layoutFlow = ViewBindings.findChildViewById(rootView, id);
            if (layoutFlow == null) {
                break missingId;
            }

            id = R.id.layout_navigation_discover;
            View layoutNavigationDiscover = ViewBindings.findChildViewById(rootView, id);
            if (layoutNavigationDiscover == null) {
                break missingId;
            }
            // Called only after the null check, so the nested bind always receives an existing
            // view; its result replaces the raw view in the constructor call.
            MeLayoutNavigationBinding binding_layoutNavigationDiscover = MeLayoutNavigationBinding.bind(layoutNavigationDiscover);

            id = R.id.layout_navigation_discover_container;
            FrameLayout layoutNavigationDiscoverContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutNavigationDiscoverContainer == null) {
                break missingId;
            }

            id = R.id.layout_navigation_learn;
            View layoutNavigationLearn = ViewBindings.findChildViewById(rootView, id);
            if (layoutNavigationLearn == null) {
                break missingId;
            }
            // The learn section goes through the same two steps as the discover one: find the
            // included root by ID, then wrap it with MeLayoutNavigationBinding.bind.
            MeLayoutNavigationBinding binding_layoutNavigationLearn = MeLayoutNavigationBinding.bind(layoutNavigationLearn);

            id = R.id.layout_navigation_learn_container;
            FrameLayout layoutNavigationLearnContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutNavigationLearnContainer == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.view_blank;
            View viewBlank = ViewBindings.findChildViewById(rootView, id);
            if (viewBlank == null) {
                break missingId;
            }

            // The discover and learn arguments are the nested bindings, not the views found by ID;
            // the root must be a LinearLayout for the cast to succeed.
            return new MeActivityNavigationBarBinding((LinearLayout) rootView, layoutContentMain, layoutFlow, binding_layoutNavigationDiscover, layoutNavigationDiscoverContainer, binding_layoutNavigationLearn, layoutNavigationLearnContainer, titleBar, viewBlank);
        }
        // If only the title bar is missing, six lookups and both nested binds have already run; id
        // holds R.id.title_bar, view_blank is never searched, and the message names title_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
