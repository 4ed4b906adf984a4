/*
 * Checks the user's default school and routes accordingly. Loading fetches user data, and its
 * arrival triggers a fetch of the tenant data. An open school is switched to and the main page
 * opened. A closed school needs a logged-in user, for whom a member activation request is sent. An
 * activation response whose data is exactly "true" marks the user as a member and enters the
 * school. Any other response shows a no-access toast and returns to login. Separately,
 * UserViewModel can report an access restriction or a login limit; either one finishes this screen
 * and opens the matching limit screen.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.KltChoiceLogin;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.data.HttpLoginLimitBean;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.UserData;
import com.huawei.android.klt.login.ui.LoginActivity;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.login.viewmodel.UserViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * desc 检查默认学校
 */

public class CheckDefaultVipActivity extends BaseMvvmActivity {
    public UserViewModel userViewModel;
    public SchoolViewModel schoolViewModel;
    public MemberDetailViewModel memberDetailViewModel;
    public SimpleStateView stateView;
    /**
     * Holds the closed school between the activation request and its response. handleMemberStatus
     * refuses entry when it is null.
     */
    public SchoolBean pendingSchool;

    @Override
    public void initView() {
        schoolViewModel = getViewModel(SchoolViewModel.class);
        schoolViewModel.tenantDataLive.observe(this, new Observer<SchoolData>() {
            @Override
            public void onChanged(SchoolData result) {
                // A null result shows a server-error state with a message. A failed result or null
                // data shows a network error. Retry from either goes back through loadData,
                // restarting from the user data fetch.
                if (result == null) {
                    stateView.setStateWithMessage(SimpleStateView.State.SERVER_ERROR,
                            getString(com.huawei.android.klt.home.R.string.home_service_error));
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    stateView.showNormal();
                    checkSchoolOpen(result.data);
                } else {
                    stateView.showNetworkError();
                }
            }
        });

        userViewModel = getViewModel(UserViewModel.class);
        // When this value emits true, the screen finishes and opens the IP-limit screen. A false
        // emission does nothing.
        userViewModel.accessAllowedLive.observe(this, this::onIpLimitChecked);
        userViewModel.loginLimitLive.observe(this, this::onLoginLimit);
        userViewModel.userDataLive.observe(this, this::onUserDataLoaded);

        memberDetailViewModel = getViewModel(MemberDetailViewModel.class);
        memberDetailViewModel.memberStatusLiveData.observe(this, new Observer<StatusBean>() {
            @Override
            public void onChanged(StatusBean result) {
                // The normal state is shown before the status is examined, so even a null response
                // clears the loading state.
                stateView.showNormal();
                handleMemberStatus(result);
            }
        });
    }

    /**
     * The user data value is not inspected: any emission starts the tenant fetch, chaining the two
     * requests.
     */
    public final void onUserDataLoaded(UserData userData) {
        schoolViewModel.fetchTenantData();
    }

    private void onIpLimitChecked(Boolean allowed) {
        if (allowed) {
            finish();
            SchoolIPLimitActivity.start(this, false);
        }
    }

    private void handleMemberStatus(StatusBean response) {
        // Entry requires a pending school and a successful response whose data is the exact string
        // "true". A missing, failed or differently worded response falls through to the no-access
        // path.
        if (pendingSchool != null && response != null && response.isSuccess()
                && "true".equals(response.data)) {
            SchoolManager.getInstance().setUserIsMember("1");
            SchoolHelper.switchSchool(pendingSchool);
            Utils.goMainPage(this);
            overridePendingTransition(0, 0);
            return;
        }

        Utils.showToastById(this, R.string.host_no_access);
        // While the choice-login flow is active, it gets an empty result instead of a new login
        // screen. Otherwise cookies are cleared before LoginActivity opens. This activity finishes
        // in both cases.
        if (KltChoiceLogin.getInstance().isActive()) {
            KltChoiceLogin.getInstance().notifyResult("");
        } else {
            HttpUtil.clearCookies();
            startActivity(createLoginIntent());
        }
        finish();
    }

    public final void onLoginLimit(HttpLoginLimitBean limitBean) {
        if (limitBean != null) {
            finish();
            SchoolLoginLimitActivity.start(this, limitBean, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_check_default_vip_activity);
        initStateView();
        startLoading();
    }

    private void startLoading() {
        loadData();
    }

    private void loadData() {
        stateView.showLoading();
        userViewModel.fetchUserData();
    }

    private void initStateView() {
        stateView = findViewById(R.id.state_view);
        stateView.setRetryListener(this::loadData);
    }

    private void checkSchoolOpen(SchoolBean mSchool) {
        // An open school is entered straight away, with no membership check.
        if (mSchool.isOpenSchool()) {
            SchoolHelper.switchSchool(mSchool);
            Utils.goMainPage(this);
            overridePendingTransition(0, 0);
            return;
        }
        LoginManager loginManager = LoginManager.getInstance();
        // Activation needs the current user id, so a logged-out user is sent to login instead.
        if (!loginManager.isLoggedIn()) {
            startActivity(createLoginIntent());
            finish();
            return;
        }
        // The school is stored before the request so that handleMemberStatus can switch to it when
        // the response arrives.
        pendingSchool = mSchool;
        stateView.showLoading();
        String userId = loginManager.getUserId();
        memberDetailViewModel.activateMember(mSchool.id, userId);
    }

    private Intent createLoginIntent() {
        Intent intent = new Intent(this, LoginActivity.class);
        String uri = getIntent().getStringExtra("uri");
        // The incoming "uri" extra is forwarded to login only when Utils.isFromShortcut accepts
        // it.
        if (Utils.isFromShortcut(uri)) {
            intent.putExtra("uri", uri);
        }
        return intent;
    }
}
