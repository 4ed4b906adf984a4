/*
 * Shows one member's profile in read-only item rows and lets a user with the right permission
 * delete that member. When the view is created it finds every item view, sets the bottom buttons
 * from the delete and edit permissions, then reads MemberData from the base class and fills in the
 * user, member and group fields. The same fill-in runs again when the fragment is shown or
 * refreshData is called. The view model is observed for two results: the delete outcome, which
 * shows a toast, posts an event and finishes the activity, and the school open details, whose
 * addMemberManners string decides which account rows are visible. Tapping a name, group or
 * employee ID that is cut off shows the full text in a popup.
 */
package com.huawei.android.klt.manage.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.data.bean.member.MemberBean;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.ui.base.BaseMemberFragment;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.utils.MemberUtils;
import com.huawei.android.klt.view.custom.MemberInfoItemView;
import com.huawei.android.klt.view.popwindow.CompleteMsgPop;
import com.huawei.android.klt.widget.bean.PermissionBean;
import com.huawei.android.klt.widget.custom.KltShadowLayout;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.text.util.KltTextUtil;
import com.huawei.android.klt.widget.userpermissions.PermissionHelper;

/**
 * 成员信息
 *
 */
public class MemberInfoFragment extends BaseMemberFragment implements View.OnClickListener {
    /**
     * Set in initViewModel. deleteMember calls it directly, so initViewModel must run before a
     * delete is confirmed.
     */
    public MemberDetailViewModel viewModel;

    public MemberInfoItemView nameItem;
    public MemberInfoItemView groupItem;
    public MemberInfoItemView phoneItem;
    public MemberInfoItemView emailItem;
    public MemberInfoItemView statusItem;
    public MemberInfoItemView joinModeItem;

    public MemberInfoItemView nicknameItem;
    public MemberInfoItemView sexItem;
    public MemberInfoItemView employeeIdItem;
    public MemberInfoItemView workEmailItem;
    public MemberInfoItemView workPhoneItem;
    public MemberInfoItemView positionItem;
    public MemberInfoItemView entryTimeItem;

    public TextView deleteText;
    public TextView editText;

    public TextView accountInfoText;
    public MemberInfoItemView employeeAccountItem;
    public MemberInfoItemView huaweiItem;
    public MemberInfoItemView uniportalItem;

    // 底部按钮
    public KltShadowLayout newDeleteShadow;
    public KltShadowLayout deleteShadow;
    public KltShadowLayout editShadow;

    /**
     * Assigned before loadMemberData checks it, so it can hold null or partial data. In that case
     * the item rows keep whatever they showed before.
     */
    public MemberData memberData;
    /**
     * Updated only when memberData is complete. bindGroupName shows the group name first, then the
     * school name, then an empty string.
     */
    public GroupBean group;
    public SchoolBean school;

    /**
     * Created on first use and reused for later delete taps. onDestroy dismisses it so it does not
     * outlive the fragment.
     */
    public KltDialog dialog;

    public PermissionBean permissionBean;

    /**
     * 删除确认框
     */
    private void showDeleteDialog() {
        // The content and both buttons are set again on every call, so a reused dialog behaves the
        // same as a new one.
        if (dialog == null) {
            dialog = new KltDialog(getActivity());
        }
        // The dialog has no title.
        dialog.setContent(getString(R.string.host_delete_member_tips)).setTitleVisibility(View.GONE).setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before deleteMember shows the loading state. The loading
                // state is cleared only by the deleteMemberLiveData observer.
                dialog.dismiss();
                deleteMember();
            }
        });
        dialog.setContentColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        dialog.show();
    }

    /**
     * 删除成员
     */
    private void deleteMember() {
        showLoading();
        // Needs memberData.member to be set. The result comes back through deleteMemberLiveData,
        // not as a return value.
        viewModel.deleteMember(SchoolHelper.getCurrentSchoolId(), memberData.member.userId);
    }

    private void startEdit() {
        setLoadingState(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before loadMemberData, because the data is written into the item
        // views that initViews finds.
        View v = inflater.inflate(R.layout.host_member_info_fragment, null);
        initViews(v);
        loadMemberData();
        return v;
    }

    /**
     * Returns early when member or user is missing. Otherwise it takes the group from getGroup and
     * the school from the data before binding.
     */
    private void loadMemberData() {
        memberData = getMemberData();
        if (memberData == null || memberData.member == null || memberData.user == null) {
            return;
        }
        group = memberData.getGroup();
        school = memberData.school;
        bindMemberInfo();
    }

    @Override
    public void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void initViews(View v) {
        // Read before initShadowLayouts, which turns this bean into visibility values for the
        // bottom buttons.
        permissionBean = PermissionHelper.getPermissionBean();
        nameItem = v.findViewById(R.id.item_name);
        groupItem = v.findViewById(R.id.item_group);
        phoneItem = v.findViewById(R.id.item_phone);
        emailItem = v.findViewById(R.id.item_email);
        statusItem = v.findViewById(R.id.item_status);
        joinModeItem = v.findViewById(R.id.item_join_mode);

        nicknameItem = v.findViewById(R.id.item_nickname);
        sexItem = v.findViewById(R.id.item_sex);
        employeeIdItem = v.findViewById(R.id.item_employee_id);
        workEmailItem = v.findViewById(R.id.item_work_email);
        workPhoneItem = v.findViewById(R.id.item_work_phone);
        positionItem = v.findViewById(R.id.item_position);
        entryTimeItem = v.findViewById(R.id.item_entry_time);

        deleteText = v.findViewById(R.id.tv_delete);
        deleteText.setOnClickListener(this);

        editText = v.findViewById(R.id.tv_edit);
        editText.setOnClickListener(this);


        // Called after the name, group and employee ID rows are found, because it attaches
        // listeners to their text views.
        bindItemListeners();

        accountInfoText = v.findViewById(R.id.tv_account_info);
        employeeAccountItem = v.findViewById(R.id.item_employee_account);
        huaweiItem = v.findViewById(R.id.item_hauwei);
        uniportalItem = v.findViewById(R.id.item_uniportal);

        initShadowLayouts(v);

        View bottomLayout = v.findViewById(R.id.ll_bottom);
        // The bottom bar is always made visible. Which buttons inside it show is decided by
        // initShadowLayouts.
        Utils.updateViewVisibility(bottomLayout, View.VISIBLE);
    }

    private void bindItemListeners() {
        // The popup opens only when the text is cut off with an ellipsis, so a value already shown
        // in full does not open a repeat popup.
        nameItem.getItemText().setOnClickListener(v -> {
            if (checkItemText(nameItem)) {
                showPopMsg(
                        nameItem,
                        memberData.user.realName
                );
            }
        });
        groupItem.getItemText().setOnClickListener(v -> {
            // group can be null when the member has no group. In that case the row shows the
            // school name or nothing, and no popup opens.
            if (checkItemText(groupItem) && group != null) {
                showPopMsg(groupItem, group.getName());
            }
        });
        // Uses the popup that opens above the row, anchored to the text view rather than the whole
        // item.
        employeeIdItem.getItemText().setOnClickListener(v -> {
            if (checkItemText(employeeIdItem) && memberData != null) {
                showPopMsgAbove(
                        employeeIdItem,
                        memberData.member.employeeId
                );
            }
        });
    }

    private boolean checkItemText(MemberInfoItemView itemView) {
        return KltTextUtil.isTextEllipsized(itemView.getItemText());
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(MemberDetailViewModel.class);
        // Loading is hidden for every result. A null message id does nothing more, so the screen
        // stays open.
        viewModel.deleteMemberLiveData.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer msgResId) {
                hideLoading();
                if (msgResId != null) {
                    showDeleteResult(msgResId);
                }
            }
        });
        // Only a response with non-null data and a non-null addMemberManners changes the account
        // rows.
        viewModel.openDetailsLiveData.observe(this, schoolOpenDetailsBean -> {
            if (schoolOpenDetailsBean != null && schoolOpenDetailsBean.data != null && schoolOpenDetailsBean.data.addMemberManners != null) {
                showAddMemberManners(schoolOpenDetailsBean);
            }
        });
        // The school id comes from SchoolManager here, while deleteMember uses SchoolHelper.
        viewModel.getSchoolOpenDetails(SchoolManager.getInstance().getSchoolId());
    }

    private void showAddMemberManners(SchoolOpenDetailsBean schoolOpenDetailsBean) {
        String addMemberManners = schoolOpenDetailsBean.data.addMemberManners;
        // If the string is empty, the account rows keep their layout visibility.
        if (TextUtils.isEmpty(addMemberManners)) {
            return;
        }
        MemberUtils.updateMemberVisibility(
                getActivity(),
                addMemberManners,
                accountInfoText,
                phoneItem,
                emailItem,
                huaweiItem,
                uniportalItem,
                employeeAccountItem
        );
    }


    /**
     * The steps run in order: a toast with the given string resource, then an event keyed
     * "delete_member_success" with a null payload, then the host activity is finished.
     */
    public final void showDeleteResult(int msgResId) {
        Utils.showToast(getActivity(), getString(msgResId));
        EventBusHelper.post(new EventBusData("delete_member_success", null));
        getActivity().finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reads the member data again each time the fragment becomes visible, so a different
        // MemberData from the base class is shown.
        if (!hidden) {
            loadMemberData();
        }
    }

    /**
     * Assumes loadMemberData has already checked that user and member are not null.
     */
    private void bindMemberInfo() {
        MemberData memberData = this.memberData;
        UserBean user = memberData.user;
        MemberBean members = memberData.member;
        nameItem.setText(user.realName);
        bindGroupName();
        phoneItem.setText(user.mobile);
        emailItem.setText(members.email);
        // When thirdAccounts is null, the uniportal, huawei and employee account rows are left as
        // they were.
        if (members.thirdAccounts != null) {
            uniportalItem.setText(members.thirdAccounts.uniportal);
            huaweiItem.setText(members.thirdAccounts.huawei);
            employeeAccountItem.setText(members.thirdAccounts.EnterpriseOauth2);
        }

        // The raw status and joiningMode values are turned into display names by MemberHelper.
        statusItem.setText(MemberHelper.getAccountStatusName(members.status));
        joinModeItem.setText(MemberHelper.getJoinTypeName(members.joiningMode));

        nicknameItem.setText(user.nickName);
        sexItem.setText(Utils.getGenderTextFromString(user.gender));
        employeeIdItem.setText(members.employeeId);
        workEmailItem.setText(members.enterpriseMail);
        workPhoneItem.setText(members.contactNumber);
        positionItem.setText(members.position);
        entryTimeItem.setText(members.entryTime);
    }

    /**
     * For example, with group null and school set, the row shows the school's name. With both
     * null, the row is cleared to an empty string.
     */
    private void bindGroupName() {
        if (group != null) {
            groupItem.setText(group.getName());
        } else {
            if (school != null) {
                groupItem.setText(school.getName());
            } else {
                groupItem.setText("");
            }
        }
    }


    /**
     * Public entry point for a reload. It does the same as the onHiddenChanged path.
     */
    public void refreshData() {
        loadMemberData();
    }

    @Override
    public void onClick(View v) {
        // The delete button in the paired row and the single delete button open the same confirm
        // dialog. Edit only turns on the loading state through startEdit.
        if (v.getId() == R.id.tv_delete || v.getId() == R.id.shadow_info_new_delete) {
            showDeleteDialog();
        } else if (v.getId() == R.id.tv_edit) {
            startEdit();
        }
    }

    /**
     * resolvePermission returns a View visibility constant, which is applied directly. For
     * example, delete VISIBLE with edit GONE switches to the single delete button. Delete VISIBLE
     * with edit VISIBLE keeps the paired buttons.
     */
    public final void initShadowLayouts(View v) {

        newDeleteShadow = v.findViewById(R.id.shadow_info_new_delete);
        deleteShadow = v.findViewById(R.id.shadow_info_delete);
        editShadow = v.findViewById(R.id.shadow_info_edit);
        int aDeleteAuth = PermissionHelper.resolvePermission(permissionBean,"MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_DELETE_MEMBERS");
        int aEditAuth = PermissionHelper.resolvePermission(permissionBean,"MEMBERS_MANAGEMENT_MEMBERS_LIST_MEMBERS_EDIT_MEMBERS");
        deleteShadow.setVisibility(aDeleteAuth);
        editShadow.setVisibility(aEditAuth);
        if (aDeleteAuth == View.VISIBLE && aEditAuth == View.GONE) {
            showNewDeleteOnly();
        }
    }

    /**
     * Hides both paired buttons and shows the single delete button. That button gets its click
     * listener only here, so it responds only in this delete-only case.
     */
    private void showNewDeleteOnly() {
        deleteShadow.setVisibility(View.GONE);
        editShadow.setVisibility(View.GONE);
        newDeleteShadow.setVisibility(View.VISIBLE);
        newDeleteShadow.setOnClickListener(this);
    }

    /**
     * The popup is anchored to the whole item view and uses the default position of
     * CompleteMsgPop.
     */
    private void showPopMsg(MemberInfoItemView itemView, String text) {
        new CompleteMsgPop.Builder(getActivity())
                .setTipText(text).build().showPopup(itemView);
    }

    private void showPopMsgAbove(MemberInfoItemView itemView, String text) {
        new CompleteMsgPop.Builder(getActivity())
                .setPosition(CompleteMsgPop.ShowPos.SHOW_ABOVE)
                .setTipText(text).build().showPopup(itemView.getItemText());
    }
}
