/*
 * Displays the result of a submitted exam, fetched by examResultId through ExamResultViewModel.
 * onCreate reads the Intent extras and starts the load. The resultData observer renders the score,
 * duration and wrong count, and wires the review buttons, pull-to-refresh and retry. stateData
 * drives the loading, error, empty and normal views. examResultFlag and answerDetailsFlag from the
 * Intent decide whether pass or fail, the score and the analysis entry are shown, except while the
 * result is still being scored (isScoring 1), which shows placeholders. Each way out posts an
 * EventBus event first: exam_exit, exam_update or exam_back_update.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.ExamResultDataBean;
import com.huawei.android.klt.exam.databinding.ActivityExamAnswerResultBinding;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;
import com.huawei.android.klt.exam.util.ExamTimeUtils;
import com.huawei.android.klt.exam.util.WatermarkDrawableFactory;
import com.huawei.android.klt.exam.viewmodel.ExamResultViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * 考试结果界面
 */
public class ExamAnswerResultActivity extends BaseMvvmActivity {
    /**
     * 绑定数据
     */
    public ActivityExamAnswerResultBinding binding;

    public ExamResultViewModel viewModel;

    public Context context;

    /**
     * Kept as a String exactly as received; it is passed to loadResult and to
     * LookWrongQuestionActivity.
     */
    public String examResultId;

    /**
     * 考试结果标志
     */
    public int examResultFlag;

    /**
     * 答案解析标志，为 -1 时不显示解析入口
     */
    public int answerDetailsFlag ;
    /**
     * 页面类型，为 exam_check 时返回不发送 exam_exit 事件
     */
    public String examType;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(ExamResultViewModel.class);
        viewModel.resultData.observe(this, resultsBean -> {
            // loadType 0 means the first load, which clears the state view; 1 is set by the
            // refresh listener and ends the refresh animation. Any other value does neither.
            switch (viewModel.loadType) {
                case 0:
                    binding.stateView.showNormal();
                    break;
                case 1:
                    binding.refreshLayout.finishRefresh();
                    break;
            }
            // With null data nothing is rendered and no listeners are attached.
            if (resultsBean.data != null) {
                renderResult(resultsBean.data);
                // Listeners are attached again on every delivery, so the wrong count they capture
                // follows the latest data.
                setupListeners(resultsBean.data);
            }
        });
        viewModel.stateData.observe(this, loadState -> {
            switch (loadState) {
                case LOADING:
                    binding.stateView.showLoading();
                    break;
                case ERROR:
                    binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.exam_service_error));
                    break;
                case NORMAL:
                    binding.stateView.showNormal();
                    break;
                case EMPTY:
                    binding.stateView.showEmpty();
                    break;
                default:
                    break;
            }
        });
    }

    public void loadExamResult() {
        ExamResultViewModel resultViewModel = getViewModel(ExamResultViewModel.class);
        resultViewModel.loadResult(false, examResultId);
    }

    /**
     * 监听
     *
     * @param examResultsBean bean
     */
    public void setupListeners(ExamResultDataBean examResultsBean) {
        // Every question not answered right counts as wrong; 20 total and 17 right give 3.
        int wrongNum = examResultsBean.totalSubjectNums - examResultsBean.answerRightNums;
        binding.resultPanel.wrongOnlyButton.setOnClickListener(view -> {
            // With no wrong questions a toast is shown instead of opening an empty review.
            if (wrongNum == 0) {
                KltToast.makeTextWithPrompt(context, context.getResources().getString(R.string.exam_tips_submit_answer_result), Prompt.NORMAL).show();
            } else {
                Intent intent = new Intent(context, LookWrongQuestionActivity.class);
                intent.putExtra("examResultId", examResultId);
                intent.putExtra("answerDetailsFlag", answerDetailsFlag);
                intent.putExtra("type", "只看错题");
                startActivity(intent);
            }
        });
        binding.resultPanel.allAnalysisButton.setOnClickListener(view -> {
                    Intent intent = new Intent(context, LookWrongQuestionActivity.class);
                    intent.putExtra("examResultId", examResultId);
                    intent.putExtra("answerDetailsFlag", answerDetailsFlag);
                    intent.putExtra("type", "全部解析");
                    startActivity(intent);
                }
        );

        // loadType is set to 1 after the request starts, and the observer checks it when the data
        // arrives.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            ExamResultViewModel resultViewModel = getViewModel(ExamResultViewModel.class);
            resultViewModel.loadResult(true, examResultId);
            viewModel.loadType = 1;
        });
        // Retry runs a fresh first load and stops any refresh animation still running.
        binding.stateView.setRetryListener(() -> {
            loadExamResult();
            binding.refreshLayout.finishRefresh();
        });
    }

    /**
     * 渲染考试结果
     *
     * @param examResultsBean bean
     */
    public void renderResult(ExamResultDataBean examResultsBean) {
        binding.titleBar.getCenterTextView().setText(examResultsBean.examName);
        int wrongNum = examResultsBean.totalSubjectNums - examResultsBean.answerRightNums;
        //水印
        if (examResultsBean.isAllowWatermark == 1) {
            binding.contentLayout.setBackground(WatermarkDrawableFactory.createWatermark(context));
        }
        // Any isScoring value other than 1 is treated as a final result.
        if (examResultsBean.isScoring != 1) {
            //设置分数数目
            setScoreCounts(examResultsBean.score, ExamTimeUtils.divide(examResultsBean.examDuration, 60, 2) + "", wrongNum + "");
            binding.resultPanel.scoreView.setCoutColor("#000000");
            binding.resultPanel.wrongCountView.setCoutColor("#000000");

            // -1 shows finished and hides the score; 0 shows pass or fail with the score; 1 shows
            // finished with the score; 2 shows pass or fail without the score. Other values leave
            // the layout's defaults.
            switch (examResultFlag) {
                case -1:
                    binding.resultTextView.setText(context.getResources().getString(R.string.exam_tips_finished));
                    binding.resultBgView.setBackgroundResource(R.drawable.exam_fail_bg);
                    binding.resultPanel.scoreView.setVisibility(View.GONE);
                    break;
                case 0:
                    showPassFailStatus(examResultsBean);
                    binding.resultPanel.scoreView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    binding.resultTextView.setText(context.getResources().getString(R.string.exam_tips_finished));
                    binding.resultBgView.setBackgroundResource(R.drawable.exam_fail_bg);
                    binding.resultPanel.scoreView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    showPassFailStatus(examResultsBean);
                    binding.resultPanel.scoreView.setVisibility(View.GONE);
                    break;
            }

            // The analysis entry is hidden only for -1; the Intent default of 0 shows it.
            if(answerDetailsFlag == -1)
            {
                //隐藏"查看全部解析"按钮
                binding.resultPanel.analysisLayout.setVisibility(View.GONE);
            }
            else{
                //显示"查看全部解析"按钮
                binding.resultPanel.analysisLayout.setVisibility(View.VISIBLE);
            }

        } else {
            // While scoring, the update button and the analysis entry are hidden, and the counts
            // are greyed placeholders.
            binding.updateButton.setVisibility(View.GONE);
            binding.resultBgView.setBackgroundResource(R.drawable.exam_result_scoring);
            binding.resultPanel.analysisLayout.setVisibility(View.GONE);
            binding.resultTextView.setText(context.getResources().getString(R.string.exam_tips_scoring));
            binding.resultPanel.scoreView.setCoutColor("#999999");
            binding.resultPanel.wrongCountView.setCoutColor("#999999");
            // Passing -1 as the score makes setScoreCounts show "--".
            setScoreCounts(-1, ExamTimeUtils.divide(examResultsBean.examDuration, 60, 2) + "", "--");
        }

    }

    public void setScoreCounts(double score, String duration, String wrongCount) {
        //设置成绩、用时和错题数
        String scoreS = "--";
        // Any negative score shows "--"; zero and above are formatted by
        // AnswerRequestFactory.formatScore.
        if (score >= 0) {
            scoreS = AnswerRequestFactory.formatScore(score);
        }
        binding.resultPanel.scoreView.setCount(scoreS);
        binding.resultPanel.durationView.setCount(duration);
        binding.resultPanel.wrongCountView.setCount(wrongCount);
    }

    public void showPassFailStatus(ExamResultDataBean examResultsBean) {
        // A score equal to passScore passes: 60 against 60 shows passed.
        if (examResultsBean.score >= examResultsBean.passScore) {
            binding.resultTextView.setText(context.getResources().getString(R.string.exam_tips_passed));
            binding.resultBgView.setBackgroundResource(R.drawable.exam_success_bg);
        } else {
            binding.resultTextView.setText(context.getResources().getString(R.string.exam_tips_failed));
            binding.resultBgView.setBackgroundResource(R.drawable.exam_fail_bg);
        }
    }

    @Override
    public void onBackPressed() {
        // Behaves like the title-bar back button, so both exits post the same event.
        EventBusHelper.post(new EventBusData("exam_back_update", null));
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamAnswerResultBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        context = this;
        examResultId = getIntent().getStringExtra("examResultId");
        // Missing flags default to 0, which shows pass or fail with the score and keeps the
        // analysis entry visible.
        examResultFlag = getIntent().getIntExtra("examResultFlag", 0);
        answerDetailsFlag = getIntent().getIntExtra("answerDetailsFlag", 0);
        // A missing type becomes "" so the exam_check comparison below never sees null.
        examType = getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type");
        loadExamResult();
        binding.refreshLayout.setEnableLoadMore(false);
        binding.exitButton.setOnClickListener(view -> {
            // An "exam_check" page closes without posting exam_exit; every other type posts it
            // before finishing.
            if (!"exam_check".equals(examType)) {
                EventBusHelper.post(new EventBusData("exam_exit", null));
            }
            finish();
        });
        binding.updateButton.setOnClickListener(view -> {
            EventBusHelper.post(new EventBusData("exam_update", null));
            finish();
        });
        binding.titleBar.getLeftImageButton().setOnClickListener(view -> {
            EventBusHelper.post(new EventBusData("exam_back_update", null));
            finish();
        });
    }
}
