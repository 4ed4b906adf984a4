/*
 * Shows one answered question without letting it be changed. newInstance packs the index, copy
 * flag and question into arguments, and onCreate reads them back. onViewCreated fills the title
 * and the user's answer, then either hides the right answer and analysis or fills them and tells
 * the hosting activity. No event bus is used and the question object is never written.
 */
package com.huawei.android.klt.exam.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.databinding.ExamSubjectFragmentBinding;

/**
 * Read-only page of one answered question: the question, the user's answer and, when showAnswer is
 * set, the right answer (showRightAnswers, or rightAnswers for typed questions) and the analysis.
 */
public class SubjectFragment extends BaseFragment {
    /**
     * These keys have the same values as AnswerFragment's, but they are kept separately here.
     */
    private static final String ARG_INDEX = "index";
    private static final String ARG_ALLOW_COPY = "isAllowCopySubject";
    private static final String ARG_SUBJECT = "subject";

    /**
     * Implemented by the screen hosting the pages.
     */
    public interface SubjectListener {
        /**
         * subjectNumber is the 1-based position, index + 1.
         */
        void onSubjectSelected(SubjectListBean subjectListBean, int subjectNumber);
    }

    public ExamSubjectFragmentBinding binding;
    private SubjectListBean subject;
    private int index;
    /**
     * 1 makes the title text selectable; any other value leaves it not selectable.
     */
    private int isAllowCopySubject;

    public static SubjectFragment newInstance(int index, int isAllowCopySubject, SubjectListBean subject) {
        SubjectFragment fragment = new SubjectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_INDEX, index);
        bundle.putInt(ARG_ALLOW_COPY, isAllowCopySubject);
        bundle.putSerializable(ARG_SUBJECT, subject);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt(ARG_INDEX);
            isAllowCopySubject = arguments.getInt(ARG_ALLOW_COPY);
            // Without arguments, subject stays null and onViewCreated returns before touching the
            // views.
            subject = (SubjectListBean) arguments.getSerializable(ARG_SUBJECT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = ExamSubjectFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (subject == null) {
            return;
        }
        binding.examSubjectTitle.setText(subject.subjectOrder + ". " + subject.subjectTitle);
        // Copying is allowed only when the flag is exactly 1.
        binding.examSubjectTitle.setTextIsSelectable(isAllowCopySubject == 1);
        // valueOf turns a null answer into "", so the label shows nothing instead of "null".
        binding.examSubjectMyAnswer.setText(getString(R.string.exam_label_my_answer, valueOf(subject.answer)));
        // When answers are hidden, the host is not told about this page either.
        if (!subject.showAnswer) {
            binding.examSubjectRightAnswer.setVisibility(View.GONE);
            binding.examSubjectAnalysis.setVisibility(View.GONE);
            return;
        }
        // Typed questions (4 and 6) carry their right answer in rightAnswers; the others in
        // showRightAnswers.
        String rightAnswer = "4".equals(subject.subjectType) || "6".equals(subject.subjectType)
            ? subject.rightAnswers : subject.showRightAnswers;
        binding.examSubjectRightAnswer.setText(getString(R.string.exam_label_right_answer, valueOf(rightAnswer)));
        binding.examSubjectAnalysis.setText(getString(R.string.exam_label_analysis, valueOf(subject.answerAnalysis)));
        // This runs each time the view is created, so a page whose view is rebuilt notifies the
        // host again.
        if (getActivity() instanceof SubjectListener) {
            ((SubjectListener) getActivity()).onSubjectSelected(subject, index + 1);
        }
    }

    /**
     * Maps null to "" and passes every other string through unchanged.
     */
    private static String valueOf(String text) {
        return text == null ? "" : text;
    }
}
