/*
 * After login, decides where the user goes. An already selected school leads straight to the main
 * page, and a uri that SchoolHelper opens closes this page. Otherwise, with an assembleDomain the
 * school's open details are loaded and membership is checked, falling back to fetching the user's
 * school info; that info leads to the public area when null, new user guidance when it has no id,
 * or entry after an open-school or membership check. Entering a school switches to it, then goes
 * to the main page directly or after an alliance identity check. Token-expiry events are throttled
 * into one restart of login.
 */
package com.huawei.android.klt.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.route.Route;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.StringUtils;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.login.viewmodel.SchoolViewModel;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.viewmodel.MemberDetailViewModel;
import com.huawei.android.klt.school.ui.CheckDefaultPublicActivity;
import com.huawei.android.klt.school.ui.SchoolListActivity;
import com.huawei.android.klt.school.viewmodel.SchoolDetailViewModel;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.loading.KltStateActivity;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录后跳转的中间页面
 *
 */
public class LoginOperateActivity extends BaseMvvmActivity {
    public SimpleStateView stateView;
    public SchoolViewModel schoolViewModel;
    public SchoolDetailViewModel schoolDetailViewModel;
    public MemberDetailViewModel memberDetailViewModel;
    /**
     * Time in milliseconds of the last token expiry event; it starts at 0, so the first event
     * always passes the throttle.
     */
    public long lastTokenOverdueTime;
    /**
     * School domain from the intent; when non-empty it makes loadData load that school's details
     * instead of the user's school info.
     */
    public String assembleDomain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_login_operate_activity);
        bindStateView();
        initLoadFlow();
    }

    private void initLoadFlow() {
        // Users who already have a selected school skip the whole flow.
        if (SchoolManager.getInstance().hasSelectedSchool()) {
            Utils.goMainPage(this);
            return;
        }
        // 有 assembleDomain 时按该学校加载
        assembleDomain = getIntent().getStringExtra("assembleDomain");
        // When the school route handles the uri, this page closes without loading.
        boolean isCall = SchoolHelper.openSchoolRoute(this, getIntent().getStringExtra("uri"));
        if (isCall) {
            finish();
            return;
        }
        loadData();
    }

    private void bindStateView() {
        stateView = findViewById(R.id.state_view);
        stateView.setRetryListener(new SimpleStateView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadData();
            }
        });
    }

    private void loadData() {
        stateView.showLoading();
        // The retry button also comes here, so a retry repeats whichever branch the domain
        // selects.
        if (!TextUtils.isEmpty(assembleDomain)) {
            schoolDetailViewModel.loadSchoolDetailsForEdit(assembleDomain, "");
        } else {
            fetchSchoolList();
        }
    }

    @Override
    public void initViewModel() {
        schoolDetailViewModel = getViewModel(SchoolDetailViewModel.class);
        schoolDetailViewModel.openSchoolDetails.observe(this, data -> onOpenDetailsLoaded(data));
        memberDetailViewModel = getViewModel(MemberDetailViewModel.class);
        // Membership status results for the assembleDomain path arrive here; the validity check
        // used for fetched schools arrives on the next observer.
        memberDetailViewModel.memberStatusLiveData.observe(this, data -> onMemberStatusLoaded((StatusBean) data));
        memberDetailViewModel.memberValidLiveData.observe(this, data -> onMemberStatusChecked((StatusBean) data));
        schoolViewModel = getViewModel(SchoolViewModel.class);
        schoolViewModel.schoolBeanLive.observe(this, new Observer<SchoolBean>() {
            @Override
            public void onChanged(SchoolBean schoolBean) {
                // A null school sends the user to the public area, forwarding the uri only when it
                // is non-empty, with no transition animation.
                if (schoolBean != null) {
                    stateView.showNormal();
                    handleSchoolBean(schoolBean);
                } else {
                    // change to public area, and make sure current uri will run by this way
                    Intent intent = new Intent(LoginOperateActivity.this, CheckDefaultPublicActivity.class);
                    String uri = getIntent().getStringExtra("uri");
                    if (!TextUtils.isEmpty(uri)) {
                        intent.putExtra("uri", uri);
                    }
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                    finish();
                }
            }
        });

        AllianceManagerViewModel mAllianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
        // The identity value is ignored: any result of the alliance check leads to the main page.
        mAllianceManagerViewModel.identityStatus.observe(this, this::onAllianceChanged);

        // Registration here is paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving this page with back also logs the user out.
        LoginManager.getInstance().logout();
    }

    public final void onAllianceChanged(Boolean isUserHasIdentity) {
        gotoMainPage();
    }

    public final void handleSchoolBean(SchoolBean schoolBean) {
        // An empty id means the user has no school, which leads to new user guidance.
        if (!TextUtils.isEmpty(schoolBean.id)) {
            if (schoolBean.isOpenSchool()) {
                enterSchool(schoolBean);
            } else {
                // 校验用户是否为学校成员
                String userId = LoginManager.getInstance().getUserId();
                // Non-open schools need a membership check; its result is handled by
                // onMemberStatusChecked.
                memberDetailViewModel.checkMemberValid(schoolBean.domain, schoolBean.id, userId);
            }
        } else {
            // 没有学校时进入新用户引导
            Intent intent = new Intent(this, GuideNewUserActivity.class);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            // The uri is routed after guidance starts, so open or entry links still open for users
            // without a school.
            routeToUri(getIntent());
        }
    }

    public final void fetchSchoolList() {
        schoolViewModel.fetchSchoolInfo();
    }

    /**
     * 跳转首页流程
     */
    public final void gotoMainPage() {
        Utils.goMainPage(this);
        overridePendingTransition(0, 0);
    }

    /**
     * 进入学校流程
     *
     * @param schoolBean 学校信息
     */
    public final void enterSchool(SchoolBean schoolBean) {
        SchoolHelper.switchSchool(schoolBean);
        // With school alliance enabled, the main page is reached through the identity check
        // observer instead of directly.
        if (SchoolUtils.canUseSchoolAlliance()) {
            // 查询联盟身份状态
            AllianceManagerViewModel viewModel = getViewModel(AllianceManagerViewModel.class);
            viewModel.checkManagerIdentity();
        } else {
            gotoMainPage();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        String action = eventBusData.action;
        if ("token_overdue".equals(action) || "901100005".equals(action)) {
            // Events within 1000 ms of the previous one are skipped, and the timestamp updates on
            // every event; events at 0, 600 and 1200 ms trigger only once.
            if (System.currentTimeMillis() - lastTokenOverdueTime > 1000) {
                ((okhttp3.OkHttpClient) RetrofitHelper.getDefault().retrofit.callFactory()).dispatcher().cancelAll();
                // All queued and running OkHttp calls are cancelled first, then login restarts
                // with the event data as its result code.
                Utils.startLoginWithResultCode(this, null,
                    true, true, Utils.getStringOrEmpty(eventBusData.data));
            }
            lastTokenOverdueTime = System.currentTimeMillis();
        }
    }

    public final void routeToUri(Intent intent) {
        if (intent == null) {
            return;
        }

        String uri = intent.getStringExtra("uri");
        // Open and entry links are navigated after URL decoding; any navigation exception is
        // caught so this method returns normally.
        if (isOpenUri(uri) || isGroupUri(uri)) {
            try {
                Route.getApi().navigate(this, StringUtils.urlDecode(uri));
            } catch (Exception e) {
            }
        } else if (isSchoolPermissionUri(uri)) {
            // Any other non-empty uri shows the school permission forbidden page; a null or empty
            // uri does nothing.
            KltStateActivity.launch(this,
                SimpleStateView.State.FORBIDDEN,
                getString(com.huawei.android.klt.widget.R.string.host_state_permission_school), false);
        }
    }

    /**
     * 学校模块的开放页面路由（ui://klt.school/open...），未加入学校也可打开
     */
    private static boolean isOpenUri(String uri) {
        return !TextUtils.isEmpty(uri) && StringUtils.urlDecode(uri).startsWith("ui://klt.school/open");
    }

    /**
     * 学校入口链接（ui://klt.school/entry...，如加入学校、班级邀请）
     */
    private static boolean isGroupUri(String uri) {
        return !TextUtils.isEmpty(uri) && StringUtils.urlDecode(uri).startsWith("ui://klt.school/entry");
    }

    /**
     * 其他页面需要学校成员权限，没有学校的用户无权访问
     */
    private static boolean isSchoolPermissionUri(String uri) {
        // True for any non-empty uri that is neither an open nor an entry link.
        return !TextUtils.isEmpty(uri) && !isOpenUri(uri) && !isGroupUri(uri);
    }

    /**
     * 去查询用户是否是该学校的用户
     *
     * @param bean 学校开放详情
     */
    public final void onOpenDetailsLoaded(SchoolOpenDetailsBean bean) {
        if (bean != null) {
            String userId = LoginManager.getInstance().getUserId();
            // Membership is checked against the assembleDomain and the id from the loaded details.
            memberDetailViewModel.checkMemberStatus(assembleDomain, bean.data.id, userId);
        } else {
            // Missing details fall back to the user's own school info.
            fetchSchoolList();
        }
    }

    public final void onMemberStatusLoaded(StatusBean statusBean) {
        hideLoading();
        if (statusBean != null && statusBean.isSuccess()) {
            // The status data is compared with the string "true"; anything else, or a failed
            // request, falls back to the school list fetch.
            if ("true".equals(statusBean.data)) {
                stateView.showNormal();
                SchoolOpenDetailsBean openDetailsBean = schoolDetailViewModel.openSchoolDetails.getValue();
                // Throws if the open details were cleared before this result arrived.
                Objects.requireNonNull(openDetailsBean);
                enterSchool(openDetailsBean.data);
            } else {
                fetchSchoolList();
            }
        } else {
            fetchSchoolList();
        }
    }

    public final void onMemberStatusChecked(StatusBean memberBean) {
        // Uses the school most recently delivered by the school info observer.
        SchoolBean schoolBean = schoolViewModel.schoolBeanLive.getValue();
        if (memberBean != null && memberBean.isSuccess() && "true".equals(memberBean.data)) {
            enterSchool(schoolBean);
        } else {
            // A failed or negative check opens the school list without closing this page.
            startActivity(new Intent(this, SchoolListActivity.class));
        }
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }
}
