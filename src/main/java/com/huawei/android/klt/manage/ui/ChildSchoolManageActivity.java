/*
 * Shows the name of the current child school along with the parent school and group it belongs to,
 * and offers back, school switch and school detail actions. initData first fills both labels with
 * empty names, then asks SchoolDetailViewModel for the parent school's details. The observer set
 * in initView passes the result to showSchoolInfo, which sets the parent school name. When a group
 * id exists it asks GroupDetailViewModel for the department, and that result fills the group label
 * through showGroupName. The school name is read again in every onResume.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.statusbar.StatusBarUtils;
import com.huawei.android.klt.manage.viewmodel.GroupDetailViewModel;
import com.huawei.android.klt.school.ui.ChildSchoolDetailActivity;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.widget.school.KltSchoolHelper;

public class ChildSchoolManageActivity extends BaseMvvmActivity implements View.OnClickListener {
    public ImageView backButton;
    public TextView backText;
    public TextView switchButton;

    public SchoolDetailViewModel schoolViewModel;
    public GroupDetailViewModel groupViewModel;

    public ConstraintLayout schoolInfoLayout;
    public View statusBarView;
    public TextView schoolNameView;
    public TextView parentText;
    public TextView groupText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window != null) {
            StatusBarUtils.setTransparentStatusBar(window);
            StatusBarUtils.setStatusBarDarkMode(window);
        }

        setContentView(R.layout.host_child_school_manage_activity);
        initViews();
        // initData calls schoolViewModel, which is assigned only in initView, so initView must
        // already have run by this point.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on each resume so the label follows any change made while another screen was
        // in front.
        schoolNameView.setText(KltSchoolHelper.getSchoolName());
    }

    private void initViews() {
        statusBarView = findViewById(R.id.status_bar);
        adjustStatusBarHeight();
        initTitleBar();
        schoolInfoLayout = findViewById(R.id.cl_school_info);
        schoolInfoLayout.setOnClickListener(this);
        schoolNameView = schoolInfoLayout.findViewById(R.id.tvName);
        parentText = schoolInfoLayout.findViewById(R.id.tv_parent);
        groupText = schoolInfoLayout.findViewById(R.id.tv_group);
    }

    private void initData() {
        // Empty names keep the label text visible until the details load.
        parentText.setText(getString(R.string.host_belong_school, ""));
        groupText.setText(getString(R.string.host_belong_group, ""));

        String parentSchoolId = SchoolManager.getInstance().getParentSchoolId();
        // The result arrives later through openSchoolDetails and onSchoolLoaded, not as a return
        // value.
        schoolViewModel.loadSchoolDetails(parentSchoolId);
    }

    private void adjustStatusBarHeight() {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        statusBarView.setLayoutParams(layoutParams);
    }

    private void initTitleBar() {
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        backText = findViewById(R.id.tv_back);
        backText.setOnClickListener(this);
        switchButton = findViewById(R.id.tv_switch);
        switchButton.setOnClickListener(this);

        // When isMobileEnabled is true the switch entry is hidden, so onClick never sees tv_switch
        // there.
        if (Environment.isMobileEnabled()) {
            switchButton.setVisibility(View.GONE);
        }
    }

    public final void openSchoolDetail() {
        Intent intent = new Intent(this, ChildSchoolDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void initView() {
        groupViewModel = getViewModel(GroupDetailViewModel.class);
        // Null results are ignored, so the group label keeps its earlier text.
        groupViewModel.departmentLiveData.observe(this, group -> {
            if (group != null) {
                showGroupName(group);
            }
        });

        schoolViewModel = getViewModel(SchoolDetailViewModel.class);
        schoolViewModel.openSchoolDetails
            .observe(this, data -> onSchoolLoaded(data));
    }

    private void onSchoolLoaded(SchoolOpenDetailsBean schoolBean) {
        // A missing response or body leaves the empty placeholders from initData in place.
        if (schoolBean == null || schoolBean.data == null) {
            return;
        }
        showSchoolInfo(schoolBean);
    }

    public final void showSchoolInfo(SchoolOpenDetailsBean data) {
        parentText.setText(getString(R.string.host_belong_school, data.data.getName()));
        // With no group id, a parent school named A shows A in both the school and the group
        // label.
        if (TextUtils.isEmpty(SchoolManager.getInstance().getGroupId())) {
            // 无分组时显示学校名称。
            groupText.setText(getString(R.string.host_belong_group, data.data.getName()));
        } else {
            // The group name comes back later through departmentLiveData into showGroupName.
            groupViewModel.loadDepartment(SchoolManager.getInstance().getGroupId());
        }
    }

    public final void showGroupName(GroupBean group) {
        groupText.setText(getString(R.string.host_belong_group, group.getName()));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back icon and its text both close the page.
        if (id == R.id.iv_back || id == R.id.tv_back) {
            finish();
        } else if (id == R.id.tv_switch) {
            openSwitchManage();
        } else if (id == R.id.cl_school_info) {
            openSchoolDetail();
        }
    }

    private void openSwitchManage() {
        Intent intent = new Intent(this, SwitchManageActivity.class);
        startActivity(intent);
    }
}
