/*
 * Shows the test papers an exam offers, lets the learner tick one or none, and on the start button
 * either resumes a locally cached attempt for the ticked paper or asks ExamViewModel to begin a
 * new one. onCreate decodes the URL-encoded JSON extras, builds the list and registers on the
 * event bus. The observers set up in initViewModel turn the begin-exam result into a launch of
 * ExamAnswerActivity. selectedIndex, selectedPaperId, examResultId and the clickable flag are
 * shared by the click handlers, resumeExam, beginExam and those observers. Cached progress is
 * keyed by examId + sessionId + selectedPaperId.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.adapter.TestPaperAdapter;
import com.huawei.android.klt.exam.bean.BeginExamBean;
import com.huawei.android.klt.exam.bean.BeginExamRequestBean;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.bean.ExamSavaDataBean;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;
import com.huawei.android.klt.exam.databinding.ExamSelectTestPaperBinding;
import com.huawei.android.klt.exam.ui.decoration.ItemDividerDecoration;
import com.huawei.android.klt.exam.ui.listener.ExamTipsDialogListener;
import com.huawei.android.klt.exam.util.AnswerProgressCache;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;
import com.huawei.android.klt.exam.util.DialogUtils;
import com.huawei.android.klt.exam.viewmodel.ExamViewModel;
import com.huawei.android.klt.widget.custom.KltToast;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 考试可选择试卷页面
 *
 */
public class ExamSelectTestPaperActivity extends BaseMvvmActivity {

    /**
     * Inflated in onCreate before initViews and initListeners run, since both reach views through
     * it.
     */
    public ExamSelectTestPaperBinding binding;

    // 考试数据
    public SelectTestDirectionBean selectTestDirection;

    // 上个页面传过来的考试详情数据
    public ExamDataBean examData;

    /**
     * Created in initViews, so initViews must run before initListeners attaches the item click
     * listener to it.
     */
    public TestPaperAdapter paperAdapter;

    public Context context;

    /**
     * Position in selectTestDirection.data of the ticked paper, or -1 when none is ticked;
     * onCreate reads paper 0's id because this starts at 0.
     */
    public int selectedIndex = 0;

    /**
     * Cleared by resumeExam and set back when a launch or an empty or error result is handled, so
     * repeated taps cannot send several start requests at once.
     */
    public boolean clickable = true; // 点击开始考试后的状态

    /**
     * Part of the progress cache key; the item click handler empties it when the learner unticks
     * every paper.
     */
    public String selectedPaperId = "";

    // 学员的考试结果id
    public String examResultId = "";

    // sessionId
    public String sessionId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        binding = ExamSelectTestPaperBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        Intent intent = getIntent();
        if (intent != null) {
            try {
                // Both "data" and "detailData" arrive as URL-encoded JSON and are decoded with
                // UTF-8 before Gson parses them.
                sessionId = intent.getStringExtra("sessionId");
                selectTestDirection = new Gson().fromJson(
                        URLDecoder.decode(intent.getStringExtra("data"), "UTF-8"),
                        SelectTestDirectionBean.class);
                examData = new Gson().fromJson(
                        URLDecoder.decode(intent.getStringExtra("detailData"), "UTF-8"),
                        ExamDataBean.class);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Either bean may still be null here, so the page warns and closes before initViews
        // dereferences them.
        if (selectTestDirection == null || examData == null) {
            KltToast.makeTextWarning(context, "数据异常，请重试！").show();
            finish();
            return;
        }

        // initViews creates paperAdapter, which initListeners needs, so this order must hold.
        initViews();
        initListeners();

        // 初始选中的id
        selectedPaperId = selectTestDirection.data.get(selectedIndex).paperId;

        // 注册 EventBus
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call at the end of onCreate.
        super.onDestroy();
        // 反注册 EventBus
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // Another screen posts this action on the bus to close this page; the subscription
        // delivers it on the main thread.
        if ("ACTION_SET_FINISH_PAPER_URL".equals(data.action)) {
            finish();
        }
    }

    @Override
    public void initViewModel() {
        ExamViewModel examViewModel = getViewModel(ExamViewModel.class);

        // On code 200 with a non-empty subject list, the bean is completed before launch:
        // examResultId is kept for the next begin request, sessionId is stamped so resumeExam can
        // later compare it, subjects are sorted and answers initialised.
        examViewModel.beginExamData.observe(this, beginExamBean -> {
            if ( beginExamBean.code == 200) {
                if (beginExamBean.data != null && beginExamBean.data.subjectList != null && examData != null
                        && beginExamBean.data.subjectList.size() > 0) {
                    examResultId = "" + beginExamBean.data.examResultId;
                    beginExamBean.data.sessionId = this.sessionId;
                    beginExamBean.data.subjectList = AnswerRequestFactory.sortSubjects(
                            beginExamBean.data.subjectList, examData,
                            "subject", beginExamBean.data.paperSubjectTypeShowOrder);

                    // 初始化答案数组
                    AnswerRequestFactory.initAnswers(beginExamBean.data);

                    // indexList counts answered subjects; a null list counts as 0.
                    int answeredNum = beginExamBean.data.indexList == null ? 0 : beginExamBean.data.indexList.size();
                    // Uses the same key as resumeExam, so a fresh attempt still opens at any
                    // cached question position.
                    int pos = AnswerProgressCache.getInstance().getAnswerIndex(examData.examId + sessionId + selectedPaperId);
                    try {
                        Intent intent = new Intent(context, ExamAnswerActivity.class);
                        // Extras are URL-encoded JSON, matching how this page's own input arrives.
                        intent.putExtra("data", URLEncoder.encode(new Gson().toJson(beginExamBean), "UTF-8"));
                        intent.putExtra("examResultId", beginExamBean.data.examResultId);
                        intent.putExtra("index", pos);
                        intent.putExtra("answeredNum", answeredNum);
                        intent.putExtra("examId", URLEncoder.encode(examData.examId, "UTF-8"));
                        intent.putExtra("examResultFlag", beginExamBean.data.examResultFlag);
                        intent.putExtra("selectData", URLEncoder.encode(new Gson().toJson(selectTestDirection), "UTF-8"));
                        startActivity(intent);
                        clickable = true;
                    } catch (UnsupportedEncodingException e) {
                        LogTool.error(ExamSelectTestPaperActivity.class.getSimpleName(), e.getMessage());
                    }
                } else {
                    KltToast.makeText(context, "无试题！").show();
                    clickable = true;
                }
            } else {
                // Any code other than 200 shows the server message in a tip dialog whose listener
                // receives the whole bean.
                String tit = getResources().getString(R.string.exam_tips);
                DialogUtils.showTipDialog(context, tit, beginExamBean.message, new ExamTipsDialogListener(this, beginExamBean));
            }
        });

        // EMPTY and ERROR each show a warning and re-enable the start button; other states are
        // ignored.
        examViewModel.stateData.observe(this, status -> {
            switch (status) {
                case EMPTY:
                    KltToast.makeTextWarning(context, getString(R.string.host_state_empty)).show();
                    clickable = true;
                    break;
                case ERROR:
                    KltToast.makeTextWarning(context, getString(R.string.exam_service_error)).show();
                    clickable = true;
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 初始化事件
     */
    public final void initListeners() {
        binding.titleBar.getLeftImageButton().setOnClickListener(v -> onBackPressed());

        paperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Keeps at most one tick. Tapping the ticked row unticks it and sets -1. Tapping
                // another row unticks the old one and ticks the new one. From -1 it just ticks the
                // tapped row. For example, with row 2 ticked, tapping row 0 clears row 2's icon,
                // checks row 0 and sets selectedIndex to 0.
                ImageView iv_select = view.findViewById(R.id.exam_select_box_iv);
                if (selectedIndex == position) {
                    iv_select.setImageResource(R.drawable.common_checkbox_normal);
                    selectedIndex = -1;
                } else if (selectedIndex != -1) {
                    // 把原来的变成未选中的样式
                    RecyclerView.ViewHolder oldHolder =
                            binding.paperRecyclerView.findViewHolderForLayoutPosition(selectedIndex);
                    // The holder is null when the old row is off screen; then only the index
                    // changes.
                    if (oldHolder != null) {
                        ImageView iv = oldHolder.itemView.findViewById(R.id.exam_select_box_iv);
                        iv.setImageResource(R.drawable.common_checkbox_normal);
                    }

                    // 设置选中样式
                    iv_select.setImageResource(R.drawable.common_checkbox_checked);
                    selectedIndex = position;
                } else if (selectedIndex == -1) {
                    // 设置选中样式
                    iv_select.setImageResource(R.drawable.common_checkbox_checked);
                    selectedIndex = position;
                }
                // 是否选中了试卷，选中了才设置开始考试按钮样式
                if (selectedIndex != -1) {
                    // Refreshes the cache key's paper id and enables the start button only while a
                    // paper is ticked.
                    selectedPaperId = selectTestDirection.data.get(selectedIndex).paperId;
                    binding.beginExamButton.setEnabled(true);
                    binding.beginExamButton.setBackgroundResource(R.drawable.exam_begin_button);
                } else {
                    // 没选中，设置灰色的按钮样式
                    binding.beginExamButton.setEnabled(false);
                    binding.beginExamButton.setBackgroundResource(R.drawable.exam_begin_button_gray);
                    // With nothing ticked the button is disabled and the paper id emptied.
                    selectedPaperId = "";
                }
            }
        });

        binding.beginExamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) {
                    // selectedIndex indexes the same list that feeds the adapter; the button is
                    // disabled while it is -1.
                    resumeExam(selectTestDirection.data.get(selectedIndex));
                }
            }
        });
    }

    /**
     * 初始化试图数据
     */
    public final void initViews() {
        // 设置标题
        binding.titleBar.getCenterTextView().setText(examData.examName);

        // 初始化列表，设置横向分割线
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Vertical list with 16dp light dividers between paper rows.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ItemDividerDecoration itemDecor = new ItemDividerDecoration();
        itemDecor.setDividerColor(Color.parseColor("#f9f9f9"));
        itemDecor.setDividerHeight(DisplayUtils.dp2pxInt(16.0F));
        binding.paperRecyclerView.addItemDecoration(itemDecor);
        binding.paperRecyclerView.setLayoutManager(layoutManager);
        paperAdapter = new TestPaperAdapter();
        binding.paperRecyclerView.setAdapter(paperAdapter);

        // 设置提示语
        String tip = "本考试有" + selectTestDirection.data.size() + "份试卷可选，"
                + "请根据自己的情况选择一份试卷答题，在考试开始<font color='#0d94ff'>10分钟内</font>可重新选择。";
        // The tip is HTML so the time window can be shown in a highlight colour; it also states
        // the paper count.
        binding.tipsTextView.setText(Html.fromHtml(tip));

        // The adapter shows selectTestDirection.data, so adapter positions match selectedIndex.
        paperAdapter.setList(selectTestDirection.data);
    }

    /**
     * 继续考试
     */
    public final void resumeExam(SelectTestDirectionBean.DataBean paperData) {
        // Cleared first. Every branch below either launches and resets it, or hands over to
        // beginExam, whose result the observers handle.
        clickable = false;
        // The cached record is JSON; an empty string means no saved attempt for this exam, session
        // and paper.
        String recordJson = AnswerProgressCache.getInstance().getRecord(examData.examId + sessionId + selectedPaperId);
        if (!"".equals(recordJson)) {
            // 有答题记录
            try {
                // 缓存的试题信息
                ExamSavaDataBean examSavaDataBean = new Gson().fromJson(recordJson, ExamSavaDataBean.class);
                BeginExamBean beginExamBean = examSavaDataBean.beginExamBean;

                // 组织形式为2且sessionId与缓存不一致时，重新开始考试
                if (examData.organizeForm == 2 && !sessionId.equals(beginExamBean.data.sessionId)) {
                    // For organizeForm 2, a cache saved under another session is not resumed and a
                    // new attempt is requested.
                    beginExam(paperData);
                } else {
                    // 检测是否超过考试时间
                    if (System.currentTimeMillis() - Long.parseLong(beginExamBean.data.startAnswerTime)
                            > (beginExamBean.data.examSettingTime) * 60 * 1000) {
                        // startAnswerTime is epoch milliseconds and examSettingTime is minutes.
                        // With 30 minutes the limit is 1,800,000 ms, and a longer gap starts a new
                        // attempt.
                        beginExam(paperData);
                    } else {
                        // 没有超过考试时间,更新倒计时
                        long deadline = beginExamBean.data.remainingTime;
                        // Both sides are in seconds. With remainingTime 1800 and 120,000 ms
                        // elapsed, the result is 1800 - 120 = 1680.
                        beginExamBean.data.remainingTime = deadline -
                                (System.currentTimeMillis() - Long.parseLong(beginExamBean.data.startAnswerTime)) / 1000;

                        Intent intent = new Intent(context, ExamAnswerActivity.class);
                        intent.putExtra("data", URLEncoder.encode(new Gson().toJson(beginExamBean), "UTF-8"));
                        intent.putExtra("examResultId", examSavaDataBean.examResultId);
                        // A resumed attempt reuses the cached index and answered count rather than
                        // recomputing them.
                        intent.putExtra("index", examSavaDataBean.index);
                        intent.putExtra("answeredNum", examSavaDataBean.answeredNum);
                        intent.putExtra("examId", URLEncoder.encode(examData.examId, "UTF-8"));
                        intent.putExtra("examResultFlag", examSavaDataBean.beginExamBean.data.examResultFlag);
                        intent.putExtra("selectData", URLEncoder.encode(new Gson().toJson(selectTestDirection), "UTF-8"));
                        startActivity(intent);
                        clickable = true;
                    }
                }
            } catch (Exception e) {
                // Any parse, number or encoding failure in the resume path is only logged.
                LogTool.error(ExamSelectTestPaperActivity.class.getSimpleName(), e.getMessage());
            }
        } else {
            // 没有答题记录，调用开始练考的接口
            beginExam(paperData);
        }
    }

    /**
     * 开始考试
     */
    public final void beginExam(SelectTestDirectionBean.DataBean paperData) {
        // A null paper sends no request.
        if (paperData == null) {
            return;
        }

        // The short, non-daylight name of the device's default time zone is sent with the request.
        String displayName = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
        BeginExamRequestBean beginExamRequestBean = new BeginExamRequestBean();
        // examId and sessionId are sent as longs; text that is not numeric makes parseLong throw
        // NumberFormatException here.
        beginExamRequestBean.examId = Long.parseLong(examData.examId);
        beginExamRequestBean.clientType = 2;
        beginExamRequestBean.timeZone = displayName;
        beginExamRequestBean.sessionId = Long.parseLong(sessionId);
        beginExamRequestBean.paperId = paperData.paperId;
        beginExamRequestBean.paperType = paperData.paperType;
        beginExamRequestBean.paperSubjectTypeShowOrder = paperData.paperSubjectTypeShowOrder;

        // 传上次返回的考试结果id
        beginExamRequestBean.examResultId = examResultId;

        // The response comes back through the beginExamData observer registered in initViewModel.
        getViewModel(ExamViewModel.class).beginExam(beginExamRequestBean);
    }
}
