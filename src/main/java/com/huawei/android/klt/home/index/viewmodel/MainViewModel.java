/*
 * Gathers the data a home screen needs. Message counts, school details, hot searches, search
 * results and navigation tabs go through HomeRepository and subscribeWithLifecycle, with
 * caller-supplied observers. Bulletins, task progress, ranks and the overseas bulletin flag use
 * enqueued Retrofit calls that post into LiveData fields. Bulletins take two steps:
 * loadOverseasBulletinUrl fetches a config map and hands it to loadBulletin, which builds its own
 * Retrofit client. Navigation tabs are checked twice, first by checkNavigationPages as an Rx
 * filter and then in onNext, with errors and empty results reported through a Pair consumer.
 */
package com.huawei.android.klt.home.index.viewmodel;

import android.util.Pair;

import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.HttpErrorReportUtil;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.ResponseCallBack;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.bean.HomeBulletinBean;
import com.huawei.android.klt.home.data.bean.HomeManageRankBean;
import com.huawei.android.klt.home.data.bean.HomeTabBean;
import com.huawei.android.klt.home.data.bean.HomeTaskBean;
import com.huawei.android.klt.home.data.bean.SearchAndCategoryParamBean;
import com.huawei.android.klt.home.index.repository.HomeRepository;
import com.huawei.android.klt.home.index.utils.BulletinUtils;
import com.huawei.android.klt.home.index.utils.HomeUtils;
import com.huawei.android.klt.home.index.viewmodel.api.IMainService;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MainViewModel extends BaseViewModel {

    public KltLiveData<HomeTaskBean> taskLiveData = new KltLiveData<>();
    public KltLiveData<HomeBulletinBean> bulletinData = new KltLiveData<>();

    /**
     * Holds the "data" value of the unisearch status call. It is false after a network failure or
     * an unparsable body, and unchanged after a non-2xx response.
     */
    public KltLiveData<Boolean> overseasBulletinFlag = new KltLiveData<>();

    /**
     * Shared by loadRank and loadRankList, so whichever response arrives last is what observers
     * see; null marks a network failure.
     */
    public KltLiveData<HomeManageRankBean> rankData = new KltLiveData<>();
    public CompositeDisposable disposables = new CompositeDisposable();
    public HomeRepository repository = new HomeRepository();

    /**
     * The caller's observer gets both result and error; nothing is stored in this view model.
     */
    public void loadHomeData(LifecycleTransformer lifecycleTransformer, BaseObserver baseObserver) {
        subscribeWithLifecycle(this.repository.getMessageCount(), lifecycleTransformer, baseObserver);
    }

    public void loadOverseasBulletinFlag() {
        RetrofitHelper.getDefault().createService(IMainService.class).getUnisearchStatus()
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        overseasBulletinFlag.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx response or an empty body posts nothing, so the flag keeps its
                        // previous value.
                        if (response.isSuccessful() && response.body() != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optBoolean yields false when "data" is absent or cannot be read
                                // as a boolean.
                                overseasBulletinFlag.postValue(jsonObject.optBoolean("data"));
                            } catch (Exception e) {
                                // A body that is not a JSON object ends here with false.
                                overseasBulletinFlag.postValue(false);
                                LogTool.logError("MainViewModel", e.getMessage());
                            }
                        }
                    }
                });
    }

    public void loadOverseasBulletinUrl() {
        // The config value is read as a string-to-string map, and loadBulletin runs as the
        // callback with it.
        ConfigHelper.queryConfigAs("sxz.overseaBulletin.url", new TypeToken<Map<String, String>>() {
        }.getType(), (ResponseCallBack<Map<String, String>>) this::loadBulletin);
    }

    public final void loadBulletin(Map<String, String> map) {
        // A missing config skips the bulletin request entirely, and bulletinData keeps its value.
        if (map == null) {
            return;
        }
        // A separate Retrofit instance with a Gson converter is built on each call against
        // Environment.getServerUrl, not RetrofitHelper's client.
        new Retrofit.Builder()
                .baseUrl(Environment.getServerUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(IMainService.class)
                .getBulletinList(BulletinUtils.getBulletinByRegion(map), System.currentTimeMillis())
                .enqueue(new Callback<HomeBulletinBean>() {
                    @Override
                    public void onFailure(Call<HomeBulletinBean> call, Throwable t) {
                        // -1 stands in the code slot because there is no HTTP response on this
                        // path.
                        HttpErrorReportUtil.uploadErrorReport(-1, call.request().url().toString(), t.toString(), null);
                        LogTool.logErrorMessage(t.getMessage());
                    }

                    @Override
                    public void onResponse(Call<HomeBulletinBean> call, Response<HomeBulletinBean> response) {
                        // An unsuccessful response is reported with its code and serialised body,
                        // then passed to onFailure. onFailure reports again with -1 and logs, so
                        // such a response produces two reports.
                        if (!isResponseSuccessful(response)) {
                            HttpErrorReportUtil.uploadErrorReport(response.code(), call.request().url().toString(), ParserUtils.toJson2(response.body()), null);
                            onFailure(call, createResponseThrowable(response));
                            return;
                        }
                        // Only a successful response reaches bulletinData; failures leave it
                        // unchanged.
                        bulletinData.postValue(response.body());
                    }
                });
    }

    public void loadTaskProgress(boolean isLogin) {
        // Logged-out users send no request, and taskLiveData keeps its previous value.
        if (!isLogin) {
            return;
        }
        RetrofitHelper.getDefault().createService(IMainService.class).getLearningRecords().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("MainViewModel", "onFailure = " + t.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        JSONObject json = new JSONObject(response.body());
                        // resultCode must be exactly 200. Any other code, a missing data object or
                        // a parse error posts nothing.
                        if (json.optInt("resultCode") == 200) {
                            JSONObject dataObject = json.optJSONObject("data");
                            if (dataObject != null) {
                                HomeTaskBean bean = new HomeTaskBean();
                                // optInt gives 0 for a missing or unparsable field, so a partial
                                // data object yields zero counts.
                                bean.records = dataObject.optInt("records");
                                bean.total = dataObject.optInt("total");
                                taskLiveData.postValue(bean);
                            }
                        }
                    } catch (Exception e) {
                        LogTool.logError("MainViewModel", e.getMessage());
                    }
                }
            }
        });
    }

    public void loadRank(String orgId, String queryScope, String rankType) {
        // Sends the same arguments as loadRankList but calls a different endpoint; both write
        // rankData.
        RetrofitHelper.getDefault().createService(IMainService.class)
            .getDeptTaskList(orgId, "", queryScope, rankType, "", 1, 3).enqueue(
            new Callback<HomeManageRankBean>() {
                @Override
                public void onFailure(Call<HomeManageRankBean> call, Throwable t) {
                    // Null tells observers the request failed. A non-2xx response or an empty body
                    // posts nothing.
                    rankData.postValue(null);
                }

                @Override
                public void onResponse(Call<HomeManageRankBean> call, Response<HomeManageRankBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        rankData.postValue(response.body());
                    }
                }
            });
    }

    public void loadRankList(String orgId, String queryScope, String rankType) {
        // Differs from loadRank only in the endpoint it calls.
        RetrofitHelper.getDefault().createService(IMainService.class)
            .getLearnTaskList(orgId, "", queryScope, rankType, "", 1, 3).enqueue(
            new Callback<HomeManageRankBean>() {
                @Override
                public void onFailure(Call<HomeManageRankBean> call, Throwable t) {
                    rankData.postValue(null);
                }

                @Override
                public void onResponse(Call<HomeManageRankBean> call, Response<HomeManageRankBean> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        rankData.postValue(response.body());
                    }
                }
            });
    }

    public void loadDetail(String tenantId, LifecycleTransformer lifecycleTransformer, BaseObserver baseObserver) {
        subscribeWithLifecycle(this.repository.getSchoolOpenDetails(tenantId), lifecycleTransformer, baseObserver);
    }

    public void loadHomeConfig(LifecycleTransformer lifecycleTransformer, BaseObserver baseObserver) {
        subscribeWithLifecycle(this.repository.getHotSearch(), lifecycleTransformer, baseObserver);
    }

    public void loadNavigationTabs(final BaseConsumer<Pair<Boolean, String>> pairBaseConsumer, final BaseConsumer<HomeTabBean> consumer, LifecycleTransformer lifecycleTransformer) {
        // The school id is read once, when the call is made. observeOn(mainThread) runs the filter
        // and the observer, and so both consumers, on the main thread.
        subscribeWithLifecycle(this.repository.getNavigations(SchoolManager.getInstance().getSchoolId()).observeOn(AndroidSchedulers.mainThread())
                       .filter(homeTabBean -> checkNavigationPages(pairBaseConsumer, homeTabBean)),
                lifecycleTransformer, new BaseObserver<HomeTabBean>() {
                    @Override
                    public void onNext(HomeTabBean homeTabBean) {
                        super.onNext(homeTabBean);
                        // A result code that SimpleStateView maps to a state is reported with the
                        // server's details text, and the tabs are not delivered.
                        if (SimpleStateView.stateForCode(homeTabBean.resultCode) != null) {
                            try {
                                pairBaseConsumer.accept(new Pair<>(true, homeTabBean.details));
                            } catch (Exception e) {
                                LogTool.logException("MainViewModel", e);
                            }
                            return;
                        }
                        // drop pages that are disabled or hidden
                        Iterator<HomeTabBean.NavigationPage> iterator = homeTabBean.data.getNavigationPages().iterator();
                        while (iterator.hasNext()) {
                            HomeTabBean.NavigationPage navigationPage = iterator.next();
                            // Removes pages with status 0 or isView 1 from homeTabBean's own list.
                            // Removing through the iterator avoids the
                            // ConcurrentModificationException a for-each loop would throw.
                            if (navigationPage.status == 0 || navigationPage.isView == 1) {
                                iterator.remove();
                            }
                        }
                        // A second filter runs on the same list, so the emptiness check below sees
                        // the result of both.
                        HomeUtils.filterNavigationPages(homeTabBean.data.getNavigationPages());
                        // If filtering removed every page, the empty hint is reported with false,
                        // the same as checkNavigationPages' empty case.
                        if (homeTabBean.data.getNavigationPages().isEmpty()) {
                            try {
                                pairBaseConsumer.accept(new Pair<>(false, getAppResources().getString(R.string.home_card_empty_hint)));
                            } catch (Exception e) {
                                LogTool.logException("MainViewModel", e);
                            }
                            return;
                        }
                        // Exceptions from the tab consumer are swallowed without logging.
                        try {
                            consumer.accept(homeTabBean);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        try {
                            // Network and stream errors use the same true flag and service-error
                            // message as a failing resultCode.
                            pairBaseConsumer.accept(new Pair<>(true, getApplication().getString(R.string.home_service_error)));
                        } catch (Exception ignored) {
                        }
                    }
                });
    }

    /**
     * Returns true only for a non-null bean with resultCode 200000 and a non-empty page list.
     * Example: resultCode 200000 with an empty list reports (false, empty hint) and returns false;
     * resultCode 500 reports (true, service error) and returns false. An exception from the
     * consumer propagates out of the Rx filter and ends the stream with onError.
     */
    public final boolean checkNavigationPages(BaseConsumer<Pair<Boolean, String>> pairBaseConsumer, HomeTabBean homeTabBean) throws Exception {
        boolean hasPages = false;
        boolean isServiceError = homeTabBean == null || homeTabBean.resultCode != 200000;
        // Computed only when there is no service error, so at most one message is sent.
        boolean hasNoPages = !isServiceError && (homeTabBean.data == null || homeTabBean.data.getNavigationPages() == null || homeTabBean.data.getNavigationPages().isEmpty());
        if (isServiceError) {
            pairBaseConsumer.accept(new Pair<>(true, getApplication().getString(R.string.home_service_error)));
        } else if (hasNoPages) {
            pairBaseConsumer.accept(new Pair<>(false, getAppResources().getString(R.string.home_card_empty_hint)));
        }
        if ((!isServiceError) && (!hasNoPages)) {
            hasPages = true;
        }
        return hasPages;
    }

    public void searchWithParams(SearchAndCategoryParamBean searchAndCategoryParamBean, LifecycleTransformer lifecycleTransformer, BaseObserver baseObserver) {
        subscribeWithLifecycle(this.repository.searchAndCategory(searchAndCategoryParamBean), lifecycleTransformer, baseObserver);
    }

    public void refreshSchoolModel() {
        KltSchoolModel.getInstance().syncSchoolSwitchDefault();
    }

    @Override
    public void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }
}
