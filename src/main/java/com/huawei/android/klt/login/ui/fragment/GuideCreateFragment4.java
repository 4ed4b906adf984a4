/*
 * Runs the final step of a guided school-creation flow. A chat list echoes the saved school size,
 * and the form collects a phone number, an SMS code and a real name, plus agreement to the privacy
 * statement. Tapping get-code first confirms the agreement, then asks LoginVerifyViewModel for
 * verification; the ticket it returns feeds the SMS send, and a successful send starts a 60-second
 * countdown. Submit validates the name and logs in by SMS code. After login, a content check runs
 * on the name and school name, and only a true result creates the school, after which
 * CreateSuccessActivity replaces this activity.
 */
package com.huawei.android.klt.login.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.LoginBean;
import com.huawei.android.klt.core.login.bean.LoginConfigBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.guide.GuideChatBean;
import com.huawei.android.klt.data.bean.school.CreateSchoolData;
import com.huawei.android.klt.dialog.LoginStatementTipDialog;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.adapter.GuideChatAdapter;
import com.huawei.android.klt.login.adapter.GuideChatAnimationAdapter;
import com.huawei.android.klt.login.ui.base.BaseGuideFragment;
import com.huawei.android.klt.login.viewmodel.LoginVerifyViewModel;
import com.huawei.android.klt.login.viewmodel.PhoneLoginViewModel;
import com.huawei.android.klt.login.viewmodel.UserViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.ui.CreateSuccessActivity;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.view.dialog.CancellationTipsDialog;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as click listener for the get-code, code-issue and submit views, and as chat listener so
 * that taps on chat messages come back here.
 */
public class GuideCreateFragment4 extends BaseGuideFragment implements View.OnClickListener, GuideChatAdapter.OnChatListener {
    private static final String TAG = "GuideCreateFragment4";

    public RecyclerView recyclerView;
    public GuideChatAnimationAdapter chatAnimationAdapter;
    public View phoneLayout;
    public EditText phoneEdit;
    public EditText codeEdit;
    public View userNameLayout;
    public EditText nameEdit;
    public View privacyLayout;
    public CheckBox privacyCheckBox;
    public TextView privacyTextView;
    public View codeLayout;
    public TextView getCodeView;
    public View codeIssueView;
    public TextView submitView;
    /**
     * False from a successful send until the countdown finishes; updateCodeButtonState combines it
     * with phone validity, so typing a number during the countdown cannot re-enable get-code.
     */
    public boolean codeSendable = true;
    /**
     * Counts 60 seconds in 1-second ticks; integer division turns the remaining milliseconds into
     * whole seconds, so 59,400 ms shows 59.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(60_000L, 1_000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            int second = (int) (millisUntilFinished / 1000L);
            updateCountDownText(second);
        }

        @Override
        public void onFinish() {
            onCountDownFinish();
        }
    };

    public UserViewModel userViewModel;
    public PhoneLoginViewModel phoneLoginViewModel;
    public LoginVerifyViewModel loginVerifyViewModel;
    public SchoolDetailViewModel schoolDetailViewModel;

    /**
     * Each observer is bound to this fragment's lifecycle, and each network observer hides the
     * loading indicator that the matching request showed.
     */
    @Override
    public void initViewModel() {
        userViewModel = getViewModel(UserViewModel.class);
        loginVerifyViewModel = getViewModel(LoginVerifyViewModel.class);
        // The verification result pair carries a ticket and a retcode, which onVerifyPairResult
        // forwards unchanged to the SMS send call.
        loginVerifyViewModel.swipeCodeResult.observe(this,
                (Observer<Pair<String, Integer>>) this::onVerifyPairResult);
        phoneLoginViewModel = getViewModel(PhoneLoginViewModel.class);
        phoneLoginViewModel.sendSmsLiveData.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean statusBean) {
                hideLoading();
                handleSendCodeResult(statusBean);
            }
        });
        phoneLoginViewModel.smsLoginLiveData.observe(this, new Observer<LoginBean>() {
            @Override
            public void onChanged(LoginBean loginBean) {
                hideLoading();
                // A null login result only clears loading; nothing else happens.
                if (loginBean != null) {
                    handleLoginResult(loginBean);
                }
            }
        });

        schoolDetailViewModel = getViewModel(SchoolDetailViewModel.class);
        // A false check result does nothing, so only a true result leads on to createSchool.
        schoolDetailViewModel.checkResult.observe(this, (Observer<Boolean>) this::onSchoolCheckResult);
        schoolDetailViewModel.createResult.observe(this, new Observer<CreateSchoolData>() {
            @Override
            public void onChanged(CreateSchoolData result) {
                hideLoading();
                if (result != null) {
                    handleCreateSchoolResult(result);
                }
            }
        });
    }

    /**
     * 处理验证结果
     */
    public final void onVerifyPairResult(Pair<String, Integer> pair) {
        // A null pair means no verification data arrived, so no SMS is sent.
        if (pair != null) {
            sendSmsCode(pair.first, pair.second);
        }
    }

    /**
     * 调用发送短信验证码接口
     */
    public final void sendSmsCode(String ticket, int retcode) {
        final String phone = phoneEdit.getText().toString().trim();
        // An invalid number shows a toast and returns before loading starts, so no observer needs
        // to hide it.
        if (!StringUtils.isPhoneNumber(phone)) {
            Utils.showToast(getActivity(), getString(R.string.host_phone_error));
            return;
        }
        showLoading();
        // The phone goes out with the fixed "+86" prefix along with the verification ticket and
        // retcode; the outcome arrives through sendSmsLiveData.
        phoneLoginViewModel.sendSmsCode(phone, "+86", ticket, retcode);
    }

    /**
     * 发送验证码的结果
     */
    public final void handleSendCodeResult(StatusBean result) {
        // Every path reports to the verification dialog's JS callback; a null result reports
        // failure with an empty JSON object.
        if (result == null) {
            loginVerifyViewModel.notifyJsCallback(false, "{}");
            return;
        }
        if (result.isSuccess()) {
            // 验证码发送成功
            loginVerifyViewModel.notifyJsCallback(true, ParserUtils.toJson2(result));
            loginVerifyViewModel.dismissDialog();
            // 倒计时
            codeSendable = false;
            countDownTimer.start();
            getCodeView.setEnabled(false);
            // 显示输入框
            showCodeInput();
            // 提示发送成功
            Utils.showToast(getActivity(), getString(R.string.host_code_has_send));
            return;
        }
        // 提示错误
        Utils.showToast(getActivity(), result.getMessage());
        // A failed send whose result still reports a valid SMS code is treated as success by the
        // dialog: the input appears and the dialog closes, but no countdown starts and get-code
        // stays usable.
        if (result.isSmsCodeValid()) {
            showCodeInput();
            loginVerifyViewModel.notifyJsCallback(true, ParserUtils.toJson2(result));
            loginVerifyViewModel.dismissDialog();
        } else {
            loginVerifyViewModel.notifyJsCallback(false, ParserUtils.toJson2(result));
        }
    }

    public final void showCodeInput() {
        codeEdit.setVisibility(View.VISIBLE);
        submitView.setVisibility(View.VISIBLE);
    }

    /**
     * 获取验证码和创建学校的登录结果
     */
    private void handleLoginResult(LoginBean result) {
        // Cancellation is checked before userId, so a cancelled account gets the tips dialog
        // rather than a toast.
        if (result.isCancellation()) {
            showCancellationTips();
            return;
        }
        // An empty userId means the login failed; the message is shown and no session is saved.
        if (TextUtils.isEmpty(result.userId)) {
            Utils.showToast(getActivity(), result.getMessage());
            return;
        }
        // 保存登录信息
        LoginHelper.onLoginSuccess(result, LoginConfigBean.LOGIN_TYPE.PHONE);
        // The agreement is marked signed here because submit can only be enabled while the privacy
        // checkbox is checked.
        LoginHelper.setAgreementSigned(true);
        // 完成创建学校
        checkSchool();
    }

    public final void showCancellationTips() {
        new CancellationTipsDialog(getActivity())
                .setTitleAndContent(getString(R.string.host_cancellation_prompt),
                        getString(R.string.host_cancellation_prompt_tips)
                                .replace("support@mail.example", "support@mail.example"))
                .show();
    }

    /**
     * 审核学校信息
     */
    public final void checkSchool() {
        final String name = nameEdit.getText().toString().trim();
        SchoolBean schoolBean = getSchoolBean();
        // Without a saved school the flow stops here, leaving only a log entry; loading was
        // already hidden by the login observer.
        if (schoolBean == null) {
            LogTool.error(TAG, "The param is null");
            return;
        }
        // The result arrives asynchronously through checkResult and onSchoolCheckResult.
        schoolDetailViewModel.checkSchoolContent(getActivity(), name, schoolBean.name);
    }

    private void onSchoolCheckResult(Boolean result) {
        if (result) {
            createSchool();
        }
    }

    public final void createSchool() {
        final String realName = nameEdit.getText().toString().trim();
        // The trimmed real name goes to fetchUserProfile before the school request is sent.
        userViewModel.fetchUserProfile(realName);
        SchoolBean schoolBean = getSchoolBean();
        showLoading();
        // Uses the saved school's name, scale and open flag; the outcome arrives through
        // createResult and handleCreateSchoolResult.
        schoolDetailViewModel.createSchool(schoolBean.name, schoolBean.scale, schoolBean.isOpenSchool(), "");
    }

    /**
     * 创建学校的结果，成功后进入创建成功页面
     */
    public final void handleCreateSchoolResult(CreateSchoolData result) {
        // A result with no school means creation failed; the message is toasted and the user stays
        // on the form.
        if (result.school == null) {
            Utils.showToast(getActivity(), result.getMessage());
            return;
        }
        Intent intent = new Intent(getActivity(), CreateSuccessActivity.class);
        // The whole result is passed as the "data" extra, and the hosting activity is finished so
        // the guide is left behind.
        intent.putExtra("data", result);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * 保存的学校信息回显到，引导对话中
     */
    private List buildChatList() {
        // A user bubble tagged "schoolScale" is added only for a positive scale, so
        // onHiddenChanged can rewrite it later; the guide prompt always follows. A scale of 0
        // yields only the prompt.
        List list = new ArrayList<>();
        long scale = getSchoolScale();
        if (scale > 0) {
            list.add(GuideChatBean.createChat(true, getScaleText(scale), "schoolScale"));
        }
        list.add(GuideChatBean.createChat(false, getString(R.string.host_school_guide_chat6)));
        return list;
    }

    /**
     * 获取学校人数
     */
    private long getSchoolScale() {
        SchoolBean schoolBean = getSchoolBean();
        // Returns 0 when no school is saved, which buildChatList and onHiddenChanged treat as
        // nothing to show.
        return schoolBean != null ? schoolBean.scale : 0L;
    }

    private String getScaleText(long scale) {
        String[] sizes = this.getResources().getStringArray(R.array.host_school_size);
        // With fewer than four labels in the array, no text is produced.
        if (sizes.length < 4) {
            return "";
        }
        // The limit level is used as 1-based, so level 2 maps to sizes[1]; any index outside the
        // array gives an empty string.
        int level = SchoolHelper.getLimitLevel(scale) - 1;
        if (level >= 0 && level < sizes.length) {
            return sizes[level];
        }
        return "";
    }

    private void setupChatAdapter() {
        List list = buildChatList();
        GuideChatAdapter adapter = new GuideChatAdapter(getActivity(), list);
        adapter.setListener(this);
        // The chat adapter is wrapped for animation; onHiddenChanged unwraps it through
        // getChatAdapter to edit content.
        chatAnimationAdapter = new GuideChatAnimationAdapter(adapter);
        recyclerView.setAdapter(chatAnimationAdapter);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        // 电话号码
        phoneLayout = view.findViewById(R.id.layout_phone);
        phoneEdit = view.findViewById(R.id.et_phone);
        // Phone edits refresh only the get-code button; submit state is recomputed on code, name
        // and checkbox changes.
        phoneEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCodeButtonState();
            }
        });

        codeEdit = view.findViewById(R.id.et_code);
        codeEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        userNameLayout = view.findViewById(R.id.layout_user_name);
        nameEdit = view.findViewById(R.id.et_Name);
        nameEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });

        codeLayout = view.findViewById(R.id.layout_code);
        getCodeView = view.findViewById(R.id.tv_get_code);
        codeIssueView = view.findViewById(R.id.tv_code_issue);
        getCodeView.setOnClickListener(this);
        codeIssueView.setOnClickListener(this);

        // 提交
        submitView = view.findViewById(R.id.tv_submit);
        submitView.setOnClickListener(this);

        // 隐私协议
        privacyLayout = view.findViewById(R.id.host_login_privacy_rl);
        privacyCheckBox = view.findViewById(R.id.cb_privacy);
        // Checking or unchecking the box re-evaluates whether submit is allowed.
        privacyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onPrivacyChecked(buttonView, isChecked));
        privacyTextView = view.findViewById(R.id.tv_privacy);
        setupPrivacyText();

        KltBreakpointSystem.applySideMargin(userNameLayout, 8388615);
        KltBreakpointSystem.applySideMargin(phoneLayout, 8388615);
        KltBreakpointSystem.applySideMargin(codeLayout, 8388615);
        KltBreakpointSystem.applySideMargin(codeIssueView, 8388615);
        KltBreakpointSystem.applySideMargin(submitView, 8388615);
        KltBreakpointSystem.applySideMargin(privacyLayout, 8388615);
    }

    /**
     * 隐私协议
     */
    private void setupPrivacyText() {
        LoginHelper.makeTextViewClickable(privacyTextView);
        // Clicking the statement text toggles the checkbox through togglePrivacy, which in turn
        // fires the change listener above.
        CharSequence text = LoginHelper.buildStatementText(getActivity(), view -> togglePrivacy(view));
        privacyTextView.setText(text);
    }

    public final void onPrivacyChecked(CompoundButton buttonView, boolean isChecked) {
        updateSubmitState();
    }

    private void updateCodeButtonState() {
        final String phone = phoneEdit.getText().toString().trim();
        boolean hasPhone = LoginHelper.isValidPhoneNumber(phone);
        // Get-code is enabled only when the phone is valid and no countdown is running.
        getCodeView.setEnabled(hasPhone && codeSendable);
    }

    private void updateSubmitState() {
        // 校验手机号码
        String phone = phoneEdit.getText().toString().trim();
        boolean hasPhone = LoginHelper.isValidPhoneNumber(phone);
        // 检验验证码
        String code = codeEdit.getText().toString().trim();
        // The SMS code is validated with isValidPassword.
        boolean hasCode = LoginHelper.isValidPassword(code);
        // 用户名称
        final String name = nameEdit.getText().toString().trim();
        boolean hasName = LoginHelper.hasContent(name);
        // 校验隐私协议
        boolean hasPrivacy = privacyCheckBox.isChecked();
        // Submit is enabled only when all four conditions hold; if any fails it is disabled.
        boolean enable = hasPhone && hasCode && hasName && hasPrivacy;

        submitView.setEnabled(enable);
    }

    private void updateCountDownText(int second) {
        // The remaining seconds are wrapped in a coloured font tag and rendered through
        // Html.fromHtml, followed by the countdown suffix text.
        String time = "<font color=" + "\"" + "#23A096" + "\"" + ">" + getString(R.string.host_code_time_s, "" + second) + "</font>";
        String msg = time + getString(R.string.host_code_count_down_new);
        getCodeView.setText(Html.fromHtml(msg));
        getCodeView.setSelected(false);
    }

    private void onCountDownFinish() {
        // Sending is allowed again, the button reads "get code again", the code-issue link
        // appears, and phone validity decides whether the button is enabled.
        codeSendable = true;
        getCodeView.setText(R.string.host_get_code_again);
        codeIssueView.setVisibility(View.VISIBLE);
        updateCodeButtonState();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.host_guide_create_fragment4, null);
        initViews(view);
        // The chat adapter is set up after initViews, because recyclerView is assigned there.
        setupChatAdapter();
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops ticks from updating views after the fragment is gone.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When shown again, the saved scale is reread and the bubble tagged "schoolScale" is
        // rewritten with its label, but only for a positive scale.
        if (!hidden) {
            // 修改学校规模
            long scale = getSchoolScale();
            if (scale > 0) {
                GuideChatAdapter adapter = (GuideChatAdapter) chatAnimationAdapter.getChatAdapter();
                adapter.updateContent("schoolScale", getScaleText(scale));
            }
        } else {
            // Hiding the fragment closes the soft keyboard opened from the phone field.
            KeyboardUtil.hideKeyboard(phoneEdit);
        }
    }

    @Override
    public void onMessageClick(GuideChatBean bean) {
        // Only messages flagged "schoolType" react, sending the guide back to step 2.
        if ("schoolType".equals(bean.flag)) {
            goToGuideStep(2);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_get_code) {
            // The code request runs only after the agreement is confirmed against the privacy
            // checkbox.
            LoginStatementTipDialog.confirmAgreement(privacyCheckBox, () -> {
                requestVerifyCode();
            });
        } else if (v.getId() == R.id.tv_code_issue) {
            // 验证码问题
            KltWebUtils.startWebViewActivity(getActivity(), new KltWebUtils.WebStartBuilder().setUrl(
                    AppUtils.getVerificationCodeFailUrl(true)).setResponsiveTitleStyle(
                    true).setPageBackgroundColor("#FFFFFF"));
        } else if (v.getId() == R.id.tv_submit) {
            submitForm();
            // The click is tracked after submitForm returns, including when validation stopped it.
            Tracker.getInstance().trackClick("02400201", v);
        }
    }

    private void submitForm() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        // The name is checked for being empty, then for illegal characters, then for length; each
        // failure toasts and returns before loading. Phone and code are not rechecked here,
        // because enabling submit already required both.
        if (TextUtils.isEmpty(name)) {
            KltToast.makeText(getActivity(), getString(R.string.host_input_you_real_name_hint)).show();
            return;
        }
        if (!StringUtils.isLegalName(name)) {
            KltToast.makeText(getActivity(),
                    getString(com.huawei.android.klt.widget.R.string.host_input_name_not_special)).show();
            return;
        }
        if (LoginHelper.isOverLengthLimit(name)) {
            KltToast.makeText(getActivity(), getString(R.string.host_input_name_length_toast)).show();
            return;
        }

        showLoading();
        phoneLoginViewModel.loginBySmsCode(phone, code);
    }

    /**
     * 点击隐私协议，改变复选框状态
     */
    public final void togglePrivacy(View view) {
        // Toggling fires the checkbox's change listener, so submit state updates as well.
        privacyCheckBox.toggle();
    }

    public final void requestVerifyCode() {
        String phone = phoneEdit.getText().toString().trim();
        // Starts the verification flow; its result returns through swipeCodeResult to
        // onVerifyPairResult, which sends the SMS.
        loginVerifyViewModel.requestVerifyCode(getActivity(), true, phone);
    }
}
