/*
 * Shows one kind of live session (all, ongoing, not started or ended) as a paged list with
 * pull-to-refresh and load-more, and lets the user reserve or cancel a session. Arguments from
 * newInstance set liveType, which onViewCreated turns into the view model's channelId before the
 * first load. The view model's stateData, boutiqueData and reservationData feed showState,
 * onLiveDataChanged and onReservationResult. pageNum and loadMode live on the view model:
 * onRefresh and onLoadMore set them before loading, and updateLiveList reads them to decide
 * whether paging is finished. Reservation changes from EventBus patch the matching adapter item in
 * place, and successful reservations add or remove a calendar event through Agenda and
 * LiveEventCacheManager.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.huawei.android.klt.core.R;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.HomePageBean.DataBean.PageDetailsBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.home.databinding.BoutiqueLiveFragmentBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeLiveAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter.PlateStatus;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.viewmodel.BoutiqueLiveViewModel;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.agenda.Agenda;
import com.huawei.android.klt.widget.agenda.LiveEventCacheManager;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部直播间
 */
public class BoutiqueLiveAllFragment extends BaseMvvmFragment {
    /**
     * Bundle key for the live type; newInstance writes it and onViewCreated reads it, with 0 as
     * the default.
     */
    public static final String LIVE_TYPE = "live_type";

    public Agenda agenda = new Agenda();

    public LiveEventCacheManager eventCacheManager;

    public HomeLiveAdapter adapter;

    public BoutiqueLiveFragmentBinding binding;

    public BoutiqueLiveViewModel viewModel;

    /**
     * Holds the rows of every page loaded so far. onRefresh clears it, updateLiveList appends to
     * it, and the same list instance is handed to the adapter each time.
     */
    public List items = new ArrayList<>();

    public int liveType = 0;

    public PageDetailsBean pageDetails;

    public PlateStatus plateStatus;

    /**
     * Static accessor that returns the fragment's adapter field.
     */
    public static HomeLiveAdapter getAdapter(BoutiqueLiveAllFragment fragment) {
        return fragment.adapter;
    }

    /**
     * 创建全部直播间Fragment
     *
     * @param liveType 直播间类型（全部、直播中、预告、回看）
     * @param pageDetails 兄弟组件页面数据
     * @param plateStatus 兄弟组件的分类条件
     * @return 全部直播间Fragment实例
     */
    public static BoutiqueLiveAllFragment newInstance(int liveType, PageDetailsBean pageDetails,
        PlateStatus plateStatus) {
        Bundle args = new Bundle();
        BoutiqueLiveAllFragment fragment = new BoutiqueLiveAllFragment();
        args.putInt(LIVE_TYPE, liveType);
        args.putSerializable("plateItem", pageDetails);
        args.putSerializable("plateStatus", plateStatus);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Works out isEnd and isEmpty from the server count that matches liveType. For example,
     * pageNum 2, pageSize 10 and ongoingCount 15 give 20 >= 15, so for type 1 no more pages are
     * offered. For type 0 the total counts ended sessions only when Environment.isShowEndedLive()
     * is true, which is the same test onViewCreated uses to build channelId. Any other liveType
     * leaves both flags false.
     */
    private void updateLiveList(BoutiqueLiveBean boutique) {
        boolean isEnd = false;
        boolean isEmpty = false;

        switch (liveType) {
            case 0:
                int totalCount;
                if (Environment.isShowEndedLive()) {
                    totalCount = boutique.data.ongoingCount + boutique.data.notStartCount + boutique.data.endedCount;
                } else {
                    totalCount = boutique.data.ongoingCount + boutique.data.notStartCount;
                }
                isEnd = viewModel.pageNum * viewModel.pageSize >= totalCount;
                isEmpty = totalCount <= 0;
                break;
            case 1:
                isEnd = viewModel.pageNum * viewModel.pageSize >= boutique.data.ongoingCount;
                isEmpty = boutique.data.ongoingCount <= 0;
                break;
            case 2:
                isEnd = viewModel.pageNum * viewModel.pageSize >= boutique.data.notStartCount;
                isEmpty = boutique.data.notStartCount <= 0;
                break;
            case 3:
                isEnd = viewModel.pageNum * viewModel.pageSize >= boutique.data.endedCount;
                isEmpty = boutique.data.endedCount <= 0;
                break;
            default:
                break;
        }
        // An empty result shows the empty state and appends nothing, so the refresh and load-more
        // indicators are not finished on this branch.
        if (isEmpty) {
            showState(SimpleStateView.State.EMPTY);
        } else {
            // Modes 0 and 1 reset the no-more-data flag to isEnd, so a refresh can turn load-more
            // back on. Mode 2 only sets the flag once the end is reached and never clears it.
            switch (viewModel.loadMode) {
                case 0:
                case 1:
                    binding.loadingView.showNormal();
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.setNoMoreData(isEnd);
                    break;
                case 2:
                    binding.refreshLayout.finishLoadMore();
                    if (isEnd) {
                        binding.refreshLayout.setNoMoreData(true);
                    }
                    break;
                default:
                    break;
            }
            // Appends the new page and then submits the whole accumulated list, not just the new
            // rows.
            items.addAll(boutique.data.getData());
            adapter.submitList(items);
        }
    }

    private void initRecyclerView() {
        Context context = getContext();
        // Throws if the fragment has no context, for example when it is not attached.
        Objects.requireNonNull(context);
        binding.recyclerBoutiqueLive.addItemDecoration(new VerticalDecoration()
            .setDividerHeight(DisplayUtils.dp2pxWithContext(context, 16.0f))
            .setDividerColor(ContextCompat.getColor(getContext(), R.color.host_transparent)));
        binding.recyclerBoutiqueLive.setClipToPadding(false);
        binding.recyclerBoutiqueLive.setPaddingRelative(DisplayUtils.dp2pxInt(18.0f), 0,
            DisplayUtils.dp2pxInt(18.0f), 0);
        // 直播间
        adapter = new HomeLiveAdapter(0, "");
        // Reservation taps on a row go to onItemClick.
        adapter.setReservationFlag(false);
        adapter.setReservationListener(this::onItemClick);
        binding.recyclerBoutiqueLive.setFocusableInTouchMode(false);
        binding.recyclerBoutiqueLive.requestFocus();
        binding.recyclerBoutiqueLive.setHasFixedSize(true);
        binding.recyclerBoutiqueLive.setAdapter(adapter);
    }

    public static void logError(Throwable throwable) {
        LogTool.error(throwable.getMessage());
    }

    /**
     * Resets to page 1 and clears the accumulated rows before loading, so the response replaces
     * the list instead of being appended to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        viewModel.pageNum = 1;
        items.clear();
        viewModel.loadMode = 1;
        loadData(true);
    }

    /**
     * Keeps the existing rows so the next page is appended to them in updateLiveList.
     */
    public final void onLoadMore(RefreshLayout refreshLayout) {
        viewModel.pageNum++;
        viewModel.loadMode = 2;
        loadData(true);
    }

    @Override
    public void initViewModel() {
        // All three observers use the fragment as lifecycle owner, so they only deliver while the
        // fragment is active.
        viewModel = getViewModel(BoutiqueLiveViewModel.class);
        viewModel.stateData.observe(this, this::showState);
        viewModel.boutiqueData.observe(this, this::onLiveDataChanged);
        viewModel.reservationData.observe(this, this::onReservationResult);
    }

    /**
     * Runs updateReservation inside fromCallable, applies the main-thread transformer and the
     * caller's lifecycle transformer, hands the index to the consumer and logs any error.
     */
    public void reserveLive(String id, final boolean isReserve, BaseConsumer consumer,
        LifecycleTransformer lifecycleTransformer) {
        Observable.fromCallable(() -> updateReservation(id, isReserve)).compose(RxSchedulersHelper.getMainTransformer())
            .compose(lifecycleTransformer).subscribe(consumer, throwable -> logError((Throwable) throwable));
    }

    /**
     * Finds the row with indexOf on a probe bean that holds only the id, so a match depends on how
     * ContentsBean defines equality. On a match it changes the reservation flag and count in place
     * and returns the index; otherwise it returns -1. It does not refresh the view, so the caller
     * must notify the adapter.
     */
    public final Integer updateReservation(String id, boolean isReserve) {
        PageDetailsBean.ContentsBean contentsBean = new PageDetailsBean.ContentsBean();
        contentsBean.id = id;
        int index = adapter.getItems().indexOf(contentsBean);
        if (index >= 0) {
            PageDetailsBean.ContentsBean item = adapter.getItems().get(index);
            item.reservation = isReserve;
            item.reservationCount = HomeUtils.adjustReservationCount(isReserve, item.reservationCount);
            return index;
        }
        return -1;
    }

    /**
     * Sends the item's current reservation state and its position. onReservationResult uses that
     * position and hides the loading view again.
     */
    public final void onItemClick(HomeLiveAdapter adp, View view, int position) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode01042406.first, view);
        showLoading();
        PageDetailsBean.ContentsBean contents = adp.getItems().get(position);
        viewModel.toggleReservation(contents.id, contents.reservation, position);
    }

    /**
     * When data is null, an empty DataBean is put in its place so the posted event never carries
     * null data.
     */
    public final void onLiveDataChanged(BoutiqueLiveBean boutiqueLiveBean) {
        if (boutiqueLiveBean.data != null) {
            updateLiveList(boutiqueLiveBean);
        } else {
            boutiqueLiveBean.data = new BoutiqueLiveBean.DataBean();
            showState(SimpleStateView.State.EMPTY);
        }
        // 用resultCode携带直播间类型
        boutiqueLiveBean.resultCode = this.liveType;
        EventBusHelper.post(new EventBusData("update_all_live_title", boutiqueLiveBean));
    }

    /**
     * Flips the reservation only when resultCode is 20000. The calendar step below runs only on
     * that result, using the item's current state.
     */
    public final void onReservationResult(ReservationLiveBean reservation) {
        // Loading is hidden before the result code is checked, so it also ends when the request
        // fails.
        hideLoading();
        // 修改预约状态
        PageDetailsBean.ContentsBean contentsItem = adapter.getItems()
            .get(reservation.position);
        // Only result 20000 flips the item. For example, an unreserved item becomes reserved and
        // HomeUtils adjusts its count for the new state before the row is redrawn.
        if (reservation.resultCode == 20000) {
            contentsItem.reservation = !contentsItem.reservation;
            contentsItem.reservationCount = HomeUtils.adjustReservationCount(contentsItem.reservation,
                contentsItem.reservationCount);
            adapter.notifyItemChanged(reservation.position, contentsItem);
        }
        // Because the flag was just flipped, reservation being true here means a reservation was
        // just made.
        if (reservation.resultCode == 20000 && agenda.checkCalendarPermissionForFragment(getContext(), this)) {
            if (contentsItem.reservation) {
                // 已约直播，需要添加到日程表
                addToCalendar(reservation.position);
            } else {
                // 取消预约，需要删除之前缓存的日程事件
                Context context = getContext();
                Objects.requireNonNull(context);
                // This builds the same notice text as addToCalendar, because deleteCachedEvent is
                // given both the id and this notice.
                String notice = String.format(context.getResources()
                        .getString(com.huawei.android.klt.home.R.string.home_live_calendar_notice),
                    contentsItem.name != null ? contentsItem.name : "",
                    contentsItem.startTime != null
                        ? DateTimeUtils.convertIsoDate(contentsItem.startTime, "MM月dd日 HH:mm")
                        : "");
                eventCacheManager.deleteCachedEvent(contentsItem.id, notice);
            }
        }
    }

    /**
     * Builds the notice from the name and the start time (formatted as month, day and time), adds
     * a calendar event through the activity, and caches the returned Uri under the item id so it
     * can be deleted on cancel. A missing name or start time becomes an empty string.
     */
    public final void addToCalendar(int position) {
        PageDetailsBean.ContentsBean contentsItem = adapter.getItems().get(position);
        Context context = getContext();
        Objects.requireNonNull(context);
        String notice = String.format(context.getResources()
                .getString(com.huawei.android.klt.home.R.string.home_live_calendar_notice),
            contentsItem.name != null ? contentsItem.name : "",
            contentsItem.startTime != null
                ? DateTimeUtils.convertIsoDate(contentsItem.startTime, "MM月dd日 HH:mm")
                : "");
        Uri uri = agenda.addEventFromActivity(getActivity(), notice, "", contentsItem.startTime != null
            ? contentsItem.startTime
            : "", true);
        eventCacheManager.cacheEvent(contentsItem.id, notice, uri);
    }

    /**
     * A missing pageDetails, plateStatus or selected category sends null for that id.
     */
    public final void loadData(boolean isRefresh) {
        String moduleId = pageDetails != null ? pageDetails.moduleId : null;
        String categoryId = plateStatus != null && plateStatus.selectCategory != null
            ? plateStatus.selectCategory.id
            : null;
        viewModel.refreshBoutique(isRefresh, moduleId, categoryId);
    }

    /**
     * Retry reloads with isRefresh false, the same as the first load.
     */
    public final void onRetry() {
        loadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = BoutiqueLiveFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewModel must already be set by initViewModel here, since channelId is written to it.
        if (getArguments() != null) {
            liveType = getArguments().getInt(LIVE_TYPE, 0);
            switch (liveType) {
                case 1:
                    viewModel.channelId = "ongoing";
                    break;
                case 2:
                    viewModel.channelId = "notStart";
                    break;
                case 0:
                    // The channel list for type 0 matches the counts that updateLiveList adds up
                    // for the total.
                    viewModel.channelId = Environment.isShowEndedLive() ? "ongoing,notStart,ended" : "ongoing,notStart";
                    break;
                default:
                    break;
            }
            pageDetails = (PageDetailsBean) getArguments().getSerializable("plateItem");
            plateStatus = (PlateStatus) getArguments().getSerializable("plateStatus");
        }
        // The cache manager shares this fragment's Agenda instance.
        eventCacheManager = new LiveEventCacheManager(getContext(), agenda);
        loadData(false);

        binding.loadingView.setRetryListener(this::onRetry);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        initRecyclerView();

        // Registration lets onEventMainThread receive events; onDestroy unregisters it.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregisterIfNeeded(this);
    }

    /**
     * Both actions carry the live id in event.data, read with toString. The adapter is notified
     * only when a row was found, and the subscription ends on DESTROY.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData event) {
        if ("live_watch_appoint".equals(event.action)) {
            reserveLive(event.data.toString(), true, new BaseConsumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    if (integer >= 0) {
                        adapter.notifyItemChanged(integer);
                    }
                }
            }, bindUntilEvent(FragmentEvent.DESTROY));
        } else if ("live_watch_cancel_appoint".equals(event.action)) {
            reserveLive(event.data.toString(), false, new BaseConsumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    if (integer >= 0) {
                        adapter.notifyItemChanged(integer);
                    }
                }
            }, bindUntilEvent(FragmentEvent.DESTROY));
        }
    }

    // 信息流统一的状态
    public void showState(SimpleStateView.State state) {
        // Maps each SimpleStateView state to the matching loadingView call; any other state
        // changes nothing.
        switch (state) {
            case EMPTY:
                binding.loadingView.showEmpty();
                break;
            case NORMAL:
                binding.loadingView.showNormal();
                break;
            case LOADING:
                binding.loadingView.showLoading();
                break;
            case ERROR:
                binding.loadingView.showError();
                break;
            default:
                break;
        }
    }
}
