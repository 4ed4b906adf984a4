/*
 * Takes a school id and an optional uri from the launching intent, checks that school's domain and
 * the current user's membership, and then either switches the app to that school or sends the user
 * to login or the main page. Control moves through the LiveData observers set up in initViewModel:
 * the domain result goes to handleDomainData, then to an open-school details load or a member
 * status check, then through handleSchoolBean to enterSchool, and ends with the alliance identity
 * check. In private-deploy mode a logged-in user first passes a domain-switch check. Failure paths
 * end in navigateDefault, which hands off to routeToLoginPage.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.huawei.android.klt.KltChoiceLogin;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.school.bean.SchoolDomainData;
import com.huawei.android.klt.widget.web.utils.KltWidgetUtils;

/**
 * 学校切换流程
 */
public class TransferActivity extends BaseMvvmActivity {

    /**
     * Its schoolDomainLive value is read again in handleMemberStatus to choose which detail
     * request to make.
     */
    public SchoolViewModel schoolViewModel;
    public SchoolDetailViewModel schoolDetailViewModel;
    public MemberDetailViewModel userViewModel;
    public AllianceManagerViewModel allianceViewModel;

    /**
     * Required intent extra "id". When it is empty the activity finishes without making any
     * request.
     */
    public String schoolId;
    /**
     * Optional target uri. buildLoginParams adds it only when it is non-empty.
     */
    public String uri;
    /**
     * Read from the "exitPageWhenNoPerm" extra, default false. In handleMemberStatus it decides
     * what a user without membership sees: the main page with the back stack cleared, or the login
     * route.
     */
    public boolean exitWhenNoPerm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_transfer_activity);
        // queryTransferSchool uses schoolViewModel, so initViewModel must already have run by the
        // time this is called.
        readIntentExtras();
    }

    @Override
    public void initViewModel() {
        schoolViewModel = getViewModel(SchoolViewModel.class);
        // A null domain result is treated as a failed request and goes to default navigation.
        // hideLoading matches the showLoading call in queryTransferSchool.
        schoolViewModel.schoolDomainLive.observe(this, data -> {
            hideLoading();
            if (data != null) {
                handleDomainData(data);
            } else {
                navigateDefault();
            }
        });

        userViewModel = getViewModel(MemberDetailViewModel.class);
        // A null status goes to default navigation. Otherwise the value is cast to StatusBean.
        userViewModel.memberStatusLiveData.observe(this, data -> {
            hideLoading();
            if (data != null) {
                handleMemberStatus((StatusBean) data);
            } else {
                navigateDefault();
            }
        });

        schoolDetailViewModel = getViewModel(SchoolDetailViewModel.class);
        // Both school sources end in handleSchoolBean. The open-school path unwraps bean.data
        // first.
        schoolDetailViewModel.schoolInfo.observe(this, data -> onSchoolLoaded(data));
        schoolDetailViewModel.openSchoolDetails.observe(this, data -> onSchoolDetailsLoaded(data));

        // Only queryTransferSchool's private-deploy, logged-in branch fills this.
        schoolViewModel.domainSwitchLive.observe(this, this::onOpenStateChanged);

        allianceViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceViewModel.identityStatus.observe(this, this::onAllianceUpdated);
    }

    /**
     * The status value is ignored. Any identity result, null included, leads to the main page
     * after enterSchool.
     */
    public final void onAllianceUpdated(Boolean status) {
        Utils.goMainPage(this);
    }

    private void readIntentExtras() {
        schoolId = getIntent().getStringExtra("id");
        uri = getIntent().getStringExtra("uri");
        exitWhenNoPerm = getIntent().getBooleanExtra("exitPageWhenNoPerm", false);
        if (TextUtils.isEmpty(schoolId)) {
            finish();
        } else {
            queryTransferSchool();
        }
    }

    /**
     * There are three branches. Without private deploy, the domain is looked up at once. With
     * private deploy and no login, the user goes to LoginActivity, unless the intent's route is
     * handled first. With private deploy and a login, the domain-switch check runs first.
     */
    public final void queryTransferSchool() {
        showLoading();
        if (Environment.isPrivateDeployEnabled()) {
            if (!LoginManager.getInstance().isLoggedIn()) {
                // When the intent route is handled, the method returns without finishing this
                // activity.
                if (Utils.handleRouteFromIntent(this)) {
                    return;
                }
                Utils.setSchoolSelectPending(false);
                startActivity(createLoginIntent());
                finish();
            } else {
                schoolViewModel.loadDomainSwitch(schoolId);
            }
        } else {
            schoolViewModel.loadSchoolDomain(schoolId);
        }
    }

    private void onOpenStateChanged(Boolean isOpen) {
        if (isOpen) {
            // The school is open, so go on to the normal domain lookup.
            schoolViewModel.loadSchoolDomain(schoolId);
        } else {
            navigateDefault();
        }
    }

    public final void onSchoolLoaded(SchoolBean bean) {
        handleSchoolBean(bean);
    }

    public final void onSchoolDetailsLoaded(SchoolOpenDetailsBean bean) {
        if (bean != null) {
            handleSchoolBean(bean.data);
        } else {
            navigateDefault();
        }
    }


    /**
     * Example: schoolId "s1" and an empty uri give {"id":"s1"}. With uri "u" the result is
     * {"id":"s1","uri":"u"}.
     */
    public final String buildLoginParams() {
        JsonObject params = new JsonObject();
        params.addProperty("id", schoolId);
        if (!TextUtils.isEmpty(uri)) {
            params.addProperty("uri", uri);
        }
        return params.toString();
    }

    public final void handleSchoolBean(SchoolBean bean) {
        hideLoading();
        if (bean != null) {
            enterSchool(bean);
        } else {
            navigateDefault();
        }
    }


    private void navigateDefault() {
        routeToLoginPage(false);
    }

    /**
     * showBack is passed unchanged to the logged-in navigation helpers.
     */
    public final void routeToLoginPage(boolean showBack) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            // Logged out: choice login gets the JSON from buildLoginParams, otherwise
            // LoginActivity is started, and then this activity finishes. Logged in: go to the main
            // page when a school is already selected, or to the login-operate flow otherwise.
            if (Utils.handleRouteFromIntent(this)) {
                return;
            }
            if (KltChoiceLogin.getInstance().isChoiceLoginEnabled()) {
                KltChoiceLogin.getInstance().startChoiceLogin(buildLoginParams());
            } else {
                startActivity(createLoginIntent());
            }
            finish();
        } else {
            Utils.setSchoolSelectPending(false);
            if (SchoolManager.getInstance().hasSelectedSchool()) {
                Utils.goMainPageFromIntent(this, showBack);
            } else {
                Utils.launchLoginOperateWithFlag(this, showBack);
            }
        }
    }


    private Intent createLoginIntent() {
        // Reads uri from the intent again. The local variable hides the field of the same name.
        String uri = getIntent().getStringExtra("uri");
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("id", schoolId);
        if (TextUtils.isEmpty(uri)) {
            return intent;
        }
        intent.putExtra("uri", uri);
        return intent;
    }

    public final void handleDomainData(SchoolDomainData domainData) {
        if (!domainData.isSuccess()) {
            navigateDefault();
            return;
        }

        // The open-school check comes before the login check, so an open school loads its details
        // even when the user is not logged in.
        if (domainData.data != null && domainData.data.isOpenSchool()) {
            showLoading();
            schoolDetailViewModel.loadOpenSchoolDetails(domainData.data.domain, schoolId);
            return;
        }
        if (!LoginManager.getInstance().isLoggedIn()) {
            if (Utils.handleRouteFromIntent(this)) {
                return;
            }
            Utils.setSchoolSelectPending(false);
            startActivity(createLoginIntent());
            finish();
            return;
        }

        showLoading();
        String userId = LoginManager.getInstance().getUserId();

        // Without a domain the member is activated directly. With a domain, membership is checked
        // against that domain. Both results arrive in memberStatusLiveData.
        if (domainData.data == null || TextUtils.isEmpty(domainData.data.domain)) {
            userViewModel.activateMember(schoolId, userId);
        } else {
            userViewModel.checkMemberStatus(domainData.data.domain, schoolId, userId);
        }
    }

    public final void handleMemberStatus(StatusBean data) {
        // Success requires data to be the exact string "true".
        if (data.isSuccess() && "true".equals(data.data)) {
            showLoading();
            SchoolDomainData value = schoolViewModel.schoolDomainLive.getValue();
            // Uses the domain from the last domain result when there is one, and otherwise loads
            // the school details by id alone.
            if (value != null && value.data != null && !TextUtils.isEmpty(value.data.domain)) {
                schoolDetailViewModel.loadSchoolDetailsForEdit(value.data.domain, schoolId);
            } else {
                schoolDetailViewModel.loadSchoolDetails(schoolId);
            }
            return;
        }

        if (exitWhenNoPerm) {
            KltWidgetUtils.GoMainPageParams params = new KltWidgetUtils.GoMainPageParams();
            // The clear-top and single-top flags reuse an existing main page instead of stacking a
            // new one. pageUrl sends it to the uri.
            params.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            params.pageUrl = uri;
            params.clearTop = true;
            Utils.goMainPageWithParams(this, params);
            finish();
        } else {
            routeToLoginPage(true);
        }
    }


    private void enterSchool(SchoolBean bean) {
        // Outside private deploy, an exclusive school is refused and default navigation runs.
        if (!Environment.isPrivateDeployEnabled() && bean.isExclusive()) {
            navigateDefault();
            return;
        }
        if (!bean.isOpenSchool()) {
            // Any school that is not open marks the user as a member with the value "1".
            SchoolManager.getInstance().setUserIsMember("1");
        }

        // The toast appears only when both the current and the new school names are non-empty and
        // different. Each name is shortened to 20 characters with StringUtils.ellipsize.
        if (!TextUtils.isEmpty(SchoolManager.getInstance().buildSchoolBean().getName()) && !TextUtils.isEmpty(bean.getName())
                && !TextUtils.equals(SchoolManager.getInstance().buildSchoolBean().getName(), bean.getName())) {
            Utils.showToast(SystemUtil.getAppContext(), getString(R.string.host_transfer_tips,
                    StringUtils.ellipsize(SchoolManager.getInstance().buildSchoolBean().getName(), 20),
                    StringUtils.ellipsize(bean.getName(), 20)));
        }

        // The switch happens before the login branch, so it applies whether or not the user is
        // logged in.
        SchoolHelper.switchSchool(bean);

        if (!LoginManager.getInstance().isLoggedIn()) {
            // Logged out: store false under main_school_type and go straight to the main page.
            // Logged in: the identity check leads to onAllianceUpdated.
            PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
            Utils.goMainPage(this);
        } else {
            allianceViewModel.checkManagerIdentity();
        }
    }
}
