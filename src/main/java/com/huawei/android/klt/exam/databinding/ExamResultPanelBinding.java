/*
 * Gives typed access to exam_result_panel: three AnswerCountItemView fields, two text buttons and
 * the LinearLayout between them. The inflate overloads create the tree and pass it to bind. bind
 * resolves the six children in declaration order and either builds the binding or throws a
 * NullPointerException naming the first one absent. Every field is final and set once, so the
 * binding holds references only and keeps no other state.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.widget.AnswerCountItemView;

/**
 * Holds the children of exam_result_panel: score, duration and wrong counts and the buttons that
 * open the wrong questions or all analyses.
 */
public final class ExamResultPanelBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the module's own AnswerCountItemView, so the view under score_view must be that
     * class or a subclass. Otherwise the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AnswerCountItemView scoreView;

    @NonNull
    public final AnswerCountItemView durationView;

    @NonNull
    public final AnswerCountItemView wrongCountView;

    @NonNull
    public final TextView wrongOnlyButton;

    @NonNull
    public final LinearLayout analysisLayout;

    @NonNull
    public final TextView allAnalysisButton;

    private ExamResultPanelBinding(@NonNull LinearLayout rootView, @NonNull AnswerCountItemView scoreView,
        @NonNull AnswerCountItemView durationView, @NonNull AnswerCountItemView wrongCountView,
        @NonNull TextView wrongOnlyButton, @NonNull LinearLayout analysisLayout, @NonNull TextView allAnalysisButton) {
        this.rootView = rootView;
        this.scoreView = scoreView;
        this.durationView = durationView;
        this.wrongCountView = wrongCountView;
        this.wrongOnlyButton = wrongOnlyButton;
        this.analysisLayout = analysisLayout;
        this.allAnalysisButton = allAnalysisButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamResultPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamResultPanelBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching keeps its layout params on the root. The
        // addView below runs only for attachToParent true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.exam_result_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamResultPanelBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so a break makes it the missing view. Worked case: if
        // the three count views and wrong_only_button are found but analysis_layout is not,
        // all_analysis_button is never searched and the message names analysis_layout.
        int id;
        missingId:
        {
            id = R.id.score_view;
            AnswerCountItemView scoreView = ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }
            id = R.id.duration_view;
            AnswerCountItemView durationView = ViewBindings.findChildViewById(rootView, id);
            if (durationView == null) {
                break missingId;
            }
            id = R.id.wrong_count_view;
            AnswerCountItemView wrongCountView = ViewBindings.findChildViewById(rootView, id);
            if (wrongCountView == null) {
                break missingId;
            }
            id = R.id.wrong_only_button;
            TextView wrongOnlyButton = ViewBindings.findChildViewById(rootView, id);
            if (wrongOnlyButton == null) {
                break missingId;
            }
            // findChildViewById searches descendants of the root, so analysis_layout and the
            // button after it may be nested at any depth rather than being direct children.
            id = R.id.analysis_layout;
            LinearLayout analysisLayout = ViewBindings.findChildViewById(rootView, id);
            if (analysisLayout == null) {
                break missingId;
            }
            id = R.id.all_analysis_button;
            TextView allAnalysisButton = ViewBindings.findChildViewById(rootView, id);
            if (allAnalysisButton == null) {
                break missingId;
            }
            // Reached only after all six lookups returned non-null. The root must be a
            // LinearLayout or this cast throws ClassCastException.
            return new ExamResultPanelBinding((LinearLayout) rootView, scoreView, durationView, wrongCountView,
                wrongOnlyButton, analysisLayout, allAnalysisButton);
        }
        // Maps the int id to its package:id/entry name so the exception says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
