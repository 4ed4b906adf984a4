/*
 * Shows one join-review application, picked by the "id" intent extra, and lets a reviewer reject
 * or agree to it. Each view model result reaches the screen through a LiveData observer registered
 * in initView. After the application loads, bindInvitation fills the fields and shows the controls
 * that fit approvalStatus. Agreeing runs a chain of checks: member limit, then SMS quota, then
 * group permission, then the group list, then SelectGroupActivity, and finally submission with the
 * chosen group. Every review result reloads the application, so the screen shows the new status;
 * invitationBean, approvalStatus, hasGroupPermission and reviewState carry state between these
 * steps.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.UserCustomFieldBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.group.GroupPermissionData;
import com.huawei.android.klt.data.bean.invitation.InvitationBean;
import com.huawei.android.klt.data.bean.invitation.InvitationData;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.data.bean.school.JoinReViewCountBean;
import com.huawei.android.klt.data.bean.school.ReviewResultBean;
import com.huawei.android.klt.data.bean.school.SyncStatusData;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.adapter.MemberCustomFieldAdapter;
import com.huawei.android.klt.manage.viewmodel.InvitationViewModel;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.manage.viewmodel.SchoolManageViewModel;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.school.viewmodel.ReViewViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.ReviewUtils;
import com.huawei.android.klt.view.dialog.MemberSmsExhaustingDialog;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
import com.huawei.android.klt.view.popwindow.CompleteMsgPop;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.text.util.KltTextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberAuditActivity extends BaseMvvmActivity implements View.OnClickListener {
    /**
     * Pattern used with DateTimeUtils.convertIsoDate for both the apply time and the approval
     * time.
     */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public KltTitleBar titleBar;
    public ImageView auditStatusImage;
    public LinearLayout bottomLayout;
    public KltShadowLayout editMemberInfoLayout;
    public InvitationViewModel invitationViewModel;
    public MemberViewModel memberViewModel;
    public MemberDetailViewModel memberDetailViewModel;
    public ReViewViewModel reViewViewModel;
    public SchoolGroupViewModel schoolGroupViewModel;
    public SimpleStateView stateView;
    public MemberCustomFieldAdapter customFieldAdapter;
    /**
     * Read from the "id" extra in initData; it is the key for every loadInvitation and
     * submitReviewResult call on this screen.
     */
    public String auditId;
    public ShapeTextView joinReviewCountView;
    /**
     * Written by onGroupPermissionResult and read later by onGroupListResult to decide whether the
     * inviter's group is preselected.
     */
    public boolean hasGroupPermission;
    public SchoolManageViewModel schoolManageViewModel;
    /**
     * Null until bindInvitation runs after a successful load; the agree chain and the edit-member
     * click read it.
     */
    public InvitationBean invitationBean;
    /**
     * Empty until loaded. "0" is pending with reject/agree shown, "1" shows the agree image and
     * edit button, "2" shows the reject image, and "3" makes isInvalidStatus block both actions.
     */
    public String approvalStatus = "";
    /**
     * 0 until onSyncStatusResult sets 1 (sync finished) or 2 (otherwise); goToJoinReview passes it
     * on.
     */
    public int reviewState = 0;

    public TextView applicantLabel, applicantValue;// 申请人
    public TextView accountLabel, accountValue;// 申请账号
    public RecyclerView customFieldsList;// 自定义字段
    public TextView reasonLabel, reasonValue;// 申请理由
    public View departmentLayout;// 申请部门
    public TextView departmentLabel, departmentValue; // 申请部门
    public TextView applyTimeLabel, applyTimeValue;// 申请时间
    public TextView approverLabel, approverValue;// 审批人
    public TextView auditLabel, auditValue;// 处理时间
    public TextView rejectButton;// 拒绝
    public TextView agreeButton;// 同意
    public TextView invitingLabel, invitingValue;// 邀请人
    public TextView invitingAccountLabel, invitingAccountValue;// 邀请账号
    public TextView approverAccountLabel, approverAccountValue;// 审批账号

    @Override
    public void initView() {
        // Each observer below routes one asynchronous result into a handler in this class, so the
        // handlers run only after the matching load or submit call.
        this.invitationViewModel = getViewModel(InvitationViewModel.class);
        invitationViewModel.invitationLiveData.observe(this, this::onInvitationLoaded);
        invitationViewModel.invitationTextLiveData.observe(this, this::onInviteResult);

        memberDetailViewModel = getViewModel(MemberDetailViewModel.class);
        memberDetailViewModel.memberLiveData.observe(this, this::onMemberDetail);

        reViewViewModel = getViewModel(ReViewViewModel.class);
        reViewViewModel.reviewCountData.observe(this, data -> onJoinReviewCount(data));
        // Fetches the pending-review badge count at once; onRestart fetches it again when the user
        // comes back.
        reViewViewModel.loadReviewCount();
        reViewViewModel.reviewResultData.observe(this, data -> onReviewResult(data));

        this.memberViewModel = getViewModel(MemberViewModel.class);
        memberViewModel = getViewModel(MemberViewModel.class);
        memberViewModel.upperLimitLiveData.observe(this, this::onMemberLimitResult);
        memberViewModel.smsUpperLimitLiveData.observe(this, this::onSmsLimitResult);

        schoolManageViewModel = getViewModel(SchoolManageViewModel.class);
        schoolManageViewModel.syncStatus.observe(this, this::onSyncStatusResult);

        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.groupPermissionLiveData.observe(this, this::onGroupPermissionResult);
        schoolGroupViewModel.groupListLiveData.observe(this, this::onGroupListResult);
    }

    private void syncSchoolStatus() {
        if (!SchoolHelper.isSyncSchool()) {
            return;
        }
        schoolManageViewModel.fetchSyncStatus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code openSelectGroup uses; a cancelled pick (null data) or a
        // non-GroupBean extra submits nothing.
        if (requestCode == 1001 && data != null) {
            Object selectedItem = data.getSerializableExtra("extra_selected_data");
            if (selectedItem instanceof GroupBean) {
                // 提交审核
                onGroupSelected(((GroupBean) selectedItem).id);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks from the bottom buttons, the edit button and the title bar's back and
        // count views.
        int id = v.getId();
        if (id == R.id.tv_reject) {
            // Status "3" blocks the reject action with a toast; the agree branch below applies the
            // same rule.
            if (isInvalidStatus()) {
                Utils.showToast(this, getString(R.string.host_join_review_inoperable));
                return;
            }
            // reject
            rejectInvitation();
            Tracker.getInstance().trackClick("02172008", v);
        } else if (id == R.id.tv_agree) {
            if (isInvalidStatus()) {
                Utils.showToast(this, getString(R.string.host_join_review_inoperable));
                return;
            }
            // agree
            showLoading();
            Tracker.getInstance().trackClick("02172009", v);
            // Agreeing does not submit yet; it starts the check chain whose next step is
            // onMemberLimitResult.
            memberViewModel.loadUpperLimit();
        } else if (id == R.id.tv_edit_member_info) {
            Tracker.getInstance().trackClick("02172010", v);
            // Needs a loaded application with a user; the member record arrives in onMemberDetail,
            // which opens MemberInfoActivity.
            if (invitationBean != null && invitationBean.user != null) {
                memberDetailViewModel.queryMember(SchoolHelper.getCurrentSchoolId(), invitationBean.user.id);
            }
        } else if (id == R.id.l_back) {
            finish();
        } else if (id == R.id.cl_right_root) {
            goToJoinReview();
        }
    }

    /**
     * True only for the exact string "3"; an empty status (nothing loaded yet) counts as operable.
     */
    public final boolean isInvalidStatus() {
        return !TextUtils.isEmpty(approvalStatus) && approvalStatus.equals("3");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must run before initData, because initData writes labels through the view
        // fields that bindViews assigns.
        setContentView(R.layout.host_member_audit_activity);
        bindViews();
        initData();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        reViewViewModel.loadReviewCount();
    }

    private void initData() {
        // Without an id the screen shows an error toast and closes without loading anything.
        auditId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(auditId)) {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
            return;
        }

        applicantLabel.setText(R.string.host_applicant);
        accountLabel.setText(R.string.host_account);
        reasonLabel.setText(R.string.host_join_reason2);
        departmentLabel.setText(R.string.host_join_department);
        applyTimeLabel.setText(R.string.host_apply_time);
        invitingLabel.setText(R.string.host_join_review_inviting);
        invitingAccountLabel.setText(R.string.host_join_review_inviting_account);
        approverLabel.setText(R.string.host_approver);
        approverAccountLabel.setText(R.string.host_join_review_approver_account);
        auditLabel.setText(R.string.host_audit_time);

        // In sync or read-only schools all action controls are hidden before loading;
        // bindInvitation repeats this because updateAuditStatusView can show them again.
        if (SchoolHelper.isSyncSchool()
            || SchoolHelper.isReadOnlySchool()) {
            updateBottomButtons(false);
        }

        customFieldsList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled by bindInvitation with the filtered custom
        // fields.
        customFieldsList.setAdapter(customFieldAdapter = new MemberCustomFieldAdapter());

        loadData();
    }

    private void onRetry() {
        loadData();
    }

    private void initTitleBar() {
        // 修改view大小
        if (titleBar.getChildCount() >= 2) {
            if (titleBar.getChildAt(1) instanceof RelativeLayout) {
                titleBar.getChildAt(1).getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
        }
        // The cast assumes the center custom view sits in a RelativeLayout; other LayoutParams
        // would throw ClassCastException here.
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) titleBar.getCenterCustomView().getLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.setMarginStart(0);
        params.setMarginEnd(0);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        ((TextView) titleBar.getCenterCustomView().findViewById(R.id.tv_title)).setText(
            getString(R.string.host_join_review));
        // The back and badge views inside the custom title route their clicks to onClick in this
        // activity.
        titleBar.getCenterCustomView().findViewById(R.id.l_back).setOnClickListener(this);
        joinReviewCountView =
            (ShapeTextView) titleBar.getCenterCustomView().findViewById(R.id.tv_right_title_count);
        titleBar.getCenterCustomView().findViewById(R.id.cl_right_root).setOnClickListener(this);
    }

    private void bindViews() {
        // Reset to false each time the screen opens; it stays false until onReviewResult sets it
        // to true.
        PreferenceUtils.saveBooleanCommit("preferences_klt", "review_details_is_operations", false);
        titleBar = findViewById(R.id.title_bar);
        initTitleBar();

        stateView = findViewById(R.id.state_view);
        stateView.setRetryListener(this::onRetry);
        applicantLabel = findViewById(R.id.tv_applicant);
        applicantValue = findViewById(R.id.tv_applicant_value);
        accountLabel = findViewById(R.id.tv_account);
        accountValue = findViewById(R.id.tv_account_value);
        customFieldsList = findViewById(R.id.rv_customFields);
        reasonLabel = findViewById(R.id.tv_reason);
        reasonValue = findViewById(R.id.tv_reason_value);
        departmentLayout = findViewById(R.id.layout_department);
        departmentLabel = findViewById(R.id.tv_department);
        departmentValue = findViewById(R.id.tv_department_value);
        // A tap on the department row shows the full name in a popup above the row, but only when
        // the text is cut off with an ellipsis.
        departmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (KltTextUtil.isEllipsized(departmentValue)) {
                    new CompleteMsgPop.Builder(view.getContext())
                            .setPosition(CompleteMsgPop.ShowPos.SHOW_ABOVE)
                            .setHorizontalMargin(DisplayUtils.dp2pxInt(14.0f))
                            .setVerticalMargin(-DisplayUtils.dp2pxInt(2.0f))
                            .setTipText(departmentValue.getText().toString())
                            .build()
                            .showPopup(departmentLayout);
                }
            }
        });
        applyTimeLabel = findViewById(R.id.tv_apply_time);
        applyTimeValue = findViewById(R.id.tv_apply_time_value);
        approverLabel = findViewById(R.id.tv_approver);
        approverValue = findViewById(R.id.tv_approver_value);
        auditLabel = findViewById(R.id.tv_audit);
        auditValue = findViewById(R.id.tv_audit_value);
        auditStatusImage = findViewById(R.id.iv_audit_status);
        bottomLayout = findViewById(R.id.ll_bottom);
        rejectButton = findViewById(R.id.tv_reject);
        rejectButton.setOnClickListener(this);
        agreeButton = findViewById(R.id.tv_agree);
        agreeButton.setOnClickListener(this);
        invitingLabel = findViewById(R.id.tv_inviting);
        invitingValue = findViewById(R.id.tv_inviting_value);
        invitingAccountLabel = findViewById(R.id.tv_inviting_account);
        invitingAccountValue = findViewById(R.id.tv_inviting_account_value);
        approverAccountLabel = findViewById(R.id.tv_approver_account);
        approverAccountValue = findViewById(R.id.tv_approver_account_value);
        editMemberInfoLayout = findViewById(R.id.tv_edit_member_info);
        editMemberInfoLayout.setOnClickListener(this);
    }

    private void loadData() {
        // The result arrives in onInvitationLoaded; the state view's retry button calls loadData
        // again through onRetry.
        stateView.showLoading();
        invitationViewModel.loadInvitation(auditId);
    }

    public final void onInvitationLoaded(InvitationData invitationData) {
        // A null response, a failed response or missing data all show the error state, which
        // offers retry.
        if (invitationData == null || !invitationData.isSuccess() || invitationData.data == null) {
            stateView.showError();
            return;
        }
        stateView.showNormal();
        bindInvitation(invitationData.data);
    }

    private void openMemberInfo(MemberData memberData) {
        Intent intent = new Intent();
        intent.setClass(this, MemberInfoActivity.class);
        // The member is passed as the "data" extra; isShowMemberInfo is false.
        intent.putExtra("data", memberData);
        intent.putExtra("isShowMemberInfo", false);
        startActivity(intent);
    }

    public final void onInviteResult(String result) {
        hideLoading();
        // A null result only clears the loading indicator; any other result reloads the
        // application to refresh its status.
        if (result == null) {
            return;
        }
        invitationViewModel.loadInvitation(auditId);
    }

    public final void onMemberDetail(MemberData memberData) {
        if (memberData != null) {
            openMemberInfo(memberData);
        } else {
            // A null member means the lookup found nothing, so a member-deleted toast appears
            // instead of the detail screen.
            KltToast.makeText(this,
                getString(R.string.host_review_operation_fail_member_is_delete)).show();
        }
    }


    // 驳回该请求
    public final void rejectInvitation() {
        showLoading();
        // Reject submits a one-item id list with no group id and false; agree uses the chosen
        // group id and true (see onGroupSelected).
        reViewViewModel.submitReviewResult(ReviewUtils.wrapInList(auditId), null, false);
    }

    public final void onJoinReviewCount(JoinReViewCountBean data) {
        if (data != null && data.data != null) {
            // The badge shows waiting plus in-approval counts, for example 3 + 2 = 5.
            ReviewUtils.setBadgeCount(data.data.waitingCount + data.data.beingApprovedCount, joinReviewCountView);
        }
    }

    public final void goToJoinReview() {
        // Stored as true before the jump, so a reader of "review_details_goto_join_review" can
        // tell the list was opened from here.
        PreferenceUtils.saveBooleanCommit("preferences_klt", "review_details_goto_join_review", true);
        ReviewUtils.jumpToJoinReview(this, reviewState);
    }

    public final void onSmsDialogConfirm(MemberSmsExhaustingDialog dialog) {
        // 继续走后续审批流程
        requestGroupPermission();
        dialog.dismiss();
    }
    public final void onSmsLimitResult(MemberSmsUpperLimitBean result) {
        hideLoading();
        // Only an exhausted quota shows the dialog, whose continue action calls
        // onSmsDialogConfirm; a null result ends the chain after hiding the loading indicator.
        if (result != null && result.data != null && result.isSMSOutOfData()) {
            MemberSmsExhaustingDialog dialog =
                    new MemberSmsExhaustingDialog(this, result.data.purchaseLinkageH5);
            dialog.setContinueReviewMode();
            dialog.setListener(() -> {
                onSmsDialogConfirm(dialog);
            });
            dialog.show();
        } else if (result != null){
            // 继续走后续审批流程
            requestGroupPermission();
        }
    }

    public final void onMemberLimitResult(MemberUpperLimitBean upperLimitBean) {
        hideLoading();
        // At the member limit a dialog shows maxMemberCount and the chain stops; below the limit
        // it goes on to the SMS quota check; a null result stops it silently.
        if (upperLimitBean != null && upperLimitBean.isUpperLimit()) {
            new MemberUpperLimitDialog(this)
                .setLimitTips(upperLimitBean.data.maxMemberCount)
                .show();
        } else if (upperLimitBean != null){
            showLoading();
            memberViewModel.loadSmsUpperLimit();
        }
    }

    // 审核权限结果
    public final void onGroupPermissionResult(GroupPermissionData data) {
        hideLoading();
        if (data == null) {
            return;
        }
        // Stores the permission result, then fetches the school's groups; onGroupListResult
        // continues once they arrive.
        hasGroupPermission = data.isResult();
        schoolGroupViewModel.fetchSchoolGroups();
    }

    // 组织架构列表
    public final void onGroupListResult(GroupListData data) {
        hideLoading();
        if (data == null) {
            return;
        }
        // Preselects the inviter's group only when permission was granted; without permission the
        // picker opens with nothing selected.
        openSelectGroup(data, hasGroupPermission ? invitationBean.inviterGroup : null);
    }

    public final void openSelectGroup(GroupListData selectData, GroupBean selectGroup) {
        Intent intent = new Intent(this, SelectGroupActivity.class);
        intent.putExtra("data", selectData);
        // A preselection is added only when one is given; SelectGroupActivity then gets just the
        // list and the tracking id.
        if (selectGroup != null) {
            intent.putExtra("extra_selected_data", selectGroup);
        }
        intent.putExtra("track_id", "02172012");
        // The picked group returns through onActivityResult under request code 1001.
        startActivityForResult(intent, 1001);
    }

    public final void onGroupSelected(String id) {
        showLoading();
        // The final agree step: submits this application with the chosen group id and true.
        reViewViewModel.submitReviewResult(ReviewUtils.wrapInList(auditId), id, true);
    }

    // 审核结果
    public final void onReviewResult(ReviewResultBean result) {
        // Set to true for every review result, including a null one, once any operation finished
        // on this screen.
        PreferenceUtils.saveBooleanCommit("preferences_klt", "review_details_is_operations", true);
        hideLoading();
        if (result == null) {
            KltToast.makeText(this, getString(R.string.host_join_review_operation_failed_retry)).show();
            return;
        }

        // The default toast depends on whether the submission was an agree or a reject.
        String hasOperationToast = result.agree ? this.getString(R.string.host_join_review_process_view)
            : getString(R.string.host_join_review_complete);
        String toastTips = hasOperationToast;
        // If result.result is JSON, msg replaces the default toast when getToastFromResult(data)
        // is true and msg is not empty; a parse error is logged and the default toast stays.
        if (!TextUtils.isEmpty(result.result)) {
            String msg;
            int data;
            try {
                JSONObject jsonObject = new JSONObject(result.result);
                msg = jsonObject.optString("msg");
                data = jsonObject.optInt("data");
                if (ReviewResultBean.getToastFromResult(data)) {
                    if (!TextUtils.isEmpty(msg)) {
                        toastTips = msg;
                    }
                }
            } catch (JSONException e) {
                LogTool.error(e.getMessage());
            }
        }
        KltToast.makeText(this, toastTips).show();
        // Reloads the application so the status image and controls reflect the outcome.
        invitationViewModel.loadInvitation(auditId);
    }

    public final void requestGroupPermission() {
        // With an inviter group, the server is asked for permission on that group; without one, a
        // false result is built locally and passed to onGroupPermissionResult, so the chain still
        // reaches the group list with no preselection.
        if (invitationBean.inviterGroup != null) {
            showLoading();
            schoolGroupViewModel.fetchGroupPermission(invitationBean.inviterGroup.id);
        } else {
            GroupPermissionData permissionData = new GroupPermissionData();
            permissionData.result = false;
            onGroupPermissionResult(permissionData);
        }
    }
    public final void bindInvitation(InvitationBean invitationBean) {
        this.invitationBean = invitationBean;
        this.approvalStatus = invitationBean.approvalStatus;
        // 申请人信息
        applicantValue.setText(invitationBean.getValue(invitationBean.userName));
        accountValue.setText(invitationBean.getValue(invitationBean.userAccount));
        // 申请理由
        if (TextUtils.isEmpty(invitationBean.remark)) {
            // "--" is the placeholder for every empty value on this screen.
            reasonValue.setText("--");
        } else {
            reasonValue.setText(invitationBean.remark);
        }
        // 申请部门
        if (invitationBean.inviterGroup != null) {
            departmentValue.setText(invitationBean.inviterGroup.getName());
        } else {
            departmentValue.setText("--");
        }
        // 申请时间
        applyTimeValue.setText(TextUtils.isEmpty(invitationBean.fillingTime) ? "--" : DateTimeUtils.convertIsoDate(invitationBean.fillingTime, DATE_FORMAT));

        // 审批信息
        // 审批人信息
        if ("0".equals(approvalStatus) || isInvalidStatus()) {
            // 审核未完成
            approverValue.setText("--");
            approverAccountValue.setText("--");
            auditValue.setText("--");
        } else {
            // Statuses other than "0" and "3" show who approved and when.
            approverValue.setText(invitationBean.getValue(invitationBean.approvalName));
            approverAccountValue.setText(invitationBean.getValue(invitationBean.approvalAccount));
            auditValue.setText(invitationBean.getValue(DateTimeUtils.convertIsoDate(invitationBean.approvalTime, DATE_FORMAT)));
        }

        // When the user or the field list is null, the adapter keeps whatever list it had before.
        if (invitationBean.user != null && invitationBean.user.memberFieldInvitingVoList != null) {
            List<UserCustomFieldBean> memberFieldInvitingVoList = new ArrayList<>();
            // The loop starts at index 1, so the first entry is never shown. Of the rest, only
            // fields whose input type passes isSpecialInputType are kept; for example, with four
            // entries only indices 1 to 3 are checked.
            for (int i = 1; i < invitationBean.user.memberFieldInvitingVoList.size(); i++) {
                UserCustomFieldBean bean = invitationBean.user.memberFieldInvitingVoList.get(i);
                if (MemberCustomFieldAdapter.isSpecialInputType(bean.fieldInputType)) {
                    memberFieldInvitingVoList.add(bean);
                }
            }
            customFieldAdapter.setList(memberFieldInvitingVoList);
        }

        // 邀请人信息
        invitingValue.setText(invitationBean.getValue(invitationBean.inviterUserObj != null ? invitationBean.inviterUserObj.getName() : ""));
        invitingAccountValue.setText(invitationBean.getValue(invitationBean.inviterAccount));

        // audit status image
        updateAuditStatusView(invitationBean.approvalStatus);
        // The sync or read-only rule is applied after the status view so it overrides the
        // visibility set there; syncSchoolStatus may later change it again.
        if (SchoolHelper.isSyncSchool()
            || SchoolHelper.isReadOnlySchool()) {
            updateBottomButtons(false);
        }
        // 加载同步状态
        syncSchoolStatus();
    }

    public final void updateAuditStatusView(String approvalStatus) {
        // Status "3" or any unknown value leaves the image and both control areas as they were.
        if ("0".equals(approvalStatus)) {
            auditStatusImage.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            editMemberInfoLayout.setVisibility(View.GONE);
        } else if ("1".equals(approvalStatus)) {
            auditStatusImage.setVisibility(View.VISIBLE);
            auditStatusImage.setImageResource(R.mipmap.host_audit_agree);
            bottomLayout.setVisibility(View.GONE);
            editMemberInfoLayout.setVisibility(View.VISIBLE);
        } else if ("2".equals(approvalStatus)) {
            auditStatusImage.setVisibility(View.VISIBLE);
            auditStatusImage.setImageResource(R.mipmap.host_audit_reject);
            bottomLayout.setVisibility(View.GONE);
            editMemberInfoLayout.setVisibility(View.GONE);
        }
    }

    public final void updateBottomButtons(boolean loading) {
        // true: show the buttons that fit the approval status; false: hide both
        if (loading) {
            // With nothing loaded there is no status to map, so visibility is left unchanged.
            if (TextUtils.isEmpty(approvalStatus)) {
                return;
            }
            if ("0".equals(approvalStatus)) {
                bottomLayout.setVisibility(View.VISIBLE);
                editMemberInfoLayout.setVisibility(View.GONE);
            } else if ("1".equals(approvalStatus)) {
                bottomLayout.setVisibility(View.GONE);
                editMemberInfoLayout.setVisibility(View.VISIBLE);
            } else if ("2".equals(approvalStatus)) {
                bottomLayout.setVisibility(View.GONE);
                editMemberInfoLayout.setVisibility(View.GONE);
            } else if (isInvalidStatus()) {
                bottomLayout.setVisibility(View.VISIBLE);
                editMemberInfoLayout.setVisibility(View.GONE);
            }
        } else {
            // 仅更新视图显示隐藏
            bottomLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
            editMemberInfoLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        }
    }

    public final void onSyncStatusResult(SyncStatusData statusData) {
        if (statusData != null) {
            // Finished sync sets reviewState 1 and hides the controls; unfinished or unknown sync
            // sets 2 and shows the controls that fit the status.
            if (statusData.data != null && statusData.data.isSyncFinish()) {
                // finished
                reviewState = 1;
                updateBottomButtons(false);
            } else {
                reviewState = 2;
                updateBottomButtons(true);
            }
        } else {
            // A null response restores the controls from approvalStatus but leaves reviewState
            // unchanged.
            updateBottomButtons(true);
        }
    }
}
