/*
 * Base screen for inviting members into one selected department, keeping that department and its
 * invite code in step. When the group list arrives, the first group becomes the selection and an
 * invite code is requested for the current school, the current user and that group. A non-null
 * code result stores its bean and redraws the department labels. Tapping modify logs a click for
 * the invite type, shows loading and checks permission on the selected group. The answer hides
 * loading and opens the picker, whose result under request code 1001 replaces the selection and
 * requests a code again.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.data.bean.group.GroupPermissionData;
import com.huawei.android.klt.data.bean.school.InviteCodeBean;
import com.huawei.android.klt.data.bean.school.InviteCodeData;
import com.huawei.android.klt.manage.viewmodel.InviteCodeViewModel;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.sdk.Tracker;

import java.io.Serializable;

/**
 * 邀请组成员抽象页面
 */
public abstract class AbstractInviteActivity extends BaseMvvmActivity {
    public InviteCodeViewModel inviteCodeViewModel;
    public SchoolGroupViewModel schoolGroupViewModel;

    /**
     * Holds the data of the latest non-null invite code result; it is assigned only in
     * setInviteCode.
     */
    public InviteCodeBean inviteCodeBean;

    /**
     * The group whose id is sent with every invite code request and permission check; set from the
     * first list entry or from the picker result.
     */
    public GroupBean selectedGroup;
    /**
     * Kept so the whole list can be handed to the picker under the "data" extra.
     */
    public GroupListData groupListData;

    public TextView deptNameView;
    public TextView deptNameJoinView;
    public TextView deptModifyView;

    @Override
    public void initView() {
        inviteCodeViewModel = getViewModel(InviteCodeViewModel.class);
        inviteCodeViewModel.inviteCodeLiveData.observe(this, this::onInviteCodeChanged);
        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.groupListLiveData.observe(this,new Observer<GroupListData>() {
            @Override
            public void onChanged(GroupListData groupListData) {
                // A null or empty list leaves the selection and code untouched, which also keeps
                // get(0) from running on an empty list.
                if (groupListData != null && !groupListData.getGroupList().isEmpty()) {
                    AbstractInviteActivity.this.groupListData = groupListData;
                    selectedGroup = groupListData.getGroupList().get(0);
                    inviteCodeViewModel.refreshInviteCode(SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId(), selectedGroup.id);
                }
            }
        });
        schoolGroupViewModel.groupPermissionLiveData.observe(this, this::onPermissionChanged);
    }

    /**
     * 刷新部门列表
     */
    public void refreshGroups() {
        schoolGroupViewModel.fetchSchoolGroups();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 is the request code used by startSelectGroup, so only results from that picker are
        // handled here.
        if (requestCode == 1001 && data != null) {
            final Serializable dataObj = data.getSerializableExtra("extra_selected_data");
            // A missing extra or one of any other type keeps the current selection and does not
            // request a new code.
            if (dataObj instanceof GroupBean) {
                selectedGroup = (GroupBean) dataObj;
                inviteCodeViewModel.refreshInviteCode(SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getUserId(), selectedGroup.id);
            }
        }
    }

    /**
     * 初始化基础部门选择区域
     */
    public void initDeptViews() {
        deptNameView = findViewById(R.id.tv_dept_name);
        deptNameJoinView = findViewById(R.id.tv_dept_name_join);
        deptModifyView = findViewById(R.id.tv_dept_modify);
        deptModifyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each invite type sends its own tracker event id for the same modify tap.
                switch (getInviteType()) {
                    case CODE:
                        Tracker.getInstance().trackClick("0217030203", v);
                        break;
                    case QR:
                        Tracker.getInstance().trackClick("0217030303", v);
                        break;
                    case FRIEND:
                        Tracker.getInstance().trackClick("0217030406", v);
                        break;
                }
                // The loading shown here is hidden in onPermissionChanged once the permission
                // answer arrives.
                showLoading();
                schoolGroupViewModel.fetchGroupPermission(selectedGroup.id);
            }
        });
    }

    public final void onInviteCodeChanged(InviteCodeData inviteCodeData) {
        if (inviteCodeData != null) {
            setInviteCode(inviteCodeData);
        }
    }

    public final void onPermissionChanged(GroupPermissionData groupPermissionData) {
        // Loading is hidden before the null check so a null answer does not leave it showing.
        hideLoading();
        if (groupPermissionData != null) {
            // If the permission result is true the picker receives the current group as its
            // preselection; otherwise null is passed and nothing is preselected.
            startSelectGroup(groupPermissionData.isResult() ? selectedGroup : null);
        }
    }

    public final void startSelectGroup(GroupBean selectedData) {
        Intent intent = new Intent(this, SelectGroupActivity.class);
        intent.putExtra("data", groupListData);
        intent.putExtra("extra_selected_data", selectedData);
        startActivityForResult(intent, 1001);
    }

    /**
     * Needs initDeptViews to have run and selectedGroup to be set, because both labels and the
     * group name are read without checks.
     */
    public final void updateInviteViews() {
        deptNameView.setVisibility(View.VISIBLE);
        deptNameView.setText(selectedGroup.getName());
        // The join tip is built from a string resource with the group name filled in.
        deptNameJoinView.setText(getString(R.string.host_invite_common_tips5, selectedGroup.getName()));
        deptModifyView.setVisibility(View.VISIBLE);
    }

    /**
     * Subclasses may override this to show the code; the base version stores the bean and
     * refreshes the department labels.
     */
    public void setInviteCode(InviteCodeData inviteCodeData) {
        inviteCodeBean = inviteCodeData.getData();
        updateInviteViews();
    }

    /**
     * 邀请类型
     */
    public enum InviteType {
        CODE,
        QR,
        FRIEND
    }

    /**
     * 获取邀请类型
     *
     * @return 类型
     */
    public abstract InviteType getInviteType();
}
