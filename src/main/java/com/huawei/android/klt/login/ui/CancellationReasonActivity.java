/*
 * Collects the reason for cancelling the account and runs the chain of dialogs that submits it.
 * Reasons come from a string array and become radio buttons at run time. Picking one stores its
 * text in choiceReason and enables Next; the "other" reason also shows a free-text box whose text
 * replaces choiceReason when Next is pressed. Next opens a first tips dialog, and its confirm
 * creates a CancellationDialog carrying choiceReason. That dialog reports back through
 * onCancelled, which shows a success dialog whose confirm clears the task, opens the public school
 * list and logs out.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.databinding.HostCancellationReasonActivityBinding;
import com.huawei.android.klt.me.space.listener.OnMultiClickListener;
import com.huawei.android.klt.school.ui.PublicSchoolListActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.CancellationDialog;
import com.huawei.android.klt.view.dialog.CancellationTipsDialog;
import com.huawei.android.klt.view.dialog.CancellationTipsFirstDialog;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.filter.EmojiFilter;
import com.huawei.android.klt.widget.filter.LengthFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * 注销原因页：选择注销原因并提交注销申请
 */
public class CancellationReasonActivity extends BaseMvvmActivity implements CancellationDialog.OnCancellationListener {
    public HostCancellationReasonActivityBinding binding;
    public CancellationTipsFirstDialog dialog;
    /**
     * Holds the selected radio text, or the typed reason while the edit box is visible.
     */
    public String choiceReason;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostCancellationReasonActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initTips();
        initReason();
        initSubmit();
        Tracker.getInstance().trackPageView("0511020512", this.getClass().getSimpleName());
    }

    @Override
    public void initViewModel() {
    }

    /**
     * 下一步按钮点击事件
     */
    private void initSubmit() {
        binding.nextStepText.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // 选择“其他”且输入原因不足5个字时提示
                if (binding.reasonEdit.getVisibility() == View.VISIBLE
                        && binding.reasonEdit.getText().toString().length() < 5) {
                    KltToast.makeText(CancellationReasonActivity.this, getString(R.string.host_cancellation_reason_toast)).show();
                    return;
                }
                //点击按钮，弹出对话框
                Tracker.getInstance().trackClick("051102051201", view);
                showConfirmDialog();
            }
        });
    }

    /**
     * 初始化输入框过滤器及注销确认弹窗
     */
    private void initTips() {
        // Input passes through LengthFilter(300) and then EmojiFilter.
        InputFilter[] filters = {new LengthFilter(300), new EmojiFilter()};
        binding.reasonEdit.setFilters(filters);

        // The dialog is built once and reused on every Next tap. choiceReason is read only when
        // confirm is pressed, so the CancellationDialog gets the latest value.
        dialog = new CancellationTipsFirstDialog(this, false);
        //初始化弹出框的内容
        String content1 = getString(R.string.host_cancellation_apply_success_first_tips);
        dialog.setTitleAndContent(getString(R.string.host_cancellation_account_tips), content1);
        //设置弹窗按钮事件
        dialog.setOnConfirmListener(new CancellationTipsFirstDialog.OnConfirmListener() {
            @Override
            public void onConfirm(View var) {
                Tracker.getInstance().trackClick("051102051205", var);
                CancellationDialog mDialog = new CancellationDialog(choiceReason, CancellationReasonActivity.this);
                mDialog.setCancellationListener(CancellationReasonActivity.this);
                mDialog.show(getSupportFragmentManager(), "CancellationDialog");
            }

            @Override
            public void onThinkAgain(View var) {
                Tracker.getInstance().trackClick("051102051206", var);
                EventBusHelper.post(new EventBusData("think_again"));
                finish();
            }
        });
    }

    /**
     * 初始化申请原因
     */
    private void initReason() {
        String[] reasons = getResources().getStringArray(R.array.host_cancellation_reason);
        // Tracker ids in the same order as the reasons array; the index of the chosen reason
        // selects its id.
        List<String> button = new ArrayList<>();
        button.add("05110205120101");
        button.add("05110205120102");
        button.add("05110205120103");
        button.add("05110205120104");
        button.add("05110205120105");
        button.add("05110205120107");
        for (String s : reasons) {
            //设置单选按钮
            RadioButton rb = new RadioButton(this);
            //设置单选按钮的名字
            rb.setText(s);
            //设置单选按钮的样式
            rb.setButtonDrawable(com.huawei.android.klt.widget.R.drawable.host_checkbox);
            rb.setTextColor(Color.parseColor("#333333"));
            //设置文字与选择框之间的间距
            rb.setPadding(DisplayUtils.dp2pxInt(12f), 0, 0, 0);
            RadioGroup.LayoutParams layoutParams =
                new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DisplayUtils.dp2pxInt(12f), 0, DisplayUtils.dp2pxInt(12f));
            binding.reasonGroup.addView(rb, layoutParams);

            // The lambda captures reasons and button, so the handler can map the clicked text back
            // to its index.
            rb.setOnClickListener(view -> onReasonSelected(reasons, button, view));
        }
    }

    public final void showConfirmDialog() {
        // 点击申请原因-其他，转存原因数据
        if (binding.reasonEdit.getVisibility() == View.VISIBLE) {
            // Typed text replaces the radio text only while the box is visible.
            choiceReason = binding.reasonEdit.getText().toString();
        }
        dialog.show();
    }

    public final void onReasonSelected(String[] reasons, List<String> button, View view) {
        // Each selection enables the Next button.
        binding.nextStepText.setEnabled(true);
        choiceReason = ((RadioButton) view).getText().toString();
        try {
            // The first reason whose text equals the selection picks the tracker id at the same
            // index. Any exception here is only logged, so the edit-box toggle below still runs.
            for (int i = 0; i < reasons.length; i++) {
                if (choiceReason.equals(reasons[i])) {
                    Tracker.getInstance().trackClick(button.get(i), view);
                    break;
                }
            }
        } catch (Exception e) {
            LogTool.error(e.getMessage());
        }
        // 点击申请原因-其他，显示编辑框
        if (choiceReason.equals(getString(R.string.host_cancellation_reason_other))) {
            binding.reasonEdit.setVisibility(View.VISIBLE);
        } else {
            binding.reasonEdit.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancelled() {
        Tracker.getInstance().trackClick("051102051207", binding.nextStepText);
        // 用户在注销弹窗内点击确认申请后，显示申请成功弹窗
        String msg = getString(R.string.host_cancellation_apply_success_tips1)
            + "<font color=\"#FA6400\">" + getString(R.string.host_cancellation_apply_success_tips2)
            + "</font>" + getString(R.string.host_cancellation_apply_success_tips3);
        // The extra contact text is added only when private deployment is off.
        if (!Environment.isPrivateDeployEnabled()) {
            msg += getString(R.string.host_cancellation_apply_success_tips4)
                + "\n<font color=\"#0D94FF\">support@company.example</font>";
        }
        new CancellationTipsDialog(this, false)
            .setTitleAndContent(getString(R.string.host_cancellation_apply_success), msg)
            .setOnConfirmListener(this::goToSchoolListAndLogout)
            .show();
    }

    /**
     * 注销申请成功，跳转到校列表页，清除登录状态
     */
    public final void goToSchoolListAndLogout(View view) {
        Intent intent = new Intent(this, PublicSchoolListActivity.class);
        // NEW_TASK with CLEAR_TASK removes the existing activities in the task, so back navigation
        // cannot return to the cancellation pages. Cookies and login state are cleared after the
        // start call.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        HttpUtil.clearCookies();
        LoginManager.getInstance().logout();
    }
}
