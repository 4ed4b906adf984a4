/*
 * Collects a new member's details in a form, checks them against the school's add-member manners
 * and the member and SMS limits, and then submits the member through the view models. onCreate
 * builds the views and reads the preselected group or class. initView attaches the LiveData
 * observers and requests the school's open details, whose addMemberManners value becomes
 * privilege. That value decides which fields are shown and which checks apply. Pressing confirm
 * runs the validators, then the limit replies pass control through checkMaxCountSuccess, an
 * optional SMS quota check and addMember, and the add reply closes the screen.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.member.AddMemberData;
import com.huawei.android.klt.data.bean.member.MemberSmsUpperLimitBean;
import com.huawei.android.klt.data.bean.member.MemberUpperLimitBean;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.MemberViewModel;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.MemberUtils;
import com.huawei.android.klt.view.custom.AddInputItemView;
import com.huawei.android.klt.view.custom.AddSelectItemView;
import com.huawei.android.klt.view.dialog.MemberUpperLimitDialog;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDateDialog;
import com.huawei.android.klt.widget.dialog.KltSexDialog;

import java.io.Serializable;

public class AddMemberActivity extends BaseMvvmActivity implements View.OnClickListener {
    /**
     * Event key posted on the event bus after a successful add, with the returned member data as
     * payload.
     */
    private static final String EVENT_ADD_MEMBER_SUCCESS = "add_member_success";
    /**
     * When the server reply carries exactly this message, the localized success string is shown;
     * any other message is shown as the server sent it.
     */
    private static final String MSG_SUCCESS = "处理成功";
    public TextView mConfirmButton;
    public TextView accountTitle;
    public TextView examineHint;
    public SchoolGroupViewModel schoolGroupViewModel;
    public MemberDetailViewModel mViewModel;
    public MemberViewModel memberViewModel;
    /**
     * After a picker result, at most one of mGroup and mClass is kept, and only mGroup's id is
     * ever sent with the new member.
     */
    public GroupBean mGroup;
    public SchoolBean mClass;
    /**
     * Gender code from the sex picker, passed unchanged to addMember; stays 0 until a gender is
     * picked.
     */
    public int sex;
    /**
     * Entry date parts from the date picker; year stays 0 until a date is picked, and
     * showAddDateDialog uses that to decide whether to prefill.
     */
    public int year;
    public int month;
    public int day;
    public AddInputItemView mNameItem;
    public AddInputItemView mEmployeeAccountItem;
    public AddInputItemView mHuaweiAccount;
    public AddInputItemView accountItem;
    public AddSelectItemView groupItem;
    public AddInputItemView mContactItem;
    public AddInputItemView addEmailItem;
    public AddInputItemView addNicknameItem;
    public AddSelectItemView addSexItem;
    public AddInputItemView employeeIdItem;
    public AddInputItemView mWorkEmailItem;
    public AddInputItemView mWorkPhoneItem;
    public ImageView mSendWorkCheckedView;
    public AddInputItemView positionItem;
    public AddSelectItemView entryTimeItem;
    public LinearLayout mRawItem;
    public LinearLayout contentLayout;
    /**
     * Add-member manners from the school's open details: one code such as "1" to "4", or several
     * codes joined by '&'. It starts empty, so until the details arrive no equals or contains test
     * on it matches, and "".split("&") has one part, so the multi-manner checks are skipped too.
     */
    public String privilege = "";

    /**
     * Reads the preselection from the "data" extra, which may be a group or a class. If neither is
     * found, it requests the school's groups, and the groupListLiveData observer then fills in the
     * first one. Expects schoolGroupViewModel to be set already by initView.
     */
    private void readActivityData() {
        Serializable selection = getIntent().getSerializableExtra("data");
        if (selection instanceof GroupBean) {
            this.mGroup = (GroupBean) selection;
        } else if (selection instanceof SchoolBean) {
            this.mClass = (SchoolBean) selection;
        }
        refreshGroupText();
        if (this.mGroup == null && this.mClass == null) {
            this.schoolGroupViewModel.fetchSchoolGroups();
        }
    }

    /**
     * Binds the form views and sets length caps: 11 for both phone fields, 200 for nickname, 30
     * for employee ID, 12 for position and 100 for each of the three account fields.
     */
    private void initViews() {
        this.mNameItem = (AddInputItemView) findViewById(R.id.item_name);
        this.groupItem = (AddSelectItemView) findViewById(R.id.item_group);
        this.groupItem.setOnClickListener(this);
        this.mContactItem = (AddInputItemView) findViewById(R.id.item_phone);
        this.mContactItem.setMaxLength(11);
        // 2 is InputType.TYPE_CLASS_NUMBER
        this.mContactItem.getItemText().setInputType(InputType.TYPE_CLASS_NUMBER);
        this.addEmailItem = (AddInputItemView) findViewById(R.id.item_email);
        this.addNicknameItem = (AddInputItemView) findViewById(R.id.item_nickname);
        this.addNicknameItem.setMaxLength(200);
        this.addSexItem = (AddSelectItemView) findViewById(R.id.item_sex);
        this.addSexItem.setOnClickListener(this);
        this.employeeIdItem = (AddInputItemView) findViewById(R.id.item_employee_id);
        this.employeeIdItem.setMaxLength(30);
        this.mWorkEmailItem = (AddInputItemView) findViewById(R.id.item_work_email);
        this.mWorkPhoneItem = (AddInputItemView) findViewById(R.id.item_work_phone);
        this.mWorkPhoneItem.setMaxLength(11);
        this.mSendWorkCheckedView = (ImageView) findViewById(R.id.img_send_work_checked);
        // Starts selected, so addMember sends "1" as sendSms and the SMS checks apply unless the
        // user turns the toggle off.
        this.mSendWorkCheckedView.setSelected(true);
        this.mSendWorkCheckedView.setOnClickListener(this);
        this.positionItem = (AddInputItemView) findViewById(R.id.item_position);
        this.positionItem.setMaxLength(12);
        this.entryTimeItem = (AddSelectItemView) findViewById(R.id.item_entry_time);
        this.entryTimeItem.setOnClickListener(this);
        this.mRawItem = (LinearLayout) findViewById(R.id.ll_more);
        this.mRawItem.setOnClickListener(this);
        this.contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        this.mConfirmButton = (TextView) findViewById(R.id.tv_confirm);
        this.mConfirmButton.setOnClickListener(this);
        this.mEmployeeAccountItem = (AddInputItemView) findViewById(R.id.item_employee_account);
        this.mEmployeeAccountItem.setMaxLength(100);
        this.accountTitle = (TextView) findViewById(R.id.tv_account_info);
        this.examineHint = (TextView) findViewById(R.id.tv_member_required);
        this.mHuaweiAccount = (AddInputItemView) findViewById(R.id.item_account_huawei);
        this.mHuaweiAccount.setMaxLength(100);
        this.accountItem = (AddInputItemView) findViewById(R.id.item_account_uniportal);
        this.accountItem.setMaxLength(100);
    }

    /**
     * Applies the manners only when the response, its data and addMemberManners are all present,
     * so privilege never becomes null and the split and contains calls on it stay valid.
     */
    private void loadOpenDetailsSuccess(SchoolOpenDetailsBean schoolOpenDetailsBean) {
        if (schoolOpenDetailsBean != null) {
            SchoolBean data = schoolOpenDetailsBean.data;
            if (data != null && data.addMemberManners != null) {
                setPrivilege(schoolOpenDetailsBean);
            }
        }
    }

    /**
     * Request code 1001 is matched in onActivityResult to read the picked group or class.
     */
    private void showSelectGroupActivity() {
        startActivityForResult(new Intent(this, SelectGroupActivity.class), 1001);
    }

    /**
     * The group name wins over the class name; with neither set, the field is cleared.
     */
    private void refreshGroupText() {
        GroupBean groupBean = this.mGroup;
        if (groupBean != null) {
            this.groupItem.setText(groupBean.getName());
        } else {
            SchoolBean schoolBean = this.mClass;
            if (schoolBean != null) {
                this.groupItem.setText(schoolBean.getName());
            } else {
                this.groupItem.setText("");
            }
        }
    }

    /**
     * Takes the first group of the list; the observer in initView calls this only for a non-empty
     * list.
     */
    private void setSelectGroup(GroupListData groupListData) {
        this.mGroup = groupListData.getGroupList().get(0);
        refreshGroupText();
    }

    /**
     * Returns true after showing a toast for the first invalid field, and false when all pass.
     * Name and personal phone go through checkFilledFieldRight first. Work phone and work email
     * are format-checked whenever filled, but the personal email only when privilege is exactly
     * "1". An empty optional field is never an error here.
     */
    public final boolean checkContactFieldError(String name, String phone, String email, String workEmail,
            String workPhone) {
        if (checkFilledFieldRight(name, phone, email)) {
            return true;
        }
        if (!TextUtils.isEmpty(workPhone) && !StringUtils.isPhoneNumber(workPhone)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_phone_num)));
            return true;
        }
        if (!TextUtils.isEmpty(email) && !StringUtils.isEmail(email) && "1".equals(this.privilege)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_email)));
            return true;
        }
        if (!TextUtils.isEmpty(workEmail) && !StringUtils.isEmail(workEmail)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_work_email)));
            return true;
        }
        return false;
    }

    /**
     * Checks the name for being non-empty, having legal characters and staying within the length
     * limit. Only when privilege is exactly "1" does it also demand a phone or an email and check
     * the phone's format. For a combined value such as "1&3" these two checks are skipped and
     * checkMultiMannerError handles that case.
     */
    public final boolean checkFilledFieldRight(String name, String phone, String email) {
        if (TextUtils.isEmpty(name)) {
            Utils.showToast(this, getString(R.string.host_please_input_name));
            return true;
        }
        if (!StringUtils.isLegalName(name)) {
            KltToast.makeText(this, getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
            return true;
        }
        if (LoginHelper.isOverLengthLimit(name)) {
            KltToast.makeText(this, getString(R.string.host_input_name_length_toast)).show();
            return true;
        }
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(email) && "1".equals(this.privilege)) {
            Utils.showToast(this, getString(R.string.host_input_one_of_the_items));
            return true;
        }
        if (!TextUtils.isEmpty(phone) && !StringUtils.isPhoneNumber(phone) && "1".equals(this.privilege)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_phone_num)));
            return true;
        }
        return false;
    }

    /**
     * Passes the manners and the account and contact items to MemberUtils.updateMemberVisibility.
     * For types that MemberUtils.isPaidMemberType accepts, it hides the required hint and marks
     * one account item required by exact code, so a combined value like "2&3" marks none.
     */
    public final void setPrivilege(SchoolOpenDetailsBean schoolOpenDetailsBean) {
        this.privilege = schoolOpenDetailsBean.data.addMemberManners;
        if (TextUtils.isEmpty(this.privilege)) {
            return;
        }
        MemberUtils.updateMemberVisibility(this, this.privilege, this.accountTitle, this.mContactItem, this.addEmailItem,
                this.mHuaweiAccount, this.accountItem, this.mEmployeeAccountItem);
        if (MemberUtils.isPaidMemberType(this.privilege)) {
            this.examineHint.setVisibility(View.INVISIBLE);
            // The single add manner decides which account field is mandatory
            switch (this.privilege) {
                case "2":
                    this.mHuaweiAccount.setRequired(true);
                    break;
                case "3":
                    this.accountItem.setRequired(true);
                    break;
                case "4":
                    this.mEmployeeAccountItem.setRequired(true);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * True when the toggle is on, some phone is filled and both emails are empty. Example: phone
     * filled, no emails and toggle on gives true, so the SMS quota is checked before adding;
     * filling a work email makes it false.
     */
    public final boolean isSMSOnly() {
        String phone = this.mContactItem.getItemText().getText().toString().trim();
        String workPhone = this.mWorkPhoneItem.getItemText().getText().toString().trim();
        String email = this.addEmailItem.getItemText().getText().toString().trim();
        String workEmail = this.mWorkEmailItem.getItemText().getText().toString().trim();
        boolean hasPhone = !(TextUtils.isEmpty(phone) && TextUtils.isEmpty(workPhone));
        boolean hasEmail = !(TextUtils.isEmpty(email) && TextUtils.isEmpty(workEmail));
        return this.mSendWorkCheckedView.isSelected() && hasPhone && !hasEmail;
    }

    /**
     * At the member limit, shows the dialog with maxMemberCount and stops. Otherwise it either
     * requests the SMS quota for an SMS-only add, with loading shown again, or adds at once. A
     * null result only hides loading and adds nothing.
     */
    public final void checkMaxCountSuccess(MemberUpperLimitBean memberUpperLimitBean) {
        hideLoading();
        if (memberUpperLimitBean != null && memberUpperLimitBean.isUpperLimit()) {
            new MemberUpperLimitDialog(this).setLimitTips(memberUpperLimitBean.data.maxMemberCount).show();
        } else if (memberUpperLimitBean != null) {
            if (isSMSOnly()) {
                showLoading();
                this.memberViewModel.loadSmsUpperLimit();
            } else {
                addMember();
            }
        }
    }

    /**
     * Blocks the add with a toast when the SMS quota is used up, and otherwise adds. A null result
     * only hides loading; a result with null data counts as within quota and goes on to addMember.
     */
    public final void checkMaxSMSCountSuccess(MemberSmsUpperLimitBean memberSmsUpperLimitBean) {
        hideLoading();
        if (memberSmsUpperLimitBean != null && memberSmsUpperLimitBean.data != null && memberSmsUpperLimitBean.isSMSOutOfData()) {
            KltToast.makeText(this, getString(R.string.host_add_sms_upper_tips)).show();
        } else if (memberSmsUpperLimitBean != null) {
            addMember();
        }
    }

    /**
     * Reads every field again at submit time, so edits made while the limit requests ran are
     * included. groupId is the empty string when a class or nothing is selected.
     */
    public final void addMember() {
        String name = this.mNameItem.getItemText().getText().toString().trim();
        GroupBean groupBean = this.mGroup;
        String groupId = groupBean != null ? groupBean.id : "";
        String phone = this.mContactItem.getItemText().getText().toString().trim();
        String email = this.addEmailItem.getItemText().getText().toString().trim();
        String account = this.accountItem.getItemText().getText().toString().trim();
        String huaweiAccount = this.mHuaweiAccount.getItemText().getText().toString().trim();
        String employeeAccount = this.mEmployeeAccountItem.getItemText().getText().toString().trim();
        String nickname = this.addNicknameItem.getItemText().getText().toString().trim();
        String employeeId = this.employeeIdItem.getItemText().getText().toString().trim();
        String enteredWorkEmail = this.mWorkEmailItem.getItemText().getText().toString().trim();
        String enteredWorkPhone = this.mWorkPhoneItem.getItemText().getText().toString().trim();
        String position = this.positionItem.getItemText().getText().toString().trim();
        String formatDate = MemberHelper.formatDate(this.year, this.month, this.day);
        // Fall back to the personal email / phone when no work one is given
        String workEmail = !TextUtils.isEmpty(email) && TextUtils.isEmpty(enteredWorkEmail) ? email : enteredWorkEmail;
        String workPhone = !TextUtils.isEmpty(phone) && TextUtils.isEmpty(enteredWorkPhone) ? phone : enteredWorkPhone;
        String sendSms = this.mSendWorkCheckedView.isSelected() ? "1" : "0";
        this.mViewModel.addMember(SchoolHelper.getCurrentSchoolId(), groupId, phone, email, employeeId, workEmail, position,
                formatDate, name, this.sex, nickname, account, huaweiAccount, employeeAccount, workPhone, sendSms);
    }

    /**
     * Routes the two limit replies to their handlers; must run before addRightData, which calls
     * loadUpperLimit on this view model.
     */
    public final void observeMemberLimits() {
        this.memberViewModel = getViewModel(MemberViewModel.class);
        this.memberViewModel.upperLimitLiveData.observe(this, new Observer<MemberUpperLimitBean>() {
            @Override
            public void onChanged(MemberUpperLimitBean memberUpperLimitBean) {
                AddMemberActivity.this.checkMaxCountSuccess(memberUpperLimitBean);
            }
        });
        this.memberViewModel.smsUpperLimitLiveData.observe(this, new Observer<MemberSmsUpperLimitBean>() {
            @Override
            public void onChanged(MemberSmsUpperLimitBean memberSmsUpperLimitBean) {
                AddMemberActivity.this.checkMaxSMSCountSuccess(memberSmsUpperLimitBean);
            }
        });
    }

    /**
     * Posts the new member data on the event bus before finishing the screen.
     */
    public final void addOrUpdateDataSuccess(AddMemberData addMemberData) {
        if (MSG_SUCCESS.equals(addMemberData.getMessage())) {
            Utils.showToast(this, getString(R.string.host_add_success));
        } else {
            Utils.showToast(this, addMemberData.getMessage());
        }
        EventBusHelper.post(new EventBusData(EVENT_ADD_MEMBER_SUCCESS, addMemberData.data));
        finish();
    }

    /**
     * Reopens the picker at the last chosen date when year is positive, and otherwise uses the
     * dialog's default. A pick stores the three parts that addMember formats and shows them in the
     * item; cancel keeps the previous values.
     */
    public final void showAddDateDialog() {
        KltDateDialog kltDateDialog;
        if (this.year > 0) {
            kltDateDialog = new KltDateDialog(this.year, this.month, this.day);
        } else {
            kltDateDialog = new KltDateDialog();
        }
        kltDateDialog.setDatePickerListener(new KltDateDialog.DatePickerListener() {
            @Override
            public void onDateSelected(int year, int month, int day) {
                AddMemberActivity.this.year = year;
                AddMemberActivity.this.month = month;
                AddMemberActivity.this.day = day;
                AddMemberActivity.this.entryTimeItem.setText(Utils.formatDate(year, month, day));
            }

            @Override
            public void onCancel() {
            }
        });
        kltDateDialog.show(getSupportFragmentManager(), "KltDateDialog");
    }

    /**
     * One-way switch: hides the 'more' row and shows the extra fields, and nothing here hides them
     * again.
     */
    public final void changeAdvancedOrCommonView() {
        this.mRawItem.setVisibility(View.GONE);
        this.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * sex changes only through this listener, which also shows the gender's text in the item.
     */
    public final void showAddSexDialog() {
        KltSexDialog kltSexDialog = new KltSexDialog();
        kltSexDialog.setPickerListener(new KltSexDialog.SexPickerListener() {
            @Override
            public void onSexPicked(int gender) {
                AddMemberActivity.this.sex = gender;
                AddMemberActivity.this.addSexItem.setText(Utils.getGenderText(gender));
            }
        });
        kltSexDialog.show(getSupportFragmentManager(), "KltSexDialog");
    }

    /**
     * Validation runs in a fixed order and stops at the first failure, so only one toast appears
     * at a time. The order is name and contact formats, exact single-manner account rules,
     * combined-manner rules, then the toggle's need for some contact. Only when all pass is
     * loading shown and the member limit requested; the flow continues in checkMaxCountSuccess.
     */
    public final void addRightData(View view) {
        Tracker.getInstance().trackClick("0217030101", view);
        String name = this.mNameItem.getItemText().getText().toString().trim();
        String phone = this.mContactItem.getItemText().getText().toString().trim();
        String email = this.addEmailItem.getItemText().getText().toString().trim();
        String account = this.accountItem.getItemText().getText().toString().trim();
        String huaweiAccount = this.mHuaweiAccount.getItemText().getText().toString().trim();
        String employeeAccount = this.mEmployeeAccountItem.getItemText().getText().toString().trim();
        String workEmail = this.mWorkEmailItem.getItemText().getText().toString().trim();
        String workPhone = this.mWorkPhoneItem.getItemText().getText().toString().trim();
        if (checkContactFieldError(name, phone, email, workEmail, workPhone)) {
            return;
        }
        if (checkSingleAccountError(account, huaweiAccount, employeeAccount)) {
            return;
        }
        if (checkMultiMannerError(phone, email, account, huaweiAccount, employeeAccount)) {
            return;
        }
        // With the toggle on, an entry with no phone and no email of either kind is rejected.
        if (this.mSendWorkCheckedView.isSelected() && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)
                && TextUtils.isEmpty(workEmail) && TextUtils.isEmpty(workPhone)) {
            KltToast.makeText(this, getString(R.string.host_inactive_add_email_or_phone_tips)).show();
            return;
        }
        showLoading();
        this.memberViewModel.loadUpperLimit();
    }

    /**
     * Observers are attached before the open details are requested, so the reply reaches
     * loadOpenDetailsSuccess. The group observer ignores null or empty lists. The add observer
     * always hides loading, even when the result is null.
     */
    @Override
    public void initView() {
        this.schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        this.schoolGroupViewModel.groupListLiveData.observe(this, new Observer<GroupListData>() {
            @Override
            public void onChanged(GroupListData groupListData) {
                if (groupListData != null && !groupListData.getGroupList().isEmpty()) {
                    AddMemberActivity.this.setSelectGroup(groupListData);
                }
            }
        });
        this.mViewModel = getViewModel(MemberDetailViewModel.class);
        this.mViewModel.addMemberLiveData.observe(this, new Observer<AddMemberData>() {
            @Override
            public void onChanged(AddMemberData addMemberData) {
                AddMemberActivity.this.hideLoading();
                if (addMemberData != null) {
                    AddMemberActivity.this.addOrUpdateDataSuccess(addMemberData);
                }
            }
        });
        this.mViewModel.openDetailsLiveData.observe(this, new Observer<SchoolOpenDetailsBean>() {
            @Override
            public void onChanged(SchoolOpenDetailsBean schoolOpenDetailsBean) {
                AddMemberActivity.this.loadOpenDetailsSuccess(schoolOpenDetailsBean);
            }
        });
        this.mViewModel.getSchoolOpenDetails(SchoolManager.getInstance().getSchoolId());
        observeMemberLimits();
    }

    /**
     * Handles only request 1001 with result data. A picked group clears the class and a picked
     * class clears the group, so only one is kept; any other extra type keeps the old selection.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1001 && intent != null) {
            Serializable selection = intent.getSerializableExtra("extra_selected_data");
            if (selection instanceof GroupBean) {
                this.mGroup = (GroupBean) selection;
                this.mClass = null;
            } else if (selection instanceof SchoolBean) {
                this.mClass = (SchoolBean) selection;
                this.mGroup = null;
            }
            refreshGroupText();
        }
    }

    /**
     * The toggle branch flips the selection that isSMSOnly, addRightData and addMember read.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.item_group) {
            showSelectGroupActivity();
        } else if (id == R.id.item_sex) {
            showAddSexDialog();
        } else if (id == R.id.item_entry_time) {
            showAddDateDialog();
        } else if (id == R.id.ll_more) {
            changeAdvancedOrCommonView();
        } else if (id == R.id.tv_confirm) {
            addRightData(view);
        } else if (id == R.id.img_send_work_checked) {
            ImageView checkedView = this.mSendWorkCheckedView;
            checkedView.setSelected(!checkedView.isSelected());
            Tracker.getInstance().trackClick("0217030104", view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_add_member_activity);
        Tracker.getInstance().trackPageView("02170301", getClass().getSimpleName());
        initViews();
        readActivityData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Rules for one exact manner. "2" is handled by checkRequiredAccountError. "3" needs a
     * non-empty uniportal account that isAccepted passes, and "4" needs a non-empty employee
     * account that isAcceptable passes. Combined values such as "3&4" skip all of these because
     * the tests use equals.
     */
    public final boolean checkSingleAccountError(String uniportalAccount, String huaweiAccount, String employeeAccount) {
        if (checkRequiredAccountError(uniportalAccount, huaweiAccount)) {
            return true;
        }
        if ("3".equals(this.privilege) && !StringUtils.isAccepted(uniportalAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_account_uniportal)));
            return true;
        }
        if (TextUtils.isEmpty(employeeAccount) && "4".equals(this.privilege)) {
            Utils.showToast(this, Utils.buildInputToast(this, getString(R.string.host_huawei_employee_account)));
            return true;
        }
        if ("4".equals(this.privilege) && !StringUtils.isAcceptable(employeeAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_huawei_employee_account)));
            return true;
        }
        return false;
    }

    /**
     * Example: "1&2" splits into 2 parts and is checked, while "2" gives 1 part and returns false.
     * Format checks come before the fill check, so a malformed entry is reported even when another
     * field is valid.
     */
    public final boolean checkMultiMannerError(String phone, String email, String uniportalAccount,
            String huaweiAccount, String employeeAccount) {
        // Several add manners joined by '&': at least one field must be filled
        if (this.privilege.split("&").length > 1) {
            if (checkPhoneEmailAccountError(phone, email, huaweiAccount)) {
                return true;
            }
            if (checkOtherAccountError(uniportalAccount, employeeAccount)) {
                return true;
            }
            if (TextUtils.isEmpty(uniportalAccount) && TextUtils.isEmpty(huaweiAccount)
                    && TextUtils.isEmpty(employeeAccount) && TextUtils.isEmpty(phone) && TextUtils.isEmpty(email)) {
                Utils.showToast(this, getString(R.string.host_input_one_of_the_items));
                return true;
            }
        }
        return false;
    }

    /**
     * Uses contains, so any code string holding "1" turns on the phone and email format checks,
     * and any holding "2" turns on the Huawei account check; empty fields pass.
     */
    public final boolean checkPhoneEmailAccountError(String phone, String email, String huaweiAccount) {
        if (this.privilege.contains("1")) {
            if (!TextUtils.isEmpty(phone) && !StringUtils.isPhoneNumber(phone)) {
                Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_phone_num)));
                return true;
            }
            if (!TextUtils.isEmpty(email) && !StringUtils.isEmail(email)) {
                Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_email)));
                return true;
            }
        }
        if (this.privilege.contains("2") && !TextUtils.isEmpty(huaweiAccount) && !StringUtils.isAccepted(huaweiAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_account_huawei)));
            return true;
        }
        return false;
    }

    /**
     * Same pattern for "3" with the uniportal account and isAccepted, and for "4" with the
     * employee account and isAcceptable; empty fields pass.
     */
    public final boolean checkOtherAccountError(String uniportalAccount, String employeeAccount) {
        if (this.privilege.contains("3") && !TextUtils.isEmpty(uniportalAccount)
                && !StringUtils.isAccepted(uniportalAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_account_uniportal)));
            return true;
        }
        if (this.privilege.contains("4") && !TextUtils.isEmpty(employeeAccount)
                && !StringUtils.isAcceptable(employeeAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_huawei_employee_account)));
            return true;
        }
        return false;
    }

    /**
     * For privilege "2", an empty Huawei account gets the input prompt and a filled but unaccepted
     * one gets the input-correctly prompt; the empty case returns first. For "3", only emptiness
     * is checked here, and the format check follows in checkSingleAccountError.
     */
    public final boolean checkRequiredAccountError(String uniportalAccount, String huaweiAccount) {
        if (TextUtils.isEmpty(huaweiAccount) && "2".equals(this.privilege)) {
            Utils.showToast(this, Utils.buildInputToast(this, getString(R.string.host_huawei_account)));
            return true;
        }
        if ("2".equals(this.privilege) && !StringUtils.isAccepted(huaweiAccount)) {
            Utils.showToast(this, Utils.buildInputRightToast(this, getString(R.string.host_huawei_account)));
            return true;
        }
        if (TextUtils.isEmpty(uniportalAccount) && "3".equals(this.privilege)) {
            Utils.showToast(this, Utils.buildInputToast(this, getString(R.string.host_account_uniportal)));
            return true;
        }
        return false;
    }
}
