package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import b.m.o;

import com.klt.app.common.KltUtils;
import com.klt.app.common.foundation.event.EventBusHelper;
import com.klt.app.common.foundation.school.SchoolInfoManager;
import com.klt.app.common.invite.InviteLinkBuilder;
import com.klt.app.common.login.LoginUtils;
import com.klt.app.common.login.viewmodel.AccountViewModel;
import com.klt.app.common.school.viewmodel.SchoolViewModel;
import com.klt.app.common.ui.filter.CharInputFilter;
import com.klt.app.common.ui.filter.MaxLengthFilter;
import com.klt.app.common.ui.text.SimpleTextWatcher;

import com.huawei.android.klt.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.data.bean.member.UserData;
import com.huawei.hae.mcloud.bundle.base.Lark;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.model.User;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * W3 账号密码登录
 */
public class W3LoginActivity extends BaseMvvmActivity implements View.OnClickListener {

    public EditText accountEditText;
    public EditText passwordEditText;
    public ImageView showPasswordIcon;
    public TextView loginButton;
    public ImageView welinkIcon;

    public boolean passwordVisible;
    /**
     * Set by the login_success event and consumed on the next resume, so user info loads while the
     * page is visible.
     */
    public boolean pendingRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_w3_login_activity);

        initViews();
    }

    @Override
    public void observeData() {
        getViewModel(AccountViewModel.class).userData.g(this, new o<UserData>() {
            @Override
            public void a(UserData userData) {
                handleUserResult(userData);
            }
        });
        getViewModel(SchoolViewModel.class).schoolData.g(this, new o<SchoolBean>() {
            @Override
            public void a(SchoolBean schoolBean) {
                handleSchoolResult(schoolBean);
            }
        });

        // Registered here and unregistered in onDestroy. Events are delivered on the main thread.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pendingRefresh) {
            loadUserInfo();
            // Cleared after the load starts, so later resumes do not reload unless a new event
            // arrives.
            pendingRefresh = false;
        }
    }

    public final void updateLoginButton() {
        // Login is enabled only when both fields pass LoginUtils.isInputValid.
        boolean isAccountValid = LoginUtils.isInputValid(KltUtils.getInputText(accountEditText));
        boolean isPasswordValid = LoginUtils.isInputValid(KltUtils.getInputText(passwordEditText));
        loginButton.setEnabled(isAccountValid && isPasswordValid);
    }

    public final void loadSchools(String schoolId) {
        showLoading();
        getViewModel(SchoolViewModel.class).loadSchool(schoolId);
    }

    public final void loadUserInfo() {
        showLoading();
        getViewModel(AccountViewModel.class).loadUserInfo();
    }

    public final void initViews() {
        accountEditText = findViewById(R.id.et_account);
        accountEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        // Replaces any filters from the layout. Input goes through CharInputFilter and is capped
        // at 20 characters; the password field gets the same rules.
        accountEditText.setFilters(new InputFilter[]{new CharInputFilter(), new MaxLengthFilter(20)});

        passwordEditText = findViewById(R.id.et_password);
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        passwordEditText.setFilters(new InputFilter[]{new CharInputFilter(), new MaxLengthFilter(20)});

        showPasswordIcon = findViewById(R.id.iv_show_password);
        showPasswordIcon.setOnClickListener(this);

        loginButton = findViewById(R.id.tv_login);
        loginButton.setOnClickListener(this);

        welinkIcon = findViewById(R.id.iv_welink);
        welinkIcon.setOnClickListener(this);
    }

    public final void handleSchoolResult(SchoolBean schoolBean) {
        hideLoading();
        if (schoolBean != null) {
            KltUtils.saveSchool(schoolBean);
            KltUtils.enterAfterSchoolSelected(this);
        } else {
            // When no school comes back, the school info is refreshed and the page stays open.
            SchoolInfoManager.getInstance().refresh();
        }
    }

    public final void handleUserResult(UserData userData) {
        // Loading is hidden even on a null result. The user is saved and schools are loaded only
        // when both userData and its data are present.
        hideLoading();
        if (userData != null && userData.data != null) {
            KltUtils.saveUser(userData.data);
            loadSchools(InviteLinkBuilder.getSchoolId());
        }
    }

    public final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // Each variation is combined with TYPE_CLASS_TEXT so the field stays a text field when
            // it switches between shown and masked.
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.common_show_line);
        } else {
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.common_invisible_line);
        }
    }

    public final void doLogin() {
        String account = KltUtils.getInputText(accountEditText);
        String password = KltUtils.getInputText(passwordEditText);

        showLoading();
        Lark.login(account, password, new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                hideLoading();

                // The login loading is hidden first, and the user info request then shows its own
                // loading.
                loadUserInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();

                // The message from the failure callback is shown as it is; errorCode is not used.
                KltUtils.showToast(W3LoginActivity.this, msg);
            }
        });
    }

    public final void loginWithWelink() {
        // Results 1, 2 and 3 each show a toast. Any other value shows nothing here.
        int authState = Lark.auth();
        if (authState == 1) {
            KltUtils.showToast(this, getString(R.string.host_welink_not_install));
        } else if (authState == 2) {
            KltUtils.showToast(this, getString(R.string.host_welink_check_fail));
        } else if (authState == 3) {
            KltUtils.showToast(this, getString(R.string.host_welink_version_old));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_show_password) {
            togglePasswordVisibility();
        } else if (id == R.id.tv_login) {
            doLogin();
        } else if (id == R.id.iv_welink) {
            loginWithWelink();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if ("login_success".equals(event.action)) {
            pendingRefresh = true;
        }
    }
}
