/*
 * Form for creating a child department: the user types a name, picks a parent that is either a
 * group or a school, and confirms to create it. The parent comes from the launch intent's "data"
 * extra, else from the first entry of a fetched group list, and can be changed through the picker
 * returned under request code 1001. Each change of parent goes through updateGroupName, which also
 * recomputes whether confirm may be tapped. When the view model reports the created group, a toast
 * is shown, an "add_group_success" event carrying the group is posted and the screen closes.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.group.GroupListData;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.manage.viewmodel.GroupDetailViewModel;
import com.huawei.android.klt.school.ui.SelectGroupActivity;
import com.huawei.android.klt.school.viewmodel.SchoolGroupViewModel;
import com.huawei.android.klt.view.custom.AddInputItemView;
import com.huawei.android.klt.view.custom.AddSelectItemView;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltShadowLayout;

import java.io.Serializable;

/**
 * 添加下级部门
 */
public class AddGroupActivity extends BaseMvvmActivity implements View.OnClickListener {
    public AddInputItemView nameInput;
    public AddSelectItemView groupSelectItem;
    /**
     * Acts as the confirm button; it only accepts taps while updateConfirmState allows them.
     */
    public KltShadowLayout confirmLayout;

    public SchoolGroupViewModel schoolGroupViewModel;
    public GroupDetailViewModel groupDetailViewModel;

    /**
     * The chosen parent: when school is set its id becomes the school id sent on submit, and when
     * group is set its id becomes the father id.
     */
    public GroupBean group;
    public SchoolBean school;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_add_group_activity);
        initViews();
        readIntentData();
    }

    private void initViews() {
        nameInput = findViewById(R.id.item_name);
        // Caps the department name at 100 characters.
        nameInput.setMaxLength(100);
        // Every edit recomputes the confirm state, so clearing the name disables confirm again.
        nameInput.getItemText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmState();
            }
        });
        groupSelectItem = findViewById(R.id.item_group);
        groupSelectItem.setOnClickListener(this);
        confirmLayout = findViewById(R.id.sl_confirm);
        confirmLayout.setOnClickListener(this);
        // Starts unclickable because there is no name yet.
        confirmLayout.setClickable(false);
    }

    @Override
    public void initView() {
        schoolGroupViewModel = getViewModel(SchoolGroupViewModel.class);
        schoolGroupViewModel.groupListLiveData.observe(this, new Observer<GroupListData>() {
            @Override
            public void onChanged(GroupListData groupListData) {
                // Only a non-empty list is used, and only its first group becomes the default
                // parent.
                if (groupListData != null && !groupListData.getGroupList().isEmpty()) {
                    selectFirstGroup(groupListData);
                }
            }
        });
        groupDetailViewModel = getViewModel(GroupDetailViewModel.class);
        groupDetailViewModel.groupLiveData.observe(this, new Observer<GroupBean>() {
            @Override
            public void onChanged(GroupBean groupBean) {
                // Hides the loading shown by submit; a null result leaves the form open so the
                // user can try again.
                hideLoading();
                if (groupBean != null) {
                    finishWithGroup(groupBean);
                }
            }
        });

    }

    public final void updateConfirmState() {
        // The text is trimmed before the check, so a name of "  " becomes "" and is judged without
        // its surrounding spaces.
        final boolean validName = LoginHelper.hasContent(nameInput.getItemText().getText().toString().trim());
        // Confirm also needs a parent; with a valid name but neither group nor school set, it
        // stays unclickable.
        confirmLayout.setClickable(validName
                && (group != null || school != null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001 && data != null) {
            final Serializable dataObj = data.getSerializableExtra("extra_selected_data");
            // Picking a group clears any school, and picking a school clears any group, so the
            // picker result leaves one parent.
            if (dataObj instanceof GroupBean) {
                group = (GroupBean) dataObj;
                school = null;
            } else if (dataObj instanceof SchoolBean) {
                school = (SchoolBean) dataObj;
                group = null;
            }
            // Runs even when the extra is of neither type, refreshing labels and confirm state
            // from the current fields.
            updateGroupName();
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        if (id == R.id.item_group) {
            openGroupSelector();
        } else if (id == R.id.sl_confirm) {
            submit();
        }
    }

    public final void openGroupSelector() {
        // Unlike the invite screens, the picker is opened here without list data or a preselected
        // item.
        Intent intent = new Intent(this, SelectGroupActivity.class);
        startActivityForResult(intent, 1001);
    }

    public final void updateGroupName() {
        if (group != null) {
            groupSelectItem.setText(group.getName());
        } else if (school != null) {
            groupSelectItem.setText(school.getName());
        } else {
            // With no parent the selector shows empty text, and updateConfirmState then keeps
            // confirm disabled.
            groupSelectItem.setText("");
        }
        updateConfirmState();
    }

    /**
     * 读取意图传递的数据
     */
    private void readIntentData() {
        // The launching screen may pass either a group or a school as the initial parent.
        final Serializable dataObj = getIntent().getSerializableExtra("data");
        if (dataObj instanceof GroupBean) {
            group = (GroupBean) dataObj;
        } else if (dataObj instanceof SchoolBean) {
            school = (SchoolBean) dataObj;
        }
        updateGroupName();
        // The group list is fetched only when the intent gave no parent; its first group then
        // becomes the default.
        if (group == null && school == null) {
            schoolGroupViewModel.fetchSchoolGroups();
        }
    }

    public final void finishWithGroup(GroupBean groupBean) {
        Utils.showToast(this, getString(R.string.host_add_success));
        // Other screens can listen for the "add_group_success" key to receive the new group.
        EventBusHelper.post(new EventBusData("add_group_success", groupBean));
        finish();
    }

    public final void selectFirstGroup(GroupListData groupListData) {
        // Replaces group but does not clear school.
        group = groupListData.getGroupList().get(0);
        updateGroupName();
    }

    /**
     * 确认操作，提交数据到服务器
     */
    public final void submit() {
        // Example: with a school picked, its id is the school id and the father id stays ""; with
        // a group picked, the current school id from SchoolManager is used and the father id is
        // the group's id.
        final String schoolId = school != null ? school.id : SchoolManager.getInstance().getSchoolId();
        final String name = nameInput.getItemText().getText().toString().trim();
        String fatherId = "";
        if (group != null) {
            fatherId = group.id;
        }
        // Loading stays visible until the group result observer hides it.
        showLoading();
        groupDetailViewModel.createDepartment(schoolId, fatherId, name);
    }
}
