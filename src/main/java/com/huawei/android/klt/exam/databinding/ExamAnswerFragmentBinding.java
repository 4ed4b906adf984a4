/*
 * Binds exam_answer_fragment, whose root is a ScrollView, to a title TextView, an options
 * LinearLayout and an EditText. The inflate overloads create the tree and delegate to bind. bind
 * resolves the three children in that order and returns the binding, or throws a
 * NullPointerException naming the first absent id.
 */
package com.huawei.android.klt.exam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.huawei.android.klt.exam.R;

/**
 * Holds the children of exam_answer_fragment: the question title, the option list and the text
 * answer input.
 */
public final class ExamAnswerFragmentBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextView examAnswerSubjectTitle;

    @NonNull
    public final LinearLayout examAnswerOptions;

    @NonNull
    public final EditText examAnswerInput;

    private ExamAnswerFragmentBinding(@NonNull ScrollView rootView, @NonNull TextView examAnswerSubjectTitle,
        @NonNull LinearLayout examAnswerOptions, @NonNull EditText examAnswerInput) {
        this.rootView = rootView;
        this.examAnswerSubjectTitle = examAnswerSubjectTitle;
        this.examAnswerOptions = examAnswerOptions;
        this.examAnswerInput = examAnswerInput;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ExamAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExamAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching is a separate step and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.exam_answer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExamAnswerFragmentBinding bind(@NonNull View rootView) {
        // Because a ScrollView holds at most one direct child, these views sit below that child.
        // findChildViewById still finds them since it searches descendants at any depth.
        int id;
        missingId:
        {
            id = R.id.exam_answer_subject_title;
            TextView examAnswerSubjectTitle = ViewBindings.findChildViewById(rootView, id);
            if (examAnswerSubjectTitle == null) {
                break missingId;
            }
            id = R.id.exam_answer_options;
            LinearLayout examAnswerOptions = ViewBindings.findChildViewById(rootView, id);
            if (examAnswerOptions == null) {
                break missingId;
            }
            // The assignment casts the found view to EditText, so a plain TextView under
            // exam_answer_input throws ClassCastException rather than being reported missing.
            id = R.id.exam_answer_input;
            EditText examAnswerInput = ViewBindings.findChildViewById(rootView, id);
            if (examAnswerInput == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The root must be a ScrollView or this
            // cast throws ClassCastException.
            return new ExamAnswerFragmentBinding((ScrollView) rootView, examAnswerSubjectTitle, examAnswerOptions,
                examAnswerInput);
        }
        // Converts the last attempted id, the missing one, into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
