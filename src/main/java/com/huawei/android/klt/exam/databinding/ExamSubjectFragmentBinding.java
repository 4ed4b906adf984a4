/*
 * Inflates or wraps the exam_subject_fragment layout and exposes its ScrollView root and four
 * TextViews as fields. Both inflate overloads end in bind, which looks up each child by id in turn
 * and builds the holder only when every one is found. The first missing id is turned into its
 * resource name and thrown as a NullPointerException. The holder keeps no other state, so each
 * inflated view needs its own instance.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;

/**
 * Holds the children of exam_subject_fragment: question title, the user's answer, the right answer
 * and the analysis.
 */
public final class ExamSubjectFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot for use as a fragment's content view.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView examSubjectTitle;

    @NonNull
    public final TextView examSubjectMyAnswer;

    @NonNull
    public final TextView examSubjectRightAnswer;

    @NonNull
    public final TextView examSubjectAnalysis;

    private ExamSubjectFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView examSubjectTitle,
        @NonNull TextView examSubjectMyAnswer, @NonNull TextView examSubjectRightAnswer,
        @NonNull TextView examSubjectAnalysis) {
        this.rootView = rootView;
        this.examSubjectTitle = examSubjectTitle;
        this.examSubjectMyAnswer = examSubjectMyAnswer;
        this.examSubjectRightAnswer = examSubjectRightAnswer;
        this.examSubjectAnalysis = examSubjectAnalysis;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamSubjectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root comes back unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamSubjectFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout root itself, which bind
        // needs. Attaching is then done by hand, and parent must be non-null when attachToParent
        // is true or addView fails.
        View root = inflater.inflate(R.layout.exam_subject_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamSubjectFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before the null check, so a break leaves id holding the first
        // view that was not found, and the code after the block reports that id.
        missingId:
        {
            id = R.id.exam_subject_title;
            TextView examSubjectTitle = ViewBindings.findChildViewById(rootView, id);
            if (examSubjectTitle == null) {
                break missingId;
            }
            id = R.id.exam_subject_my_answer;
            TextView examSubjectMyAnswer = ViewBindings.findChildViewById(rootView, id);
            if (examSubjectMyAnswer == null) {
                break missingId;
            }
            id = R.id.exam_subject_right_answer;
            TextView examSubjectRightAnswer = ViewBindings.findChildViewById(rootView, id);
            if (examSubjectRightAnswer == null) {
                break missingId;
            }
            id = R.id.exam_subject_analysis;
            TextView examSubjectAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (examSubjectAnalysis == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ScrollView; binding any other view type
            // throws ClassCastException.
            return new ExamSubjectFragmentBinding((ScrollView) rootView, examSubjectTitle, examSubjectMyAnswer,
                examSubjectRightAnswer, examSubjectAnalysis);
        }
        // Reached only through a break; getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
