package com.huawei.android.klt.exam.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huawei.android.klt.exam.bean.SubjectListBean;

/**
 * Creates the page of one question for the answer screen.
 */
public class AnswerFragmentFactory {
    /**
     * Implemented by the screen hosting the pages; told whenever a page changes its question's
     * answer.
     */
    public interface OnAnswerChangeListener {
        void onAnswerChanged(SubjectListBean subjectListBean, int currentIndex);
    }

    /**
     * index is the question's position in the paper; isAllowCopySubject 1 lets the question text
     * be selected and copied.
     */
    public static Fragment newInstance(int index, int isAllowCopySubject, SubjectListBean subject) {
        AnswerFragment fragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(AnswerFragment.ARG_INDEX, index);
        bundle.putInt(AnswerFragment.ARG_ALLOW_COPY, isAllowCopySubject);
        bundle.putSerializable(AnswerFragment.ARG_SUBJECT, subject);
        fragment.setArguments(bundle);
        return fragment;
    }
}
