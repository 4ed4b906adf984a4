/*
 * Shows one paged list of study items for a category (pageType) and one of its sub-tabs
 * (pageIndex), driven by StudyTabListViewModel. onCreateView reads the arguments written by
 * newInstance, then initView wires the pull-up load-more, retry and item-click handlers. The
 * LiveData observers set up in initViewModel route load state, list pages, has-more, total count
 * and delete results back into the views. The isRefresh flag, set by refresh or loadMore just
 * before a request, decides whether the next list replaces or extends the adapter. Successful
 * deletes are broadcast on the event bus so sibling sub-tabs of the same category reload, and
 * totals are pushed into a count view model shared with the parent page.
 */
package com.huawei.android.klt.center.entry.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.constant.OpenHelper;
import com.huawei.android.klt.center.databinding.CenterStudyListFragmentBinding;
import com.huawei.android.klt.center.entry.adapter.StudyTabListAdapter;
import com.huawei.android.klt.center.entry.utils.StudyTabFragmentUtil;
import com.huawei.android.klt.center.entry.viewmodel.CenterTabCountViewModel;
import com.huawei.android.klt.center.entry.viewmodel.StudyTabListViewModel;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.mvvm.KltViewModelFactory;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudyTabListFragment extends BaseMvvmFragment {

    public CenterStudyListFragmentBinding binding;
    public StudyTabListViewModel viewModel;
    public CenterTabCountViewModel countViewModel;
    public StudyTabListAdapter adapter;
    /**
     * Set just before each request and read when the list arrives: true replaces the adapter's
     * items, false appends them. Starting as true makes the first page received replace whatever
     * the adapter holds.
     */
    public boolean isRefresh = true;
    /**
     * Category of this list; values 0 to 5 are matched in trackClick and compared in the event
     * filter, and it is sent with every view model request.
     */
    public int pageType = 0;
    /**
     * Category currently shown by the parent; when it equals pageType the list loads as soon as
     * its view is built.
     */
    public int currentPageType = 0;
    /**
     * Position of this list among its category's sub-tabs, as given by the parent page adapter;
     * sent with every request and used to pick tracking ids.
     */
    public int pageIndex = 0;

    public void initView() {
        // Pull-down refresh is off, so the refresh layout only offers pull-up loading, whose
        // listener fetches the next page through loadMore.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefresh(refreshLayout));

        binding.studyList.setWindowListen(getActivity());

        binding.loadingView.setRetryListener(this::refresh);

        adapter = new StudyTabListAdapter(getContext());
        binding.studyList.setAdapter(adapter);

        adapter.setMoreClickListener(this::onItemClick);

        // 如果当前刚好是当前页则刷新数据
        if (pageType == currentPageType) {
            // Lists of other categories stay empty until something calls refresh, such as a tab
            // click in the parent or a delete event from a sibling.
            refresh();
        }
    }

    /**
     * Reloads from the first page for this category and sub-tab; does nothing while viewModel is
     * still null.
     */
    public void refresh() {
        if (viewModel == null) {
            return;
        }
        // Must be set before the request so onListChanged replaces rather than appends the result.
        isRefresh = true;
        viewModel.refreshData(pageType, pageIndex);
    }

    public void loadMore() {
        if (viewModel == null) {
            return;
        }
        isRefresh = false;
        viewModel.loadNextPage(pageType, pageIndex);
    }

    /**
     * Maps the view model's load state onto the loading overlay and the list. showNormal first
     * clears whatever the overlay showed last. LOADING leaves the list's visibility as it was and
     * uses a fully transparent container, while the empty, error and other states hide the list
     * behind a white overlay.
     */
    public final void onStateChanged(SimpleStateView.State state) {
        binding.loadingView.showNormal();
        switch (state) {
            case LOADING:
                binding.loadingView.setContainerColor("#00000000");
                binding.loadingView.showLoadingWithText(true, " ");
                break;
            case EMPTY:
                binding.loadingView.setContainerColor("#FFFFFF");
                binding.refreshLayout.setVisibility(View.GONE);
                binding.loadingView.showEmptyMessage(requireActivity().getString(R.string.center_state_empty_tip));
                // The empty state offers a button that opens the home screen and logs a click
                // through onGotoFindClick.
                binding.loadingView.setDiscoverButton(requireActivity().getString(R.string.center_goto_find),
                    this::onGotoFindClick);
                break;
            case ERROR:
            case SERVER_ERROR:
                binding.loadingView.setContainerColor("#FFFFFF");
                binding.refreshLayout.setVisibility(View.GONE);
                binding.loadingView.showNetworkError();
                break;
            case NORMAL:
                binding.refreshLayout.setVisibility(View.VISIBLE);
                binding.loadingView.showNormal();
                break;
            default:
                binding.loadingView.setContainerColor("#FFFFFF");
                binding.refreshLayout.setVisibility(View.GONE);
                // Any state without its own case is handed to the overlay unchanged.
                binding.loadingView.setState(state);
                break;
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadMore();
    }

    /**
     * Receives each page of items. The footer is closed first, even on null, so a load-more
     * spinner does not stay open; a null list changes nothing else.
     */
    private void onListChanged(List list) {
        binding.refreshLayout.closeHeaderOrFooter();
        if (list == null) {
            return;
        }
        if (isRefresh) {
            adapter.setItems(list);
        } else {
            adapter.addItems(list);
        }
    }

    /**
     * hasMore false marks the footer as having no more data and keeps it following the last item;
     * true re-enables loading. finishRefresh ends any refresh animation still running.
     */
    private void onLoadingChanged(Boolean hasMore) {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.setNoMoreData(!hasMore);
        binding.refreshLayout.setEnableFooterFollowWhenNoMoreData(!hasMore);
    }

    /**
     * Publishes this sub-tab's total to the shared count view model; when this fragment sits in
     * StudyTabPageFragment, onTabCountUpdated there appends the number to the tab title at
     * pageIndex. Example: pageIndex 2 with total 15 labels the third tab with its title followed
     * by 15.
     */
    private void onTabCountChanged(Integer totalCount) {
        if (countViewModel == null) {
            return;
        }
        countViewModel.setCountData(new CenterTabCountViewModel.CountData(0, pageIndex, totalCount));
    }

    /**
     * On failure only a toast is shown. On success the event carries pageType and pageIndex so
     * onEventMainThread in sibling lists of the same category reloads them, while this list
     * reloads itself directly.
     */
    public final void onDeleteResult(boolean success) {
        if (!success) {
            KltToast.makeText(getContext(), getString(R.string.center_delete_study_failed)).show();
            return;
        }
        EventBusData busData = new EventBusData("action_notify_update_tab_counts");
        Bundle bundle = new Bundle();
        bundle.putInt("key_update_tab_counts_tab", pageType);
        bundle.putInt("key_update_tab_counts_page", pageIndex);
        busData.extra = bundle;
        EventBusHelper.post(busData);
        KltToast.makeText(getContext(), getString(R.string.center_delete_study_success)).show();
        refresh();
    }

    /**
     * Opens the cancel-study dialog for the tapped item, handing it viewModel; skipped when the
     * fragment is detached and has no context.
     */
    public final void onItemClick(MultiItemEntity multiItemEntity) {
        if (getContext() != null) {
            StudyTabFragmentUtil.showCancelStudyDialog(getContext(), multiItemEntity, viewModel);
        }

    }

    public final void onGotoFindClick(View view) {
        OpenHelper.openHome(getContext());
        trackClick(view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
        ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before initView because initView compares pageType with
        // currentPageType.
        binding = CenterStudyListFragmentBinding.inflate(inflater);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("page_type", 0);
            currentPageType = bundle.getInt("page_type_current", 0);
            pageIndex = bundle.getInt("page_index", 0);
        }
        initView();
        return binding.getRoot();
    }

    /**
     * Reloads when another list of the same category reports a deletion. Missing keys default to
     * 999, which matches no pageType, so such events are ignored; the sender's own pageIndex is
     * skipped because onDeleteResult already refreshed it. Example: a delete on sub-tab 1 of
     * category 0 refreshes the registered sub-tabs 0, 2 and 3 of category 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData busData) {
        if (busData == null || busData.action == null) {
            return;
        }
        switch (busData.action) {
            case "action_notify_update_tab_counts":
                if (busData.extra == null) {
                    return;
                }
                int tab = busData.extra.getInt("key_update_tab_counts_tab", 999);
                int page = busData.extra.getInt("key_update_tab_counts_page", 999);
                if (tab != pageType) {
                    return;
                }
                if (page == pageIndex) {
                    return;
                }
                refresh();
                break;

            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lives only between onStart and onStop, so a list whose fragment is
        // stopped misses delete events.
        EventBusHelper.registerIfNeeded(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (EventBusHelper.isRegistered(this)) {
            EventBusHelper.unregisterIfNeeded(this);
        }
    }

    /**
     * The keys written here are the ones onCreateView reads back.
     */
    public static StudyTabListFragment newInstance(int pageType, int pageIndex, int currentPageType) {
        StudyTabListFragment fragment = new StudyTabListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page_type", pageType);
        bundle.putInt("page_index", pageIndex);
        bundle.putInt("page_type_current", currentPageType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViewModel() {
        if (viewModel == null) {
            viewModel = getViewModel(StudyTabListViewModel.class);
        }
        // 共用
        if (getParentFragment() != null) {
            countViewModel = new ViewModelProvider(getParentFragment(), new KltViewModelFactory())
                .get(CenterTabCountViewModel.class);
        } else {
            countViewModel = new ViewModelProvider(this, new KltViewModelFactory())
                .get(CenterTabCountViewModel.class);
        }

        // LiveData delivers to these observers only while the fragment is started and removes them
        // when it is destroyed.
        viewModel.stateLiveData.observe(this, this::onStateChanged);
        viewModel.listData.observe(this, this::onListChanged);
        viewModel.hasMore.observe(this, this::onLoadingChanged);
        viewModel.totalCount.observe(this, this::onTabCountChanged);
        viewModel.operationResult.observe(this, this::onDeleteResult);
    }

    /**
     * Logs the empty-state button click with an event id chosen first by category here, then by
     * sub-tab in the helper methods; categories without a case log nothing.
     */
    public final void trackClick(View view) {
        switch (pageType) {
            case 0:
                // Course tab, 课程
                trackCourseClick(view);
                break;
            case 1:
                // Exam tab, 考试
                trackExamClick(view);
                break;
            case 5:
                // Operation tab, 运营活动
                trackOperationClick(view);
                break;
            case 3:
                // Live class tab, 直播课
                trackLiveClassClick(view);
                break;
            case 2:
                // Learning map tab, 学习地图
                trackLearningMapClick(view);
                break;
            case 4:
                trackClassListClick(view);
                break;
            default:
                break;
        }
    }

    /**
     * Sub-tabs 0 to 3 each have their own id; any other index logs nothing.
     */
    public final void trackCourseClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("051231", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05123101", view);
        } else if (pageIndex == 2) {
            Tracker.getInstance().trackClick("05123102", view);
        } else if (pageIndex == 3) {
            Tracker.getInstance().trackClick("05123103", view);
        }
    }

    /**
     * Five sub-tabs, 0 to 4, have ids; any other index logs nothing.
     */
    public final void trackExamClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("051232", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05123201", view);
        } else if (pageIndex == 2) {
            Tracker.getInstance().trackClick("05123202", view);
        } else if (pageIndex == 3) {
            Tracker.getInstance().trackClick("05123203", view);
        } else if (pageIndex == 4) {
            Tracker.getInstance().trackClick("05120723", view);
        }
    }

    public final void trackOperationClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("05120728", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05120729", view);
        } else if (pageIndex == 2) {
            Tracker.getInstance().trackClick("05120730", view);
        } else if (pageIndex == 3) {
            Tracker.getInstance().trackClick("05120731", view);
        } else if (pageIndex == 4) {
            Tracker.getInstance().trackClick("05120736", view);
        }
    }

    public final void trackLiveClassClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("051233", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05123301", view);
        }
    }

    /**
     * Unlike the other helpers, every index above 2 falls through to the last id, so every click
     * on this category is logged.
     */
    public final void trackClassListClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("051234", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05123401", view);
        } else if (pageIndex == 2) {
            Tracker.getInstance().trackClick("05123402", view);
        } else {
            Tracker.getInstance().trackClick("05123403", view);
        }
    }

    public final void trackLearningMapClick(View view) {
        if (pageIndex == 0) {
            Tracker.getInstance().trackClick("05120724", view);
        } else if (pageIndex == 1) {
            Tracker.getInstance().trackClick("05120725", view);
        } else if (pageIndex == 2) {
            Tracker.getInstance().trackClick("05120726", view);
        } else if (pageIndex == 3) {
            Tracker.getInstance().trackClick("05120727", view);
        }
    }
}
