/*
 * Joins a school by invite code. The join button is enabled only while both the code and the name
 * fields have content. A click rejects names with special characters, then asks for confirmation
 * before submitJoinRequest shows loading and calls InviteCodeViewModel.joinSchool. The result
 * arrives on joinSchoolLiveData, where loading is hidden and onJoinResultReceived routes it.
 * Success switches school and opens the main page. Listed failure codes forward to
 * QRJoinSchoolActivity, a 205 code with a school offers to enter that school, and other failures
 * may show a toast. Both dialogs are created on first use and dismissed in onDestroy.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.school.JoinSchoolData;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.InviteCodeViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltDialog;
import com.huawei.android.klt.widget.filter.LengthFilter;
import com.huawei.android.klt.widget.filter.SpaceFilter;
import com.huawei.android.klt.widget.filter.WrapFilter;

/**
 * 模块：校务管理 <br/>
 * 加入学校页面
 */
public class CodeJoinSchoolActivity extends BaseMvvmActivity {
    public EditText codeEdit;
    public EditText nameEdit;
    public TextView joinButton;
    public EditText reasonEdit;
    /**
     * Created on first use and reused. Title, buttons and listeners are set again on every show.
     */
    public KltDialog confirmDialog;
    public KltDialog joinedDialog;
    public InviteCodeViewModel inviteViewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_code_join_school_activity);
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (joinedDialog != null) {
            joinedDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // 邀请码相关Model
        inviteViewModel = getViewModel(InviteCodeViewModel.class);

        inviteViewModel.joinSchoolLiveData.observe(this, bean -> {
            // Loading is hidden before the null check, so a null result still clears the indicator
            // that submitJoinRequest showed.
            hideLoading();
            if (bean != null) {
                // The cast assumes that joinSchoolLiveData only carries JoinSchoolData values.
                onJoinResultReceived((JoinSchoolData) bean);
            }
        });
    }

    private void initData() {
        // do nothing
    }

    private void initViews() {
        codeEdit = findViewById(R.id.et_code);
        codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit re-evaluates the button, so its enabled state follows both fields as
                // the user types.
                updateJoinButton();
            }
        });
        codeEdit.setFilters(new InputFilter[] {new SpaceFilter(), new WrapFilter()});

        nameEdit = findViewById(R.id.et_name);
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateJoinButton();
            }
        });
        nameEdit.setFilters(new InputFilter[] {new SpaceFilter(), new WrapFilter(), new LengthFilter(200)});

        reasonEdit = findViewById(R.id.et_reason);
        // The reason field has no text watcher, so it never affects whether join is enabled and
        // may be left empty.
        reasonEdit.setFilters(new InputFilter[] {new SpaceFilter(), new LengthFilter(100)});

        joinButton = findViewById(R.id.tv_join);
        joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String nameStr = nameEdit.getText().toString().trim();
                // The check runs at click time on the trimmed name. On failure a toast appears,
                // and neither the confirmation dialog nor the tracking call happens.
                if (StringUtils.containsSpecialChar(nameStr)) {
                    KltToast.makeText(CodeJoinSchoolActivity.this,
                        getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
                    return;
                }
                showJoinConfirmDialog();
                // Tracking is recorded only for names that pass the check, right after the
                // confirmation dialog is shown.
                Tracker.getInstance().trackClick("0216010201", view);
            }
        });
    }

    private void updateJoinButton() {
        // Trimmed text is checked, so the button is enabled only when both trimmed values pass
        // hasContent.
        boolean codeValid = LoginHelper.hasContent(codeEdit.getText().toString().trim());
        boolean nameValid = LoginHelper.hasContent(nameEdit.getText().toString().trim());
        joinButton.setEnabled(codeValid && nameValid);
    }

    /**
     * 加入学校确认对话框
     */
    public final void showJoinConfirmDialog() {
        if (confirmDialog == null) {
            confirmDialog = new KltDialog(this);
        }
        confirmDialog.setTitle(getString(R.string.host_join_school_sure))
            .setContentVisibility(View.GONE)
            .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel), (dialog, which) -> {
                dialog.dismiss();
            })
            .setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm), (dialog, which) -> {
                dialog.dismiss();
                // The dialog is dismissed before the request is sent. Cancel only dismisses it, so
                // no request is made.
                submitJoinRequest();
            });
        confirmDialog.setButtonTextColor(
            AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        confirmDialog.show();
    }

    /**
     * 显示已经加入的学校对话框
     *
     * @param school 学校信息
     */
    public final void showHasJoinedDialog(SchoolBean school) {
        if (joinedDialog == null) {
            joinedDialog = new KltDialog(this);
        }
        // The title is the name of the school already joined. Confirming calls enterSchool, which
        // does the same switch and navigation as a successful join.
        joinedDialog.setTitle(school.getName())
            .setContent(getString(R.string.host_has_join_school_tips))
            .setNegativeButton(getString(com.huawei.android.klt.widget.R.string.host_btn_cancel), (dialog, which) -> {
                dialog.dismiss();
            })
            .setPositiveButton(getString(com.huawei.android.klt.widget.R.string.host_btn_confirm), (dialog, which) -> {
                dialog.dismiss();
                enterSchool(school);
            });
        joinedDialog.setButtonTextColor(
            AppUtils.getColorFromContext(this, com.huawei.android.klt.widget.R.color.host_widget_dialog_text_color));
        joinedDialog.show();
    }

    /**
     * 提交入校申请
     */
    public final void submitJoinRequest() {
        String userId = LoginManager.getInstance().getUserId();
        String userName = nameEdit.getText().toString().trim();
        String inviteCode = codeEdit.getText().toString().trim();

        // Loading stays visible until joinSchoolLiveData emits, and the observer in initView hides
        // it.
        showLoading();
        // The name and code are read trimmed here, at confirmation time. The fourth argument is
        // always false, and the trimmed reason may be empty.
        inviteViewModel.joinSchool(userId, userName, inviteCode, false,
            reasonEdit.getText().toString().trim());
    }

    /**
     * 处理邀请码加入学校返回结果
     *
     * @param data 确认加入学校数据
     */
    public final void onJoinResultReceived(JoinSchoolData data) {
        // Failures are handled in order: redirect codes first, then code 205 with a school, then
        // an optional toast. On success, data.data.school is read without a null check, so a
        // successful result is expected to carry data.
        if (!data.isSuccess()) {
            // 以下错误码转到二维码加入页处理
            if (TextUtils.equals(data.code, "10003")
                | TextUtils.equals(data.code, "701102")
                | TextUtils.equals(data.code, "401001")
                | TextUtils.equals(data.code, "200006")
                | TextUtils.equals(data.code, "201")) {
                // The trimmed invite code and the failing result code are passed to the QR join
                // page as extras. Calling finish removes this page, so going back does not return
                // here.
                String code = codeEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.setClass(this, QRJoinSchoolActivity.class);
                intent.putExtra("codeCheckResult", data.code);
                intent.putExtra("code", code);
                // && binds tighter than ?:, so "1" is chosen only when Utils.getTrueBoolean()
                // returns true and the code is 401001. For example, code 10003 yields "0".
                intent.putExtra("isShowUpperLimit", Utils.getTrueBoolean() && TextUtils
                    .equals(data.code, "401001") ? "1" : "0");
                startActivity(intent);
                finish();
                return;
            }

            // Code 205 with a school opens the already-joined dialog. Code 205 without data or
            // without a school falls through to the toast branch.
            if (data.data != null && TextUtils.equals(data.code, "205")) {
                SchoolBean school = data.data.school;
                if (school != null) {
                    // 已经加入该学校
                    showHasJoinedDialog(school);
                    return;
                }
            }

            // The message is shown only if it is non-empty and the code is not 901100002. That
            // code is ignored silently.
            if (!TextUtils.isEmpty(data.msg)
                && !TextUtils.equals(data.code, "901100002")) {
                Utils.showToast(getApplication(), data.msg);
            }
        } else {
            // The same switch-then-navigate pair as enterSchool, applied to the school returned by
            // a successful join.
            SchoolHelper.switchSchool(data.data.school);
            Utils.goMainPage(this);
        }
    }

    /**
     * 进入学校
     *
     * @param school 学校信息
     */
    public final void enterSchool(SchoolBean school) {
        SchoolHelper.switchSchool(school);
        Utils.goMainPage(this);
    }
}
