/*
 * Renders a home page as a vertical list of cards, each described by one PageDetailsBean whose
 * componentId picks how it is shown. Every row inflates the same layout. onBindViewHolder first
 * resets the row's shared views, then dispatchComponent routes the bean to a bindXxx method. That
 * method reuses or creates a child adapter for the card, feeds it a slice of the bean's data and
 * sizes it from containerWidth and the current breakpoint. Child adapters are kept in adapterCache
 * under a cardId_componentId key, which is also how the banner, live, ranking, recommend and plate
 * lookups reach them. Footer and loading-footer rows are appended to and removed from dataList
 * through addItem and removeItem.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.gson.Gson;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointSystem;
import com.huawei.android.klt.core.base.responsivelayout.KltBreakpointUtil;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.configproperty.bean.CustomCardShowConfigBean;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HonorTypeBean;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.index.ui.home.widget.HomeErrorView;
import com.huawei.android.klt.home.index.ui.home.widget.responsive.HomeResponsivePortalUtil;
import com.huawei.android.klt.home.index.widget.HomeWebCard;
import com.huawei.android.klt.home.index.widget.VerticalDecoration;
import com.huawei.android.klt.widget.custom.KltHScrollView;
import com.huawei.android.klt.widget.web.utils.KltWebUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * shadow 首页Adapter
 */
public class HomeShadowAdapter extends RecyclerView.Adapter<HomeShadowAdapter.ViewHolder> {
    /**
     * Click listeners looked up by string key. Only "live" (bindLive) and "ranking"
     * (bindRankingTitle) are read here, and each value is cast to
     * HomeBaseAdapter.OnItemClickListener. A null map simply skips listener wiring.
     */
    public Map itemClickListeners;
    /**
     * Page id placed into the web card URL by bindWebCard; set it with setPageId before "006"
     * cards are bound.
     */
    public String pageId;
    /**
     * View handed to HomeFooterAdapter when a "0003" footer row is bound; it is stored by
     * addFooter.
     */
    public View footerView;
    /**
     * Backing list of PageDetailsBean rows. It starts as a synchronized list, but submitList
     * replaces the reference with the caller's list as given, so later addItem and removeItem
     * calls change that caller's list.
     */
    public List dataList = Collections.synchronizedList(new ArrayList<>());
    /**
     * View type for the component ids listed in resolveViewType; all three types inflate the same
     * layout, so the type only separates RecyclerView's recycling pools.
     */
    private static final int VIEW_TYPE_1 = 1;
    private static final int VIEW_TYPE_2 = 2;
    /**
     * View type reserved for "006" web cards, keeping holders that host a HomeWebCard apart from
     * list-based ones.
     */
    private static final int VIEW_TYPE_3 = 3;
    /**
     * Child adapters keyed by buildAdapterKey(cardId, componentId), so one card keeps the same
     * adapter instance, and its state, across rebinds. The banner lifecycle methods and the find*
     * lookups scan this map; HashMap iteration order is unspecified, so "first match" lookups have
     * no defined order.
     */
    public final Map adapterCache = new HashMap<>();
    /**
     * Callback forwarded to each HomePlateAdapter in bindPlate; it is not invoked by this class
     * itself.
     */
    public UpdateCallback updateCallback;
    /**
     * Width in pixels that child adapters use for item sizing. 0 means not yet measured, in which
     * case bindResource and bindPackage keep the layout's own width.
     */
    public int containerWidth = 0;

    /**
     * Notification hook passed down to the plate adapter so it can report that its content has
     * changed.
     */
    public interface UpdateCallback {
        void onUpdate();
    }

    public void setItemClickListeners(Map listeners) {
        this.itemClickListeners = listeners;
    }

    /**
     * Triggers a full rebind only on a real change, so each bindXxx pushes the new width into its
     * cached child adapter; the same width set again costs nothing. Example: 1080 then 1080 again
     * notifies once.
     */
    public void setContainerWidth(int newWidth) {
        if (newWidth != this.containerWidth) {
            this.containerWidth = newWidth;
            notifyDataSetChanged();
        }
    }

    public int getContainerWidth() {
        return containerWidth;
    }

    public void setUpdateCallback(UpdateCallback callback) {
        this.updateCallback = callback;
    }

    /**
     * Every view type inflates home_list_item_no_shadow, which holds all candidate views:
     * recycler_view, the horizontal scroll pair, the empty view and homeWebCard. dispatchComponent
     * then chooses which ones are visible.
     */
    @Override
    public HomeShadowAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeShadowAdapter.ViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.home_list_item_no_shadow, parent, false));
    }

    /**
     * Holders are recycled between different component types, so the shared recycler views are
     * first put back to a neutral state: no padding or side margins, clipping on, decorations
     * removed. Without this, padding or dividers set by one card's binder would leak into the next
     * card bound to the same holder.
     */
    @Override
    public void onBindViewHolder(HomeShadowAdapter.ViewHolder holder, int position) {
        // Get portal card item data
        HomePageBean.DataBean.PageDetailsBean currentItemData = getItem(position);

        // Assumes getItem returned a bean; getItem returns null only when dataList is empty, in
        // which case getItemCount is 0 and no bind happens.
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        HomeWebCard homeWebCard = (HomeWebCard) holder.getView(R.id.homeWebCard);
        // base
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setPaddingRelative(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams recyclerMp =
                (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        recyclerMp.leftMargin = 0;
        recyclerMp.rightMargin = 0;
        recyclerView.setLayoutParams(recyclerMp);
        recyclerView.setClipToPadding(true);
        // Existing item decorations are stripped because bindClassFirstCard and setupVerticalList
        // add a new VerticalDecoration on every bind, and these must not pile up on a reused
        // holder.
        if (recyclerView.getItemDecorationCount() > 0) {
            for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
                recyclerView.removeItemDecorationAt(i);
            }
        }

        HomeErrorView emptyViewLayout = (HomeErrorView) holder.getView(R.id.emptyViewLayout);
        // 定义了水平滚动的recyclerView
        KltHScrollView horizontalScrollView = (KltHScrollView) holder.getView(R.id.horizontalScroll_view);
        // The horizontal scroll view is told to release the touch once it reaches its end, so a
        // drag can pass on to the outer list.
        horizontalScrollView.setReleaseTouchIfEnd(true);
        RecyclerView horizontalRecyclerView = (RecyclerView) holder.getView(R.id.recycler_view_horizontalScroll);
        horizontalRecyclerView.setNestedScrollingEnabled(false);
        horizontalRecyclerView.setPaddingRelative(0, 0, 0, 0);
        ViewGroup.MarginLayoutParams horizontalRecyclerMp =
            (ViewGroup.MarginLayoutParams) horizontalRecyclerView.getLayoutParams();
        horizontalRecyclerMp.leftMargin = 0;
        horizontalRecyclerMp.rightMargin = 0;
        horizontalRecyclerView.setLayoutParams(horizontalRecyclerMp);

        // 将数据填充入布局view 第一个参数是卡片位置
        dispatchComponent(position, currentItemData, recyclerView, holder,
            emptyViewLayout, homeWebCard);

        // extend bottom padding for components except title-like ones (000, 0121, 0151)
        if (TextUtils.equals(currentItemData.componentId, "000")
                || TextUtils.equals(currentItemData.componentId, "0121")
                || TextUtils.equals(currentItemData.componentId, "0151")) {
            // Title rows use one gutter as bottom spacing, while all other cards get a larger gap
            // of 32dp on large breakpoints and 20dp otherwise. Example: a "008" course card on a
            // large screen gets dp2pxInt(32) of bottom padding.
            holder.rootView.setPadding(0, 0, 0, KltBreakpointUtil.getGutterPx());
        } else {
            holder.rootView.setPadding(0, 0, 0, DisplayUtils.dp2pxInt(KltBreakpointSystem.isLarge() ? 32.0F : 20.0F));
        }
    }

    /**
     * 绑定通用卡片，已处理返回true
     */
    public final boolean bindCommonComponent(int position, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeShadowAdapter.ViewHolder holder, HomeErrorView emptyViewLayout) {
        // Handles the first group of component ids and reports through the return value whether it
        // matched. Example: "003" goes to bindResource and returns true, while "012" sets handled
        // to false so dispatchComponent tries its own switch.
        boolean handled = true;
        switch (item.componentId) {
            case "000":
                bindTitle(position, recyclerView, item, false);
                break;
            case "001":
                bindBanner(position, item, recyclerView);
                break;
            case "002":
                bindStudyCourse(position, item, recyclerView);
                break;
            case "003":
                bindResource(item, holder);
                break;
            case "005":
                bindKnowledge(item, holder);
                break;
            case "007":
                bindLive(position, item, recyclerView, emptyViewLayout);
                break;
            case "0071":
                bindLiveBack(position, item, recyclerView, emptyViewLayout);
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * 根据组件id分发绑定
     */
    public final void dispatchComponent(int position, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeShadowAdapter.ViewHolder holder, HomeErrorView emptyViewLayout,
            HomeWebCard homeWebCard) {
        // Default visibility for every row: the main recycler is shown and the horizontal scroll,
        // empty view and web card are hidden. Binders that need something else (bindResource,
        // bindPackage, bindWebCard, showEmptyState) change it afterwards, so this reset must come
        // before dispatch.
        recyclerView.setVisibility(View.VISIBLE);
        holder.getView(R.id.horizontalScroll_view).setVisibility(View.GONE);
        emptyViewLayout.setVisibility(View.GONE);
        homeWebCard.setVisibility(View.GONE);
        // Common ids are tried first; only an unmatched id reaches the switch below. Ids that
        // neither switch knows keep just the defaults set above.
        if (bindCommonComponent(position, item, recyclerView, holder, emptyViewLayout)) {
            return;
        }
        switch (item.componentId) {
            case "006":
                bindWebCard(recyclerView, homeWebCard, item);
                break;
            case "008":
                bindCourse(position, item, recyclerView, emptyViewLayout);
                break;
            case "009":
                bindExam(position, item, recyclerView, emptyViewLayout);
                break;
            case "010":
                bindClassAll(position, item, recyclerView);
                break;
            case "011":
                bindAdvertise(position, item, recyclerView);
                break;
            case "012":
                bindRanking(position, item, recyclerView);
                break;
            case "013":
                bindAnnouncement(item, recyclerView);
                break;
            case "014":
                bindNewTopic(position, item, recyclerView, emptyViewLayout);
                break;
            case "015":
                bindRecommend(position, item, recyclerView);
                break;
            case "016":
                bindSmallVideo(position, item, recyclerView);
                break;
            case "017":
                bindLearningMap(position, item, recyclerView);
                break;
            case "018":
                bindComplex(position, item, recyclerView);
                break;
            case "019":
                bindExamVouchers(position, item, recyclerView);
                break;
            case "020":
                bindPost(position, item, recyclerView, emptyViewLayout);
                break;
            case "021":
                bindPlate(recyclerView, item);
                break;
            case "029":
                bindPanoramic(item, recyclerView);
                break;
            case "100":
                bindPackage(item, holder);
                break;
            case "101":
                bindHonor(item, recyclerView);
                break;
            case "0003":
                bindFooter(position, item, recyclerView);
                break;
            case "0004":
                bindLoadingFooter(item, recyclerView);
                break;
            case "0121":
                bindRankingTitle(position, item, recyclerView);
                break;
            // "0151" reuses the title binder with isRecommend true, which swaps in the localized
            // recommend heading.
            case "0151":
                bindTitle(position, recyclerView, item, true);
                break;
            case "168888":
                bindClassFirstCard(position, item, recyclerView);
                break;
            default:
                break;
        }
    }

    /**
     * Hides the recycler, shows the web card and applies the breakpoint margin on both sides. The
     * URL is built as server URL + h5Path + "?pageId=<pageId>&cardId=<cardId>", and the language
     * parameter is then appended. With no custom card config nothing is loaded, and the card shows
     * whatever it already held.
     */
    public final void bindWebCard(RecyclerView recyclerView, HomeWebCard homeWebCard, HomePageBean.DataBean.PageDetailsBean component) {
        recyclerView.setVisibility(View.GONE);
        homeWebCard.setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) homeWebCard.getLayoutParams();
        layoutParams.setMarginStart(KltBreakpointUtil.getMarginPx());
        layoutParams.setMarginEnd(KltBreakpointUtil.getMarginPx());
        homeWebCard.setLayoutParams(layoutParams);

        CustomCardShowConfigBean customCardShowConfigBean = SchoolManager.getInstance().getCustomCardConfig();
        if (customCardShowConfigBean != null) {
            String base = Environment.getServerUrl();
            String path = customCardShowConfigBean.h5Path;
            // String.format writes a null pageId or cardId as the text "null", so pageId must be
            // set before binding.
            String h5Url = String.format("%s?pageId=%s&cardId=%s", path, pageId, component.cardId);
            h5Url = KltWebUtils.appendLanguageParam(base + h5Url);
            homeWebCard.loadUrl(h5Url);
        }
    }


    /**
     * Forwards the payload to notifyItemChanged; the payload-aware onBindViewHolder below acts on
     * "refreshPlate".
     */
    public void refreshItem(int position, Object payload) {
        // 只刷新指定位置的 item
        notifyItemChanged(position, payload);
    }

    /**
     * Partial rebind path. Only the first payload is checked, and only "refreshPlate" on a "021"
     * row takes the shortcut that rebinds the plate without the full reset. Anything else,
     * including an empty payload list, goes to super, which RecyclerView routes to the full
     * two-argument onBindViewHolder.
     */
    @Override
    public void onBindViewHolder(HomeShadowAdapter.ViewHolder holder, int position, List payloads) {
        if (payloads.size() > 0) {
            Object payload = payloads.get(0);
            // 获取当前 item 的数据对象
            HomePageBean.DataBean.PageDetailsBean item = getItem(position);
            // 根据 payload 进行局部刷新
            if (Objects.equals(payload, "refreshPlate")
                    && TextUtils.equals(item.componentId, "021")) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
                bindPlate(recyclerView, item);
                return;
            }
        }
        super.onBindViewHolder(holder, position, payloads);
    }

    /**
     * Starts every cached banner adapter; banners whose card has never been bound have no cache
     * entry and are not touched.
     */
    public void refreshBanners() {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeBannerAdapter) {
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) ((Map.Entry) entry).getValue();
                homeBannerAdapter.startBanner();
            }
        }
    }

    /**
     * Stops the banners in every cached HomeBannerAdapter, for instance while the page is not
     * visible.
     */
    public void pauseBanners() {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeBannerAdapter) {
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) ((Map.Entry) entry).getValue();
                homeBannerAdapter.stopBanner();
            }
        }
    }

    /**
     * Calls destroyBanner on every cached banner adapter. The adapters stay in adapterCache, so a
     * later bind reuses the same instances.
     */
    public void destroyBanners() {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeBannerAdapter) {
                HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) ((Map.Entry) entry).getValue();
                homeBannerAdapter.destroyBanner();
            }
        }
    }

    /**
     * Finds a cached live adapter whose getTitle2() equals cardId, comparing with TextUtils.equals
     * so two nulls match. Returns null when none matches.
     */
    public HomeLiveAdapter findLiveAdapter(String cardId) {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeLiveAdapter) {
                HomeLiveAdapter homeLiveAdapter = (HomeLiveAdapter) ((Map.Entry) entry).getValue();
                if (TextUtils.equals(homeLiveAdapter.getTitle2(), cardId)) {
                    return homeLiveAdapter;
                }
            }
        }
        return null;
    }

    /**
     * Collects every cached HomeLiveAdapter into a new list; the list is empty when no live card
     * has been bound.
     */
    public List getLiveAdapters() {
        List list = new ArrayList();
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeLiveAdapter) {
                HomeLiveAdapter homeLiveAdapter = (HomeLiveAdapter) ((Map.Entry) entry).getValue();
                list.add(homeLiveAdapter);
            }
        }
        return list;
    }

    /**
     * Same lookup as findLiveAdapter but over HomeRankingAdapter instances, matched on
     * getTitle2().
     */
    public HomeRankingAdapter findRankingAdapter(String cardId) {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeRankingAdapter) {
                HomeRankingAdapter homeRankingAdapter = (HomeRankingAdapter) ((Map.Entry) entry).getValue();
                if (TextUtils.equals(homeRankingAdapter.getTitle2(), cardId)) {
                    return homeRankingAdapter;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first HomeResponsiveRecommendAdapter met while iterating the cache. With several
     * recommend cards, which one comes back depends on HashMap order.
     */
    public HomeResponsiveRecommendAdapter findResponsiveRecommendAdapter() {
        for (Object entry : adapterCache.entrySet()) {
            if (((Map.Entry) entry).getValue() instanceof HomeResponsiveRecommendAdapter) {
                return (HomeResponsiveRecommendAdapter) ((Map.Entry) entry).getValue();
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null dataList is treated as empty.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the row's componentId through resolveViewType.
        HomePageBean.DataBean.PageDetailsBean componentData = getItem(position);
        return resolveViewType(componentData.componentId);
    }

    /**
     * Maps a component id to one of three view types. Examples: "006" gives VIEW_TYPE_3, "008" is
     * in type1 and gives VIEW_TYPE_1, and "012" or null gives VIEW_TYPE_2.
     */
    public static int resolveViewType(String componentId) {
        String[] type1 = {"010", "008", "005", "0071", "003", "015", "019"};
        if (TextUtils.equals(componentId, "006")) {
            return VIEW_TYPE_3;
        } else if (Arrays.asList(type1).contains(componentId)) {
            return VIEW_TYPE_1;
        } else {
            return VIEW_TYPE_2;
        }
    }

    /**
     * ViewHolder
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated item view; onBindViewHolder also sets its bottom padding.
         */
        public View rootView;

        public ViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
        }

        /**
         * Runs findViewById on every call, with no caching, so binders repeat the lookup each time
         * they need a view.
         */
        public final View getView(int viewId) {
            return rootView.findViewById(viewId);
        }
    }

    /**
     * 生成组件适配器缓存key
     *
     * @param cardId      卡片id
     * @param componentId 组件id
     * @return key in cache
     */
    public final String buildAdapterKey(String cardId, String componentId) {
        // Joins the ids with an underscore, e.g. cardId "c7" and componentId "008" give "c7_008".
        // A null cardId becomes "null_008", because string concatenation writes null as text.
        return cardId + "_" + componentId;
    }

    /**
     * 获取指定位置item
     *
     * @param pos 位置
     * @return item
     */
    public HomePageBean.DataBean.PageDetailsBean getItem(int pos) {
        // Returns null for a null or empty list. Otherwise pos must be within 0..size-1, or
        // List.get throws IndexOutOfBoundsException.
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        return (HomePageBean.DataBean.PageDetailsBean) dataList.get(pos);
    }

    /**
     * When empty, hides the content view and shows the error view with the card-empty hint. When
     * not empty, shows the content view and hides the error view. parentView supplies the Context
     * used to read the string.
     */
    public final void showEmptyState(boolean isEmpty, View parentView, HomeErrorView emptyViewLayout) {
        if (isEmpty) {
            parentView.setVisibility(View.GONE);
            emptyViewLayout.setErrorText(parentView.getContext().getString(R.string.home_card_empty_hint))
                    .setErrorVisible(true);
        } else {
            parentView.setVisibility(View.VISIBLE);
            emptyViewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定横幅广告
     */
    public void bindBanner(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView) {
        // 绑定recyclerView
        String key = buildAdapterKey(item.cardId, item.componentId);
        // One banner adapter per card. The position, card id and page type are taken only when the
        // adapter is first created; the width and list are refreshed on every bind.
        HomeBannerAdapter homeBannerAdapter = (HomeBannerAdapter) adapterCache.get(key);
        if (homeBannerAdapter == null) {
            homeBannerAdapter = new HomeBannerAdapter(cardPosition, item.cardId, item.pageType);
            adapterCache.put(key, homeBannerAdapter);
        }
        homeBannerAdapter.setContainerWidth(containerWidth);
        homeBannerAdapter.submitList(item.getAppContents());
        recyclerView.setAdapter(homeBannerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(
            recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 绑定班级首页卡片
     */
    public void bindClassFirstCard(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView) {
        // Unlike most binders, this one builds a new adapter on every bind and never caches it.
        // Each bind adds a divider decoration (15dp inset, 0.5dp high, host divider color) and an
        // 18dp side padding with clipping off so items can draw into the padding.
        HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean.ContentsBean> homeClassFirstCardAdapter =
            new HomeClassFirstCardAdapter(cardPosition, item.cardId);
        homeClassFirstCardAdapter.submitList(item.getContents());
        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
            new VerticalDecoration().setDividerInset(dpToPx(15.0f))
                .setDividerHeight(dpToPx(0.5f))
                .setDividerColor(SystemUtil.getAppContext().getResources()
                    .getColor(com.huawei.android.klt.widget.R.color.host_divider_color)));
        recyclerView.setClipToPadding(false);
        recyclerView.setPaddingRelative(dpToPx(18f), 0, dpToPx(18f), 0);
        recyclerView.setAdapter(homeClassFirstCardAdapter);
    }

    /**
     * 绑定班级卡片
     */
    public void bindClassAll(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView) {
        // The whole bean is submitted as a single-element list, so the class adapter renders the
        // card from one item, using containerWidth as its available width.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveClassAllAdapter homeResponsiveClassAllAdapter = (HomeResponsiveClassAllAdapter) adapterCache.get(key);
        if (homeResponsiveClassAllAdapter == null) {
            homeResponsiveClassAllAdapter = new HomeResponsiveClassAllAdapter();
            adapterCache.put(key, homeResponsiveClassAllAdapter);
        }
        homeResponsiveClassAllAdapter.setAvailableWidth(containerWidth);
        homeResponsiveClassAllAdapter.submitList(Collections.singletonList(item));
        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(homeResponsiveClassAllAdapter);
    }

    /**
     * 绑定课程卡片
     */
    public void bindCourse(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeErrorView emptyViewLayout) {
        // Shows at most 4 courses on small breakpoints and 10 otherwise, in a horizontal row.
        // Example: 7 contents on a small screen give subList(0, 4). subList is a view of the
        // bean's list, not a copy.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveCourseAdapter homeResponsiveCourseAdapter = (HomeResponsiveCourseAdapter) adapterCache.get(key);
        if (homeResponsiveCourseAdapter == null) {
            homeResponsiveCourseAdapter = new HomeResponsiveCourseAdapter();
            adapterCache.put(key, homeResponsiveCourseAdapter);
        }
        homeResponsiveCourseAdapter.setAvailableWidth(containerWidth);
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeResponsiveCourseAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // Start padding is the breakpoint margin and end padding is the margin minus one gutter.
        // Example: margin 24px and gutter 12px give padding 24 and 12. Clipping is turned off so
        // items scroll into the padding area.
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveCourseAdapter);
        showEmptyState(item.getContents().isEmpty(), recyclerView, emptyViewLayout);
    }

    /**
     * 绑定直播回放卡片
     */
    public void bindLiveBack(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeErrorView emptyViewLayout) {
        // Same sizing and 4/10 cap as bindCourse, but the data comes from getLiveContents instead
        // of getContents.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveLiveBackAdapter homeResponsiveLiveBackAdapter =
            (HomeResponsiveLiveBackAdapter) adapterCache.get(key);
        if (homeResponsiveLiveBackAdapter == null) {
            homeResponsiveLiveBackAdapter = new HomeResponsiveLiveBackAdapter();
            adapterCache.put(key, homeResponsiveLiveBackAdapter);
        }
        homeResponsiveLiveBackAdapter.setAvailableWidth(containerWidth);
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeResponsiveLiveBackAdapter.submitList(
            item.getLiveContents().subList(0, Math.min(item.getLiveContents().size(), maxItemSize)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveLiveBackAdapter);
        showEmptyState(item.getLiveContents().isEmpty(), recyclerView, emptyViewLayout);
    }

    /**
     * Linear scan for any row with componentId "0003"; false for a null or empty list.
     */
    public boolean hasFooter() {
        if (getDataList() != null && !getDataList().isEmpty()) {
            for (int i = 0; i < getDataList().size(); i++) {
                if ("0003".equals(((HomePageBean.DataBean.PageDetailsBean) getDataList().get(i)).componentId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Same scan as hasFooter but for the loading-footer id "0004".
     */
    public final boolean hasLoadingFooter() {
        if (getDataList() != null && !getDataList().isEmpty()) {
            for (int i = 0; i < getDataList().size(); i++) {
                if ("0004".equals(((HomePageBean.DataBean.PageDetailsBean) getDataList().get(i)).componentId)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * 绑定公告卡片
     */
    public void bindAnnouncement(HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Submits the bean itself as a one-item list. Padding is the full margin on both sides,
        // without the gutter subtraction used by horizontal rows.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveAnnouncementAdapter homeResponsiveAnnouncementAdapter = (HomeResponsiveAnnouncementAdapter) adapterCache.get(key);
        if (homeResponsiveAnnouncementAdapter == null) {
            homeResponsiveAnnouncementAdapter = new HomeResponsiveAnnouncementAdapter();
            adapterCache.put(key, homeResponsiveAnnouncementAdapter);
        }
        homeResponsiveAnnouncementAdapter.submitList(Collections.singletonList(item));
        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx(), 0);
        recyclerView.setAdapter(homeResponsiveAnnouncementAdapter);
    }

    /**
     * Removes an existing "0004" row first, so calling this repeatedly keeps one loading row, then
     * appends a new LoadStatus at the end. A "0003" footer row added earlier stays in front of it.
     */
    public void addLoadingFooter() {
        if (hasLoadingFooter()) {
            removeLoadingFooter();
        }
        HomePageBean.DataBean.PageDetailsBean loadStatus = new HomeFooterLoadingAdapter.LoadStatus();
        loadStatus.componentId = "0004";
        addItem(loadStatus);
    }

    /**
     * 绑定尾部adapter
     *
     * @param position position
     * @param item     PageDetailsBean
     */
    public void bindFooter(int position, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView) {
        // Reuses the cached footer adapter for this key. The adapter is attached only when
        // footerView is set, so without one the recycler keeps whichever adapter it had, and only
        // the layout manager is replaced.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeFooterAdapter homeFooterAdapter;
        if (adapterCache.containsKey(key)) {
            homeFooterAdapter = (HomeFooterAdapter) adapterCache.get(key);
        } else {
            homeFooterAdapter = new HomeFooterAdapter(position);
            adapterCache.put(key, homeFooterAdapter);
        }
        if (footerView != null) {
            homeFooterAdapter.setFooterView(footerView);
            recyclerView.setAdapter(homeFooterAdapter);
        }
        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 绑定加载中尾部adapter
     */
    public final void bindLoadingFooter(HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Rows added by addLoadingFooter have no cardId, so every loading footer shares the key
        // "null_0004" and therefore one adapter. The orientation 1 is
        // LinearLayoutManager.VERTICAL.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeFooterLoadingAdapter homeFooterLoadingAdapter;
        if (adapterCache.containsKey(key)) {
            homeFooterLoadingAdapter = (HomeFooterLoadingAdapter) adapterCache.get(key);
        } else {
            homeFooterLoadingAdapter = new HomeFooterLoadingAdapter();
            adapterCache.put(key, homeFooterLoadingAdapter);
        }
        recyclerView.setAdapter(homeFooterLoadingAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
    }

    /**
     * Converts dp to pixels through the application context, so it works without a view.
     */
    public int dpToPx(float dp) {
        return DisplayUtils.dp2pxWithContext(SystemUtil.getAppContext(), dp);
    }

    /**
     * Removes the first "0003" row found. The early return skips the scan when hasFooter reports
     * none.
     */
    public void removeFooter() {
        if (!hasFooter()) {
            return;
        }
        HomePageBean.DataBean.PageDetailsBean resItem = null;
        for (int i = 0; i < getDataList().size(); i++) {
            HomePageBean.DataBean.PageDetailsBean item =
                (HomePageBean.DataBean.PageDetailsBean) getDataList().get(i);
            if ("0003".equals(item.componentId)) {
                resItem = item;
                break;
            }
        }
        if (resItem != null) {
            removeItem(resItem);
        }
    }

    /**
     * Returns the first "0004" row that is actually a LoadStatus; a plain bean carrying that id is
     * skipped. Returns null when dataList is null or holds no such row.
     */
    public HomeFooterLoadingAdapter.LoadStatus findLoadStatus() {
        if (dataList != null) {
            for (HomePageBean.DataBean.PageDetailsBean item : (List<HomePageBean.DataBean.PageDetailsBean>) dataList) {
                if ("0004".equals(item.componentId)) {
                    if (item instanceof HomeFooterLoadingAdapter.LoadStatus) {
                        return (HomeFooterLoadingAdapter.LoadStatus) item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Removes the first "0004" row, found by scanning from the top, through removeItem so the
     * removal is animated at its index.
     */
    public void removeLoadingFooter() {
        if (!hasLoadingFooter()) {
            return;
        }
        HomePageBean.DataBean.PageDetailsBean footerItem = null;
        for (int i = 0; i < getDataList().size(); i++) {
            HomePageBean.DataBean.PageDetailsBean item =
                (HomePageBean.DataBean.PageDetailsBean) getDataList().get(i);
            if ("0004".equals(item.componentId)) {
                footerItem = item;
                break;
            }
        }
        if (footerItem != null) {
            removeItem(footerItem);
        }
    }

    /**
     * Stores the view for bindFooter, replaces any existing footer row, then appends a new bean
     * with id "0003" and no cardId, so it lands after everything already in the list.
     */
    public void addFooter(View footerView) {
        if (hasFooter()) {
            removeFooter();
        }
        this.footerView = footerView;
        HomePageBean.DataBean.PageDetailsBean loadStatus = new HomePageBean.DataBean.PageDetailsBean();
        loadStatus.componentId = "0003";
        addItem(loadStatus);
    }

    /**
     * Replaces the whole list and redraws every row; no diffing is done. The list is kept by
     * reference, not copied.
     */
    public void submitList(List itemList) {
        this.dataList = itemList;

        notifyDataSetChanged();
    }

    public List getDataList() {
        return dataList;
    }

    /**
     * add item
     *
     * @param item item to add
     */
    public void addItem(HomePageBean.DataBean.PageDetailsBean item) {
        // Appends the item and notifies an insert at the last index. Example: a list of 4 becomes
        // 5 and notifyItemRangeInserted(4, 1) fires. A null item is not added, but the
        // notification is still sent for the current last index.
        if (item != null) {
            dataList.add(item);
        }
        notifyItemRangeInserted(dataList.size() - 1, 1);
    }

    /**
     * 移除item
     *
     * @param item item to remove
     */
    public void removeItem(HomePageBean.DataBean.PageDetailsBean item) {
        // Finds the row with equals() semantics and removes its first occurrence, then notifies
        // removal at that index so later rows shift up.
        if (dataList != null && dataList.contains(item)) {
            int pos = dataList.indexOf(item);
            dataList.remove(item);
            if (pos >= 0) {
                notifyItemRemoved(pos);
            }
        }
    }

    public void setPageId(String pid) {
        this.pageId = pid;
    }

    /**
     * Shared vertical setup for post lists: a transparent 16dp divider (color int 0 is fully
     * transparent) between items, and 18dp side padding with clipping off.
     */
    public final void setupVerticalList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
            LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
            new VerticalDecoration()
                .setDividerHeight(dpToPx(16.0f))
                .setDividerColor(0));
        recyclerView.setClipToPadding(false);
        recyclerView.setPaddingRelative(dpToPx(18.0f), 0, dpToPx(18.0f), 0);
    }

    public void bindPost(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeErrorView homeErrorView) {
        // Reuses the cached post adapter, gives it a back-reference to this adapter and the card's
        // value labels from typeOptions, then shows the empty hint when there are no contents.
        String key = buildAdapterKey(item.cardId, item.componentId);

        HomePostAdapter homePostAdapter;
        if (adapterCache.containsKey(key)) {
            homePostAdapter = (HomePostAdapter) adapterCache.get(key);
        } else {
            homePostAdapter = new HomePostAdapter(true, true);
            adapterCache.put(key, homePostAdapter);
        }
        homePostAdapter.setShadowAdapter(this);
        homePostAdapter.setValueLabels(item.typeOptions);
        homePostAdapter.submitList(item.getContents());
        setupVerticalList(recyclerView);
        recyclerView.setAdapter(homePostAdapter);
        showEmptyState(item.getContents().isEmpty(), recyclerView, homeErrorView);
    }

    public void bindExam(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
            RecyclerView recyclerView, HomeErrorView emptyViewLayout) {
        // Exam cards follow the bindCourse pattern: capped at 4 on small breakpoints and 10
        // otherwise, shown in a horizontal row, with the empty hint shown when contents are empty.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveExamAdapter homeResponsiveExamAdapter = (HomeResponsiveExamAdapter) adapterCache.get(key);
        if (homeResponsiveExamAdapter == null) {
            homeResponsiveExamAdapter = new HomeResponsiveExamAdapter();
            adapterCache.put(key, homeResponsiveExamAdapter);
        }
        homeResponsiveExamAdapter.setAvailableWidth(containerWidth);
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeResponsiveExamAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveExamAdapter);

        showEmptyState(item.getContents().isEmpty(), recyclerView, emptyViewLayout);
    }


    /**
     * 绑定直播卡片
     */
    public void bindLive(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView, HomeErrorView emptyViewLayout) {
        // Live adapter keyed per card. It receives the recycler itself, the live contents and, if
        // present, the "live" click listener from itemClickListeners. It is laid out as a grid
        // rather than a horizontal list.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeLiveAdapter homeLiveAdapter = (HomeLiveAdapter) adapterCache.get(key);
        if (homeLiveAdapter == null) {
            homeLiveAdapter =
                    new HomeLiveAdapter(cardPosition, item.cardId);
            adapterCache.put(key, homeLiveAdapter);
        }
        homeLiveAdapter.setRecyclerView(recyclerView);
        homeLiveAdapter.submitList(item.getLiveContents());
        if (itemClickListeners != null && itemClickListeners.containsKey("live")) {
            homeLiveAdapter.setOnItemClickListener
                    ((HomeBaseAdapter.OnItemClickListener) itemClickListeners.get("live"));
        }
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx() -
                KltBreakpointUtil.getGutterPx(), 0);
        // Span count depends on the breakpoint's column count; see getLiveSpanCount.
        int spanCount = getLiveSpanCount();
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(homeLiveAdapter);
        showEmptyState(item.getLiveContents().isEmpty(), recyclerView, emptyViewLayout);
    }

    /**
     * Integer division by 4, e.g. 12 columns give 3 spans and 8 give 2.
     */
    public final int getLiveSpanCount() {
        return KltBreakpointUtil.getColumnCount() / 4;
    }

    /**
     * 绑定全景卡片
     */
    public final void bindPanoramic(HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Submits only the bean's panoramic object, and forces the recycler height to WRAP_CONTENT
        // so the card sizes to its content.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomePanoramicAdapter homeResponsivePanoramicAdapter = (HomePanoramicAdapter) adapterCache.get(key);
        if (homeResponsivePanoramicAdapter == null) {
            homeResponsivePanoramicAdapter = new HomePanoramicAdapter();
            adapterCache.put(key, homeResponsivePanoramicAdapter);
        }
        homeResponsivePanoramicAdapter.submitList(Collections.singletonList(item.getPanoramic()));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        recyclerView.setLayoutParams(layoutParams);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(homeResponsivePanoramicAdapter);
    }

    /**
     * 绑定学习课程卡片
     */
    public void bindStudyCourse(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Keeps only StudyCourseBean.StudyContent entries from getContent() and drops any other
        // type. It then caps them at 4 on small breakpoints and 10 otherwise. Example: 12 study
        // items on a medium screen show the first 10.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeStudyCourseAdapter homeStudyCourseAdapter = (HomeStudyCourseAdapter) adapterCache.get(key);
        if (homeStudyCourseAdapter == null) {
            homeStudyCourseAdapter = new HomeStudyCourseAdapter();
            adapterCache.put(key, homeStudyCourseAdapter);
        }
        homeStudyCourseAdapter.setContainerWidth(containerWidth);
        List<StudyCourseBean.StudyContent> data = new ArrayList<>();
        for (Object obj : item.getContent()) {
            if (obj instanceof StudyCourseBean.StudyContent) {
                data.add((StudyCourseBean.StudyContent) obj);
            }
        }
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeStudyCourseAdapter.submitList(data.subList(0, Math.min(maxItemSize, data.size())));
        recyclerView.setAdapter(homeStudyCourseAdapter);
        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
    }

    /**
     * 绑定资源标签卡片
     */
    public final void bindResource(HomePageBean.DataBean.PageDetailsBean item, HomeShadowAdapter.ViewHolder holder) {
        // Switches the row to the horizontal scroll view, which wraps a grid recycler. Shows at
        // most 8 items on large breakpoints and 6 otherwise. The grid's width is computed from the
        // available width so that the grid can scroll sideways.
        ViewGroup recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        ViewGroup horizontalScrollView = (HorizontalScrollView) holder.getView(R.id.horizontalScroll_view);

        // 定义了水平滚动的recyclerView
        RecyclerView horizontalRecyclerView = (RecyclerView) holder.getView(R.id.recycler_view_horizontalScroll);
        recyclerView.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveResourceAdapter homeResponsiveResourceAdapter = (HomeResponsiveResourceAdapter) adapterCache.get(key);
        if (homeResponsiveResourceAdapter == null) {
            homeResponsiveResourceAdapter = new HomeResponsiveResourceAdapter(horizontalRecyclerView);
            adapterCache.put(key, homeResponsiveResourceAdapter);
        }

        int maxItemSize = KltBreakpointSystem.isLarge() ? 8 : 6;
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> data = item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize));
        homeResponsiveResourceAdapter.submitList(data);
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) horizontalRecyclerView.getLayoutParams();
        layoutParams.leftMargin = KltBreakpointUtil.getMarginPx();
        layoutParams.rightMargin = KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx();
        // Width is derived only once containerWidth is known. The space between the side margins
        // is scaled by getResourceItemWidth. With containerWidth 0 the layout's existing width is
        // kept.
        if (getContainerWidth() > 0) {
            int width = getContainerWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            layoutParams.width = getResourceItemWidth(width, data);
        }
        horizontalRecyclerView.setLayoutParams(layoutParams);
        // The span count is raised to at least 1 because getResourceSpanCount returns 0 for an
        // empty list, and GridLayoutManager needs a span count of at least 1.
        int spanCount = Math.max(1, getResourceSpanCount(data));
        horizontalRecyclerView.setLayoutManager(
            new GridLayoutManager(horizontalRecyclerView.getContext(), spanCount));
        horizontalRecyclerView.setAdapter(homeResponsiveResourceAdapter);
        showEmptyState(item.getContents().isEmpty(), horizontalScrollView,
            (HomeErrorView) holder.getView(R.id.emptyViewLayout));
    }

    /**
     * Scales the inner width by span count times the MIDDLE grid rate, divided by the breakpoint's
     * column count, and truncates to int. Example with 4 spans and 12 columns: the result is width
     * times (4 times the rate divided by 12).
     */
    public final int getResourceItemWidth(int width, List data) {
        return (int) (width * (getResourceSpanCount(data) * HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate() / KltBreakpointUtil.getColumnCount()));
    }

    /**
     * Spans are 2 on small, 3 on medium and 4 otherwise, never more than the item count. Examples:
     * medium with 2 items gives 2; large with 6 items gives 4.
     */
    public final int getResourceSpanCount(List data) {
        int config = KltBreakpointSystem.isSmall() ? 2 : KltBreakpointSystem.isMedium() ? 3 : 4;
        return Math.min(config, data.size());
    }

    /**
     * Ranking title row: cached adapter, back-reference to this adapter, the bean as a one-item
     * list, and the "ranking" listener when one is registered.
     */
    public void bindRankingTitle(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeRankingTitleAdapter homeRankingTitleAdapter;
        if (adapterCache.containsKey(key)) {
            homeRankingTitleAdapter = (HomeRankingTitleAdapter) adapterCache.get(key);
        } else {
            homeRankingTitleAdapter = new HomeRankingTitleAdapter(cardPosition, item.cardId);
            adapterCache.put(key, homeRankingTitleAdapter);
        }
        homeRankingTitleAdapter.setShadowAdapter(this);
        homeRankingTitleAdapter.submitList(Arrays.asList(item));
        if (itemClickListeners != null && itemClickListeners.containsKey("ranking")) {
            homeRankingTitleAdapter.setOnItemClickListener(
                (HomeBaseAdapter.OnItemClickListener) itemClickListeners.get("ranking"));
        }
        recyclerView.setAdapter(homeRankingTitleAdapter);
        recyclerView.setLayoutManager(
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * The first entry of getTimeConfigs, cast to Integer, sets the page size only when the adapter
     * is first created; later binds keep that size. Width, back-reference and page details are
     * refreshed on every bind.
     */
    public void bindRanking(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
        RecyclerView recyclerView) {
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeRankingAdapter homeRankingAdapter = (HomeRankingAdapter) adapterCache.get(key);
        if (homeRankingAdapter == null) {
            homeRankingAdapter = new HomeRankingAdapter(cardPosition, item.cardId);
            List rankingTypeList = HomeRankingTitleAdapter.getTimeConfigs(item);
            if (!rankingTypeList.isEmpty()) {
                homeRankingAdapter.setPageSize(
                    (Integer) rankingTypeList.get(0));
            }
            adapterCache.put(key, homeRankingAdapter);
        }
        homeRankingAdapter.setItemWidth(containerWidth);
        homeRankingAdapter.setShadowAdapter(this);
        homeRankingAdapter.setPageDetails(item);
        // For any source other than DEFAULT, the three generic rankingContent lists are copied
        // into the named fields, so the three fillRankData calls below read them the same way for
        // every source type.
        if (item.getRankType() != RankingSourceType.DEFAULT) {
            item.latestCurriculum = item.rankingContent1;
            item.hottestCurriculum = item.rankingContent2;
            item.hottestKnowledge = item.rankingContent3;
        }
        // Builds up to three (type, list) pairs in the fixed order new courses, hot courses, hot
        // knowledge. Which pairs appear is decided by fillRankData.
        List list = new ArrayList<>();
        fillRankData(item.getRankType(), item.rankingType, item.getLatestCurriculum(), list,
            HomeRankingAdapter.RankDataType.NEW_COURSE);
        fillRankData(item.getRankType(), item.rankingType, item.getHottestCurriculum(), list,
            HomeRankingAdapter.RankDataType.HOT_COURSE);
        fillRankData(item.getRankType(), item.rankingType, item.getHottestKnowledge(), list,
            HomeRankingAdapter.RankDataType.HOT_KNOWLEDGE);
        homeRankingAdapter.submitList(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(
            recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeRankingAdapter);
    }

    /**
     * Numbers every entry of src in place, 1-based, then adds the pair. For DEFAULT sources the
     * pair is added only when control contains dstType's type code; for other sources it is always
     * added. Example: DEFAULT with control holding only the NEW_COURSE code yields one pair, whose
     * items are numbered 1..n.
     */
    public static void fillRankData(RankingSourceType type, List control,
        List src, List dst, HomeRankingAdapter.RankDataType dstType) {
        int size = src.size();
        for (int i = 0; i < size; ++i) {
            RankingBean.Data item = (RankingBean.Data) src.get(i);
            item.number = i + 1;
        }
        if (type == RankingSourceType.DEFAULT) {
            if (control != null && control.contains(dstType.getType())) {
                dst.add(new Pair<>(dstType, src));
            }
        } else {
            dst.add(new Pair<>(dstType, src));
        }
    }

    /**
     * 绑定最新话题卡片
     */
    public void bindNewTopic(int cardPosition, HomePageBean.DataBean.PageDetailsBean item,
                             RecyclerView recyclerView, HomeErrorView emptyViewLayout) {
        // The card shows two entries: a Gson round-trip deep copy of the bean, followed by the
        // bean itself. Because the first entry is a separate object, changes the topic adapter
        // makes to it do not touch the original.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeNewTopicAdapter homeNewTopicAdapter;
        if (adapterCache.containsKey(key)) {
            homeNewTopicAdapter = (HomeNewTopicAdapter) adapterCache.get(key);
        } else {
            homeNewTopicAdapter = new HomeNewTopicAdapter(cardPosition, item.cardId);
            adapterCache.put(key, homeNewTopicAdapter);
        }
        homeNewTopicAdapter.setShadowAdapter(this);
        HomePageBean.DataBean.PageDetailsBean newTopic = new Gson()
            .fromJson(new Gson().toJson(item), HomePageBean.DataBean.PageDetailsBean.class);
        homeNewTopicAdapter.submitList(Arrays.asList(newTopic, item));
        recyclerView.setLayoutManager(new LinearLayoutManager(
            recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeNewTopicAdapter);
        // The card counts as empty only when it has no link and no contents; either one alone
        // keeps the list visible.
        boolean isEmpty = TextUtils.isEmpty(item.link) && item.getContents().isEmpty();
        showEmptyState(isEmpty, recyclerView, emptyViewLayout);
    }

    /**
     * 绑定知识专区卡片
     */
    public void bindKnowledge(HomePageBean.DataBean.PageDetailsBean item, HomeShadowAdapter.ViewHolder holder) {
        // 绑定recyclerView
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        // Explicitly shows the main recycler and hides the scroll view, even though
        // dispatchComponent already did both. Knowledge items are capped at 3 on small, 4 on
        // medium and 6 otherwise. Spacing comes from layout margins rather than padding, with the
        // end margin reduced by one gutter.
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) holder.getView(R.id.horizontalScroll_view);
        recyclerView.setVisibility(View.VISIBLE);
        horizontalScrollView.setVisibility(View.GONE);
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveKnowledgeAdapter homeResponsiveKnowledgeAdapter =
            (HomeResponsiveKnowledgeAdapter) adapterCache.get(key);
        if (homeResponsiveKnowledgeAdapter == null) {
            homeResponsiveKnowledgeAdapter = new HomeResponsiveKnowledgeAdapter(recyclerView);
            adapterCache.put(key, homeResponsiveKnowledgeAdapter);
        }
        int maxItemSize = KltBreakpointSystem.isSmall() ? 3 : KltBreakpointSystem.isMedium() ? 4 : 6;
        homeResponsiveKnowledgeAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize)));
        ViewGroup.MarginLayoutParams mp =
                (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        mp.leftMargin = KltBreakpointUtil.getMarginPx();
        mp.rightMargin = KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx();
        recyclerView.setLayoutParams(mp);
        int spanCount = getKnowledgeSpanCount();
        recyclerView.setLayoutManager(
            new GridLayoutManager(recyclerView.getContext(), spanCount));
        recyclerView.setAdapter(homeResponsiveKnowledgeAdapter);
        showEmptyState(item.getContents().isEmpty(), recyclerView,
            (HomeErrorView) holder.getView(R.id.emptyViewLayout));
    }

    /**
     * Same integer column division as getLiveSpanCount, e.g. 4 columns give 1 span.
     */
    public final int getKnowledgeSpanCount() {
        return KltBreakpointUtil.getColumnCount() / 4;
    }

    /**
     * Builds a new title adapter on every bind. In recommend mode ("0151") the bean's showName,
     * nameEn and name are overwritten in place with the localized recommend heading and the "more"
     * entry is turned off; the bean in dataList keeps these changes.
     */
    public final void bindTitle(int cardPosition, RecyclerView recyclerView,
            HomePageBean.DataBean.PageDetailsBean item, boolean isRecommend) {
        if (isRecommend) {
            String sub = recyclerView.getContext().getString(R.string.home_card_recommend_head_title);
            item.showName = sub;
            item.nameEn = sub;
            item.name = sub;
            item.isShowMore = false;
        }
        HomeTitleAdapter homeTitleAdapter = new HomeTitleAdapter(cardPosition, item.cardId);
        homeTitleAdapter.setShadowAdapter(this);
        homeTitleAdapter.submitList(Arrays.asList(item));
        recyclerView.setAdapter(homeTitleAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(
                recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 绑定学习地图卡片
     */
    public final void bindLearningMap(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // The adapter is attached before the list is submitted. Shows at most 3 learning maps on
        // large breakpoints and 2 otherwise, laid out as a grid with columnCount/4 spans.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveLearningMapAdapter homeResponsiveLearningMapAdapter =
            (HomeResponsiveLearningMapAdapter) adapterCache.get(key);
        if (homeResponsiveLearningMapAdapter == null) {
            homeResponsiveLearningMapAdapter = new HomeResponsiveLearningMapAdapter(recyclerView);
            adapterCache.put(key, homeResponsiveLearningMapAdapter);
        }
        recyclerView.setAdapter(homeResponsiveLearningMapAdapter);
        int maxDataSize = KltBreakpointSystem.isLarge() ? 3 : 2;
        List data = item.getContents().subList(0, Math.min(maxDataSize, item.getContents().size()));
        homeResponsiveLearningMapAdapter.submitList(data);
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setLayoutManager(
                new GridLayoutManager(recyclerView.getContext(), getLearningMapSpanCount()));
    }

    public final int getLearningMapSpanCount() {
        return KltBreakpointUtil.getColumnCount() / 4;
    }

    /**
     * 绑定系列专辑卡片
     */
    public final void bindPackage(HomePageBean.DataBean.PageDetailsBean item, HomeShadowAdapter.ViewHolder holder) {
        // Package cards use the same layout as bindResource: the horizontal scroll view holds a
        // grid recycler, capped at 8 items on large and 6 otherwise. The grid width is derived
        // from containerWidth when it is known, and at least one span is always used.
        ViewGroup recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
        ViewGroup horizontalScrollView = (HorizontalScrollView) holder.getView(R.id.horizontalScroll_view);

        // 定义了水平滚动的recyclerView
        RecyclerView horizontalRecyclerView = (RecyclerView) holder.getView(R.id.recycler_view_horizontalScroll);
        recyclerView.setVisibility(View.GONE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsivePackageAdapter homeResponsivePackageAdapter = (HomeResponsivePackageAdapter) adapterCache.get(key);
        if (homeResponsivePackageAdapter == null) {
            homeResponsivePackageAdapter = new HomeResponsivePackageAdapter(horizontalRecyclerView);
            adapterCache.put(key, homeResponsivePackageAdapter);
        }
        int maxItemSize = KltBreakpointSystem.isLarge() ? 8 : 6;
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> data = item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize));
        homeResponsivePackageAdapter.submitList(data);
        ViewGroup.MarginLayoutParams layoutParams =
            (ViewGroup.MarginLayoutParams) horizontalRecyclerView.getLayoutParams();
        layoutParams.leftMargin = KltBreakpointUtil.getMarginPx();
        layoutParams.rightMargin = KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx();
        if (getContainerWidth() > 0) {
            int width = getContainerWidth() - layoutParams.leftMargin - layoutParams.rightMargin;
            layoutParams.width = getPackageItemWidth(width, data);
        }
        horizontalRecyclerView.setLayoutParams(layoutParams);
        int spanCount = Math.max(1, getPackageSpanCount(data));
        horizontalRecyclerView.setLayoutManager(new GridLayoutManager(horizontalRecyclerView.getContext(), spanCount));
        horizontalRecyclerView.setAdapter(homeResponsivePackageAdapter);
        showEmptyState(item.getContents().isEmpty(), horizontalScrollView,
            (HomeErrorView) holder.getView(R.id.emptyViewLayout));
    }

    /**
     * Same formula as getResourceItemWidth, based on getPackageSpanCount.
     */
    public final int getPackageItemWidth(int width, List data) {
        return (int) (width * (getPackageSpanCount(data) * HomeResponsivePortalUtil.KLTPortalCardGridCountRate.MIDDLE.getRate() / KltBreakpointUtil.getColumnCount()));
    }

    /**
     * Spans are 2, 3 or 4 by breakpoint, capped by the item count; the result is 0 for an empty
     * list, which bindPackage raises to 1.
     */
    public final int getPackageSpanCount(List data) {
        int config = KltBreakpointSystem.isSmall() ? 2 : KltBreakpointSystem.isMedium() ? 3 : 4;
        return Math.min(config, data.size());
    }

    /**
     * 绑定风采展示卡片
     */
    public void bindHonor(HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Only honor types whose status is true are shown; a null rankingTypeList yields an empty
        // list. The adapter receives containerWidth as its base width.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeHonorAdapter homeHonorAdapter = (HomeHonorAdapter) adapterCache.get(key);
        if (homeHonorAdapter == null) {
            homeHonorAdapter = new HomeHonorAdapter();
            adapterCache.put(key, homeHonorAdapter);
        }
        homeHonorAdapter.setBaseWidth(containerWidth);
        List<HonorTypeBean> rankingTypeList = new ArrayList<>();
        if (item.rankingTypeList != null) {
            for (HonorTypeBean honorTypeBean : item.rankingTypeList) {
                if (honorTypeBean.status) {
                    rankingTypeList.add(honorTypeBean);
                }
            }
        }
        homeHonorAdapter.submitList(rankingTypeList);

        recyclerView.setLayoutManager(
            new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx() -
                KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeHonorAdapter);
    }

    /**
     * 绑定综合卡片
     */
    public void bindComplex(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Complex cards are capped at 4 items on every breakpoint and shown in a horizontal row.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveComplexAdapter homeResponsiveComplexAdapter =
            (HomeResponsiveComplexAdapter) adapterCache.get(key);
        if (homeResponsiveComplexAdapter == null) {
            homeResponsiveComplexAdapter = new HomeResponsiveComplexAdapter();
            adapterCache.put(key, homeResponsiveComplexAdapter);
        }
        homeResponsiveComplexAdapter.setAvailableWidth(containerWidth);
        homeResponsiveComplexAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), 4)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveComplexAdapter);
    }

    /**
     * Exam vouchers follow the 4/10 cap and horizontal layout used for courses, without any
     * empty-state handling.
     */
    public void bindExamVouchers(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveExamVouchersAdapter homeResponsiveExamVouchersAdapter = (HomeResponsiveExamVouchersAdapter) adapterCache.get(key);
        if (homeResponsiveExamVouchersAdapter == null) {
            homeResponsiveExamVouchersAdapter = new HomeResponsiveExamVouchersAdapter();
            adapterCache.put(key, homeResponsiveExamVouchersAdapter);
        }
        homeResponsiveExamVouchersAdapter.setAvailableWidth(containerWidth);
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeResponsiveExamVouchersAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveExamVouchersAdapter);
    }

    /**
     * 绑定广告卡片
     */
    public void bindAdvertise(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Advertisements take the full content list, uncapped, together with the card's
        // displayType and containerWidth.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeAdvertiseAdapter homeAdvertiseAdapter = (HomeAdvertiseAdapter) adapterCache.get(key);
        if (homeAdvertiseAdapter == null) {
            homeAdvertiseAdapter = new HomeAdvertiseAdapter(cardPosition, item.cardId);
            adapterCache.put(key, homeAdvertiseAdapter);
        }
        homeAdvertiseAdapter.setContainerWidth(containerWidth);
        homeAdvertiseAdapter.setDisplayType(item.displayType);
        homeAdvertiseAdapter.submitList(item.getContents());
        recyclerView.setLayoutManager(new LinearLayoutManager(
                recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0, KltBreakpointUtil.getMarginPx() -
                KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeAdvertiseAdapter);
    }


    /**
     * The bean is passed to the constructor only when the adapter is first created; later binds
     * only submit the new contents. The staggered grid uses getStaggeredSpanCount columns.
     */
    public void bindRecommend(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveRecommendAdapter homeResponsiveRecommendAdapter =
            (HomeResponsiveRecommendAdapter) adapterCache.get(key);
        if (homeResponsiveRecommendAdapter == null) {
            homeResponsiveRecommendAdapter = new HomeResponsiveRecommendAdapter(item);
            adapterCache.put(key, homeResponsiveRecommendAdapter);
        }
        homeResponsiveRecommendAdapter.submitList(item.getContents());
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(getStaggeredSpanCount(),
            StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(),
            0, KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setAdapter(homeResponsiveRecommendAdapter);
    }

    /**
     * 绑定小视频卡片
     */
    public void bindSmallVideo(int cardPosition, HomePageBean.DataBean.PageDetailsBean item, RecyclerView recyclerView) {
        // Small videos follow the 4/10 cap and horizontal padding pattern used for courses.
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomeResponsiveSmallVideoAdapter homeResponsiveSmallVideoAdapter =
            (HomeResponsiveSmallVideoAdapter) adapterCache.get(key);
        if (homeResponsiveSmallVideoAdapter == null) {
            homeResponsiveSmallVideoAdapter = new HomeResponsiveSmallVideoAdapter();
            adapterCache.put(key, homeResponsiveSmallVideoAdapter);
        }
        homeResponsiveSmallVideoAdapter.setAvailableWidth(containerWidth);
        int maxItemSize = KltBreakpointSystem.isSmall() ? 4 : 10;
        homeResponsiveSmallVideoAdapter.submitList(
            item.getContents().subList(0, Math.min(item.getContents().size(), maxItemSize)));
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setPadding(KltBreakpointUtil.getMarginPx(), 0,
                KltBreakpointUtil.getMarginPx() - KltBreakpointUtil.getGutterPx(), 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(homeResponsiveSmallVideoAdapter);
    }

    /**
     * Before resubmitting, every entry in the plate adapter's status map is flagged to refresh
     * both its cache and its subscription, so each full or "refreshPlate" rebind forces the plate
     * to reload.
     */
    public final void bindPlate(RecyclerView recyclerView, HomePageBean.DataBean.PageDetailsBean item) {
        String key = buildAdapterKey(item.cardId, item.componentId);
        HomePlateAdapter homePlateAdapter;
        if (adapterCache.containsKey(key)) {
            homePlateAdapter = (HomePlateAdapter) adapterCache.get(key);
        } else {
            homePlateAdapter = new HomePlateAdapter();
            adapterCache.put(key, homePlateAdapter);
        }
        for (Object entry : homePlateAdapter.getStatusMap().entrySet()) {
            HomePlateAdapter.PlateStatus plateStatus =
                (HomePlateAdapter.PlateStatus) ((Map.Entry) entry).getValue();
            plateStatus.forceRefreshCache = true;
            plateStatus.forceRefreshSubscribe = true;
        }
        homePlateAdapter.setUpdateCallback(updateCallback);
        homePlateAdapter.submitList(Collections.singletonList(item));
        recyclerView.setAdapter(homePlateAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
    }

    /**
     * One column on small breakpoints, two on medium and three otherwise.
     */
    public final int getStaggeredSpanCount() {
        return KltBreakpointSystem.isSmall() ? 1 : (KltBreakpointSystem.isMedium() ? 2 : 3);
    }

    /**
     * Index of the first "021" row, or -1 when there is none or dataList is null.
     */
    public int findPlateIndex() {
        List data = getDataList();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                HomePageBean.DataBean.PageDetailsBean pageDetailsBean =
                    (HomePageBean.DataBean.PageDetailsBean) data.get(i);
                if (TextUtils.equals(pageDetailsBean.componentId, "021")) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Only the first plate row is considered; its cardId is used to find the cached adapter.
     */
    public final HomePlateAdapter findPlateAdapter() {
        int pos = findPlateIndex();
        if (pos >= 0) {
            return findPlateAdapterByCard(((HomePageBean.DataBean.PageDetailsBean) getDataList().get(pos)).cardId);
        }
        return null;
    }

    /**
     * Returns null until bindPlate has run for this card, because only bindPlate fills this cache
     * key.
     */
    public final HomePlateAdapter findPlateAdapterByCard(String cardId) {
        String key = buildAdapterKey(cardId, "021");
        return (HomePlateAdapter) adapterCache.get(key);
    }

    /**
     * Returns a Pair holding the plate adapter's first item and getFirstStatus(). Both halves are
     * null when no plate adapter exists or it holds no items.
     */
    public Pair getFirstPlateSelection() {
        HomePlateAdapter adapter = findPlateAdapter();
        List list;
        HomePageBean.DataBean.PageDetailsBean selectedItem = null;
        HomePlateAdapter.PlateStatus selectedStatus = null;
        if (adapter != null && !(list = adapter.getItems()).isEmpty()) {
            selectedItem = (HomePageBean.DataBean.PageDetailsBean) list.get(0);
            selectedStatus = adapter.getFirstStatus();
        }
        return new Pair<>(selectedItem, selectedStatus);
    }
}
