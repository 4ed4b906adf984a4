/*
 * Resolves the default public tenant and moves on to the main page. If the "from" extra is
 * "logout", login opens first; otherwise the activity shows loading and asks SchoolViewModel for
 * school data. A successful result switches to that school. A logged-in user then waits for the
 * alliance manager identity check, and any result of that check leads to the main page. A
 * logged-out user goes to the main page directly. A null or failed result shows a network error,
 * and its retry repeats the fetch.
 */
package com.huawei.android.klt.school.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;

/**
 * desc 校验默认的公共租户是否能访问问
 */

public class CheckDefaultPublicActivity extends BaseMvvmActivity {
    public String fromSource;
    /**
     * Becomes true in onPause and false again at the end of each onResume. It marks a resume that
     * follows a real pause, as opposed to the first resume after onCreate.
     */
    public boolean paused = false;
    public SchoolViewModel schoolViewModel;
    public SimpleStateView stateView;

    @Override
    public void initView() {
        schoolViewModel = getViewModel(SchoolViewModel.class);
        schoolViewModel.schoolDataLive.observe(this, new Observer<SchoolData>() {
            @Override
            public void onChanged(SchoolData result) {
                if (result == null) {
                    stateView.showNetworkError();
                    return;
                }
                if (result.isSuccess() && result.data != null) {
                    stateView.showNormal();
                    enterSchool(result.data);
                } else {
                    stateView.showNetworkError();
                }
            }
        });

        AllianceManagerViewModel allianceViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceViewModel.identityStatus.observe(this, this::onAllianceReady);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_check_default_public_activity);
        initStateView();
        checkLogoutIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the logout flow reloads here, and only after a pause. The first onResume after
        // onCreate has paused false, so nothing loads while login is opening. Returning from the
        // login screen follows a pause, so the fetch runs then.
        if ("logout".equals(fromSource) && paused) {
            loadData();
        }
        paused = false;
    }

    private void loadData() {
        stateView.showLoading();
        schoolViewModel.fetchSchoolData();
    }

    private void initStateView() {
        stateView = findViewById(R.id.state_view);
        // Retry repeats the same fetch, which resets the loading state first.
        stateView.setRetryListener(this::loadData);
    }

    private void checkLogoutIntent() {
        Intent intent = getIntent();
        fromSource = intent.getStringExtra("from");
        // In the logout case no school data is requested now; the fetch is deferred to onResume
        // after login returns.
        if ("logout".equals(fromSource)) {
            launchLogin();
            return;
        }
        loadData();
    }

    /**
     * The Boolean is ignored: true, false or null all lead to the main page.
     */
    public final void onAllianceReady(Boolean identityChecked) {
        finishWithTransition();
    }

    private void enterSchool(SchoolBean tenantInfo) {
        SchoolHelper.switchSchool(tenantInfo);

        LoginManager loginSession = LoginManager.getInstance();
        // Only a logged-in user has a manager identity to check. In that case onAllianceReady
        // finishes the flow once the check emits.
        if (loginSession.isLoggedIn()) {
            AllianceManagerViewModel allianceViewModel = getViewModel(AllianceManagerViewModel.class);
            allianceViewModel.checkManagerIdentity();
        } else {
            finishWithTransition();
        }
    }

    private void finishWithTransition() {
        Utils.goMainPage(this);
        // Zero enter and exit animations, so moving to the main page shows no transition.
        overridePendingTransition(0, 0);
    }

    public final void launchLogin() {
        App.getApi().loginWithUrl(this, null, true);
    }
}
