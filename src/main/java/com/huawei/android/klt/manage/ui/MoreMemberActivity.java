/*
 * Lists the members of one group passed in the intent under "data" or, with no group, of the
 * current school, with paging through the refresh layout's load-more gesture. initData shows the
 * loading state. loadData then picks GroupMemberViewModel or SchoolMemberViewModel by whether
 * group is set. Both view models feed onDataChanged, which separates first loads from load-more
 * results. A breadcrumb row built from the group is created once, and the member adapter is
 * replaced or appended to page by page. Add-member and add-group buttons are shown by permission,
 * and the bottom bar is hidden by school limit and sync state.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.data.bean.member.MemberListData;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.adapter.MoreMemberAdapter;
import com.huawei.android.klt.manage.viewmodel.GroupMemberViewModel;
import com.huawei.android.klt.manage.viewmodel.SchoolMemberViewModel;
import com.huawei.android.klt.school.adapter.GroupCrumbAdapter;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多成员
 */
public class MoreMemberActivity extends BaseHostActivity implements View.OnClickListener {

    public SimpleStateView stateView;
    public SmartRefreshLayout refreshLayout;
    public ListView listView;
    public RecyclerView crumbRecyclerView;
    public LinearLayout bottomLayout;
    public TextView addMemberText;
    public TextView addGroupText;
    public KltShadowLayout addMemberShadow;
    public KltShadowLayout newAddMemberShadow;
    public KltShadowLayout addGroupShadow;

    public GroupMemberViewModel groupMemberViewModel;
    public SchoolMemberViewModel schoolMemberViewModel;
    public GroupCrumbAdapter crumbAdapter;
    public MoreMemberAdapter memberAdapter;
    /**
     * Null means school-wide listing; when set it also scopes the breadcrumbs and is passed on to
     * the invite and add-group screens.
     */
    public GroupBean group;
    public PermissionBean permissionBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_more_member_activity);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        groupMemberViewModel =
            getViewModel(GroupMemberViewModel.class);
        schoolMemberViewModel =
            getViewModel(SchoolMemberViewModel.class);
        // Both lists route into onDataChanged; which one is used depends on whether group is set
        // when loadData or onRefresh runs.
        groupMemberViewModel.memberListLiveData.observe(this, this::onDataChanged);
        schoolMemberViewModel.memberList.observe(this, this::onDataChanged);
        // Paired with unregisterIfNeeded in onDestroy.
        EventBusHelper.registerIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData data) {
        // Adding or deleting a member elsewhere only sets the inherited needRefresh flag; no
        // reload happens inside this handler.
        if ("add_member_success".equals(data.action)
                || "delete_member_success".equals(data.action)) {
            needRefresh = true;
        }
    }

    @Override
    public void refreshPage() {
        // Reloads without showing the loading state, unlike refreshData.
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The standalone new-add-member button shares the invite action with the normal text
        // button.
        if (id == R.id.tv_add_member || id == R.id.shadow_more_new_add_member) {
            // 邀请成员
            openInvite();
        } else if (id == R.id.tv_add_group) {
            // 添加部门
            openAddGroup();
        }
    }

    private void initData() {
        // parse intent data
        Intent intent = getIntent();
        Serializable dataSerial = intent.getSerializableExtra("data");
        // A missing or non-GroupBean extra leaves group null, which switches every load to the
        // school-wide view model.
        if (dataSerial instanceof GroupBean) {
            group = (GroupBean) dataSerial;
        }
        refreshData();

        // 底部布局
        hideBottomLayout();
    }

    private void initViews() {
        permissionBean = PermissionHelper.getPermissionBean();
        crumbRecyclerView = findViewById(R.id.rv_crumb);
        crumbRecyclerView.setLayoutManager(new LinearLayoutManager(this,
            RecyclerView.HORIZONTAL, false));
        stateView = findViewById(R.id.state_view);
        stateView.setRetryListener(this::onRetry);
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-down refresh is off; only the load-more gesture is enabled, and it calls onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);

        listView = findViewById(R.id.lv_content);
        bottomLayout = findViewById(R.id.ll_bottom);
        addMemberText = findViewById(R.id.tv_add_member);
        addMemberText.setOnClickListener(this);
        addGroupText = findViewById(R.id.tv_add_group);
        addGroupText.setOnClickListener(this);
        // Depends on permissionBean, which is read at the top of this method.
        initPermissions();
    }

    private void openAddGroup() {
        // The group is attached under "data" only when one is set.
        Intent intent = new Intent(this, AddGroupActivity.class);
        if (group != null) {
            intent.putExtra("data", group);
        }
        startActivity(intent);
    }

    private void openInvite() {
        Intent intent = new Intent(this, InviteHomeActivity.class);
        if (group != null) {
            intent.putExtra("data", group);
        }
        startActivity(intent);
    }

    private void loadData() {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        if (group != null) {
            groupMemberViewModel.refreshMembers(group.id);
        } else {
            // Without a group the first page comes from fetchInvitedMembers, while later pages in
            // onRefresh use fetchMembers.
            schoolMemberViewModel.fetchInvitedMembers(schoolId);
        }
    }

    private void refreshData() {
        stateView.showLoading();
        loadData();
    }

    private void onRetry() {
        refreshData();
    }

    /**
     * Load-more handler that asks the same view model as loadData for the next page.
     */
    private void onRefresh(RefreshLayout layout) {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        if (group != null) {
            groupMemberViewModel.loadMoreMembers(group.id);
        } else {
            schoolMemberViewModel.fetchMembers(schoolId);
        }
    }

    private void onDataChanged(@NonNull WrapListData wrapData) {
        // First-load results update the state view with the raw data; load-more results only end
        // the footer animation and leave the state view as it is.
        if (!wrapData.isLoadMore()) {
            stateView.updateList(wrapData.data);
            if (wrapData.isDataValid()) {
                showMembers((MemberListData) wrapData.data);
            } else {
                // 数据无效时仍显示层级导航
                if (crumbAdapter == null) {
                    // Created once, so breadcrumbs still appear when the first load is not valid.
                    crumbAdapter = new GroupCrumbAdapter(this,
                        SchoolHelper.getGroupCrumbs(group));
                    crumbRecyclerView.setAdapter(crumbAdapter);
                }
            }
        } else {
            // finishLoadMore runs for both success and failure so the footer does not stay in its
            // loading state; a failure shows a network toast and keeps the existing rows.
            refreshLayout.finishLoadMore();
            if (wrapData.isSuccessful()) {
                showMembers((MemberListData) wrapData.data);
            } else {
                Utils.showToastById(this, com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    private void showMembers(MemberListData data) {
        if (this.crumbAdapter == null) {
            this.crumbAdapter = new GroupCrumbAdapter(this,
                SchoolHelper.getGroupCrumbs(group));
            this.crumbRecyclerView.setAdapter(crumbAdapter);
        }

        if (this.memberAdapter == null) {
            // The first result creates the adapter with its items; afterwards a first page
            // replaces the items and any other page is appended.
            memberAdapter = new MoreMemberAdapter(this, data.getData(), permissionBean);
            listView.setAdapter(memberAdapter);
        } else {
            if (data.isFirstPage()) {
                memberAdapter.setItems(data.getData());
            } else {
                memberAdapter.addItems(data.getData());
            }
        }

        // 更新加载模式。
        ViewUtils.updateLoadMoreState(refreshLayout, data);
    }

    public final void hideBottomLayout() {
        // Hides the bar when the school is unlimited, or when the second max limit is reached and
        // the school either has no state or is synced; for example, a limited school at the second
        // max with unsynced state keeps the bar.
        if ((SchoolHelper.isSecondMaxLimit() || SchoolHelper.isUnlimitedSchool())
                && (SchoolHelper.isUnlimitedSchool() || !SchoolManageActivity.hasSchoolState()
                || SchoolManageActivity.isSchoolSynced())) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void initPermissions() {
        addMemberShadow = findViewById(R.id.shadow_more_add_member);
        newAddMemberShadow = findViewById(R.id.shadow_more_new_add_member);
        addGroupShadow = findViewById(R.id.shadow_more_add_group);
        // resolvePermission yields a View visibility constant, applied directly to the shadow
        // layouts below.
        int addMember = PermissionHelper.resolvePermission(this.permissionBean,
            "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_MEMBERS");
        int addGroup = PermissionHelper.resolvePermission(this.permissionBean,
            "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_DEPARTMENTS");
        addMemberShadow.setVisibility(addMember);
        addGroupShadow.setVisibility(addGroup);
        // When members may be added but groups may not, the pair of buttons is swapped for the
        // single new-add-member button.
        if (addMember == View.VISIBLE && addGroup == View.GONE) {
            showNewAddMemberOnly();
        }
    }

    private void showNewAddMemberOnly() {
        addMemberShadow.setVisibility(View.GONE);
        addGroupShadow.setVisibility(View.GONE);
        newAddMemberShadow.setVisibility(View.VISIBLE);
        // This button gets its click listener only here, so it responds only in the
        // add-member-only case.
        newAddMemberShadow.setOnClickListener(this);
    }
}
