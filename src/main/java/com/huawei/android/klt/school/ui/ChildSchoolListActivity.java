/*
 * Lists the current school's child schools page by page. onCreate binds the views and requests the
 * first page. The refresh layout's load-more callback requests further pages through
 * loadChildSchoolsByLatest. Every page result arrives on groupList and goes to onSchoolListLoaded,
 * which stops the load-more indicator and hands non-null data to showSchoolList. showSchoolList
 * replaces or appends rows, turns paging on or off, and updates the title count and the empty
 * state. An EventBus subscription, open between initView and onDestroy, marks the page for refresh
 * after a child school is created.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.data.bean.school.ChildSchoolListData;
import com.huawei.android.klt.school.adapter.ChildSchoolListAdapter;
import com.huawei.android.klt.school.viewmodel.ChildSchoolViewModel;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.titilebar.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块：校务管理 <br/>
 * 校务列表
 */
public class ChildSchoolListActivity extends BaseHostActivity implements CommonTitleBar.OnTitleBarListener {
    public KltTitleBar titleBar;
    public SimpleStateView stateView;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    /**
     * Stays null until the first non-null result arrives and is reused after that.
     */
    public ChildSchoolListAdapter adapter;
    public ChildSchoolViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_child_school_list_activity);
        initViews();
        loadSchoolList();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        // 校务列表ViewModel
        viewModel = getViewModel(ChildSchoolViewModel.class);
        // Null results are also delivered. onSchoolListLoaded calls finishLoadMore() before its null check.
        viewModel.groupList.observe(this, this::onSchoolListLoaded);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives events only
        // while the activity is alive.
        EventBusHelper.register(this);
    }

    /**
     * 父类刷新页面调用的方法
     */
    @Override
    public void refreshPage() {
        // A refresh reuses loadSchoolList, the same first-page request made in onCreate.
        loadSchoolList();
    }

    /**
     * 刷新状态(EventBus)
     *
     * @param data data
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // Any other action is ignored. This handler only sets the inherited needRefresh flag and
        // issues no request itself.
        if ("create_child_school_success".equals(data.action)) {
            // 标记页面需要刷新
            needRefresh = true;
        }
    }

    /**
     * titleBar监听
     *
     * @param view view
     * @param action action：1 返回，3 创建子组织
     * @param extra extra
     */
    @Override
    public void onClicked(View view, int action, String extra) {
        if (action == CommonTitleBar.ACTION_LEFT) {
            finish();
        } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
            openCreateSchool();
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.title_bar);
        titleBar.setListener(this);

        // For read-only schools the right button is hidden, so openCreateSchool cannot be reached
        // from the title bar.
        if (SchoolHelper.isReadOnlySchool()) {
            titleBar.getRightImageButton().setVisibility(View.GONE);
        }
        stateView = findViewById(R.id.state_layout);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off, so load-more is the only paging gesture. showSchoolList turns
        // load-more on or off again after every page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::loadMoreSchools);
        listView = findViewById(R.id.listview);
    }

    /**
     * 加载学校列表
     */
    private void loadSchoolList() {
        String childSchoolId = SchoolManager.getInstance().getSchoolId();
        // The first page is requested by the current school id, and its result comes back through
        // groupList.
        viewModel.loadChildSchools(childSchoolId);
    }

    /**
     * 加载更多
     *
     * @param layout RefreshLayout
     */
    private void loadMoreSchools(RefreshLayout layout) {
        String childSchoolId = SchoolManager.getInstance().getSchoolId();
        // The load-more indicator is not finished here. That happens in onSchoolListLoaded once a
        // result arrives.
        viewModel.loadChildSchoolsByLatest(childSchoolId);
    }

    /**
     * 创建子组织
     */
    public final void openCreateSchool() {
        Intent intent = new Intent(this, CreateChildSchoolActivity.class);
        startActivity(intent);
    }

    /**
     * 校务列表回调
     *
     * @param data 校务列表
     */
    public final void onSchoolListLoaded(ChildSchoolListData data) {
        refreshLayout.finishLoadMore();
        if (data != null) {
            showSchoolList(data);
        }
    }

    /**
     * 显示校务列表
     *
     * @param data 校务列表
     */
    public final void showSchoolList(ChildSchoolListData data) {
        if (adapter == null) {
            // The first result builds the adapter from its list whatever its page number is.
            adapter = new ChildSchoolListAdapter(this, data.getSchoolList());
            listView.setAdapter(adapter);
        } else {
            // Page 1 replaces all rows, so a reload does not duplicate rows that are already
            // shown. Any other page appends its rows.
            if (data.current == 1) {
                adapter.setItems(data.getSchoolList());
            } else {
                adapter.addItems(data.getSchoolList());
            }
        }
        // Paging stays enabled while pages remain. For example, current 2 of pages 3 keeps
        // load-more on, current 3 of pages 3 turns it off, and current 1 with pages 0 also turns
        // it off.
        if (data.current < data.pages) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
        // The title shows data.total, the count across all pages, not the number of rows loaded so
        // far.
        titleBar.getCenterTextView().setText(getString(R.string.host_child_school_list2, data.total));

        // The empty state depends only on total. A total of 0 shows the empty view even though the
        // adapter is already set.
        if (data.total > 0) {
            stateView.showNormal();
        } else {
            stateView.showEmpty();
        }
    }
}
