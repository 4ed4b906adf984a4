/*
 * Shows alliance schools as a tree. The first load and pull-to-refresh call fetchUnionList,
 * load-more calls fetchUnionListByRegion, and expanding a school requests that school's next page
 * of children. Main-list responses arrive on unionListLiveData, where a plain load replaces
 * schoolListData and a load-more page is merged into it. Child-school responses arrive on
 * childSchoolListLiveData and are appended to the stored list. Both paths rebuild the adapter's
 * items with SchoolHelper.buildTreeSchoolItems. Picking a school switches to it; a logged-in user
 * then gets a manager-identity check whose answer opens the main page, while a logged-out user
 * goes there directly.
 */
package com.huawei.android.klt.school.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.klt.ISchoolSwitchCallback;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.MySchoolAdapter;
import com.huawei.android.klt.school.adapter.PublicSchoolAdapter;
import com.huawei.android.klt.school.viewmodel.SchoolListViewModel;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 联盟校列表，需区分已登录与未登录两种场景
 *
 */
public class AllianceSchoolListFragment extends BaseMvvmFragment implements PublicSchoolAdapter.OnItemListener,
    ISchoolSwitchCallback, MySchoolAdapter.OnLoadMoreListener {
    public SimpleStateView stateView;
    public TextView allianceTitleView;
    public ImageView switchTipsView;
    public SchoolListData schoolListData;
    public MySchoolAdapter schoolAdapter;
    public ListView listView;
    public SmartRefreshLayout refreshLayout;
    public SchoolListViewModel schoolListViewModel;
    public AllianceManagerViewModel allianceManagerViewModel;
    /**
     * AllianceSchoolListFragment打开来源
     */
    public String fromSource;
    /**
     * Set once the first response with data has arrived; until then isListReady returns false and
     * leaves the state view alone.
     */
    public boolean dataLoaded;

    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.host_alliance_school_list_fragment, null);
        initViews(root);
        initArguments();
        return root;
    }

    @Override
    public void initViewModel() {
        schoolListViewModel = getViewModel(SchoolListViewModel.class);
        allianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceManagerViewModel.identityStatus.observe(this, isAlliance -> onAllianceStatusChanged(isAlliance));
        schoolListViewModel.unionListLiveData.observe(this, data -> handleSchoolListResponse(data));
    }

    /**
     * Picks the state view: null data shows error, an empty list shows empty, anything else shows
     * the list and returns true.
     */
    private boolean isListReady() {
        if (dataLoaded) {
            if (schoolListData == null) {
                stateView.showError();
                return false;
            }
            if (schoolListData.isEmpty()) {
                stateView.showEmpty();
                return false;
            }
            stateView.showNormal();
            return true;
        }
        return false;
    }

    private void initViews(View root) {
        stateView = root.findViewById(R.id.state_view);
        // Retry shows the loading state again and repeats the first-page request.
        stateView.setRetryListener(() -> loadData());

        refreshLayout = root.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(layout -> refreshUnions(layout));
        // Child-school results are observed with the view's lifecycle owner, while the main list
        // is observed with the fragment itself in initViewModel.
        schoolListViewModel.childSchoolListLiveData.observe(getViewLifecycleOwner(), data -> handleUnionListResponse(data));
        refreshLayout.setOnLoadMoreListener(layout -> loadMoreUnions(layout));
        listView = root.findViewById(R.id.lv_content);
        switchTipsView = root.findViewById(R.id.iv_switch_tips);
        allianceTitleView = root.findViewById(R.id.tv_alliance_title);
    }

    private void initArguments() {
        Bundle args = getArguments();
        if (args != null) {
            fromSource = args.getString("from");
        }
        // The tip is shown only when the fragment was opened with "from" set to "accountDisable";
        // the comparison also copes with a null source.
        if ("accountDisable".equals(fromSource)) {
            switchTipsView.setVisibility(View.VISIBLE);
        }
        loadData();
    }

    private void loadData() {
        stateView.showLoading();
        loadUnionList();
    }

    private void refreshUnions(RefreshLayout layout) {
        schoolListViewModel.fetchUnionList();
    }

    private void loadMoreUnions(RefreshLayout layout) {
        schoolListViewModel.fetchUnionListByRegion();
    }

    private void onAllianceStatusChanged(Boolean isAlliance) {
        // The Boolean is not read; any identity-status emission, true or false, opens the main
        // page.
        Utils.goMainPage(getActivity());
    }

    private void loadUnionList() {
        schoolListViewModel.fetchUnionList();
    }

    public static AllianceSchoolListFragment newInstance(String fromSource) {
        AllianceSchoolListFragment fragment = new AllianceSchoolListFragment();
        Bundle args = new Bundle();
        // A null source is left out, but the bundle is still set, so getArguments never returns
        // null later.
        if (fromSource != null) {
            args.putString("from", fromSource);
        }
        fragment.setArguments(args);
        return fragment;
    }

    private void handleSchoolListResponse(WrapListData<SchoolListData> schoolList) {
        // A null wrapper or null data is dropped before updateAllianceHeader runs, so refresh and
        // load-more are not finished for that response.
        if (isEmptyResponse(schoolList)) {
            return;
        }

        // Runs for both branches: it sets the title count, finishes refresh and load-more, and
        // updates whether more pages can load.
        updateAllianceHeader(schoolList.data);
        dataLoaded = true;
        // A response that is not a load-more page replaces the stored list and is shown only if
        // isListReady finds it non-null and non-empty.
        if (!schoolList.isLoadMore()) {
            schoolListData = schoolList.data;
            if (isListReady()) {
                showSchoolList();
            }
        } else {
            hideLoading();
            // A failed load-more page keeps the current list and only shows the network-error
            // toast.
            if (schoolList.isSuccessful()) {
                applySchoolPage(schoolList.data);
            } else {
                Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    private void handleUnionListResponse(WrapListData<SchoolListData> schoolList) {
        // Loading is hidden before the null check, so the overlay shown by onChildrenExpand is
        // dismissed even when the response is empty.
        hideLoading();
        if (isEmptyResponse(schoolList)) {
            return;
        }
        if (schoolList.isSuccessful()) {
            updateSchoolListData(schoolList.data);
        } else {
            Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
        }
    }

    private void updateSchoolListData(SchoolListData schoolListData) {
        // The new children are merged into the stored list and the whole tree is rebuilt, so the
        // adapter always reflects the full merged data.
        SchoolHelper.appendChildSchools(this.schoolListData, schoolListData);
        schoolAdapter.updateSchools(SchoolHelper.buildTreeSchoolItems(this.schoolListData));
    }

    public final boolean isEmptyResponse(WrapListData<SchoolListData> listData) {
        return listData == null || listData.data == null;
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void onItemClick(SchoolBean school) {
        if (!NetworkUtils.isNetworkConnected()) {
            Utils.showToast(getActivity(),
                getResources().getString(com.huawei.android.klt.core.R.string.host_network_error_504));
            return;
        }
        SchoolHelper.switchSchool(school);
        if (LoginManager.getInstance().isLoggedIn()) {
            allianceManagerViewModel.checkManagerIdentity();
        } else {
            Utils.goMainPage(getActivity());
        }
    }

    @Override
    public void onSchoolSwitched() {
        allianceManagerViewModel.checkManagerIdentity();
    }

    public final void updateAllianceHeader(SchoolListData schoolListData) {
        if (schoolListData == null) {
            return;
        }
        allianceTitleView.setText(getActivity().getString(R.string.host_join_alliance_school_num, schoolListData.total));
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        ViewUtils.updateLoadMoreState(refreshLayout, schoolListData);
    }

    public final void applySchoolPage(SchoolListData requestListResult) {
        // A first page replaces the stored schools; any other page is added to them before the
        // tree is rebuilt.
        if (requestListResult.isFirstPage()) {
            schoolListData.refreshSchoolList(requestListResult);
        } else {
            schoolListData.addSchoolList(requestListResult);
        }
        schoolAdapter.updateSchools(SchoolHelper.buildTreeSchoolItems(schoolListData));
    }

    public final void showSchoolList() {
        // The adapter is created once, with this fragment as its load-more and switch callback;
        // later calls only replace its items.
        if (schoolAdapter == null) {
            schoolAdapter = new MySchoolAdapter(getActivity(), SchoolHelper.buildTreeSchoolItems(schoolListData));
            schoolAdapter.setLoadMoreListener(this);
            schoolAdapter.setSwitchCallback(this);
            listView.setAdapter(schoolAdapter);
        } else {
            schoolAdapter.updateSchools(SchoolHelper.buildTreeSchoolItems(schoolListData));
        }
    }

    @Override
    public void onChildrenExpand(SchoolBean juniorSchool) {
        //请求数据的时候显示loadingUI
        showLoading();
        // Asks for the page after the child page already held; for example, childrenPage.current 1
        // requests page 2 of that school's children.
        schoolListViewModel.fetchChildSchools(true, juniorSchool.id, juniorSchool.childrenPage.current + 1);
    }
}
