/*
 * Binds a grid of MeGridIconBean entries into a RecyclerView and routes each tap to a page chosen
 * by the item's numeric id. The adapter copies the list it is given and holds the host Activity
 * through a WeakReference. It reads that Activity for localized labels and for starting pages, and
 * rows bind only while it is still reachable. Badge counts and a coupon status are kept in fields.
 * Their setters refresh just the rows whose displayed name matches a string resource, so
 * onBindViewHolder redraws the badges from the stored values. Clicks pass through handleEarlyClick
 * and then handleLateClick, and many targets ask for login first when the user is logged out.
 */
package com.huawei.android.klt.me.space.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.me.R;
import com.huawei.android.klt.me.bean.MeGridIconBean;
import com.huawei.android.klt.me.certificate.ui.MeCertificateActivity;
import com.huawei.android.klt.me.constant.OpenHelper;
import com.huawei.android.klt.me.share.ShareAppActivity;
import com.huawei.android.klt.me.viewmodel.CouponViewModel;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.custom.ShapeTextView;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.suggestions.SuggestionsActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MeVisitorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * When true, only positions 0 to 7 are shown and later rows are collapsed; when false, every
     * row is shown.
     */
    public boolean expanded = true;
    public String couponStatus;
    public List items;
    public int msgCount = 0;
    public int collegeManageCount;//大学管理数量
    /**
     * Held weakly so the adapter does not keep the Activity alive; each use calls get() and casts
     * the result to Activity or Context.
     */
    public WeakReference activityRef;

    public MeVisitorsAdapter(List items, Activity activity) {
        setItems(items);
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Rebinds every row, because bindGridItem works out from this flag whether each row past index
     * 7 is hidden.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }


    /**
     * Copies the entries into the adapter's own list, which is reused after the first call, so
     * later changes to the caller's list are not seen. No notify call is made here, so replacing
     * the items on a live adapter needs a separate refresh.
     */
    public void setItems(List items) {
        if (this.items == null) {
            this.items = new ArrayList();
        } else {
            this.items.clear();
        }

        this.items.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_visitor_login_adapter_item, parent, false);
        return new VisitorLoginAdapterHolder(view);
    }

    public void setMsgCount(int count) {
        msgCount = count;
        // Only rows whose displayed name equals the localized message label are refreshed; the
        // badge itself is drawn by bindBadge from msgCount.
        for (int i = 0; i < items.size(); i++) {
            if (((Activity) activityRef.get()).getString(R.string.me_label_msg).equals(((MeGridIconBean) items.get(i)).getItemName())) {
                notifyItemChanged(i);
            }
        }
    }
    public void setCollegeManageCount(int count) {
        collegeManageCount = count;
        // Matches rows the same way as setMsgCount, but by the college management label.
        for (int i = 0; i < items.size(); i++) {
            if (((Activity) activityRef.get()).getString(R.string.me_label_college_manage).equals(((MeGridIconBean) items.get(i)).getItemName())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no items or no reachable Activity, the holder keeps whatever it showed before,
        // including its old click listener.
        if (items == null || items.isEmpty() || !isActivityAlive()) {
            return;
        }

        final MeGridIconBean item = bindGridItem(holder, position);
        // The listener captures this row's bean, so a rebind on a recycled holder replaces it.
        holder.itemView.setOnClickListener((v) -> this.onItemClick(item, v));
    }

    public final boolean isActivityAlive() {
        return activityRef != null && activityRef.get() != null;
    }

    public final MeGridIconBean bindGridItem(RecyclerView.ViewHolder holder, int position) {
        // With expanded true, position 7 stays visible and position 8 is collapsed; with expanded
        // false, both are shown.
        setItemVisibility(position <= 7 || !expanded, holder.itemView);
        final MeGridIconBean item = (MeGridIconBean) items.get(position);
        // The custom icon size applies only when both dimensions are nonzero; otherwise the size
        // from the layout is kept.
        if (item.getIconHeight() != 0 && item.getIconWidth() != 0) {
            VisitorLoginAdapterHolder visitorLoginAdapterHolder = (VisitorLoginAdapterHolder) holder;
            ConstraintLayout.LayoutParams iconLayoutParams = (ConstraintLayout.LayoutParams) VisitorLoginAdapterHolder.getItemIcon(visitorLoginAdapterHolder).getLayoutParams();
            iconLayoutParams.height = item.getIconHeight();
            iconLayoutParams.width = item.getIconWidth();
            // Places the icon so its bottom edge sits 44dp below the top. At density 3, 44dp is
            // 132px, so an icon 60px tall gets a 72px top margin.
            iconLayoutParams.topMargin = DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), 44f) - item.getIconHeight();
            VisitorLoginAdapterHolder.getItemIcon(visitorLoginAdapterHolder).setLayoutParams(iconLayoutParams);
        }

        VisitorLoginAdapterHolder visitorLoginAdapterHolder = (VisitorLoginAdapterHolder) holder;
        VisitorLoginAdapterHolder.getItemIcon(visitorLoginAdapterHolder).setBackgroundResource(item.getImgId());
        VisitorLoginAdapterHolder.getItemText(visitorLoginAdapterHolder).setText(item.getItemName());
        bindBadge(visitorLoginAdapterHolder, item);
        updateBadgeVisibility(visitorLoginAdapterHolder, item);
        return item;
    }

    public final void bindBadge(VisitorLoginAdapterHolder visitorLoginAdapterHolder, MeGridIconBean item) {
        // Only ids 70008 and 70002 carry a count badge, shown when their stored count is positive.
        // Counts over 99 are capped in the text: 150 shows "99+", while 5 shows "5".
        if (70008 == item.id && msgCount > 0) {
            VisitorLoginAdapterHolder.getMsgBadge(visitorLoginAdapterHolder).setVisibility(View.VISIBLE);
            VisitorLoginAdapterHolder.getMsgBadge(visitorLoginAdapterHolder).setText(msgCount > 99 ? "99+" : msgCount + "");
        } else if (70002 == item.id && collegeManageCount > 0) {
            VisitorLoginAdapterHolder.getMsgBadge(visitorLoginAdapterHolder).setVisibility(View.VISIBLE);
            VisitorLoginAdapterHolder.getMsgBadge(visitorLoginAdapterHolder).setText(collegeManageCount > 99 ? "99+" : collegeManageCount + "");
        } else {
            // The badge is hidden explicitly because holders are recycled and may still show a
            // badge from another item.
            VisitorLoginAdapterHolder.getMsgBadge(visitorLoginAdapterHolder).setVisibility(View.GONE);
        }
    }

    public final void setItemVisibility(boolean visible, View itemView) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // Visible rows get their wrap/match size back, since a recycled holder may still carry the
        // zero size set below.
        if (visible) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            // Zeroing the size as well as setting GONE makes the row take no space in the grid.
            itemView.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        itemView.setLayoutParams(params);
    }

    /**
     * The late handlers run unless the early pass reports the click as consumed.
     */
    public final void onItemClick(MeGridIconBean item, View v) {
        if (handleEarlyClick(item, v)) return;

        handleLateClick(item, v);
    }

    /**
     * Returns true only for a fast repeat click, or when a learn or suggestions tap started login
     * instead of opening a page. Taps that do open a page still return false, so handleLateClick
     * also runs, and there these ids match nothing.
     */
    public final boolean handleEarlyClick(MeGridIconBean item, View v) {
        if (FastClickUtils.isFastClick()) return true;
        if (70004 == item.id && openLearnRoute(v)) return true;

        if (70005 == item.id && openSuggestions(v)) return true;

        if (70006 == item.id) {
            openShareApp(v);
        }

        if (70002 == item.id) {
            openAppPage(v);
        }

        if (70016 == item.id) {
            openFeedback(v);
        }

        if (70017 == item.id) {
            OpenHelper.openLearningTasks((Context) this.activityRef.get());
        }

        if (70013 == item.getItemID()) {
            OpenHelper.openMeManagerOrCollection((Context) this.activityRef.get());
        }

        if (70014 == item.getItemID()) {
            this.openUserEntry();
        }

        return false;
    }

    /**
     * Starts login when logged out, otherwise opens the subscribed page.
     */
    public final void openUserEntry() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return;
        }

        OpenHelper.openSubscribed((Context) activityRef.get());
    }

    /**
     * Certificate and message taps return early after starting login; each of the remaining checks
     * matches a single id.
     */
    public final void handleLateClick(MeGridIconBean item, View v) {
        if (70007 == item.id && openCertificate(v)) return;

        if (70008 == item.id && openSpaceRoute(v)) return;

        if (70018 == item.id) {
            openKltRoute(v);
        }

        if (70009 == item.id) {
            openSettingsPage(v);
        }

        if (70010 == item.id) {
            openIntegral(v);
        }

        if (70011 == item.getItemID()) {
            onCouponClick();
        }

        if (70012 == item.getItemID()) {
            openMyLearning();
        }

        if (70015 == item.getItemID()) {
            Tracker.getInstance().trackClick("051124", v);
            OpenHelper.openMyReviewList((Context) this.activityRef.get());
        }
    }

    public final void onCouponClick() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return;
        }

        // A status of "0" is what shows the coupon dot. Setting it to "1" rebinds the coupon row
        // so that updateBadgeVisibility hides the dot, and then a new CouponViewModel reloads the
        // coupon state.
        if (this.couponStatus != null && "0".equals(this.couponStatus)) {
            this.setCouponStatus("1");
            (new CouponViewModel()).loadCouponState();
        }

        // Once the user is logged in, the coupon page opens whatever the status.
        OpenHelper.openMyCoupons((Context) this.activityRef.get());
    }

    public final void openMyLearning() {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) this.activityRef.get(), null);
            return;
        }
        OpenHelper.openExchangeCenter((Context) this.activityRef.get());
    }

    /**
     * Returns true when login was started, which stops handleLateClick; after a successful launch
     * it returns false.
     */
    public final boolean openCertificate(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
            return true;
        }
        Intent intent = new Intent((Context) activityRef.get(), MeCertificateActivity.class);
        ((Activity) activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("051108", v);
        return false;
    }

    public final void openIntegral(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
        } else {
            // Logged-in taps send two click events, 051113 and 1072, after opening the points
            // page.
            com.huawei.android.klt.widget.integral.util.OpenHelper.openPointsDetailsPage((Context) activityRef.get());
            Tracker.getInstance().trackClick("051113", v);
            Tracker.getInstance().trackClick("1072", v);
        }
    }

    /**
     * Returns true after starting login and false after opening the suggestions page, mirroring
     * openCertificate.
     */
    public final boolean openSuggestions(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
            return true;
        }
        Intent intent = new Intent((Context) activityRef.get(), SuggestionsActivity.class);
        ((Activity) activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("120104", v);
        return false;
    }

    public final void openKltRoute(View v) {
        // Uses the view's context rather than the held Activity, and asks for no login.
        KltRouteUtils.openInteractive(v.getContext());
    }

    public final boolean openSpaceRoute(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
            return true;
        }

        KltRouteUtils.openMyMessage((Context) activityRef.get());
        // Opening messages clears the stored count, which refreshes the matching row and hides its
        // badge.
        setMsgCount(0);
        Tracker.getInstance().trackClick("051107", v);
        return false;
    }

    public final boolean openLearnRoute(View v) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            App.getApi().loginWithDefaultUrl((Context) activityRef.get(), null);
            return true;
        }

        KltRouteUtils.openMyExperience((Context) activityRef.get());
        Tracker.getInstance().trackClick("051104", v);
        return false;
    }

    public final void openSettingsPage(View v) {
        OpenHelper.openPersonFile((Context) activityRef.get());
        Tracker.getInstance().trackClick("051110", v);
    }

    public final void openAppPage(View v) {
        // The tracked code depends on isSchoolLogin as read after the school list is opened; 0217
        // is sent in both cases.
        App.getApi().openSchoolListDefault(v.getContext());
        if (App.getApi().isSchoolLogin()) {
            Tracker.getInstance().trackClick("051105", v);
        } else {
            Tracker.getInstance().trackClick("051106", v);
        }

        Tracker.getInstance().trackClick("0217", v);
    }

    public final void openShareApp(View v) {
        Intent intent = new Intent((Context) activityRef.get(), ShareAppActivity.class);
        ((Activity) activityRef.get()).startActivity(intent);
        Tracker.getInstance().trackClick("051109", v);
    }

    public final void openFeedback(View v) {
        Tracker.getInstance().trackClick("051125", v);
        OpenHelper.openFeedbackPage(v.getContext());
    }

    public final void updateBadgeVisibility(VisitorLoginAdapterHolder visitorLoginAdapterHolder, MeGridIconBean item) {
        // The dot shows only for id 70011 while the stored status is "0"; any other item or status
        // hides it.
        if (this.couponStatus != null && "0".equals(this.couponStatus) && 70011 == item.id) {
            VisitorLoginAdapterHolder.getReadPoint(visitorLoginAdapterHolder).setVisibility(View.VISIBLE);
        } else {
            VisitorLoginAdapterHolder.getReadPoint(visitorLoginAdapterHolder).setVisibility(View.GONE);
        }

    }

    /**
     * Rows are matched by the localized coupon label, not by id, before being refreshed.
     */
    public void setCouponStatus(String status) {
        this.couponStatus = status;

        for (int i = 0; i < items.size(); i++) {
            if (((Activity) activityRef.get()).getString(R.string.me_coupon).equals(((MeGridIconBean) items.get(i)).getItemName())) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    /**
     * Caches the four child views, looked up once for each inflated row; the static getters return
     * these fields.
     */
    public static class VisitorLoginAdapterHolder extends RecyclerView.ViewHolder {
        public ImageView itemIcon;
        public TextView itemText;
        public ShapeTextView msgBadge;
        public ImageView readPoint;

        public VisitorLoginAdapterHolder(View view) {
            super(view);
            this.itemIcon = view.findViewById(R.id.me_visitory_adapter_item_iv);
            this.itemText = view.findViewById(R.id.me_visitory_adapter_item_tv);
            this.msgBadge = view.findViewById(R.id.tv_msg_badge);
            this.readPoint = view.findViewById(R.id.iv_read_point);
        }

        public static ImageView getItemIcon(VisitorLoginAdapterHolder holder) {
            return holder.itemIcon;
        }

        public static TextView getItemText(VisitorLoginAdapterHolder holder) {
            return holder.itemText;
        }

        public static ShapeTextView getMsgBadge(VisitorLoginAdapterHolder holder) {
            return holder.msgBadge;
        }

        public static ImageView getReadPoint(VisitorLoginAdapterHolder holder) {
            return holder.readPoint;
        }

    }
}
