/*
 * Wraps a RelativeLayout-rooted tree that holds a state view, a refresh container and a
 * RecyclerView, and instances come only from bind. HomeExerciseKnowledgeDialogBinding.bind calls
 * it on the view found under lay_search. The root is taken directly as rootLayout, then the three
 * children are found by id in order, and the first absent one is reported by its resource name.
 */
package com.huawei.android.klt.home.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeExerciseKnowledgeDialogSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Refers to the same view as rootView, since bind fills both from the root it is given.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final SimpleStateView loadingViewSearch;

    @NonNull
    public final SmartRefreshLayout refreshSearch;

    @NonNull
    public final RecyclerView rvSearchKnowledge;

    public HomeExerciseKnowledgeDialogSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rootLayout, @NonNull SimpleStateView loadingViewSearch,
            @NonNull SmartRefreshLayout refreshSearch, @NonNull RecyclerView rvSearchKnowledge) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.loadingViewSearch = loadingViewSearch;
        this.refreshSearch = refreshSearch;
        this.rvSearchKnowledge = rvSearchKnowledge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeExerciseKnowledgeDialogSearchBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This cast comes first and is not a lookup, so a root that is not a RelativeLayout
            // fails with ClassCastException before any child is checked.
            RelativeLayout rootLayout = (RelativeLayout) rootView;

            id = R.id.loadingView_search;
            SimpleStateView loadingViewSearch = ViewBindings.findChildViewById(rootView, id);
            if (loadingViewSearch == null) {
                break missingId;
            }

            id = R.id.refresh_search;
            SmartRefreshLayout refreshSearch = ViewBindings.findChildViewById(rootView, id);
            if (refreshSearch == null) {
                break missingId;
            }

            // The list is found under R.id.rl_search_knowledge, and that is the id the layout must
            // give it for this bind to succeed.
            id = R.id.rl_search_knowledge;
            RecyclerView rvSearchKnowledge = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchKnowledge == null) {
                break missingId;
            }

            return new HomeExerciseKnowledgeDialogSearchBinding((RelativeLayout) rootView, rootLayout,
                    loadingViewSearch, refreshSearch, rvSearchKnowledge);
        }
        // Reached only through a break, with id holding one of the three child ids.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
