/*
 * Shows one level of the member hierarchy: a preview of up to three members plus a paged list of
 * sub-groups, either for the group passed in the "data" extra or, without one, for the whole
 * school. Each load asks two view models at once, a member one and a group one, picked by whether
 * groupBean is set, and their results flow into handleMemberResult and handleGroupResult. The
 * state view leaves loading only once isDataReady has seen both results. Header taps, sub-group
 * taps and the add buttons open further pages; adding a member is first checked against the member
 * upper limit. EventBus events for member or group changes set needRefresh.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.MemberListData;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.adapter.MemberGroupAdapter;
import com.huawei.android.klt.manage.viewmodel.GroupMemberViewModel;
import com.huawei.android.klt.manage.viewmodel.SchoolMemberViewModel;
import com.huawei.android.klt.school.adapter.GroupCrumbAdapter;
import com.huawei.android.klt.school.ui.base.IGroupListener;
import com.huawei.android.klt.school.viewmodel.ChildGroupViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.custom.MemberItemView;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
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
 * 成员列表
 */
public class MemberGroupActivity extends BaseHostActivity implements View.OnClickListener, IGroupListener {

    public RecyclerView crumbRecyclerView;
    public GroupCrumbAdapter crumbAdapter;
    public SmartRefreshLayout refreshLayout;
    public ListView listContent;
    public SimpleStateView stateView;
    public MemberGroupAdapter memberGroupAdapter;
    public LinearLayout bottomLayout;

    public LinearLayout moreLayout; // 更多
    public LinearLayout memberContainer; // 成员列表
    public TextView subGroupText;
    public TextView addGroupText;
    public TextView addMemberText;
    public KltShadowLayout shadowAddGroup;
    public KltShadowLayout shadowNewAddMember;
    public KltShadowLayout shadowAddMember;

    /**
     * Null when the page was opened without a GroupBean extra; the page then shows school-wide
     * members and top-level groups instead of one group's.
     */
    public GroupBean groupBean;
    public PermissionBean permissionBean;

    public SchoolMemberViewModel schoolMemberViewModel;
    public MemberViewModel memberViewModel;
    public GroupMemberViewModel groupMemberViewModel;
    public SchoolGroupViewModel schoolGroupViewModel;
    public ChildGroupViewModel childGroupViewModel;
    public MemberListData memberListData;
    /**
     * Set as soon as a first-page member result arrives, even a failed one with null data;
     * together with isGroupLoaded it gates rendering in isDataReady.
     */
    public boolean isMemberLoaded;
    public GroupListData groupListData;
    public boolean isGroupLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_member_group_activity);
        // initViews must run first: reloadData calls stateView.showLoading, the school check may
        // hide bottomLayout, and loading uses the view models that initView creates.
        initViews();
        parseIntentData();
    }

    @Override
    public void initView() {
        memberViewModel = getViewModel(MemberViewModel.class);
        // This is the answer to loadUpperLimit from onClick; a null bean counts as under the limit
        // and opens the invite page.
        memberViewModel.upperLimitLiveData.observe(this, memberUpperLimitBean -> {
            if (memberUpperLimitBean != null && memberUpperLimitBean.isUpperLimit()) {
                // 显示上限弹窗
                new MemberUpperLimitDialog(MemberGroupActivity.this)
                    .setLimitTips(memberUpperLimitBean.data.maxMemberCount)
                    .show();
            } else {
                // 沒有到达上限
                openInvite();
                Tracker.getInstance().trackClickByClass("02170201", MemberGroupActivity.class);
            }
        });
        schoolMemberViewModel = getViewModel(SchoolMemberViewModel.class);
        schoolMemberViewModel.memberList.observe(this, this::handleMemberResult);

        groupMemberViewModel = getViewModel(GroupMemberViewModel.class);
        // Both member sources feed the same handler; loadData fetches from only one of them per
        // page, chosen by groupBean.
        groupMemberViewModel.memberListLiveData.observe(this, this::handleMemberResult);

        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.filteredGroupListLiveData.observe(this, this::handleGroupResult);

        childGroupViewModel = getViewModel(ChildGroupViewModel.class);
        // The cast lets both group sources share handleGroupResult.
        childGroupViewModel.groups.observe(this, data -> handleGroupResult((WrapListData) data));

        EventBusHelper.registerIfNeeded(this);
    }

    private void parseIntentData() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        // A missing extra, or one of any other type, is treated as the school level.
        if (!(serializable instanceof GroupBean)) {
            groupBean = null;
        } else {
            groupBean = (GroupBean) serializable;
        }
        reloadData();
        // 按学校状态隐藏创建和添加按钮
        if ((SchoolHelper.isSecondMaxLimit() || SchoolHelper.isUnlimitedSchool())
            && (SchoolHelper.isUnlimitedSchool() || !SchoolManageActivity.hasSchoolState()
            || SchoolManageActivity.isSchoolSynced())) {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    private void initViews() {
        crumbRecyclerView = findViewById(R.id.rv_crumb);
        permissionBean = PermissionHelper.getPermissionBean();

        stateView = findViewById(R.id.state_view);
        crumbRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Retry goes through reloadData, so both loaded flags are reset and the loading view shows
        // again.
        stateView.setRetryListener(() -> reloadData());

        refreshLayout = findViewById(R.id.refresh_layout);
        // Only load-more is wired here; onRefresh also turns pull-to-refresh off.
        refreshLayout.setOnLoadMoreListener(this::onRefresh);

        listContent = findViewById(R.id.lv_content);
        // The header is inflated against the list for layout params but not attached, so
        // addHeaderView can own it.
        View headerView = getLayoutInflater().inflate(R.layout.host_member_group_header, listContent, false);

        moreLayout = headerView.findViewById(R.id.ll_more);
        memberContainer = headerView.findViewById(R.id.ll_member);

        moreLayout.setOnClickListener(this);

        subGroupText = headerView.findViewById(R.id.tv_sub_group);
        listContent.addHeaderView(headerView);
        bottomLayout = findViewById(R.id.ll_bottom);

        addGroupText = findViewById(R.id.tv_add_group);
        addGroupText.setOnClickListener(this);

        addMemberText = findViewById(R.id.tv_add_member);
        addMemberText.setOnClickListener(this);

        // Must run after the views above exist; it looks up the shadow buttons and applies
        // permission-based visibility before any data arrives.
        updateAddButtons();
    }

    private void loadData() {
        String schoolId = SchoolManager.getInstance().getSchoolId();
        if (groupBean != null) {
            groupMemberViewModel.refreshMembers(groupBean.id);
            childGroupViewModel.fetchGroups(groupBean.id);
        } else {
            schoolMemberViewModel.fetchInvitedMembers(schoolId);
            schoolGroupViewModel.fetchGroups(SchoolManager.getInstance().getSchoolId(), false);
        }
    }

    private void reloadData() {
        // Both flags drop, so isDataReady waits for a fresh pair of results instead of rendering
        // with one stale list.
        isMemberLoaded = false;
        isGroupLoaded = false;
        stateView.showLoading();
        loadData();
    }

    private void openInvite() {
        Intent intent = new Intent(this, InviteHomeActivity.class);
        if (groupBean != null) {
            intent.putExtra("data", groupBean);
        }
        startActivity(intent);
    }

    /**
     * 成员
     */
    public final void onMemberClick(MemberData memberData, View view) {
        // 需要权限
        if (permissionBean != null) {
            // resolvePermission yields a View visibility value, as updateAddButtons shows; 0 is
            // View.VISIBLE, meaning the user may view members. With no permission bean, taps do
            // nothing.
            if (PermissionHelper.resolvePermission(permissionBean,
                "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_VIEW_MEMBERS") == 0) {
                openMemberInfo(memberData);
            }
        }
    }

    public final void onRefresh(RefreshLayout refreshlayout) {
        // Pull-to-refresh is disabled while groups are loaded by code rather than by the
        // first-page path.
        refreshlayout.setEnableRefresh(false);
        String schoolId = SchoolManager.getInstance().getSchoolId();
        if (groupBean != null) {
            childGroupViewModel.fetchGroupsByLatest(groupBean.id);
        } else {
            schoolGroupViewModel.fetchGroupsByCode(schoolId);
        }
    }

    public final void handleGroupResult(WrapListData result) {
        isGroupLoaded = true;
        // Load-more pages skip isDataReady: they stop the footer spinner and then either pass the
        // groups to showGroupData, which appends them, or show a network-error toast and keep the
        // list as it is.
        if (result.isLoadMore()) {
            refreshLayout.finishLoadMore();
            if (result.isSuccessful()) {
                showGroupData((GroupListData) result.data);
            } else {
                Utils.showToastById(this, com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        } else {
            groupListData = (GroupListData) result.data;
            if (isDataReady()) {
                // 显示成员预览
                showMemberPreview(memberListData);
                // 显示组员列表
                showGroupData(groupListData);
            } else if (crumbAdapter == null) {
                crumbAdapter = new GroupCrumbAdapter(this, SchoolHelper.getGroupCrumbs(groupBean));
                crumbRecyclerView.setAdapter(crumbAdapter);
            }
        }
    }

    public final void handleMemberResult(WrapListData result) {
        isMemberLoaded = true;
        // Load-more member results are ignored; this page only previews the first batch of
        // members.
        if (!result.isLoadMore()) {
            memberListData = (MemberListData) result.data;
            if (isDataReady()) {
                // 显示成员预览
                showMemberPreview(memberListData);
                // 显示组员列表
                showGroupData(groupListData);
            }
        }
    }

    public final void showNewAddMemberOnly() {
        // Swaps the regular add-member button for the standalone style and hides add-group; the
        // new button shares onClick with tv_add_member.
        shadowAddMember.setVisibility(View.GONE);
        shadowNewAddMember.setVisibility(View.VISIBLE);
        shadowAddGroup.setVisibility(View.GONE);
        shadowNewAddMember.setOnClickListener(this);
    }

    public final void updateAddButtons() {
        shadowAddMember = findViewById(R.id.shadow_add_member);
        shadowNewAddMember = findViewById(R.id.shadow_new_add_member);
        shadowAddGroup = findViewById(R.id.shadow_add_group);
        // Permission results are passed straight to setVisibility below, so they must be View
        // visibility constants.
        int addGroupPermission = PermissionHelper.resolvePermission(permissionBean,
            "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_DEPARTMENTS");
        int addMemberPermission = PermissionHelper.resolvePermission(permissionBean,
            "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_MEMBERS");
        shadowAddGroup.setVisibility(addGroupPermission);
        shadowAddMember.setVisibility(addMemberPermission);
        // 仅仅只有添加组员的权限, 展示新添加样式
        if (addMemberPermission == View.VISIBLE && addGroupPermission == View.GONE) {
            showNewAddMemberOnly();
        }
    }

    public final void showGroupData(GroupListData data) {
        if (crumbAdapter == null) {
            crumbAdapter = new GroupCrumbAdapter(this, SchoolHelper.getGroupCrumbs(groupBean));
            crumbRecyclerView.setAdapter(crumbAdapter);
        }
        if (memberGroupAdapter == null) {
            // The first call builds the adapter from whatever page arrives; later calls replace
            // the items on a first page and append them otherwise.
            memberGroupAdapter = new MemberGroupAdapter(this, data.getGroupList());
            memberGroupAdapter.setGroupListener(this);
            listContent.setAdapter(memberGroupAdapter);
        } else {
            if (data.isFirstPage()) {
                memberGroupAdapter.setItems(data.getGroupList());
            } else {
                memberGroupAdapter.addItems(data.getGroupList());
            }
        }
        ViewUtils.updateLoadMoreState(refreshLayout, data);
        // Uses the total from the response, not the number of rows loaded so far.
        subGroupText.setText(getString(R.string.host_sub_department, data.total));
    }

    public final void showMemberPreview(MemberListData data) {
        // Example: 5 members gives 3 rows with "more" shown; 2 members gives 2 rows with "more"
        // hidden.
        if (data.getData().size() > 3) {
            // 显示更多
            moreLayout.setVisibility(View.VISIBLE);
        } else {
            moreLayout.setVisibility(View.GONE);
        }
        memberContainer.setVisibility(View.VISIBLE);
        // Clearing first stops a re-render from stacking a second set of rows.
        memberContainer.removeAllViews(); // 先清除
        for (int i = 0, count = Math.min(data.getData().size(), 3); i < count; ++i) {
            MemberItemView itemView = createMemberItemView(data.getData().get(i));
            memberContainer.addView(itemView);
        }
    }

    /**
     * Has side effects: it sets the state view. With either list null it shows a network error;
     * with both empty it shows the empty message. One empty list is enough to render, for example
     * no members but two sub-groups.
     */
    public final boolean isDataReady() {
        if (!isMemberLoaded || !isGroupLoaded) {
            return false;
        }
        if (memberListData == null || groupListData == null) {
            stateView.showNetworkError();
            return false;
        } else {
            if (memberListData.isEmpty() && groupListData.isEmpty()) {
                stateView.showEmptyMessage(this.getString(R.string.host_no_group_member_data));
                return false;
            } else {
                stateView.showNormal();
                return true;
            }
        }
    }

    /**
     * 创建成员布局
     */
    public final MemberItemView createMemberItemView(MemberData data) {
        MemberItemView itemView = new MemberItemView(this);
        itemView.loadIcon(data.getUserAvatar());
        itemView.setTitle(data.getUserName());
        itemView.setDesc(data.getGroupName());
        itemView.setDividerVisible(true);
        // Each row captures its own MemberData, so the tap opens that member.
        itemView.setOnClickListener(v -> onMemberClick(data, v));
        return itemView;
    }

    public final void openAddGroup() {
        Intent intent = new Intent(this, AddGroupActivity.class);
        if (groupBean != null) {
            intent.putExtra("data", groupBean);
        }
        startActivity(intent);
    }

    /**
     * 打开组员页面
     */
    public final void openMemberInfo(MemberData memberData) {
        // 按学校状态限制成员点击
        if (SchoolHelper.isSecondMaxLimit() && !SchoolManageActivity.hasSchoolState()) {
            return;
        }
        Intent intent = new Intent();
        if (SchoolHelper.isSecondMaxLimit() && SchoolManageActivity.isSchoolSynced()) {
            intent.setClass(this, MemberInfoActivity2.class);
        } else {
            intent.setClass(this, MemberInfoActivity.class);
        }
        intent.putExtra("data", memberData);
        startActivity(intent);
    }

    /**
     * 打开更多成员页面
     */
    public final void openMoreMembers(GroupBean groupBean) {
        // A null group opens the school-level list of more members.
        Intent intentMember = new Intent(this, MoreMemberActivity.class);
        if (groupBean != null) {
            intentMember.putExtra("data", groupBean);
        }
        startActivity(intentMember);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event reaches the activity while it is being torn down.
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Other actions are ignored; these three only set needRefresh and do not refetch here.
        if ("add_member_success".equals(eventBusData.action)
            || "delete_member_success".equals(eventBusData.action)
            || "add_group_success".equals(eventBusData.action)) {
            // 重新拉取数据
            needRefresh = true;
        }
    }

    @Override
    public void onSelectionChanged(boolean isSelected) {

    }

    @Override
    public void onSubGroupClick(GroupBean data) {
        // ruleType 1 drills into another instance of this page; other types open the more-members
        // list for that group.
        if (data.ruleType == 1) {
            Intent intent = new Intent(this, MemberGroupActivity.class);
            // The current crumb items travel with the child group so the next page's breadcrumb
            // continues this trail.
            data.kltCrumbData = crumbAdapter.getItems();
            intent.putExtra("data", data);
            startActivity(intent);
        } else {
            openMoreMembers(data);
        }
    }

    @Override
    public void refreshPage() {
        // Unlike reloadData, the loaded flags are not reset and no loading view shows, so each
        // result renders on arrival with the other list already held.
        loadData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_more) {
            // 查看更多
            openMoreMembers(groupBean);

        } else if (id == R.id.tv_add_member || id == R.id.shadow_new_add_member) {
            // 打开邀请成员
            memberViewModel.loadUpperLimit();
        } else if (id == R.id.tv_add_group) {
            // 打开 添加组
            openAddGroup();
            Tracker.getInstance().trackClick("02170202", v);
        }
    }
}
