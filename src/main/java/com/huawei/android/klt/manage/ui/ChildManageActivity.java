/*
 * Shows which school and group the current user belongs to, with back, switch and school-details
 * actions. Loading runs as a chain: initData writes placeholder labels and asks
 * SchoolDetailViewModel for the current school. The school observer fills the school label and,
 * when SchoolManager holds a group id, asks GroupDetailViewModel for that department, whose
 * observer then fills the group label. Without a group id, the group label shows the school name
 * instead. The name label is re-read from KltSchoolHelper on every resume.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;


import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.manage.viewmodel.GroupDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.widget.school.KltSchoolHelper;
import com.huawei.android.klt.school.ui.ChildSchoolDetailActivity;

public class ChildManageActivity extends BaseMvvmActivity implements View.OnClickListener {
    public TextView parentText;
    public TextView groupText;
    public TextView switchText;
    public ImageView backIcon;
    public TextView backText;
    public ImageView switchIcon;
    public ConstraintLayout schoolInfo;
    public TextView nameText;
    public View statusBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // getWindow can return null; in that case the status bar styling is skipped.
        if (null != window) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }
        setContentView(R.layout.host_child_school_manage_activity);
        // initViews must run first, because initData writes into parentText and groupText, which
        // are looked up there.
        initViews();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on each resume, the school name is read again every time the activity
        // returns to the foreground.
        nameText.setText(KltSchoolHelper.getSchoolName());
    }

    @Override
    public void initView() {
        // Null values are ignored, so an empty result leaves the label as it was.
        getViewModel(GroupDetailViewModel.class).departmentLiveData.observe(this, new Observer<GroupBean>() {
            @Override
            public void onChanged(GroupBean groupBean) {
                if (null != groupBean) {
                    showGroupName(groupBean);
                }
            }
        });
        getViewModel(SchoolDetailViewModel.class).schoolInfo.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean schoolBean) {
                if (null != schoolBean) {
                    showSchoolName(schoolBean);
                }
            }
        });
    }

    public final void initData() {
        // Both labels are formatted with an empty name until the school has loaded.
        parentText.setText(getString(R.string.host_belong_school, ""));
        groupText.setText(getString(R.string.host_belong_group, ""));

        String schoolId = SchoolManager.getInstance().getSchoolId();
        getViewModel(SchoolDetailViewModel.class).loadSchoolInfo(schoolId);
    }

    public final void initViews() {
        statusBar = findViewById(R.id.status_bar);
        // statusBar is a spacer view sized to the real status bar height, because onCreate made
        // the status bar transparent.
        initStatusBar();

        backIcon = findViewById(R.id.iv_back);
        backIcon.setOnClickListener(this);
        backText = findViewById(R.id.tv_back);
        backText.setOnClickListener(this);
        switchIcon = findViewById(R.id.iv_switch);
        switchIcon.setOnClickListener(this);
        switchText = findViewById(R.id.tv_switch);
        switchText.setOnClickListener(this);
        // When mobile mode is enabled, both switch controls are hidden, so SwitchManageActivity
        // cannot be opened from here.
        if (Environment.isMobileEnabled()) {
            switchIcon.setVisibility(View.GONE);
            switchText.setVisibility(View.GONE);
        }

        schoolInfo = findViewById(R.id.cl_school_info);
        schoolInfo.setOnClickListener(this);
        // These labels are looked up inside schoolInfo, not across the whole window.
        nameText = schoolInfo.findViewById(R.id.tvName);
        parentText = schoolInfo.findViewById(R.id.tv_parent);
        groupText = schoolInfo.findViewById(R.id.tv_group);
    }

    public final void initStatusBar() {
        int height = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
        layoutParams.height = height;
        statusBar.setLayoutParams(layoutParams);
    }

    public final void showGroupName(GroupBean groupBean) {
        groupText.setText(getString(R.string.host_belong_group, groupBean.getName()));
    }

    public final void showSchoolName(SchoolBean schoolBean) {
        parentText.setText(getString(R.string.host_belong_school, schoolBean.getName()));
        // Example: with an empty group id, a school named X gives both labels the name X. With a
        // group id, the group label keeps its placeholder until departmentLiveData delivers a
        // non-null department.
        if (TextUtils.isEmpty(SchoolManager.getInstance().getGroupId())) {
            groupText.setText(getString(R.string.host_belong_group, schoolBean.getName()));
        } else {
            getViewModel(GroupDetailViewModel.class).loadDepartment(SchoolManager.getInstance().getGroupId());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The icon and the text are paired, so tapping either one triggers the same action.
        if (id == R.id.tv_back || id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_switch || id == R.id.iv_switch) {
            openSwitchManage();
        } else if (id == R.id.cl_school_info) {
            openSchoolDetail();
        }
    }

    public final void openSwitchManage() {
        Intent manage = new Intent(this, SwitchManageActivity.class);
        startActivity(manage);
    }

    public final void openSchoolDetail() {
        Intent detail = new Intent(this, ChildSchoolDetailActivity.class);
        startActivity(detail);
    }
}
