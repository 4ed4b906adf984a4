/*
 * A bottom dialog where the user applies to join a school. onCreate builds the ViewModelProvider
 * before anything reads it, then subscribes to JoinSchoolViewModel.resultLiveData. onCreateView
 * binds the layout and wires the views. onActivityCreated fills the read-only name field from the
 * logged-in profile. On submit the dialog checks the name, the reason and the network, locks the
 * commit button, and sends the request. Each result string from the view model is shown as a toast
 * and closes the dialog.
 */
package com.huawei.android.klt.video.home.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.KeyboardUtil;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.databinding.HostActivityJoinSchoolBinding;
import com.huawei.android.klt.widget.dialog.BaseBottomDialog;
import com.huawei.android.klt.widget.dialog.joinschool.viewmodel.JoinSchoolViewModel;

/**
 * Bottom dialog for applying to join a school.
 */
public class VideoToJoinSchoolBottomDialog extends BaseBottomDialog {
    /**
     * Assigned in onCreateView. Every handler below reads it, so none of them may run before the
     * view is created.
     */
    public HostActivityJoinSchoolBinding binding;
    /**
     * Fetched in observeViewModel during onCreate, so it is set before any click can reach
     * onSubmitClick.
     */
    public JoinSchoolViewModel joinSchoolViewModel;
    /**
     * This class only reads it, passing it unchanged as the last argument of
     * submitJoinSchoolRequest.
     */
    public String tenantId;
    /**
     * Also only read here; it goes into the request next to tenantId.
     */
    public String schoolId;
    /**
     * Scoped to this dialog as the ViewModelStoreOwner, so repeated get calls return the same view
     * model for the dialog's lifetime.
     */
    public ViewModelProvider viewModelProvider;

    /**
     * get theme
     *
     * @return style file
     */
    @Override
    public int getThemeResId() {
        return R.style.HostDefaultBottomDialog;
    }

    /**
     * create view
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState Bundle
     * @return View
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.host_activity_join_school, container);
        binding = HostActivityJoinSchoolBinding.bind(v);
        // initViews reads binding fields, so it must run after the bind call above.
        initViews();
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Built before super.onCreate and observeViewModel because observeViewModel dereferences
        // it. The observer uses this dialog as its lifecycle owner, so it stops receiving once the
        // dialog is destroyed.
        viewModelProvider = new ViewModelProvider(this, new KltViewModelFactory());
        super.onCreate(savedInstanceState);
        observeViewModel();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so binding.etName already exists when fillUserName writes to
        // it.
        fillUserName();
    }

    /**
     * The first non-empty value wins, in the order real name, nickname, mobile, user id. For
     * example, an empty real name with the nickname "Tom" shows "Tom". The user id is the final
     * fallback and is set even when it is empty.
     */
    private void fillUserName() {
        String userId = LoginManager.getInstance().getUserId();
        String nickName = LoginManager.getInstance().getUserNickName();
        String mobile = LoginManager.getInstance().getUserMobile();
        String realName = LoginManager.getInstance().getUserRealName();
        if (!StringUtils.isEmpty(realName)) {
            binding.etName.setText(realName);
        } else if (!StringUtils.isEmpty(nickName)) {
            binding.etName.setText(nickName);
        } else if (!StringUtils.isEmpty(mobile)) {
            binding.etName.setText(mobile);
        } else {
            binding.etName.setText(userId);
        }
    }

    private void initViews() {
        // ADJUST_RESIZE makes the window shrink when the soft keyboard opens, instead of panning
        // the content.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Disabled, so the field only displays the prefilled value and the user cannot edit it.
        binding.etName.setEnabled(false);
        // The keyboard is deferred 100 ms through the view's message queue rather than shown
        // immediately.
        binding.etReason.postDelayed(this::showKeyboard, 100);
        binding.ivDialogPop.setOnClickListener(this::onCancelClick);
        binding.tvCommit.setOnClickListener(this::onSubmitClick);
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboard(binding.etReason);
    }

    private void onCancelClick(View view) {
        // The keyboard is hidden before dismiss so it does not stay open over the screen
        // underneath.
        KeyboardUtil.hideKeyboard(binding.etReason);
        dismiss();
    }

    private void onSubmitClick(View view) {
        // Checks run in order: name, then reason, then network. Each failing check shows a toast
        // and returns, leaving the dialog open. Because of trim, whitespace-only text counts as
        // empty.
        if (StringUtils.isEmpty(binding.etName.getText().toString().trim())) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(R.string.host_dialog_join_school_input_name_toast)).show();
            return;
        }
        if (StringUtils.isEmpty(binding.etReason.getText().toString().trim())) {
            KltToast.makeText(getContext().getApplicationContext(),
                    getString(R.string.host_dialog_join_school_input_apply_toast)).show();
            return;
        }

        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(getContext().getApplicationContext(), getString(R.string.host_no_net_work)).show();
            return;
        }

        // Until a result arrives, the progress view shows, the shadow turns gray, and commit is
        // selected and disabled, so a second tap cannot send a duplicate request.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.shadowLayout.setShadowColor(getResources().getColor(R.color.host_join_gray));
        binding.tvCommit.setSelected(true);
        binding.tvCommit.setEnabled(false);
        KeyboardUtil.hideKeyboard(binding.etReason);
        // The trimmed reason is sent, not the raw text.
        joinSchoolViewModel.submitJoinSchoolRequest(binding.etReason.getText().toString().trim(), schoolId, tenantId);
    }

    /**
     * Runs for every value of resultLiveData. It does not check success, so a success or an error
     * message alike closes the dialog, and commit is never re-enabled.
     */
    private void onJoinResult(String msg) {
        binding.progressView.setVisibility(View.GONE);
        KltToast.makeText(getContext().getApplicationContext(), msg).show();
        dismiss();
    }

    private void observeViewModel() {
        joinSchoolViewModel = viewModelProvider.get(JoinSchoolViewModel.class);
        joinSchoolViewModel.resultLiveData.observe(this, (Observer<String>) this::onJoinResult);
    }
}
