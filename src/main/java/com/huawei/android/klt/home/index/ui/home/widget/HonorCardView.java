/*
 * Shows a ranked honor list for one honor type, with a row of time-period tabs above it. bind sets
 * the title and the more button and builds both RecyclerViews, then loads data for the first tab.
 * Each tab change calls loadData, which reads a cached list through KltAsyncTask and shows it at
 * once if present. It then requests fresh data with Retrofit, caches the parsed list and renders
 * it with 1-based rankings. The shared loadGeneration counter lets every async callback discard
 * its result once a newer load has started.
 */
package com.huawei.android.klt.home.index.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.home.BuildConfig;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HonorDataBean;
import com.huawei.android.klt.home.data.bean.HonorTypeBean;
import com.huawei.android.klt.home.data.bean.HonorTypeReqBean;
import com.huawei.android.klt.home.index.adapter.home.HomeHonorDataRankAdapter;
import com.huawei.android.klt.home.index.adapter.home.HomeHonorTimeIndicatorAdapter;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.sdk.Tracker;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.route.KltRouteUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 荣誉卡片view
 */
public class HonorCardView extends BaseCardViewNew {
    public TextView title;
    public View moreButton;
    public RecyclerView tabList;
    public RecyclerView dataList;
    public SimpleStateView loadingView;
    /**
     * Incremented by each loadData call. Cache and network callbacks compare it with the value
     * they captured, so results from an earlier tab selection are dropped.
     */
    private int loadGeneration;

    public HonorCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binds the view fields here, so that bind and the load methods can use them.
        inflateLayout();
    }

    public final void loadData(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean) {
        // Example: the user selects WEEK (generation 1) and then MONTH (generation 2) before
        // WEEK's cache read returns. WEEK's callback sees 1 != 2 and does nothing.
        final int generation = ++loadGeneration;
        loadCachedAsync(timeConfig, honorTypeBean, list -> {
            if (generation == loadGeneration) {
                onDataLoaded(timeConfig, honorTypeBean, list);
            }
        });
    }

    /**
     * A cached list is shown immediately, but a network refresh always follows. The loading state
     * appears only when there was no cache, so cached rows stay visible while the refresh runs.
     */
    public final void onDataLoaded(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean, ArrayList<HonorDataBean.HonorRankBean> list) {
        if (list != null) {
            ((HomeHonorDataRankAdapter) dataList.getAdapter()).setNewData(list);
        }
        requestHonorData(timeConfig, honorTypeBean, list == null);
    }

    public final void inflateLayout() {
        title = findViewById(R.id.tv_title);
        moreButton = findViewById(R.id.iv_more_list);
        tabList = findViewById(R.id.rv_tab);
        dataList = findViewById(R.id.rv_honor_data);
        loadingView = findViewById(R.id.loading_view);

        dataList.setNestedScrollingEnabled(false);
    }

    public final void requestHonorData(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean, boolean showLoading) {
        if (showLoading) {
            loadingView.showLoading();
        }

        // The request body is a JSON array holding a single item: the first page of five entries
        // for this type, time value and scope, with needSelf false.
        final List<HonorTypeReqBean> list = new ArrayList<>();
        final HonorTypeReqBean req = new HonorTypeReqBean();
        req.type = honorTypeBean.type;
        req.time = timeConfig.getTime();
        req.scope = honorTypeBean.scope;
        req.pageNum = 1;
        req.pageSize = 5;
        req.needSelf = false;
        list.add(req);

        // Captures the current generation without incrementing it, so this response belongs to the
        // same load as the cache read that led here.
        final int generation = loadGeneration;
        final HomeApi api = RetrofitHelper.getDefault().createService(HomeApi.class);
        api.getHonorCardData(new Gson().toJson(list)).enqueue(new Callback<HonorDataBean>() {
            @Override
            public void onFailure(Call<HonorDataBean> call, Throwable t) {
                // A stale failure must not hide the list or show an error over a newer tab's
                // results.
                if (generation != loadGeneration) {
                    return;
                }
                dataList.setVisibility(GONE);
                loadingView.showErrorMessage(AppUtils.getStringById(R.string.home_service_error));
            }

            @Override
            public void onResponse(Call<HonorDataBean> call, Response<HonorDataBean> response) {
                if (generation != loadGeneration) {
                    return;
                }
                // A null body or null data both leave data null, which bindHonorData renders as
                // the empty state.
                Map<String, Object> data = null;
                if (response.body() != null && response.body().data != null) {
                    data = response.body().data;
                }

                bindHonorData(timeConfig, honorTypeBean, req, data);
            }
        });
    }

    /**
     * The response map is keyed by honor type. The entry for req.type is checked to be an
     * ArrayList, then re-serialized to JSON and parsed into typed HonorRankBean objects.
     */
    public final void bindHonorData(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean, HonorTypeReqBean req, Map<String, Object> data) {
        if (data == null) {
            dataList.setVisibility(GONE);
            loadingView.showEmpty();
            return;
        }

        final Object item = data.get(req.type);
        ArrayList<HonorDataBean.HonorRankBean> list = null;
        if (item instanceof ArrayList) {
            list = ParserUtils.parseType(new Gson().toJson(item), new TypeToken<ArrayList<HonorDataBean.HonorRankBean>>() {
            }.getType());
        }

        // Any non-null list is cached, even an empty one. A later load of the same tab then shows
        // the cached rows without the loading state.
        if (list != null) {
            cacheList(timeConfig, honorTypeBean, list);
        }

        if (list == null || list.size() == 0) {
            dataList.setVisibility(GONE);
            loadingView.showEmpty();
        } else {
            dataList.setVisibility(VISIBLE);
            loadingView.showNormal();
            int idx = 0;
            // list.get(idx) is evaluated before ++idx runs. So the element at index 0 gets ranking
            // 1, index 1 gets 2, and the loop advances by one each pass.
            while (idx < list.size()) {
                list.get(idx).ranking = ++idx; //排次从1开始
            }
            ((HomeHonorDataRankAdapter) dataList.getAdapter()).setNewData(list);
        }
    }


    public final void cacheList(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean, ArrayList<HonorDataBean.HonorRankBean> list) {
        // The key must match the one built in getCachedList. For example, type A, time 2 and scope
        // B give "home_honor_data_list_A_2_B".
        CacheHelper.getInstance().put(String.format("home_honor_data_list_%s_%s_%s", honorTypeBean.type, timeConfig.getTime(), honorTypeBean.scope), list);
    }

    @SuppressWarnings("unchecked")
    public static ArrayList<HonorDataBean.HonorRankBean> getCachedList(HonorTypeBean honorTypeBean, TIME_CONFIG timeConfig) {
        String key = String.format("home_honor_data_list_%s_%s_%s", honorTypeBean.type, timeConfig.getTime(), honorTypeBean.scope);
        return (ArrayList<HonorDataBean.HonorRankBean>) CacheHelper.getInstance().get(key);
    }

    public final void loadCachedAsync(TIME_CONFIG timeConfig, HonorTypeBean honorTypeBean, IResCall call) {
        // The cache read runs as a KltAsyncTask callable, and its result is passed unchanged to
        // call.onResult.
        KltAsyncTask.getInstance().runCallable(() -> getCachedList(honorTypeBean, timeConfig), call::onResult);
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_honor_card_view;
    }

    /**
     * Each call replaces both adapters and starts a new load for the first configured time period.
     */
    public void bind(HonorTypeBean honorTypeBean) {
        title.setText(honorTypeBean.name);
        moreButton.setOnClickListener(view -> onMoreClick(honorTypeBean, view));
        setupRecyclerViews(honorTypeBean);
    }

    public final void setupRecyclerViews(HonorTypeBean item) {
        // Each configured integer is mapped through findConfig, so unknown values become TOTAL
        // tabs.
        final List<Integer> timeConfigList = item.timeConfiguration;

        final List<TIME_CONFIG> configList = new ArrayList<>();
        for (int i = 0; i < timeConfigList.size(); i++) {
            configList.add(TIME_CONFIG.findConfig(timeConfigList.get(i)));
        }

        // With no configured periods, no tab is selected and no data is loaded. onMoreClick then
        // returns early because the selected config is null.
        TIME_CONFIG firstConfig = null;
        if (configList.size() > 0) {
            firstConfig = configList.get(0);
        }

        tabList.setNestedScrollingEnabled(false);
        tabList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        final HomeHonorTimeIndicatorAdapter adapter = new HomeHonorTimeIndicatorAdapter();
        tabList.setAdapter(adapter);
        // A tab click marks that tab selected and reloads the list for its period.
        adapter.setIndicatorClick((position, config) -> onTimeSelected(adapter, item, position, config));
        adapter.setNewData(configList);
        adapter.setSelectedConfig(firstConfig);
        tabList.setNestedScrollingEnabled(false);

        // The rank adapter must be set before loadData runs, because onDataLoaded and
        // bindHonorData cast dataList.getAdapter() to it.
        dataList.setLayoutManager(new LinearLayoutManager(getContext()));
        final HomeHonorDataRankAdapter dataAdapter = new HomeHonorDataRankAdapter();
        dataList.setAdapter(dataAdapter);

        if (configList.size() > 0) {
            loadData(configList.get(0), item);
        }
    }

    public final void onTimeSelected(HomeHonorTimeIndicatorAdapter adapter, HonorTypeBean item, int position, TIME_CONFIG config) {
        adapter.setSelectedConfig(config);
        loadData(config, item);
    }

    public final void onMoreClick(HonorTypeBean honorTypeBean, View view) {
        // The selected tab comes from the indicator adapter, so the opened list starts at the
        // period the user is viewing.
        final HomeHonorTimeIndicatorAdapter adapter = (HomeHonorTimeIndicatorAdapter) tabList.getAdapter();
        final TIME_CONFIG config = adapter.getSelectedConfig(); // 保证参数不为空值
        if (config == null) {
            return;
        }

        Tracker.getInstance().trackClick(BuildConfig.trackCode010484.first, view);

        // Passes the selected period's numeric time value along with the full configured list of
        // periods.
        int timeValue = TIME_CONFIG.toTimeValue(config);
        KltRouteUtils.openHonorMedal(view.getContext(), honorTypeBean.type, honorTypeBean.scope, (List) honorTypeBean.timeConfiguration, timeValue, honorTypeBean.name);
    }

    /**
     * Receives the cached list, or null when nothing is cached for that key.
     */
    public interface IResCall {
        void onResult(ArrayList<HonorDataBean.HonorRankBean> dataBeans);
    }

    public interface IFindPrePosCall {
    }

    /**
     * The time values 1 to 4 are sent as req.time and form part of the cache key. The titles are
     * resolved once, when the enum class initializes.
     */
    public enum TIME_CONFIG {
        WEEK(1, AppUtils.getStringById(R.string.home_honor_time_week)),
        MONTH(2, AppUtils.getStringById(R.string.home_honor_time_month)),
        ANNUAL(3, AppUtils.getStringById(R.string.home_honor_time_annual)),
        TOTAL(4, AppUtils.getStringById(R.string.home_honor_time_total));

        public final int time;
        public final String title;

        TIME_CONFIG(int time, String title) {
            this.time = time;
            this.title = title;
        }

        public static TIME_CONFIG[] getAll() {
            return new TIME_CONFIG[]{WEEK, MONTH, ANNUAL, TOTAL};
        }

        public static int toTimeValue(TIME_CONFIG config) {
            return config.time;
        }

        /**
         * Does a linear search over all constants and falls back to TOTAL. For example,
         * findConfig(2) returns MONTH and findConfig(7) returns TOTAL.
         */
        public static TIME_CONFIG findConfig(int time) {
            TIME_CONFIG[] values = values();
            for (TIME_CONFIG config : values) {
                if (config.getTime() == time) {
                    return config;
                }
            }
            return TIME_CONFIG.TOTAL;
        }

        public int getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
