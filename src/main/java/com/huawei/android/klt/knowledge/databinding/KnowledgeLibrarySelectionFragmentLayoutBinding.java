/*
 * Binds knowledge_library_selection_fragment_layout, whose root is a ConstraintLayout, and exposes
 * its twelve required children as final fields. The inflate overloads build the tree and pass its
 * root to bind, and bind can also receive a root inflated by other means. bind resolves three
 * ImageViews, three TextViews, three LinearLayouts, two RecyclerViews and a nested
 * ConstraintLayout. It returns a binding only once all twelve are found, so a returned instance
 * has no null child.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.knowledge.R;

public final class KnowledgeLibrarySelectionFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnDetermined;

    /**
     * Declared as TextView, so the et_search view can be any TextView subclass, and callers see
     * only the TextView API.
     */
    @NonNull
    public final TextView etSearch;

    @NonNull
    public final ImageView ivEtSearch;

    @NonNull
    public final ConstraintLayout layoutTitle;

    @NonNull
    public final RecyclerView libraryRecyclerView;

    @NonNull
    public final LinearLayout llBtnDetermined;

    @NonNull
    public final LinearLayout llQuantity;

    @NonNull
    public final LinearLayout rlSearching;

    @NonNull
    public final TextView rvQuantity;

    @NonNull
    public final RecyclerView tabRecyclerView;

    /**
     * Assigns the thirteen views with no null checks; callers that skip bind must pass views from
     * one tree themselves.
     */
    public KnowledgeLibrarySelectionFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull ImageView btnBack, @NonNull ImageView btnClose, @NonNull TextView btnDetermined,
                                                           @NonNull TextView etSearch, @NonNull ImageView ivEtSearch,
                                                           @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView libraryRecyclerView,
                                                           @NonNull LinearLayout llBtnDetermined, @NonNull LinearLayout llQuantity,
                                                           @NonNull LinearLayout rlSearching, @NonNull TextView rvQuantity,
                                                           @NonNull RecyclerView tabRecyclerView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnDetermined = btnDetermined;
        this.etSearch = etSearch;
        this.ivEtSearch = ivEtSearch;
        this.layoutTitle = layoutTitle;
        this.libraryRecyclerView = libraryRecyclerView;
        this.llBtnDetermined = llBtnDetermined;
        this.llQuantity = llQuantity;
        this.rlSearching = rlSearching;
        this.rvQuantity = rvQuantity;
        this.tabRecyclerView = tabRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent, the root is returned detached
     * and its XML layout params are dropped.
     */
    @NonNull
    public static KnowledgeLibrarySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only for layout params and never lets it attach, so the
     * returned view is always this layout's root; the optional addView then attaches it. A null
     * parent with attachToParent true throws NullPointerException at addView.
     */
    @NonNull
    public static KnowledgeLibrarySelectionFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.knowledge_library_selection_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding follows attachment, so a bind failure leaves the root attached to parent.
        return bind(root);
    }

    /**
     * Walks twelve ids in declaration order, and the first absent one ends the walk and goes into
     * the exception message. A tree lacking only tabRecyclerView passes eleven checks and then
     * throws, naming tabRecyclerView.
     */
    @NonNull
    public static KnowledgeLibrarySelectionFragmentLayoutBinding bind(@NonNull View rootView) {
        // Holds the last id tried, which after a break is the id of the missing view.
        int id;
        // Leaving this block by break means a lookup returned null; normal completion returns from
        // inside it.
        missingId:
        {
            // Each lookup's variable type acts as an implicit cast: a view found under the id but
            // of an unrelated type throws ClassCastException rather than the missing-view error.
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_determined;
            TextView btnDetermined = ViewBindings.findChildViewById(rootView, id);
            if (btnDetermined == null) {
                break missingId;
            }

            id = R.id.et_search;
            TextView etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_et_search;
            ImageView ivEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivEtSearch == null) {
                break missingId;
            }

            id = R.id.layout_title;
            ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.libraryRecyclerView;
            RecyclerView libraryRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (libraryRecyclerView == null) {
                break missingId;
            }

            id = R.id.ll_btn_determined;
            LinearLayout llBtnDetermined = ViewBindings.findChildViewById(rootView, id);
            if (llBtnDetermined == null) {
                break missingId;
            }

            id = R.id.ll_quantity;
            LinearLayout llQuantity = ViewBindings.findChildViewById(rootView, id);
            if (llQuantity == null) {
                break missingId;
            }

            id = R.id.rl_searching;
            LinearLayout rlSearching = ViewBindings.findChildViewById(rootView, id);
            if (rlSearching == null) {
                break missingId;
            }

            id = R.id.rv_quantity;
            TextView rvQuantity = ViewBindings.findChildViewById(rootView, id);
            if (rvQuantity == null) {
                break missingId;
            }

            id = R.id.tabRecyclerView;
            RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (tabRecyclerView == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout runs last, so a root of another type fails
            // here after all children were found.
            return new KnowledgeLibrarySelectionFragmentLayoutBinding((ConstraintLayout) rootView, btnBack, btnClose,
                    btnDetermined, etSearch, ivEtSearch, layoutTitle, libraryRecyclerView, llBtnDetermined, llQuantity,
                    rlSearching, rvQuantity, tabRecyclerView);
        }
        // Converts the failing id to its resource name, throwing Resources.NotFoundException if
        // the root's resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
