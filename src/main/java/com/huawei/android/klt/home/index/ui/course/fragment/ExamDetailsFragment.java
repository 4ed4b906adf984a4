/*
 * Shows one exam node's name, question count and answer time limit, and opens the exam through
 * KltRouteUtils when the start button is tapped.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.widget.course.exam.ExamDetailItemView;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.route.KltRouteUtils;

/**
 * 考试组件：显示考试名称、题量和答题时限，点击进入考试详情
 */
public class ExamDetailsFragment extends BaseDetailsFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_exam_details_fragment, container, false);
        TextView titleText = root.findViewById(R.id.course_details_title);
        ExamDetailItemView subjectCount = root.findViewById(R.id.course_exam_subject_count);
        ExamDetailItemView answerLimit = root.findViewById(R.id.course_exam_answer_limit);
        titleText.setText(getDisplayName());
        Childern.DefinitionsBean definitions = getDefinitions();
        // The question count is the size of paperSubjectList, or 0 when the definitions or the
        // list are null.
        int count = definitions == null || definitions.paperSubjectList == null ? 0 : definitions.paperSubjectList.size();
        subjectCount.setCount(String.valueOf(count));
        // answerLimit is shown as given; a null or empty one, or null definitions, shows the
        // no-limit string.
        answerLimit.setCount(definitions == null || TextUtils.isEmpty(definitions.answerLimit)
            ? getString(R.string.course_exam_no_limit) : definitions.answerLimit);
        root.findViewById(R.id.course_exam_start).setOnClickListener(v -> {
            // Read again at click time instead of reusing the value read when the view was built.
            Childern.DefinitionsBean block = getDefinitions();
            // Without an examId there is nothing to open, so a toast is shown and no navigation
            // happens.
            if (block == null || TextUtils.isEmpty(block.examId)) {
                KltToast.makeText(getContext(), getString(R.string.course_exam_missing)).show();
                return;
            }
            KltRouteUtils.openExamInfo(getContext(), block.examId);
        });
        return root;
    }
}
