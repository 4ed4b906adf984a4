/*
 * Binds exam_select_test_paper, a LinearLayout root holding a title bar, a tip text, a paper
 * RecyclerView and a start button. The inflate overloads build the tree and delegate to bind. bind
 * resolves the four children in that order and returns the binding, or throws a
 * NullPointerException naming the first absent id.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.widget.custom.KltTitleBar;

/**
 * Holds the children of exam_select_test_paper: title bar, the tip, the paper list and the start
 * button.
 */
public final class ExamSelectTestPaperBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final KltTitleBar titleBar;

    @NonNull
    public final TextView tipsTextView;

    @NonNull
    public final RecyclerView paperRecyclerView;

    @NonNull
    public final TextView beginExamButton;

    private ExamSelectTestPaperBinding(@NonNull LinearLayout rootView, @NonNull KltTitleBar titleBar,
        @NonNull TextView tipsTextView, @NonNull RecyclerView paperRecyclerView, @NonNull TextView beginExamButton) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.tipsTextView = tipsTextView;
        this.paperRecyclerView = paperRecyclerView;
        this.beginExamButton = beginExamButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamSelectTestPaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamSelectTestPaperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // The parent only supplies layout params at inflation; the root is added to it below when
        // requested, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.exam_select_test_paper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamSelectTestPaperBinding bind(@NonNull View rootView) {
        // id follows the lookups, so a break leaves it on the first missing view. For example, if
        // paper_recycler_view is absent, begin_exam_button is never searched even if it is missing
        // too.
        int id;
        missingId:
        {
            id = R.id.title_bar;
            KltTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.tips_text_view;
            TextView tipsTextView = ViewBindings.findChildViewById(rootView, id);
            if (tipsTextView == null) {
                break missingId;
            }
            id = R.id.paper_recycler_view;
            RecyclerView paperRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (paperRecyclerView == null) {
                break missingId;
            }
            // The found view is cast to TextView on assignment, so another view class under
            // begin_exam_button throws ClassCastException instead of the missing-view error.
            id = R.id.begin_exam_button;
            TextView beginExamButton = ViewBindings.findChildViewById(rootView, id);
            if (beginExamButton == null) {
                break missingId;
            }
            // Built only when all four children resolved. A root that is not a LinearLayout fails
            // this cast with ClassCastException.
            return new ExamSelectTestPaperBinding((LinearLayout) rootView, titleBar, tipsTextView, paperRecyclerView,
                beginExamButton);
        }
        // getResourceName turns the recorded id into its full package:id/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
