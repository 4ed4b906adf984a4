/*
 * Runs a timed exam screen. It loads the exam payload either from saved state or from URL-encoded
 * JSON intent extras, builds one answer fragment per question inside a ViewPager, and keeps the
 * answered and in-doubt counts as fragments report changes. A countdown hands in the paper when
 * time runs out. Submission, forced submission, screen-leave reporting and paper switching all go
 * through view models, and their LiveData observers decide whether to open the result screen, open
 * paper selection or just close. The flags isAutoSubmitting, isSubmitting and isTimeUp must be set
 * before a request is sent, because the submitResult observer reads them to pick the next step.
 * Each time the user leaves the screen it is counted against a per-exam limit held in
 * AnswerProgressCache, and going past that limit force-submits the paper.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.adapter.ExamPagerAdapter;
import com.huawei.android.klt.exam.bean.BeginExamBean;
import com.huawei.android.klt.exam.bean.DataUploadBean;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.databinding.ExamAnswerBinding;
import com.huawei.android.klt.exam.ui.fragment.AnswerFragmentFactory;
import com.huawei.android.klt.exam.ui.helper.MediaPickerHelper;
import com.huawei.android.klt.exam.ui.listener.ConfirmDialogListener;
import com.huawei.android.klt.exam.util.AnswerCountDownTimer;
import com.huawei.android.klt.exam.util.AnswerProgressCache;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;
import com.huawei.android.klt.exam.util.DialogUtils;
import com.huawei.android.klt.exam.util.ExamSdkInitializer;
import com.huawei.android.klt.exam.util.WatermarkDrawableFactory;
import com.huawei.android.klt.exam.viewmodel.ExamSessionViewModel;
import com.huawei.android.klt.exam.viewmodel.ExamSubmitViewModel;
import com.huawei.android.klt.exam.viewmodel.ImageUploadViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.Prompt;
import com.huawei.android.klt.widget.imagepicker.model.MediaItem;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AnswerFragmentFactory.OnAnswerChangeListener, whose onAnswerChanged callback keeps
 * indexList, answeredCount and the progress widgets in step with the answers.
 */
public class ExamAnswerActivity extends BaseMvvmActivity implements AnswerFragmentFactory.OnAnswerChangeListener {
    /**
     * Set when the answer card is opened. onPause then skips recording pauseTime, and onRestart
     * clears the flag instead of counting a screen switch, so a visit to the answer card is never
     * treated as leaving the exam.
     */
    private boolean isPageLeaving;
    private Context context;
    private ExamAnswerBinding binding;
    private BeginExamBean beginExamBean;
    private long examResultId;
    /**
     * After initExamData this refers to the same list object as beginExamBean.data.subjectList, so
     * edits made here also show up in the bean that is saved and submitted.
     */
    private List<SubjectListBean> subjectList = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * After every answer change this is recomputed as indexList.size().
     */
    private int answeredCount = 0;
    /**
     * Seeded from the payload's doubtNum, then raised or lowered by the doubt button; it is handed
     * to the answer card.
     */
    private int doubtCount;
    /**
     * Updated by onPageSelected. It selects the question that gets the final answer-duration
     * top-up and the index that saveCurrentIndex stores.
     */
    private int currentIndex = 0;
    private ExamPagerAdapter pagerAdapter;
    /**
     * Passed through unchanged to the answer card and result screens.
     */
    private int examResultFlag;
    private ExamSubmitViewModel examViewModel;
    /**
     * Set only by the paper-switch confirm. On a successful submit it makes the observer save the
     * position and request a paper switch.
     */
    private boolean isSubmitting = false;
    /**
     * Set when the user confirms leaving through the exit dialog. The observers then save the
     * position and close, or submit first after a screen-leave report; onStateChanged also closes
     * on error while it is set.
     */
    private boolean isTimeUp = false;
    private ImageUploadViewModel uploadViewModel;
    private String examId;
    /**
     * Holds the 1-based subjectOrder values of answered questions. It is written back into
     * beginExamBean.data so saved state carries it.
     */
    private List<Integer> indexList;
    /**
     * Set just before a final hand-in, whether from the timer or the submit dialog, so that a
     * successful submitResult opens the result screen.
     */
    private boolean isAutoSubmitting = false;
    /**
     * Optional list of papers the user can choose between; hasSelectData and hasMultiSelectData
     * test its size.
     */
    private SelectTestDirectionBean selectData;
    /**
     * Number of recorded screen leaves, persisted per exam in AnswerProgressCache.
     */
    private int switchCount = 0;
    /**
     * Wall-clock time of the last onPause that was not a trip to the answer card; onRestart
     * measures the time away from it.
     */
    private long pauseTime;
    /**
     * Per-exam limit read from the cache. With -1, onRestart and the exit dialog skip switch
     * counting.
     */
    private int maxSwitchCount;

    /**
     * Static holder shared through the getter and setter below; onDestroy resets it to null.
     */
    public static DataUploadBean uploadData;
    /**
     * Counts down remainingTime into timeView and calls its listener's onConfirm when it reaches
     * zero.
     */
    private AnswerCountDownTimer answerTimer;
    private MediaPickerHelper mediaPicker;
    private TextView timeView;
    private TextView answeredNumView;
    /**
     * Hides the paper-switch button once the first ten minutes of the exam have passed.
     */
    private CountDownTimer autoSwitchTimer;

    public static DataUploadBean getUploadData() {
        return uploadData;
    }

    public static void setUploadData(DataUploadBean bean) {
        uploadData = bean;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding has to exist before any later step touches views, including an early return
        // when the payload has no data.
        binding = ExamAnswerBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        context = this;
        ExamSdkInitializer.init(this);

        mediaPicker = new MediaPickerHelper();

        // Registration lets onEventMainThread receive SET_ANALYSIS_DATA; onDestroy unregisters.
        EventBusHelper.register(this);

        // A restored instance reads the same keys that onSaveInstanceState writes. indexList comes
        // from the restored bean because it is not saved on its own.
        if (savedInstanceState != null) {
            examResultId = savedInstanceState.getLong("examResultId");
            currentIndex = savedInstanceState.getInt("index");
            beginExamBean = (BeginExamBean) savedInstanceState.getSerializable("data");
            answeredCount = savedInstanceState.getInt("answeredNum");
            examResultFlag = savedInstanceState.getInt("examResultFlag");
            examId = savedInstanceState.getString("examId");
            selectData = (SelectTestDirectionBean) savedInstanceState.getSerializable("selectData");
            indexList = beginExamBean.data.indexList == null ? new ArrayList<>() : beginExamBean.data.indexList;
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                try {
                    // The intent extras are URL-encoded JSON strings, decoded as UTF-8 and then
                    // parsed with Gson. UnsupportedEncodingException is only logged, so any fields
                    // not yet read keep their defaults.
                    beginExamBean = new Gson().fromJson(
                            java.net.URLDecoder.decode(intent.getStringExtra("data"), "UTF-8"),
                            BeginExamBean.class);
                    examResultId = intent.getLongExtra("examResultId", 0L);
                    currentIndex = intent.getIntExtra("index", 0);
                    answeredCount = intent.getIntExtra("answeredNum", 0);
                    examResultFlag = intent.getIntExtra("examResultFlag", 0);
                    examId = URLDecoder.decode(intent.getStringExtra("examId"), "UTF-8");
                    indexList =
                            beginExamBean.data.indexList == null ? new ArrayList<>() : beginExamBean.data.indexList;
                    // selectData is optional and is parsed only when its extra is non-empty.
                    if (!TextUtils.isEmpty(intent.getStringExtra("selectData"))) {
                        selectData = new Gson().fromJson(
                                URLDecoder.decode(intent.getStringExtra("selectData"), "UTF-8"),
                                SelectTestDirectionBean.class);
                    }
                } catch (UnsupportedEncodingException e) {
                    LogTool.error(ExamAnswerActivity.class.getSimpleName(), e.getMessage());
                }
            }
        }

        // A payload without data stops here: the layout is shown, but no pages, listeners or timer
        // are set up.
        if (beginExamBean.data == null) {
            return;
        }
        // Order matters. initExamData sets subjectList and totalSubjectNums before initViews uses
        // them for the progress maximum and the fragments, and bindListeners needs the views that
        // initViews creates.
        initExamData();
        initViews();
        bindListeners();
        // Stores the start of this answering session as a millisecond timestamp string.
        beginExamBean.data.startAnswerTime = "" + System.currentTimeMillis();
        binding.viewPager.setCurrentItem(currentIndex);
        binding.progressBar.setProgress(answeredCount);

        // The cache key is examId, sessionId and paperId joined with no separator, the same key
        // saveCurrentIndex writes, so any stored resume position is dropped once the paper is
        // open.
        AnswerProgressCache.getInstance()
                .removeIndex(examId + beginExamBean.data.sessionId
                        + beginExamBean.data.paperId);
        // Both values are per-exam settings read from AnswerProgressCache.
        switchCount = AnswerProgressCache.getInstance().getSwitchCount(examId);
        maxSwitchCount = AnswerProgressCache.getInstance().getMaxSwitchCount(examId);
        // -1 and 0 mean that leaving the exam screen is not limited
        if (maxSwitchCount != -1 && maxSwitchCount != 0) {
            // Already past the limit on entry, the exam cache is cleared and the paper
            // force-submitted with the final flag 1. forceSubmitResult then opens the result
            // screen or closes.
            if (switchCount > maxSwitchCount) {
                // Too many screen switches: hand in the paper
                AnswerProgressCache.getInstance().clearExam(examId);
                examViewModel.forceSubmit(
                        AnswerRequestFactory.create(subjectList.size(), examResultId, subjectList, 1));
            } else if (switchCount > 0) {
                // With at least one earlier leave still within the limit, a warning shows both
                // counts. Its buttons do nothing.
                DialogUtils.showConfirmDialog(context,
                        context.getResources().getString(R.string.exam_tips),
                        context.getResources().getString(R.string.exam_tips_switched_the_screen) + switchCount
                                + context.getResources().getString(R.string.exam_tips_switched_the_screen2)
                                + maxSwitchCount
                                + context.getResources().getString(R.string.exam_tips_switched_the_screen3),
                        new ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }
        }

        // Resumes the in-doubt count from the server value.
        doubtCount = beginExamBean.data.doubtNum;
        // The paper-switch button shows only when papers are offered, examDirection is 0, the
        // first paper has a name, and less than ten minutes have passed.
        if (hasSelectData()) {
            if (beginExamBean.data.examDirection == 0 && !TextUtils.isEmpty(selectData.data.get(0).paperName)) {
                // The paper can only be switched within the first ten minutes
                if (beginExamBean.data.examSettingTime * 60 - beginExamBean.data.remainingTime < 10 * 60) {
                    binding.titleBar.rightCustomView
                            .findViewById(R.id.selected_direction)
                            .setVisibility(View.VISIBLE);
                    // This timer runs for what is left of the first ten minutes of the exam.
                    // With 400 s already elapsed, the button hides at about 600 s of exam time.
                    autoSwitchTimer = new CountDownTimer((10 * 60 - (beginExamBean.data.examSettingTime * 60
                            - beginExamBean.data.remainingTime)) * 1000L, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            binding.titleBar.rightCustomView
                                    .findViewById(R.id.selected_direction)
                                    .setVisibility(View.GONE);
                        }
                    }.start();
                } else {
                    binding.titleBar.rightCustomView
                            .findViewById(R.id.selected_direction)
                            .setVisibility(View.GONE);
                }

            } else {
                binding.titleBar.rightCustomView
                        .findViewById(R.id.selected_direction)
                        .setVisibility(View.GONE);
            }
        } else {
            binding.titleBar.rightCustomView.findViewById(R.id.selected_direction).setVisibility(View.GONE);
        }
        // A value of 1 draws the watermark behind the content.
        if (beginExamBean.data.isAllowWatermark == 1) {
            binding.watermarkLayout.setBackground(WatermarkDrawableFactory.createWatermark(context));
        }
        // FLAG_SECURE makes the window secure, which blocks screenshots and screen recording of
        // it.
        if (beginExamBean.data.isAllowScreenCapture == 1) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void initViewModel() {
        // initViewModel wires every result stream. All later requests land in these observers.
        uploadViewModel = getViewModel(ImageUploadViewModel.class);
        examViewModel = getViewModel(ExamSubmitViewModel.class);
        // A success needs code 200 and a non-empty subject list. The flags set before the request
        // choose between opening the result screen, switching papers and closing.
        examViewModel.submitResult.observe(this, it -> {
            if (it.code == 200 && beginExamBean.data.subjectList.size() > 0) {
                // Final hand-in: when papers were offered, it clears the saved index of each one
                // and posts the finish event. It then opens the result screen with examResultId as
                // a string and the first question's answerDetailsFlag.
                if (isAutoSubmitting) {
                    if (hasSelectData()) {
                        clearIndexCache();
                        EventBusHelper.post(new EventBusData("ACTION_SET_FINISH_PAPER_URL", null));
                    }

                    hideLoading();
                    Intent intent = new Intent(context, ExamAnswerResultActivity.class);
                    intent.putExtra("examResultId", examResultId + "");
                    intent.putExtra("examResultFlag", examResultFlag);
                    intent.putExtra("answerDetailsFlag", beginExamBean.data.subjectList.get(0).answerDetailsFlag);
                    startActivity(intent);
                    finish();
                } else {
                    // A paper switch saves the current position so the paper can be resumed, then
                    // asks for the switch when changed is 1 and otherwise just closes.
                    if (isSubmitting) {
                        saveCurrentIndex();
                        if (beginExamBean.data.changed == 1) {
                            getViewModel(ExamSessionViewModel.class).switchPaper(examId,
                                    beginExamBean.data.sessionId, 1);
                        } else {
                            finish();
                        }
                    }
                    // A confirmed exit saves the position and closes. An auto-save every ten
                    // answers sets none of the flags, so its success changes nothing on screen.
                    if (isTimeUp) {
                        saveCurrentIndex();
                        finish();

                    }
                }

            } else {
                // The server message is always shown. A message containing the fixed text checked
                // next also clears the saved indices and closes the screen.
                KltToast.makeTextWithPrompt(context, it.message, Prompt.NORMAL).show();
                if (it.message.contains("\u5df2\u7ecf\u4ea4\u5377")) {
                    clearIndexCache();
                    finish();
                }
                // A paper switch or a leave via the exit dialog that fails still closes the screen.
                if (isSubmitting || isTimeUp) {
                    finish();
                }
            }

        });
        // On success the new switchCount is persisted. Whatever the outcome, after a confirmed
        // exit the paper is then submitted with flag 0, and that submit's result closes the
        // screen.
        examViewModel.cutScreenResult.observe(this, simpleSubmitResultBean -> {
            if (simpleSubmitResultBean.code == 200) {
                AnswerProgressCache.getInstance().saveSwitchCount(examId, switchCount);
            } else {
                KltToast.makeTextWithPrompt(context, simpleSubmitResultBean.message, Prompt.NORMAL).show();
            }
            if (isTimeUp) {
                submitPaper(subjectList.size(), 0);
            }
        });
        // A success shows a toast and opens the result screen; a failure shows the message. Both
        // paths close this screen.
        examViewModel.forceSubmitResult.observe(this, bean -> {
            if (bean.code == 200 && beginExamBean.data.subjectList.size() > 0) {
                KltToast.makeTextWithPrompt(context,
                        context.getResources().getString(R.string.exam_tips_submit_answer), Prompt.NORMAL)
                        .show();
                Intent intent = new Intent(context, ExamAnswerResultActivity.class);
                intent.putExtra("examResultId", "" + examResultId);
                intent.putExtra("examResultFlag", examResultFlag);
                intent.putExtra("answerDetailsFlag", beginExamBean.data.subjectList.get(0).answerDetailsFlag);
                startActivity(intent);
                finish();
            } else {
                KltToast.makeTextWithPrompt(context, bean.message, Prompt.NORMAL).show();
                finish();
            }

        });
        // Load errors go to onStateChanged.
        examViewModel.loadState.observe(this, this::onStateChanged);

        // The uploaded image URL is posted together with the page index that is current at that
        // moment, so the matching fragment can take it.
        uploadViewModel.imageUrl.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String url) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", binding.viewPager.getCurrentItem());
                bundle.putString("imgUrl", url);
                EventBusHelper.post(new EventBusData("SET_IMD_URL", bundle));
            }
        });
        uploadViewModel.uploadStatus.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer errorCode) {
                // Only status 0 shows a toast; other codes are ignored.
                if (errorCode.intValue() == 0) {
                    KltToast.makeText(ExamAnswerActivity.this.context, "\u4e0a\u4f20\u5931\u8d25").show();
                }
            }
        });

        // After a successful switch, the exam summary and the switch result are passed on as
        // URL-encoded JSON to ExamSelectTestPaperActivity, and this screen closes; failures only
        // show the message.
        getViewModel(ExamSessionViewModel.class).switchPaperResult.observe(this, result -> {
            if (result.code == 200) {
                try {
                    ExamDataBean data = new ExamDataBean();
                    data.examId = beginExamBean.data.examId + "";
                    data.examName = beginExamBean.data.examName;
                    data.organizeForm = beginExamBean.data.organizeForm;
                    Intent intent = new Intent(context, ExamSelectTestPaperActivity.class);
                    intent.putExtra("sessionId", beginExamBean.data.sessionId);
                    intent.putExtra("data", java.net.URLEncoder.encode(new Gson().toJson(result), "UTF-8"));
                    intent.putExtra("detailData", java.net.URLEncoder.encode(new Gson().toJson(data), "UTF-8"));
                    startActivity(intent);
                    finish();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            } else {
                KltToast.makeText(context, result.message).show();
            }
        });
    }

    @Override
    public void onAnswerChanged(SubjectListBean subjectListBean, int currentIndex) {
        // subjectOrder is 1-based, so the question is stored at subjectOrder - 1. An order of 3
        // replaces element 2.
        subjectList.set(subjectListBean.subjectOrder - 1, subjectListBean);
        // Trace: with indexList [1, 3], question 3 reported with answerStatus 0 is removed, giving
        // a count of 1. Question 5 reported with status 1 is added, giving [1, 3, 5] and a count
        // of 3. Other statuses, such as 2 for in doubt, leave the list as it is.
        if (indexList.contains(subjectListBean.subjectOrder)) {
            // The answer was cleared: the question no longer counts as answered
            if (subjectList.get(subjectListBean.subjectOrder - 1).answerStatus == 0) {
                for (Iterator<Integer> iterator = indexList.iterator(); iterator.hasNext(); ) {
                    int integer = iterator.next();
                    if (integer == subjectListBean.subjectOrder) {
                        iterator.remove();
                    }
                }
            }
            answeredCount = indexList.size();
        } else {
            if (subjectList.get(subjectListBean.subjectOrder - 1).answerStatus == 1) {
                indexList.add(subjectListBean.subjectOrder);
            }
            answeredCount = indexList.size();
            // The auto-save check runs only on this path, where the question was not yet counted
            // as answered.
            checkAutoSave(subjectListBean.subjectOrder);
        }
        // Written back so the bean that is saved and submitted holds the current list.
        beginExamBean.data.indexList = indexList;
        // The label and progress bar are updated through runOnUiThread so they change on the main
        // thread whichever thread reported the answer.
        runOnUiThread(() -> {
            answeredNumView.setText(String.format(getResources().getString(R.string.exam_label_answered),
                    answeredCount + "/" + beginExamBean.data.totalSubjectNums));
            binding.progressBar.setProgress(answeredCount);
        });
    }

    /**
     * True when at least one paper is offered.
     */
    private boolean hasSelectData() {
        return this.selectData != null && this.selectData.data.size() > 0;
    }

    /**
     * True when more than one paper is offered.
     */
    private boolean hasMultiSelectData() {
        return this.selectData != null && this.selectData.data.size() > 1;
    }

    public void showExitDialog() {
        // Posts SET_FOCUSABLE for the current page before the dialog shows; either cancel path
        // posts the matching SET_CANCEL_FOCUSABLE.
        notifySetFocusable();
        // With -1, leaving is not counted. Confirming sets isTimeUp and submits with flag 0, and
        // the submitResult observer then saves the position and closes.
        if (maxSwitchCount == -1) {
            DialogUtils.showConfirmDialog(this.context,
                    getResources().getString(R.string.exam_tips),
                    getResources().getString(R.string.exam_tips_exit2),
                    new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            isTimeUp = true;
                            submitPaper(subjectList.size(), 0);
                            subjectList.get(currentIndex).answerDuration += (System.currentTimeMillis()
                                    - subjectList.get(currentIndex).beginTime) / 1000;
                            if (hasMultiSelectData()) {
                                EventBusHelper.post(new EventBusData("ACTION_SET_FINISH_PAPER_URL", null));
                            }
                        }

                        @Override
                        public void onCancel() {
                            notifyCancelFocusable();
                        }
                    });
        } else {
            DialogUtils.showConfirmDialog(this.context,
                    this.context.getResources().getString(R.string.exam_tips),
                    this.context.getResources().getString(R.string.exam_tips_exit),
                    new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            switchCount++;
                            subjectList.get(currentIndex).answerDuration += (System.currentTimeMillis()
                                    - subjectList.get(currentIndex).beginTime) / 1000;
                            // Leaving counts as a screen switch; past the limit the paper is handed in
                            if (maxSwitchCount != 0 && switchCount <= maxSwitchCount) {
                                isTimeUp = true;
                                getViewModel(ExamSubmitViewModel.class).uploadCutScreen(examResultId + "",
                                        switchCount);
                            } else {
                                AnswerProgressCache.getInstance().clearExam(examId);
                                getViewModel(ExamSubmitViewModel.class).forceSubmit(
                                        AnswerRequestFactory.create(subjectList.size(), examResultId, subjectList,
                                                1));
                                // The force-submit path closes at once without waiting for
                                // forceSubmitResult.
                                finish();
                            }
                        }

                        @Override
                        public void onCancel() {
                            notifyCancelFocusable();
                        }
                    });
        }

    }

    public void hideKeyboard() {
        // Hides the soft keyboard using the ViewPager's window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.viewPager.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void initExamData() {
        // The total is the number of questions delivered, and subjectList from here on shares the
        // bean's list.
        beginExamBean.data.totalSubjectNums = beginExamBean.data.subjectList.size();
        subjectList = beginExamBean.data.subjectList;
    }

    private void bindListeners() {
        // Question types 4 and 6 take typed input, which is committed before leaving the page
        binding.titleBar.rightCustomView.findViewById(R.id.exam_submit_tv).setOnClickListener(
                v -> {
                    if ("4".equals(subjectList.get(binding.viewPager.getCurrentItem()).subjectType) || "6".equals(
                            subjectList.get(binding.viewPager.getCurrentItem()).subjectType)) {
                        notifySetFocusable();
                        hideKeyboard();
                        final Handler handler = new Handler();
                        handler.postDelayed(this::submitWithConfirm, 100);
                    } else {
                        submitWithConfirm();
                    }
                });
        binding.btnPrevious.setOnClickListener(v -> showPreviousPage());
        // The current button text decides the action. Marking sets isdoubt and answerStatus 2.
        // Unmarking sets status 0 or 1 depending on whether an answer exists. doubtCount moves by
        // one either way.
        binding.btnDoubt.setOnClickListener(v -> {
            if (getResources().getString(R.string.exam_label_in_doubt)
                    .contentEquals(binding.btnDoubt.getText())) {
                binding.btnDoubt.setTextColor(Color.WHITE);
                binding.btnDoubt.setBackgroundResource(R.drawable.exam_share_doubt_btn2);
                binding.btnDoubt.setText(context.getResources().getString(R.string.exam_label_Undoubted));
                subjectList.get(binding.viewPager.getCurrentItem()).isdoubt = true;
                subjectList.get(binding.viewPager.getCurrentItem()).answerStatus = 2;
                doubtCount++;
            } else {
                binding.btnDoubt.setTextColor(Color.parseColor("#ff8f1f"));
                binding.btnDoubt.setBackgroundResource(R.drawable.exam_share_doubt_btn);
                binding.btnDoubt.setText(context.getResources().getString(R.string.exam_label_in_doubt));
                subjectList.get(binding.viewPager.getCurrentItem()).isdoubt = false;
                if (TextUtils.isEmpty(subjectList.get(binding.viewPager.getCurrentItem()).answer)) {
                    subjectList.get(binding.viewPager.getCurrentItem()).answerStatus = 0;
                } else {
                    subjectList.get(binding.viewPager.getCurrentItem()).answerStatus = 1;
                }
                doubtCount--;
            }
        });
        binding.btnNext.setOnClickListener(v -> {
            // The next button also acts as submit: when its text equals the submit label, as set
            // on the last page, it opens the submit confirm instead of moving forward.
            if (getResources().getString(R.string.exam_label_answer_submit)
                    .contentEquals(binding.btnNext.getText())) {
                if ("4".equals(subjectList.get(binding.viewPager.getCurrentItem()).subjectType) || "6".equals(
                        subjectList.get(binding.viewPager.getCurrentItem()).subjectType)) {
                    notifySetFocusable();
                    hideKeyboard();
                    final Handler handler = new Handler();
                    handler.postDelayed(this::submitWithConfirm, 100);
                } else {
                    submitWithConfirm();
                }
            } else {
                showNextPage();
            }
        });
        // The title-bar back icon behaves like the system back key.
        binding.titleBar.getLeftImageButton().setOnClickListener(view -> {
            showExitDialog();
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                hideKeyboard();
                if (index > 0) {
                    binding.btnPrevious.setVisibility(View.VISIBLE);
                } else {
                    binding.btnPrevious.setVisibility(View.INVISIBLE);
                }
                // The last page has index fragments.size() - 1. With 20 questions, page 19 turns
                // the next button into submit.
                if (index == fragments.size() - 1) {
                    binding.btnNext.setText(context.getResources()
                            .getString(R.string.exam_label_answer_submit));
                    binding.btnNext.setTextColor(Color.parseColor("#FFFFFF"));
                    binding.btnNext.setBackgroundResource(R.drawable.exam_begin_button);
                } else {
                    binding.btnNext.setVisibility(View.VISIBLE);
                    binding.btnNext.setText(context.getResources()
                            .getString(R.string.exam_label_answer_after));
                    binding.btnNext.setTextColor(Color.parseColor("#1677ff"));
                    binding.btnNext.setBackgroundResource(R.drawable.exam_answer_share_line);
                }
                // The doubt button reflects the isdoubt flag of the question now shown.
                if (subjectList.get(index).isdoubt) {
                    binding.btnDoubt.setTextColor(Color.WHITE);
                    binding.btnDoubt.setBackgroundResource(R.drawable.exam_share_doubt_btn2);
                    binding.btnDoubt.setText(context.getResources().getString(R.string.exam_label_Undoubted));
                } else {
                    binding.btnDoubt.setTextColor(Color.parseColor("#FA6400"));
                    binding.btnDoubt.setBackgroundResource(R.drawable.exam_share_doubt_btn);
                    binding.btnDoubt.setText(context.getResources().getString(R.string.exam_label_in_doubt));
                }
                currentIndex = index;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.titleBar.rightCustomView
                .findViewById(R.id.selected_direction)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogUtils.showConfirmDialog(context,
                                context.getResources().getString(R.string.exam_tips),
                                context.getResources().getString(R.string.exam_switch_paper),
                                new ConfirmDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                        // isSubmitting is set before the submit so that a
                                        // successful submitResult turns into a paper-switch
                                        // request.
                                        isSubmitting = true;
                                        if ("4".equals(
                                                subjectList.get(binding.viewPager.getCurrentItem()).subjectType)
                                                || "6".equals(
                                                subjectList.get(binding.viewPager.getCurrentItem()).subjectType)) {
                                            notifySetFocusable();
                                            hideKeyboard();
                                            final Handler handler = new Handler();
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    submitPaper(subjectList.size(), 0);
                                                }
                                            }, 100);
                                        } else {
                                            submitPaper(subjectList.size(), 0);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                });
    }

    public void initViews() {
        // The progress maximum equals the number of questions, and the bar shows answeredCount
        // against it.
        binding.progressBar.setMax(subjectList.size());
        ((TextView) binding.titleBar.getCenterCustomView()
                .findViewById(R.id.exam_tilte_name_tv))
                .setText(beginExamBean.data.examName);
        // The status-bar view holding the timer, the answered count and the answer-card button is
        // inflated separately and then added to statusBarContainer.
        View view = getLayoutInflater().inflate(R.layout.exam_answer_status_bar_layout, null);
        TextView answerSubmit = view.findViewById(R.id.exam_answer_submit);
        timeView = view.findViewById(R.id.exam_answer_time);
        answeredNumView = view.findViewById(R.id.exam_answer_num);
        answeredNumView.setText(String.format(getResources().getString(R.string.exam_label_answered),
                answeredCount + "/" + beginExamBean.data.totalSubjectNums));
        answerSubmit.setOnClickListener(v -> {
            // Taps within 300 ms of the previous one are ignored.
            if (FastClickUtils.isFastClickWithin(300L)) {
                return;
            }
            // Marks the coming pause as a trip to the answer card, so it is not counted as leaving
            // the exam.
            isPageLeaving = true;

            if (subjectList != null && subjectList.size() > 0) {
                if ("4".equals(subjectList.get(binding.viewPager.getCurrentItem()).subjectType)
                        || "6".equals(subjectList.get(binding.viewPager.getCurrentItem()).subjectType)) {
                    notifySetFocusable();
                    hideKeyboard();
                    final Handler handler = new Handler();
                    handler.postDelayed(this::openAnswerCard, 100);
                } else {
                    openAnswerCard();
                }
            }
        });
        binding.statusBarContainer.addView(view);

        if (binding.viewPager.getCurrentItem() == 0) {
            binding.btnPrevious.setVisibility(View.INVISIBLE);
        }

        // The countdown starts only when the payload code is 200. Any existing timer is cancelled
        // first, so that rebuilding the views does not leave two running.
        if (beginExamBean.code == 200) {
            if (answerTimer != null) {
                answerTimer.cancel();
            }
            // The duration is remainingTime in milliseconds, ticking every second. 1800 s
            // remaining gives 1,800,000 ms.
            answerTimer =
                    (AnswerCountDownTimer) new AnswerCountDownTimer(timeView,
                            beginExamBean.data.remainingTime * 1000L, 1000L, new ConfirmDialogListener() {
                        @Override
                        public void onConfirm() {
                            // Time is up: hand in the paper automatically
                            if ("4".equals(subjectList.get(binding.viewPager.getCurrentItem()).subjectType)
                                    || "6".equals(
                                    subjectList.get(binding.viewPager.getCurrentItem()).subjectType)) {
                                notifySetFocusable();
                                hideKeyboard();
                            }
                            // After 50 ms the hand-in is marked final, the cache is cleared, the
                            // current question's time is added, and the paper is submitted with
                            // flag 1. The time-up toast shows right away.
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    isAutoSubmitting = true;
                                    AnswerProgressCache.getInstance().clearExam(examId);
                                    subjectList.get(currentIndex).answerDuration +=
                                            (System.currentTimeMillis() - subjectList.get(
                                                    currentIndex).beginTime) / 1000;
                                    submitPaper(subjectList.size(), 1);
                                }
                            }, 50);

                            KltToast.makeTextWithPrompt(context, context.getResources().getString(R.string.exam_tips_time_up),
                                    Prompt.NORMAL).show();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).start();
        }

        // One fragment is built per question, with its position, the copy permission and its data.
        if (subjectList.size() > 0) {
            for (int i = 0; i < subjectList.size(); i++) {
                fragments.add(AnswerFragmentFactory.newInstance(i,
                        beginExamBean.data.isAllowCopySubject,
                        subjectList.get(i)));

            }
        }
        pagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        // With a single question, onPageSelected never fires for that page, so the next button is
        // set up as submit here.
        if (fragments.size() == 1) {
            binding.btnNext.setText(context.getResources().getString(R.string.exam_label_answer_submit));
            binding.btnNext.setTextColor(Color.parseColor("#FFFFFF"));
            binding.btnNext.setBackgroundResource(R.drawable.exam_begin_button);
        }
    }

    public void openAnswerCard() {
        // Request code 0 returns to onActivityResult: RESULT_OK closes the exam, and 1002 jumps to
        // the chosen question. The whole question list travels as a Serializable.
        Intent intent = new Intent(context, ExamAnswerCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("type", "\u7b54\u9898\u9875");
        bundle.putString("examId", examId);
        bundle.putInt("answeredNum", answeredCount);
        bundle.putString("doubtNum", doubtCount + "");
        bundle.putString("paperSubjectTypeShowOrder", beginExamBean.data.paperSubjectTypeShowOrder);
        bundle.putString("examtime", timeView.getText().toString());
        bundle.putInt("examResultFlag", examResultFlag);
        bundle.putLong("examResultId", examResultId);
        bundle.putSerializable("data", (Serializable) subjectList);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }

    public void showPreviousPage() {
        // ViewPager clamps the index, so this does nothing on the first page.
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() - 1);
    }

    public void showNextPage() {
        // ViewPager clamps the index, so this does nothing on the last page.
        binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
    }

    // Removes the saved question index of every paper of this session
    public void clearIndexCache() {
        // Each key is examId + sessionId + paperId, matching the keys saveCurrentIndex writes for
        // each paper.
        if (hasSelectData()) {
            for (int i = 0; i < selectData.data.size(); i++) {
                AnswerProgressCache.getInstance()
                        .removeIndex(examId + beginExamBean.data.sessionId
                                + selectData.data.get(i).paperId);
                LogTool.info("remove index id" + examId + beginExamBean.data.sessionId
                        + selectData.data.get(i).paperId);
            }
        }
    }

    /**
     * The second argument is 1 only for final hand-ins from the timer and the submit dialog; all
     * other callers pass 0. The first is the question count, except for auto-save, which passes
     * answeredCount.
     */
    private void submitPaper(int totalSubjectNum, int isAutoSubmitting) {
        getViewModel(ExamSubmitViewModel.class).submitAnswers(AnswerRequestFactory.create(totalSubjectNum, examResultId,
                subjectList, isAutoSubmitting));
    }

    // Saves the answers after every ten answered questions, except at the last question
    public void checkAutoSave(int index) {
        // Trace with 25 questions: 10 answered while on question 7 submits; 20 answered submits
        // too; 25 answered, or any change made on question 25, does not.
        if (answeredCount <= 0 || answeredCount % 10 != 0 || answeredCount == beginExamBean.data.totalSubjectNums
                || index == beginExamBean.data.totalSubjectNums) {
            return;
        } else {
            submitPaper(answeredCount, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the answer card ends the exam. With more than one paper the finish event
        // is posted first.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            if (hasMultiSelectData()) {
                EventBusHelper.post(new EventBusData("ACTION_SET_FINISH_PAPER_URL", null));
            }
            finish();
        }
        // Jump to the question chosen on the answer card
        if (requestCode == 0 && resultCode == 1002) {
            int index = Objects.requireNonNull(data).getIntExtra("index", 0);
            binding.viewPager.setCurrentItem(index, false);
            return;
        }

        // Results that are neither of the card's go to the media picker, and only the first picked
        // item is uploaded; uploadViewModel.imageUrl then sends its URL to the page that is
        // current at that time.
        if (mediaPicker == null) {
            mediaPicker = new MediaPickerHelper();
        }
        ArrayList<MediaItem> items = mediaPicker.handleResult(requestCode, resultCode, data);
        if (items == null || items.isEmpty()) {
            return;
        }
        uploadViewModel.uploadImage(items.get(0).path);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        // Adds the reported time, in whole seconds, to the question at data.id. A beginTime of
        // 1000 and an endTime of 46000 add 45 s.
        if ("SET_ANALYSIS_DATA".equals(event.action)) {
            DataUploadBean data = (DataUploadBean) event.data;
            subjectList.get(data.id).answerDuration += (data.endTime - data.beginTime) / 1000;
        }

    }

    private void submitWithConfirm() {
        // Unanswered equals total minus answered. With 30 questions and 27 answered, the dialog
        // reports 3.
        int unDoQuestions = beginExamBean.data.totalSubjectNums - answeredCount;
        if (unDoQuestions >= 1) {
            showSubmitDialog(getResources().getString(R.string.exam_tips_still_have) + unDoQuestions
                    + getResources().getString(R.string.exam_tips_still_have_questions));
        } else {
            showSubmitDialog(getResources().getString(R.string.exam_tips_submit));
        }
    }

    public void notifySetFocusable() {
        // The event carries the current page index so that only that page's fragment reacts.
        Bundle bundle = new Bundle();
        bundle.putInt("index", binding.viewPager.getCurrentItem());
        EventBusHelper.post(new EventBusData("SET_FOCUSABLE", bundle));
    }

    public void notifyCancelFocusable() {
        // Same index-tagged event as notifySetFocusable, sent with the cancel action.
        Bundle bundle = new Bundle();
        bundle.putInt("index", binding.viewPager.getCurrentItem());
        EventBusHelper.post(new EventBusData("SET_CANCEL_FOCUSABLE", bundle));
    }

    @Override
    public void onBackPressed() {
        // Back never closes directly; it always goes through the exit dialog.
        showExitDialog();
    }

    public void onStateChanged(SimpleStateView.State state) {
        // Outside a confirmed exit, any load error shows a service-error tip.
        if (state == SimpleStateView.State.ERROR) {
            // A leave via the exit dialog still closes the screen when its request fails.
            if (isTimeUp) {
                finish();
                return;
            }
            DialogUtils.showTipDialog(context,
                    getResources().getString(R.string.exam_tips),
                    getResources().getString(R.string.exam_service_error));
        }
    }

    public void showSubmitDialog(String tips) {
        DialogUtils.showConfirmDialog(context,
                context.getResources().getString(R.string.exam_tips),
                tips,
                new ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        // Records the click on the title-bar submit view under a fixed event id.
                        Tracker.getInstance()
                                .trackClick("0603010101", binding.titleBar.rightCustomView
                                        .findViewById(R.id.exam_submit_tv));
                        // Clears the cached exam state, adds the current question's time, shows
                        // loading and submits with the final flag so that success opens the result
                        // screen.
                        AnswerProgressCache.getInstance().clearExam(examId);
                        subjectList.get(currentIndex).answerDuration += (System.currentTimeMillis()
                                - subjectList.get(currentIndex).beginTime) / 1000;
                        showLoading();
                        isAutoSubmitting = true;
                        submitPaper(subjectList.size(), 1);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling resets the final flag and restores page focus.
                        isAutoSubmitting = false;
                        notifyCancelFocusable();
                    }
                });
    }

    public void saveCurrentIndex() {
        // Uses the same concatenated key that onCreate removes when the paper is opened again.
        LogTool.info(" save index id :"
                + examId + beginExamBean.data.sessionId + beginExamBean.data.paperId);
        AnswerProgressCache.getInstance()
                .saveIndex(examId + beginExamBean.data.sessionId + beginExamBean.data.paperId,
                        currentIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground posts SET_CANCEL_FOCUSABLE for the current page, undoing
        // any SET_FOCUSABLE sent before a dialog or the answer card.
        notifyCancelFocusable();
    }

    // Counts a screen switch when the app stayed in the background longer than the allowed time
    @Override
    public void onRestart() {
        super.onRestart();
        // Reloads the persisted count, which cutScreenResult saves after a successful report.
        switchCount = AnswerProgressCache.getInstance().getSwitchCount(examId);
        if (!isPageLeaving) {
            int timeThreshold = AnswerProgressCache.getInstance().getLeaveTimeLimit(examId);
            if (maxSwitchCount == -1) {
                return;
            }
            // The limit is in seconds. With a 5 s limit, 8 s away counts a leave and 3 s does not.
            // Past maxSwitchCount the paper is force-submitted; otherwise a warning appears, and
            // confirming it reports the leave.
            if ((System.currentTimeMillis() - pauseTime) > timeThreshold * 1000) {
                switchCount++;
                if (switchCount > maxSwitchCount) {
                    AnswerProgressCache.getInstance().clearExam(examId);
                    getViewModel(ExamSubmitViewModel.class).forceSubmit(
                            AnswerRequestFactory.create(subjectList.size(), examResultId, subjectList,
                                    1));
                } else {
                    DialogUtils.showConfirmDialog(context,
                            context.getResources().getString(R.string.exam_tips),
                            context.getResources().getString(R.string.exam_tips_switched_the_screen) + switchCount
                                    + context.getResources().getString(R.string.exam_tips_switched_the_screen2)
                                    + maxSwitchCount
                                    + context.getResources().getString(R.string.exam_tips_switched_the_screen3),
                            new ConfirmDialogListener() {
                                @Override
                                public void onConfirm() {
                                    getViewModel(ExamSubmitViewModel.class).uploadCutScreen(examResultId + "",
                                            switchCount);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                }
            }
        } else {
            // Returning from the answer card only clears the flag.
            isPageLeaving = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // No time is recorded for answer-card trips, so onRestart cannot measure an away time for
        // them.
        if (!isPageLeaving) {
            pauseTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the same keys onCreate reads. The views are built here only when pagerAdapter
        // is still null, so a rebuild already done in onCreate is not repeated.
        super.onRestoreInstanceState(savedInstanceState);
        examResultId = savedInstanceState.getLong("examResultId");
        currentIndex = savedInstanceState.getInt("index");
        answeredCount = savedInstanceState.getInt("answeredNum");
        examResultFlag = savedInstanceState.getInt("examResultFlag");
        examId = savedInstanceState.getString("examId");
        beginExamBean = (BeginExamBean) savedInstanceState.getSerializable("data");
        selectData = (SelectTestDirectionBean) savedInstanceState.getSerializable("selectData");
        indexList = beginExamBean.data.indexList == null ? new ArrayList<>() : beginExamBean.data.indexList;
        if (pagerAdapter == null) {
            initExamData();
            initViews();
            bindListeners();
        }
        binding.viewPager.setCurrentItem(currentIndex);
        binding.progressBar.setProgress(answeredCount);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Delegates only; the exam state is saved by the single-argument overload.
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // indexList is not stored on its own; it rides inside beginExamBean.data.
        outState.putSerializable("data", beginExamBean);
        outState.putLong("examResultId", examResultId);
        outState.putInt("index", currentIndex);
        outState.putInt("answeredNum", answeredCount);
        outState.putInt("examResultFlag", examResultFlag);
        outState.putString("examId", examId);
        outState.putSerializable("selectData", selectData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both timers are cancelled so that neither fires after the screen is gone.
        if (answerTimer != null) {
            answerTimer.cancel();
            answerTimer = null;
        }
        if (autoSwitchTimer != null) {
            autoSwitchTimer.cancel();
            autoSwitchTimer = null;
        }
        // Resets the static holder so its value does not outlive this screen.
        if (uploadData != null) {
            uploadData = null;
        }
        EventBusHelper.unregister(this);
    }

}
