/*
 * Shows a paged learning-circle feed. On the first resume the fragment reads its navigation page
 * and content type from its arguments, shows any cached list at once, then asks the view model for
 * page pageNum of pageSize items. A successful response replaces the adapter list for page 1 or
 * appends to it for later pages, turns load-more on or off from the has-more flag, and adds an end
 * marker row when the feed is exhausted. A failed response chooses the normal, error or empty
 * state and steps pageNum back. Load-more, retry, refresh and event-bus messages all lead into
 * loadData or requestLearnList, while scroll callbacks pause image loading, update the host's nav
 * style and may pop up bottom tips.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.os.Bundle;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.huawei.android.klt.widget.comment.data.FavoriteData;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.FeekBackBean;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.databinding.HomeBaseFragmentLearnBinding;
import com.huawei.android.klt.home.databinding.HomeBottomTipsPopBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeShadowLearnCircleAdapter;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeBaseLearnFragment extends BaseMvvmFragment
    implements EasyPermissions.PermissionCallbacks {
    public static final String TAG = "HomeBaseLearnFragment";
    /**
     * 当前的viewModel
     */
    public HomeBaseViewModel viewModel;
    /**
     * Assigned in onCreateView, so it is null before the view exists; isListAtTop checks for that
     * case.
     */
    public HomeBaseFragmentLearnBinding binding;
    public HomeShadowLearnCircleAdapter adapter;
    /**
     * page
     */
    public HomeTabBean.NavigationPage navigationPage;
    /**
     * True until onResume runs the first load. onDestroyView sets it back to true so that a
     * recreated view loads again.
     */
    public boolean needsReload = true;
    public int contentType = 0;
    /**
     * Set to true at the start of every loadData call and replaced by the has-more flag of each
     * successful page. When false, the scroll listener runs its end-of-list handling.
     */
    public boolean hasMoreData = false;
    /**
     * Gates showBottomTips in the scroll listener.
     */
    public boolean showFooterTips = false;
    /**
     * One-based page index. Page 1 replaces the adapter list and any higher page appends to it. A
     * failed request moves it back by one.
     */
    public int pageNum = 1;
    public int pageSize = 10;
    public int reservedCounter = 0;
    public int reservedIndex = 0;
    /**
     * Changed only through setPageVisible. Controls page tracking in onPause and onResume, and
     * whether updateNavStyle does anything.
     */
    public boolean isPageVisible = false;

    /**
     * The keys "home_tab" and "type" must match the ones onResume reads back. The page is stored
     * with putSerializable, so NavigationPage has to be Serializable.
     */
    public static HomeBaseLearnFragment newInstance(HomeTabBean.NavigationPage navigationPage,
        int contentType) {
        Bundle arg = new Bundle();
        HomeBaseLearnFragment homeTabFragment = new HomeBaseLearnFragment();
        arg.putSerializable("home_tab", navigationPage);
        arg.putInt("type", contentType);
        homeTabFragment.setArguments(arg);
        return homeTabFragment;
    }

    public final void restoreNavStyle() {
        updateNavStyle(false);
    }

    /**
     * Also reports top when there is no view or the list is empty. Otherwise
     * canScrollVertically(-1) is false only when no content sits above the first visible row.
     */
    private boolean isListAtTop() {
        if (binding == null) {
            return true;
        }
        HomeShadowLearnCircleAdapter adapter = this.adapter;
        if (adapter == null || adapter.getItemCount() == 0) {
            return true;
        }
        return !binding.recyclerHome.canScrollVertically(-1);
    }

    // the first page replaces the list, later pages are appended
    private void updateAdapterList(List<HomePageLearnCircleBean.DataBean.RecordBean> data) {
        if (pageNum == 1) {
            adapter.submitList(data);
        } else {
            adapter.appendItems(data);
        }
    }

    private void onPullRefresh(@NonNull RefreshLayout refreshLayout) {
        refreshData();
    }

    /**
     * When offline, only the load-more spinner is stopped and pageNum is not advanced, so the next
     * attempt asks for the same page. When online, pageNum is raised before the request because
     * requestLearnList reads the field; a failed request lowers it again, for example 3 to 2.
     */
    private void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (!NetworkUtils.isNetworkConnected()) {
            binding.refreshLayout.finishLoadMore();
            return;
        }
        pageNum += 1;
        requestNextPage(false);
    }

    /**
     * FastClickUtils drops rapid repeat taps. The current school id and the record's id, title and
     * content are passed to HomeUtils.shareLearningCircle.
     */
    public final void openLearnDetail(HomePageLearnCircleBean.DataBean.RecordBean recordBean) {
        if (FastClickUtils.isFastClick()) {
            return;
        }

        HomeUtils.shareLearningCircle(getActivity(), SchoolManager.getInstance().getSchoolId(),
            recordBean.id, recordBean.resourceTitle,
            recordBean.content, "");
    }

    /**
     * Retry from the state view. It shows the loading state when the cache is empty, leaves the
     * adapter contents as they are and keeps pageNum unchanged.
     */
    private void retryLoad() {
        loadData(true, false);
    }

    private void requestNextPage(boolean ignoreErrors) {
        requestLearnList(false);
    }

    /**
     * The message is used only for EMPTY. ERROR always shows the home_service_error string, and
     * LOADING and NORMAL ignore the message.
     */
    public void showStateView(SimpleStateView.State state, String message) {
        if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.loadingView.setStateWithMessage(SimpleStateView.State.EMPTY, message);
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            binding.loadingView.showErrorMessage(getString(R.string.home_service_error));
        }
    }


    public interface OnAccept {
        void onAccepted();
    }

    /**
     * When offline, shows a weak-network toast and sends no request. Only a response with code 200
     * changes the record, after which acceptListener lets the caller redraw the row.
     */
    public final void toggleLike(HomePageLearnCircleBean.DataBean.RecordBean record, OnAccept acceptListener) {
        if (!NetworkUtils.isNetworkConnected()) {
            KltToast.makeText(SystemUtil.getAppContext(),
                getString(com.huawei.android.klt.widget.R.string.host_network_weak_error_toast)).show();
            return;
        }
        viewModel.likeLearningCircle(record,
            new BaseConsumer<FavoriteData>() {
                @Override
                public void accept(FavoriteData favoriteData) {
                    super.accept(favoriteData);
                    if (favoriteData.code == 200) {
                        record.likeFlag = favoriteData.data.like_flag == 1;
                        // The count moves one step in the direction of the new flag, for example
                        // likeCount 5 with like_flag 1 becomes 6.
                        if (record.likeFlag) {
                            record.likeCount++;
                        } else {
                            record.likeCount--;
                        }
                        if (acceptListener != null) {
                            acceptListener.onAccepted();
                        }
                    }
                }
            }, new BaseConsumer<Pair<Boolean, String>>() {
            @Override
            public void accept(Pair<Boolean, String> response) {
                super.accept(response);
                if (isUnavailable()) {
                    return;
                }

            }
        });
    }

    /**
     * Passes false for both flags to loadData, so no loading state is shown and the current rows
     * stay until the page-1 response replaces them.
     */
    public void refreshData() {
        Tracker.getInstance().trackClickByName(BuildConfig.trackCode07240206.first, "APP学习圈-点击feed流-下拉刷新");
        pageNum = 1;
        loadData(false, false);
    }

    public final void trackPageState(boolean isVisible) {
        if (isVisible) {
            Tracker.getInstance().trackView(BuildConfig.trackCode072402Page.first, TAG, null);
        } else {
            Tracker.getInstance().trackViewExit(BuildConfig.trackCode072402Page.first, TAG, null, null);
        }
    }

    /**
     * The field, not the parameter, decides whether anything happens; the parameter is only
     * forwarded as the second argument. Nothing happens when the host activity does not implement
     * IPageStyle.
     */
    public void updateNavStyle(boolean isPageVisible) {
        if (!this.isPageVisible) {
            return;
        }
        if (!(getActivity() instanceof IPageStyle)) {
            return;
        }
        ((IPageStyle) getActivity()).setNavCloseVisible(this.isListAtTop(),
            isPageVisible);
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(HomeBaseViewModel.class);

        // The fragment is the lifecycle owner, so feedback results are delivered only while it is
        // active.
        viewModel.feedbackLiveData.observe(this, this::showFeedbackResult);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * A settings dialog appears only when a denied permission was permanently denied. Its cancel
     * button just dismisses it, and the same request code is passed on.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> deniedPermissions) {
        // request code of the calendar permission for live reminders
        if (requestCode == 65218) {
            if (EasyPermissions.anyPermissionPermanentlyDenied(this, deniedPermissions)) {
                EasyPermissions.showAppSettingsDialog(this,
                    getString(R.string.home_live_write_calendar_permission),
                    "", getString(com.huawei.android.klt.widget.R.string.host_cancel),
                    (dialog, which) -> dialog.dismiss(),
                    getString(com.huawei.android.klt.widget.R.string.host_permission_go_setting2),
                    requestCode);
            }
        }
    }

    /**
     * Result code 200000 shows the success toast; every other code shows the service-error toast.
     */
    public final void showFeedbackResult(FeekBackBean feekBackBean) {
        if (feekBackBean.resultCode == 200000) {
            KltToast.makeText(getContext(), getResources().getString(R.string.home_recommend_feedback_success)).show();
        } else {
            KltToast.makeText(getContext(), getResources().getString(R.string.home_service_error)).show();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        binding = HomeBaseFragmentLearnBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getActivity() instanceof IPageStyle) {
            ViewUtils.addBottomPadding(binding.getRoot(),
                ((IPageStyle) getActivity()).getNavCornerSize());
        }

        // Load-more stays off until the first successful response enables it from the has-more
        // flag.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setOnRefreshListener(this::onPullRefresh);
        binding.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        binding.loadingView.setContainerColor("#00000000");
        binding.loadingView.setRetryListener(this::retryLoad);
        // The adapter is created here, so it does not exist before view creation; the tips-refresh
        // event handler checks for null because of this.
        adapter = new HomeShadowLearnCircleAdapter(getContext(), TAG);
        binding.recyclerHome.setAdapter(adapter);
        binding.recyclerHome.setWindowListen(getActivity());
        binding.recyclerHome.setHasFixedSize(true);
        binding.recyclerHome.setDrawingCacheEnabled(true);
        binding.recyclerHome.setDrawingCacheQuality(1048576);
        binding.recyclerHome.setItemViewCacheSize(100);
        binding.recyclerHome.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        KltFloatManager.getInstance().bindRecyclerView(binding.recyclerHome);
        binding.recyclerHome.addOnScrollListener(new MyOnScrollListener());
        adapter.setListener(new MyLearnFunctionListener());
        // Paired with the unregister call in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so the adapter and views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventBusData) {
        switch (eventBusData.action) {
            // Hides the learn tips, then reloads page 1 and scrolls up only when the list already
            // has rows.
            case "learn_tips_refresh":
                if (adapter != null) {
                    adapter.hideLearnTips();
                    if (adapter.getItems() != null && !adapter.getItems().isEmpty()) {
                        pageNum = 1;
                        requestLearnList(false);
                        scrollToTop();
                    }
                }
                break;
            case "delete_learn_circle":
                // The event data is cast to String, so senders of this action must put the item id
                // there.
                String id = (String) eventBusData.data;
                adapter.removeItemById(id);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(
        int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tracks the exit only while visible, matching the view tracked in onResume.
        if (isPageVisible) {
            trackPageState(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needsReload && binding != null) {
            if (getArguments() != null) {
                navigationPage =
                    ((HomeTabBean.NavigationPage) getArguments().getSerializable("home_tab"));
                contentType = getArguments().getInt("type");
                pageNum = 1;
                // Passing true for updateAdapter shows the cached list before the network answers.
                loadData(true, true);
            } else {
                binding.loadingView.showEmptyMessage(getResources().getString(R.string.learn_no_learning_status));
            }
            // Cleared even when there are no arguments, so the empty message is not set again on
            // every resume.
            needsReload = false;
        }
        if (isPageVisible) {
            trackPageState(true);
        }
    }

    @Override
    public void onDestroyView() {
        needsReload = true;
        super.onDestroyView();
    }

    /**
     * Resets hasMoreData and returns with an empty state when there is no navigation page. The
     * cached list decides two things: the loading state appears only when the cache is empty, and
     * a non-empty cache makes requestLearnList keep the normal state on failure. For example, with
     * 10 cached rows and a failed request, those rows stay on screen and no error view appears.
     */
    public void loadData(boolean showStateLoading, boolean updateAdapter) {
        hasMoreData = true;
        if (navigationPage == null) {
            showStateView(SimpleStateView.State.EMPTY, getString(R.string.home_service_error));
            return;
        }

        List<HomePageLearnCircleBean.DataBean.RecordBean> learnCircles =
            (List<HomePageLearnCircleBean.DataBean.RecordBean>) CacheHelper.getInstance().getObject("home_learn_page_cache_learn_list");

        if (showStateLoading) {
            if (learnCircles == null || learnCircles.size() == 0) {
                showStateView(SimpleStateView.State.LOADING, null);
            }
        }
        if (updateAdapter) {
            updateAdapterList(learnCircles);
        }
        requestLearnList(learnCircles == null || learnCircles.isEmpty() ? false : true);
    }

    /**
     * The reset is posted so that it runs after the scroll has been laid out, when isListAtTop
     * sees the new position.
     */
    public void scrollToTop() {
        if (isListAtTop()) {
            return;
        }
        binding.recyclerHome.scrollToPosition(0);
        binding.recyclerHome.post(this::restoreNavStyle);
    }

    /**
     * Sent after every response, successful or failed, so that listeners can stop their own
     * refresh indicator.
     */
    private void postRefreshFinishEvent() {
        EventBusHelper.post(new EventBusData("post_home_tab_finish_refresh_list"));
    }

    /**
     * Tracks only on an actual change, so repeated calls with the same value are not counted
     * twice.
     */
    public void setPageVisible(boolean isVisible) {
        if (this.isPageVisible != isVisible) {
            trackPageState(isVisible);
        }
        this.isPageVisible = isVisible;
    }

    /**
     * Image requests are paused while the list moves and resumed when it stops. At rest with no
     * more data and no room to scroll down, the list jumps to its last row, which is the end
     * marker, and may show the tips.
     */
    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(
            @NonNull RecyclerView recyclerView, int newState) {
            if (isUnavailable()) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                Glide.with(getActivity()).resumeRequests();
                if (!hasMoreData && !binding.recyclerHome.canScrollVertically(1)) {
                    View tipsView = View.inflate(getContext(), R.layout.footer_tips_layout, null);
                    binding.recyclerHome.scrollToPosition(adapter.getItemCount() - 1);
                    if (showFooterTips) {
                        showBottomTips(tipsView);
                    }
                }
            } else {
                Glide.with(getActivity()).pauseRequests();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Callbacks with zero movement, such as those caused by layout, leave the nav style
            // unchanged.
            if (dx == 0 && dy == 0) {
                return;
            }
            updateNavStyle(false);
        }
    }

    /**
     * Dispatches adapter actions by function key. Both learn_details and learn_commenting open the
     * detail, and learn_link toggles the like.
     */
    public class MyLearnFunctionListener implements LearnFunctionListener {
        @Override
        public void onLearnFunctionSelected(String functionKey, HomePageLearnCircleBean.DataBean.RecordBean record, OnAccept acceptListener) {
            switch (functionKey) {
                case "learn_res":
                    HomeUtils.openLiveRoom(getActivity(), record.resourceRedirectParam);
                    break;
                case "learn_me_center":
                    // A user who is not logged in is sent to login, and the personal space is not
                    // opened.
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        App.getApi().login(getActivity(), null);
                        return;
                    }
                    HomeUtils.openMeSpace(getActivity(), record.created_by);
                    break;
                case "learn_details":
                    openLearnDetail(record);
                    break;
                case "learn_link":
                    toggleLike(record, acceptListener);
                    break;
                case "learn_commenting":
                    openLearnDetail(record);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The request is bound to the DESTROY event, and both callbacks also return early through
     * isUnavailable. On success, the first element of the pair is the page of records and the
     * second is the has-more flag.
     */
    public final void requestLearnList(boolean ignoreErrors) {
        viewModel.loadLearnCircles(pageNum, pageSize,
            new BaseConsumer<Pair<List<HomePageLearnCircleBean.DataBean.RecordBean>, Boolean>>() {
                @Override
                public void accept(
                    Pair<List<HomePageLearnCircleBean.DataBean.RecordBean>, Boolean> result) {
                    super.accept(result);
                    if (isUnavailable()) {
                        return;
                    }

                    hasMoreData = result.second;
                    showStateView(SimpleStateView.State.NORMAL, null);
                    binding.refreshLayout.setEnableLoadMore(hasMoreData);
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    postRefreshFinishEvent();
                    // The marker is added to the response list before the adapter update, so it
                    // becomes the last row. For example, a final page of 4 records adds 5 rows.
                    if (!hasMoreData) {
                        // marker item shown at the end of the list when nothing more can be loaded
                        HomePageLearnCircleBean.DataBean.RecordBean footerTag = new HomePageLearnCircleBean.DataBean.RecordBean();
                        footerTag.isLastNotMoreData = true;
                        result.first.add(footerTag);
                    }
                    updateAdapterList(result.first);
                    // Only a first page returns the list to the top; appended pages keep the
                    // scroll position.
                    if (pageNum == 1) {
                        binding.recyclerHome.scrollToPosition(0);
                    }
                }
            },
            new BaseConsumer<Pair<Boolean, String>>() {
                @Override
                public void accept(Pair<Boolean, String> result) {
                    super.accept(result);
                    if (isUnavailable()) {
                        return;
                    }
                    binding.refreshLayout.finishRefresh();
                    binding.refreshLayout.finishLoadMore();
                    postRefreshFinishEvent();
                    // A true first value takes the error path, where the state stays normal if
                    // rows are already shown or ignoreErrors is set. A false value clears the list
                    // and shows the no-learning-status text.
                    if (result.first) {
                        if (adapter.getItems() != null && !adapter.getItems().isEmpty() || ignoreErrors) {
                            showStateView(SimpleStateView.State.NORMAL, null);
                        } else {
                            showStateView(SimpleStateView.State.ERROR, result.second);
                        }
                    } else {
                        adapter.submitList(null);
                        showStateView(SimpleStateView.State.EMPTY, getResources().getString(R.string.learn_no_learning_status));
                    }
                    // Moves the page back after a failed load-more so that the next attempt asks
                    // for the same page. Page 1 never drops below 1.
                    if (pageNum > 1) {
                        pageNum -= 1;
                    }
                }
            }, bindUntilEvent(FragmentEvent.DESTROY));
    }

    /**
     * A bottom pop-up with no dimming, full screen width and a height of 123 dp. Tapping its text
     * tracks the click and submits feedback, and the outcome reaches showFeedbackResult through
     * feedbackLiveData.
     */
    public void showBottomTips(View tipsView) {
        KltBasePop tipsPop = new KltBasePop(true, (new KltBasePop.OnViewInitListener() {
            private void onFeedbackClick(View view) {
                Tracker.getInstance().trackClick(BuildConfig.trackCode010447.first, view);

                viewModel.submitFeedback(SchoolManager.getInstance().getSchoolId(), LoginManager.getInstance().getDisplayName(), "ui://klt.school/manage");
            }

            private static void dismissPop(KltBasePop pop, Object mgr) {
                pop.dismiss();
            }

            @Override
            public void onWindowReady(Window window, WindowManager.LayoutParams layoutParams,
                boolean isFullWidth) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popwin_anim_style);
                layoutParams.dimAmount = 0.0F;
                layoutParams.width = ScreenUtils.getScreenWidth(getContext());
                layoutParams.height = DisplayUtils.dp2pxWithContext(getContext(), 123.0F);
                if (tipsView != null && tipsView.isAttachedToWindow()) {
                    int[] location = new int[2];
                    tipsView.getLocationOnScreen(location);
                    // The vertical offset is the distance from the tips view's top edge to the
                    // bottom of the screen, for example a screen height of 2000 and a top of 1800
                    // give 200. The offset is set only when that distance is positive.
                    int distance = ScreenUtils.getScreenHeight(getContext()) - location[1];
                    if (distance > 0) {
                        layoutParams.y = distance;
                    }
                }
            }

            @Override
            public View createView(KltBasePop pop, LayoutInflater inflater, View root) {
                HomeBottomTipsPopBinding popBinding =
                    HomeBottomTipsPopBinding.inflate(inflater);
                popBinding.tipsText.setOnClickListener(this::onFeedbackClick);
                // the tips close on their own after five seconds
                KltAsyncTask.getInstance().runDelayed(arg -> dismissPop(pop, arg), 5000L);
                return popBinding.getRoot();
            }
        }));
        tipsPop.showWithStatus(getChildFragmentManager());
    }
}
