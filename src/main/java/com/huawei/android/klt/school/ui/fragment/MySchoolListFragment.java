/*
 * Shows one grid that merges the user's own schools with public schools, and offers buttons to
 * join or create a school. A reload requests both lists at once. Each first-page observer stores
 * its list and sets a ready flag, and only the response that completes the pair lets isDataReady
 * choose between the empty, error and normal states. Later pages, child-school pages and the local
 * "show more" all change mySchoolData or publicSchoolData and then rebuild every grid item through
 * SchoolHelper.buildSchoolListItems. reloadData, which runs from onCreateView, depends on the view
 * model fields that initViewModel assigns.
 */
package com.huawei.android.klt.school.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.android.klt.ISchoolSwitchCallback;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.boot.ClientStateMonitor;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.school.adapter.GridMySchoolAdapter;
import com.huawei.android.klt.school.adapter.MySchoolAdapter;
import com.huawei.android.klt.school.viewmodel.PublicSchoolViewModel;
import com.huawei.android.klt.school.viewmodel.SchoolListViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.alliance.AllianceManagerViewModel;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 切换主学校的页面
 */
public class MySchoolListFragment extends BaseMvvmFragment implements View.OnClickListener, MySchoolAdapter.OnLoadMoreListener, ISchoolSwitchCallback {
    /**
     * Shows the loading, empty, error and normal states for the whole page; its retry action runs
     * a full reload of both lists.
     */
    public SimpleStateView stateView;
    public RelativeLayout createSchoolLayout;
    public RelativeLayout joinSchoolLayout;
    public SmartRefreshLayout refreshLayout;
    public KltGridRecyclerView contentRecyclerView;
    public ImageView switchTipsView;
    /**
     * Created on the first showSchoolList call; every later update replaces its items through
     * setItems.
     */
    public GridMySchoolAdapter adapter;

    public SchoolListViewModel schoolListViewModel;
    public PublicSchoolViewModel publicSchoolViewModel;

    /**
     * First-page lists that later pages and child pages are merged into; every grid rebuild reads
     * both of them.
     */
    public SchoolListData mySchoolData;
    public SchoolListData publicSchoolData;
    /**
     * reloadData clears both flags. Each first-page observer sets its own flag, so isDataReady
     * waits until both responses have arrived.
     */
    public boolean mySchoolReady;
    public boolean publicSchoolReady;

    public String fromPage;

    /**
     * A null origin leaves the bundle without "from", so fromPage stays null and the switch tip
     * stays hidden.
     */
    public static MySchoolListFragment newInstance(String from) {
        MySchoolListFragment it = new MySchoolListFragment();
        Bundle arg = new Bundle();
        if (from != null) {
            arg.putString("from", from);
        }
        it.setArguments(arg);
        return it;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's XML layout params are not applied; the fragment
        // manager attaches the returned view.
        View view = inflater.inflate(R.layout.host_my_school_list_fragment, null);
        initViews(view);
        // Runs after initViews because it uses switchTipsView and stateView, and it starts the
        // first load.
        initFromArguments();
        return view;
    }

    @Override
    public void initViewModel() {
        schoolListViewModel = getViewModel(SchoolListViewModel.class);
        // schoolListLiveData carries both first and load-more pages of the user's schools;
        // childSchoolListLiveData carries the child pages requested by onChildrenExpand.
        schoolListViewModel.schoolListLiveData.observe(this, this::onMySchoolDataChanged);
        schoolListViewModel.childSchoolListLiveData.observe(this, this::onMySchoolLoaded);

        publicSchoolViewModel = getViewModel(PublicSchoolViewModel.class);
        publicSchoolViewModel.pagedSchoolList.observe(this, this::onPublicSchoolDataChanged);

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
        stateView.setContainerColor("#00000000");
        stateView.setRetryListener(this::onRetry);

        refreshLayout = view.findViewById(R.id.refresh_layout);
        // Pull-down refresh is off, so the footer load-more is the only gesture. It pages public
        // schools.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        contentRecyclerView = view.findViewById(R.id.lv_content);
        switchTipsView = view.findViewById(R.id.iv_switch_tips);

        createSchoolLayout = view.findViewById(R.id.rl_create_school);
        createSchoolLayout.setOnClickListener(this);
        joinSchoolLayout = view.findViewById(R.id.rl_join_school);
        joinSchoolLayout.setOnClickListener(this);
        KltBreakpointSystem.bindViewCall(view, this::updateButtonMargins, true);
    }

    private void onRetry() {
        reloadData();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // The requested page is merged by onPublicSchoolDataChanged only if it arrives on
        // pagedSchoolList flagged as load-more.
        publicSchoolViewModel.loadRecommendSchools();
    }

    private void onAllianceUpdated(Boolean result) {
        // A change in alliance status only redraws the existing rows; no data is fetched again.
        adapter.notifyDataSetChanged();
    }

    private void reloadData() {
        stateView.showLoading();
        // Both flags are cleared first so that a stale pair from an earlier load cannot pass
        // isDataReady.
        mySchoolReady = false;
        publicSchoolReady = false;
        requestSchoolList();
    }

    private void requestSchoolList() {
        // The two requests run independently, and their arrival order does not matter: whichever
        // first page arrives second triggers showSchoolList.
        schoolListViewModel.fetchSchoolsByRegion(true);
        // 请求公学校列表
        publicSchoolViewModel.loadPagedSchools();
    }

    @Override
    public void onLoadMore() {
        // 如果是第一次数据已经缓存全部渲染，不需要手动点击查看更多时，直接显示全部数据
        if (mySchoolData.kltOnlyShowDefault) {
            mySchoolData.kltOnlyShowDefault = false;
            adapter.setItems(SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
            return;
        }
        showLoading();
        schoolListViewModel.fetchSchools(true);
    }

    @Override
    public void onSchoolSwitched() {
        // Called from the adapter after a switch. The refreshed status comes back through
        // allianceStatus to onAllianceUpdated.
        AllianceManagerViewModel allianceManagerViewModel = getViewModel(AllianceManagerViewModel.class);
        allianceManagerViewModel.fetchAllianceSwitch();
    }

    public final void onMySchoolDataChanged(WrapListData dataWrapper) {
        // Responses with no wrapper or no data are dropped without setting the ready flag, so the
        // state view keeps loading.
        if (isDataInvalid(dataWrapper)) return;
        mySchoolReady = true;
        // 首次读取的时候只显示默认数量
        if (!dataWrapper.isLoadMore()) {
            mySchoolData = ((SchoolListData) dataWrapper.data);
            mySchoolData.kltOnlyShowDefault = true;
            // Only true for the second of the two first pages, so the list is shown once.
            if (isDataReady()) {
                showSchoolList();
            }
        } else {
            // The spinner from onLoadMore closes before the success check, so it also closes when
            // the request fails.
            hideLoading();
            if (dataWrapper.isSuccessful()) {
                appendMySchoolPage(((SchoolListData) dataWrapper.data));
            } else {
                Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    private void onMySchoolLoaded(WrapListData dataWrapper) {
        // hideLoading comes before the null check so the spinner from onChildrenExpand closes even
        // on an empty response.
        hideLoading();
        if (isDataInvalid(dataWrapper)) return;
        if (dataWrapper.isSuccessful()) {
            updateSchoolData((SchoolListData) dataWrapper.data);
        } else {
            Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
        }
    }

    private void updateSchoolData(SchoolListData data) {
        // The same child page is passed to appendChildSchools for both lists, and the whole grid
        // is then rebuilt from the merged data.
        SchoolHelper.appendChildSchools(mySchoolData, data);
        SchoolHelper.appendChildSchools(publicSchoolData, data);
        adapter.setItems(SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
    }

    public final void onPublicSchoolDataChanged(WrapListData dataWrapper) {
        if (isDataInvalid(dataWrapper)) return;
        publicSchoolReady = true;
        if (!dataWrapper.isLoadMore()) {
            publicSchoolData = ((SchoolListData) dataWrapper.data);
            if (isDataReady()) {
                showSchoolList();
            }
        } else {
            // The footer stops before the success check, so a failed page does not leave it
            // spinning.
            refreshLayout.finishLoadMore();
            if (dataWrapper.isSuccessful()) {
                appendPublicSchoolPage(((SchoolListData) dataWrapper.data));
            } else {
                Utils.showToastById(getActivity(), com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    /**
     * The first call creates and configures the adapter. Later calls, for example a reload, only
     * swap in freshly built items.
     */
    private void showSchoolList() {
        if (adapter == null) {
            adapter = new GridMySchoolAdapter(getActivity(), SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
            adapter.setOnLoadMoreListener(this);
            adapter.setSwitchCallback(this);
            // The three padding and three gutter values are given in dp and converted to pixels
            // for the current context.
            contentRecyclerView.setAllPadding(DisplayUtils.dp2pxWithContext(getContext(), 16), DisplayUtils.dp2pxWithContext(getContext(), 24), DisplayUtils.dp2pxWithContext(getContext(),32));
            contentRecyclerView.setBreakpointGutters(DisplayUtils.dp2pxWithContext(getContext(), 8),DisplayUtils.dp2pxWithContext(getContext(), 12), DisplayUtils.dp2pxWithContext(getContext(), 16));
            contentRecyclerView.setWindowListen(ClientStateMonitor.getInstance().getCurrentActivity());
            contentRecyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
        }
    }

    /**
     * Returns true only when both flags are set, both lists exist and at least one list has
     * entries. Example: my schools empty and public schools holding 3 entries gives showNormal and
     * true. Both lists empty gives showEmpty and false. Both flags set with one list null gives
     * showError and false.
     */
    private boolean isDataReady() {
        if (mySchoolReady && publicSchoolReady) {
            if (mySchoolData != null && publicSchoolData != null) {
                if (mySchoolData.isEmpty() && publicSchoolData.isEmpty()) {
                    stateView.showEmpty();
                    return false;
                }
                stateView.showNormal();
                return true;
            }
            stateView.showError();
        }
        return false;
    }

    private boolean isDataInvalid(WrapListData dataWrapper) {
        return dataWrapper == null || dataWrapper.data == null;
    }

    public final void appendMySchoolPage(SchoolListData data) {
        // A first page replaces the stored schools and any other page is appended, so a page 1
        // that arrives as load-more resets the list.
        if (data.isFirstPage()) {
            mySchoolData.refreshSchoolList(data);
        } else {
            mySchoolData.addSchoolList(data);
        }
        adapter.setItems(SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
    }

    public final void appendPublicSchoolPage(SchoolListData data) {
        if (data.isFirstPage()) {
            publicSchoolData.refreshSchoolList(data);
        } else {
            publicSchoolData.addSchoolList(data);
        }
        adapter.setItems(SchoolHelper.buildSchoolListItems(mySchoolData, publicSchoolData));
        // The page just received, not the merged list, decides whether the footer can load more.
        ViewUtils.updateLoadMoreState(refreshLayout, data);
    }

    /**
     * 加载当前项的下一页子学校
     *
     * @param item 当前项
     */
    @Override
    public void onChildrenExpand(SchoolBean item) {
        showLoading();
        // Asks for the page after the one already loaded for this item: if childrenPage.current is
        // 2, page 3 is requested. The result arrives in onMySchoolLoaded.
        schoolListViewModel.fetchChildSchools(true, item.id, item.childrenPage.current + 1);
    }

    @Override
    public void onClick(View view) {
        int res = view.getId();
        // Both buttons open school routes; the two tracking ids tell join clicks from create
        // clicks.
        if (res == R.id.rl_join_school) {
            // 加入学校
            SchoolHelper.openSchoolRoute(getActivity(), "ui://klt.school/open?openPage=joinSchool");
            Tracker.getInstance().trackClick("021601", view);
        } else if (res == R.id.rl_create_school) {
            // 创建学校
            SchoolHelper.openSchoolRoute(getActivity(), "ui://klt.school/open?openPage=createSchool");
            Tracker.getInstance().trackClick("021602", view);
        }
    }

    private void updateButtonMargins() {
        ViewGroup.MarginLayoutParams joinParams = (ViewGroup.MarginLayoutParams) joinSchoolLayout.getLayoutParams();
        // Join gets the full breakpoint margin on both sides.
        joinParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        joinParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        joinSchoolLayout.setLayoutParams(joinParams);

        ViewGroup.MarginLayoutParams createParams = (ViewGroup.MarginLayoutParams) createSchoolLayout.getLayoutParams();
        // Create starts at half the gutter, so a 24 px gutter gives a 12 px start margin. Its end
        // margin is the full breakpoint margin.
        createParams.setMarginStart(KltBreakpointUtil.getGutterPx() / 2);
        createParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        createSchoolLayout.setLayoutParams(createParams);
    }
}
