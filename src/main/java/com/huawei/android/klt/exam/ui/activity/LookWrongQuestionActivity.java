/*
 * Loads one exam result's answer details through AnswerDetailsViewModel and shows the questions
 * one per page in a ViewPager, with either every question or only the wrong ones, depending on the
 * intent's "type" extra. When the answer details arrive, the observer splits the subjects with
 * SubjectGroupUtil into right, wrong, unanswered and all lists. It fills the count labels in the
 * bottom sheet and fills each chosen subject's display fields before it builds one SubjectFragment
 * per subject. The answer-sheet label opens ExamAnswerCardActivity, and onActivityResult jumps the
 * pager to the index that screen returns.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.adapter.ExamPagerAdapter;
import com.huawei.android.klt.exam.bean.AnswerDetailsBean;
import com.huawei.android.klt.exam.bean.SubjectListBean;
import com.huawei.android.klt.exam.bean.SubjectOptionVOListBean;
import com.huawei.android.klt.exam.databinding.ExamAnswerActivityBinding;
import com.huawei.android.klt.exam.ui.fragment.SubjectFragment;
import com.huawei.android.klt.exam.util.SubjectGroupUtil;
import com.huawei.android.klt.exam.util.WatermarkDrawableFactory;
import com.huawei.android.klt.exam.viewmodel.AnswerDetailsViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shows the answer details of an exam result, either all questions or only the wrong ones.
 */
public class LookWrongQuestionActivity extends BaseMvvmActivity implements SubjectFragment.SubjectListener {
    private ExamAnswerActivityBinding binding;
    /**
     * These labels come from the bottom-sheet layout that addAnswerSheetView inflates, so they
     * stay null until it runs.
     */
    private TextView answerSheetTv, yesTv, noTv, unansweredTv;
    private String examResultId, paperSubjectTypeShowOrder;
    private String questionType;
    /**
     * Read from the intent with 0 as the default; the value 2 leaves the right-answer text blank
     * for subject types 1 to 3, and it is also passed to grouping and copied onto each subject.
     */
    private int answerDetailsFlag;
    /**
     * Replaced by the server's list when the details arrive; the answer-card click groups this
     * same list again.
     */
    private List<SubjectListBean> subjectList = new ArrayList<>();
    /**
     * Maps an option's position in subjectOptionVOList to its letter, so position 0 becomes A and
     * position 2 becomes C.
     */
    private String[] abcd = new String[]{"A", "B", "C", "D",
            "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O",
            "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    private ExamPagerAdapter adapter;
    /**
     * Shared by the pager adapter and onPageSelected, which uses its size to find the last page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private Context context;
    /**
     * Filled by the answer-details observer and passed as label text to the answer card.
     */
    private int unAnswerCount = 0, wrongCount = 0, rightCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ExamAnswerActivityBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        context = this;
        examResultId = getIntent().getStringExtra("examResultId");
        questionType = getIntent().getStringExtra("type");
        answerDetailsFlag = getIntent().getIntExtra("answerDetailsFlag", 0);
        // bindListeners later sets a new listener on the same button, so the back button ends up
        // calling finish instead.
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> {
            onBackPressed();
        });
        binding.titleBar.rightCustomView.findViewById(R.id.exam_right_layout).setVisibility(View.GONE);
        // Without a result id nothing is requested, and the pager stays empty.
        if (!TextUtils.isEmpty(examResultId)) {
            loadExamResult(examResultId);
        }
        // Must run before bindListeners, which attaches a click listener to answerSheetTv, and
        // that field is only set here.
        addAnswerSheetView();
        bindListeners();
    }

    @Override
    public void initViewModel() {
        AnswerDetailsViewModel viewModel = getViewModel(AnswerDetailsViewModel.class);
        viewModel.answerDetails.observe(this, dataBean -> {
            // The page is filled only when the code is 200 and data is present; other responses
            // leave it unchanged here.
            if (dataBean.code == 200 && dataBean.data != null) {
                binding.stateView.showNormal();
                TextView textView = binding.titleBar.getCenterCustomView().findViewById(R.id.exam_tilte_name_tv);
                String examName = dataBean.data.examName;
                textView.setText(examName == null ? "" : examName);
                if (dataBean.data.isAllowWatermark == 1) {
                    binding.watermarkLayout.setBackground(WatermarkDrawableFactory.createWatermark(context));
                }
                // FLAG_SECURE marks the window content as secure, so the system blocks screenshots
                // and keeps the content off non-secure displays.
                if (dataBean.data.isAllowScreenCapture == 1) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
                subjectList = dataBean.data.subjectList;
                paperSubjectTypeShowOrder = dataBean.data.paperSubjectTypeShowOrder;
                // Returns lists under the keys "right", "unAnswer", "wrong" and "all";
                // requireNonNull below throws if a key it reads is absent.
                HashMap<String, List<SubjectListBean>> hashMap = SubjectGroupUtil.groupSubjects(subjectList, answerDetailsFlag, paperSubjectTypeShowOrder);
                rightCount = Objects.requireNonNull(hashMap.get("right")).size();
                // For a null or empty list no counts, no fragments and no adapter are set up.
                if (subjectList != null && subjectList.size() > 0) {
                    unAnswerCount = Objects.requireNonNull(hashMap.get("unAnswer")).size();
                    // Wrong is derived rather than read: for example, 20 subjects with 3
                    // unanswered and 12 right give 5 wrong.
                    wrongCount = subjectList.size() - unAnswerCount - rightCount;
                    unansweredTv.setText(String.format(context.getResources().getString(R.string.exam_tips_unanswered), "" + unAnswerCount));
                    noTv.setText(String.format(context.getResources().getString(R.string.exam_tips_wrong_answer), "" + wrongCount));
                    List<SubjectListBean> fragmentList = null;
                    // In wrong-only mode the right-count label is hidden and only the wrong
                    // subjects become pages.
                    if ("只看错题".equals(questionType)) {
                        yesTv.setVisibility(View.GONE);
                        fragmentList = hashMap.get("wrong");
                    } else {
                        yesTv.setVisibility(View.VISIBLE);
                        yesTv.setText(String.format(context.getResources().getString(R.string.exam_tips_answer), "" + rightCount));
                        fragmentList = hashMap.get("all");
                    }
                    // Each subject in the chosen list gets its display fields set here, before its
                    // fragment is created from it.
                    for (int i = 0; i < Objects.requireNonNull(fragmentList).size(); i ++) {
                        fragmentList.get(i).showAnswer = true;
                        fragmentList.get(i).answerDetailsFlag = answerDetailsFlag;
                        fragmentList.get(i).examId = dataBean.data.examId + "";
                        fragmentList.get(i).examResultId = dataBean.data.examResultId + "";
                        switch (fragmentList.get(i).subjectType) {
                            case "1":
                                // For type 1, a right answer of "1" shows the first label and any
                                // other non-empty value shows the second.
                                if (answerDetailsFlag == 2 || TextUtils.isEmpty(fragmentList.get(i).rightAnswers)) {
                                    fragmentList.get(i).showRightAnswers = "";
                                } else {
                                    if ("1".equals(fragmentList.get(i).rightAnswers)) {
                                        fragmentList.get(i).showRightAnswers = "正确";
                                    } else {
                                        fragmentList.get(i).showRightAnswers = "错误";
                                    }
                                }
                                break;
                            case "2":
                                if (answerDetailsFlag == 2 || TextUtils.isEmpty(fragmentList.get(i).rightAnswers)) {
                                    fragmentList.get(i).showRightAnswers = "";
                                } else {
                                    // Scans the options for the one whose id equals rightAnswers
                                    // and uses that option's letter; if none matches,
                                    // showRightAnswers keeps whatever value it had before.
                                    for (int j = 0; j < fragmentList.get(i).subjectOptionVOList.size(); j++) {
                                        SubjectOptionVOListBean subjectOptionVOListBean = fragmentList.get(i).subjectOptionVOList.get(j);
                                        if (fragmentList.get(i).rightAnswers.equals(subjectOptionVOListBean.optionId)) {
                                            fragmentList.get(i).showRightAnswers = abcd[j];
                                        }
                                    }
                                }
                                break;
                            case "3":
                                StringBuilder rightLetters = new StringBuilder();
                                if (answerDetailsFlag == 2 || TextUtils.isEmpty(fragmentList.get(i).rightAnswers)) {
                                    fragmentList.get(i).showRightAnswers = "";
                                } else {
                                    for (int j = 0; j < fragmentList.get(i).subjectOptionVOList.size(); j++) {
                                        // Each option whose id occurs inside the rightAnswers
                                        // string adds its letter in option order: with ids o1, o2
                                        // and o3 and rightAnswers "o1,o3", the result is "AC".
                                        if (fragmentList.get(i).rightAnswers.contains(fragmentList.get(i).subjectOptionVOList.get(j).optionId)) {
                                            rightLetters.append(abcd[j]);
                                        }
                                    }
                                    fragmentList.get(i).showRightAnswers = rightLetters.toString();
                                }
                                break;
                            case "4":
                                // Type 4 ignores answerDetailsFlag and copies rightAnswersContent
                                // into rightAnswers, using empty text when there is no content.
                                if (TextUtils.isEmpty(fragmentList.get(i).rightAnswersContent)) {
                                    fragmentList.get(i).rightAnswers = "";
                                } else {
                                    fragmentList.get(i).rightAnswers = fragmentList.get(i).rightAnswersContent;
                                }
                                break;
                        }

                    }
                    if (fragmentList.size() > 0) {
                        for (int i = 0; i < fragmentList.size(); i++) {
                            // The loop index is passed as the question's position, together with
                            // the exam's copy setting.
                            fragments.add(SubjectFragment.newInstance(i,dataBean.data.isAllowCopySubject, fragmentList.get(i)));
                        }
                    }
                    // The adapter takes the fragments list that onPageSelected also reads for its
                    // size.
                    adapter = new ExamPagerAdapter(getSupportFragmentManager(), fragments);
                    binding.viewPager.setAdapter(adapter);
                }
            }
        });
        viewModel.loadState.observe(this, loadingState -> {
            // The state view is made visible on every change and is hidden again only for NORMAL.
            binding.stateView.setVisibility(View.VISIBLE);
            switch (loadingState) {
                case LOADING:
                    binding.stateView.showLoading();
                    break;
                case NORMAL:
                    binding.stateView.setVisibility(View.GONE);
                    binding.stateView.showNormal();
                    break;
                case EMPTY:
                    binding.stateView.showEmpty();
                    break;
                // SERVER_ERROR and ERROR both show the server-error state and differ only in their
                // message.
                case SERVER_ERROR:
                    binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.host_empty_error_404));
                    break;
                case ERROR:
                    binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.exam_service_error));
                    break;
            }
        });
    }

    @Override
    public void onSubjectSelected(SubjectListBean subjectListBean, int subjectNumber) {

    }
    private void loadExamResult(String examResultId) {
        AnswerDetailsViewModel viewModel = getViewModel(AnswerDetailsViewModel.class);
        viewModel.loadAnswerDetails(examResultId);
    }

    private void bindListeners() {
        // This replaces the listener set in onCreate.
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> {
            finish();
        });
        binding.nextButton.setOnClickListener(v -> {
            showNextPage();
        });
        binding.previousButton.setOnClickListener(v -> {
            showPreviousPage();
        });
        // Regroups the current subjectList on each click and sends the answer card the wrong list
        // or the full list, along with label-plus-count strings.
        answerSheetTv.setOnClickListener(v -> {
            List<SubjectListBean> lst = null;
            if ("只看错题".equals(questionType)) {
                HashMap<String, List<SubjectListBean>> hashMap = SubjectGroupUtil.groupSubjects(subjectList, answerDetailsFlag, paperSubjectTypeShowOrder);
                lst = hashMap.get("wrong");
                Intent intent = new Intent(context, ExamAnswerCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) lst);
                bundle.putString("type", "只看错题");
                // The strings join a fixed label with the count, so a wrongCount of 5 is sent as
                // that label followed by 5.
                bundle.putString("wrongNum", "答错" + wrongCount);
                bundle.putString("paperSubjectTypeShowOrder", paperSubjectTypeShowOrder);
                bundle.putString("unAnswerNum", "未答" + unAnswerCount);
                intent.putExtras(bundle);
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            } else {
                HashMap<String, List<SubjectListBean>> hashMap = SubjectGroupUtil.groupSubjects(subjectList, answerDetailsFlag, paperSubjectTypeShowOrder);
                lst = hashMap.get("all");
                Intent intent = new Intent(context, ExamAnswerCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) lst);
                bundle.putString("type", "全部查看");
                bundle.putString("wrongNum", "答错" + wrongCount);
                bundle.putString("unAnswerNum", "未答" + unAnswerCount);
                bundle.putString("paperSubjectTypeShowOrder", paperSubjectTypeShowOrder);
                // Only the all-questions branch sends the right-answer count, matching the hidden
                // right label in wrong-only mode.
                bundle.putString("rightNum", "答对" + rightCount);
                intent.putExtras(bundle);
                startActivityForResult(intent, 1);
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Hides the previous button on the first page and the next button on the last
                // page; this runs only when a page is selected, not for the first page shown.
                if (position > 0) {
                    binding.previousButton.setVisibility(View.VISIBLE);
                } else {
                    binding.previousButton.setVisibility(View.INVISIBLE);
                }
                if (position == fragments.size() - 1) {
                    binding.nextButton.setVisibility(View.INVISIBLE);
                } else {
                    binding.nextButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A retry requests the details again only when a result id exists.
        binding.stateView.setRetryListener(() -> {
            if (!TextUtils.isEmpty(examResultId)) {
                loadExamResult(examResultId);
            }
        });
    }

    private void addAnswerSheetView() {
        // Inflated without a parent and then appended to the bottom layout, so it adds to that
        // layout's existing children.
        View view = getLayoutInflater().inflate(R.layout.exam_answer_check_layout, null);
        answerSheetTv = view.findViewById(R.id.exam_answer_sheet_tv);
        yesTv = view.findViewById(R.id.exam_answer_status_yes);
        noTv = view.findViewById(R.id.exam_answer_status_no);
        unansweredTv = view.findViewById(R.id.exam_answer_status_unanswer);
        binding.bottomLayout.addView(view);
        // The action view is made invisible rather than removed, so it still takes up its layout
        // space.
        binding.bottomActionView.setVisibility(View.INVISIBLE);
        // The pager has no adapter yet, so the current item is 0 and the previous button starts
        // hidden.
        if (binding.viewPager.getCurrentItem() == 0) {
            binding.previousButton.setVisibility(View.INVISIBLE);
        }

    }

    private void showPreviousPage() {
        int index = binding.viewPager.getCurrentItem();
        // ViewPager clamps the target to its page range, so pressing previous on page 0 stays on
        // page 0.
        binding.viewPager.setCurrentItem(index - 1);
    }

    private void showNextPage() {
        int index = binding.viewPager.getCurrentItem();
        binding.viewPager.setCurrentItem(index + 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reacts to the answer card's result code 1003, and then jumps to the chosen index
        // without animation; requireNonNull throws if no intent comes back with that result.
        if (requestCode == 1 && resultCode == 1003) {
            int index = Objects.requireNonNull(data).getIntExtra("index", 0);
            binding.viewPager.setCurrentItem(index, false);
        }
    }
}
