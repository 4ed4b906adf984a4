/*
 * Shows the course list that the picker has already selected, lets the user change which items
 * stay checked, and returns the changed list to the picker. onCreate builds the views before
 * reading the intent, because reading the intent creates the adapter, attaches it to recyclerView
 * and writes the count into titleBar. If the selected-list extra is missing or is not an
 * ArrayList, the page closes without creating an adapter. The title count is recomputed from the
 * adapter once after the first load and again each time the adapter reports a checked change
 * through onItemChecked.
 */
package com.huawei.android.klt.home.coursepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.coursepicker.adapter.CourseCheckedAdapter;
import com.huawei.android.klt.home.coursepicker.adapter.CoursePickerAdapter;
import com.huawei.android.klt.home.data.bean.CoursePickerData;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * using : 课程内容选择页面中的已选课程列表页
 */
public class CourseCheckedActivity extends BaseMvvmActivity implements CommonTitleBar.OnTitleBarListener, CoursePickerAdapter.OnCoursePickerListener {

    // title bar
    public KltTitleBar titleBar;

    public SmartRefreshLayout refreshLayout;
    // recycler view
    public RecyclerView recyclerView;
    // course checked adapter
    public CourseCheckedAdapter adapter;
    // type 是否为团队课程
    public boolean isComeMark;

    // 保存所有已选定的列表数据
    public List<CoursePickerData.CoursePickerBean> comeDatas;

    // 课程默认数据
    public ArrayList<CoursePickerData.CoursePickerBean> comeDefaultDatas = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_checked_activity);
        setupViews();
        readIntentData();
    }

    @Override
    public void initView() {
    }

    private void readIntentData() {
        // 获取全部已选定的列表
        Serializable intentObj = getIntent().getSerializableExtra(CoursePickerActivity.EXTRA_SELECTED_DATA);
        // 获取type目标值
        isComeMark = getIntent().getBooleanExtra(CoursePickerActivity.TEAM_TARGET_STATE, false);

        // A missing extra is null and fails instanceof, so comeDatas stays null and the check
        // below closes the page.
        if (intentObj instanceof ArrayList) {
            comeDatas = (ArrayList<CoursePickerData.CoursePickerBean>) intentObj;
        }

        // Returning here also skips setupAdapter, so adapter stays null; the title-bar listener is
        // already attached at this point.
        if (comeDatas == null) {
            finish();
            return;
        }

        // 获取默认数据
        Serializable intentDefaultData = getIntent().getSerializableExtra(CoursePickerActivity.DEFAULT_SELECTED_DATA);

        // The list is cleared before the copy, so reading the intent again cannot leave duplicate
        // default items.
        if (intentDefaultData instanceof ArrayList) {
            comeDefaultDatas.clear();
            comeDefaultDatas.addAll((ArrayList<CoursePickerData.CoursePickerBean>) intentDefaultData);
        }

        setupAdapter();
        updateAdapterData();
    }

    private void setupViews() {
        //title bar
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);

        // 刷新控件，禁用刷新和加载
        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 点击标题事件
     *
     * @param view    view
     * @param action  具体的按钮动作
     * @param content 文本内容
     */
    @Override
    public void onClicked(View view, int action, String content) {
        // Action 1 closes without calling setResult, so the picker gets RESULT_CANCELED and keeps
        // its own selection. Action 2 sends the changed selection back.
        if (action == 1) {
            finish();
        } else if (action == 2) {
            submitResult();
        }
    }

    /**
     * 提交结果，返回上一个界面，添加进内容列表
     */
    private void submitResult() {
        List<CoursePickerData.CoursePickerBean> selectedDatas = adapter.getCheckedItems();
        Intent data = new Intent();
        // The list goes back under EXTRA_SELECTED_DATA, the same key that CoursePickerActivity
        // reads when this page returns with RESULT_OK.
        data.putExtra(CoursePickerActivity.EXTRA_SELECTED_DATA, (ArrayList<CoursePickerData.CoursePickerBean>) selectedDatas);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Loads comeDatas into the adapter's checked set, then recounts the title with a null item
     * because no single row caused the change.
     */
    public final void updateAdapterData() {
        adapter.setCheckedItems(comeDatas);
        onItemChecked(null);
    }

    public final void setupAdapter() {
        // 添加课程内容
        if (adapter == null) {
            adapter = new CourseCheckedAdapter(this, comeDatas, comeDefaultDatas);
            adapter.setListener(this);
            // type 是否为团队课程
            adapter.setSelectionLimited(isComeMark);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * 列表的课程Item，在点击事件结束后的上报
     *
     * @param itemInfo 列表的Item Bean
     */
    @Override
    public void onItemChecked(CoursePickerData.CoursePickerBean itemInfo) {
        // The count always comes from the adapter, not from comeDatas. For example, unchecking one
        // of 3 passed items makes the title show 2, and team mode uses the target wording.
        List<CoursePickerData.CoursePickerBean> selectedDatas = adapter.getCheckedItems();
        // 标题显示已选数量
        String text = isComeMark ? getString(R.string.course_target_checked_num, selectedDatas.size()) : getString(R.string.course_checked_num, selectedDatas.size());
        titleBar.getCenterTextView().setText(text);
    }

}
