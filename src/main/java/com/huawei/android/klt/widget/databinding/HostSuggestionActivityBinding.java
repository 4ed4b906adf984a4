/*
 * Binds the views of the host_suggestion_activity layout: a ConstraintLayout root, six required
 * children and one nested binding. inflate creates the view tree and passes it to bind. bind finds
 * each child by ID in order. For layout_detail it finds a plain View and hands it to
 * HostSuggestionViewActivityBinding.bind, which does its own lookups. Any missing child ends bind
 * with a NullPointerException naming the first absent ID.
 */
package com.huawei.android.klt.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.ShapeTextView;

/**
 * 问题建议页面
 */
public final class HostSuggestionActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout layoutContent;

    /**
     * A nested binding, not a view: its root is the view found under layout_detail, and its own
     * fields reach the children of that subtree.
     */
    @NonNull
    public final HostSuggestionViewActivityBinding layoutDetail;

    @NonNull
    public final RelativeLayout layoutSuggestSubmit;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final ShapeTextView tvSuggestSubmit;

    public HostSuggestionActivityBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull LinearLayout layoutContent,
        @NonNull HostSuggestionViewActivityBinding layoutDetail,
        @NonNull RelativeLayout layoutSuggestSubmit,
        @NonNull NestedScrollView scrollView,
        @NonNull KltTitleBar titleBar,
        @NonNull ShapeTextView tvSuggestSubmit
    ) {
        this.rootView = rootView;
        this.layoutContent = layoutContent;
        this.layoutDetail = layoutDetail;
        this.layoutSuggestSubmit = layoutSuggestSubmit;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.tvSuggestSubmit = tvSuggestSubmit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HostSuggestionActivityBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = R.id.layout_detail;
            // Fetched as a plain View because only its presence is checked here; the nested bind
            // below checks the inner views and the root type.
            View layoutDetail = ViewBindings.findChildViewById(rootView, id);
            if (layoutDetail == null) {
                break missingId;
            }
            // If the nested bind throws, its exception propagates unchanged and the lookups below
            // never run; the nested bind does not update id.
            HostSuggestionViewActivityBinding binding_layoutDetail = HostSuggestionViewActivityBinding.bind(layoutDetail);

            id = R.id.layout_suggest_submit;
            RelativeLayout layoutSuggestSubmit = ViewBindings.findChildViewById(rootView, id);
            if (layoutSuggestSubmit == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_suggest_submit;
            ShapeTextView tvSuggestSubmit = ViewBindings.findChildViewById(rootView, id);
            if (tvSuggestSubmit == null) {
                break missingId;
            }

            return new HostSuggestionActivityBinding((ConstraintLayout) rootView, layoutContent, binding_layoutDetail,
                layoutSuggestSubmit, scrollView, titleBar, tvSuggestSubmit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HostSuggestionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HostSuggestionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        // Always passes false, so the inflater uses parent only to build layout params and
        // attaching, if requested, happens separately below. With attachToParent true, parent must
        // be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.host_suggestion_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs on the inflated root after any attach, so the returned object's root is
        // that same view.
        return bind(root);
    }

}
