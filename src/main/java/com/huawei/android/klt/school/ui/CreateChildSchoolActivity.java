/*
 * Collects a name for a new child school and an optional parent department or school, then asks
 * ChildSchoolViewModel to create it. Each edit to the name and each pick returned from
 * SchoolGroupActivity recompute whether the create button is enabled, using only the trimmed name.
 * Pressing create runs the name checks in validateAndCreate, which either shows a toast, opens a
 * confirmation dialog or calls submitCreate. submitCreate shows a loading indicator, and the
 * schoolResult observer registered in initView hides it. On a non-null result that observer opens
 * CreateChildSuccessActivity and closes this form.
 */
package com.huawei.android.klt.school.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.viewmodel.ChildSchoolViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

import java.io.Serializable;

public class CreateChildSchoolActivity extends BaseMvvmActivity implements View.OnClickListener {

    public EditText etName;
    public TextView tvGroup;
    public TextView tvCreate;
    public RelativeLayout rlGroup;
    /**
     * Filled from the picker result; onActivityResult clears the other field, so group and school
     * are never both set after a pick.
     */
    public GroupBean group;
    public SchoolBean school;
    public ChildSchoolViewModel childSchoolViewModel;
    /**
     * Created lazily on the first confirmation and reused by later create attempts; onDestroy
     * dismisses it.
     */
    public KltDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_create_child_school_activity);
        initViews();
    }


    @Override
    public void onDestroy() {
        // Dismissing before super keeps an open confirmation dialog from staying attached to a
        // destroyed activity.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void initView() {
        childSchoolViewModel = getViewModel(ChildSchoolViewModel.class);
        // The observer is tied to this activity's lifecycle. A null result only hides the loading
        // indicator, so the user stays on the form and can try again.
        childSchoolViewModel.schoolResult.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean item) {
                hideLoading();
                if (item != null) {
                    navigateToSuccess(item);
                }
            }
        });
    }

    private void updateCreateButton() {
        // Only the name gates the button; the department is optional because submitCreate sends
        // null when none was picked.
        boolean available = LoginHelper.hasContent(etName.getText().toString().trim());
        tvCreate.setEnabled(available);
    }

    private void initViews() {
        rlGroup = findViewById(R.id.rl_group);
        rlGroup.setOnClickListener(this);

        etName = findViewById(R.id.et_name);
        etName.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCreateButton();
            }
        });
        // The filters run in array order: SpaceFilter, then WrapFilter, then the length cap of 20
        // from LengthFilter.
        etName.setFilters(new InputFilter[]{new SpaceFilter(), new WrapFilter(), new LengthFilter(20)});

        tvGroup = findViewById(R.id.tv_group);
        tvCreate = findViewById(R.id.tv_create);
        tvCreate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_group) {
            chooseGroup();
        } else if (id == R.id.tv_create) {
            validateAndCreate();
            // The click is tracked after validateAndCreate returns, so it is recorded even when a
            // toast or dialog stops the submission.
            Tracker.getInstance().trackClick("02170501", v);
        }
    }

    private void chooseGroup() {
        Intent it = new Intent(this, SchoolGroupActivity.class);
        // The same request code is matched in onActivityResult to read the picked item.
        startActivityForResult(it, 10001);
    }

    /**
     * A picked department takes precedence over a picked school. With neither picked, the hint
     * text is shown in the hint color.
     */
    private void loadGroupName() {
        if (group != null) {
            tvGroup.setText(group.getName());
            tvGroup.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        } else if (school != null) {
            tvGroup.setText(school.getName());
            tvGroup.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_text_color));
        } else {
            tvGroup.setText(getResources().getString(R.string.host_child_school_department_tips));
            tvGroup.setTextColor(getResources().getColor(com.huawei.android.klt.widget.R.color.host_hint_color));
        }
        // The name has not changed here, but the button state is recomputed after every pick
        // anyway.
        updateCreateButton();
    }

    public final void validateAndCreate() {
        String name = etName.getText().toString().trim();
        // Names accepted by isNotUniversityOrCollege must also pass isLegalName, or a toast is
        // shown and nothing is sent. Any other name skips the legality check and goes to the
        // dialog. For example, a name rejected by the first check opens the dialog, and choosing
        // continue calls submitCreate without checking isLegalName.
        if (SchoolHelper.isNotUniversityOrCollege(name)) {
            if (!StringUtils.isLegalName(name)) {
                KltToast.makeText(this, getString(R.string.host_school_name_check_error_tips)).show();
            } else {
                // 提交数据
                submitCreate();
            }
        } else {
            // The reused dialog gets its content and both buttons set again on every call.
            if (dialog == null) {
                dialog = new KltDialog(this);
            }
            dialog.setTitleVisibility(View.GONE).setContent(getString(R.string.host_school_name_check_tips))
                .setNegativeButton(getString(R.string.host_back_to_modify), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setPositiveButton(getString(R.string.host_continue_create), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    submitCreate();
                }
            });
            dialog.show();

        }

    }

    private void submitCreate() {
        // The new child school is created under the current school id held by SchoolManager.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        String name = etName.getText().toString().trim();

        showLoading();

        // The group id is sent only when a department was picked. A picked school, or no pick at
        // all, sends null.
        if (group != null) {
            childSchoolViewModel.createChildSchool(schoolId, name, group.id);
        } else {
            childSchoolViewModel.createChildSchool(schoolId, name, null);
        }
    }

    public final void navigateToSuccess(SchoolBean item) {
        Intent it = new Intent(this, CreateChildSuccessActivity.class);
        // The result travels under the "data" key, which CreateChildSuccessActivity reads. finish
        // removes this form from the back stack.
        it.putExtra("data", item);
        startActivity(it);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked, so any returned intent is handled. If the extra is neither
        // type, the fields stay unchanged, but loadGroupName still refreshes the label.
        if (requestCode == 10001 && data != null) {
            Serializable it = data.getSerializableExtra("data");
            if (it instanceof GroupBean) {
                this.group = (GroupBean) it;
                this.school = null;
            } else if (it instanceof SchoolBean) {
                this.school = (SchoolBean) it;
                this.group = null;
            }
            loadGroupName();
        }

    }
}
