/*
 * Shows one exam's details through a view model. initViewModel sets viewModel and subscribes
 * showDetail to examDetailData. onViewCreated then asks viewModel to load the exam named by the
 * argument, so viewModel must already be set by then. When data arrives, showDetail first saves
 * the exam's screen-switch rules in AnswerProgressCache and then fills three text views if the
 * view exists.
 */
package com.huawei.android.klt.exam.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.databinding.FragmentExamDetailBinding;
import com.huawei.android.klt.exam.util.AnswerProgressCache;
import com.huawei.android.klt.exam.viewmodel.ExamDetailViewModel;

/**
 * Shows one exam's name, time range and introduction. The exam comes from the "examId" argument;
 * without it nothing is loaded.
 */
public class ExamDetailFragment extends BaseMvvmFragment {
    public FragmentExamDetailBinding binding;
    public ExamDetailViewModel viewModel;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ExamDetailViewModel.class);
        // The observer is tied to the fragment, not its view, so it can fire when binding is not
        // set; showDetail checks for that.
        viewModel.examDetailData.observe(this, this::showDetail);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        binding = FragmentExamDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments, a null examId or an empty one all skip loading.
        String examId = arguments == null ? null : arguments.getString("examId");
        if (!TextUtils.isEmpty(examId)) {
            viewModel.loadExamDetail(examId);
        }
    }

    public void showDetail(ExamDataBean data) {
        // A null result writes nothing to the cache and leaves the texts as they are.
        if (data == null) {
            return;
        }
        // The answer screen reads the screen-switch rules from the cache.
        AnswerProgressCache.getInstance()
            .saveExamRule(data.examId, data.allowedSwitchScreenTimes, data.switchScreenTolerateTime);
        // The rules are already stored at this point, so the cache is updated even when no view is
        // there to fill.
        if (binding == null) {
            return;
        }
        binding.examDetailName.setText(data.examName);
        // The begin and end values are joined with " - " as they come, with no formatting.
        binding.examDetailTime.setText(data.beginTime + " - " + data.endTime);
        binding.examDetailIntroduction.setText(data.examIntroduction);
    }
}
