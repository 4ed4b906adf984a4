/*
 * Lets the user pick one organization group, moving down one level at a time. With no parent group
 * in the intent it loads the current school's top-level groups; otherwise it loads the children of
 * that parent, and it pages further results through the refresh layout's load-more. Results from
 * both view models end in updateGroupList, which builds or refills the list adapter, switches
 * load-more on or off from current versus pages, and fills the breadcrumb row. Tapping a sub-group
 * opens another instance of this activity for result (request 1001), passing along the current
 * selection and crumbs. That child either hands its selection back on back press, marked with
 * key_is_back_event, or forwards a confirmed result, which this instance passes up before
 * finishing.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.GroupCrumbAdapter;
import com.huawei.android.klt.school.adapter.SelectGroupAdapter;
import com.huawei.android.klt.school.ui.base.IGroupListener;
import com.huawei.android.klt.school.viewmodel.ChildGroupViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;

/**
 * 文档库||校组织架构选择页面
 *
 */
public class SelectGroupActivity extends BaseMvvmActivity implements View.OnClickListener, IGroupListener {
    /**
     * Taken from the "data" extra. Null means this is the top level, and every fetch then goes to
     * schoolGroupViewModel instead of childGroupViewModel.
     */
    public GroupBean parentGroup;
    public ListView contentListView;
    public KltShadowLayout confirmLayout;
    public SelectGroupAdapter selectGroupAdapter;
    public GroupCrumbAdapter crumbAdapter;
    public SmartRefreshLayout refreshLayout;
    public SchoolGroupViewModel schoolGroupViewModel;
    public ChildGroupViewModel childGroupViewModel;
    public RecyclerView crumbRecyclerView;
    public TextView subGroupText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_select_group_activity);
        initViews();
        initData();
    }

    private void initViews() {
        crumbRecyclerView = findViewById(R.id.rv_crumb);
        crumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        confirmLayout = findViewById(R.id.sl_confirm);
        confirmLayout.setOnClickListener(this);
        // The confirm button starts unclickable; updateConfirmState enables it only once the
        // adapter holds a selected group.
        confirmLayout.setClickable(false);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off and only load-more is used; auto load-more calls loadGroups when
        // the list is scrolled to its end.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> loadGroups(refreshLayout));
        contentListView = findViewById(R.id.lv_content);
    }

    private void initData() {
        // A missing extra, or one that is not a GroupBean, leaves parentGroup null, so the page
        // falls back to loading the top level.
        Serializable serializableData = getIntent().getSerializableExtra("data");
        if (serializableData instanceof GroupBean) {
            parentGroup = (GroupBean) serializableData;
        }
        String module = getIntent().getStringExtra("module");

        if (parentGroup != null) {
            // The count header is added only on child pages. On the top level subGroupText stays
            // null, so updateCrumbs skips the count text there.
            addCrumbHeader();
            if ("DocumentLibrary".equals(module)) {
                childGroupViewModel.searchGroups(parentGroup.id);
            } else {
                childGroupViewModel.fetchGroups(parentGroup.id);
            }
        } else {
            //加载一级列表数据
            boolean isDocLibrary = "DocumentLibrary".equals(module);
            schoolGroupViewModel.fetchGroups(SchoolManager.getInstance().getSchoolId(), isDocLibrary);
        }
    }

    /**
     * Load-more callback. It picks the view model with the same parentGroup test as initData, but
     * uses the paging fetch methods.
     */
    private void loadGroups(RefreshLayout refreshLayout) {
        if (parentGroup != null) {
            childGroupViewModel.fetchGroupsByLatest(parentGroup.id);
        } else {
            schoolGroupViewModel.fetchGroupsByCode(SchoolManager.getInstance().getSchoolId());
        }
    }

    private void handleGroupsResult(WrapListData<GroupListData> listData) {
        // finishLoadMore() is called whether or not the request succeeded; a failed result leaves the current
        // list and paging flags as they were.
        refreshLayout.finishLoadMore();
        if (listData.isSuccessful()) {
            updateGroupList(listData.data);
        }
    }

    private void handleChildGroupsResult(WrapListData<GroupListData> listData) {
        // Same handling as handleGroupsResult: load-more is finished first, and a failed child
        // result leaves the list unchanged.
        refreshLayout.finishLoadMore();
        if (listData.isSuccessful()) {
            updateGroupList(listData.data);
        }
    }

    private void updateCrumbs(GroupListData crumbData) {
        if (crumbAdapter == null) {
            // The crumb adapter is built once from parentGroup's crumbs, so later pages leave the
            // crumb row alone and only refresh the count.
            crumbAdapter = new GroupCrumbAdapter(this, SchoolHelper.getGroupCrumbs(parentGroup));
            crumbRecyclerView.setAdapter(crumbAdapter);
        }
        if (subGroupText != null) {
            // The header shows the total child count from the response; for example, a total of 12
            // is formatted into the sub-department string.
            subGroupText.setText(getString(R.string.host_sub_department, crumbData.total));
        }
    }

    private void updateGroupList(GroupListData groupListData) {
        if (selectGroupAdapter == null) {
            // The first result creates the adapter and seeds its selection from
            // "extra_selected_data", so a group chosen on another level stays marked here.
            selectGroupAdapter = new SelectGroupAdapter(this, groupListData.getGroupList());
            GroupBean selectGroup = (GroupBean) getIntent().getSerializableExtra("extra_selected_data");
            selectGroupAdapter.setSelectedGroup(selectGroup);
            selectGroupAdapter.setGroupListener(this);
            contentListView.setAdapter(selectGroupAdapter);
            updateConfirmState();
        } else {
            // Page 1 replaces the items and any later page appends to them. A response with
            // current 2, for example, adds its groups below those already shown.
            if (groupListData.current == 1) {
                selectGroupAdapter.setItems(groupListData.getGroupList());
            } else {
                selectGroupAdapter.addItems(groupListData.getGroupList());
            }
        }

        // With current 2 and pages 3, load-more stays on; with current 3 and pages 3 it is turned
        // off, so loadGroups is not called again.
        if (groupListData.current < groupListData.pages) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);
        } else {
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }

        updateCrumbs(groupListData);
    }

    private void confirmSelection() {
        Intent intent = new Intent();
        if (selectGroupAdapter != null) {
            intent.putExtra("extra_selected_data", selectGroupAdapter.getSelectedGroup());
        }
        // The result carries no key_is_back_event, so a parent instance takes the else branch of
        // onActivityResult and finishes too, passing the choice up the chain.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSelectionChanged(boolean hasChange) {
        updateConfirmState();
    }

    @Override
    public void initView() {
        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.filteredGroupListLiveData.observe(this, data -> handleGroupsResult(data));
        childGroupViewModel = getViewModel(ChildGroupViewModel.class);
        childGroupViewModel.groups.observe(this, data -> handleChildGroupsResult(data));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sl_confirm) {
            confirmSelection();
            // finish() does not stop this method, so the click is still tracked after the result
            // has been set.
            if (getIntent().hasExtra("track_id")) {
                String trackId = getIntent().getStringExtra("track_id");
                Tracker.getInstance().trackClick(trackId, v);
            }
        }
    }

    @Override
    public void onSubGroupClick(GroupBean bean) {
        Intent intent = new Intent(this, SelectGroupActivity.class);
        // The child gets this page's crumb list so its breadcrumb extends this one. crumbAdapter
        // exists only after the first result has been shown.
        bean.kltCrumbData = crumbAdapter.getItems();
        intent.putExtra("data", bean);
        if (selectGroupAdapter != null) {
            intent.putExtra("extra_selected_data", selectGroupAdapter.getSelectedGroup());
        }
        // Marks the child as nested, so its back press returns the selection instead of simply
        // closing.
        intent.putExtra("key_is_back_event", true);
        intent.putExtra("module", getIntent().getStringExtra("module"));
        intent.putExtra("track_id", getIntent().getStringExtra("track_id"));
        startActivityForResult(intent, 1001);
    }

    public final void addCrumbHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.host_select_group_header,
                contentListView, false);
        subGroupText = headerView.findViewById(R.id.tv_sub_group);
        contentListView.addHeaderView(headerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            // A flagged result means the child was left with back, so only the selection is synced
            // and this page stays open. Anything else is a confirm and is forwarded.
            if (data != null && data.getBooleanExtra("key_is_back_event", false)) {
                //上一个回调
                if (selectGroupAdapter != null) {
                    GroupBean selectGroup = (GroupBean) data.getSerializableExtra("extra_selected_data");
                    selectGroupAdapter.setSelectedGroup(selectGroup);
                    selectGroupAdapter.notifyDataSetChanged();
                }
                updateConfirmState();
            } else {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Only a nested instance that already has an adapter returns its selection. A top-level
        // page, or one still without a first result, uses the default back handling.
        if (getIntent().getBooleanExtra("key_is_back_event", false)) {
            if (selectGroupAdapter != null) {
                Intent data = new Intent();
                data.putExtra("extra_selected_data", selectGroupAdapter.getSelectedGroup());
                data.putExtra("key_is_back_event", true);
                setResult(RESULT_OK, data);
                finish();
                return;
            }
        }
        super.onBackPressed();
    }

    public final void updateConfirmState() {
        // Clickable only when an adapter exists and reports a non-null selected group.
        confirmLayout.setClickable(null != selectGroupAdapter && selectGroupAdapter.getSelectedGroup() != null);
    }
}
