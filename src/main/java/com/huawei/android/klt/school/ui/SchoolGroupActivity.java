/*
 * Lets the user pick either a whole school or one group from the school's group tree, one level
 * per screen. Each screen fetches a paged list through one of two view models, chosen by whether a
 * GroupBean came in the "data" extra, and both view models feed showGroupList. With neither an
 * "id" nor a group, the screen shows only the school row. Tapping that row, or a subgroup, opens
 * another instance of this activity for request 10001. A confirmed choice is set as the result,
 * and each instance below passes it back and finishes, so the whole stack closes at once.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.GroupCrumbAdapter;
import com.huawei.android.klt.school.adapter.GroupListAdapter;
import com.huawei.android.klt.school.ui.base.IGroupListener;
import com.huawei.android.klt.school.viewmodel.ChildGroupViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;

/**
 * 集团学校页/子集团学校页
 */
public class SchoolGroupActivity extends BaseMvvmActivity implements View.OnClickListener , IGroupListener {
    public LinearLayout llNav;
    public RelativeLayout rlNav; // 学校入口那一行
    public CheckBox cbBox; // 选择整个学校的勾选框
    public TextView tvName; // 学校名称
    public ImageView ivMore; // 学校名称右边箭头
    public RecyclerView rvCrumb; // 面包屑
    public TextView tvCount; // 面包屑右边总数统计那块
    public TextView tvConfirm; // “确定” 按钮
    public SmartRefreshLayout refreshLayout; // 下面 recyclerView 外层的 layout
    public RecyclerView recyclerView; // 集团列表
    public GroupCrumbAdapter crumbAdapter;
    public GroupListAdapter groupListAdapter; // 集团列表的 adapter
    public SchoolGroupViewModel schoolGroupViewModel;
    public ChildGroupViewModel childGroupViewModel;
    /**
     * Set from the "id" extra. A non-null value, like a non-null groupBean, makes showGroupList
     * build the list instead of the school row.
     */
    public String schoolId;
    /**
     * Group whose children this screen lists. It is null on the school-level screens, where paging
     * goes through schoolGroupViewModel instead.
     */
    public GroupBean groupBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_school_group_activity);
        initView();
        initData();
    }

    private void initData() {
        schoolId = getIntent().getStringExtra("id");
        Serializable selection = getIntent().getSerializableExtra("data");
        // The instanceof check leaves groupBean null when the extra is missing or of another type,
        // which selects the school-level fetch.
        if (selection instanceof GroupBean) {
            groupBean = (GroupBean) selection;
        }
        // Relies on childGroupViewModel and schoolGroupViewModel already being set when onCreate
        // reaches this call; only initViewModel assigns them.
        if (groupBean != null) {//查询子机构列表
            childGroupViewModel.fetchGroups(groupBean.id);
        } else {//查询集团列表
            schoolGroupViewModel.fetchGroups(SchoolManager.getInstance().getSchoolId(), false);
        }
    }

    public void initView() {
        llNav = findViewById(R.id.ll_nav);
        rlNav = findViewById(R.id.rl_nav);
        cbBox = findViewById(R.id.cb_box);
        tvName = findViewById(R.id.tvName);
        ivMore = findViewById(R.id.iv_more);
        rvCrumb = findViewById(R.id.rv_crumb);
        rvCrumb.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tvCount = findViewById(R.id.tv_count);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvConfirm.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down refresh is off and only load-more paging is used. showGroupList turns
        // load-more off once the last page arrives.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this::loadMore);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * 拉取下一页列表
     */
    private void loadMore(RefreshLayout layout) {
        // The next page comes from the same source initData used, chosen again by whether
        // groupBean is set.
        if (groupBean != null) {//拉取子机构列表
            childGroupViewModel.fetchGroupsByLatest(groupBean.id);
        } else {//拉取集团列表
            schoolGroupViewModel.fetchGroupsByCode(SchoolManager.getInstance().getSchoolId());
        }
    }


    @Override
    public void initViewModel() {
        // 拉取集团列表接口回调
        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.filteredGroupListLiveData.observe(this, wrapListData -> {
            // Stops the load-more footer on every response, failed ones too. Only successful data
            // reaches the list.
            refreshLayout.finishLoadMore();
            if (wrapListData.isSuccessful()) {
                showGroupList(wrapListData.data);
            }
        });
        // 拉取子机构列表接口回调
        childGroupViewModel = getViewModel(ChildGroupViewModel.class);
        childGroupViewModel.groups.observe(this, wrapListData -> {
            refreshLayout.finishLoadMore();
            if (wrapListData.isSuccessful()) {
                showGroupList(wrapListData.data);
            }
        });
    }

    /**
     * 显示集团列表
     */
    public final void showGroupList(GroupListData body) {
        // True only on a screen opened without "id" and without a group. That screen shows the
        // school row and never builds the list adapter, so confirmSelection falls back to the
        // checkbox there.
        if (schoolId == null && groupBean == null) {
            showSchoolNav(body);
        } else {
            // The first response creates the adapter. Later responses replace the items when
            // current is 1 and append them otherwise.
            if (groupListAdapter == null) {//适配器
                groupListAdapter = new GroupListAdapter(this, body.getGroupList());
                groupListAdapter.listener = this;
                recyclerView.setAdapter(groupListAdapter);
            } else {
                if (body.current == 1) {
                    groupListAdapter.setItems(body.getGroupList());
                } else {
                    groupListAdapter.addItems(body.getGroupList());
                }
            }

            // Paging continues while pages remain: current 2 of pages 3 keeps load-more on, and
            // current 3 of 3 turns it off.
            if (body.current < body.pages) {
                refreshLayout.setEnableLoadMore(true);
                refreshLayout.setEnableAutoLoadMore(true);
            } else {
                refreshLayout.setEnableLoadMore(false);
                refreshLayout.setEnableAutoLoadMore(false);
            }
            showCrumb(body);
        }
    }

    /**
     * 显示学校入口那行
     */
    public final void showSchoolNav(GroupListData body) {
        llNav.setVisibility(View.GONE);
        rlNav.setVisibility(View.VISIBLE);
        tvName.setText(SchoolManager.getInstance().getDisplayName());
        // With a total of 0 the row stays disabled with the grey arrow, so ticking the whole
        // school is the only choice left.
        boolean switchable = body.total > 0;//是否有下级集团可进入
        updateNavState(switchable, false);
        // The listener captures switchable, so each tick or untick recomputes the row with the
        // same group availability.
        cbBox.setOnCheckedChangeListener(((buttonView, isChecked) ->//勾选整个学校
                updateNavState(switchable, isChecked)));
        rlNav.setOnClickListener(this);
    }

    /**
     * 更新学校入口那行的状态
     */
    public final void updateNavState(boolean isSwitchable, boolean isChecked) {
        //学校名称右边的箭头，以及整行是否可点
        if (isSwitchable && (!isChecked)) {//可进入集团列表
            ivMore.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_right_dark);
            rlNav.setEnabled(true);
        } else {//不可进入/已勾选整个学校
            ivMore.setImageResource(com.huawei.android.klt.resource.R.drawable.common_arrow_right_dark_disable);
            rlNav.setEnabled(false);
        }
        // On this screen Confirm follows the checkbox alone. On list screens onSelectionChanged
        // drives it instead.
        tvConfirm.setEnabled(isChecked);//“确定” 按钮
    }

    /**
     * 显示面包屑
     */
    public final void showCrumb(GroupListData body) {
        // Crumbs are built once from groupBean, passing true, and kept across pages. Only the
        // count text changes with each response.
        if (crumbAdapter == null) {
            crumbAdapter = new GroupCrumbAdapter(this, SchoolHelper.buildGroupCrumbs(groupBean,true));
            rvCrumb.setAdapter(crumbAdapter);
        }
        tvCount.setText(getString(R.string.host_child_group_count, body.total));

    }

    @Override
    public void onClick(View v) {
        final int i = v.getId();
        if (i == R.id.rl_nav) {//进入集团列表
            // Opens a new instance carrying the school id, so that screen lists the groups rather
            // than the school row.
            openGroupList(SchoolManager.getInstance().getSchoolId());
        }
        if (i == R.id.tv_confirm) {//确认选择
            confirmSelection();
        }
    }

    /**
     * 前往集团列表页
     */
    public final void openGroupList(String id) {
        Intent intent = new Intent(this, SchoolGroupActivity.class);
        intent.putExtra("id", id);
        startActivityForResult(intent, 10001);
    }

    /**
     * 确认选择，返回选中的集团或整个学校
     */
    private void confirmSelection() {
        Intent intent = new Intent();
        // On a list screen the adapter's selected group is returned, whatever the checkbox state.
        // On the school-row screen the whole-school data is added only when the box is ticked;
        // otherwise RESULT_OK goes out with no "data" extra.
        if (groupListAdapter != null) {//勾选的集团
            intent.putExtra("data", groupListAdapter.getSelectedGroup());
        } else if (cbBox.isChecked()) {//整个学校
            intent.putExtra("data", SchoolManager.getInstance().getSchoolGroupData());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSubGroupClick(GroupBean item) {
        // 前往子集团学校页
        Intent intent = new Intent(this, SchoolGroupActivity.class);
        // Hands the current crumb trail to the child screen, which builds its own crumbs from this
        // group via SchoolHelper.buildGroupCrumbs.
        item.kltCrumbData = crumbAdapter.getItems();
        intent.putExtra("data", item);
        startActivityForResult(intent, 10001);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards a confirmed child result unchanged and closes this screen too. A cancelled
        // child leaves this screen open.
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            setResult(resultCode, intent);//向父页面返回选中的结果
            finish();
        }
    }

    @Override
    public void onSelectionChanged(boolean isEnabled) {
        tvConfirm.setEnabled(isEnabled);// 确定按钮是否可点
    }
}
