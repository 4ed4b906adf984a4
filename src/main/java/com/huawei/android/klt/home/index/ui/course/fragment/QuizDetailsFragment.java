/*
 * Lists a quiz node's questions under the node's title, one text row per question, built from
 * definitions.paperSubjectList.
 */
package com.huawei.android.klt.home.index.ui.course.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.index.ui.course.fragment.base.BaseDetailsFragment;
import com.huawei.android.klt.home.index.widget.course.noderecycler.Childern;

/**
 * 测验组件：按题号列出测验题目和选项
 */
public class QuizDetailsFragment extends BaseDetailsFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.course_quiz_details_fragment, container, false);
        TextView titleText = root.findViewById(R.id.course_details_title);
        LinearLayout subjects = root.findViewById(R.id.course_quiz_container);
        titleText.setText(getDisplayName());
        Childern.DefinitionsBean definitions = getDefinitions();
        // With no definitions or no questions, a single item row carries the empty-quiz message
        // instead.
        if (definitions == null || definitions.paperSubjectList == null || definitions.paperSubjectList.isEmpty()) {
            TextView empty = (TextView) inflater.inflate(R.layout.course_quiz_subject_item, subjects, false);
            empty.setText(R.string.course_quiz_empty);
            subjects.addView(empty);
            return root;
        }
        // Each row holds the question number and title, then one line per option with its order
        // prefix when present, all with markup stripped by Html.fromHtml. Example: subjectOrder 1,
        // title "<p>Which?</p>" and options A "<b>Yes</b>" and B "No" give "1. Which?\nA. Yes\nB.
        // No".
        for (Childern.DefinitionsBean.PaperSubjectList subject : definitions.paperSubjectList) {
            StringBuilder text = new StringBuilder();
            text.append(subject.subjectOrder).append(". ")
                .append(TextUtils.isEmpty(subject.subjectTitle) ? "" : Html.fromHtml(subject.subjectTitle).toString().trim());
            if (subject.subjectOptionVOList != null) {
                for (Childern.DefinitionsBean.PaperSubjectList.SubjectOptionVOList option : subject.subjectOptionVOList) {
                    // An option without optionOrder gets no prefix, only its text.
                    text.append("\n").append(TextUtils.isEmpty(option.optionOrder) ? "" : option.optionOrder + ". ")
                        .append(TextUtils.isEmpty(option.optionTitle) ? "" : Html.fromHtml(option.optionTitle).toString().trim());
                }
            }
            // Inflated against subjects without being attached, so it takes the container's layout
            // parameters; rows are then added in question order.
            TextView item = (TextView) inflater.inflate(R.layout.course_quiz_subject_item, subjects, false);
            item.setText(text);
            subjects.addView(item);
        }
        return root;
    }
}
