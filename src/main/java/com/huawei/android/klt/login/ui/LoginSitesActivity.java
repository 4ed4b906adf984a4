/*
 * Lists the available login sites, lets the user pick one, and restarts the app flow against the
 * chosen site. onCreate reads the stored login site before building the toolbar and the list,
 * because both use it: the back button is shown only when a site is already stored, and the
 * adapter starts with that site selected. Tapping the title bar's right text reads the adapter's
 * current selection. It saves that site's key as the login domain, clears school info,
 * re-initialises the environment and jumps through the splash path.
 */
package com.huawei.android.klt.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseMvvmActivity;
import com.huawei.android.klt.core.system.EnvironmentHelper;
import com.huawei.android.klt.data.bean.site.SiteDetailBean;
import com.huawei.android.klt.data.bean.site.SiteHelper;
import com.huawei.android.klt.data.bean.splash.SplashJumpBean;
import com.huawei.android.klt.databinding.HostLoginSitesActivityBinding;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.adapter.LoginSiteAdapter;
import com.huawei.android.klt.sdk.Tracker;

public class LoginSitesActivity extends BaseMvvmActivity {
    public HostLoginSitesActivityBinding binding;
    public SiteDetailBean siteDetail;
    public LoginSiteAdapter adapter;

    @Override
    public void initView() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HostLoginSitesActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // May be null when no site has been stored yet. It must be read before initToolbar and
        // initRecyclerView, which both use it.
        siteDetail = LoginHelper.getLoginSite();
        initToolbar();
        initRecyclerView();
        Tracker.getInstance().trackPageView(BuildConfig.trackCode021409Page.first, getClass().getSimpleName());
    }

    private void initToolbar() {
        binding.titleBar.getLeftImageButton().setOnClickListener(this::onBackClick);
        // With no stored site the back button is removed, so the top-left exit only appears once a
        // site exists.
        binding.titleBar.getLeftImageButton().setVisibility(siteDetail != null ? View.VISIBLE : View.GONE);
        // 切换站点
        binding.titleBar.getRightTextView().setOnClickListener(this::onSwitchSiteClick);
    }

    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LoginSiteAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setSelectedSite(siteDetail);
        adapter.setList(SiteHelper.getSites());
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onSwitchSiteClick(View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode02140901.first, view);
        SiteDetailBean value = adapter.getSelectedSite();
        // A click with nothing selected does nothing.
        if (value != null) {
            LoginHelper.setLoginSiteDomain(value.key);
            // 切换站点后，清除学校信息
            SchoolManager.getInstance().clearSchoolInfo();
            // Runs only after the new domain is saved and school info is cleared, so the
            // environment is rebuilt from the new site.
            EnvironmentHelper.initEnvironment(this);
            SplashJumpBean bean = new SplashJumpBean();
            // The bean handed to jumpFromSplash is flagged with cleanTask set to true.
            bean.cleanTask = true;
            Utils.jumpFromSplash(this, bean);
        }
    }
}
