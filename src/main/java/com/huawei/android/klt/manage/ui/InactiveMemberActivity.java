/*
 * Shows the inactive member records of one group, page by page, with an invite action when the
 * list is empty. onCreate wires the views and shows a loading state. loadData then resets
 * MemberListViewModel.pageIndex to 1 and requests the group's records. Each result flows through
 * onMembersLoaded into showMembers, which renders the page and advances pageIndex for the next
 * load-more. The invite text first checks the member upper limit through MemberViewModel, then
 * either shows the limit dialog or goes on to openAddMember.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.bean.school.InactiveMembersBean;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.adapter.InactiveMemberAdapter;
import com.huawei.android.klt.manage.viewmodel.MemberListViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InactiveMemberActivity extends BaseHostActivity {

    private static final String GROUP_ID = "groupId";

    public SimpleStateView stateView;
    public ListView contentListView;
    public LinearLayout emptyLayout;
    public TextView sendSmsTipsText;
    public TextView emptyTipText;
    public SmartRefreshLayout refreshLayout;
    public InactiveMemberAdapter memberAdapter;

    public MemberViewModel memberViewModel;
    public MemberListViewModel listViewModel;
    /**
     * Read once from the intent and passed unchanged to every list request; it is null if the
     * extra is absent.
     */
    public String groupId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_inactive_member_activity);
        initViews();
        loadInitialData();
    }

    @Override
    public void refreshPage() {
        loadData();
    }

    /**
     * Registers both LiveData observers and the event bus subscription that onDestroy removes.
     */
    @Override
    public void initView() {
        memberViewModel = this.getViewModel(MemberViewModel.class);
        memberViewModel.upperLimitLiveData.observe(this, this::onUpperLimitChecked);
        listViewModel = this.getViewModel(MemberListViewModel.class);
        listViewModel.inactiveMembersLiveData.observe(this, this::onMembersLoaded);
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, undoing the registration made in initView.
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. Only add-success and delete-success actions set the inherited
     * needRefresh flag; nothing reloads here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (isAddOrDeleteMemberSuccess(busData.action)) {
            needRefresh = true;
        }
    }

    private boolean isAddOrDeleteMemberSuccess(String action) {
        return "add_member_success".equals(action)
                || "delete_member_success".equals(action);
    }

    private void initViews() {
        Intent intent = getIntent();
        groupId = intent.getStringExtra(GROUP_ID);
        stateView = findViewById(R.id.state_view);
        stateView.setRetryListener(this::onRetryClick);
        emptyLayout = findViewById(R.id.ll_empty);
        sendSmsTipsText = findViewById(R.id.tv_send_sms_tips);
        emptyTipText = findViewById(R.id.tv_empty_tip);
        bindEmptyTipClick();
        refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is off and only load-more is enabled. Load-more calls onRefresh, which
        // fetches the next page without resetting pageIndex.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        contentListView = findViewById(R.id.lv_content);
        // The permission result for adding members is passed straight to setVisibility, so it
        // decides whether the invite text shows.
        emptyTipText.setVisibility(PermissionHelper.resolvePermission(PermissionHelper.getPermissionBean(), "MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_ADD_MEMBERS"));
        KltTitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
    }

    private void loadInitialData() {
        reloadWithLoading();
    }

    private void onRetryClick() {
        reloadWithLoading();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadData() {
        // Resetting pageIndex to 1 makes showMembers treat the response as a first page and
        // replace the list.
        listViewModel.pageIndex = 1;
        listViewModel.loadInactiveMembers(groupId);
    }

    public final void onRefresh(RefreshLayout layout) {
        listViewModel.loadInactiveMembers(groupId);
    }

    public final void onInviteClick(View view) {
        memberViewModel.loadUpperLimit();
    }

    /**
     * A null bean counts as under the limit and goes to openAddMember. The click is tracked only
     * on that path, even when openAddMember returns early.
     */
    public final void onUpperLimitChecked(MemberUpperLimitBean bean) {
        if (bean != null && bean.isUpperLimit()) {
            new MemberUpperLimitDialog(this).setLimitTips(bean.data.maxMemberCount).show();
        } else {
            openAddMember();
            Tracker.getInstance().trackClickByClass("02171601", InactiveMemberActivity.class);
        }
    }

    /**
     * A null response or null data shows the network error state; retry reloads from page 1 with
     * the loading view.
     */
    public final void onMembersLoaded(InactiveMembersBean bean) {
        if (bean == null || bean.data == null) {
            stateView.showNetworkError();
            return;
        }
        showMembers(bean);
    }

    /**
     * pageIndex advances only after a page is handled. An empty first page shows the empty layout
     * and returns without incrementing, so the next load still asks for page 1. For example, page
     * 1 with 20 records renders them and sets pageIndex to 2. A later empty page then turns off
     * load-more and sets it to 3.
     */
    public final void showMembers(InactiveMembersBean bean) {
        if (bean == null || bean.data == null) {
            return;
        }
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        stateView.showNormal();
        if (listViewModel.pageIndex == 1) {
            if (bean.data.records == null || bean.data.records.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                sendSmsTipsText.setVisibility(View.GONE);
                return;
            } else {
                emptyLayout.setVisibility(View.GONE);
                sendSmsTipsText.setVisibility(View.VISIBLE);
                renderMembers(bean.data.records);
            }
        } else if (bean.data.records != null && !bean.data.records.isEmpty()) {
            renderMembers(bean.data.records);
        } else {
            refreshLayout.setNoMoreData(true);
        }
        listViewModel.pageIndex++;
    }

    /**
     * Creates the adapter on first use, whatever the page; after that, page 1 replaces the items
     * and later pages append them. This relies on showMembers incrementing pageIndex only after
     * this call.
     */
    public final void renderMembers(List list) {
        if (memberAdapter == null) {
            memberAdapter = new InactiveMemberAdapter(this, list);
            contentListView.setAdapter(memberAdapter);
        } else if (listViewModel.pageIndex == 1) {
            memberAdapter.setItems(list);
        } else {
            memberAdapter.addItems(list);
        }
    }

    public final void reloadWithLoading() {
        stateView.showLoading();
        loadData();
    }

    public final void bindEmptyTipClick() {
        emptyTipText.setOnClickListener(this::onInviteClick);
    }

    /**
     * Guard order matters when the second max limit is reached. A missing school state returns
     * silently, and a synced school shows a toast instead. Past those checks, an unlimited school
     * gets its own toast, and every other case opens InviteHomeActivity.
     */
    public final void openAddMember() {
        if (SchoolHelper.isSecondMaxLimit() && !SchoolManageActivity.hasSchoolState()) {
            return;
        }
        if (SchoolHelper.isSecondMaxLimit() && SchoolManageActivity.isSchoolSynced()) {
            KltToast.makeText(this, getString(R.string.host_welink_add_member_tips)).show();
            return;
        }
        if (SchoolHelper.isUnlimitedSchool()) {
            KltToast.makeText(this, getString(R.string.host_imc_add_member_tips)).show();
        } else {
            Intent intent = new Intent(this, InviteHomeActivity.class);
            startActivity(intent);
        }
    }
}
