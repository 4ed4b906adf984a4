/*
 * Shows an exam answer card for the questions passed in the Intent's "data" extra, grouped into
 * sections by subject type, in a mode chosen by the "type" extra. In "答题页" mode it shows answered,
 * unanswered and in-doubt counts with a progress bar. It also runs a countdown that submits all
 * answers when time is up. Between onPause and onRestart it counts screen switches and forces
 * submission once the per-exam limit held in AnswerProgressCache is reached. In the review modes
 * it shows wrong, unanswered and optionally right counts instead. Submissions go through
 * ExamSubmitViewModel, whose observers open ExamAnswerResultActivity on code 200. Tapping a card
 * item hands a question index back to the caller through setResult and closes the screen.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.adapter.AnswerCardAdapter;
import com.huawei.android.klt.exam.bean.ExamQuestionsBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.databinding.ActivityExamAnswerCardBinding;
import com.huawei.android.klt.exam.ui.listener.ConfirmDialogListener;
import com.huawei.android.klt.exam.util.AnswerCountDownTimer;
import com.huawei.android.klt.exam.util.AnswerProgressCache;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;
import com.huawei.android.klt.exam.util.DialogUtils;
import com.huawei.android.klt.exam.util.ExamTimeUtils;
import com.huawei.android.klt.exam.viewmodel.ExamSubmitViewModel;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 答题卡界面
 */
public class ExamAnswerCardActivity extends BaseMvvmActivity {
    /**
     * 绑定数据
     */
    public ActivityExamAnswerCardBinding binding;
    /**
     * Read from the extras in addAnswerCardMiddleView and forwarded to the result screen; it is
     * only set in "答题页" mode and stays 0 otherwise.
     */
    public int examResultFlag;
    /**
     * Assigned by addAnswerCheckView; onCreate dereferences it straight after that call, so it is
     * only usable in the two review modes.
     */
    public TextView RightNumTextView;
    /**
     * 考试题目数据
     */
    public List<SubjectListBean> subjectList = new ArrayList<>();
    public AnswerCardAdapter adapter;
    public Context activityContext;
    /**
     * Key for every AnswerProgressCache lookup: switch count, switch limit, leave-time limit and
     * clearing cached progress.
     */
    public String examId;
    /**
     * Read from the extras only in "答题页" mode, so it stays 0 in the review modes; it goes into
     * every submit request and, as a string, into the result screen's Intent.
     */
    public long examResultId;
    public ExamSubmitViewModel viewModel;
    /**
     * Created at most once by addAnswerCardMiddleView; onDestroy cancels it and sets it back to
     * null.
     */
    public AnswerCountDownTimer countDownTimer;
    /**
     * Wall-clock milliseconds recorded in onPause; onRestart subtracts it from the current time to
     * measure how long the user was away.
     */
    public long pauseTime;
    /**
     * JSON array text of subject-type codes that fixes the section order; when it is null or the
     * literal text "null", onCreate uses the built-in order.
     */
    public String paperSubjectTypeShowOrder;

    /**
     * Reloaded from the cache and incremented on each qualifying onRestart; it is written back to
     * the cache only when the upload succeeds.
     */
    public int screenSwitchCount = 0;

    @Override
    public void initViewModel() {
        //考试结果
        viewModel = getViewModel(ExamSubmitViewModel.class);

        viewModel.submitResult.observe(this, resultsBean -> {
            // The list must be non-empty because answerDetailsFlag is read from its first subject;
            // any other code, or an empty list, only logs and toasts the server message.
            if (resultsBean.code == 200 && subjectList.size() > 0) {
                Intent intent = new Intent(activityContext, ExamAnswerResultActivity.class);
                // The long id is sent as a String because ExamAnswerResultActivity reads it with
                // getStringExtra.
                intent.putExtra("examResultId", examResultId + "");
                intent.putExtra("examResultFlag", examResultFlag);
                intent.putExtra("answerDetailsFlag", subjectList.get(0).answerDetailsFlag);
                // RESULT_OK is set before finishing so the screen that launched this one learns
                // the exam was submitted.
                setResult(RESULT_OK);
                startActivity(intent);
                finish();
            } else {
                Log.e("ExamAnswerCardActivity", "message:" + resultsBean.message);
                KltToast.makeTextWithPrompt(activityContext, resultsBean.message, Prompt.NORMAL).show();
            }
        });
        // Handles the forced submission started by onRestart when the switch limit is hit; it
        // toasts the submitted tip before opening the result screen.
        viewModel.forceSubmitResult.observe(this, resultsBean -> {
            if (resultsBean.code == 200 && subjectList.size() > 0) {
                KltToast.makeTextWithPrompt(activityContext, getResources().getString(R.string.exam_tips_submit_answer), Prompt.NORMAL).show();
                Intent intent = new Intent(activityContext, ExamAnswerResultActivity.class);
                intent.putExtra("examResultId", examResultId + "");
                intent.putExtra("examResultFlag", examResultFlag);
                intent.putExtra("answerDetailsFlag", subjectList.get(0).answerDetailsFlag);
                startActivity(intent);
                setResult(RESULT_OK);
                finish();
            } else {
                KltToast.makeTextWithPrompt(activityContext, resultsBean.message, Prompt.NORMAL).show();
            }
        });
        viewModel.cutScreenResult.observe(this, resultsBean -> {
            // A successful upload stores the new count. After a failure the cache keeps the old
            // count, so the next onRestart starts again from it: for example, cached 1,
            // incremented to 2, upload fails, and the next restart again goes from 1 to 2.
            if (resultsBean.code == 200L) {
                //更新切屏次数
                AnswerProgressCache.getInstance().saveSwitchCount(examId, screenSwitchCount);
                LogTool.info(ExamAnswerCardActivity.class.getSimpleName(), "切屏次数上传成功！");
            } else {
                KltToast.makeTextWithPrompt(activityContext, resultsBean.message, Prompt.NORMAL).show();
            }
        });


        // Only the ERROR state reacts, by showing a service-error tip dialog; see
        // onLoadStateChanged.
        viewModel.loadState.observe(this,this::onLoadStateChanged);

    }


    /**
     * 添加答案核验的view
     */
    public void addAnswerCheckView() {
        // The view is inflated without a parent and then appended to contentLayout, below whatever
        // that layout already holds.
        View answerCheckView = getLayoutInflater().inflate(R.layout.exam_answer_check_layout, null);
        TextView tv = answerCheckView.findViewById(R.id.exam_answer_sheet_tv);
        tv.setVisibility(View.INVISIBLE);
        RightNumTextView = (TextView) answerCheckView.findViewById(R.id.exam_answer_status_yes);
        TextView WrongNumTextView = (TextView) answerCheckView.findViewById(R.id.exam_answer_status_no);
        TextView UnanswerNumTextView = (TextView) answerCheckView.findViewById(R.id.exam_answer_status_unanswer);
        // The counts arrive as String extras; requireNonNull throws if the Intent has no extras at
        // all.
        WrongNumTextView.setText(Objects.requireNonNull(getIntent().getExtras()).getString("wrongNum"));//错题数
        UnanswerNumTextView.setText(getIntent().getExtras().getString("unAnswerNum"));//未答题数
        binding.contentLayout.addView(answerCheckView);
        // The progress bar is only meaningful while answering, so the review modes hide it.
        binding.progressBar.setVisibility(View.GONE);
    }

    /**
     * 按题型过滤题目
     */
    public final List<SubjectListBean> filterSubjectsByType(List<SubjectListBean> subjectList, String answerType) {
        List<SubjectListBean> list = new ArrayList<>();
        for (int i = 0; i < subjectList.size(); i++) {
            if (answerType.equals(subjectList.get(i).subjectType)) {
                list.add(subjectList.get(i));
            }
        }
        return list;
    }

    /**
     * 答题卡显示
     */
    public void addAnswerCardMiddleView() {
        View answerCheckView = getLayoutInflater().inflate(R.layout.exam_answer_card_middle_layout, null);
        TextView AnswerTimeTextView = answerCheckView.findViewById(R.id.exam_answer_time_tv);
        TextView AnsweredTextView = answerCheckView.findViewById(R.id.exam_answered_tv);
        TextView UnanswerTextView = answerCheckView.findViewById(R.id.exam_answer_unanswer);
        TextView InDoubtTextView = answerCheckView.findViewById(R.id.exam_answer_doubt);
        // The total is the size of the full "data" list. Example: 20 subjects and answeredNum 15
        // give unanswered 5, progress 15 of 20, and a submit prompt that mentions 5.
        int ExamCount = subjectList.size();
        Bundle bundle = getIntent().getExtras();
        //已答数量
        int answeredNum = bundle.getInt("answeredNum");
        //未答数量
        int unanswered = ExamCount - answeredNum;
        AnsweredTextView.setText(String.format(this.getResources().getString(R.string.exam_label_answered), "" + answeredNum));
        UnanswerTextView.setText(String.format(this.getResources().getString(R.string.exam_tips_unanswered), "" + (ExamCount - answeredNum)));
        //存疑数量
        InDoubtTextView.setText(String.format(this.getResources().getString(R.string.exam_label_InDoubt),
            getIntent().getExtras().getString("doubtNum")));

        // Read here so both values are in place before any submission or result Intent uses them.
        examResultFlag = getIntent().getExtras().getInt("examResultFlag");
        examResultId = getIntent().getExtras().getLong("examResultId");

        //添加答卷视图
        binding.contentLayout.addView(answerCheckView);

        //进度条控制
        binding.progressBar.setMax(ExamCount);
        binding.progressBar.setProgress(answeredNum);

        //交卷按钮
        binding.titleBar.getRightTextView().setText(this.getResources().getString(R.string.exam_label_answer_submit));
        binding.titleBar.getRightTextView().setOnClickListener(v -> {
            // With at least one unanswered question, the confirm text joins the two resource
            // strings around the count; otherwise the plain submit prompt is used.
            if (unanswered >= 1) {
                showSubmitConfirm(this.getResources().getString(R.string.exam_tips_still_have) + unanswered + this.getResources().getString(R.string.exam_tips_still_have_questions));
            } else {
                showSubmitConfirm(this.getResources().getString(R.string.exam_tips_submit));
            }
        });

        //获取时间
        long examTime = ExamTimeUtils.parseSeconds(getIntent().getExtras().getString("examtime"));
        // The guard keeps a second timer from being started if this view is built again while one
        // is already running.
        if (countDownTimer == null) {
            countDownTimer = (AnswerCountDownTimer) new AnswerCountDownTimer(AnswerTimeTextView, 1000 * examTime, 1000, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // Clears the cached progress for this exam, tells the user time is up, then
                    // submits every subject; the reply arrives at the submitResult observer.
                    AnswerProgressCache.getInstance().clearExam(examId);
                    KltToast.makeTextWithPrompt(activityContext, activityContext.getResources().getString(R.string.exam_tips_time_up), Prompt.NORMAL).show();
                    viewModel.submitAnswers(AnswerRequestFactory.create(subjectList.size(), examResultId,
                        subjectList, 1));
                }

                @Override
                public void onCancel() {

                }
            }
            ).start();
        }
    }


    /**
     * 错误异常监听
     */
    public void onLoadStateChanged(SimpleStateView.State state) {
        // Other states are ignored here; the dialog only informs and does not retry.
        if(state== SimpleStateView.State.ERROR){
            DialogUtils.showTipDialog(activityContext,getResources().getString(R.string.exam_tips),getResources().getString(R.string.exam_service_error));
        }
    }


    /**
     * 提示
     *
     * @param submitAnswer 内容
     */
    public void showSubmitConfirm(String submitAnswer) {
        // Confirming clears the cached progress for examId and then submits every subject; the
        // reply is handled by the submitResult observer. Cancelling does nothing.
        DialogUtils.showConfirmDialog(activityContext,
            getResources().getString(R.string.exam_tips), submitAnswer, new ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    AnswerProgressCache.getInstance().clearExam(examId);
                    getViewModel(ExamSubmitViewModel.class).submitAnswers(AnswerRequestFactory.create(subjectList.size(),
                            examResultId,
                            subjectList, 1));
                }

                @Override
                public void onCancel() {
                }
            });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityExamAnswerCardBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        activityContext = this;


        //左侧返回按钮
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> {
            finish();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            //完整的题目集合
            subjectList = (List<SubjectListBean>) bundle.getSerializable("data");
            examId = bundle.getString("examId");
            //添加答卷展示view或者核验view
            switch (Objects.requireNonNull(bundle.getString("type")))
            {
                case "只看错题":
                    addAnswerCheckView();
                    // "只看错题" hides the right-answer count, while "全部查看" shows it with the
                    // "rightNum" extra.
                    RightNumTextView.setVisibility(View.GONE);
                    break;
                case "全部查看":
                    addAnswerCheckView();
                    RightNumTextView.setVisibility(View.VISIBLE);
                    RightNumTextView.setText(getIntent().getExtras().getString("rightNum"));
                    break;
                case "答题页":
                    addAnswerCardMiddleView();
                    break;
            }
            if(bundle.getString("paperSubjectTypeShowOrder")!=null)
            {
                paperSubjectTypeShowOrder = bundle.getString("paperSubjectTypeShowOrder");
            }

        }
        //将不同题型分类排列
        List<ExamQuestionsBean> examQuestionsBeans = new ArrayList<>();
        // Default section order is 单选题, 多选题, 判断题, 填空题, 主观题, 编程题 (codes 2, 3, 1, 6, 4, 5); all six
        // sections are added even when empty.
        if(paperSubjectTypeShowOrder == null || "null".equals(paperSubjectTypeShowOrder))
        {
            examQuestionsBeans.add(new ExamQuestionsBean("单选题",  filterSubjectsByType(subjectList, "2")));
            examQuestionsBeans.add(new ExamQuestionsBean("多选题",  filterSubjectsByType(subjectList, "3")));
            examQuestionsBeans.add(new ExamQuestionsBean("判断题",  filterSubjectsByType(subjectList, "1")));
            examQuestionsBeans.add(new ExamQuestionsBean("填空题",  filterSubjectsByType(subjectList, "6")));
            examQuestionsBeans.add(new ExamQuestionsBean("主观题",  filterSubjectsByType(subjectList, "4")));
            examQuestionsBeans.add(new ExamQuestionsBean("编程题",  filterSubjectsByType(subjectList, "5")));
        }
        else
        {
            // With a custom order, an empty subject list produces no sections at all. Codes
            // outside 1 to 6 are skipped, and a code listed twice yields two sections.
            if(subjectList.size() > 0)
            {
                try {
                    // 按JSON数组给出的题型顺序添加
                    JSONArray paperSubjectTypeShowOrderArray = new JSONArray(paperSubjectTypeShowOrder);
                    // Each entry is matched by its toString, so the number 3 and the string "3"
                    // both pick 多选题. For example, ["3","1"] gives 多选题 then 判断题. Invalid JSON
                    // prints the stack trace and keeps any sections already added.
                    for (int i = 0; i < paperSubjectTypeShowOrderArray.length(); i++) {
                        switch (paperSubjectTypeShowOrderArray.get(i).toString())
                        {
                            case "1":
                                examQuestionsBeans.add(new ExamQuestionsBean("判断题",  filterSubjectsByType(subjectList, "1")));
                                break;
                            case "2":
                                examQuestionsBeans.add(new ExamQuestionsBean("单选题",  filterSubjectsByType(subjectList, "2")));
                                break;
                            case "3":
                                examQuestionsBeans.add(new ExamQuestionsBean("多选题",  filterSubjectsByType(subjectList, "3")));
                                break;
                            case "4":
                                examQuestionsBeans.add(new ExamQuestionsBean("主观题",  filterSubjectsByType(subjectList, "4")));
                                break;
                            case "5":
                                examQuestionsBeans.add(new ExamQuestionsBean("编程题",  filterSubjectsByType(subjectList, "5")));
                                break;
                            case "6":
                                examQuestionsBeans.add(new ExamQuestionsBean("填空题",  filterSubjectsByType(subjectList, "6")));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        adapter = new AnswerCardAdapter(this, examQuestionsBeans, bundle.getString("type"));
        binding.recyclerView.setAdapter(adapter);
        // In "答题页" mode the index returned with code 1002 is position minus one, so position 1
        // returns index 0.
        adapter.setOnItemClickListener(position -> {
            if ("答题页".equals(Objects.requireNonNull(getIntent().getExtras()).getString("type"))) {
                setResult(1002, new Intent().putExtra("index", position - 1));
            } else {
                if("查看全部".equals(getIntent().getExtras().getString("type")))
                {
                    setResult(1003, new Intent().putExtra("index", position - 1));
                }
                else {
                    // Other modes look up the subject whose subjectOrder equals the clicked
                    // position and return its list index with code 1003; if none matches, index 0
                    // is returned.
                    int clickIndex  = 0;
                    for (int i = 0; i < subjectList.size(); i++)
                    {
                        if(subjectList.get(i).subjectOrder == position)
                        {
                            clickIndex = i;
                            break;
                        }
                    }
                    setResult(1003, new Intent().putExtra("index", clickIndex));
                }

            }
            // The card closes after every click, so the caller receives the result at once.
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops it from ticking or submitting after the screen is gone.
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only "答题页" mode records the pause time; requireNonNull throws if the Intent has no
        // extras.
        if ("答题页".equals(Objects.requireNonNull(getIntent().getExtras()).getString("type"))) {
            pauseTime = System.currentTimeMillis();
            LogTool.info("ExamAnswerCardActivity", pauseTime + "");
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        LogTool.info("ExamAnswerCardActivity", "onRestart");
        // Example: leave limit 10 s, 15 s away, cached count 1, limit 3; the count becomes 2,
        // below 3, so a dialog shows 2 of 3. Had the cached count been 2, the count would reach 3
        // and force submission.
        if ("答题页".equals(Objects.requireNonNull(getIntent().getExtras()).getString("type"))) {
            int careInterval = AnswerProgressCache.getInstance().getLeaveTimeLimit(examId); //离开不计切屏的时长（秒）
            screenSwitchCount = AnswerProgressCache.getInstance().getSwitchCount(examId);
            //-1 表示不限制切屏次数
            int maxSwitchCount = AnswerProgressCache.getInstance().getMaxSwitchCount(examId);
            // A limit of -1 skips counting entirely; absences no longer than the leave limit
            // (seconds converted to milliseconds) are not counted.
            if (maxSwitchCount != -1 && (System.currentTimeMillis() - pauseTime) > careInterval * 1000) {
                // The pre-increment means reaching the limit itself forces submission and clears
                // the cached progress, without showing a dialog.
                if (++screenSwitchCount >= maxSwitchCount) {
                    AnswerProgressCache.getInstance().clearExam(examId);
                    viewModel.forceSubmit(AnswerRequestFactory.create(subjectList.size(),
                            examResultId,
                            subjectList, 1));
                } else {
                    DialogUtils.showConfirmDialog(activityContext,
                            activityContext.getResources().getString(R.string.exam_tips),
                            activityContext.getResources().getString(R.string.exam_tips_switched_the_screen) + screenSwitchCount + activityContext.getResources().getString(R.string.exam_tips_switched_the_screen2) + maxSwitchCount + activityContext.getResources().getString(R.string.exam_tips_switched_the_screen3), new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // The new count is uploaded only when the user confirms; cancelling
                            // leaves the cached count unchanged.
                            viewModel.uploadCutScreen(examResultId + "", screenSwitchCount);

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

            }
        }


    }
}
