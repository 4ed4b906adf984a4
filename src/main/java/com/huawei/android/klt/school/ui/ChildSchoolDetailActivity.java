/*
 * Shows the current school's details and lets the user rename it. onCreate binds the views and
 * then calls loadSchoolData, which fills the name row from SchoolManager and asks
 * SchoolDetailViewModel for the parent school. The schoolInfo result fills the parent row and
 * either fills the group row directly or triggers a department load through GroupDetailViewModel.
 * A rename goes through a name check, with an extra confirmation when the check fails. A
 * successful update shows a toast, switches the school and runs the same refresh again.
 */
package com.huawei.android.klt.school.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.GroupDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.view.dialog.UpdateNameDialog;
import com.huawei.android.klt.widget.custom.CircleImageView;
import com.huawei.android.klt.widget.dialog.KltDialog;

/**
 * 模块：校务管理 <br/>
 * 校务详情页
 */
public class ChildSchoolDetailActivity extends BaseMvvmActivity implements View.OnClickListener {
    public RelativeLayout logoLayout;
    public RelativeLayout nameLayout;

    public TextView noneView;
    public CircleImageView logoView;
    public TextView nameView;
    public TextView parentView;
    public TextView groupView;

    /**
     * Assigned in initView together with groupViewModel. The observers registered there are the
     * only path to showSchoolInfo, showGroupName and onSchoolUpdated.
     */
    public SchoolDetailViewModel schoolViewModel;
    public GroupDetailViewModel groupViewModel;
    /**
     * Created lazily by showCheckTipsDialog and reused on later failed name checks, so it stays
     * null until a name fails the check.
     */
    public KltDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_child_school_detail_activity);
        // Views must be bound before loadSchoolData, because refreshSchoolData writes nameView and
        // the later schoolInfo callback writes parentView and groupView.
        initViews();

        // 加载学校信息
        loadSchoolData();
    }

    /**
     * View点击事件
     *
     * @param view 当前点击的View
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Only rl_name is matched here; a click from any other view id does nothing.
        if (viewId == R.id.rl_name) {
            showUpdateNameDialog();
        }
    }

    @Override
    public void initView() {
        // 群信息ViewModel
        groupViewModel = getViewModel(GroupDetailViewModel.class);
        // A null department result is ignored, so the group row keeps its previous text.
        groupViewModel.departmentLiveData.observe(this, bean -> {
            if (bean != null) {
                showGroupName(bean);
            }
        });

        // 学校信息ViewModel
        schoolViewModel = getViewModel(SchoolDetailViewModel.class);
        // A null school result is ignored, so neither the parent row nor the group row is updated.
        schoolViewModel.schoolInfo.observe(this, bean -> {
            if (bean != null) {
                showSchoolInfo(bean);
            }
        });

        // 修改学校信息
        schoolViewModel.updateResult.observe(this, bean -> {
            if (bean != null) {
                // A null update result is dropped, so no toast, school switch or reload happens.
                onSchoolUpdated(bean);
            }
        });
    }

    @Override
    public void onDestroy() {
        // The confirmation dialog exists only if a name has failed the check, hence the null
        // guard. It is dismissed before super.onDestroy so that no dialog window stays attached to
        // the finishing activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 加载学校信息
     */
    private void loadSchoolData() {
        refreshSchoolData();
        // The empty view is made visible unconditionally after the load request, and nothing else
        // in this class changes its visibility.
        noneView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载学校信息
     */
    public final void refreshSchoolData() {
        // The name row is filled synchronously from SchoolManager, while the parent and group rows
        // are filled later by the observers.
        String schoolName = SchoolManager.getInstance().getDisplayName();
        nameView.setText(schoolName);

        String parentSchoolId = SchoolManager.getInstance().getParentSchoolId();
        // Requires schoolViewModel to be set already, or this call fails on null. The result
        // arrives through schoolInfo and is handled by showSchoolInfo.
        schoolViewModel.loadSchoolInfo(parentSchoolId);
    }

    private void initViews() {
        logoLayout = findViewById(R.id.rl_logo);
        logoLayout.setOnClickListener(this);
        noneView = findViewById(R.id.tv_none);
        logoView = findViewById(R.id.iv_logo);

        nameLayout = findViewById(R.id.rl_name);
        nameLayout.setOnClickListener(this);
        nameView = findViewById(R.id.tvName);

        parentView = findViewById(R.id.tv_parent);
        groupView = findViewById(R.id.tv_group);
    }

    /**
     * 输入学校名称
     */
    private void showUpdateNameDialog() {
        UpdateNameDialog nameDialog = new UpdateNameDialog(true);
        // The lambda captures nameDialog so that submitSchoolName can close the input dialog once
        // the name is accepted or confirmed.
        nameDialog.setOnConfirmListener(name -> submitSchoolName(nameDialog, name));
        nameDialog.show(getSupportFragmentManager(), "UpdateNameDialog");
    }

    /**
     * 提交学校名称
     *
     * @param nameDialog 学校名称dialog
     * @param name 学校名称
     */
    public final void submitSchoolName(UpdateNameDialog nameDialog, String name) {
        // Only the name changes. The school id and logo are passed through from SchoolManager's
        // current values.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String logoUrl = SchoolManager.getInstance().getLogo();
        // If the check passes, the input dialog closes and the update is sent at once. Otherwise
        // the input dialog stays open underneath the confirmation, so choosing back returns the
        // user to editing.
        if (SchoolHelper.isNotUniversityOrCollege(name)) {
            nameDialog.dismiss();
            schoolViewModel.updateSchool(this, schoolId, name, logoUrl);
        } else {
            // 名称校验未通过时二次确认
            showCheckTipsDialog(nameDialog, schoolId, name, logoUrl);
        }
    }

    /**
     * 名称校验未通过时的二次确认弹框
     *
     * @param dialog 学校名称dialog
     * @param schoolId 学校ID
     * @param name 学校名称
     * @param logoUrl 学校头像url
     */
    private void showCheckTipsDialog(UpdateNameDialog dialog, String schoolId, String name, String logoUrl) {
        if (this.dialog == null) {
            this.dialog = new KltDialog(this);
        }
        // The dialog has no title and shows only its content.
        this.dialog.setTitleVisibility(View.GONE)
            .setContent(getString(R.string.host_school_name_check_tips))
            .setNegativeButton(getString(R.string.host_back),
                (tipsDialog, which) -> tipsDialog.dismiss())
            .setPositiveButton(getString(R.string.host_continue_modify),
                (tipsDialog, which) -> {
                    tipsDialog.dismiss();
                    // Inside this method, dialog is the name-input parameter, which shadows the
                    // field. this.dialog is the confirmation box, and tipsDialog is the instance
                    // passed to the listener.
                    dialog.dismiss();
                    schoolViewModel.updateSchool(ChildSchoolDetailActivity.this, schoolId, name, logoUrl);
                });
        this.dialog.show();
    }

    /**
     * 学校修改返回结果
     *
     * @param bean 学校相关参数
     */
    private void onSchoolUpdated(SchoolBean bean) {
        Utils.showToastById(this, R.string.host_update_school_name_success);
        // refreshSchoolData runs after switchSchool, so it re-reads the display name and parent id
        // from SchoolManager after the switch.
        SchoolHelper.switchSchool(bean);
        refreshSchoolData();
    }

    /**
     * 显示学校信息
     *
     * @param schoolInfo 学校信息
     */
    public final void showSchoolInfo(SchoolBean schoolInfo) {
        parentView.setText(schoolInfo.getName());

        // A null or empty group id makes the group row show the parent school's name. Otherwise
        // the department is requested, and showGroupName later fills the row when
        // departmentLiveData emits a non-null value.
        String groupId = SchoolManager.getInstance().getGroupId();
        if (TextUtils.isEmpty(groupId)) {
            groupView.setText(schoolInfo.getName());
        } else {
            groupViewModel.loadDepartment(SchoolManager.getInstance().getGroupId());
        }
    }

    /**
     * 显示群名称
     *
     * @param bean 群组信息
     */
    private void showGroupName(GroupBean bean) {
        groupView.setText(bean.getName());
    }
}
