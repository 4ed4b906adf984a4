/*
 * Shows a package card whose horizontal row is filled first from a local cache and then from a
 * network request that replaces it. bindItemView stores the holder's views in fields, builds a new
 * HomePackageAdapter and starts the cache read. fetchPackageList runs only from the cache
 * callback, so the steps always go: cached row if any, then the loading view, then the response.
 * getDataSize fixes the count at one, and the view fields belong to whichever holder was bound
 * last. A non-empty response is saved under the same per-card key that the cache read uses.
 */
package com.huawei.android.klt.home.index.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DataCastUtils;
import com.huawei.android.klt.core.utility.DisplayUtils;
import com.huawei.android.klt.core.utility.ViewUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomePackageMoreBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.home.index.ui.home.activity.AllPackageActivity;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePackageCardAdapter extends HomeBaseAdapter<HomePageBean.DataBean.PageDetailsBean> {

    /**
     * Set on every bind and read by the cache and network callbacks, so those callbacks act on the
     * most recently bound holder's views.
     */
    public RecyclerView recyclerView;
    public HomePackageAdapter packageAdapter;
    public SimpleStateView loadingView;
    public View emptyView;
    public TextView searchHintView;

    @Override
    public int getLayoutId() {
        return R.layout.home_list_item_package_card;
    }

    @Override
    public int getDataSize() {
        // One row for the whole card, whatever the page detail contains.
        return 1;
    }

    @Override
    public void bindItemView(Context context, HomeBaseAdapter.ViewHolder holder, HomePageBean.DataBean.PageDetailsBean item, int position, int dataCount) {
        TextView packageTitle = (TextView) holder.getView(R.id.tv_package);
        recyclerView = holder.getView(R.id.recyclerView);
        // The horizontal list stays out of nested scrolling, so it doesn't interfere with the
        // outer list.
        recyclerView.setNestedScrollingEnabled(false);
        loadingView = holder.getView(R.id.loading_view);
        emptyView = holder.getView(R.id.empty_view);
        searchHintView = holder.getView(R.id.tv_bottom_search_hint);
        packageTitle.setText(item.getName());

        loadingView.setContainerColor("#66FFFFFF");

        ViewUtils.clipRoundRect(emptyView, DisplayUtils.dp2pxWithContext(context, 8));
        ViewUtils.clipRoundRect(loadingView, DisplayUtils.dp2pxWithContext(context, 8));

        setupRecyclerView(context);

        // A fresh adapter on each bind starts empty, so an earlier card's rows aren't carried
        // over.
        packageAdapter = new HomePackageAdapter();
        recyclerView.setAdapter(packageAdapter);

        // Only the cache read starts here; the network fetch is chained from its callback.
        loadCacheAsync(item);
        holder.getView(R.id.tv_more).setOnClickListener(
                v -> onMoreClicked(context, item, v));
    }

    public final void setupRecyclerView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        // With clipping off, items scroll through the 18dp start and 16dp end padding instead of
        // being cut at it.
        recyclerView.setClipToPadding(false);
        recyclerView.setPaddingRelative(dpToPx(context, 18),
                0,
                dpToPx(context, 16),
                0);
    }

    public final void loadCacheAsync(HomePageBean.DataBean.PageDetailsBean item) {
        // The callable returns the raw cached object, and onCacheLoaded does the cast.
        KltAsyncTask.getInstance().runCallable(() -> loadCachedList(item), cachedList -> onCacheLoaded(item, cachedList));
    }

    public static Serializable loadCachedList(HomePageBean.DataBean.PageDetailsBean item) {
        // The key is the prefix plus cardId, so card "42" reads "home_package_all_list42";
        // fetchPackageList writes to the same key.
        return CacheHelper.getInstance().getAsSerializable("home_package_all_list" + item.cardId);
    }

    public final void onCacheLoaded(HomePageBean.DataBean.PageDetailsBean item, Serializable cachedListObj) {
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> cachedList = (List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>) DataCastUtils.cast(cachedListObj);
        // A null or empty cache shows nothing. A non-empty list is wrapped in one PageDetailsBean
        // because the inner adapter takes page details, not contents.
        if (cachedList != null && !cachedList.isEmpty()) {
            HomePageBean.DataBean.PageDetailsBean bean = new HomePageBean.DataBean.PageDetailsBean();
            bean.contents = cachedList;
            packageAdapter.submitList(Collections.singletonList(bean));
        }
        // Runs whether or not the cache had data, so the cached row stays only until a response
        // replaces it.
        fetchPackageList(item);
    }

    public static void onMoreClicked(Context context, HomePageBean.DataBean.PageDetailsBean item, View v) {
        // The click is tracked before the activity starts, and the card's uuid, id, name, update
        // type and order are handed to it.
        Tracker.getInstance().trackClick(BuildConfig.trackCode010479.first, v);
        AllPackageActivity.start(context, item.pageDetailsUuid, item.cardId, item.getName(), item.updateType, item.orderBy);
    }

    public final void fetchPackageList(HomePageBean.DataBean.PageDetailsBean item) {
        setLoading(true);

        // Manually updated cards request exactly the packages they list
        List<String> cateList = null;
        // For every other update type cateList stays null and is sent as null.
        if ("手动更新".equals(item.updateType)) {
            cateList = new ArrayList<>();
            List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contents = item.getContents();
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean contentsBean : contents) {
                cateList.add(contentsBean.id);
            }
        }
        // Only cateList and orderBy come from the card; the remaining arguments are constants.
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getGoodsList(cateList, item.orderBy, 1, 6, "08", 1)
                .enqueue(new Callback<HomePackageMoreBean>() {
                    @Override
                    public void onResponse(Call<HomePackageMoreBean> call, Response<HomePackageMoreBean> response) {
                        // Loading ends on every response before its content is checked; onFailure
                        // goes straight to removeItem.
                        setLoading(false);
                        if (response.isSuccessful()) {
                            HomePackageMoreBean data = response.body();
                            if (data != null) {
                                // A body without the nested list, or with an empty one, is handled
                                // like an error. The card goes to removeItem and the stored cache
                                // is left unchanged.
                                if (data.data == null || data.data.data == null || data.data.data.isEmpty()) {
                                    removeItem(item);
                                    return;
                                }
                            } else {
                                removeItem(item);
                                return;
                            }
                            applyEmptyState(false, "");
                            // Only non-empty results are cached, so the next bind can show this
                            // list at once.
                            CacheHelper.getInstance().saveObject("home_package_all_list" + item.cardId, (Serializable) data.data.data);

                            HomePageBean.DataBean.PageDetailsBean bean = new HomePageBean.DataBean.PageDetailsBean();
                            bean.contents = data.data.data;
                            packageAdapter.submitList(Collections.singletonList(bean));
                        } else {
                            removeItem(item);
                        }
                    }

                    @Override
                    public void onFailure(Call<HomePackageMoreBean> call, Throwable throwable) {
                        removeItem(item);
                    }
                });
    }

    public final void setLoading(boolean isLoading) {
        // This first sets the row visible, and the branch below may override that, so it has to
        // come before the visibility change.
        applyEmptyState(false, "");
        if (isLoading) {
            recyclerView.setVisibility(View.GONE);
            loadingView.showLoading();
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.showNormal();
        }
    }

    public final void applyEmptyState(boolean isEmpty, String hintText) {
        // The row and the empty view are always shown opposite each other; the hint text is set
        // either way.
        emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        searchHintView.setText(hintText);
        recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

}
