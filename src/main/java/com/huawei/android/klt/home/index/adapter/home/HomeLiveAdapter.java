/*
 * Shows live broadcasts as big vertical cards. A card has two tap targets: the book area, which
 * may open the room, ask for login or report a reservation request, and the card body, which
 * always opens the live room. When setRecyclerView has supplied a grid, getDataSize and the
 * padding logic read its span count and the current breakpoint, so the same adapter works in a row
 * layout and in a grid. Reservation requests go out through two callbacks: onItemClickListener
 * gets the item details, then ReservationListener gets the adapter and position.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.databinding.HomeListItemLiveBinding;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.KLTPortalBigVerticalCardListItemHelper;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播
 */
public class HomeLiveAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> {

    /**
     * Set through setRecyclerView. It stays null until then, and while it is null the
     * grid-specific sizing and padding are skipped.
     */
    public RecyclerView recyclerView;
    public HomeLiveAdapter.ReservationListener reservationListener;

    public HomeLiveAdapter(int viewType, String title) {
        this.viewType = viewType;
        this.title = title;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_live;
    }

    @Override
    public int getDataSize() {
        // In a grid the count is the smaller of the column limit and the number of items. For
        // example, a large breakpoint with 5 items gives min(3, 5) = 3, and 1 item gives 1.
        // Outside a grid, or with no items, the count stays at two.
        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> items = getItems();
            if (items == null) {
                return 2;
            }
            return Math.min(KltBreakpointSystem.isLarge() ? 3 : 2, items.size());
        }
        return 2;
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean.ContentsBean item, int pos, int bindPos) {
        HomeListItemLiveBinding viewBinding = HomeListItemLiveBinding.bind(holder.rootView);
        boolean isLastRow = false;
        boolean isLastColumn = false;

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            // In a grid every cell gets the right-hand gutter, not just the cells in the last
            // column.
            isLastColumn = true;
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount = manager.getSpanCount();
            // Finds the first index of the last grid row. For example, with 5 items and 2 spans,
            // (4 / 2) * 2 = 4, so only position 4 counts as the last row and loses its bottom
            // gutter.
            isLastRow = pos >= (((getItemCount() - 1) / spanCount) * spanCount);
        }
        viewBinding.container.setPadding(
                0,
                0,
                isLastColumn ? KltBreakpointUtil.getGutterPx() : 0,
                isLastRow ? 0 : KltBreakpointUtil.getGutterPx()
        );
        // The reservation button is shown only while the status is neither "ongoing" nor "ended".
        // It is drawn as booked only when the item is reserved and the user is logged in.
        KLTPortalBigVerticalCardListItemHelper.bind(
                viewBinding.bigVerticalCard,
                HomeResponsivePortalUtil.KLTPortalCardCoverConfig.of(1.0f),
                HomeResourceType.LIVE,
                HomeResourceType.getLivingTagStatus(context, item),
                HomeResourceType.getCover(HomeResourceType.LIVE, item),
                "",
                item.name,
                true,
                HomeResourceType.getLivingMiddleText(item),
                HomeResourceType.getLivingCount(context, item),
                !"ongoing".equals(item.status) && !"ended".equals(item.status),
                item.reservation && LoginManager.getInstance().isLoggedIn()
        );
        viewBinding.bigVerticalCard.bottomView.layoutBook.setOnClickListener(
                v -> {
                    onCardClick(item, context, pos, bindPos, v);
                }
        );

        viewBinding.bigVerticalCard.getRoot().setOnClickListener(
                v -> {
                    onCoverClick(context, item, v);
                }
        );
    }

    public final void onCardClick(HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData,
                             Context context,
                             int pos,
                             int bindPos,
                             View v) {
        if (FastClickUtils.isRapidClick()) {
            return;
        }
        // A reservation only counts for a logged-in user, matching what the card displays.
        boolean isReservation = itemData.reservation && LoginManager.getInstance().isLoggedIn();

        // An ongoing broadcast with no active reservation opens straight away. Passing true skips
        // the rapid-click check, because it was already done at the top of this method.
        if ("ongoing".equals(itemData.status) && !isReservation) {
            openLiveRoom(context, itemData, v, true);
            return;
        }

        // Every path below needs a logged-in user, so a guest is sent to login and nothing else
        // happens.
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().login(context, null);
            return;
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010443.first, v);
        // An already reserved item opens the room. Otherwise the item listener gets the
        // reservation details first, and the reservation listener is called after it.
        if (itemData.reservation) {
            openLiveRoom(context, itemData, v, true);
        } else {
            if (onItemClickListener != null) {
                Map<String, Object> extras = new HashMap<>();
                extras.put("liveId", itemData.id);
                extras.put("relativePosition", pos);
                extras.put("isReservation", itemData.reservation);
                extras.put("liveName", itemData.name);
                extras.put("startTime", itemData.startTime);
                extras.put("liveProdType", itemData.liveProdType);
                onItemClickListener.onItemClick(v, bindPos, title, extras);
            }

            if (reservationListener != null) {
                reservationListener.onReservationClick(HomeLiveAdapter.this, v, pos);
            }
        }
    }

    public final void onCoverClick(
            Context context, HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData, View v) {
        openLiveRoom(context, itemData, v, false);
    }

    public final void openLiveRoom(
            Context context,
            HomePageBean.DataBean.PageDetailsBean.ContentsBean itemData,
            View v,
            boolean ignoreRapidClick
    ) {
        if (!ignoreRapidClick && FastClickUtils.isRapidClick()) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode010423.first, v);
        // Passes "1" for an ended broadcast and "0" for any other status, together with the cover
        // and watch URL.
        KltRouteUtils.openLive(context, itemData.id,
                TextUtils.equals(itemData.status, "ended") ? "1" : "0",
                itemData.cover, itemData.getWatchUrl());
    }

    /**
     * Despite its name, this sets the inherited loadMoreEnabled flag, which nothing in this class
     * reads.
     */
    public void setReservationFlag(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setReservationListener(HomeLiveAdapter.ReservationListener reservationListener) {
        this.reservationListener = reservationListener;
    }

    public interface ReservationListener {
        void onReservationClick(HomeLiveAdapter adapter, View v, int pos);
    }
}
