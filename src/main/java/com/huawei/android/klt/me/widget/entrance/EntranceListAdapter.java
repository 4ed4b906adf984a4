/*
 * Adapts one page's slice of the entrance list to a GridView and sends taps on each cell to a
 * handler chosen by the item's ID. Each instance holds the full list and its page index, so
 * getCount, getItem and getView offset page-relative positions by pageIndex * pageSize. Badges and
 * the coupon red dot come from values stored on the shared EntranceCardView. The update methods
 * write a new value there and redraw the matching cell in place. Taps pass a fast-click filter and
 * then reach dispatchClick, where login-guarded handlers open the login page when nobody is signed
 * in and return true to stop further dispatch.
 */
package com.huawei.android.klt.me.widget.entrance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.certificate.ui.MeCertificateActivity;
import com.huawei.android.klt.me.share.ShareAppActivity;
import com.huawei.android.klt.me.viewmodel.CouponViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.integral.util.OpenHelper;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EntranceListAdapter extends BaseAdapter {

    /**
     * Held weakly so the adapter does not keep the activity reachable; each use reads it again,
     * and getView skips binding once it has been cleared.
     */
    public final WeakReference activityRef;
    public final GridView gridView;

    /**
     * Shared card that stores the badge counts and coupon state for all pages.
     */
    public final EntranceCardView cardView;

    /**
     * Zero-based page this adapter shows; together with pageSize it sets the slice start at
     * pageIndex * pageSize.
     */
    public int pageIndex;
    public int pageSize;

    public List<IEntrance> entrances;

    public EntranceListAdapter(Activity activity, GridView gridView, EntranceCardView cardView,
        List entrances, int pageIndex, int pageSize) {

        this.activityRef = new WeakReference(activity);
        this.gridView = gridView;
        this.cardView = cardView;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        setEntrances(entrances);
    }

    /**
     * Copies into a list owned by the adapter; a null argument keeps the current contents, and a
     * later call replaces them rather than appending.
     */
    public final void setEntrances(List entrances) {
        if (entrances == null) {
            return;
        }
        if (this.entrances == null) {
            this.entrances = new ArrayList<>();
        } else {
            this.entrances.clear();
        }
        this.entrances.addAll(entrances);
    }

    @Override
    public int getCount() {
        if (this.entrances == null) {
            return 0;
        }
        // 非最后一页返回整页数量，最后一页返回剩余数量
        if (this.entrances.size() > (this.pageIndex + 1) * pageSize) return pageSize;
        // For 10 entrances and pageSize 8, page 0 gives 8 because 10 > 8, and page 1 gives 10 - 8
        // = 2; with exactly 16 entrances, page 1 gives 16 - 8 = 8.
        return this.entrances.size() - (this.pageIndex * pageSize);
    }

    @Override
    public Object getItem(int position) {
        if (this.entrances == null) {
            return null;
        }
        // position is relative to the page; the offset maps it into the full list.
        return this.entrances.get(position + pageIndex * pageSize);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the full list, so cells on different pages get distinct ids.
        return position + pageIndex * pageSize;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        EntranceViewHolder holder;
        // Holder pattern: a new cell caches its child views in its tag, and a recycled cell reuses
        // them without looking them up again.
        if (view == null) {
            view = LayoutInflater.from((Context) this.activityRef.get())
                .inflate(R.layout.me_entrance_adapter_item, viewGroup, false);
            holder = new EntranceViewHolder();
            EntranceViewHolder.setRoot(holder, view.findViewById(R.id.view_root));
            EntranceViewHolder.setIcon(holder, view.findViewById(R.id.me_visitory_adapter_item_iv));
            EntranceViewHolder.setName(holder, view.findViewById(R.id.me_visitory_adapter_item_tv));
            EntranceViewHolder.setBadge(holder, view.findViewById(R.id.tv_msg_badge));
            EntranceViewHolder.setReadPoint(holder, view.findViewById(R.id.iv_read_point));
            view.setTag(holder);
        } else {
            holder = (EntranceViewHolder) view.getTag();
        }
        int itemPos = position + pageIndex * pageSize;
        // When the activity is gone or the list is empty, the cell is returned unbound and keeps
        // whatever it showed before.
        if (this.entrances != null && !this.entrances.isEmpty() && isActivityAlive()) {
            // Guards positions past the end of the list, such as a page index beyond the last
            // page.
            if (itemPos >= this.entrances.size()) return view;
            final IEntrance item = this.entrances.get(itemPos);
            if (item == null) {
                return view;
            }
            bindIcon(holder, item);
            EntranceViewHolder.getName(holder).setText(item.getItemName());

            bindBadge(holder, item);
            // The listener is replaced on each bind, so a recycled cell always acts on its current
            // item.
            EntranceViewHolder.getRoot(holder).setOnClickListener(v -> onItemClick(item, v));
        }
        return view;
    }

    /**
     * Applies a custom icon size only when both dimensions are non-zero; otherwise the existing
     * layout params stay, including any size set by an earlier bind of a recycled cell.
     */
    public final void bindIcon(EntranceViewHolder holder, IEntrance item) {
        if (item.getIconHeight() != 0 && item.getIconWidth() != 0) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) EntranceViewHolder.getIcon(holder).getLayoutParams();
            layoutParams.height = item.getIconHeight();
            layoutParams.width = item.getIconWidth();
            // The top margin puts the icon's bottom edge 44dp below the top, e.g. at density 3
            // that is 132px, so a 96px-high icon gets a 36px margin.
            layoutParams.topMargin = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 44f) - item.getIconHeight();
            EntranceViewHolder.getIcon(holder).setLayoutParams(layoutParams);
        }
        EntranceViewHolder.getIcon(holder).setBackgroundResource(item.getImgId());
    }

    public final void bindBadge(EntranceViewHolder holder, IEntrance item) {
        // Values are read from the card view at bind time, so a cell shows a new count only after
        // it is bound again.
        int msgNum = this.cardView.getMsgNum();
        int schoolNum = this.cardView.getSchoolNum();
        String coupons = this.cardView.getCouponData();
        if (70008 == item.getItemID() && msgNum > 0) {
            EntranceViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the text: 42 shows "42", and 150 shows "99+".
            EntranceViewHolder.getBadge(holder).setText((msgNum > 99) ? "99+" : msgNum + "");
        } else if (70002 == item.getItemID() && schoolNum > 0) {
            EntranceViewHolder.getBadge(holder).setVisibility(View.VISIBLE);
            EntranceViewHolder.getBadge(holder).setText((schoolNum > 99) ? "99+" : schoolNum + "");
        } else {
            // Other items, and zero or negative counts, hide the badge, so a recycled cell does
            // not keep one from its previous item.
            EntranceViewHolder.getBadge(holder).setVisibility(View.GONE);
        }
        // 优惠券数据为 "0" 时显示红点，否则隐藏
        if (coupons != null && coupons.equals("0") && 70011 == item.getItemID()) {
            EntranceViewHolder.getReadPoint(holder).setVisibility(View.VISIBLE);
        } else {
            EntranceViewHolder.getReadPoint(holder).setVisibility(View.GONE);
        }
    }

    public final void onItemClick(IEntrance item, View view) {
        // Taps that FastClickUtils reports as too quick are dropped.
        if (FastClickUtils.isFastClick()) {
            return;
        }

        dispatchClick(view, item);
    }

    /**
     * handleCommonClick runs first, and a true result means a login prompt was shown, so nothing
     * else runs. Each ID test compares a different constant, so only one branch can match a given
     * item.
     */
    public final void dispatchClick(View v, IEntrance item) {
        if (handleCommonClick(v, item)) return;

        // 我的消息
        if (70008 == item.getItemID() && onMessageClick(v)) return;

        if (70018 == item.getItemID()) {
            onRouteClick(v);
        }

        if (70009 == item.getItemID()) onNotifyClick(v);

        if (70013 == item.getItemID()) {
            com.huawei.android.klt.me.constant.OpenHelper.openMeManagerOrCollection((Context) activityRef.get());
        }

        if (70010 == item.getItemID() && onStudyRecordClick(v)) return;

        // 优惠券
        if (70011 == item.getItemID() && onCouponClick(v)) return;

        if (70012 == item.getItemID()) onTrainingClick(v);

        // 我的评论
        if (70015 == item.getItemID()) {
            com.huawei.android.klt.me.constant.OpenHelper.openMyReviewList((Context) activityRef.get());
            Tracker.getInstance().trackClick("051124", v);
        }
    }

    /**
     * Returns true only when onCourseClick, onSuggestionClick or onCertificateClick sent the user
     * to login; every other outcome, including a successful open, returns false so dispatchClick
     * goes on with its checks.
     */
    public final boolean handleCommonClick(View v, IEntrance item) {
        if (70004 == item.getItemID() && onCourseClick(v)) return true;

        // 意见反馈
        if (70005 == item.getItemID() && onSuggestionClick(v)) return true;

        // 推荐好友
        if (70006 == item.getItemID()) onShareClick(v);

        // 学校 App
        if (70002 == item.getItemID()) onAppClick(v);

        // 个人档案
        if (70016 == item.getItemID()) onServiceClick(v);

        // 学习任务
        if (70017 == item.getItemID()) {
            com.huawei.android.klt.me.constant.OpenHelper.openLearningTasks(v.getContext());
        }

        // 我的证书
        if (70007 == item.getItemID() && onCertificateClick(v)) return true;

        // 订阅
        if (70014 == item.getItemID()) onSettingsClick(v);
        return false;
    }

    /**
     * True while the weakly held activity has not been cleared.
     */
    public final boolean isActivityAlive() {
        return this.activityRef != null && this.activityRef.get() != null;
    }

    /**
     * Caches the five child views of one cell; the static accessors read and write its fields.
     */
    public static class EntranceViewHolder {

        public ImageView icon;
        public RelativeLayout root;
        public TextView name;
        public ImageView readPoint;
        public ShapeTextView badge;

        public static ImageView getIcon(EntranceViewHolder holder) {
            return holder.icon;
        }

        public static RelativeLayout getRoot(EntranceViewHolder holder) {
            return holder.root;
        }

        public static TextView getName(EntranceViewHolder holder) {
            return holder.name;
        }

        public static ImageView getReadPoint(EntranceViewHolder holder) {
            return holder.readPoint;
        }

        public static ShapeTextView getBadge(EntranceViewHolder holder) {
            return holder.badge;
        }

        public static void setIcon(EntranceViewHolder holder, ImageView icon) {
            holder.icon = icon;
        }

        public static void setRoot(EntranceViewHolder holder, RelativeLayout root) {
            holder.root = root;
        }

        public static void setName(EntranceViewHolder holder, TextView name) {
            holder.name = name;
        }

        public static void setReadPoint(EntranceViewHolder holder, ImageView readPoint) {
            holder.readPoint = readPoint;
        }

        public static void setBadge(EntranceViewHolder holder, ShapeTextView badge) {
            holder.badge = badge;
        }
    }

    /**
     * Stores the new count on the shared card view, then rebinds only this page's message cell by
     * passing the grid child at the same index as the convert view, so getView redraws it in
     * place. This relies on child i being the cell for position i; other pages pick up the count
     * the next time they bind.
     */
    public void updateMsgNum(int num) {
        if (this.gridView == null) {
            return;
        }
        this.cardView.setMsgNum(num);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (70008 == ((IEntrance) getItem(i)).getItemID()) {
                View view = this.gridView.getChildAt(i);
                this.getView(i, view, this.gridView);
            }
        }
    }

    /**
     * Same in-place redraw as updateMsgNum, applied to the coupon cell's red dot.
     */
    public void updateCoupon(String coupon) {
        if (this.gridView == null) {
            return;
        }
        this.cardView.setCouponData(coupon);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (70011 == ((IEntrance) getItem(i)).getItemID()) {
                View view = this.gridView.getChildAt(i);
                this.getView(i, view, this.gridView);
            }
        }
    }

    /**
     * Same in-place redraw as updateMsgNum, applied to the school cell's badge.
     */
    public void updateSchoolNum(int num) {
        if (this.gridView == null) {
            return;
        }
        this.cardView.setSchoolNum(num);
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (70002 == ((IEntrance) getItem(i)).getItemID()) {
                View view = this.gridView.getChildAt(i);
                this.getView(i, view, this.gridView);
            }
        }
    }

    /**
     * The login-guarded handlers share one contract: when nobody is signed in, they open the
     * default login page and return true to end dispatch; otherwise they open their target, record
     * a click event and return false.
     */
    public final boolean onCertificateClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        Intent intent = new Intent((Context) this.activityRef.get(), MeCertificateActivity.class);
        ((Activity) this.activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("051108", view);
        return false;
    }

    public final boolean onCourseClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        KltRouteUtils.openMyExperience((Context) this.activityRef.get());
        Tracker.getInstance().trackClick("051104", view);
        return false;
    }

    public final boolean onCouponClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        // A value of "0" means the red dot is showing; updateCoupon("1") clears it at once, and
        // the coupon state is loaded again before the coupons page opens.
        String coupon = this.cardView.getCouponData();
        if (coupon != null && coupon.equals("0")) {
            updateCoupon("1");
            CouponViewModel viewModel = new CouponViewModel();
            viewModel.loadCouponState();
        }
        Tracker.getInstance().trackClick("051116", view);
        com.huawei.android.klt.me.constant.OpenHelper.openMyCoupons((Context) this.activityRef.get());
        return false;
    }

    public final boolean onMessageClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        KltRouteUtils.openMyMessage((Context) this.activityRef.get());
        // Clears the message badge right after the messages page is opened.
        this.updateMsgNum(0);
        Tracker.getInstance().trackClick("051107", view);
        return false;
    }

    public final boolean onSuggestionClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        Intent intent = new Intent((Context) this.activityRef.get(), SuggestionsActivity.class);
        ((Activity) this.activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("120104", view);
        return false;
    }

    public final boolean onSettingsClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        com.huawei.android.klt.me.constant.OpenHelper.openSubscribed((Context) this.activityRef.get());
        return false;
    }

    public final boolean onStudyRecordClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return true;
        }
        OpenHelper.openPunchChallengePage((Context) this.activityRef.get());
        Tracker.getInstance().trackClick("051113", view);
        // Two click events are recorded for the same tap.
        Tracker.getInstance().trackClick("1072", view);
        return false;
    }

    /**
     * Not login-guarded, so it runs whatever the login state.
     */
    public final void onShareClick(View view) {
        Intent intent = new Intent((Context) activityRef.get(), ShareAppActivity.class);
        ((Activity) activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("051109", view);
    }

    public final void onRouteClick(View view) {
        KltRouteUtils.openInteractive(view.getContext());
    }

    /**
     * Unlike the boolean handlers, it returns nothing; dispatch still ends after it, because no
     * later check matches this item's ID.
     */
    public final void onTrainingClick(View view) {
        // 没有登录
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
            return;
        }
        com.huawei.android.klt.me.constant.OpenHelper.openExchangeCenter((Context) activityRef.get());
        Tracker.getInstance().trackClick("051119", view);
    }

    public final void onServiceClick(View view) {
        Tracker.getInstance().trackClick("051125", view);
        com.huawei.android.klt.me.constant.OpenHelper.openPersonFile(view.getContext());
    }

    public final void onNotifyClick(View view) {
        com.huawei.android.klt.me.constant.OpenHelper.openOrder((Context) activityRef.get());
        Tracker.getInstance().trackClick("051110", view);
    }

    /**
     * Opens the school list, then records one of two click events depending on whether a school
     * login is active, plus a third event in either case.
     */
    public final void onAppClick(View view) {
        App.getApi().openSchoolListDefault(view.getContext());
        if (App.getApi().isSchoolLogin()) {
            Tracker.getInstance().trackClick("051105", view);
        } else {
            Tracker.getInstance().trackClick("051106", view);
        }
        Tracker.getInstance().trackClick("0217", view);
    }
}
