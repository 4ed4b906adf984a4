/*
 * Binds the home_exercise_knowledge_dialog layout, whose tree holds three nested sub-trees,
 * lay_all, lay_search and ll_search, each wrapped in its own binding. inflate creates the tree and
 * delegates to bind. bind looks up each child in declaration order. For a nested sub-tree, it
 * first finds the container view by id and then calls that sub-binding's bind on it. A missing id
 * at either level ends with a NullPointerException, and no binding is returned.
 */
package com.huawei.android.klt.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;

public final class HomeExerciseKnowledgeDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    /**
     * Binding for the lay_all sub-tree; its rootView is the view found under R.id.lay_all, not
     * this dialog's root.
     */
    @NonNull
    public final HomeExerciseKnowledgeDialogAllBinding layAll;

    @NonNull
    public final HomeExerciseKnowledgeDialogSearchBinding laySearch;

    @NonNull
    public final RelativeLayout layoutTab;

    /**
     * llSearch is a binding object, not a view, so the view itself is reached through
     * llSearch.getRoot().
     */
    @NonNull
    public final HomeHeadSearchBinding llSearch;

    @NonNull
    public final TextView tvKnowledgeTitle;

    @NonNull
    public final TextView tvOk;

    public HomeExerciseKnowledgeDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
            @NonNull ImageView ivClose, @NonNull HomeExerciseKnowledgeDialogAllBinding layAll,
            @NonNull HomeExerciseKnowledgeDialogSearchBinding laySearch, @NonNull RelativeLayout layoutTab,
            @NonNull HomeHeadSearchBinding llSearch, @NonNull TextView tvKnowledgeTitle, @NonNull TextView tvOk) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.layAll = layAll;
        this.laySearch = laySearch;
        this.layoutTab = layoutTab;
        this.llSearch = llSearch;
        this.tvKnowledgeTitle = tvKnowledgeTitle;
        this.tvOk = tvOk;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeExerciseKnowledgeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, attaches only when asked, then binds. A null parent with attachToParent
     * set to true throws at addView, and a bind failure leaves the already attached root in
     * parent.
     */
    @NonNull
    public static HomeExerciseKnowledgeDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.home_exercise_knowledge_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeExerciseKnowledgeDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.lay_all;
            // Looked up as a plain View because only its presence is checked here; the typed
            // lookups happen inside the nested bind.
            View layAll = ViewBindings.findChildViewById(rootView, id);
            if (layAll == null) {
                break missingId;
            }
            // The nested bind throws its own NullPointerException for a missing grandchild, which
            // propagates straight out of this method without using the id variable here. It also
            // casts layAll to RelativeLayout, so that view must be one.
            HomeExerciseKnowledgeDialogAllBinding binding_layAll = HomeExerciseKnowledgeDialogAllBinding.bind(layAll);

            id = R.id.lay_search;
            View laySearch = ViewBindings.findChildViewById(rootView, id);
            if (laySearch == null) {
                break missingId;
            }
            HomeExerciseKnowledgeDialogSearchBinding binding_laySearch = HomeExerciseKnowledgeDialogSearchBinding.bind(laySearch);

            id = R.id.layout_tab;
            RelativeLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
            if (layoutTab == null) {
                break missingId;
            }

            id = R.id.ll_search;
            View llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }
            HomeHeadSearchBinding binding_llSearch = HomeHeadSearchBinding.bind(llSearch);

            id = R.id.tv_knowledge_title;
            TextView tvKnowledgeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKnowledgeTitle == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            // The root cast comes after all lookups, including the nested ones, so a wrong root
            // type surfaces as ClassCastException only for an otherwise complete tree.
            return new HomeExerciseKnowledgeDialogBinding((RelativeLayout) rootView, ivBack, ivClose, binding_layAll,
                    binding_laySearch, layoutTab, binding_llSearch, tvKnowledgeTitle, tvOk);
        }
        // Reached only by a break at this level; id names the direct child that was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
