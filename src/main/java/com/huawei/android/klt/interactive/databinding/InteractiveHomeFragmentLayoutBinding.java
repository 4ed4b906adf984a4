/*
 * Binds the views of R.layout.interactive_home_fragment_layout into typed final fields. A caller
 * either inflates the layout through one of the inflate overloads, which both end in bind, or
 * passes an already inflated root straight to bind. bind looks up seventeen descendant views by id
 * in a fixed order and throws with the resource name of the first one it cannot find. As a result,
 * a binding built by bind holds a non-null reference for every field. The constructor only stores
 * its arguments and does no checks of its own.
 */
package com.huawei.android.klt.interactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.android.klt.interactive.R;
import com.huawei.android.klt.widget.loading.NetworkErrorView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * InteractiveHomeFragmentLayoutBinding
 *
 */
public final class InteractiveHomeFragmentLayoutBinding implements ViewBinding {
    /**
     * Top view of the layout; bind casts the given root to RelativeLayout, so the layout's
     * outermost element must be one.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final LinearLayout btnAddTeam;

    @NonNull
    public final LinearLayout btnCreateTeam;

    @NonNull
    public final ConstraintLayout clTitle;

    /**
     * Looked up by R.id.layout_anim, not by an id spelled like this field.
     */
    @NonNull
    public final LinearLayout layoutAnim;

    @NonNull
    public final ConstraintLayout layoutLeftStar;

    /**
     * Looked up by R.id.layoutNoNetwok; search for that id, not this field name, when editing the
     * layout.
     */
    @NonNull
    public final NetworkErrorView layoutNoNetwork;

    /**
     * Looked up by R.id.layout_title_msg.
     */
    @NonNull
    public final RelativeLayout layoutTitleMsg;

    @NonNull
    public final LottieAnimationView leftStarAnim;

    @NonNull
    public final SimpleStateView loadingView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Looked up by R.id.refresh_layout.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LottieAnimationView rightStarAnim;

    @NonNull
    public final ConstraintLayout rlNoneTeam;

    @NonNull
    public final RelativeLayout rlTeamList;

    @NonNull
    public final ImageView titleBack;

    @NonNull
    public final TextView tvNoneListDataStatics;

    @NonNull
    public final TextView tvTeam;

    public InteractiveHomeFragmentLayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout btnAddTeam,
        @NonNull LinearLayout btnCreateTeam, @NonNull ConstraintLayout clTitle, @NonNull LinearLayout layoutAnim,
        @NonNull ConstraintLayout layoutLeftStar, @NonNull NetworkErrorView layoutNoNetwork,
        @NonNull RelativeLayout layoutTitleMsg, @NonNull LottieAnimationView leftStarAnim,
        @NonNull SimpleStateView loadingView, @NonNull RecyclerView recyclerView,
        @NonNull SmartRefreshLayout refreshLayout, @NonNull LottieAnimationView rightStarAnim,
        @NonNull ConstraintLayout rlNoneTeam, @NonNull RelativeLayout rlTeamList, @NonNull ImageView titleBack,
        @NonNull TextView tvNoneListDataStatics, @NonNull TextView tvTeam) {
        this.root = rootView;
        this.btnAddTeam = btnAddTeam;
        this.btnCreateTeam = btnCreateTeam;
        this.clTitle = clTitle;
        this.layoutAnim = layoutAnim;
        this.layoutLeftStar = layoutLeftStar;
        this.layoutNoNetwork = layoutNoNetwork;
        this.layoutTitleMsg = layoutTitleMsg;
        this.leftStarAnim = leftStarAnim;
        this.loadingView = loadingView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.rightStarAnim = rightStarAnim;
        this.rlNoneTeam = rlNoneTeam;
        this.rlTeamList = rlTeamList;
        this.titleBack = titleBack;
        this.tvNoneListDataStatics = tvNoneListDataStatics;
        this.tvTeam = tvTeam;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same view that was passed to bind, typed as RelativeLayout so callers need
        // no cast.
        return root;
    }

    /**
     * not nullable, no null judgement is needed.
     *
     * @param inflater
     *            a layoutinflater object
     * @return inflated view
     */
    @NonNull
    public static InteractiveHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_* attributes are not applied and the view stays detached until the caller
        // adds it.
        return inflate(inflater, null, false);
    }

    /**
     * not nullable, no null judgement is needed.
     *
     * @param inflater
     *            a layoutinflater object
     * @param parent
     *            the parent view to be attached
     * @param attachToParent
     *            attachToParent
     * @return view inflater
     */
    @NonNull
    public static InteractiveHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attaching off, even when attachToParent is true; parent is used
        // here only to generate layout params for the root, and attaching happens by hand below.
        View root = inflater.inflate(R.layout.interactive_home_fragment_layout, parent, false);
        if (attachToParent) {
            // Adding the view here, instead of letting inflate attach it, keeps root pointing at
            // the layout's own top view; inflate with attaching on would return the parent
            // instead.
            parent.addView(root);
        }
        // All id checks happen in bind, so both inflate overloads and direct callers of bind share
        // the same failure behavior.
        return bind(root);
    }

    /**
     * bind view
     *
     * @param rootView
     *            rootView
     * @return layoutbinding
     */
    @NonNull
    public static InteractiveHomeFragmentLayoutBinding bind(@NonNull View rootView) {
        // Each step writes the id before its lookup, so after a break this variable names exactly
        // the view that was missing.
        int id;
        // Labeled block: any failed lookup breaks out to the error path after the block, skipping
        // the constructor; the block itself always ends in a return, so the error path is reached
        // only by a break.
        missingId: {
            id = R.id.btnAddTeam;
            // findChildViewById searches below rootView, so the views may sit at any depth of the
            // layout, not only as direct children.
            LinearLayout btnAddTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnAddTeam == null) {
                break missingId;
            }

            id = R.id.btnCreateTeam;
            LinearLayout btnCreateTeam = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTeam == null) {
                break missingId;
            }

            id = R.id.clTitle;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.layout_anim;
            LinearLayout layoutAnim = ViewBindings.findChildViewById(rootView, id);
            if (layoutAnim == null) {
                break missingId;
            }

            id = R.id.layoutLeftStar;
            ConstraintLayout layoutLeftStar = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeftStar == null) {
                break missingId;
            }

            // The id spelling here differs from the field name layoutNoNetwork it fills.
            id = R.id.layoutNoNetwok;
            NetworkErrorView layoutNoNetwork = ViewBindings.findChildViewById(rootView, id);
            if (layoutNoNetwork == null) {
                break missingId;
            }

            id = R.id.layout_title_msg;
            RelativeLayout layoutTitleMsg = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleMsg == null) {
                break missingId;
            }

            id = R.id.leftStarAnim;
            LottieAnimationView leftStarAnim = ViewBindings.findChildViewById(rootView, id);
            if (leftStarAnim == null) {
                break missingId;
            }

            id = R.id.loadingView;
            SimpleStateView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rightStarAnim;
            LottieAnimationView rightStarAnim = ViewBindings.findChildViewById(rootView, id);
            if (rightStarAnim == null) {
                break missingId;
            }

            id = R.id.rlNoneTeam;
            ConstraintLayout rlNoneTeam = ViewBindings.findChildViewById(rootView, id);
            if (rlNoneTeam == null) {
                break missingId;
            }

            id = R.id.rlTeamList;
            RelativeLayout rlTeamList = ViewBindings.findChildViewById(rootView, id);
            if (rlTeamList == null) {
                break missingId;
            }

            id = R.id.titleBack;
            ImageView titleBack = ViewBindings.findChildViewById(rootView, id);
            if (titleBack == null) {
                break missingId;
            }

            id = R.id.tvNoneListDataStatics;
            TextView tvNoneListDataStatics = ViewBindings.findChildViewById(rootView, id);
            if (tvNoneListDataStatics == null) {
                break missingId;
            }

            id = R.id.tvTeam;
            TextView tvTeam = ViewBindings.findChildViewById(rootView, id);
            if (tvTeam == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast throws
            // ClassCastException if the inflated root is not a RelativeLayout.
            return new InteractiveHomeFragmentLayoutBinding((RelativeLayout) rootView, btnAddTeam, btnCreateTeam,
                clTitle, layoutAnim, layoutLeftStar, layoutNoNetwork, layoutTitleMsg, leftStarAnim, loadingView,
                recyclerView, refreshLayout, rightStarAnim, rlNoneTeam, rlTeamList, titleBack, tvNoneListDataStatics,
                tvTeam);
        }
        // Example: if btnAddTeam is found but btnCreateTeam is not, the block breaks with id equal
        // to R.id.btnCreateTeam, and getResourceName turns it into a full name of the form
        // package:id/btnCreateTeam. This local String may share the label's name because Java
        // keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is reported, since lookups after the break never run.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
