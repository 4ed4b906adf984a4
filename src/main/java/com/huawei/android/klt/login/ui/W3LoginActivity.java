/*
 * Signs a user in with an account and password through Lark, then loads the user profile and the
 * school before opening the main page. A successful Lark login calls fetchUserData;
 * handleUserResult saves the profile and requests the current school, and handleSchoolResult
 * switches to it and opens the main page, or resyncs default school info when it is null. A
 * "login_success" event from the event bus only sets pendingRefresh, and the profile load then
 * runs at the next onResume. welinkIcon calls Lark.auth and shows a message for three of its
 * result codes.
 */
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

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.UserViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.widget.adapter.TextWatcherAdapter;
import com.huawei.android.klt.widget.filter.CharInputFilter;
import com.huawei.android.klt.widget.filter.MaxLengthFilter;
import com.huawei.android.klt.widget.school.KltSchoolModel;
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

    /**
     * Starts false, so the first tap switches the field to visible text.
     */
    public boolean passwordVisible;
    /**
     * Set by the event bus handler and used up in onResume, which loads the profile once and then
     * clears it.
     */
    public boolean pendingRefresh;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_w3_login_activity);

        initViews();
    }

    @Override
    public void initViewModel() {
        getViewModel(UserViewModel.class).userDataLive.observe(this, new Observer<UserData>() {
            @Override
            public void onChanged(UserData userData) {
                handleUserResult(userData);
            }
        });
        getViewModel(SchoolDetailViewModel.class).schoolInfo.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean schoolBean) {
                handleSchoolResult(schoolBean);
            }
        });

        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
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

        // An event that comes while the page is in the background starts the profile load only
        // when the page is shown again.
        if (pendingRefresh) {
            loadUserInfo();
            // Cleared after the load starts so later resumes do not fetch again.
            pendingRefresh = false;
        }
    }

    public final void updateLoginButton() {
        // Login is enabled only when both fields pass LoginHelper.hasText.
        boolean isAccountValid = LoginHelper.hasText(accountEditText.getText().toString().trim());
        boolean isPasswordValid = LoginHelper.hasText(passwordEditText.getText().toString().trim());
        loginButton.setEnabled(isAccountValid && isPasswordValid);
    }

    public final void loadSchools(String schoolId) {
        showLoading();
        getViewModel(SchoolDetailViewModel.class).loadSchoolInfo(schoolId);
    }

    public final void loadUserInfo() {
        showLoading();
        getViewModel(UserViewModel.class).fetchUserData();
    }

    public final void initViews() {
        accountEditText = findViewById(R.id.et_account);
        accountEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                updateLoginButton();
            }
        });
        // Filters run in array order on each edit: first the character filter, then a cap of 20
        // characters.
        accountEditText.setFilters(new InputFilter[]{new CharInputFilter(), new MaxLengthFilter(20)});

        passwordEditText = findViewById(R.id.et_password);
        passwordEditText.addTextChangedListener(new TextWatcherAdapter() {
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
        // A null result keeps the user on this page and refreshes default school info for the id
        // SchoolManager holds.
        if (schoolBean != null) {
            SchoolHelper.switchSchool(schoolBean);
            Utils.goMainPage(this);
        } else {
            KltSchoolModel.getInstance().syncSchoolInfoDefault(SchoolManager.getInstance().getSchoolId());
        }
    }

    public final void handleUserResult(UserData userData) {
        hideLoading();
        // The profile is saved only when both the wrapper and its data exist; otherwise nothing
        // more loads and the user stays on this page.
        if (userData != null && userData.data != null) {
            LoginManager.getInstance().saveUserProfile(userData.data.mobile, null, userData.data.realName,
                userData.data.nickName, userData.data.avatarUrl, userData.data.gender, null, null, null);
            // The school result continues in handleSchoolResult.
            loadSchools(SchoolManager.getInstance().getSchoolId());
        }
    }

    public final void togglePasswordVisibility() {
        passwordVisible = !passwordVisible;
        if (passwordVisible) {
            // TYPE_CLASS_TEXT is combined with each variation because a variation flag alone sets
            // no input class.
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.common_show_line);
        } else {
            passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
            showPasswordIcon.setImageResource(R.drawable.common_invisible_line);
        }
    }

    public final void doLogin() {
        String account = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();

        showLoading();
        // The success callback hides loading and loadUserInfo shows it again at once, so the
        // indicator then follows the profile request.
        Lark.login(account, password, new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                hideLoading();

                loadUserInfo();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                hideLoading();

                // Shows Lark's failure message as given, after clearing loading.
                Utils.showToast(W3LoginActivity.this, msg);
            }
        });
    }

    public final void loginWithWelink() {
        // Only results 1, 2 and 3 show a message; any other value returns with no feedback here.
        int authState = Lark.auth();
        if (authState == 1) {
            Utils.showToast(this, getString(R.string.host_welink_not_install));
        } else if (authState == 2) {
            Utils.showToast(this, getString(R.string.host_welink_check_fail));
        } else if (authState == 3) {
            Utils.showToast(this, getString(R.string.host_welink_version_old));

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
        // Only the "login_success" action is handled, and the profile load waits for onResume.
        if ("login_success".equals(event.action)) {
            pendingRefresh = true;
        }
    }
}
