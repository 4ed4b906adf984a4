/*
 * Shows a list of schools for the user to pick and returns the chosen one to the page that opened
 * it. initViewModel subscribes to the view model's page state and school list. onCreate inflates
 * the layout and calls initViews, which starts the load and wires the adapter. viewModel must
 * already be assigned when initViews runs, because loadSchools is called at once. The observers
 * only touch binding and adapter when LiveData delivers, and by then both are set.
 */
package com.huawei.android.klt.home.index.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.huawei.android.klt.core.utility.DisplayUtils;
import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.databinding.ActivityAllSchoolBinding;
import com.huawei.android.klt.home.index.adapter.school.SchoolAdapter;
import com.huawei.android.klt.home.index.viewmodel.AllSchoolViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * 选择机构
 */
public class AllSchoolActivity extends BaseMvvmActivity {

    public ActivityAllSchoolBinding binding;

    public SchoolAdapter adapter;

    public AllSchoolViewModel viewModel;

    @Override
    public void initViewModel() {
        viewModel = getViewModel(AllSchoolViewModel.class);
        // 页面状态
        viewModel.pageState.observe(this, state -> {
            switch (state) {
                case NORMAL:
                    binding.stateView.showNormal();
                    break;
                case LOADING:
                    binding.stateView.showLoading();
                    break;
                case ERROR:
                    binding.stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                        getString(R.string.home_service_error));
                    break;
                case EMPTY:
                    binding.stateView.showEmpty();
                    break;
                default:
            }
        });
        // 机构列表
        viewModel.schoolList.observe(this, schoolBeans -> {
            adapter.setList(schoolBeans);
            if (schoolBeans.size() == 0) {
                binding.stateView.showEmpty();
            } else {
                binding.stateView.showNormal();
            }
        });
    }

    public final void initViews() {
        // 获取数据
        viewModel.loadSchools();
        // Retry re-runs the same load, so its results arrive through the same observers.
        binding.stateView.setRetryListener(() -> {
            viewModel.loadSchools();
        });
        adapter = new SchoolAdapter();
        // 选择机构回调
        adapter.setOnItemClickListener((oadapter, view, position) -> {
            // 选择的机构信息回调给上一个页面
            Intent intent = new Intent();
            // Takes the bean at the tapped position from the adapter's data, puts it under
            // data_school and finishes with result code 1.
            SchoolBean bean = (SchoolBean) oadapter.getData().get(position);
            intent.putExtra("data_school", bean);
            setResult(1, intent);
            finish();
        });
        VerticalDecoration listDecoration = new VerticalDecoration();
        // A 12 dp transparent divider only adds spacing between school items.
        listDecoration.setDividerHeight(DisplayUtils.dp2pxWithContext(this, 12.0F));
        listDecoration.setDividerColor(ContextCompat.getColor(this,
            R.color.host_transparent));
        binding.recyclerView.addItemDecoration(listDecoration);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllSchoolBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        initViews();
    }
}
