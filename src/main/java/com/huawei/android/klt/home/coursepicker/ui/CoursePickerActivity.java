/*
 * Lets the user pick courses from a paged list and returns the picks to the caller. readIntentData
 * parses earlier additions from a JSON string into comeDatas. setupViews wires the controls, and
 * updateContentType sets the resource type on CoursePickerViewModel and asks it for data. The
 * LiveData observer registered in initView passes each response to bindData. bindData builds the
 * adapter from the first response and then replaces or appends rows. The search page and the
 * checked-list page receive the current selection and send an updated list back through
 * onActivityResult. Team mode (isTeamTarget) changes labels and the empty view, and it returns the
 * selection as a JSON string instead of a Serializable list.
 */
package com.huawei.android.klt.home.coursepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.coursepicker.CoursePickerHelper;
import com.huawei.android.klt.home.coursepicker.adapter.CoursePickerAdapter;
import com.huawei.android.klt.home.coursepicker.viewmodel.CoursePickerViewModel;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * using : 团队目标和学习目标的课程内容选择页面
 */
public class CoursePickerActivity extends BaseMvvmActivity implements View.OnClickListener, CoursePickerAdapter.OnCoursePickerListener {
    private static final String TAG = "CoursePickerActivity";
    /**
     * These keys are public so CourseCheckedActivity and the search page read and write the same
     * names. EXTRA_SELECTED_DATA carries the selection both out to those pages and back in their
     * results.
     */
    public static final String TEAM_TARGET_STATE = "team_target_state";
    public static final String EXTRA_SELECTED_DATA = "extra_selected_data";
    public static final String DEFAULT_SELECTED_DATA = "extra_default_selected_data";
    public static final String SELECTED_DATA_MODE = "extra_selected_type";
    /**
     * When the search page returns RESULT_OK, this picker passes that result on unchanged and
     * closes as well.
     */
    private static final int SEARCH_PAGE_REQUEST_CODE = 1003;

    // 已选页面的请求码
    private static final int NEW_BUTT_REQUEST_CODE = 2001;
    // 标题栏
    public KltTitleBar titleBar;
    // 搜索按钮
    public TextView searchView;
    // sift dialog 按钮
    public ImageView siftView;
    // 没有内容选择添加时的空白view
    public LinearLayout emptyLayout;

    //    refresh layout
    public SmartRefreshLayout refreshLayout;
    // recycler view
    public RecyclerView recyclerView;
    // Course Picker Adapter
    public CoursePickerAdapter adapter;
    // bottom layout
    public RelativeLayout bottomLayout;
    /**
     * Shows the checked count, and a tap opens CourseCheckedActivity.
     */
    public TextView checkView;
    // 添加
    public TextView confirmView;

    // sift dialog 筛选按钮
    public ResourceSiftDialog siftDialog;

    // 当前筛选的资源类型
    public int selectedType = 0;

    // 判断是否为团队课程
    public boolean isTeamTarget = false;

    // mvvm viewmodel
    public CoursePickerViewModel viewModel;

    // 缺省页面，默认page status
    public SimpleStateView stateView;

    // 保存传入的已添加列表
    public ArrayList<CoursePickerData.CoursePickerBean> comeDatas = new ArrayList<>();

    /**
     * readIntentData must run before setupViews, which reads isTeamTarget to swap labels.
     * updateContentType runs last because it writes into checkView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_picker_activity);

        readIntentData();

        setupViews();

        updateContentType();
    }

    @Override
    public void initView() {
        if (viewModel == null) {
            viewModel = getViewModel(CoursePickerViewModel.class);
        }
        // finishLoadMore runs first so the footer animation stops even for a null response. A null
        // response shows the error message only in team mode; otherwise nothing else changes.
        viewModel.dataLiveData.observe(this, new Observer<CoursePickerData>() {
            @Override
            public void onChanged(CoursePickerData coursePickerData) {
                refreshLayout.finishLoadMore();
                if (coursePickerData != null) {
                    bindData(coursePickerData);
                } else if (isTeamTarget) {
                    stateView.setStateWithMessage(SimpleStateView.State.EMPTY, getString(R.string.home_service_error));
                }
            }
        });
    }

    private void setupViews() {
        //title bar
        titleBar = findViewById(R.id.title_bar);

//        Search
        searchView = findViewById(R.id.tv_search);
        searchView.setOnClickListener(this);

//        Sift Dialog
        siftView = findViewById(R.id.iv_sifting);
        siftView.setOnClickListener(this);

//        Empty layout
        emptyLayout = findViewById(R.id.empty_layout);

//        refresh layout
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        // Pull-to-refresh is off, so further pages arrive only by scrolling to the bottom, which
        // calls loadNextPage.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        // 下滑到底部的情况
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);

//        recycler view
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

//        bottom layout
        bottomLayout = findViewById(R.id.rl_bottom);
        checkView = findViewById(R.id.tv_check);
        checkView.setOnClickListener(this);
        confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
//        recycler view loading view
        stateView = findViewById(R.id.loadingView);

        // Opens CreateLinkActivity under request code 4002. In team mode this button is hidden
        // just below.
        titleBar.getRightTextView().setOnClickListener(this::onRightTextClick);

        // 请求服务器异常的情况
        stateView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                stateView.showLoading();
                updateContentType();
            }
        });

        if (isTeamTarget) {
            titleBar.getCenterTextView().setText(R.string.course_target_add_target);
            titleBar.getRightTextView().setVisibility(View.GONE);
            searchView.setText(R.string.course_target_search_hint);
            confirmView.setBackgroundResource(com.huawei.android.klt.widget.R.drawable.host_team_map_confirm_selector);
        }

    }

    private void onRightTextClick(View view) {
        openCreateLink();
    }


    /**
     * @description 读取传进来的数据
     */
    public final void readIntentData() {
        // Without an intent, isTeamTarget stays false and comeDatas stays empty.
        if (getIntent() == null) {
            return;
        }

        // 获取intent里额外的数据
        Intent intent = getIntent();
        // type 是否为团队课程
        isTeamTarget = intent.getBooleanExtra("extra_is_team_target", false);

        // intentObj 是json字符串
        Object intentObj = getIntent().getSerializableExtra(DEFAULT_SELECTED_DATA);

        // The default selection comes in as a JSON string, not a list. An absent or empty string
        // leaves comeDatas empty.
        if (TextUtils.isEmpty((String) intentObj)) {
            return;
        }
        try {
            // intentObj 转成JSONObject对象
            JSONObject json = new JSONObject((String) intentObj);
            if (!json.has("hasAdded")) {
                return;
            }
            // hasAdded 包含已添加的数据
            JSONArray hasAdded = json.getJSONArray("hasAdded");
            // comeDatas 放入全部已添加的数据
            for (int i = 0; i < hasAdded.length(); i++) {
                JSONObject jsonObject = hasAdded.getJSONObject(i);

                CoursePickerData.CoursePickerBean coursePickerBean = new CoursePickerData.CoursePickerBean();
                coursePickerBean.id = jsonObject.optString("id");
                coursePickerBean.type = jsonObject.optString("type");
                coursePickerBean.applicationId = jsonObject.optString("applicationId");
                coursePickerBean.applicationType = jsonObject.optInt("applicationType");

                comeDatas.add(coursePickerBean);
            }

        } catch (JSONException e) {
            LogTool.error(TAG, e);
        }
    }

    /**
     * 根据是否为团队目标设置默认类型并加载课程内容
     */
    private void updateContentType() {
        String typeString;
        String typeColor;
        // 团队课程
        if (isTeamTarget) {
            // Team mode uses type 2 and other mode type 1. The same value goes into selectedType
            // so the search page starts with it. The count text shows 0 because no adapter exists
            // yet.
            getViewModel(CoursePickerViewModel.class).setType(2);
            typeString = getString(R.string.course_target_study_content_num, 0);
            // 默认类型
            selectedType = 2;
            typeColor = "#FF0D94FF";
        } else {
            getViewModel(CoursePickerViewModel.class).setType(1);
            typeString = getString(R.string.course_study_content_num, 0);
            // 默认类型
            selectedType = 1;
            typeColor = "#FF25A4C0";
        }
        // CoursePickerHelper.buildCheckedText combines the count text with the mode's color
        // string.
        checkView.setText(CoursePickerHelper.buildCheckedText(this, typeString, typeColor));
        // 获取列表的数据
        getViewModel(CoursePickerViewModel.class).refresh(isTeamTarget);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK means the user submitted from the search page, so its data becomes this page's
        // result and the picker closes too. Any other result that carries a list only updates the
        // checked items here.
        if (requestCode == SEARCH_PAGE_REQUEST_CODE) {
            if (data == null) {
                return;
            }
            Serializable intentObj = data.getSerializableExtra(EXTRA_SELECTED_DATA);
            if (resultCode == CoursePickerActivity.RESULT_OK) {
                // 从搜索页面提交了结果
                setResult(resultCode, data);
                finish();
            } else if (intentObj instanceof ArrayList) {
                ArrayList<CoursePickerData.CoursePickerBean> backData = (ArrayList<CoursePickerData.CoursePickerBean>) intentObj;
                // 更新已选课程内容
                adapter.setCheckedItems(backData);
                onItemChecked(null);

            }
        } else if (requestCode == NEW_BUTT_REQUEST_CODE && resultCode == RESULT_OK) {
            Serializable intentObj = data.getSerializableExtra(EXTRA_SELECTED_DATA);

            ArrayList<CoursePickerData.CoursePickerBean> backData = (ArrayList<CoursePickerData.CoursePickerBean>) intentObj;
            adapter.setCheckedItems(backData);
            onItemChecked(null);

        } else if (requestCode == 4002) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_search) {
            openSearchPage();
        } else if (v.getId() == R.id.tv_check) {
            openCheckedPage();
        } else if (v.getId() == R.id.tv_confirm) {
            submitSelection();
        } else if (v.getId() == R.id.iv_sifting) {
            // If FastClickUtils reports a fast click, the tap is ignored, so quick repeated taps
            // cannot stack sift dialogs.
            if (FastClickUtils.isFastClick()) {
                return;
            }
            showSiftDialog();
        }
    }

    /**
     * 打开已选课程页面
     */
    public final void openCheckedPage() {
        // The adapter exists only after the first page is bound, so this tap does nothing before
        // data arrives; openSearchPage has the same guard.
        if (adapter == null) {
            return;
        }

        // The selection is put in the intent as an ArrayList, a Serializable extra.
        ArrayList<CoursePickerData.CoursePickerBean> selectedDatas = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getCheckedItems();

        ArrayList<CoursePickerData.CoursePickerBean> defaultSelectedData = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getInitialItems();

        Intent intent = new Intent(this, CourseCheckedActivity.class);
        // 放入全部已选数据
        intent.putExtra(EXTRA_SELECTED_DATA, selectedDatas);
        // 判断 type 是否团队课程
        intent.putExtra(TEAM_TARGET_STATE, isTeamTarget);
        // 已添加课程内容
        intent.putExtra(DEFAULT_SELECTED_DATA, defaultSelectedData);

        startActivityForResult(intent, NEW_BUTT_REQUEST_CODE);
    }

    public final void openCreateLink() {
        Intent intent = new Intent(this, CreateLinkActivity.class);
        startActivityForResult(intent, 4002);
    }

    /**
     * 打开搜索页面
     */
    public final void openSearchPage() {
        if (adapter == null) {
            return;
        }
        ArrayList<CoursePickerData.CoursePickerBean> selectedDatas = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getCheckedItems();
        ArrayList<CoursePickerData.CoursePickerBean> defaultSelectedData = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getInitialItems();
        // 放入全部已选的课程内容数据
        Intent intent = new Intent(this, CourseSearchActivity.class);

        // type 是否是团队课程
        intent.putExtra("extra_is_team_target", isTeamTarget);
        // 已选课程list数据
        intent.putExtra(EXTRA_SELECTED_DATA, selectedDatas);
        // 默认课程list数据
        intent.putExtra(DEFAULT_SELECTED_DATA, defaultSelectedData);
        // 当前筛选的资源类型
        intent.putExtra(SELECTED_DATA_MODE, selectedType);
        startActivityForResult(intent, SEARCH_PAGE_REQUEST_CODE);
    }

    /**
     * 点击提交 提交选定的课程列表数据
     */
    private void submitSelection() {
        Intent data = new Intent();
        // In team mode the result is a JSON array with the same four fields that readIntentData
        // reads from hasAdded. If building it throws, the error is logged and RESULT_OK is still
        // set, with no extra.
        if (isTeamTarget) {
            try {
                JSONArray jsonArray = new JSONArray();
                ArrayList<CoursePickerData.CoursePickerBean> selectedDatas = (ArrayList<CoursePickerData.CoursePickerBean>) adapter.getCheckedItems();
                for (CoursePickerData.CoursePickerBean resourceBean : selectedDatas) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("applicationType", resourceBean.applicationType);
                    jsonObject.put("type", resourceBean.type);
                    jsonObject.put("applicationId", resourceBean.applicationId);
                    jsonObject.put("id", resourceBean.id);
                    jsonArray.put(jsonObject);
                }
                data.putExtra(CoursePickerActivity.EXTRA_SELECTED_DATA, jsonArray.toString());
            } catch (Exception ex) {
                LogTool.error(TAG, ex);
            }

        } else {
            // In other mode the selection goes back as a Serializable list under the same key.
            List<CoursePickerData.CoursePickerBean> selectedDatas = adapter.getCheckedItems();
            data.putExtra(CoursePickerActivity.EXTRA_SELECTED_DATA, (ArrayList<CoursePickerData.CoursePickerBean>) selectedDatas);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * @param inPage 下拉到底部事件
     */
    private void loadNextPage(RefreshLayout inPage) {
        // The view model decides which page comes next; the response arrives through the LiveData
        // observer and then bindData.
        getViewModel(CoursePickerViewModel.class).loadMore(isTeamTarget);
    }

    /**
     * @param itemInfo Click每个Item中的事件响应
     * <p>
     * Click每个Item中的事件响应
     */
    @Override
    public void onItemChecked(CoursePickerData.CoursePickerBean itemInfo) {
        // The count is recomputed from the adapter after every check change and after each page
        // returns a list.
        List<CoursePickerData.CoursePickerBean> selectedDatas = adapter.getCheckedItems();
        // 底部 已选内容 文字
        String typeString;
        String typeColor;
        if (isTeamTarget) {
            typeString = getString(R.string.course_target_study_content_num, selectedDatas.size());
            typeColor = "#FF0D94FF";
        } else {
            typeString = getString(R.string.course_study_content_num, selectedDatas.size());
            typeColor = "#FF25A4C0";
        }
        checkView.setText(CoursePickerHelper.buildCheckedText(this, typeString, typeColor));
        // 有已选内容时才可提交
        confirmView.setEnabled(selectedDatas.size() > 0);
    }

    /**
     * @param data 后台返回来的数据
     *             赋值列表数据
     */
    public final void bindData(CoursePickerData data) {
        // A response without pageVO is ignored, so the list and load state stay as they were.
        CoursePickerData.PageInfo pageInfo = data.pageVO;
        if (pageInfo == null) {
            return;
        }
        // The first response builds the adapter with comeDatas as the initially selected items.
        // After that, a response with curPage 1 (for example after a filter change) replaces the
        // rows, and any later page appends.
        if (adapter == null) {
            //adapter 添加数据
            adapter = new CoursePickerAdapter(this, data.getResourceData(), comeDatas);
            adapter.setListener(this);
            adapter.setSelectionLimited(isTeamTarget);
            recyclerView.setAdapter(adapter);
        } else {
            if (pageInfo.curPage == 1) {
                adapter.setItems(data.getResourceData());
            } else {
                adapter.appendItems(data.getResourceData());
            }
        }
//            结束刷新以及加载动画
        updateLoadState(data.getResourceData().size() == data.pageVO.pageSize);
//            是否展示空白页面
        if (adapter.getItemCount() > 0) {
            if (isTeamTarget) {
                stateView.showNormal();
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            if (isTeamTarget) {
                stateView.showEmpty();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * @param hasNext 是否还有下一页
     *                结束刷新或者加载动画,更新加载状态
     */
    public final void updateLoadState(boolean hasNext) {
        refreshLayout.finishRefresh();
        // The finish call and setNoMoreData both receive !hasNext, so after a short page the
        // footer stops offering to load more.
        refreshLayout.finishLoadMore(0, true, !hasNext);
        refreshLayout.setNoMoreData(!hasNext);
    }

    /**
     * @description 展示筛选对话框
     */
    public final void showSiftDialog() {
        // The dialog and its listener are created once and reused on later taps.
        if (siftDialog == null) {
            // 创建筛选对话框
            siftDialog = new ResourceSiftDialog();
            // 回调监听器
            siftDialog.setListener(new ResourceSiftDialog.OnResourceTypeSelectListener() {

                @Override
                public void onResourceTypeSelected(int typeMode) {
                    selectedType = typeMode;

                    // The listener uses the viewModel field, which is set in initView. While that
                    // field is null, the chosen type is kept only in selectedType and no reload
                    // happens.
                    if (viewModel != null) {
                        viewModel.setType(selectedType);
                        viewModel.refresh(CoursePickerActivity.this.isTeamTarget);
                    }
                }
            });
            siftDialog.setCancelable(true);
        }
        // type 是否为团队课程
        siftDialog.setTeamMode(isTeamTarget);
        // 筛选页面 课程类型dialog
        siftDialog.show(getSupportFragmentManager(), "");
    }

}
