/*
 * Shows a paged list of the users watching a live session, with a pull-to-refresh list and a title
 * that shows the watcher count. Attaching the view to the window starts an automatic refresh,
 * which calls loadData with refresh set to true; pulling up calls loadData with refresh set to
 * false. loadData asks the hosting LiveBaseActivity's view model for one page of online users. On
 * reply it replaces or appends the adapter's rows, ends the matching spinner, and enables
 * load-more only while more pages remain. The host must be set through setAttachActivity before
 * any load, and page is the cursor shared between requests.
 */
package com.huawei.android.klt.live.ui.livewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.rxlifecycle.android.ActivityEvent;
import com.huawei.android.klt.live.R;
import com.huawei.android.klt.live.adapter.LiveWatcherListAdapter;
import com.huawei.android.klt.live.data.bean.LiveOnlineUserInfo;
import com.huawei.android.klt.live.data.bean.OnlineUsersResult;
import com.huawei.android.klt.live.databinding.LiveWatchListContentBinding;
import com.huawei.android.klt.live.player.BaseConstraintLayout;
import com.huawei.android.klt.live.player.TypedArrayManager;
import com.huawei.android.klt.live.player.activity.LiveBaseActivity;
import com.huawei.android.klt.widget.loading.KltLoadingHeaderView;
import com.huawei.android.klt.widget.loading.KltLoadingLiveFooter;
import com.huawei.android.klt.widget.watermark.Watermark;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * 在线观看人数列表
 */
public class LiveWatcherListContent extends BaseConstraintLayout {
    public static final String TAG = "LiveWatcherListContent";
    public LiveWatchListContentBinding binding;
    public AppCompatActivity activity;
    public boolean isPortrait;
    /**
     * Number of the last requested page, starting at 1. loadData resets it on refresh, moves it
     * forward before a load-more request, and moves it back if that request fails.
     */
    public int page = 1;
    /**
     * Created in setupViews. The row click listener, the network callbacks and setLiveType all use
     * this one instance.
     */
    public LiveWatcherListAdapter adapter;

    public LiveWatcherListContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void readAttributes(Context context, AttributeSet attributeSet) {
        // Orientation comes from the XML attributes. setupViews then builds the adapter and the
        // refresh layout, so both exist as soon as the view is inflated.
        isPortrait = TypedArrayManager.readPortrait(context, attributeSet);
        setupViews(isPortrait);
    }

    @Override
    public void initViews() {
    }

    @Override
    public void bindViews(View view) {
        binding = LiveWatchListContentBinding.bind(view);
        Watermark.loadWatermarkView(getContext(), binding.liveMark, "LIVE_WATERMARK_SWITCH");
    }

    @Override
    public int getLayout() {
        return R.layout.live_watch_list_content;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }

    public final void loadData(boolean refresh) {
        // Without a LiveBaseActivity host, or when its view model is null, no request is made and
        // page keeps its value.
        if (!(this.activity instanceof LiveBaseActivity) || ((LiveBaseActivity) this.activity).viewModel == null) {
            return;
        }
        if (refresh) {
            page = 1;
        } else {
            // The page moves forward before the request is built, so the request asks for the next
            // page; for example, page 2 becomes 3 here.
            page++;
        }
        ((LiveBaseActivity) this.activity).viewModel.getOnlineUsers(((LiveBaseActivity) this.activity).getLiveId(),
            page,
            ((LiveBaseActivity) this.activity).getScope(),
            ((LiveBaseActivity) this.activity).bindUntilEvent(ActivityEvent.DESTROY),
            new BaseObserver<OnlineUsersResult>() {
                @Override
                public void onNext(OnlineUsersResult usersResult) {
                    super.onNext(usersResult);
                    boolean hasMore = false;
                    // A failed or empty reply leaves the current rows in place and keeps hasMore
                    // false, which turns off load-more below.
                    if (usersResult.success && usersResult.data != null && usersResult.data.records != null) {
                        if (refresh) {
                            ((LiveBaseActivity) LiveWatcherListContent.this.activity).setOnlineCountIfEmpty(
                                usersResult.data.total);
                            adapter.setWatchers(usersResult.data.records);
                        } else {
                            adapter.addWatchers(usersResult.data.records);
                        }
                        // True while the returned page is below the page count. For example, current
                        // 3 with pages 3 gives false.
                        hasMore = usersResult.data.current < usersResult.data.pages;
                    }
                    // The spinner for the gesture that started this load is closed whether or not
                    // the reply carried data.
                    if (refresh) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        binding.refreshLayout.finishLoadMore();
                    }
                    binding.refreshLayout.setEnableLoadMore(hasMore);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    if (refresh) {
                        binding.refreshLayout.finishRefresh();
                    } else {
                        // Undoes the earlier increment so the next load-more asks for the same
                        // page again; a failed page 3 goes back to 2.
                        page--;
                        binding.refreshLayout.finishLoadMore();
                    }
                }
            });
    }

    /**
     * Pull-down listener entry. The RefreshLayout argument is ignored and the work goes through
     * loadData.
     */
    public final void refresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    /**
     * Pull-up listener entry, which loads the page after the current one.
     */
    public final void loadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    /**
     * 初始化创建不同状态下 UI 展示
     *
     * @param isPortrait 是否竖屏
     */
    public void setupViews(boolean isPortrait) {
        // Both orientations center the title; only the text color differs.
        if (isPortrait) {
            this.binding.title.setTextColor(
                getContext().getResources().getColor(R.color.live_color_watcher_list_portrait));
            this.binding.title.setGravity(Gravity.CENTER);
        } else {
            this.binding.title.setTextColor(getContext().getResources().getColor(R.color.live_color_watcher_list_land));
            this.binding.title.setGravity(Gravity.CENTER);
        }
        // Each call creates a new adapter, so rows held by an earlier adapter are dropped.
        adapter = new LiveWatcherListAdapter(isPortrait, TAG);
        this.binding.recyclerView.setAdapter(adapter);
        adapter.setItemSelectedListener((object, position) -> {
            // Tapping a row opens the activity's info popup for that user with its id, display
            // name, and lecturer and anonymous flags.
            if (this.activity instanceof LiveBaseActivity && object instanceof LiveOnlineUserInfo) {
                ((LiveBaseActivity) this.activity).showMainInfoPop(((LiveOnlineUserInfo) object).id,
                    ((LiveOnlineUserInfo) object).getShowName(),
                    ((LiveOnlineUserInfo) object).lecturer,
                    ((LiveOnlineUserInfo) object).anonymous,
                    "");
            }
        });
        final KltLoadingHeaderView mHeaderView = new KltLoadingHeaderView(getContext());
        mHeaderView.setBackground(null);
        View hint = mHeaderView.getHintTextView();
        // The header's hint text view is hidden when the header has one.
        if (hint != null) {
            hint.setVisibility(GONE);
        }
        binding.refreshLayout.setRefreshHeader(mHeaderView);
        binding.refreshLayout.setRefreshFooter(new KltLoadingLiveFooter(getContext()));
        binding.refreshLayout.setOnRefreshListener(this::refresh);
        binding.refreshLayout.setOnLoadMoreListener(this::loadMore);
    }

    /**
     * 设置观看人数
     *
     * @param count 观看人数
     */
    public void setWatcherCount(int count) {
        this.binding.title.setText(getContext().getString(R.string.live_watcher_note, String.valueOf(count)));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every attach starts a refresh, which reaches loadData(true) through the refresh
        // listener. The host activity must already be set by then, or nothing loads.
        binding.refreshLayout.autoRefresh();
    }

    /**
     * 设置上下文
     */
    public void setAttachActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置直播的状态
     */
    public void setLiveType(String status) {
        // The adapter stays null until setupViews has run, and a status passed before that is
        // dropped.
        if (adapter != null) {
            adapter.setLiveStatus(status);
        }
    }
}
