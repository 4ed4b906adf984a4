/*
 * Lists public schools that can be picked as the main school, with the next page loaded from the
 * footer and join and create buttons that branch on login state. A reload requests the filtered
 * list, and every response on schoolList goes through onSchoolListLoaded. That method either sets
 * up the first page or appends a later one. Picking a school checks the network, shows the
 * school's bulletin, and switches only if the user agrees. After a switch, a logged-in user's
 * alliance status is refreshed, and its arrival sends the app to the main page. A guest's switch
 * is recorded locally instead.
 */
package com.huawei.android.klt.school.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.login.ui.GuideCreateActivity;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.GridPublicSchoolAdapter;
import com.huawei.android.klt.school.viewmodel.PublicSchoolViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.utils.SchoolUtils;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 切换主学校主页面
 */
public class PublicSchoolListFragment extends BaseMvvmFragment
    implements View.OnClickListener, GridPublicSchoolAdapter.OnItemListener {
    public SimpleStateView stateView;
    public RelativeLayout joinSchoolLayout;
    public RelativeLayout createSchoolLayout;
    public SmartRefreshLayout refreshLayout;
    public KltGridRecyclerView contentRecyclerView;
    public ImageView switchTipsView;
    /**
     * Created on the first showSchoolList call; later pages replace or extend its items.
     */
    public GridPublicSchoolAdapter adapter;

    public PublicSchoolViewModel publicSchoolViewModel;

    public String fromPage;

    /**
     * A null origin leaves the bundle without "from", so the switch tip stays hidden.
     */
    public static PublicSchoolListFragment newInstance(String from) {
        PublicSchoolListFragment it = new PublicSchoolListFragment();
        Bundle arg = new Bundle();
        if (from != null) {
            arg.putString("from", from);
        }
        it.setArguments(arg);
        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.host_public_school_list_fragment, null);
        initViews(view);
        initFromArguments();
        return view;
    }

    @Override
    public void initViewModel() {
        publicSchoolViewModel = getViewModel(PublicSchoolViewModel.class);
        publicSchoolViewModel.schoolList.observe(this, this::onSchoolListLoaded);
        AllianceManagerViewModel allianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceManagerViewModel.allianceStatus.observe(this, this::onAllianceUpdated);
    }

    private void initFromArguments() {
        Bundle data = getArguments();
        if (data != null) {
            fromPage = data.getString("from");
        }
        if ("accountDisable".equals(fromPage)) {
            switchTipsView.setVisibility(View.VISIBLE);
        }
        reloadData();
    }

    private void initViews(View view) {
        stateView = view.findViewById(R.id.state_view);
        // Retry reruns the full first-page load, which puts the state view back into loading.
        stateView.setRetryListener(this::reloadData);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        contentRecyclerView = view.findViewById(R.id.lv_content);
        switchTipsView = view.findViewById(R.id.iv_switch_tips);

        joinSchoolLayout = view.findViewById(R.id.rl_join_school);
        joinSchoolLayout.setOnClickListener(this);

        createSchoolLayout = view.findViewById(R.id.rl_create_school);
        createSchoolLayout.setOnClickListener(this);
        KltBreakpointSystem.bindViewCall(view, this::updateButtonMargins, true);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Footer load-more requests open schools. Only pages that arrive on schoolList flagged as
        // load-more take the append path.
        publicSchoolViewModel.loadOpenSchools();
    }

    private void onAllianceUpdated(Boolean result) {
        // Any emission, whatever its value, leaves for the main page. It follows the
        // fetchAllianceSwitch call in onSchoolSelected.
        Utils.goMainPage(getActivity());
    }

    private void reloadData() {
        stateView.showLoading();
        requestSchoolList();
    }

    private void requestSchoolList() {
        publicSchoolViewModel.loadFilteredSchools();
    }

    private void onSchoolListLoaded(WrapListData dataWrapper) {
        if (!dataWrapper.isLoadMore()) {
            // On a first load the state view gets the raw data to pick its own state, and the grid
            // is built only when the wrapper reports valid data.
            stateView.updateList(dataWrapper.data);
            if (dataWrapper.isDataValid()) {
                showSchoolList((SchoolListData) dataWrapper.data);
            }
        } else {
            // The footer stops before the success check, so a failed page still ends the load-more
            // animation.
            refreshLayout.finishLoadMore();
            if (dataWrapper.isSuccessful()) {
                showSchoolList((SchoolListData) dataWrapper.data);
            } else {
                Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    /**
     * Three cases. With no adapter yet, it is built from this page. Once it exists, a first page
     * replaces the items and any other page is appended. Example: page 1 creates the adapter, then
     * page 2 adds its schools after page 1's.
     */
    public final void showSchoolList(SchoolListData data) {
        if (adapter == null) {
            adapter = new GridPublicSchoolAdapter(getActivity(), data.getSchoolList());
            adapter.setItemListener(this);
            contentRecyclerView.setAllPadding(DisplayUtils.dp2pxWithContext(getContext(), 16), DisplayUtils.dp2pxWithContext(getContext(), 24), DisplayUtils.dp2pxWithContext(getContext(),32));
            contentRecyclerView.setBreakpointGutters(DisplayUtils.dp2pxWithContext(getContext(), 8),DisplayUtils.dp2pxWithContext(getContext(), 12), DisplayUtils.dp2pxWithContext(getContext(), 16));
            contentRecyclerView.setWindowListen(getActivity());
            contentRecyclerView.setAdapter(adapter);
        } else if (data.isFirstPage()) {
            adapter.setItems(data.getSchoolList());
        } else {
            adapter.appendItems(data.getSchoolList());
        }
        // The page just shown decides whether the footer may request another page.
        ViewUtils.updateLoadMoreState(refreshLayout, data);
    }

    @Override
    public void onItemClick(SchoolBean item) {
        // Offline taps stop here with a toast, so no bulletin is shown.
        if (!NetworkUtils.isNetworkConnected()) {
            Utils.showToast(getActivity(),
                getResources().getString(com.huawei.android.klt.core.R.string.host_network_error_504));
            return;
        }
        // The bulletin dialog reports whether the user agreed, and onSchoolSelected acts on that
        // answer.
        SchoolUtils.showSchoolBulletin(getActivity(), item,
            isOk -> onSchoolSelected(item, isOk));
    }

    /**
     * 公学校被点击后的回调，用户同意时切换学校
     *
     * @param item       当前学校数据源
     * @param agreePower 用户是否同意
     */
    public final void onSchoolSelected(SchoolBean item, boolean agreePower) {
        // A refusal leaves the current school and the page unchanged.
        if (!agreePower) {
            return;
        }
        SchoolHelper.switchSchool(item);
        // 已登录则同步联盟数据
        if (LoginManager.getInstance().isLoggedIn()) {
            AllianceManagerViewModel allianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
            allianceManagerViewModel.fetchAllianceSwitch();
        } else {
            // 本地记录切换的是副学校
            PreferenceUtils.saveBooleanAsync("preferences_klt", "main_school_type", false);
            // In a school-only environment a guest stays on this page after switching.
            if (!Environment.isSchoolOnly()) {
                Utils.goMainPage(getActivity());
            }
        }
    }

    @Override
    public void onClick(View view) {
        int res = view.getId();
        if (res == R.id.rl_join_school) {
            // 加入学校
            if (LoginManager.getInstance().isLoggedIn()) {
                // 已登录
                SchoolHelper.openSchoolRoute(getActivity(), "ui://klt.school/open?openPage=joinSchool");
            } else {
                // 未登录
                App.getApi().loginWithUrl(getActivity(), "ui://klt.school/open?openPage=joinSchool", true);
            }
            Tracker.getInstance().trackClick("021601", view);
        } else if (res == R.id.rl_create_school) {
            // 创建学校
            if (LoginManager.getInstance().isLoggedIn()) {
                // 已登录
                SchoolHelper.openSchoolRoute(getActivity(), "ui://klt.school/open?openPage=createSchool");
            } else {
                // 未登录
                openGuideCreate();
            }
            // The click is tracked on both the logged-in and the guest path.
            Tracker.getInstance().trackClick("021602", view);
        }
    }

    private void updateButtonMargins() {
        ViewGroup.MarginLayoutParams joinParams = (ViewGroup.MarginLayoutParams) joinSchoolLayout.getLayoutParams();
        joinParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        joinParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        joinSchoolLayout.setLayoutParams(joinParams);

        ViewGroup.MarginLayoutParams createParams = (ViewGroup.MarginLayoutParams) createSchoolLayout.getLayoutParams();
        // Join keeps the full breakpoint margin on both sides, while create starts at half the
        // gutter.
        createParams.setMarginStart(KltBreakpointUtil.getGutterPx() / 2);
        createParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        createSchoolLayout.setLayoutParams(createParams);
    }

    public final void openGuideCreate() {
        Intent jumpIntent = new Intent(getActivity(), GuideCreateActivity.class);
        // Needs the fragment to be attached, since getActivity() supplies both the intent's
        // context and the launcher.
        getActivity().startActivity(jumpIntent);
    }
}
