/*
 * Reads the page index, copy flag and question from its arguments, and listens on the event bus
 * from onCreate to onDestroy. onViewCreated shows either the text field or one check box per
 * option, checked from subject.answer. Option clicks and the SET_FOCUSABLE event both go through
 * updateAnswer, which writes answer and answerStatus into the question object and tells the
 * hosting activity. onResume stamps beginTime, and onPause posts SET_ANALYSIS_DATA with the time
 * the page was on screen.
 */
package com.huawei.android.klt.exam.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.base.BaseFragment;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.exam.bean.DataUploadBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.bean.SubjectOptionVOListBean;
import com.huawei.android.klt.exam.databinding.ExamAnswerFragmentBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page of one question. Question types 4 and 6 are answered by typing, and the text is committed
 * when the screen posts SET_FOCUSABLE for this page; the other types are answered by checking
 * options (type 3 allows several, the others one). The answer is the checked option ids joined
 * with ",".
 */
public class AnswerFragment extends BaseFragment {
    /**
     * The same keys are used by AnswerFragmentFactory.newInstance to fill the arguments.
     */
    static final String ARG_INDEX = "index";
    static final String ARG_ALLOW_COPY = "isAllowCopySubject";
    static final String ARG_SUBJECT = "subject";

    private static final String TYPE_MULTIPLE_CHOICE = "3";

    /**
     * Set in onCreateView and null before then, which is why the event handler checks it.
     */
    public ExamAnswerFragmentBinding binding;
    private SubjectListBean subject;
    private int index;
    private int isAllowCopySubject;
    /**
     * The check boxes in display order; each tag holds its option id.
     */
    private final List<CheckBox> optionViews = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            index = arguments.getInt(ARG_INDEX);
            isAllowCopySubject = arguments.getInt(ARG_ALLOW_COPY);
            // Without arguments, subject stays null, and onViewCreated, the event handler and the
            // timing in onPause then do nothing.
            subject = (SubjectListBean) arguments.getSerializable(ARG_SUBJECT);
        }
        // Paired with unregister in onDestroy.
        EventBusHelper.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = ExamAnswerFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (subject == null) {
            return;
        }
        // For example, order 3 and title "Pick one" show "3. Pick one".
        binding.examAnswerSubjectTitle.setText(subject.subjectOrder + ". " + subject.subjectTitle);
        // Copying is allowed only when the flag is exactly 1.
        binding.examAnswerSubjectTitle.setTextIsSelectable(isAllowCopySubject == 1);
        if (isTextAnswer()) {
            binding.examAnswerInput.setVisibility(View.VISIBLE);
            binding.examAnswerInput.setText(subject.answer);
        } else {
            showOptions();
        }
    }

    private boolean isTextAnswer() {
        return "4".equals(subject.subjectType) || "6".equals(subject.subjectType);
    }

    private void showOptions() {
        // Clearing both lists first keeps a repeated call from adding duplicate boxes.
        optionViews.clear();
        binding.examAnswerOptions.removeAllViews();
        if (subject.subjectOptionVOList == null) {
            return;
        }
        // An answer of "A,C" becomes ["A","C"]. The ids are compared exactly, so the stored answer
        // must be joined with a bare ",".
        List<String> checkedIds = TextUtils.isEmpty(subject.answer)
            ? new ArrayList<>() : Arrays.asList(subject.answer.split(","));
        for (SubjectOptionVOListBean option : subject.subjectOptionVOList) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setText(option.optionId);
            checkBox.setTag(option.optionId);
            checkBox.setChecked(checkedIds.contains(option.optionId));
            // A click listener is used so that the setChecked calls here and in onOptionClicked do
            // not fire it again.
            checkBox.setOnClickListener(v -> onOptionClicked((CheckBox) v));
            optionViews.add(checkBox);
            binding.examAnswerOptions.addView(checkBox);
        }
    }

    private void onOptionClicked(CheckBox clicked) {
        // A single choice keeps only the option just checked.
        if (!TYPE_MULTIPLE_CHOICE.equals(subject.subjectType) && clicked.isChecked()) {
            for (CheckBox other : optionViews) {
                if (other != clicked) {
                    other.setChecked(false);
                }
            }
        }
        // Ids are collected in display order, not click order: checking C and then A gives "A,C".
        // With no box checked the answer is "".
        List<String> checkedIds = new ArrayList<>();
        for (CheckBox option : optionViews) {
            if (option.isChecked()) {
                checkedIds.add((String) option.getTag());
            }
        }
        updateAnswer(TextUtils.join(",", checkedIds));
    }

    /**
     * A question marked as doubtful keeps status 2; otherwise an empty answer is 0 and any other 1.
     */
    private void updateAnswer(String answer) {
        subject.answer = answer;
        if (!subject.isdoubt) {
            subject.answerStatus = TextUtils.isEmpty(answer) ? 0 : 1;
        }
        // Only an activity host is told; a host that is a fragment gets no callback.
        if (getActivity() instanceof AnswerFragmentFactory.OnAnswerChangeListener) {
            ((AnswerFragmentFactory.OnAnswerChangeListener) getActivity()).onAnswerChanged(subject, index);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Only typed pages react, and only to events whose extra "index" equals this page's index.
        // An extra without an index reads -1.
        if (binding == null || subject == null || !isTextAnswer() || event.extra == null
            || event.extra.getInt("index", -1) != index) {
            return;
        }
        if ("SET_FOCUSABLE".equals(event.action)) {
            // The typed text becomes the answer before the screen reads the answers.
            binding.examAnswerInput.clearFocus();
            binding.examAnswerInput.setFocusable(false);
            // The text is trimmed, and a null answer is compared as "", so an untouched empty
            // field does not call updateAnswer.
            String text = binding.examAnswerInput.getText().toString().trim();
            if (!TextUtils.equals(text, subject.answer == null ? "" : subject.answer)) {
                updateAnswer(text);
            }
        } else if ("SET_CANCEL_FOCUSABLE".equals(event.action)) {
            // setFocusable(false) also clears focus in touch mode, so both have to be turned back
            // on before the field can be typed into again.
            binding.examAnswerInput.setFocusableInTouchMode(true);
            binding.examAnswerInput.setFocusable(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the shown page is resumed, so this marks when the question came on screen.
        if (subject != null) {
            subject.beginTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // beginTime is 0 or less when onResume never stamped it, so nothing is reported.
        if (subject == null || subject.beginTime <= 0) {
            return;
        }
        // Reports how long the question was on screen; the answer screen adds it to answerDuration.
        DataUploadBean data = new DataUploadBean();
        // id carries the page index, not an id of the question.
        data.id = index;
        data.beginTime = subject.beginTime;
        data.endTime = System.currentTimeMillis();
        EventBusHelper.post(new EventBusData("SET_ANALYSIS_DATA", data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
