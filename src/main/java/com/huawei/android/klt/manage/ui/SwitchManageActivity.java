/*
 * Shows the schools the user can switch to as a paged grid, with a banner that opens the full
 * school list and two entries that route to creating or joining a school. SchoolListViewModel
 * delivers top-level pages to handleListData and child-school pages to handleSchoolResult. Both
 * feed schoolListData, the one list the adapter shows: the first page received becomes that list,
 * and later pages refresh or extend it. initViews has to run before startLoad because loading
 * drives stateView at once. initViewModel must have set schoolListViewModel before any fetch. Any
 * result from KltSchoolModel opens the school manage page.
 */
package com.huawei.android.klt.manage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.base.BaseHostActivity;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.recycleview.KltGridRecyclerView;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.manage.SchoolHelper;
import com.huawei.android.klt.manage.adapter.SwitchManageAdapter;
import com.huawei.android.klt.school.ui.SchoolListActivity;
import com.huawei.android.klt.school.viewmodel.SchoolListViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltTitleBar;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.school.KltSchoolModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchManageActivity extends BaseHostActivity implements View.OnClickListener, SwitchManageAdapter.OnLoadMoreListener {

    public TextView titleText;
    public TextView titleTipsText;
    public SimpleStateView stateView;
    public SmartRefreshLayout refreshLayout;
    public KltGridRecyclerView listView;
    /**
     * Built on the first page that reaches updateSchoolList and bound to schoolListData's list; it
     * is null until then.
     */
    public SwitchManageAdapter adapter;
    public FrameLayout bannerLayout;
    public RelativeLayout createSchoolLayout;
    public RelativeLayout joinSchoolLayout;
    public SchoolListViewModel schoolListViewModel;
    /**
     * This class assigns it only once, from the first page that arrives. After that it is only
     * refreshed or appended to, so the adapter's list stays the same container.
     */
    public SchoolListData schoolListData;
    public KltSchoolModel schoolModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.host_switch_manage_activity);
        initViews();
        startLoad();
    }

    @Override
    public void onDestroy() {
        // Removes the subscription made in initViewModel before the base teardown, so events
        // posted later no longer reach this activity.
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        // Only a child-school creation success matters here, and it only sets the inherited
        // needRefresh flag; no reload starts in this method.
        if ("create_child_school_success".equals(eventBusData.action)) {
            needRefresh = true;
        }
    }

    @Override
    public void refreshPage() {
        // Reloads without showing the loading view that refreshData puts up first.
        loadData();
    }

    @Override
    public void initViewModel() {
        schoolListViewModel = getViewModel(SchoolListViewModel.class);
        // Top-level pages and child-school pages arrive on separate live data, so each has its own
        // handler.
        schoolListViewModel.schoolListLiveData.observe(this, this::onSchoolListLoaded);
        schoolListViewModel.childSchoolListLiveData.observe(this, this::onSchoolResult);
        schoolModel = getViewModel(KltSchoolModel.class);
        schoolModel.resultLiveData.observe(this, this::onSchoolModelChanged);
        // Registers onEventMainThread; onDestroy undoes this.
        EventBusHelper.registerIfNeeded(this);
    }

    private void startLoad() {
        refreshData();
    }

    public final void onSchoolListLoaded(WrapListData t) {
        handleListData(t);
    }

    public final void onSchoolResult(WrapListData t) {
        handleSchoolResult(t);
    }

    /**
     * The Boolean is never read: every emission, true or false, hides loading and opens the manage
     * route.
     */
    public final void onSchoolModelChanged(Boolean t) {
        openSchoolManage();
    }

    private void loadData() {
        // Shared by the first load, retries and refreshPage.
        schoolListViewModel.fetchSchoolsByRegion(false);
    }

    private void initViews() {
        KltTitleBar titleBar = (KltTitleBar) findViewById(R.id.title_bar);
        titleBar.getLeftCustomView().findViewById(com.huawei.android.klt.widget.R.id.klt_titlebar_back)
                .setOnClickListener(this::onBackClick);
        KltBreakpointSystem.bindStartPadding(titleBar.getLeftCustomView());
        titleText = (TextView) findViewById(R.id.tv_title);
        titleTipsText = (TextView) findViewById(R.id.tv_title_tips);
        stateView = (SimpleStateView) findViewById(R.id.state_view);
        stateView.setContainerColor(getString(com.huawei.android.klt.resource.R.string.common_home_bg_color_responsive_str));
        stateView.setRetryListener(this::onRetry);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Pull-down refresh is off. The layout serves only to fetch further pages through
        // onRefresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        listView = (KltGridRecyclerView) findViewById(R.id.listview);
        bannerLayout = (FrameLayout) findViewById(R.id.fl_banner);
        bannerLayout.setOnClickListener(this);
        createSchoolLayout = (RelativeLayout) findViewById(R.id.rl_create_school);
        createSchoolLayout.setOnClickListener(this);
        joinSchoolLayout = (RelativeLayout) findViewById(R.id.rl_join_school);
        joinSchoolLayout.setOnClickListener(this);
        // Margins are set once now, and again on each callback registered with
        // KltBreakpointSystem.
        adjustMargins();
        KltBreakpointSystem.addActivityCall(this, this::adjustMargins);
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void refreshData() {
        // The loading view goes up first; the first-page result later replaces it through
        // stateView.updateList in handleListData.
        stateView.showLoading();
        loadData();
    }

    /**
     * Recomputes every start and end margin from the current breakpoint values. The create entry
     * starts half a gutter in, and the banner starts 20 dp short of the margin. Example: with a
     * margin of 48 px where 20 dp is 40 px, the banner's start margin is 8 px.
     */
    private void adjustMargins() {
        ViewGroup.MarginLayoutParams textParam = (ViewGroup.MarginLayoutParams) titleText.getLayoutParams();
        textParam.setMarginStart(KltBreakpointUtil.getMarginPx());
        titleText.setLayoutParams(textParam);
        ViewGroup.MarginLayoutParams tipsParam = (ViewGroup.MarginLayoutParams) titleTipsText.getLayoutParams();
        tipsParam.setMarginStart(KltBreakpointUtil.getMarginPx());
        titleTipsText.setLayoutParams(tipsParam);
        // These params are named bannerMargin but belong to joinSchoolLayout; the ones named join
        // further down belong to bannerLayout.
        ViewGroup.MarginLayoutParams bannerMargin = (ViewGroup.MarginLayoutParams) joinSchoolLayout.getLayoutParams();
        bannerMargin.setMarginStart(KltBreakpointUtil.getMarginPx());
        bannerMargin.setMarginEnd(KltBreakpointUtil.getMarginPx());
        joinSchoolLayout.setLayoutParams(bannerMargin);
        ViewGroup.MarginLayoutParams createMargin = (ViewGroup.MarginLayoutParams) createSchoolLayout.getLayoutParams();
        createMargin.setMarginStart(KltBreakpointUtil.getGutterPx() / 2);
        createMargin.setMarginEnd(KltBreakpointUtil.getMarginPx());
        createSchoolLayout.setLayoutParams(createMargin);
        ViewGroup.MarginLayoutParams join = (ViewGroup.MarginLayoutParams) bannerLayout.getLayoutParams();
        join.setMarginStart(KltBreakpointUtil.getMarginPx() -  DisplayUtils.dp2pxInt(20f));
        join.setMarginEnd(KltBreakpointUtil.getMarginPx());
        bannerLayout.setLayoutParams(join);
    }

    public final void onRetry() {
        refreshData();
    }

    public final void onRefresh(RefreshLayout refreshLayout) {
        // Called by refreshLayout's load-more listener to fetch further top-level schools.
        schoolListViewModel.fetchSchools(true);
    }

    @Override
    public void onClick(View view) {
        // The banner opens SchoolListActivity with show_public set. The create and join entries
        // open their school routes and record a click event each.
        if (view.getId() == R.id.fl_banner) {
            openSchoolList();
        } else if (view.getId() == R.id.rl_create_school) {
            SchoolHelper.openSchoolRoute(this, "ui://klt.school/open?openPage=createSchool");
            Tracker.getInstance().trackClick("02170704", view);
        } else if (view.getId() == R.id.rl_join_school) {
            SchoolHelper.openSchoolRoute(this, "ui://klt.school/open?openPage=joinSchool");
            Tracker.getInstance().trackClick("02170703", view);
        }
    }

    @Override
    public void onSchoolSelected(SchoolBean bean) {
        super.refreshPage();
        schoolListViewModel.fetchChildSchools(false, bean.id, bean.childrenPage.current + 1);
    }

    /**
     * Calls the base refreshPage rather than this class's loadData, then asks schoolModel to sync
     * the default school.
     */
    public void reloadSchools() {
        super.refreshPage();
        schoolModel.syncSchoolSwitchDefault();
    }

    /**
     * A first-page result goes to stateView to show its state, and reaches the list only when
     * isDataValid holds. A load-more result always ends the load-more animation first. It then
     * either updates the list or shows a network error toast, leaving the rows as they were.
     */
    public final void handleListData(WrapListData t) {
        if (!t.isLoadMore()) {
            stateView.updateList(t.data);
            if (t.isDataValid()) {
                updateSchoolList((SchoolListData) t.data);
            }
        } else {
            refreshLayout.finishLoadMore();
            if (t.isSuccessful()) {
                updateSchoolList((SchoolListData) t.data);
            } else {
                Utils.showToastById(this, com.huawei.android.klt.core.R.string.host_network_error_504);
            }
        }
    }

    public final void handleSchoolResult(WrapListData t) {
        // Loading is hidden before the check, so it also ends on failure.
        hideLoading();
        if (t.isSuccessful()) {
            mergeSchoolData((SchoolListData) t.data);
        } else {
            Utils.showToastById(this, com.huawei.android.klt.core.R.string.host_network_error_504);
        }
    }

    public final void updateSchoolList(SchoolListData t) {
        // The first page to arrive becomes the lasting container; later calls change only its
        // contents.
        if (schoolListData == null) {
            schoolListData = t;
        }
        // On the first call t and schoolListData are the same object. The adapter is built from it
        // directly, and no refresh or append is needed.
        if (adapter == null) {
            adapter = new SwitchManageAdapter(this, schoolListData.getSchoolList());
            adapter.setLoadMoreListener(this);
            listView.setWindowListen(this);
            listView.setAdapter(adapter);
        } else {
            // A first page replaces the rows; any other page is appended after them.
            if (t.isFirstPage()) {
                schoolListData.refreshSchoolList(t);
                adapter.updateList(schoolListData.getSchoolList());
            } else {
                schoolListData.addSchoolList(t);
                adapter.updateList(schoolListData.getSchoolList());
            }
        }
        ViewUtils.updateLoadMoreState(refreshLayout, t);
    }

    public final void mergeSchoolData(SchoolListData t) {
        // Needs schoolListData and adapter to exist. onSchoolSelected is wired through the
        // adapter's listener, which is set only after both are created.
        SchoolHelper.appendChildSchools(schoolListData, t);
        adapter.updateList(schoolListData.getSchoolList());
    }

    public final void openSchoolList() {
        Intent intent = new Intent(this, SchoolListActivity.class);
        intent.putExtra("show_public", true);
        startActivity(intent);
    }

    public final void openSchoolManage() {
        hideLoading();
        SchoolHelper.openSchoolRoute(this, "ui://klt.school/open?openPage=schoolManage");
    }
}
