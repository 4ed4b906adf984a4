/*
 * Shows one exam's header (name, cover, attempt limit, best score, pass/fail mark) above a paged
 * list of that exam's attempt records. onCreate reads examId and requests the exam info. The
 * examInfoData observer fills the header and then requests the records, so records are always
 * loaded after the info. The refresh and load-more listeners set viewModel.page and loadType, and
 * the observers read them to stop the right indicator and to append to or reset the shared records
 * list. Every close path posts "exam_update", and this activity also finishes when it receives
 * that event.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.glide.ImageLoader;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.adapter.ExamRecordAdapter;
import com.huawei.android.klt.exam.databinding.ActivityExamRecordBinding;
import com.huawei.android.klt.exam.databinding.ExamRecordHeadBinding;
import com.huawei.android.klt.exam.util.AnswerRequestFactory;
import com.huawei.android.klt.exam.viewmodel.ExamRecordViewModel;

import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.exam.bean.ExamDataBean;
import com.huawei.android.klt.exam.bean.ExamResultsListBean;
import com.huawei.android.klt.exam.bean.RecordsBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExamRecordActivity extends BaseMvvmActivity {

  /**
   * The list given to the adapter. Pages are appended to it, and it is cleared only when a
   * pull-to-refresh result arrives.
   */
  public List<RecordsBean> records = new ArrayList<>();
  public Context context;
  public ActivityExamRecordBinding binding;
  public ExamRecordAdapter adapter;
  public ExamRecordHeadBinding headBinding;
  public String examId;
  /**
   * Taken from the exam info and forwarded to the result screen when a record is tapped.
   */
  public int answerDetailsFlag;
  public ExamRecordViewModel viewModel;

  @Override
  public void initViewModel() {
    viewModel = getViewModel(ExamRecordViewModel.class);
    // 监听考试记录结果
    viewModel.recordListData.observe(
        this,
        examRecordListBean -> {
          ExamResultsListBean.DataBean bean = examRecordListBean.data;
          if (bean != null) {
            // 已加载条数达到总数时没有更多数据
            boolean noMoreData = viewModel.page * viewModel.pageSize >= bean.total;
            // 1 is set by the refresh listener and 2 by the load-more listener; 0 is the value
            // neither listener here sets.
            switch (viewModel.loadType) {
              case 0:
                binding.stateView.showNormal();
                binding.refreshLayout.setNoMoreData(noMoreData);
                break;
              case 1:
                // Old pages are dropped before the refreshed first page is appended, so records
                // are not duplicated.
                if (records.size() > 0) {
                  records.clear();
                  adapter.notifyDataSetChanged();
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.setNoMoreData(noMoreData);
                break;
              case 2:
                binding.refreshLayout.finishLoadMore();
                // On load-more the no-more flag is only ever set to true here and never cleared.
                if (noMoreData){
                  binding.refreshLayout.setNoMoreData(true);
                }
                break;
              default:
                break;
            }
            List<RecordsBean> records1 = examRecordListBean.data.records;
            // A null or empty page leaves the list and adapter unchanged.
            if (records1 != null && records1.size() > 0) {
              records.addAll(examRecordListBean.data.records);
              adapter.setList(records);
            }
          }
        });

    // 监听考试信息(头结点)
    viewModel.examInfoData.observe(
        this,
        examNameBean -> {
          // Refresh reloads the info first, so this observer also ends the refresh indicator or
          // the initial loading state.
          switch (viewModel.loadType) {
            case 0:
              binding.stateView.showNormal();
              break;
            case 1:
              binding.refreshLayout.finishRefresh();
              break;
            default:
              break;
          }
          if (examNameBean.data != null) {
            answerDetailsFlag = examNameBean.data.answerDetailsFlag;
            headBinding.examInfo.examNameText.setText(examNameBean.data.examName == null ? "" : examNameBean.data.examName);
            // A null or empty cover becomes "", and the placeholder drawable is set for the load.
            String cover = TextUtils.isEmpty(examNameBean.data.cover) ? "" : examNameBean.data.cover;
            // into() starts the load once the target view is known.
            LoaderOptions builder = ImageLoader.getInstance().loadPath(cover);
            builder.withPlaceholder(R.drawable.common_placeholder);
            builder.withContext(this);
            builder.into(headBinding.examInfo.coverImage);

            // 限制条件
            if (examNameBean.data.examRuleList != null && examNameBean.data.examRuleList.size() > 0)
              headBinding.examInfo.timesLimitText.setText(String.format(getResources().getString(R.string.exam_times_limit),
                  getViewModel(ExamRecordViewModel.class).getTimesLimit(examNameBean.data.examRuleList)));
            else headBinding.examInfo.timesLimitText.setText(getResources().getString(R.string.exam_times_limit_no));
            // 最高分/试卷满分
            if (examNameBean.data.isScoring == 1) {
              adapter.setMaxScore(0);
              String text = getResources().getString(R.string.exam_max_score) + " --" + ("分" + "/")
                  + AnswerRequestFactory.formatScore(examNameBean.data.paperScore) + "分";
              headBinding.maxScoreText.setText(text);
            } else {
              adapter.setMaxScore(examNameBean.data.maxScore);
              String text = getResources().getString(R.string.exam_max_score) + " " + AnswerRequestFactory.formatScore(
                  examNameBean.data.maxScore) + "分" + "/" + AnswerRequestFactory.formatScore(
                  examNameBean.data.paperScore) + "分";
              headBinding.maxScoreText.setText(text);
            }

            Log.e("examResultFlag1", "" + examNameBean.data.examResultFlag);
            // 1 hides the pass line; 0 shows the pass or fail line; -1 hides it and 2 shows it,
            // and both rewrite the score text with "--" and the unformatted paperScore. Any other
            // value leaves the header as set above.
            switch (examNameBean.data.examResultFlag) {
              case 1:
                headBinding.examInfo.passLineView.setVisibility(View.GONE);
                break;
              case 0:
                updatePassLine(examNameBean.data);
                break;
              case -1:
                // 隐藏及格线
                headBinding.examInfo.passLineView.setVisibility(View.GONE);
                String text = getResources().getString(R.string.exam_max_score) + " --"
                    + "分" + "/" + examNameBean.data.paperScore + "分";
                headBinding.maxScoreText.setText(text);
                break;
              case 2:
                updatePassLine(examNameBean.data);
                String text2 = getResources().getString(R.string.exam_max_score) + " --"
                    + "分" + "/" + examNameBean.data.paperScore + "分";
                headBinding.maxScoreText.setText(text2);
                break;
            }
          }
          // The record list is requested every time info arrives, including after a refresh, even
          // when data is null.
          getViewModel(ExamRecordViewModel.class).loadRecordList(examId);
        });
    // 设置列表状态
    viewModel.stateData.observe(
        this,
        state -> {
          // Maps the view model's state onto the state view; ERROR shows the server-error state
          // with a message.
          switch (state) {
            case LOADING:
              binding.stateView.showLoading();
              break;
            case EMPTY:
              binding.stateView.showEmpty();
              break;
            case ERROR:
              binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR, getString(R.string.exam_service_error));
              break;
            case NORMAL:
              binding.stateView.showNormal();
              break;
          }
        });
  }

  /**
   * A null or empty id skips loading entirely, leaving the state view as it was.
   */
  public void loadExamRecords(String id) {
    if (!TextUtils.isEmpty(id)) {
      getViewModel(ExamRecordViewModel.class).loadExamInfo(false, id);
    }
  }

  public void bindListeners() {
    // The header back button, the title-bar back button and the system back action all post
    // exam_update and then finish.
    headBinding.examInfo.backButton.setOnClickListener(
        view -> {
          EventBusHelper.post(new EventBusData("exam_update", null));
          finish();
        });
    binding.titleBar
        .getLeftImageButton()
        .setOnClickListener(
            v -> {
              EventBusHelper.post(new EventBusData("exam_update", null));
              finish();
            });
    adapter.setOnItemClickListener(
        (baseAdapter, view, position) -> {
          RecordsBean item = (RecordsBean) baseAdapter.getData().get(position);
          Intent intent =
              new Intent(context, ExamAnswerResultActivity.class)
                  .putExtra("examResultId", item.examResultId)
                  .putExtra("examResultFlag", item.examResultFlag)
                  .putExtra("answerDetailsFlag", answerDetailsFlag)
                  .putExtra("type", "exam_check");
          startActivityForResult(intent, 1);
        });
    // 刷新
    binding.refreshLayout.setOnRefreshListener(
        v -> {
          // Refresh restarts at page 1 and goes through the exam info, so the header is updated
          // too; the records follow from the info observer.
          viewModel.page = 1;
          viewModel.loadExamInfo(true, examId);
          viewModel.loadType = 1;
        });
    // 加载
    binding.refreshLayout.setOnLoadMoreListener(
        v -> {
          // The page is incremented before the request, and the no-more-data check uses this new
          // page.
          viewModel.page++;
          viewModel.loadType = 2;
          viewModel.loadRecordList(examId);
        });
    binding.stateView.setRetryListener(
        () -> {
          // Retry restarts from the info request and stops any running refresh or load-more
          // animation.
          loadExamRecords(examId);
          binding.refreshLayout.finishRefresh();
          binding.refreshLayout.finishLoadMore();
        });
  }

  /**
   * Creates the adapter and headBinding, which the observers and bindListeners depend on, so it
   * must run before either of them.
   */
  public final void initViews() {
    LinearLayoutManager layout = new LinearLayoutManager(this);
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.setLayoutManager(layout);
    adapter = new ExamRecordAdapter(records);
    View view = getLayoutInflater().inflate(R.layout.exam_record_head_item, null);
    // 给RecyclerView添加头布局
    adapter.addHeaderView(view);
    binding.recyclerView.setAdapter(adapter);
    headBinding = ExamRecordHeadBinding.bind(view);
  }

  /**
   * Shows the pass mark when maxScore >= passScore, e.g. 60 against a pass score of 60 gives 0 >=
   * 0 and passes, while 59 fails. When isScoring is 1 the mark is hidden.
   */
  public void updatePassLine(ExamDataBean data) {
    if (data.isScoring == 1) {
      headBinding.examInfo.passLineView.setVisibility(View.GONE);
    } else {
      if ((data.maxScore - data.passScore) >= 0) {
        // 通过
        headBinding.examInfo.passLineView.setVisibility(View.VISIBLE);
        headBinding.examInfo.passLineView.setBackgroundResource(R.drawable.common_pass_line);
      } else {
        // 不通过
        headBinding.examInfo.passLineView.setVisibility(View.VISIBLE);
        headBinding.examInfo.passLineView.setBackgroundResource(R.drawable.common_fail_line);
      }
    }
  }

  @Override
  public void onBackPressed() {
    EventBusHelper.post(new EventBusData("exam_update", null));
    finish();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityExamRecordBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    context = this;
    // Views come first because loadExamRecords and bindListeners use the adapter and headBinding.
    initViews();
    examId = getIntent().getStringExtra("examId");
    loadExamRecords(examId);
    bindListeners();
    // Registered for the activity's lifetime; onDestroy unregisters it.
    EventBusHelper.register(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(EventBusData baseEvent) {
    // exam_update is the same action this activity posts when closing, and receiving it finishes
    // this activity.
    if ("exam_update".equals(baseEvent.action)) {
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusHelper.unregister(this);
  }
}
