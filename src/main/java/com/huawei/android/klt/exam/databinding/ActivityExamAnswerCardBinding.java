/*
 * Binds the answer card screen's layout. inflate builds activity_exam_answer_card and hands the
 * root to bind, which looks up each required child by id and fails at once if any is absent.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Holds the children of activity_exam_answer_card: title bar, the slot for the summary row, the
 * answer progress and the list of question types.
 */
public final class ActivityExamAnswerCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    private ActivityExamAnswerCardBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityExamAnswerCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityExamAnswerCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // Inflated detached and added by hand, so bind always receives the layout's own root;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_exam_answer_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityExamAnswerCardBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so breaking out of this block leaves id
        // naming the first child that was not found.
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ActivityExamAnswerCardBinding((LinearLayout) rootView, titleBar, contentLayout, progressBar,
                recyclerView);
        }
        // Reached only through a break; for example, the message names title_bar when the title
        // bar lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
