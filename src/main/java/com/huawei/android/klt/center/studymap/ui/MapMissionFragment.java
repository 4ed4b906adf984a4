/*
 * Shows one study-map mission's linked resources in a paged, pull-to-refresh list backed by
 * CheckPointResourceViewModel. The mission record, page type and page index arrive as arguments
 * and are read in onCreateView. Reloads come from pull-down, from event-bus requests, or from a
 * pending flag that onStart consumes. Observers set up in initViewModel append to or replace the
 * shared records list, report progress and totals, and switch between the list, the empty text and
 * the loading view. Linking a resource goes through LinkResourceViewModel, and a successful link
 * asks the step listener to refresh.
 */
package com.huawei.android.klt.center.studymap.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.MapDetailBean;
import com.huawei.android.klt.center.databinding.CenterMapMissionResourceFragmentBinding;
import com.huawei.android.klt.center.entry.LinkResourceListener;
import com.huawei.android.klt.center.entry.viewmodel.CenterTabCountViewModel;
import com.huawei.android.klt.center.studymap.adapter.MapLinkResourceAdapter;
import com.huawei.android.klt.center.studymap.dialog.MapMissionDialog;
import com.huawei.android.klt.center.studymap.viewmodel.CheckPointResourceViewModel;
import com.huawei.android.klt.center.studymap.viewmodel.LinkResourceViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.xlistview.XVerticalDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习地图关卡详情Fragment
 */
public class MapMissionFragment extends BaseMvvmFragment {
    public MapDetailBean.DataBean.RecordBean missionRecord;
    /**
     * When this equals missionRecord.id, an empty finished page stores a flag under the map id
     * instead of the mission id.
     */
    public String lastMissionId = "";
    /**
     * Selects the tab. In the response observers, 1 shows the finished text and any other value
     * the not-finished text; showEmptyState checks for 0 instead. The value is also passed to
     * every first-page load.
     */
    public int pageType;

    /**
     * Set by the refresh-map-detail event and cleared in onStart after reloading, so a reload
     * waits until the fragment is started.
     */
    public boolean needsRefresh = false;
    /**
     * The two filter values below keep these defaults until an action_request_course event
     * replaces them, and they are sent with each first-page load.
     */
    public int mapTypeMandatory = 1;
    public int mapTypeResource = 1001;
    /**
     * Sent with the tab count; on page 1, taps on resource links are ignored.
     */
    public int pageIndex;
    public MapLinkResourceAdapter adapter;
    /**
     * Holds records from all loaded pages; the next response after a first-page load clears it
     * before adding its records.
     */
    public List records = new ArrayList<>();
    /**
     * True after loadResources, so the next response replaces the list; load-more sets it false so
     * pages are appended.
     */
    public boolean isReload = false;
    public CenterMapMissionResourceFragmentBinding binding;
    public CheckPointResourceViewModel checkPointViewModel;
    public LinkResourceViewModel linkResourceViewModel;
    public MapMissionDialog.MapStepListener stepListener;
    public CenterTabCountViewModel tabCountViewModel;
    public boolean editable = false;

    @Override
    public void initViewModel() {
        // The checkpoint view model is always fetched, while an existing link view model is kept.
        checkPointViewModel = getViewModel(CheckPointResourceViewModel.class);
        if (linkResourceViewModel == null) {
            linkResourceViewModel = getViewModel(LinkResourceViewModel.class);
        }

        // Scoped to the parent fragment so that sibling pages report into one shared count;
        // without a parent, counts are skipped.
        if (getParentFragment() != null) {
            tabCountViewModel = new ViewModelProvider(getParentFragment(), new KltViewModelFactory())
                .get(CenterTabCountViewModel.class);
        }

        checkPointViewModel.resourceData.observe(this, chapterResBean -> {
            // A missing body hides the list and shows text, without reporting progress or a tab
            // count.
            if (chapterResBean == null || chapterResBean.data == null || chapterResBean.data.records == null) {
                binding.noData.setText(getString(pageType == 1 ? R.string.center_study_map_finish
                    : R.string.center_study_map_no_finish_data));
                binding.refreshLayout.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
                return;
            }

            if (stepListener != null) {
                stepListener.onProgressChanged(chapterResBean.data.stepProgress);
            }

            // Reported before the empty check, so an empty page still updates its tab count.
            updateTabCount(chapterResBean.data.total);
            if (chapterResBean.data.records.isEmpty()) {
                showEmptyState();
                return;
            }

            binding.noData.setVisibility(View.GONE);
            binding.refreshLayout.setVisibility(View.VISIBLE);
            // For example, with 10 records shown, a pull-down reload returning 10 leaves 10, while
            // a load-more returning 10 leaves 20.
            if (isReload) {
                records.clear();
            }
            records.addAll(chapterResBean.data.records);
            refreshAdapter();
        });

        // Any state other than LOADING or NORMAL is shown like a missing response: the list is
        // hidden and the empty text is shown.
        checkPointViewModel.stateData.observe(this, chapterResBean -> {
            if (chapterResBean == SimpleStateView.State.LOADING) {
                binding.loadingView.showLoading();
            } else if (chapterResBean == SimpleStateView.State.NORMAL) {
                binding.loadingView.showNormal();
                binding.noData.setVisibility(View.GONE);
            } else {
                binding.loadingView.showNormal();
                binding.noData.setText(getString(pageType == 1 ? R.string.center_study_map_finish
                    : R.string.center_study_map_no_finish_data));
                binding.refreshLayout.setVisibility(View.GONE);
                binding.noData.setVisibility(View.VISIBLE);
            }
        });

        // Ends both the refresh and the load-more animations whenever the more-data flag arrives.
        checkPointViewModel.hasMoreData.observe(this, hasLoadMore -> updateRefreshState(hasLoadMore));
        linkResourceViewModel.linkResult.observe(this, bindResult -> {
            // A failed bind only shows a toast; a successful one lets the listener refresh the
            // step.
            if (!bindResult) {
                KltToast.makeText(getContext(), getString(R.string.center_bind_fail)).show();
                return;
            }

            if (stepListener != null) {
                stepListener.onStepRefresh();
            }
        });
    }

    /**
     * Packs page type, page index and total into one CountData so the parent can tell which tab
     * the total belongs to.
     */
    public final void updateTabCount(int totalCount){
        if (tabCountViewModel == null){
            return;
        }

        CenterTabCountViewModel.CountData countData = new CenterTabCountViewModel.CountData(pageType, pageIndex, totalCount);
        tabCountViewModel.setCountData(countData);
    }

    private void updateRefreshState(boolean hasLoadMore) {
        binding.refreshLayout.finishRefresh();
        // No delay and a successful finish; when no more data remains, load-more is marked as
        // exhausted.
        binding.refreshLayout.finishLoadMore(0, true, !hasLoadMore);
    }

    private void showEmptyState() {
        binding.noData.setVisibility(View.VISIBLE);
        binding.refreshLayout.setVisibility(View.GONE);
        // Type 0 only changes the text; any other type also records completion in preferences.
        if (pageType == 0) {
            binding.noData.setText(getString(R.string.center_study_map_no_finish_data));
            return;
        }

        binding.noData.setText(getString(R.string.center_study_map_finish));
        // Preference keys are ids: the last mission marks its whole map as finished, while other
        // missions mark themselves.
        if (lastMissionId.equals(missionRecord.id)) {
            PreferenceUtils.saveBooleanAsync("preferences_klt", missionRecord.mapId,
                true);
        } else {
            // Skips writing again once the mission's flag is already true.
            if (!isRecordFinished()) {
                PreferenceUtils.saveBooleanAsync("preferences_klt",
                    missionRecord.id, true);
            }
        }
    }

    private void refreshAdapter() {
        // The adapter is created on the first non-empty response, and the refresh listeners and
        // divider are added at the same time, so they are added only once.
        if (adapter == null) {
            setupRefreshLayout();
            adapter = new MapLinkResourceAdapter(editable, missionRecord.mapId, records, new LinkResourceListener() {
                @Override
                public void onResourceLink(String resId) {
                    // Link taps are dropped on page 1 or when no link view model exists.
                    if (linkResourceViewModel == null || pageIndex == 1) return;
                    linkResourceViewModel.link(resId);
                }
            });
            binding.recyclerView.setAdapter(adapter);
            return;
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * The listener is kept on the field rather than in the arguments, so a fragment the system
     * recreates from its arguments has no listener.
     */
    public static MapMissionFragment newInstance(int type, int pageIndex, MapDetailBean.DataBean.RecordBean recordBean, MapMissionDialog.MapStepListener listener) {
        Bundle args = new Bundle();
        args.putInt("page_type", type);
        args.putInt("page_index", pageIndex);
        args.putSerializable("mission_data", recordBean);
        MapMissionFragment fragment = new MapMissionFragment();
        fragment.stepListener = listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.center_map_mission_resource_fragment, container, false);
        binding = CenterMapMissionResourceFragmentBinding.bind(view);
        // A transparent container lets the content behind show through while loading.
        binding.loadingView.setContainerColor("#00000000");
        // Registered here and unregistered in onDestroy.
        EventBusHelper.registerIfNeeded(this);
        loadArguments();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventData) {
        if (eventData == null || eventData.action == null) {
            return;
        }

        // Only marks a refresh as pending; onStart performs the reload.
        if (TextUtils.equals("action_refresh_map_detail", eventData.action)) {
            needsRefresh = true;
            return;
        }

        if (!TextUtils.equals("action_request_course", eventData.action)) {
            return;
        }

        if (eventData.extra == null) {
            return;
        }

        // Bundle.getInt returns 0 for a missing key, so an extra without these keys sets both
        // filters to 0.
        mapTypeMandatory = eventData.extra.getInt("key_map_type_mandatory");
        mapTypeResource = eventData.extra.getInt("key_map_type_resource");
        loadResources(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (needsRefresh) {
            // Reloads with the dialog shown, then clears the flag so the next start does not
            // reload again.
            loadResources(true);
            needsRefresh = false;
        }
    }

    public final void setupRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setEnableAutoLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(this::onRefreshRequested);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMoreRequested);
        // Transparent 16dp dividers act only as spacing between items.
        XVerticalDecoration decoration =
            new XVerticalDecoration().setDividerHeight(DisplayUtils.dp2pxInt(16.0F)).setDividerColor(Color.TRANSPARENT);
        binding.recyclerView.addItemDecoration(decoration);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout 刷新布局
     */
    public final void onRefreshRequested(RefreshLayout refreshLayout) {
        // A pull-down reloads the first page without showing the loading dialog.
        loadResources(false);
    }

    /**
     * 加载更多
     *
     * @param refreshLayout 刷新布局
     */
    public final void onLoadMoreRequested(RefreshLayout refreshLayout) {
        // Marks the next response as an append rather than a replacement.
        isReload = false;
        checkPointViewModel.loadNextPage();
    }

    public void loadResources(boolean showDialog) {
        // Ignored until both the view model and the mission record exist.
        if (checkPointViewModel == null || missionRecord == null) {
            return;
        }

        isReload = true;
        checkPointViewModel.loadFirstPage(missionRecord.id, pageType, mapTypeMandatory, mapTypeResource,
            showDialog);
    }

    /**
     * Reads the per-mission flag that showEmptyState writes, with false as the default.
     */
    public final boolean isRecordFinished(){
        return PreferenceUtils.getBooleanValue("preferences_klt",
            missionRecord.id, false);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Before the adapter exists, the stored value is handed to it when it is created.
        if (adapter != null) {
            adapter.setJoined(editable);
        }
    }

    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        pageType = arguments.getInt("page_type");
        pageIndex = arguments.getInt("page_index");
        // A missing extra, or one of another type, leaves missionRecord unchanged.
        if (arguments.getSerializable("mission_data") instanceof MapDetailBean.DataBean.RecordBean) {
            missionRecord = (MapDetailBean.DataBean.RecordBean) arguments.getSerializable("mission_data");
        }

        if (missionRecord == null) {
            return;
        }
        // The first load shows the dialog and uses the current filter values, but does not set
        // isReload.
        if (checkPointViewModel != null) {
            checkPointViewModel.loadFirstPage(missionRecord.id, pageType, mapTypeMandatory, mapTypeResource, true);
        }
    }
}
