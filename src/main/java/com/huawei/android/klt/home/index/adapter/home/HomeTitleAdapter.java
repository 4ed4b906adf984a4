/*
 * Single-row section header for a home-page block: it shows the block name and, when isShowMore is
 * set, a "more" control. A tap on that control is debounced and dispatched on titleComponentId.
 * Most ids record their own tracking code and open a web page whose URL openWebPage builds from
 * the block's fields, using buildMoreUrl for "003". "002" posts a tab-switch event instead, and
 * "020" opens the all-posts screen with the plate selection held by shadowAdapter, which must be
 * set first.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.FastClickUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.constants.HomeResourceType;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.TabIndexBean;
import com.huawei.android.klt.home.index.ui.home.activity.PostAllActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.route.KltRouteUtils;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 更多点击
 **/
public class HomeTitleAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    /**
     * Supplies the first plate selection for openPostAll. It is set through setShadowAdapter and
     * stays null until then, so a "020" click before that call throws.
     */
    public HomeShadowAdapter shadowAdapter;

    public HomeTitleAdapter(int viewType, String headerName) {
        this.viewType = viewType;
        this.title = headerName;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_category;
    }

    /**
     * Always one row, the header for the whole block, however many items the data holds.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    private void onMoreClick(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        if (FastClickUtils.isRapidClick()) return;
        // A null id is rejected here because a switch on a null String throws
        // NullPointerException; an unlisted id passes and falls to the default branch, which does
        // nothing.
        if (data.titleComponentId == null) return;
        dispatchCategoryClick(context, data, view);
    }

    /**
     * Builds the path or search URL for a "more" link, without the host. With morePage 2 it is the
     * moreList route: ids "003", "c1" and "u1" with moduleId "m" give
     * /h5/weportal/#/portal/v2/moreList/003/c1/u1?moduleId=m&labelId=. Otherwise the content types
     * choose an H5 search URL in result mode.
     */
    public static String buildMoreUrl(HomePageBean.DataBean.PageDetailsBean headerInfo) {
        String baseUrl;
        if (headerInfo.morePage == 2) {
            String url = String.format("/h5/weportal/#/portal/v2/moreList/%s/%s/%s",
                    headerInfo.titleComponentId, headerInfo.cardId, headerInfo.pageDetailsUuid);
            if (!TextUtils.isEmpty(headerInfo.moduleId)) {
                url += String.format("?moduleId=%s&labelId=%s", headerInfo.moduleId,
                        TextUtils.isEmpty(headerInfo.labelId) ? "" : headerInfo.labelId);
            }
            baseUrl = url;
        } else {
            // The set keeps one entry per distinct resource type. Mixed content therefore yields
            // several entries and takes the untyped search below, and empty contents give size 0,
            // which takes that branch too.
            Set<HomeResourceType> typeSet = new HashSet<>();
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : headerInfo.getContents()) {
                typeSet.add(HomeResourceType.getType(content.type));
            }
            // Only when every item shares one type is the search narrowed to a card type: course
            // "1", exam "2", live "4", and any other type "5".
            if (typeSet.size() == 1) {
                HomeResourceType type = typeSet.iterator().next();
                String cardType;
                if (type == HomeResourceType.COURSE) {
                    cardType = "1";
                } else if (type == HomeResourceType.EXAM) {
                    cardType = "2";
                } else if (type == HomeResourceType.LIVE) {
                    cardType = "4";
                } else {
                    cardType = "5";
                }
                KltRouteUtils.H5SearchParam param = KltRouteUtils.H5SearchParam.obtain().setResultMode(true).setCardType(cardType);
                baseUrl = KltRouteUtils.buildH5SearchUrl(param);
            } else {
                baseUrl = KltRouteUtils.buildH5SearchUrl(KltRouteUtils.H5SearchParam.obtain().setResultMode(true));
            }
        }
        return baseUrl;
    }

    /**
     * Prefixes the server URL and opens the result in the in-app web view. "003" delegates to
     * buildMoreUrl. Every other id gets the moreList route with optional module and label
     * parameters plus an id-specific parameter. A non-empty categoryIds is appended last, with
     * whichever separator the URL still needs.
     */
    public static void openWebPage(Context context, HomePageBean.DataBean.PageDetailsBean headerInfo) {
        String host = Environment.getServerUrl();
        String target;
        if (TextUtils.equals(headerInfo.titleComponentId, "003")) {
            target = host + buildMoreUrl(headerInfo);
        } else {
            // "0071" reuses the "007" path segment and is told apart only by liveType=replay
            // below. An empty titleComponentId falls back to componentId in the path.
            String component = TextUtils.equals(headerInfo.titleComponentId, "0071") ? "007" : headerInfo.titleComponentId;
            target = host + String.format("/h5/weportal/#/portal/v2/moreList/%s/%s/%s",
                    TextUtils.isEmpty(component) ? headerInfo.componentId : component, headerInfo.cardId, headerInfo.pageDetailsUuid);
            // splice records whether a query has started, so the first parameter joins with "?"
            // and later ones with "&". For example, "010" with moduleId m yields
            // ...?moduleId=m&labelId=&statusList=all.
            String splice = "?";
            if (!TextUtils.isEmpty(headerInfo.moduleId)) {
                target += String.format("%smoduleId=%s&labelId=%s", splice, headerInfo.moduleId,
                        TextUtils.isEmpty(headerInfo.labelId) ? "" : headerInfo.labelId);
                splice = "&";
            }
            if (TextUtils.equals(headerInfo.titleComponentId, "010")) {
                target += splice + "statusList=all";
            } else if (TextUtils.equals(headerInfo.titleComponentId, "007")) {
                // 直播
                target += splice + String.format("tenantId=%s&liveType=live", SchoolManager.getInstance().getSchoolId());
            } else if (TextUtils.equals(headerInfo.titleComponentId, "0071")) {
                // 直播回放
                target += splice + String.format("tenantId=%s&liveType=replay", SchoolManager.getInstance().getSchoolId());
            }

        }
        if (!TextUtils.isEmpty(headerInfo.categoryIds)) {
            // Testing the finished URL for "?" covers both branches, including a search URL from
            // buildMoreUrl that already carries a query.
            String categoryIdsPart = String.format("%scategoryIds=%s", !target.contains("?") ? "?" : "&", headerInfo.categoryIds);
            target = target + categoryIdsPart;
        }
        KltWebUtils.startWebViewActivity(context, new KltWebUtils.WebStartBuilder().setUrl(target));
    }

    /**
     * Each case hands off to a handler that records its tracking code and opens a target.
     * titleComponentId must be non-null, which onMoreClick checks, and an unlisted id does
     * nothing.
     */
    public final void dispatchCategoryClick(Context context, HomePageBean.DataBean.PageDetailsBean child, View view) {
        switch (child.titleComponentId) {
            case "003":
                handleComponent003(context, child, view);
                break;
            case "009":
                handleComponent009(context, child, view);
                break;
            case "019":
                handleComponent019(context, child, view);
                break;
            case "017":
                handleComponent017(context, child, view);
                break;
            case "007":
                handleComponent007(context, child, view);
                break;
            case "0071":
                handleComponent0071(context, child, view);
                break;
            case "002":
                handleComponent002(view);
                break;
            case "010":
                handleComponent010(context, child, view);
                break;
            case "008":
                handleComponent008(context, child, view);
                break;
            case "005":
                handleComponent005(context, child, view);
                break;
            case "100":
                handleComponent100(context, child, view);
                break;
            case "014":
                handleComponent014(context, child, view);
                break;
            case "016":
                handleComponent016(context, child, view);
                break;
            case "018":
                handleComponent018(context, child, view);
                break;
            case "020":
                // 全部帖子
                openPostAll(context, child, view);
                break;
            default:
                break;
        }
    }

    public final void handleComponent003(Context context, HomePageBean.DataBean.PageDetailsBean child, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010408.first, view);
        openWebPage(context, child);
    }

    public final void handleComponent009(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010412.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent019(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010464.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent017(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010460.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent007(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010428.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent0071(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010428Page.first, view);
        openWebPage(context, data);
    }

    /**
     * Instead of opening a page, this posts a "tab_switch" event carrying TabIndexBean(3, 0) on
     * the event bus.
     */
    public final void handleComponent002(View anchorView) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010432.first, anchorView);
        EventBusHelper.post(new EventBusData("tab_switch", new TabIndexBean(3, 0)));
    }

    public final void handleComponent010(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010418.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent008(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010410.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent005(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010434.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent100(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010479.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent014(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010438.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent016(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        Tracker.getInstance().trackClick(BuildConfig.trackCode010446.first, view);
        openWebPage(context, data);
    }

    public final void handleComponent018(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        // Unlike the other handlers, this one opens the page before recording the click, and it
        // uses the literal code "010462" rather than a BuildConfig pair.
        openWebPage(context, data);
        Tracker.getInstance().trackClick("010462", view);
    }

    /**
     * Passes the block name, content type, topic ids, type options and the current first plate
     * selection to PostAllActivity. Each content entry becomes a topic id through toString, a null
     * list gives no ids, null typeOptions becomes an empty list, and the options are copied into a
     * new ArrayList.
     */
    public final void openPostAll(Context context, HomePageBean.DataBean.PageDetailsBean data, View view) {
        ArrayList<String> topicIds = new ArrayList<>();
        List<Object> contents = data.content;
        if (contents != null) {
            for (Object content : contents) {
                topicIds.add(content.toString());
            }
        }
        Tracker.getInstance().trackClick(BuildConfig.trackCode010473.first, view);
        // The raw Pair's first element is cast to PageDetailsBean and its second to PlateStatus,
        // so any other types there throw ClassCastException.
        Pair selection = shadowAdapter.getFirstPlateSelection();
        PostAllActivity.start(context, data.getName(), data.contentType, topicIds,
                new ArrayList<>(data.typeOptions == null ? new ArrayList<>() : data.typeOptions),
                (HomePageBean.DataBean.PageDetailsBean) selection.first, (HomePlateAdapter.PlateStatus) selection.second);
    }

    @Override
    public void bindItemView(Context context, ViewHolder holder, HomePageBean.DataBean.PageDetailsBean data, int position, int itemType) {
        // A null or empty name is shown as an empty string.
        holder.setText2(R.id.tv_category, TextUtils.isEmpty(data.getName()) ? "" : data.getName());
        // INVISIBLE, unlike GONE, keeps the control's space in the layout, so the title stays in
        // place whether or not "more" is shown.
        holder.getView(R.id.l_more).setVisibility(data.isShowMore ? View.VISIBLE : View.INVISIBLE);
        holder.getView(R.id.l_more).setOnClickListener(view -> onMoreClick(context, data, view));
        // Side padding is the current breakpoint margin, read again at every bind.
        holder.rootView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx(), 0);
    }

    public void setShadowAdapter(HomeShadowAdapter shadowAdapter) {
        this.shadowAdapter = shadowAdapter;
    }
}
