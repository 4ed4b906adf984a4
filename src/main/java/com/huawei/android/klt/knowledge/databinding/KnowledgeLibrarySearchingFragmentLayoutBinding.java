/*
 * Gives typed, null-checked access to the children of the
 * knowledge_library_searching_fragment_layout resource, whose root is a ConstraintLayout. Both
 * inflate overloads build the view tree and hand its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind finds ten required children by id: an EditText, a
 * TextView, three ImageViews, two LinearLayouts, a nested ConstraintLayout, a RecyclerView and a
 * SimpleStateView. It builds the binding only when every lookup succeeds, so an instance from bind
 * never holds a null view.
 */
package com.huawei.android.klt.knowledge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.huawei.android.klt.widget.loading.SimpleStateView;

public final class KnowledgeLibrarySearchingFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView btnDetermined;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivClean;

    @NonNull
    public final ImageView ivEtSearch;

    @NonNull
    public final RecyclerView libRecyclerView;

    @NonNull
    public final LinearLayout llBtnDetermined;

    @NonNull
    public final LinearLayout rlCancel;

    @NonNull
    public final SimpleStateView stateView;

    @NonNull
    public final ImageView tvCancel;

    /**
     * Stores the views exactly as given and checks nothing; only instances made by bind are known
     * to hold non-null views from one tree.
     */
    public KnowledgeLibrarySearchingFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull TextView btnDetermined, @NonNull ConstraintLayout clTitle, @NonNull EditText etSearch,
                                                           @NonNull ImageView ivClean, @NonNull ImageView ivEtSearch, @NonNull RecyclerView libRecyclerView,
                                                           @NonNull LinearLayout llBtnDetermined, @NonNull LinearLayout rlCancel,
                                                           @NonNull SimpleStateView stateView, @NonNull ImageView tvCancel) {
        this.rootView = rootView;
        this.btnDetermined = btnDetermined;
        this.clTitle = clTitle;
        this.etSearch = etSearch;
        this.ivClean = ivClean;
        this.ivEtSearch = ivEtSearch;
        this.libRecyclerView = libRecyclerView;
        this.llBtnDetermined = llBtnDetermined;
        this.rlCancel = rlCancel;
        this.stateView = stateView;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): with no parent, the root's XML layout params are not
     * applied and the view comes back detached.
     */
    @NonNull
    public static KnowledgeLibrarySearchingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand, so the returned root is the
     * layout root and never the parent. The parent is still passed so the inflater can build
     * layout params for its type. If attachToParent is true, parent must be non-null because
     * addView is called on it.
     */
    @NonNull
    public static KnowledgeLibrarySearchingFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.knowledge_library_searching_fragment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a child id is missing the exception is thrown with the
        // root already attached to the parent.
        return bind(root);
    }

    /**
     * Checks the ids in declaration order and stops at the first absent one, so the message names
     * only that id even when several are missing. A view that is found but has the wrong type
     * fails its implicit cast with ClassCastException rather than this NullPointerException.
     */
    @NonNull
    public static KnowledgeLibrarySearchingFragmentLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return and falls through to the error path.
        missingId:
        {
            // id is set before each lookup so that, after a break, it still holds the id that was
            // not found.
            id = R.id.btn_determined;
            TextView btnDetermined = ViewBindings.findChildViewById(rootView, id);
            if (btnDetermined == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.et_search;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_clean;
            ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
            if (ivClean == null) {
                break missingId;
            }

            id = R.id.iv_et_search;
            ImageView ivEtSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivEtSearch == null) {
                break missingId;
            }

            id = R.id.libRecyclerView;
            RecyclerView libRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (libRecyclerView == null) {
                break missingId;
            }

            id = R.id.ll_btn_determined;
            LinearLayout llBtnDetermined = ViewBindings.findChildViewById(rootView, id);
            if (llBtnDetermined == null) {
                break missingId;
            }

            id = R.id.rl_cancel;
            LinearLayout rlCancel = ViewBindings.findChildViewById(rootView, id);
            if (rlCancel == null) {
                break missingId;
            }

            id = R.id.stateView;
            SimpleStateView stateView = ViewBindings.findChildViewById(rootView, id);
            if (stateView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            ImageView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other type throws ClassCastException here,
            // after all children were found.
            return new KnowledgeLibrarySearchingFragmentLayoutBinding((ConstraintLayout) rootView, btnDetermined,
                    clTitle, etSearch, ivClean, ivEtSearch, libRecyclerView, llBtnDetermined, rlCancel, stateView,
                    tvCancel);
        }
        // Turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
