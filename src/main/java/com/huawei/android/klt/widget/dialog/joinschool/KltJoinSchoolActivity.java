/*
 * Runs the join-school application screen. It prefills a read-only name from the logged-in
 * account, takes a reason from the user, and submits both through JoinSchoolViewModel. Submitting
 * validates the input and the network, locks the submit control and shows progress. The view
 * model's resultLiveData then delivers a message, which is toasted before the screen closes.
 */
package com.huawei.android.klt.widget.dialog.joinschool;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.core.utility.ThemeUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostActivityJoinSchoolBinding;
import com.huawei.android.klt.widget.dialog.joinschool.viewmodel.JoinSchoolViewModel;

/**
 * 加入学校申请弹窗
 *
 */
public class KltJoinSchoolActivity extends BaseMvvmActivity {

    public HostActivityJoinSchoolBinding binding;

    public JoinSchoolViewModel viewModel;

    public ViewModelProvider viewModelProvider2;

    public String operationType;

    public String resourceName;

    @Override
    public void initView() {
        // Relies on viewModelProvider2, which onCreate creates before calling super.onCreate.
        viewModel = viewModelProvider2.get(JoinSchoolViewModel.class);
        viewModel.resultLiveData.observe(this, this::onJoinResult);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        viewModelProvider2 = new ViewModelProvider(this, new KltViewModelFactory());
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        // The binding exists only from here on, so initListeners and initDefaultName, which both
        // use it, must stay after this line.
        binding = HostActivityJoinSchoolBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
        initDefaultName();
    }

    /**
     * 获取姓名作为默认姓名 ：真实姓名>昵称>手机号>uid
     */
    private void initDefaultName() {
        // Both extras come from the launching intent and are passed unchanged to the submit
        // request; either is null if the intent lacks it.
        operationType = getIntent().getStringExtra("OperationType");
        resourceName = getIntent().getStringExtra("ResourceName");

        String nickName = LoginManager.getInstance().getUserNickName();
        String realName = LoginManager.getInstance().getUserRealName();
        String phone = LoginManager.getInstance().getUserMobile();
        String uid = LoginManager.getInstance().getUserId();
        // Takes the first non-empty of real name, nickname and phone. For example, with an empty
        // real name and a set nickname, the nickname is shown; uid is the last resort even if it
        // is empty.
        if (!StringUtils.isEmpty(realName)) {
            binding.etName.setText(realName);
        } else if (!StringUtils.isEmpty(nickName)) {
            binding.etName.setText(nickName);
        } else if (!StringUtils.isEmpty(phone)) {
            binding.etName.setText(phone);
        } else {
            binding.etName.setText(uid);
        }

    }

    private void initListeners() {
        // The name field is filled in code and cannot be edited, so the empty-name check on submit
        // fails only when every account field was empty.
        binding.etName.setEnabled(false);
        // The keyboard request for the reason field is posted with a 100 ms delay instead of
        // running during onCreate.
        binding.etReason.postDelayed(this::showInputKeyboard, 100L);
        binding.ivDialogPop.setOnClickListener(this::onBackClick);
        binding.shadowLayout.setOnClickListener(this::onSubmitClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSubmitClick(View view) {
        // Checks run in the order name, reason, network; the first failure toasts and stops. Text
        // is trimmed, so whitespace-only input counts as empty.
        if (StringUtils.isEmpty(binding.etName.getText().toString().trim())) {
            KltToast.makeText(this, getString(R.string.host_dialog_join_school_input_name_toast)).show();
            return;
        }
        if (StringUtils.isEmpty(binding.etReason.getText().toString().trim())) {
            KltToast.makeText(getApplicationContext(), getString(R.string.host_dialog_join_school_input_apply_toast))
                .show();
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getApplicationContext(),
                getString(R.string.host_no_net_work)).show();
            return;
        }
        // The submit control is greyed and disabled before the request so further taps cannot
        // resend it; nothing re-enables it, because onJoinResult finishes the activity.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.shadowLayout.setShadowColor(getResources().getColor(R.color.host_join_gray));
        binding.shadowLayout.setSelected(true);
        binding.shadowLayout.setEnabled(false);
        KeyboardUtil.hideKeyboard(binding.etReason);
        viewModel.submitJoinSchoolRequest(binding.etReason.getText().toString().trim(), operationType,
            resourceName);
    }

    /**
     * Every result string, success or failure, is toasted, and then the screen closes.
     */
    private void onJoinResult(String result) {
        binding.progressView.setVisibility(View.GONE);
        KltToast.makeText(getApplicationContext(), result).show();
        finish();
    }

    public final void showInputKeyboard() {
        KeyboardUtil.showKeyboardImplicit(binding.etReason);
    }

    /**
     * Skips setting the screen orientation of a translucent activity on Android 8.0 (API 26).
     *
     * @param requestedOrientation requestedOrientation
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Any other version, and opaque activities on API 26, pass the orientation through to the
        // system after a debug log.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && ThemeUtils.isActivityTranslucent(this)) {
            LogTool.warn(getClass().getSimpleName(), "Avoid calling setRequestedOrientation when Oreo.");
        } else {
            LogTool.debug(getClass().getSimpleName(), requestedOrientation + "");
            super.setRequestedOrientation(requestedOrientation);
        }
    }
}
