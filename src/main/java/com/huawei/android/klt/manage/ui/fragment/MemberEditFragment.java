/*
 * Edits one school member's profile and saves it. loadMemberData reads the MemberData held by the
 * host activity and fills the form. The group selector, sex dialog and date dialog store their
 * picks in group or school, sex, and year, month and day. saveMember validates the form and sends
 * the update. On success showAddSuccess announces it and queries the member again. Each MemberData
 * from memberLiveData is then written back to the activity. The school's open details decide which
 * account rows are visible.
 */
package com.huawei.android.klt.manage.ui.fragment;

import android.content.Intent;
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
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.member.MemberBean;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.ui.base.BaseMemberFragment;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.utils.MemberUtils;
import com.huawei.android.klt.view.custom.AddInputItemView;
import com.huawei.android.klt.view.custom.AddSelectItemView;
import com.huawei.android.klt.view.custom.MemberInfoItemView;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDateDialog;
import com.huawei.android.klt.widget.dialog.KltSexDialog;

import java.io.Serializable;

public class MemberEditFragment extends BaseMemberFragment implements View.OnClickListener {

    public AddInputItemView nameItem;
    public AddSelectItemView groupItem;
    public MemberInfoItemView phoneItem;
    public MemberInfoItemView emailItem;
    public AddInputItemView nicknameItem;
    public AddSelectItemView sexItem;
    public AddInputItemView employeeIdItem;
    public AddInputItemView workEmailItem;
    public AddInputItemView workPhoneItem;
    public AddInputItemView positionItem;
    public AddSelectItemView entryTimeItem;
    public TextView cancelView;
    public TextView saveView;
    public TextView accountInfoView;
    public MemberInfoItemView employeeAccountItem;
    public MemberInfoItemView huaweiItem;
    public MemberInfoItemView uniportalItem;
    public MemberDetailViewModel memberDetailViewModel;
    /**
     * Snapshot taken from the host activity by loadMemberData. saveMember and showAddSuccess read
     * it, so it must be set before a save.
     */
    public MemberData memberData;
    /**
     * Month and day count only while year is above 0, which is the test showDatePicker uses.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Code last returned by KltSexDialog, reset to 0 on each fill and sent unchanged by
     * saveMember.
     */
    public int sex;
    /**
     * After a pick, group and school are exclusive because onActivityResult clears the other one.
     * updateGroupText prefers group when both are set, as after a fill.
     */
    public GroupBean group;
    public SchoolBean school;

    @Override
    public void initViewModel() {
        memberDetailViewModel = getViewModel(MemberDetailViewModel.class);
        memberDetailViewModel.updateMemberLiveData.observe(this, new Observer<MemberData>() {
            @Override
            public void onChanged(MemberData memberData) {
                // Loading ends on every emission, but success handling runs only for a non-null
                // result.
                hideLoading();
                if (memberData != null) {
                    showAddSuccess(memberData);
                }
            }
        });
        memberDetailViewModel.memberLiveData.observe(this, new Observer<MemberData>() {
            @Override
            public void onChanged(MemberData bean) {
                if (bean != null) {
                    // A null result is ignored, leaving the activity's data as it was.
                    updateMemberAndRefresh(bean);
                }
            }
        });
        memberDetailViewModel.openDetailsLiveData.observe(this, this::onSchoolDetailsLoaded);
        // Fetched once, for the current school. onSchoolDetailsLoaded uses the answer to set
        // account row visibility.
        memberDetailViewModel.getSchoolOpenDetails(SchoolManager.getInstance().getSchoolId());
    }

    public void refreshMemberData() {
        loadMemberData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.host_member_edit_fragment, null);
        initViews(rootView);
        // Fills from whatever the activity holds when the views are created; without complete data
        // the form stays unfilled.
        loadMemberData();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by openGroupSelect. A result without an intent leaves the
        // selection as it was.
        if (requestCode == 1001 && data != null) {
            Serializable serializable = data.getSerializableExtra("extra_selected_data");
            // The selector can return a group or a whole school, and taking one clears the other.
            // Any other type changes neither field, though the label is still refreshed.
            if (serializable instanceof GroupBean) {
                this.group = (GroupBean) serializable;
                this.school = null;
            } else if (serializable instanceof SchoolBean) {
                this.school = (SchoolBean) serializable;
                this.group = null;
            }
            updateGroupText();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back into view refills every field from the activity, dropping unsaved edits.
        if (!hidden) {
            loadMemberData();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_group) {
            openGroupSelect();
        } else if (id == R.id.item_sex) {
            showSexPicker();
        } else if (id == R.id.item_entry_time) {
            showDatePicker();
        } else if (id == R.id.tv_cancel) {
            onCancelClick();
        } else if (id == R.id.tv_save) {
            saveMember();
        }
    }

    private void onCancelClick() {
        // Cancel sends nothing; it only asks the host activity to clear its loading state.
        setLoadingState(false);
    }

    private void loadMemberData() {
        memberData = getMemberData();
        // With any part missing, the fields and the form are left as they were.
        if (memberData == null || memberData.member == null || memberData.user == null) {
            return;
        }
        // Group and school are taken again from the data, replacing any unsaved selection.
        group = memberData.getGroup();
        school = memberData.school;
        // Sex and entry-time picks of an earlier, unsaved edit are dropped with the refill, so a
        // save sends only what this form shows.
        sex = 0;
        year = 0;
        fillViews();
    }

    private void updateMemberAndRefresh(MemberData data) {
        // Stores the fresh data in the host activity, where getMemberData finds it on the next
        // fill.
        setMemberData(data);
        setLoadingState(false);
    }

    private void openGroupSelect() {
        Intent intent = new Intent(getActivity(), SelectGroupActivity.class);
        // Started from the activity, so the result reaches this fragment's onActivityResult only
        // if the activity passes it on.
        getActivity().startActivityForResult(intent, 1001);
    }

    private void showSexPicker() {
        KltSexDialog dialog = new KltSexDialog();
        dialog.setPickerListener(new KltSexDialog.SexPickerListener() {
            @Override
            public void onSexPicked(int sex) {
                MemberEditFragment.this.sex = sex;
                sexItem.setText(Utils.getGenderText(sex));
            }
        });
        dialog.show(getChildFragmentManager(), "KltSexDialog");
    }

    private void showDatePicker() {
        KltDateDialog dialog;
        // A year of 0 means no date has been picked since the form was filled, so the dialog
        // opens at its default. Otherwise it starts at the last pick.
        if (year > 0) {
            dialog = new KltDateDialog(year, month, day);
        } else {
            dialog = new KltDateDialog();
        }
        dialog.setDatePickerListener(new KltDateDialog.DatePickerListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                MemberEditFragment.this.year = year;
                MemberEditFragment.this.month = month;
                MemberEditFragment.this.day = day;
                // The shown text comes from Utils.formatDate, while saveMember builds the sent
                // value with MemberHelper.formatDate from the stored fields.
                String strTime = Utils.formatDate(year, month, day);
                entryTimeItem.setText(strTime);
            }

            // Cancelling keeps the previous pick and its text.
            @Override
            public void onCancel() {

            }
        });
        dialog.show(getChildFragmentManager(), "KltDateDialog");
    }

    private void initViews(View rootView) {
        nameItem = rootView.findViewById(R.id.item_name);
        groupItem = rootView.findViewById(R.id.item_group);
        groupItem.setOnClickListener(this);
        phoneItem = rootView.findViewById(R.id.item_phone);
        emailItem = rootView.findViewById(R.id.item_email);
        nicknameItem = rootView.findViewById(R.id.item_nickname);
        // Length caps: nickname 200, employee ID 30, position 12.
        nicknameItem.setMaxLength(200);
        sexItem = rootView.findViewById(R.id.item_sex);
        sexItem.setOnClickListener(this);
        employeeIdItem = rootView.findViewById(R.id.item_employee_id);
        employeeIdItem.setMaxLength(30);
        workEmailItem = rootView.findViewById(R.id.item_work_email);
        workPhoneItem = rootView.findViewById(R.id.item_work_phone);
        positionItem = rootView.findViewById(R.id.item_position);
        positionItem.setMaxLength(12);
        entryTimeItem = rootView.findViewById(R.id.item_entry_time);
        entryTimeItem.setOnClickListener(this);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(this);
        saveView = rootView.findViewById(R.id.tv_save);
        saveView.setOnClickListener(this);
        accountInfoView = rootView.findViewById(R.id.tv_account_info);
        employeeAccountItem = rootView.findViewById(R.id.item_employee_account);
        huaweiItem = rootView.findViewById(R.id.item_huawei);
        uniportalItem = rootView.findViewById(R.id.item_uniportal);
    }

    private void onSchoolDetailsLoaded(SchoolOpenDetailsBean bean) {
        // Missing details leave row visibility unchanged.
        if (bean == null || bean.data == null || bean.data.addMemberManners == null) {
            return;
        }
        showAddMemberManners(bean);
    }

    private void showAddMemberManners(SchoolOpenDetailsBean bean) {
        String addMemberManners = bean.data.addMemberManners;
        if (TextUtils.isEmpty(addMemberManners)) {
            return;
        }
        // The manners string is handed over to decide which account rows and the account info
        // title are visible.
        MemberUtils.updateMemberVisibility(getActivity(), addMemberManners, accountInfoView, phoneItem, emailItem, huaweiItem, uniportalItem, employeeAccountItem);
    }

    private void fillViews() {
        // Assumes user and member are non-null, which loadMemberData checks before calling.
        UserBean user = memberData.user;
        MemberBean member = memberData.member;
        nameItem.setText(user.realName);
        updateGroupText();
        phoneItem.setText(user.mobile);
        emailItem.setText(member.email);
        // Without thirdAccounts, the three account rows keep the text of an earlier fill.
        if (member.thirdAccounts != null) {
            uniportalItem.setText(member.thirdAccounts.uniportal);
            huaweiItem.setText(member.thirdAccounts.huawei);
            employeeAccountItem.setText(member.thirdAccounts.EnterpriseOauth2);
        }
        nicknameItem.setText(user.nickName);
        // The label comes from the stored gender string, while the sex field stays 0 until a new
        // pick.
        sexItem.setText(Utils.getGenderTextFromString(user.gender));
        employeeIdItem.setText(member.employeeId);
        workPhoneItem.setText(member.contactNumber);
        workEmailItem.setText(member.enterpriseMail);
        positionItem.setText(member.position);
        entryTimeItem.setText(member.entryTime);
    }

    private void updateGroupText() {
        // Group wins over school; with neither set, the label is cleared.
        if (group != null) {
            groupItem.setText(group.getName());
        } else if (school != null) {
            groupItem.setText(school.getName());
        } else {
            groupItem.setText("");
        }
    }

    /**
     * Reads and trims the editable fields, drops unchanged masked values, then checks name, work
     * email and phone in that order. The first failure shows a toast and returns before
     * showLoading, so no request is sent.
     */
    private void saveMember() {
        String name = nameItem.getItemText().getText().toString().trim();
        // A school pick and no pick both send an empty group ID.
        String groupId = group != null ? group.id : "";
        String nickName = nicknameItem.getItemText().getText().toString().trim();
        String employeeId = employeeIdItem.getItemText().getText().toString().trim();
        String workEmail = workEmailItem.getItemText().getText().toString().trim();
        String contactNumber = workPhoneItem.getItemText().getText().toString().trim();
        String position = positionItem.getItemText().getText().toString().trim();
        // Built from the picked date fields. When it comes back empty, the stored entry time is
        // sent instead, as the check below does.
        String entryTime = MemberHelper.formatDate(year, month, day);
        MemberBean member = memberData.member;
        // Unchanged masked values are not sent back
        if (!TextUtils.isEmpty(workEmail) && workEmail.contains("*") && TextUtils.equals(workEmail, member.enterpriseMail)) {
            // Null also skips the email format check below, since TextUtils.isEmpty treats null as
            // empty.
            workEmail = null;
        }
        // Example: stored 12****34 with the field still showing 12****34 becomes null and is not
        // validated. Any edited value is kept, checked and sent.
        if (!TextUtils.isEmpty(contactNumber) && contactNumber.contains("*") && TextUtils.equals(contactNumber, member.contactNumber)) {
            contactNumber = null;
        }
        if (TextUtils.isEmpty(entryTime)) {
            entryTime = member.entryTime;
        }
        // Name checks run in order (empty, illegal characters, too long), each with its own toast.
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(getActivity(), getString(R.string.host_please_input_name));
            return;
        }
        if (!StringUtils.isLegalName(name)) {
            KltToast.makeText(getActivity(), getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
            return;
        }
        if (LoginHelper.isOverLengthLimit(name)) {
            KltToast.makeText(getActivity(), getString(R.string.host_input_name_length_toast)).show();
            return;
        }
        // Work email and phone are optional and are checked only when present.
        if (!TextUtils.isEmpty(workEmail)) {
            if (!StringUtils.isEmail(workEmail)) {
                Utils.showToast(getActivity(), getString(R.string.host_work_email_error));
                return;
            }
        }
        if (!TextUtils.isEmpty(contactNumber)) {
            if (!StringUtils.isPhoneNumber(contactNumber)) {
                Utils.showToast(getActivity(), Utils.buildInputRightToast(getActivity(), getString(R.string.host_phone_num)));
                return;
            }
        }
        // The updateMemberLiveData observer hides this loading state again.
        showLoading();
        memberDetailViewModel.updateMember(memberData,
                SchoolHelper.getCurrentSchoolId(), groupId, employeeId, workEmail,
                position, entryTime, name, sex, nickName, contactNumber);
    }

    /**
     * Posts add_member_success with the saved data. It then queries the member by the id in the
     * field memberData, reached through this because the parameter shadows it.
     */
    public final void showAddSuccess(MemberData memberData) {
        Utils.showToast(getActivity(), getString(R.string.host_save_success));
        EventBusHelper.post(new EventBusData("add_member_success", memberData));
        memberDetailViewModel.queryMember(SchoolHelper.getCurrentSchoolId(), this.memberData.user.id);
    }
}
