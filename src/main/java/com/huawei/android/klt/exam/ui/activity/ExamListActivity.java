/*
 * Shows a vertical list of exams and opens a detail screen for the one tapped. onCreate sets up
 * the binding, the list layout and item spacing, then asks ExamListViewModel to load.
 * initViewModel observes examListData and, when a response carries code 200, installs a freshly
 * filled ExamListAdapter. A tap passes that row's examId to ExamDetailPageActivity as a string
 * extra.
 */
package com.huawei.android.klt.exam.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.exam.R;
import com.huawei.android.klt.exam.bean.ExamListBean;
import com.huawei.android.klt.exam.databinding.ActivityExamListBinding;
import com.huawei.android.klt.exam.viewmodel.ExamListViewModel;
import com.huawei.android.klt.exam.widget.decoration.SpaceItemDecoration;

import java.util.List;
import java.util.Objects;

public class ExamListActivity extends BaseMvvmActivity {
  public Context context;
  public ActivityExamListBinding binding;

  @Override
  public void initViewModel() {
    ExamListViewModel viewModel = getViewModel(ExamListViewModel.class);
    viewModel.examListData.observe(this, examListBean -> {
      // A response with any other code is ignored, so whatever the list already showed stays on
      // screen.
      if (examListBean.code == 200) {
        List<ExamListBean.DataBean.RecordsBean> records = examListBean.data.records;
        // Each successful emission builds a new adapter and replaces the old one, so the list
        // shows only the latest records and never appends to earlier ones.
        ExamListAdapter adapter = new ExamListAdapter();
        adapter.setList(records);
        binding.recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
          Intent intent = new Intent(context, ExamDetailPageActivity.class);
          // Concatenating with "" turns examId into a String, so the extra is always put as a
          // String, whatever the field's type.
          intent.putExtra("examId", "" + ((ExamListBean.DataBean.RecordsBean) baseAdapter.getItem(position)).examId);
          startActivity(intent);
        });
      }
    });
  }

  public class ExamListAdapter extends BaseQuickAdapter<ExamListBean.DataBean.RecordsBean, BaseViewHolder> {

    public ExamListAdapter() {
      super(R.layout.exam_list_item_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, ExamListBean.DataBean.RecordsBean item) {
      // Each row shows the exam name and its id, each behind a fixed label.
      holder.setText(R.id.exam_title_tv, "标题:" + item.examName);
      holder.setText(R.id.exam_id, "examId:" + item.examId);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityExamListBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    // context must be set here, before the layout manager, the spacing conversion and the click
    // intents use it.
    context = this;
    binding.titleBar.getLeftImageButton().setOnClickListener(view -> onBackPressed());
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    binding.recyclerView.addItemDecoration(
        new SpaceItemDecoration(5, ScreenUtils.dpToPxInt(Objects.requireNonNull(context), 3f), true));
    binding.recyclerView.setLayoutManager(layoutManager);
    ExamListViewModel viewModel = getViewModel(ExamListViewModel.class);
    viewModel.loadExamList();
  }
}
