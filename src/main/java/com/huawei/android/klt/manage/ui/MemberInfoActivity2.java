/*
 * Shows one member's profile as a column of label and value rows, filled first from a MemberData
 * passed in the intent under "data" and then from a server query. loadIntentData fills the fixed
 * rows at once when the intent carries both member and user. Whenever a user is present, it also
 * asks MemberDetailViewModel for fresh data using the current school id and the user id. The
 * observer set up in initView receives that result and hands it to onMemberInfoQueried. Fixed rows
 * are filled at most once per missing member, while extension fields are rebuilt on every result.
 * The group and employee-id rows open a popup with the full text when their value is cut off.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.member.ExtendFieldBean;
import com.huawei.android.klt.data.bean.member.MemberBean;
import com.huawei.android.klt.data.bean.member.MemberData;
import com.huawei.android.klt.manage.MemberHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.view.custom.MemberInfoItemView;
import com.huawei.android.klt.view.popwindow.CompleteMsgPop;
import com.huawei.android.klt.widget.text.util.KltTextUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 成员信息页面
 */
public class MemberInfoActivity2 extends BaseMvvmActivity {
    public MemberInfoItemView nameItem;
    public MemberInfoItemView groupItem;
    public MemberInfoItemView phoneItem;
    public MemberInfoItemView emailItem;
    public MemberInfoItemView statusItem;
    public MemberInfoItemView joinModeItem;
    /**
     * Not filled by fillMemberInfo; renderExtendFields writes the value of the extension field
     * named 角色 here.
     */
    public MemberInfoItemView roleItem;
    public MemberInfoItemView nicknameItem;
    public MemberInfoItemView sexItem;
    public MemberInfoItemView employeeIdItem;
    public MemberInfoItemView workEmailItem;
    public MemberInfoItemView positionItem;
    public MemberInfoItemView entryTimeItem;
    public LinearLayout extendFieldLayout;

    public MemberDetailViewModel viewModel;
    /**
     * Holds the intent copy until a query result arrives while it has no member; group and school
     * are read from it for showGroupName and the group popup.
     */
    public MemberData memberData;
    public GroupBean group;
    public SchoolBean school;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_member_info_activity2);
        initViews();
        loadIntentData();
    }

    @Override
    public void initView() {
        viewModel =
            getViewModel(MemberDetailViewModel.class);
        // The observer runs onMemberInfoQueried on the main thread for each value the view model
        // posts.
        viewModel.memberLiveData.observe(this, this::onMemberInfoQueried);
    }

    private void onMemberInfoQueried(@Nullable MemberData memberData) {
        // A null result leaves the page unchanged.
        if (memberData == null) {
            return;
        }
        // 实际内容
        if (this.memberData == null || this.memberData.member == null) {
            // Fixed rows are filled only when nothing with a member was shown yet, so data from
            // the intent is not overwritten by the query; the query result still supplies the
            // extension fields below.
            this.memberData = memberData;
            this.group = memberData.getGroup();
            this.school = memberData.school;
            fillMemberInfo();
        }
        // 扩展信息
        renderExtendFields(memberData);
    }

    /**
     * 解析传递过来的对象
     */
    private void loadIntentData() {
        Intent intent = getIntent();
        Serializable dataSerial = intent.getSerializableExtra("data");
        if (dataSerial instanceof MemberData) {
            memberData = (MemberData) dataSerial;
        }

        // Three cases: member and user present fill rows right away and also query; only a user
        // present queries and waits for onMemberInfoQueried; no user shows an error toast and
        // closes the page.
        if (memberData != null && memberData.member != null && memberData.user != null) {
            group = memberData.getGroup();
            school = memberData.school;
            // 冗余信息填入其中
            fillMemberInfo();
            // viewModel must already be assigned by initView at this point, since it is
            // dereferenced here.
            viewModel.queryMember(SchoolHelper.getCurrentSchoolId(), memberData.user.id);
        } else if (memberData != null && memberData.user != null) {
            viewModel.queryMember(SchoolHelper.getCurrentSchoolId(), memberData.user.id);
        } else {
            Utils.showToast(this, getString(R.string.host_error));
            finish();
        }
    }

    private void initViews() {
        nameItem = findViewById(R.id.item_name);
        groupItem = findViewById(R.id.item_group);
        // The tap opens a popup only when the group name is ellipsized and a group is known; a
        // school-name fallback shown in this row gets no popup.
        groupItem.getItemText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemTextEmpty(groupItem) && group != null) {
                    showPop(groupItem, group.getName());
                }
            }
        });
        phoneItem = findViewById(R.id.item_phone);
        emailItem = findViewById(R.id.item_email);
        statusItem = findViewById(R.id.item_status);
        joinModeItem = findViewById(R.id.item_join_mode);
        roleItem = findViewById(R.id.item_role);
        nicknameItem = findViewById(R.id.item_nickname);
        sexItem = findViewById(R.id.item_sex);

        employeeIdItem = findViewById(R.id.item_employee_id);
        // Same idea as the group row, but the popup is placed above the text and shows the
        // member's employee id.
        employeeIdItem.getItemText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isItemTextEmpty(employeeIdItem) && memberData != null) {
                    showPopAbove(employeeIdItem, memberData.member.employeeId);
                }
            }
        });
        workEmailItem = findViewById(R.id.item_work_email);
        positionItem = findViewById(R.id.item_position);
        entryTimeItem = findViewById(R.id.item_entry_time);

        extendFieldLayout = findViewById(R.id.ll_extend_field);
    }

    /**
     * Requires memberData, its user and its member to be non-null; status, join mode and gender go
     * through helpers to become display text instead of raw values.
     */
    public final void fillMemberInfo() {
        UserBean user = this.memberData.user;
        MemberBean member = this.memberData.member;
        nameItem.setText(user.realName);
        showGroupName();
        phoneItem.setText(user.mobile);
        emailItem.setText(member.email);
        statusItem.setText(MemberHelper.getAccountStatusName(member.status));
        joinModeItem.setText(MemberHelper.getJoinTypeName(member.joiningMode));
        nicknameItem.setText(user.nickName);
        sexItem.setText(Utils.getGenderTextFromString(user.gender));

        employeeIdItem.setText(member.employeeId);
        workEmailItem.setText(member.enterpriseMail);
        positionItem.setText(member.position);
        entryTimeItem.setText(member.entryTime);
    }

    /**
     * Falls back from group name to school name, then to an empty string, so the row is cleared
     * when neither is known.
     */
    private void showGroupName() {
        if (group != null) {
            groupItem.setText(group.getName());
        } else if (school != null) {
            groupItem.setText(school.getName());
        } else {
            groupItem.setText("");
        }
    }

    private void renderExtendFields(@NonNull MemberData memberData) {
        List<ExtendFieldBean> extendFieldList = memberData.getExtendFieldList();
        // getExtendFieldList must not return null here; an empty list hides the whole extension
        // section.
        if (extendFieldList.isEmpty()) {
            extendFieldLayout.setVisibility(View.GONE);
            return;
        } else {
            extendFieldLayout.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps rows from piling up when several query results arrive.
        extendFieldLayout.removeAllViews();
        for (int i = 0; i < extendFieldList.size(); i++) {
            final ExtendFieldBean info = extendFieldList.get(i);
            // The role field fills the fixed roleItem instead of getting its own row; a null value
            // leaves roleItem as it was.
            if ("角色".equals(info.fieldName)) {
                if (info.fieldValue != null) {
                    roleItem.setText(info.fieldValue);
                }
                continue;
            }
            MemberInfoItemView view = createExtendFieldView(info);
            // Each row except the one at the last index gets a divider; with three fields, indexes
            // 0 and 1 show it and index 2 does not.
            if (i < extendFieldList.size() - 1) {
                view.setDividerVisible(true);
            }
            extendFieldLayout.addView(view);
        }
    }

    /**
     * Builds a disabled row on a white background; a null value leaves the row text unset.
     */
    public final MemberInfoItemView createExtendFieldView(@NonNull ExtendFieldBean info) {
        MemberInfoItemView view = new MemberInfoItemView(this);
        view.setName(info.fieldName);
        if (info.fieldValue != null) {
            view.setText(info.fieldValue);
        }
        view.setBackgroundResource(com.huawei.android.klt.widget.R.color.host_white);
        view.setItemEnable(false);
        return view;
    }

    /**
     * Returns true when the row's text is ellipsized, not when it is empty; the click listeners
     * use it to decide whether the full value needs a popup.
     */
    public final boolean isItemTextEmpty(MemberInfoItemView itemView) {
        return KltTextUtil.isEllipsized(itemView.getItemText());
    }

    public final void showPop(MemberInfoItemView view, String text) {
        new CompleteMsgPop.Builder(this).setTipText(text).build().showPopup(view);
    }

    /**
     * Anchors the popup on the text view itself with the above position, whereas showPop uses the
     * builder's default position and anchors on the whole row.
     */
    public final void showPopAbove(MemberInfoItemView view, String text) {
        new CompleteMsgPop.Builder(this).setPosition(CompleteMsgPop.ShowPos.SHOW_ABOVE).setTipText(text)
            .build().showPopup(view.getItemText());
    }
}
