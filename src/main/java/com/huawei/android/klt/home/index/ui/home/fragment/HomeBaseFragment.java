/*
 * Shows one home-page tab as a scrolling list of cards held by HomeShadowAdapter and fed through
 * HomeBaseViewModel. The first onResume reads the tab, type and school id from the arguments and
 * starts a chain: the page template is fetched, cached cards are read (and shown at once on a
 * swipe load), fresh cards come from loadHomePage, cards with a visible switch are authenticated
 * and merged, and the result is shown and written back to the cache keyed by the page id. Each
 * showList call can start a paged portal-search recommendation block that grows as the user
 * scrolls onto its loading footer, tracked through page, isLoading and canLoadMore. Ranking and
 * live-reservation clicks, EventBus actions and permission results update single sub-adapters in
 * place. Network work is bound to the fragment lifecycle through bindUntilEvent, and onDestroyView
 * resets firstLoad so a recreated view loads again.
 */
package com.huawei.android.klt.home.index.ui.home.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.base.IPageStyle;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.mvvm.BaseMvvmFragment;
import com.huawei.android.klt.core.rxlifecycle.android.FragmentEvent;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DataCastUtils;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.DeviceUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.FeekBackBean;
import com.huawei.android.klt.home.data.bean.HomePageAuthenticationBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.PageTempDetailBean;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.ReservationLiveBean;
import com.huawei.android.klt.home.databinding.HomeBaseFragmentBinding;
import com.huawei.android.klt.home.databinding.HomeBottomTipsPopBinding;
import com.huawei.android.klt.home.index.adapter.home.HomeBaseAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeFooterLoadingAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeLiveAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomePlateAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeRankingAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeShadowAdapter;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.viewmodel.HomeBaseViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.agenda.Agenda;
import com.huawei.android.klt.core.utility.ScreenUtils;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.dialog.KltBasePop;
import com.huawei.android.klt.widget.floating.KltFloatManager;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.premissions.EasyPermissions;
import com.huawei.android.klt.widget.premissions.KltPermissionsPopHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements EasyPermissions.PermissionCallbacks so calendar permission results from the live
 * reservation flow come back here; only denials lead to further action.
 */
public class HomeBaseFragment extends BaseMvvmFragment implements EasyPermissions.PermissionCallbacks {

    /**
     * Created in onCreateView; onResume and isAtTop check it for null before touching the view.
     */
    public HomeBaseFragmentBinding binding;
    /**
     * The single RecyclerView adapter. It holds every card and hands out sub-adapters (ranking,
     * live, responsive recommend, loading footer) that this fragment looks up by item type to
     * update one card without rebuilding the list.
     */
    public HomeShadowAdapter shadowAdapter;
    /**
     * Assigned in initViewModel; every network request and the feedback and authentication results
     * go through it.
     */
    public HomeBaseViewModel viewModel;
    /**
     * Read from the arguments on the first onResume. While null, loadPageData shows the empty
     * state; its pageId also builds the cache key "home_page_cache_" plus id used by loadCache and
     * saveHomeCache.
     */
    public HomeTabBean.NavigationPage navigationPage;
    /**
     * True until the first onResume has started loading; onDestroyView sets it back to true so a
     * recreated view loads its data again instead of only refreshing the plate.
     */
    public boolean firstLoad = true;
    public int pageType = 0;
    public String schoolId;
    public Agenda agenda;
    /**
     * Set true by loadDataWithCache, then overwritten from the Boolean of the loadHomePage result
     * and from the search callback in loadCards. showFooterTips does nothing while it is true, and
     * after a search page it decides whether a new loading footer is added.
     */
    public boolean isLoading = false;
    /**
     * Copied from the same Boolean as isLoading in onCardsLoaded; it gates both loadMoreIfNeeded
     * and showFooterTips, so without it no recommendation paging starts.
     */
    public boolean canLoadMore = false;
    /**
     * Taken from the last search component in loadCards; when true the end-of-list footer also
     * opens the feedback popup.
     */
    public boolean feedbackStatus = false;
    /**
     * Off by default, so updatePageStyle returns at once until the host calls
     * setStyleEnabled(true).
     */
    public boolean styleEnabled = false;
    /**
     * One-based page number for the portal search. loadDataWithCache and loadMoreIfNeeded reset it
     * to 1 and each successful search response advances it by one, so the second scroll-triggered
     * request asks for page 2 with pageSize 10.
     */
    public int page = 1;
    public int pageSize = 10;

    /**
     * Stores the tab, type and school id under "home_tab", "type" and "school_id"; onResume reads
     * them back with the same keys, so the two must stay in step.
     */
    public static HomeBaseFragment newInstance(HomeTabBean.NavigationPage navigationPage, int pageType, String schoolId) {
        Bundle bundle = new Bundle();
        HomeBaseFragment fragment = new HomeBaseFragment();
        bundle.putSerializable("home_tab", navigationPage);
        bundle.putInt("type", pageType);
        bundle.putString("school_id", schoolId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Pull-to-refresh reloads with firstPage false, so no loading view covers the list, and
     * isSwipe false, so cached cards are not shown first.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadPageData(false, false);
    }

    /**
     * Retry from the state view passes firstPage true, so onCardsReady shows the loading view
     * again when no cached cards exist.
     */
    public final void onRetry() {
        loadPageData(true, false);
    }

    /**
     * Treats a missing view or an empty adapter as being at the top; otherwise the list is at the
     * top when it can no longer scroll upward (direction -1).
     */
    private boolean isAtTop() {
        if (binding == null) {
            return true;
        }
        if (shadowAdapter == null || shadowAdapter.getItemCount() == 0) {
            return true;
        }
        return !binding.recyclerHome.canScrollVertically(-1);
    }

    public final void refreshPageStyle() {
        updatePageStyle(false);
    }

    /**
     * Takes the cards from loadHomePage and asks the server which contents of each visible card
     * the user may see. Cards with visibleSwitch set and a non-empty cardId are turned into JSON
     * by toCardJson and joined into an array string, which fetchAuthentication sends along with
     * the original pair; the answer returns through authenticationLiveData to
     * handleAuthentication.
     */
    public final void reportVisibleCards(Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean> cardsPair) {
        if (cardsPair == null || cardsPair.first == null || cardsPair.first.isEmpty()) {
            return;
        }
        // Serializing and parsing back with Gson yields new bean objects, so the ids, contents and
        // content changes toCardJson makes land on these copies and not on cardsPair.first, which
        // is what gets shown and cached later.
        String json = new Gson().toJson(cardsPair.first);
        List<HomePageBean.DataBean.PageDetailsBean> dataList = new Gson().fromJson(json, new TypeToken<List<HomePageBean.DataBean.PageDetailsBean>>() {
        }.getType());
        if (dataList != null) {
            StringBuilder cardsBuilder = new StringBuilder();
            cardsBuilder.append("[");
            try {
                for (HomePageBean.DataBean.PageDetailsBean cardBean : dataList) {
                    // Hidden cards and cards without an id are left out of the request; they stay
                    // in the list untouched by the merge.
                    if (cardBean.visibleSwitch && !TextUtils.isEmpty(cardBean.cardId)) {
                        cardsBuilder.append(toCardJson(cardBean));
                        cardsBuilder.append(",");
                    }
                }
            } catch (Exception e) {
                // On an exception the loop stops, and the cards already appended still form the
                // request.
                LogTool.logError(e.getMessage());
            }
            cardsBuilder.append("]");
            // Every card is followed by a comma, so the last one leaves ",]"; replacing it gives
            // valid JSON, e.g. "[{a},{b},]" becomes "[{a},{b}]", and an empty loop leaves "[]".
            String cardsJson = cardsBuilder.toString().replace(",]", "]");
            // If no card is visible with a cardId, the result is "[]" and no authentication
            // request is sent. The unfiltered list is then shown directly.
            if (!cardsJson.equals("[]")) {
                viewModel.fetchAuthentication(cardsPair, cardsJson);
            } else {
                showList(cardsPair.first);
            }
        }
    }

    /**
     * Prepares one card for the authentication request and returns it as JSON; it changes the bean
     * it is given, which is why reportVisibleCards passes copies.
     */
    public final String toCardJson(HomePageBean.DataBean.PageDetailsBean cardBean) {
        // For a card whose updateType equals the literal shown, the ids of its listed contents are
        // added to ids, so the server gets the hand-picked items as ids rather than as full
        // content objects.
        if (cardBean.updateType.equals("手动更新") && cardBean.contents != null && !cardBean.contents.isEmpty()) {
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean contentBean : cardBean.contents) {
                cardBean.ids.add(contentBean.id);
            }
        }
        // The full contents are dropped from the payload in every case; for the case above their
        // ids already carry them.
        cardBean.contents = new ArrayList<>();
        if (cardBean.content != null && !cardBean.content.isEmpty()) {
            for (int i = 0; i < cardBean.content.size(); i++) {
                Object contentObj = cardBean.content.get(i);
                // Gson parses a number inside an untyped list as a Double, so 5 would be written
                // back as 5.0; intValue restores 5 before serializing. A fractional value such as
                // 2.7 becomes 2.
                if (contentObj instanceof Number) {
                    int value = ((Number) contentObj).intValue();
                    cardBean.content.set(i, value);
                }
            }
        }
        return new Gson().toJson(cardBean);
    }

    /**
     * Starts the recommendation block from the first page whenever the last loadHomePage result
     * allowed more loading; loadCards(true) adds the block as new items instead of appending to an
     * existing one.
     */
    public final void loadMoreIfNeeded() {
        if (canLoadMore) {
            page = 1;
            loadCards(true);
        }
    }

    /**
     * Runs once the cached cards are read. A first-page load with nothing cached shows the loading
     * view; a swipe load shows the cached list right away. The network load then always follows,
     * told whether a cache existed so a later error can keep the cached list on screen.
     */
    public final void onCardsReady(boolean firstPage, boolean isSwipe, PageTempDetailBean.Data tempData, List<HomePageBean.DataBean.PageDetailsBean> cacheCards) {
        if (firstPage && (cacheCards == null || cacheCards.size() == 0)) {
            showState(SimpleStateView.State.LOADING, null);
        }
        if (isSwipe) {
            showList(cacheCards);
        }
        // Null and empty both count as no cache.
        boolean hasCache = cacheCards != null && !cacheCards.isEmpty();
        loadPlateCards(hasCache, tempData);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without the container; the fragment manager attaches the returned root.
        binding = HomeBaseFragmentBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void initViewModel() {
        viewModel = getViewModel(HomeBaseViewModel.class);
        // Both observers use the fragment as lifecycle owner, so they live as long as the fragment
        // rather than the view.
        viewModel.feedbackLiveData.observe(this, this::showFeedbackResult);
        viewModel.authenticationLiveData.observe(this, this::handleAuthentication);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calendar helper used to add and delete events when a live is reserved or cancelled.
        agenda = new Agenda();
        // The refresh layout's own load-more is kept off here and in each load path; paging is
        // driven by the scroll listener and the loading footer instead.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this::onRefresh);
        // Fully transparent container colour, so the page background shows through the state view.
        binding.loadingView.setContainerColor("#00000000");
        binding.loadingView.setRetryListener(this::onRetry);
        shadowAdapter = new HomeShadowAdapter();
        binding.recyclerHome.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // Runs on every layout pass, so the adapter's container width follows size changes such as
        // rotation or split screen.
        binding.recyclerHome.getViewTreeObserver().addOnGlobalLayoutListener(this::updateAdapterWidth);
        shadowAdapter.setItemClickListeners(buildClickListeners());
        // Lets the adapter ask for a full reload, taking the same path as pull-to-refresh.
        shadowAdapter.setUpdateCallback(new HomeShadowAdapter.UpdateCallback() {
            @Override
            public void onUpdate() {
                loadPageData(false, false);
            }
        });
        binding.recyclerHome.setAdapter(shadowAdapter);
        // The drawing cache, fixed size, a cache of up to 100 off-screen item views and a fresh
        // view pool set for this list trade memory for smoother scrolling through many card types.
        binding.recyclerHome.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        binding.recyclerHome.setDrawingCacheEnabled(true);
        binding.recyclerHome.setHasFixedSize(true);
        binding.recyclerHome.setItemViewCacheSize(100);
        binding.recyclerHome.setRecycledViewPool(new RecyclerView.RecycledViewPool());
        KltFloatManager.getInstance().bindRecyclerView(this.binding.recyclerHome);
        this.binding.recyclerHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Skips work once the fragment is no longer usable, for example while its view is
                // torn down.
                if (isUnavailable()) {
                    return;
                }
                // Only when scrolling comes to rest is the end of the list checked for the footer
                // tips.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    showFooterTips();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stays 0 if the layout manager is not linear, which only matches the last
                // position when the adapter has a single item.
                int lastVisibleItem = 0;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                }
                // When the last visible row is the last adapter item and that item is the loading
                // footer, the next recommendation page is requested; loadCards itself drops
                // repeats while a request is running.
                if (lastVisibleItem == recyclerView.getAdapter().getItemCount() - 1) {
                    Object item = shadowAdapter.getItem(lastVisibleItem);
                    if (item instanceof HomeFooterLoadingAdapter.LoadStatus) {
                        loadCards(false);
                    }
                }
                // Only real movement updates the navigation style; a zero delta, as reported after
                // layout changes, is ignored.
                if (dx == 0 && dy == 0) {
                } else {
                    updatePageStyle(false);
                }
            }
        });
        // Registration made here is released only in onDestroy, so events still arrive while the
        // view is being recreated.
        EventBusHelper.registerIfNeeded(this);
    }

    /**
     * Turns pull-to-refresh on or off; showList turns it off once the list has cards.
     */
    public void setRefreshEnabled(boolean canScrollEnable) {
        this.binding.refreshLayout.setEnableRefresh(canScrollEnable);
    }

    /**
     * Adds the end-of-list tips footer once the recommendation paging has nothing more loading.
     */
    public final void showFooterTips() {
        // Gives up while a page is loading, when paging was never allowed, when a footer is
        // already present, or while the list can still scroll down (direction 1), so the footer is
        // added at most once and only at the real bottom.
        if (isLoading || !canLoadMore || shadowAdapter.hasFooter() || binding.recyclerHome.canScrollVertically(1)) {
            return;
        }
        View footerTips = View.inflate(getContext(), R.layout.footer_tips_layout, null);
        shadowAdapter.addFooter(footerTips);
        if (feedbackStatus) {
            showTipsPop(footerTips);
        }
    }

    public void setStyleEnabled(boolean styleEnabled) {
        this.styleEnabled = styleEnabled;
    }

    /**
     * Opens a bottom-anchored popup offering feedback; showTipsPop is reached only from
     * showFooterTips when feedbackStatus is true.
     */
    public void showTipsPop(View view) {
        new KltBasePop(true, new KltBasePop.OnViewInitListener() {
            @Override
            public void onWindowReady(@NonNull Window window, @NonNull WindowManager.LayoutParams params, boolean isMatchParent) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.popwin_anim_style);
                // Full screen width and 123 dp tall; with bottom gravity, y lifts the popup 66 dp
                // plus the status bar height above the bottom edge, and dimAmount 0 leaves the
                // page behind undimmed.
                params.width = ScreenUtils.getScreenWidth(getContext());
                params.height = DisplayUtils.dp2pxWithContext(getContext(), 123.0F);
                params.y = DisplayUtils.dp2pxWithContext(getContext(), 66.0F) + HomeUtils.getStatusBarHeight(getContext());
                params.dimAmount = 0f;
            }

            @Override
            public View createView(@NonNull KltBasePop instance, @NonNull LayoutInflater inflater, View rootView) {
                HomeBottomTipsPopBinding popBinding = HomeBottomTipsPopBinding.inflate(inflater);
                // The dismissal is scheduled when the view is created, so it runs whether or not
                // the button is pressed.
                popBinding.feedbackButton.setOnClickListener(this::onFeedbackClick);
                // the tips close by themselves after five seconds
                KltAsyncTask.getInstance().runDelayed((runnable) -> {
                    instance.dismiss();
                }, 5000L);
                return popBinding.getRoot();
            }

            // Sends the school id, the display name and a fixed route; the result comes back
            // through feedbackLiveData to showFeedbackResult, which shows a toast. The click is
            // also reported to the tracker with the configured code.
            private void onFeedbackClick(View view) {
                viewModel.submitFeedback(SchoolManager.getInstance().getSchoolId(),
                        LoginManager.getInstance().getDisplayName(), "ui://klt.school/manage");
                Tracker.getInstance().trackClick(BuildConfig.trackCode010447.first, view);
            }
        }).showWithStatus(getChildFragmentManager());
    }

    /**
     * Passes the list's current width to the adapter so cards can size themselves; hosts that
     * implement IPageStyle and report full screen are skipped, keeping the width set earlier.
     */
    public final void updateAdapterWidth() {
        if (getActivity() instanceof IPageStyle) {
            if (((IPageStyle) getActivity()).isFullScreen()) {
                return;
            }
        }
        if (shadowAdapter != null) {
            shadowAdapter.setContainerWidth(binding.recyclerHome.getWidth());
        }
    }

    @Nullable
    public final Map<String, HomeBaseAdapter.OnItemClickListener> buildClickListeners() {
        Map<String, HomeBaseAdapter.OnItemClickListener> clickListeners = new HashMap<>();
        clickListeners.put("ranking", (view, position, itemType, extraMap) -> onRankingClick(view, position, itemType, extraMap));
        clickListeners.put("live", (view, position, itemType, extraMap) -> onLiveClick(view, position, itemType, extraMap));
        return clickListeners;
    }

    /**
     * Reloads one ranking card when a ranking tab or filter is clicked. Nothing happens unless
     * extraMap holds a non-null clickType.
     */
    public final void onRankingClick(View view, int position, @NonNull String itemType, @Nullable Map<String, Object> extraMap) {
        if (extraMap == null || !extraMap.containsKey("clickType")) {
            return;
        }
        Object clickTypeObj = extraMap.get("clickType");
        if (clickTypeObj == null) {
            return;
        }
        HomePageBean.DataBean.PageDetailsBean rankingBean = null;
        String plateTabId = null;
        String plateId = null;
        // The plateStatus pair supplies the ranking card, whose moduleId becomes the ranking id,
        // and the plate status, whose selected category id becomes the tab id; each stays null
        // when its part is missing.
        Pair<HomePageBean.DataBean.PageDetailsBean, HomePlateAdapter.PlateStatus> plateStatusPair = (Pair<HomePageBean.DataBean.PageDetailsBean, HomePlateAdapter.PlateStatus>) DataCastUtils.cast(extraMap.get("plateStatus"));
        if (plateStatusPair != null) {
            rankingBean = plateStatusPair.first;
            plateTabId = plateStatusPair.second == null || plateStatusPair.second.selectCategory == null ? null : plateStatusPair.second.selectCategory.id;
        }
        if (rankingBean != null) {
            plateId = rankingBean.moduleId;
        }
        HomePageBean.DataBean.PageDetailsBean rankingItem = (HomePageBean.DataBean.PageDetailsBean) DataCastUtils.cast(extraMap.get("rankingItem"));
        // clickType is unboxed from Object, so the adapter must store it as an Integer.
        int clickType = (int) clickTypeObj;
        loadRanking(clickType, plateId, plateTabId, itemType, rankingItem);
    }

    /**
     * Reads the live item's details from extraMap; a missing key keeps its default of "", 0 or
     * false, and the values go to handleLiveReservation.
     */
    public final void onLiveClick(View view, int position, @NonNull String itemType, @Nullable Map<String, Object> extraMap) {
        if (extraMap == null) {
            return;
        }
        String liveId = "";
        if (extraMap.containsKey("liveId")) {
            liveId = (String) extraMap.get("liveId");
        }
        int relativePosition = 0;
        if (extraMap.containsKey("relativePosition")) {
            relativePosition = (int) extraMap.get("relativePosition");
        }
        boolean isReservation = false;
        if (extraMap.containsKey("isReservation")) {
            isReservation = (boolean) extraMap.get("isReservation");
        }
        String liveName = "";
        if (extraMap.containsKey("liveName")) {
            liveName = (String) extraMap.get("liveName");
        }
        String startTime = "";
        if (extraMap.containsKey("startTime")) {
            startTime = (String) extraMap.get("startTime");
        }
        int liveProdType = 0;
        if (extraMap.containsKey("liveProdType")) {
            liveProdType = (int) extraMap.get("liveProdType");
        }
        // Only a liveProdType of exactly 1 turns on the product flag; any other value, including
        // the default 0, passes false.
        handleLiveReservation(isReservation, liveId, liveProdType == 1, liveName, startTime, itemType, relativePosition);
    }

    /**
     * Finds the ranking sub-adapter for itemType, sets its page size from clickType and requests
     * fresh ranking data; if no adapter matches, no request is made.
     */
    public final void loadRanking(int clickType, @Nullable String rankingId, @Nullable String tabId, @NonNull String itemType, HomePageBean.DataBean.PageDetailsBean rankingItem) {
        HomeRankingAdapter rankingAdapter = shadowAdapter.findRankingAdapter(itemType);
        if (rankingAdapter == null) {
            return;
        }
        rankingAdapter.setPageSize(clickType);
        // Bound to DESTROY_VIEW, so a response arriving after the view is gone is dropped.
        viewModel.requestIndexedData(clickType, rankingId, tabId, bindUntilEvent(FragmentEvent.DESTROY_VIEW), new BaseObserver<RankingBean>() {
            @Override
            public void onNext(RankingBean rankingBean) {
                if (isUnavailable()) {
                    return;
                }
                if (rankingBean != null && rankingBean.data != null) {
                    List<Object> rankList = new ArrayList<>();
                    // The three categories are appended to one list in the fixed order newest
                    // courses, hottest courses, hottest knowledge, each tagged with its data type
                    // and the clicked item's ranking settings.
                    HomeShadowAdapter.fillRankData(rankingItem.getRankType(), rankingItem.rankingType, rankingBean.data.getLatestCurriculum(), rankList, HomeRankingAdapter.RankDataType.NEW_COURSE);
                    HomeShadowAdapter.fillRankData(rankingItem.getRankType(), rankingItem.rankingType, rankingBean.data.getHottestCurriculum(), rankList, HomeRankingAdapter.RankDataType.HOT_COURSE);
                    HomeShadowAdapter.fillRankData(rankingItem.getRankType(), rankingItem.rankingType, rankingBean.data.getHottestKnowledge(), rankList, HomeRankingAdapter.RankDataType.HOT_KNOWLEDGE);
                    rankingAdapter.submitList((List) rankList);
                } else {
                    // A null body and a failed request both clear the card with an empty list
                    // rather than leaving stale rows.
                    rankingAdapter.submitList(new ArrayList<>());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isUnavailable()) {
                    return;
                }
                rankingAdapter.submitList(new ArrayList<>());
            }
        });
    }

    /**
     * Reserves a live for the item at position in the live adapter found by itemType, then toggles
     * its state, count and calendar entry on success.
     */
    public final void handleLiveReservation(boolean isReservation, @NonNull String liveId, boolean liveProdType, @NonNull String liveName, String startTime, @NonNull String itemType, int position) {
        // Only an item that is not yet reserved goes on. Because of this return, isReservation is
        // always false below.
        if (isReservation) {
            return;
        }
        HomeLiveAdapter liveAdapter = shadowAdapter.findLiveAdapter(itemType);
        if (liveAdapter == null) {
            return;
        }
        // An empty startTime gives an empty time text; otherwise the ISO date is reformatted with
        // the pattern shown.
        String time = TextUtils.isEmpty(startTime) ? "" : DateTimeUtils.convertIsoDate(startTime, "MM月dd日 HH:mm");
        // The same description text is used as the calendar event content when adding and, parsed
        // as a Uri, when deleting.
        String description = getString(R.string.home_live_calendar_notice, TextUtils.isEmpty(liveName) ? "" : liveName, time);
        if (!isUnavailable()) {
            showLoading();
        }

        viewModel.requestByFlag(isReservation, liveId, liveProdType, bindUntilEvent(FragmentEvent.DESTROY_VIEW), new BaseObserver<ReservationLiveBean>() {
            @Override
            public void onNext(ReservationLiveBean reservationLiveBean) {
                if (isUnavailable()) {
                    return;
                }
                hideLoading();
                // Result codes 20000 and 60001 count as success; anything else, or a null body,
                // shows the server's message or the generic failure text.
                if (reservationLiveBean == null || (reservationLiveBean.resultCode != 20000 && reservationLiveBean.resultCode != 60001)) {
                    KltToast.makeTextImgCentre(getContext(), reservationLiveBean == null ? getString(R.string.home_live_reserve_failure) : reservationLiveBean.data,
                            BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white)))
                            .show();
                } else {
                    if (!isReservation) {
                        KltToast.makeTextImgCentre(getContext(), reservationLiveBean.data,
                                BitmapUtils.drawableToBitmap(ViewUtils.getTintedDrawable(com.huawei.android.klt.resource.R.drawable.common_checkbox_selected_line, com.huawei.android.klt.widget.R.color.host_white)))
                                .show();
                    }

                    // position is the relativePosition from the click, so it indexes the live
                    // adapter's own items, not the outer list.
                    HomePageBean.DataBean.PageDetailsBean.ContentsBean liveBean = liveAdapter.getItem(position);
                    liveBean.reservation = !liveBean.reservation;
                    // The count is adjusted by HomeUtils from the new reservation flag before the
                    // row is redrawn.
                    liveBean.reservationCount = HomeUtils.adjustReservationCount(liveBean.reservation, liveBean.reservationCount);
                    liveAdapter.updateItem(liveBean);
                    // A cancelled reservation removes the calendar event and a new one adds it;
                    // passing this fragment lets the calendar permission result return to
                    // onRequestPermissionsResult here.
                    if (!liveBean.reservation) {
                        agenda.deleteEvent(getContext(), Uri.parse(description));
                    } else {
                        agenda.addEventFromFragment(getActivity(), description, "",
                                startTime == null ? "" : startTime, HomeBaseFragment.this);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (isUnavailable()) {
                    return;
                }
                hideLoading();
                KltToast.makeText(getContext(), getString(R.string.home_live_reserve_failure)).show();
            }
        });
    }

    /**
     * Receives the authentication answer. With no answer data but with the original pair present,
     * the unfiltered cards are shown; with the bean missing, nothing changes. Otherwise mergeCards
     * runs through KltAsyncTask and its result goes to saveHomeCache.
     */
    public final void handleAuthentication(HomePageAuthenticationBean bean) {
        if (bean == null || bean.data == null || bean.pair == null) {
            if (bean != null && bean.pair != null) {
                showList(bean.pair.first);
            }
            return;
        }
        KltAsyncTask.getInstance().runCallable(() -> mergeCards(bean), cardList -> {
            saveHomeCache(bean, cardList);
        });
    }

    /**
     * Applies the authentication answer to the original cards, matched by cardId, changing and
     * returning bean.pair.first itself. A match with contents replaces the card's contents; a
     * match with no contents marks the card for removal. Example: cards A, B, C and an answer of A
     * with two items and B with none gives [A with the two items, C].
     */
    public static List mergeCards(HomePageAuthenticationBean bean) {
        List authIds = new ArrayList();
        for (HomePageBean.DataBean.PageDetailsBean allCard : bean.pair.first) {
            for (HomePageBean.DataBean.PageDetailsBean newAuthenticationCard : bean.data) {
                if (TextUtils.isEmpty(allCard.cardId) || TextUtils.isEmpty(newAuthenticationCard.cardId) || !allCard.cardId.equals(newAuthenticationCard.cardId)) {
                    continue;
                }

                // Each removed id is recorded once even if several answer cards share it.
                if (newAuthenticationCard.getContents().isEmpty()) {
                    if (!authIds.contains(allCard.cardId)) {
                        authIds.add(allCard.cardId);
                    }
                    continue;
                }

                // Contents are replaced in place, so adapters already holding this list see the
                // new items once it is resubmitted.
                allCard.getContents().clear();
                allCard.getContents().addAll(newAuthenticationCard.getContents());
            }
        }

        // Removal runs after the matching loops so the list is not changed while it is still being
        // iterated by the outer for-each; cards with an empty cardId are never removed.
        if (!authIds.isEmpty()) {
            Iterator<HomePageBean.DataBean.PageDetailsBean> iterator = bean.pair.first.iterator();
            while (iterator.hasNext()) {
                HomePageBean.DataBean.PageDetailsBean card = iterator.next();
                for (Object authId : authIds) {
                    String id = (String) authId;
                    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(card.cardId) || !card.cardId.equals(id)) {
                        continue;
                    }
                    iterator.remove();
                }
            }
        }
        return bean.pair.first;
    }

    /**
     * 200000 is the success code for feedback; any other code shows the generic service error.
     */
    public final void showFeedbackResult(FeekBackBean bean) {
        if (bean.resultCode == 200000) {
            KltToast.makeText(getContext(), getResources().getString(R.string.home_recommend_feedback_success)).show();
        } else {
            KltToast.makeText(getContext(), getResources().getString(R.string.home_service_error)).show();
        }
    }

    /**
     * Replaces the whole card list. Banners are stopped before the new list is submitted,
     * pull-to-refresh is turned off when cards exist, and the recommendation paging is restarted
     * if allowed.
     */
    public final void showList(List<HomePageBean.DataBean.PageDetailsBean> components) {
        shadowAdapter.destroyBanners();
        shadowAdapter.submitList(components);
        if (components != null && !components.isEmpty()) {
            setRefreshEnabled(false);
        }
        loadMoreIfNeeded();
    }

    /**
     * cardList is the same list object mergeCards returned, bean.pair.first, so showing and
     * caching that list uses the merged cards.
     */
    public final void saveHomeCache(HomePageAuthenticationBean bean, List<HomePageBean.DataBean.PageDetailsBean> cardList) {
        showList(bean.pair.first);
        // Stored under the same key loadCache reads; the list is cast to Serializable, so its
        // runtime type must support serialization.
        CacheHelper.getInstance().putSerializable("home_page_cache_" + navigationPage.pageId, (Serializable) bean.pair.first);
    }

    /**
     * For the calendar request code, once any requested permission is permanently denied, shows a
     * dialog leading to the app settings; its cancel button only closes the dialog.
     */
    public final void requestCalendarPermission(int requestCode, List<String> perms) {
        // request code of the calendar permission
        if (requestCode == 65218 && EasyPermissions.anyPermissionPermanentlyDenied(this, perms)) {
            EasyPermissions.showAppSettingsDialog(this, getString(R.string.home_live_write_calendar_permission), "",
                    getString(com.huawei.android.klt.widget.R.string.host_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getString(com.huawei.android.klt.widget.R.string.host_permission_go_setting2), requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    /**
     * Denials are passed on so a permanent denial can lead the user to settings.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        requestCalendarPermission(requestCode, list);
    }

    /**
     * The first resume after the view is created reads the arguments and loads the page with
     * loading view and cached cards; later resumes only refresh the plate card, if the list has
     * one.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (binding == null) {
            return;
        }
        if (firstLoad) {
            if (getArguments() != null) {
                navigationPage = (HomeTabBean.NavigationPage) getArguments().getSerializable("home_tab");
                pageType = getArguments().getInt("type");
                schoolId = getArguments().getString("school_id");
                if (navigationPage != null) {
                    // The adapter gets the page id before loading so its cards know which page
                    // they belong to.
                    shadowAdapter.setPageId(navigationPage.pageId);
                }
                loadPageData(true, true);
            } else {
                // Without arguments there is no tab to load, so the empty view is shown; firstLoad
                // is still cleared.
                binding.loadingView.showEmpty();
            }
            firstLoad = false;
        } else {
            // A negative index means the list has no plate card.
            int planIndex = shadowAdapter.findPlateIndex();
            if (planIndex >= 0) {
                shadowAdapter.refreshItem(planIndex, "refreshPlate");
            }
        }
    }

    /**
     * Fetches the page template and then continues into the cache and card loading.
     * firstPageSwitch decides whether the loading view may appear and isSwipe whether cached cards
     * are shown before the network answer.
     */
    public void loadPageData(boolean firstPageSwitch, boolean isSwipe) {
        if (navigationPage == null) {
            showState(SimpleStateView.State.EMPTY, getString(R.string.home_service_error));
            return;
        }
        viewModel.loadSingleItem(navigationPage.pageId, new BaseConsumer<PageTempDetailBean>() {
            @Override
            public void accept(PageTempDetailBean pageTempDetailBean) {
                super.accept(pageTempDetailBean);
                // A null template body is passed on as null, the same as a failure.
                loadDataWithCache(firstPageSwitch, isSwipe, pageTempDetailBean == null ? null : pageTempDetailBean.data);
            }
        }, new BaseConsumer<Pair<Boolean, String>>() {
            @Override
            public void accept(Pair<Boolean, String> booleanStringPair) {
                super.accept(booleanStringPair);
                // A failed template request does not stop the page; loading continues with no
                // template, so loadPlateCards requests without plate filters.
                loadDataWithCache(firstPageSwitch, isSwipe, null);
            }
        }, bindUntilEvent(FragmentEvent.DESTROY));
    }

    /**
     * Resets paging to page 1 and marks loading before reading the cache through KltAsyncTask; the
     * cached cards, possibly null, then go to onCardsReady.
     */
    public final void loadDataWithCache(boolean firstPage, boolean isSwipe, PageTempDetailBean.Data appTempData) {
        page = 1;
        isLoading = true;
        KltAsyncTask.getInstance().runCallable(this::loadCache, cacheCards -> {
            onCardsReady(firstPage, isSwipe, appTempData, cacheCards);
        });
    }

    /**
     * Tries CacheHelper.getCache first and, only when that is null or empty, the serialized store
     * that saveHomeCache writes; the result may still be null. navigationPage must be set before
     * this runs.
     */
    public final List<HomePageBean.DataBean.PageDetailsBean> loadCache() {
        List<HomePageBean.DataBean.PageDetailsBean> cacheCards = (List<HomePageBean.DataBean.PageDetailsBean>) CacheHelper.getInstance().getCache("home_page_cache_" + navigationPage.pageId);
        if (cacheCards != null && !cacheCards.isEmpty()) {
            return cacheCards;
        } else {
            cacheCards = (List<HomePageBean.DataBean.PageDetailsBean>) CacheHelper.getInstance().getSerializable("home_page_cache_" + navigationPage.pageId);
        }
        return cacheCards;
    }

    /**
     * Requests the page's cards. Plate filters are sent only when the template marks a decorated
     * plate card: then plateId is the template's moduleId and plateTabId is the category selected
     * on the first plate, e.g. template module M with selected category C sends M and C; otherwise
     * both are null and the switch is false.
     */
    public final void loadPlateCards(boolean hasCache, PageTempDetailBean.Data dataBean) {
        // The second element of the first plate selection is cast to PlateStatus and may be null,
        // in which case no tab id is sent.
        HomePlateAdapter.PlateStatus firstPlate = (HomePlateAdapter.PlateStatus) shadowAdapter.getFirstPlateSelection().second;

        boolean pageTemplateSwitch = dataBean != null && dataBean.isDecoratePlateCard;
        String plateId = pageTemplateSwitch ? dataBean.moduleId : null;
        String plateTabId = pageTemplateSwitch ? (firstPlate != null && firstPlate.selectCategory != null ? firstPlate.selectCategory.id : null) : null;
        viewModel.loadHomePage(schoolId, navigationPage.pageId, plateId, plateTabId, pageTemplateSwitch,
                new BaseConsumer<Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean>>() {
                    @Override
                    public void accept(Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean> listBooleanPair) {
                        super.accept(listBooleanPair);
                        onCardsLoaded(listBooleanPair);
                    }
                }, new BaseConsumer<Pair<Boolean, HomeBaseViewModel.HomePageTipMsg>>() {
                    @Override
                    public void accept(Pair<Boolean, HomeBaseViewModel.HomePageTipMsg> pair) {
                        super.accept(pair);
                        showPageState(pair, hasCache);
                    }
                }, bindUntilEvent(FragmentEvent.DESTROY));
    }

    /**
     * Handles fresh cards. The Boolean part sets both isLoading and canLoadMore, the state view
     * returns to normal, the refresh spinner stops and other tabs are told through
     * postFinishRefresh. Lists with any visible card go through authentication first; others are
     * shown at once. Reservation states are then fetched for the live cards.
     */
    public final void onCardsLoaded(@NonNull Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean> listBooleanPair) {
        if (isUnavailable()) {
            return;
        }
        isLoading = listBooleanPair.second;
        canLoadMore = listBooleanPair.second;
        showState(SimpleStateView.State.NORMAL, null);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.finishRefresh();
        postFinishRefresh();
        if (hasVisibleCard(listBooleanPair)) {
            reportVisibleCards(listBooleanPair);
        } else {
            showList(listBooleanPair.first);
        }
        fetchReservationStatus(listBooleanPair.first);
    }

    /**
     * Handles a failed or empty card load. A true first element keeps the current or cached list
     * on screen, or shows the given state and message when there is nothing to show; false clears
     * the list and shows the empty state with the message.
     */
    public final void showPageState(Pair<Boolean, HomeBaseViewModel.HomePageTipMsg> pageTempPair, boolean hasCache) {
        if (isUnavailable()) {
            return;
        }
        binding.refreshLayout.finishRefresh();
        postFinishRefresh();
        if (pageTempPair.first) {
            if ((shadowAdapter.getDataList() != null && !shadowAdapter.getDataList().isEmpty()) || hasCache) {
                showState(SimpleStateView.State.NORMAL, null);
            } else {
                if (pageTempPair.second.state != null) {
                    binding.loadingView.setStateWithMessage(pageTempPair.second.state, pageTempPair.second.message);
                } else {
                    // showState's ERROR branch calls showError without the text, so only the
                    // explicit state above displays the message.
                    showState(SimpleStateView.State.ERROR, pageTempPair.second.message);
                }
            }
        } else {
            // Banners are stopped before the list is cleared so no banner keeps running for
            // removed cards.
            shadowAdapter.destroyBanners();
            shadowAdapter.submitList(null);
            showState(SimpleStateView.State.EMPTY, pageTempPair.second.message);
        }
    }

    /**
     * For a logged-in user, asks which of the shown lives are reserved and writes the answer onto
     * the live items.
     */
    public final void fetchReservationStatus(List<HomePageBean.DataBean.PageDetailsBean> components) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        // Collects the ids of at most the first four lives of every "007" card, the same items
        // getDisplayLiveContents shows.
        List<String> idList = new ArrayList<>();
        for (HomePageBean.DataBean.PageDetailsBean componentItem : components) {
            // "007" cards carry live contents
            if (componentItem.componentId.equals("007")) {
                List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> liveList = getDisplayLiveContents(componentItem);
                for (int i = 0; i < liveList.size(); i++) {
                    idList.add(liveList.get(i).id);
                }
            }
        }
        // The ids go out as the list's toString form, e.g. "[a, b]"; with no ids no request is
        // sent.
        if (idList.size() > 0) {
            viewModel.requestByKey(idList.toString(), new BaseObserver<String>() {
                @Override
                public void onNext(String inputJSON) {
                    super.onNext(inputJSON);
                    try {
                        JSONObject jsonObject = new JSONObject(inputJSON);
                        // Only a body whose code is the string "200" and whose data is a non-empty
                        // object is used.
                        if (TextUtils.isEmpty(inputJSON) || !jsonObject.has("code") || !jsonObject.optString("code").equals("200")) {
                            return;
                        }
                        JSONObject listObj = jsonObject.optJSONObject("data");
                        if (listObj == null || listObj.length() <= 0) {
                            return;
                        }
                        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> liveList = null;
                        HomePageBean.DataBean.PageDetailsBean pageDetailsBean = null;
                        // Only the first "007" card found is updated from the answer, even if ids
                        // from several cards were sent.
                        for (HomePageBean.DataBean.PageDetailsBean componentItem : components) {
                            if (componentItem.componentId.equals("007")) {
                                pageDetailsBean = componentItem;
                                liveList = getDisplayLiveContents(componentItem);
                                break;
                            }
                        }
                        if (pageDetailsBean == null || liveList == null) {
                            return;
                        }
                        // Each key of data is a live id mapped to a boolean; ids that match no
                        // shown live are ignored, and a non-boolean value throws JSONException,
                        // which ends the update silently.
                        Iterator<String> iterator = listObj.keys();
                        while (iterator.hasNext()) {
                            String liveId = iterator.next();
                            for (int i = 0; i < liveList.size(); i++) {
                                if (liveList.get(i).id.equals(liveId)) {
                                    liveList.get(i).reservation = listObj.getBoolean(liveId);
                                }
                            }
                        }
                        // A full redraw is needed because the changed items are reached through
                        // the card data, not through a sub-adapter update call.
                        shadowAdapter.notifyDataSetChanged();
                    } catch (JSONException ignored) {
                    }
                }
            }, bindUntilEvent(FragmentEvent.DESTROY_VIEW));
        }
    }

    /**
     * Returns the first four live contents, or all of them when there are fewer; either way the
     * items are the card's own beans, so changing them changes the card's data.
     */
    public final List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> getDisplayLiveContents(HomePageBean.DataBean.PageDetailsBean itemBean) {
        return itemBean.liveContents.size() >= 4 ? itemBean.liveContents.subList(0, 4) : itemBean.liveContents;
    }

    /**
     * True as soon as one card has visibleSwitch set; a null pair or list counts as none.
     */
    public final boolean hasVisibleCard(Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean> listBooleanPair) {
        if (listBooleanPair != null && listBooleanPair.first != null) {
            for (HomePageBean.DataBean.PageDetailsBean dataBean : listBooleanPair.first) {
                if (dataBean.visibleSwitch) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps a state to the view: only EMPTY shows desc; NORMAL, LOADING and ERROR use the plain
     * views, and any other state changes nothing.
     */
    public void showState(SimpleStateView.State state, String desc) {
        if (state == SimpleStateView.State.NORMAL) {
            binding.loadingView.showNormal();
        } else if (state == SimpleStateView.State.EMPTY) {
            binding.loadingView.setStateWithMessage(state, desc);
        } else if (state == SimpleStateView.State.LOADING) {
            binding.loadingView.showLoading();
        } else if (state == SimpleStateView.State.ERROR) {
            binding.loadingView.showError();
        }
    }

    /**
     * Requests one page of portal-search recommendations. The parameter shadows the field of the
     * same name: true starts a new block, false appends a page to the existing block.
     */
    public final void loadCards(boolean firstLoad) {
        // A scroll-triggered load ensures a loading footer exists and uses its isLoading flag as a
        // lock; a second trigger while one request runs returns here.
        if (!firstLoad) {
            if (shadowAdapter.findLoadStatus() == null) {
                shadowAdapter.addLoadingFooter();
            }
            HomeFooterLoadingAdapter.LoadStatus loadStatus = shadowAdapter.findLoadStatus();
            if (loadStatus != null) {
                if (loadStatus.isLoading) {
                    return;
                }
                loadStatus.isLoading = true;
            }
        }
        viewModel.requestPortalSearch(page, pageSize, new BaseConsumer<Boolean>() {
            @Override
            public void accept(Boolean isLoadingLocal) {
                super.accept(isLoadingLocal);
                // The view model reports through this callback whether more pages remain; the
                // value later decides whether a new loading footer is added.
                isLoading = isLoadingLocal;
                binding.refreshLayout.setEnableLoadMore(false);
            }
        }, new BaseObserver<PortalSearchBean>() {
            @Override
            public void onNext(PortalSearchBean searchBean) {
                super.onNext(searchBean);
                if (isUnavailable()) {
                    return;
                }
                binding.refreshLayout.finishLoadMore();
                // The search response is turned into one card; its feedbackStatus, when present,
                // controls whether the end-of-list tips offer feedback.
                HomePageBean.DataBean.PageDetailsBean pageDetailsBean = viewModel.convertSearchToComponent(searchBean);
                if (pageDetailsBean != null) {
                    feedbackStatus = pageDetailsBean.feedbackStatus;
                }
                shadowAdapter.removeLoadingFooter();
                // A first page adds a divider card with componentId "0151" and a random cardId,
                // followed by the recommendation card itself.
                if (firstLoad && pageDetailsBean != null) {
                    HomePageBean.DataBean.PageDetailsBean topDivider = new HomePageBean.DataBean.PageDetailsBean();
                    topDivider.componentId = "0151";
                    topDivider.cardId = DeviceUtils.getRandomId();
                    shadowAdapter.addItem(topDivider);
                    shadowAdapter.addItem(pageDetailsBean);
                } else if (!firstLoad && pageDetailsBean != null && shadowAdapter.findResponsiveRecommendAdapter() != null) {
                    shadowAdapter.findResponsiveRecommendAdapter().appendContents(pageDetailsBean.getContents());
                }
                // The footer is removed above and added again only when more pages remain, so the
                // next scroll to the end can trigger the next page.
                if (isLoading) {
                    shadowAdapter.addLoadingFooter();
                }
                page++;
            }

            @Override
            public void onError(Throwable e) {
                // On failure the footer lock is released so a later scroll can try the same page
                // again, and a weak-network toast is shown using the application context.
                super.onError(e);
                binding.refreshLayout.finishLoadMore();
                HomeFooterLoadingAdapter.LoadStatus loadStatus = shadowAdapter.findLoadStatus();
                if (loadStatus != null) {
                    loadStatus.isLoading = false;
                }
                KltToast.makeText(SystemUtil.getAppContext(), getResources().getString(com.huawei.android.klt.widget.R.string.host_network_weak_error_toast)).show();
            }
        }, bindUntilEvent(FragmentEvent.DESTROY));

    }

    /**
     * Tells other subscribers, such as the host tab bar, that this tab's list has finished
     * refreshing.
     */
    public final void postFinishRefresh() {
        EventBusHelper.post(new EventBusData("post_home_tab_finish_refresh_list"));
    }

    /**
     * Banners are stopped with the view, and firstLoad is reset so onResume reloads the data for a
     * new view.
     */
    @Override
    public void onDestroyView() {
        if (shadowAdapter != null) {
            shadowAdapter.destroyBanners();
        }
        firstLoad = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBusHelper.unregisterIfNeeded(this);
        super.onDestroy();
    }

    /**
     * Handles app-wide events on the main thread while the fragment is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBusData eventData) {
        switch (eventData.action) {
            case "home_toggle_tab":
                // The data carries whether this tab is now selected; banners are resumed or paused
                // only when the list has cards.
                boolean isTabSelected = (boolean) eventData.data;
                if (shadowAdapter != null && shadowAdapter.getDataList() != null && !shadowAdapter.getDataList().isEmpty()) {
                    if (isTabSelected) {
                        shadowAdapter.refreshBanners();
                    } else {
                        shadowAdapter.pauseBanners();
                    }
                }
                break;
            case "live_watch_appoint":
                // The event data's string form is taken as the live id; appoint marks it reserved
                // and cancel unmarks it.
                updateReservation(eventData.data.toString(), true);
                break;
            case "live_watch_cancel_appoint":
                updateReservation(eventData.data.toString(), false);
                break;
            // Recomputes the container width when the layout break point changes.
            case "ACTION_BREAK_POINT_SYS":
                updateAdapterWidth();
                break;
            default:
                break;
        }
    }

    /**
     * Marks a live as reserved or not in every live adapter that shows it; an empty id does
     * nothing.
     */
    public final void updateReservation(String liveId, boolean isReserve) {
        if (TextUtils.isEmpty(liveId)) {
            return;
        }
        for (Object adapterItem : shadowAdapter.getLiveAdapters()) {
            HomeBaseAdapter liveAdapter = (HomeLiveAdapter) adapterItem;
            HomePageBean.DataBean.PageDetailsBean.ContentsBean liveBean = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
            liveBean.id = liveId;
            // Looks up the position with indexOf on a probe bean holding only the id; when a match
            // is found, the stored bean, not the probe, is changed and redrawn.
            int position = liveAdapter.getItems().indexOf(liveBean);
            if (position >= 0) {
                liveBean = (HomePageBean.DataBean.PageDetailsBean.ContentsBean) liveAdapter.getItems().get(position);
                liveBean.reservation = isReserve;
                liveAdapter.updateItem(liveBean);
            }
        }
    }

    /**
     * Closes the permission explanation popup and hands the result to EasyPermissions with this
     * fragment as the callback receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        KltPermissionsPopHelper.dismissPopup();
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Jumps to the first item only when not already at the top; refreshPageStyle is posted so it
     * runs after the scroll has been laid out.
     */
    public void scrollToTop() {
        if (isAtTop()) {
            return;
        }
        binding.recyclerHome.scrollToPosition(0);
        binding.recyclerHome.post(this::refreshPageStyle);
    }

    /**
     * Public entry for the host to reload this tab the same way as pull-to-refresh.
     */
    public void refresh() {
        loadPageData(false, false);
    }

    /**
     * Tells the host activity whether the navigation close button should show, which is whenever
     * the list is at the top; follow is passed through unchanged. Nothing happens unless styling
     * is enabled and the activity implements IPageStyle.
     */
    public void updatePageStyle(boolean follow) {
        if (!styleEnabled) {
            return;
        }
        if (!(getActivity() instanceof IPageStyle)) {
            return;
        }
        IPageStyle callback = (IPageStyle) getActivity();
        callback.setNavCloseVisible(isAtTop(), follow);
    }
}
