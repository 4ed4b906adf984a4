/*
 * Serves the home portal screens: it loads portal pages, learning-circle feeds, rankings, search
 * results and "more" lists through HomeRepository and several Retrofit services. It filters and
 * reshapes the server beans, then hands results to callers through BaseConsumer callbacks,
 * BaseObserver instances or its KltLiveData fields. The main path, loadHomePage, runs these steps
 * in order: check the page, drop unsupported cards, enrich some cards with extra requests in
 * emitHomePage, prune empty cards, lift out the 015 card, flatten the rest into a display list
 * with title items, cache it and deliver it on the main thread. Tip callbacks receive a Pair of an
 * error flag and either a string or a HomePageTipMsg.
 */
package com.huawei.android.klt.home.index.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.module.util.KltAsyncTask;
import com.huawei.android.klt.core.module.util.RxSchedulersHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.rxlifecycle.LifecycleTransformer;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.home.R;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.BoutiqueLiveBean;
import com.huawei.android.klt.home.data.bean.CustomRankingMoreBean;
import com.huawei.android.klt.home.data.bean.ExamSearchResourceBean;
import com.huawei.android.klt.home.data.bean.FeekBackBean;
import com.huawei.android.klt.home.data.bean.GetTopicDataBean;
import com.huawei.android.klt.home.data.bean.HomeGroupListData;
import com.huawei.android.klt.home.data.bean.HomeManagerPageBean;
import com.huawei.android.klt.home.data.bean.HomePackageMoreBean;
import com.huawei.android.klt.home.data.bean.HomePageAuthenticationBean;
import com.huawei.android.klt.home.data.bean.HomePageBean;
import com.huawei.android.klt.home.data.bean.HomePageLearnCircleBean;
import com.huawei.android.klt.home.data.bean.HomePostMoreBean;
import com.huawei.android.klt.home.data.bean.HonorTypeBean;
import com.huawei.android.klt.home.data.bean.ManualUpdateMoreBean;
import com.huawei.android.klt.home.data.bean.PortalSearchBean;
import com.huawei.android.klt.home.data.bean.RankingApiType;
import com.huawei.android.klt.home.data.bean.RankingBean;
import com.huawei.android.klt.home.data.bean.RankingSourceType;
import com.huawei.android.klt.home.data.bean.StudyCourseBean;
import com.huawei.android.klt.home.data.bean.VideoSearchResourceBean;
import com.huawei.android.klt.home.index.adapter.home.HomeCardConstant;
import com.huawei.android.klt.home.index.repository.HomeApi;
import com.huawei.android.klt.home.index.repository.HomeRepository;
import com.huawei.android.klt.widget.custom.KltToast;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeBaseViewModel extends BaseViewModel {
    public int pageNo = 1;
    public int subPageNo = 1;
    /**
     * Set by submitFeedback, and only when the HTTP response is successful. It is written with
     * setValue rather than postValue. A failed call shows a toast and leaves this value as it was.
     */
    public KltLiveData<FeekBackBean> feedbackLiveData = new KltLiveData<>();
    /**
     * fetchAuthentication posts here on success, on a non-success response and on failure alike.
     * Each posted bean carries the caller's pair, so an observer can match the answer to its
     * request. A bean that could not be fetched arrives as an empty HomePageAuthenticationBean,
     * never as null.
     */
    public KltLiveData<HomePageAuthenticationBean> authenticationLiveData = new KltLiveData<>();
    /**
     * Receives null when the group request fails or returns a non-success HTTP status.
     * fetchGroupList does not update it in the "403001" logged-out case.
     */
    public KltLiveData<HomeGroupListData> groupListLiveData = new KltLiveData<>();
    /**
     * Receives the manager page body on success. It receives null on failure or on a non-success
     * HTTP status, so observers must handle null.
     */
    public KltLiveData<HomeManagerPageBean> managerPageLiveData = new KltLiveData<>();
    /**
     * Supplies the Observables behind most requests here. fetchGroupList, fetchManagerPage,
     * submitFeedback, fetchAuthentication and the card enrichment calls bypass it and call
     * Retrofit services directly.
     */
    public HomeRepository repository = new HomeRepository();

    /**
     * Terminal error handler of loadHomePage. It wraps the service-error text in a HomePageTipMsg
     * with no state, whereas onPageTempError, onLikeError and onLearnCircleError send the bare
     * string. The consumer therefore has to expect either shape depending on which request failed.
     */
    public static void onHomePageError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE,
                new HomePageTipMsg(SystemUtil.getAppContext().getString(R.string.home_service_error), null)));
        LogTool.logError("request home page error, error : " + e.getMessage());
    }

    public static void onPageTempError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, SystemUtil.getAppContext().getString(R.string.home_service_error)));
        LogTool.logError("request home page error, error : " + e.getMessage());
    }

    /**
     * Returns the server list itself. It runs only after checkPackageMore has let the bean
     * through, which guarantees that data.data is non-null and non-empty.
     */
    public static List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> extractPackageContents(
            HomePackageMoreBean bean) {
        return bean.data.data;
    }

    /**
     * Maps each post through PostBean.convert into a new list. It runs after checkPostMore, so
     * bean.data.data is known to be non-empty here.
     */
    public static List convertPosts(HomePostMoreBean bean) {
        List list = new ArrayList<>();
        for (HomePostMoreBean.PostBean postBean : bean.data.data) {
            list.add(HomePostMoreBean.PostBean.convert(postBean));
        }
        return list;
    }

    /**
     * Returns data.getContents() unchanged for loadManualUpdateItems. checkManualUpdate has
     * already required that list to be non-empty.
     */
    public static List toManualUpdateItems(ManualUpdateMoreBean bean) {
        return bean.data.getContents();
    }

    /**
     * Same result as toManualUpdateItems; it is used by loadManualUpdateContents.
     */
    public static List toManualUpdateContents(ManualUpdateMoreBean bean) {
        return bean.data.getContents();
    }

    /**
     * Error handler of likeLearningCircle: sends Pair(true, service-error text) to the tip
     * consumer and logs the cause.
     */
    public static void onLikeError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, SystemUtil.getAppContext().getString(R.string.home_service_error)));
        LogTool.logError("request link error, error : " + e.getMessage());
    }

    /**
     * Copies only id, name, cover, duration, likeCount and viewCount into fresh ContentsBean
     * objects, so every other field keeps its default. It runs after checkVideoSearch, which
     * guarantees bean.data.data is non-empty.
     */
    public static List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> convertVideoResources(
            VideoSearchResourceBean bean) {
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list = new ArrayList<>();
        for (VideoSearchResourceBean.Resource resource : bean.data.data) {
            HomePageBean.DataBean.PageDetailsBean.ContentsBean content = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
            content.id = resource.id;
            content.name = resource.name;
            content.cover = resource.cover;
            content.duration = resource.duration;
            content.likeCount = resource.likeCount;
            content.viewCount = resource.viewCount;
            list.add(content);
        }
        return list;
    }

    /**
     * Builds ContentsBean items from resourceData, copying id, imageUrl, name and participant
     * only. It is reached only after checkExamResources has confirmed that the list is non-empty.
     */
    public static List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> convertExamResources(
            ExamSearchResourceBean bean) {
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list = new ArrayList<>();
        for (ExamSearchResourceBean.Resource resource : bean.data.resourceData) {
            HomePageBean.DataBean.PageDetailsBean.ContentsBean content = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
            content.id = resource.id;
            content.imageUrl = resource.imageUrl;
            content.name = resource.name;
            content.participant = resource.participant;
            list.add(content);
        }
        return list;
    }

    /**
     * Sends Pair(false, empty hint) only when there are no records and no recommend flag. The
     * false flag marks this as an empty state rather than an error. The object argument is what
     * KltAsyncTask.runEmpty passes in and is not read.
     */
    public static void notifyLearnCircleEmpty(boolean empty, boolean hasRecommend, BaseConsumer consumer,
            Object object) {
        if (empty && !hasRecommend) {
            consumer.accept(new Pair<>(Boolean.FALSE,
                    SystemUtil.getAppContext().getString(R.string.home_card_empty_hint)));
        }
    }

    /**
     * Picks the tip for an empty page in a fixed order. A state derived from bean.resultCode
     * through SimpleStateView.stateForCode wins and is sent as an error without a message.
     * Otherwise a message is chosen, with FORBIDDEN attached only in the no-permission case.
     * Example: schoolId "A" while the current school is "B", and data.id null, gives Pair(true,
     * HomePageTipMsg(no-permission hint, FORBIDDEN)).
     */
    public static void notifyHomePageTip(boolean empty, boolean hasRecommend, HomePageBean bean,
            BaseConsumer consumer, String schoolId, boolean firstCheck, Object object) {
        if (empty && !hasRecommend) {
            SimpleStateView.State state;
            if (bean != null) {
                state = SimpleStateView.stateForCode(bean.resultCode);
            } else {
                state = null;
            }
            if (state != null) {
                consumer.accept(new Pair<>(Boolean.TRUE, new HomePageTipMsg(null, state)));
                return;
            }
            // Default hint for the second check (firstCheck false), reached when the page exists
            // but every card was filtered away.
            int hintRes = R.string.home_card_empty_hint;
            boolean isError = false;
            HomePageBean.DataBean data;
            // The assignment inside the condition reads data once. The null id on a present data
            // object is what separates a page the user cannot open or that does not exist from a
            // page whose cards are merely empty.
            if (bean != null && (data = bean.data) != null && data.id == null) {
                // a page of another school is shown as forbidden, otherwise as missing
                boolean noPermission = !TextUtils.isEmpty(schoolId)
                        && !TextUtils.equals(SchoolManager.getInstance().getSchoolId(), schoolId);
                if (noPermission) {
                    state = SimpleStateView.State.FORBIDDEN;
                    isError = true;
                }
                hintRes = noPermission ? R.string.home_card_no_permission_hint : R.string.home_card_not_exist_hint;
            } else if (firstCheck) {
                hintRes = com.huawei.android.klt.core.R.string.host_link_jump_tip;
            }
            // isError stays false for every hint except the no-permission one, so the receiver
            // shows an empty state rather than an error state.
            consumer.accept(new Pair<>(isError,
                    new HomePageTipMsg(SystemUtil.getAppContext().getString(hintRes), state)));
        }
    }

    /**
     * Returns the ranking list unchanged; checkRankingMore has already ensured it is non-empty.
     */
    public static List extractRankingList(CustomRankingMoreBean bean) {
        return bean.data.data;
    }

    public static void onLearnCircleError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, SystemUtil.getAppContext().getString(R.string.home_service_error)));
        LogTool.logError("request home page error, error : " + e.getMessage());
    }

    /**
     * Subscribes the observer to batchSelectIsAppointment(key) through subscribeWithLifecycle,
     * which applies the given lifecycle transformer.
     */
    public void requestByKey(String key, BaseObserver observer, LifecycleTransformer transformer) {
        subscribeWithLifecycle(repository.batchSelectIsAppointment(key), transformer, observer);
    }

    /**
     * Adapter whose argument order suits the Observable.create lambda in createHomePageSource; it
     * only forwards to emitHomePage.
     */
    public final void onEmitHomePage(HomePageBean bean, String pageType, String groupId,
            ObservableEmitter<HomePageBean> emitter) {
        emitHomePage(emitter, bean, pageType, groupId);
    }

    /**
     * Runs an exam search and delivers the converted list on the main thread. An empty or
     * non-200000 result is reported through toastConsumer by the filter and then emits nothing, so
     * consumer is not called. Note that the repository takes manager before moduleId and labelId,
     * unlike this method's parameter order.
     */
    public void requestPagedContents(int page, int size, String keyword, String moduleId, String labelId,
            LifecycleTransformer transformer, BaseConsumer toastConsumer, BaseConsumer consumer, boolean manager) {
        subscribeWithLifecycle(repository.searchExam(page, size, keyword, manager, moduleId, labelId)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkExamResources(toastConsumer, bean))
                .map(bean -> convertExamResources(bean)), transformer,
                new BaseObserver<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    toastConsumer.accept(new Pair<>(Boolean.TRUE,
                            getAppResources().getString(R.string.home_service_error)));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onNext(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list) {
                try {
                    consumer.accept(list);
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Observable.create makes the flatMap in loadHomePage wait until emitHomePage's extra card
     * requests have finished and it emits the enriched bean.
     */
    public final ObservableSource<HomePageBean> createHomePageSource(String pageType, String groupId,
            HomePageBean bean) {
        return Observable.create(emitter -> onEmitHomePage(bean, pageType, groupId, emitter));
    }

    /**
     * Second pruning pass, run after the enrichment requests so that fetched contents count when
     * emptiness is judged. It removes cards in place through the iterator and returns the same
     * bean. 029, 006, 012 and 101 cards use their own tests. Every other card is left alone when
     * shouldSkipComponent is true. Otherwise 021 needs a moduleId, and the rest go through
     * removeEmptyComponent.
     */
    public final HomePageBean filterComponents(HomePageBean bean) {
        Iterator<HomePageBean.DataBean.PageDetailsBean> iterator = bean.data.getPageDetails().iterator();
        while (iterator.hasNext()) {
            HomePageBean.DataBean.PageDetailsBean detail = iterator.next();
            if (TextUtils.equals(detail.componentId, "029")) {
                if (!detail.getPanoramic().isShowCard()) {
                    iterator.remove();
                }
            } else if (TextUtils.equals(detail.componentId, "006")) {
                if (!detail.showCustomCard()) {
                    iterator.remove();
                }
            } else if (TextUtils.equals(detail.componentId, "012")) {
                // shouldHideRanking can also clear some of the card's ranking lists as a side
                // effect, even when it lets the card stay.
                if (shouldHideRanking(detail)) {
                    iterator.remove();
                }
            } else if (TextUtils.equals(detail.componentId, "101")) {
                if (isRankingTypeEmpty(detail)) {
                    iterator.remove();
                }
            } else if (!shouldSkipComponent(detail)) {
                if (TextUtils.equals(detail.componentId, "021")) {
                    if (TextUtils.isEmpty(detail.moduleId)) {
                        iterator.remove();
                    }
                } else {
                    // Passes the live iterator so the helper can remove the current card. The
                    // helper must not advance the iterator itself.
                    removeEmptyComponent(detail, iterator);
                }
            }
        }
        return bean;
    }

    /**
     * Second page check, with firstCheck false. A page left empty after filtering therefore gets
     * the plain empty hint rather than the jump tip, unless it carries a recommend flag.
     */
    public final boolean checkFilteredHomePage(String schoolId, BaseConsumer consumer, HomePageBean bean) {
        return processHomeCards(bean, false, schoolId, consumer);
    }

    /**
     * A 101 card counts as empty when its type list is null, is empty, or has no entry whose
     * status is true. Example: statuses [false, true] return false, so the card stays.
     */
    public final boolean isRankingTypeEmpty(HomePageBean.DataBean.PageDetailsBean bean) {
        List<HonorTypeBean> list = bean.rankingTypeList;
        if (list == null) {
            return true;
        }
        for (HonorTypeBean honorTypeBean : list) {
            if (honorTypeBean.status) {
                return false;
            }
        }
        return true;
    }

    /**
     * Argument order adapter over cachePairResult, which is used inside loadHomePage's map step.
     */
    public final Pair cacheHomePage(String pageId, Pair pair) {
        return cachePairResult(pair, pageId);
    }

    /**
     * Removes the current card through the caller's iterator, so the iterator must sit on this
     * card. 001 cards lose their image-less items in both lists and go only if both lists end
     * empty. 007 and 0071 cards depend on live contents, and 002 cards on the study list. 015
     * cards go when any item has an unsupported type. 013 cards keep only items inside their time
     * window. Every other card goes when its contents are empty.
     */
    public final void removeEmptyComponent(HomePageBean.DataBean.PageDetailsBean bean,
            Iterator<HomePageBean.DataBean.PageDetailsBean> iterator) {
        if (TextUtils.equals(bean.componentId, "001")) {
            // Both lists are pruned before they are combined with &&. Each filter runs in full, so
            // image-less items are stripped from both lists even when one of them is already
            // empty.
            boolean appContentsEmpty = filterImagelessContents(bean.getAppContents());
            boolean contentsEmpty = filterImagelessContents(bean.getContents());
            if (appContentsEmpty && contentsEmpty) {
                iterator.remove();
            }
        } else if (TextUtils.equals(bean.componentId, "007") || TextUtils.equals(bean.componentId, "0071")) {
            if (bean.getLiveContents().isEmpty()) {
                iterator.remove();
            }
        } else if (TextUtils.equals(bean.componentId, "002")) {
            if (bean.getContent().isEmpty()) {
                iterator.remove();
            }
        } else if (TextUtils.equals(bean.componentId, "015")) {
            // the recommend card goes as soon as one content has an unsupported type
            List<String> types = Arrays.asList("1", "2", "3", "6", "7");
            Iterator<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contentIterator = bean.getContents()
                    .iterator();
            while (contentIterator.hasNext()) {
                // type is compared as a string. An item whose type is null or outside the five
                // codes removes the whole card, and the card's own contents are not pruned here.
                if (!types.contains(contentIterator.next().type)) {
                    iterator.remove();
                    return;
                }
            }
        } else if (TextUtils.equals(bean.componentId, "013")) {
            Iterator<HomePageBean.DataBean.PageDetailsBean.ContentsBean> contentIterator = bean.getContents()
                    .iterator();
            // The clock is read once so every item is judged against the same instant.
            long currentTimeMillis = System.currentTimeMillis();
            while (contentIterator.hasNext()) {
                HomePageBean.DataBean.PageDetailsBean.ContentsBean content = contentIterator.next();
                long startMillis = DateTimeUtils.parseTimeMillis(content.startTime, "yyyy/MM/dd HH:mm:ss");
                long endMillis = DateTimeUtils.parseTimeMillis(content.endTime, "yyyy/MM/dd HH:mm:ss");
                // The window includes both ends. With start 10:00:00 and end 12:00:00, an item is
                // kept at 11:00 and at exactly 12:00:00, and removed at 12:00:01 or at 09:59:59.
                if (startMillis > currentTimeMillis || currentTimeMillis > endMillis) {
                    contentIterator.remove();
                }
            }
            // The card goes only after its expired items are removed and the list is found empty.
            if (bean.getContents().isEmpty()) {
                iterator.remove();
            }
        } else if (bean.getContents().isEmpty()) {
            iterator.remove();
        }
    }

    /**
     * RECOMMEND sources are always hidden. For CUSTOM sources, each api field maps to a
     * RankingApiType. The card hides when none of the three can show. Otherwise the lists behind
     * non-showable apis are cleared. When moduleId is set without a labelId, the card also hides
     * if all three lists are then null or empty. DEFAULT sources hide when there is no labelId and
     * showCard is false.
     */
    public final boolean shouldHideRanking(HomePageBean.DataBean.PageDetailsBean bean) {
        RankingSourceType rankType = bean.getRankType();
        if (rankType == RankingSourceType.RECOMMEND) {
            return true;
        }
        if (rankType == RankingSourceType.CUSTOM) {
            RankingApiType firstType = RankingApiType.findType(bean.api1);
            RankingApiType secondType = RankingApiType.findType(bean.api2);
            RankingApiType thirdType = RankingApiType.findType(bean.api3);
            if (!RankingApiType.canShowByApi(firstType) && !RankingApiType.canShowByApi(secondType)
                    && !RankingApiType.canShowByApi(thirdType)) {
                return true;
            }
            // Clearing the lists, rather than only hiding them, feeds the emptiness test below.
            // Example: api1 can show but its list is empty, api2 and api3 cannot show, moduleId is
            // "m" and labelId is empty. After lists 2 and 3 are cleared all three are empty, so
            // the card is hidden.
            if (!RankingApiType.canShowByApi(firstType)) {
                List<RankingBean.Data> firstContent = bean.rankingContent1;
                if (firstContent != null) {
                    firstContent.clear();
                }
            }
            if (!RankingApiType.canShowByApi(secondType)) {
                List<RankingBean.Data> secondContent = bean.rankingContent2;
                if (secondContent != null) {
                    secondContent.clear();
                }
            }
            if (!RankingApiType.canShowByApi(thirdType)) {
                List<RankingBean.Data> thirdContent = bean.rankingContent3;
                if (thirdContent != null) {
                    thirdContent.clear();
                }
            }
            // With a labelId set, a CUSTOM card that has at least one showable api stays, even
            // when all its lists are empty.
            if (!TextUtils.isEmpty(bean.moduleId) && TextUtils.isEmpty(bean.labelId)) {
                List<RankingBean.Data> firstContent = bean.rankingContent1;
                boolean firstEmpty = firstContent == null || firstContent.isEmpty();
                List<RankingBean.Data> secondContent = bean.rankingContent2;
                boolean secondEmpty = secondContent == null || secondContent.isEmpty();
                List<RankingBean.Data> thirdContent = bean.rankingContent3;
                boolean thirdEmpty = thirdContent == null || thirdContent.isEmpty();
                return firstEmpty && secondEmpty && thirdEmpty;
            }
        } else if (rankType == RankingSourceType.DEFAULT) {
            return TextUtils.isEmpty(bean.labelId) && !bean.showCard;
        }
        // Any other source type, or a CUSTOM card with a labelId, is kept.
        return false;
    }

    /**
     * Gate for loadLearnCircles. The tip goes through KltAsyncTask.runEmpty, and the return value
     * decides whether the pipeline goes on. A page with records or a recommend flag passes;
     * otherwise the empty hint is sent and the filter stops the emission.
     */
    public final boolean processLearnCircle(HomePageLearnCircleBean bean, BaseConsumer consumer) {
        boolean empty = bean == null || bean.data == null || bean.data.getRecords().isEmpty();
        boolean hasRecommend = bean != null && bean.data != null && bean.data.hasRecommend;
        KltAsyncTask.getInstance().runEmpty(object -> notifyLearnCircleEmpty(empty, hasRecommend, consumer, object));
        return !empty || hasRecommend;
    }

    /**
     * Requires the result code 200000 and a non-empty data.data. The bean itself is not
     * null-checked here. On failure it reports Pair(false, empty hint) to the consumer and logs
     * any exception that call throws.
     */
    public final boolean checkPackageMore(BaseConsumer consumer, HomePackageMoreBean bean) {
        boolean hasData;
        if (bean.resultCode == 200000 && bean.data != null && bean.data.data != null && !bean.data.data.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception e) {
                LogTool.logTagError("HomeBaseViewModel", "error" + e.getMessage());
            }
        }
        return hasData;
    }

    /**
     * Shared by both page checks. empty is true when bean or data is null or the card list is
     * empty. The tip runs through KltAsyncTask, and the result lets a page through when it has
     * cards or a recommend flag. Example: zero cards and hasRecommend true pass, and no tip is
     * shown.
     */
    public final boolean processHomeCards(HomePageBean bean, boolean firstCheck, String schoolId,
            BaseConsumer consumer) {
        boolean empty = bean == null || bean.data == null || bean.data.getPageDetails().isEmpty();
        boolean hasRecommend = bean != null && bean.data != null && bean.data.hasRecommend;
        KltAsyncTask.getInstance().runEmpty(
                object -> notifyHomePageTip(empty, hasRecommend, bean, consumer, schoolId, firstCheck, object));
        return !empty || hasRecommend;
    }

    /**
     * First pruning pass, run before any enrichment so unsupported cards never trigger extra
     * requests. 021 cards survive only on pages marked isDecoratePlateCard. Every other card must
     * appear in HomeCardConstant.cardIds. A 002 card also passes when the app reports study-card
     * support, which is read once before the loop.
     */
    public final HomePageBean filterSupportedComponents(HomePageBean bean) {
        Iterator<HomePageBean.DataBean.PageDetailsBean> iterator = bean.data.getPageDetails().iterator();
        boolean isDecoratePlateCard = bean.data.isDecoratePlateCard;
        boolean studyCardSupported = App.getApi().isStudyCardSupported();
        while (iterator.hasNext()) {
            HomePageBean.DataBean.PageDetailsBean detail = iterator.next();
            if (!isDecoratePlateCard && detail.componentId.equals("021")) {
                iterator.remove();
                continue;
            }
            boolean supported = HomeCardConstant.cardIds.contains(detail.componentId);
            if (studyCardSupported) {
                supported = supported || detail.componentId.equals("002");
            }
            if (!supported) {
                iterator.remove();
            }
        }
        return bean;
    }

    /**
     * Request for a manual-update "more" list, switched to the main thread. An empty or non-200000
     * result is reported by the filter and then emits nothing. doOnError shows the service-error
     * tip but still lets the error reach the subscriber.
     */
    public final Observable<ManualUpdateMoreBean> requestResourceObservable(String moduleId, String labelId,
            String cardId, String orderBy, int page, int size, BaseConsumer toastConsumer) {
        return repository.getManualUpdateMore(moduleId, labelId, cardId, orderBy, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkManualUpdate(toastConsumer, bean))
                .doOnError(e -> handleManualUpdateError(toastConsumer, e));
    }

    /**
     * Unlike most of the check methods, this one does not test resultCode: any bean with a
     * non-empty data.data passes.
     */
    public final boolean checkPostMore(BaseConsumer consumer, HomePostMoreBean bean) {
        boolean hasData;
        if (bean.data != null && bean.data.data != null && !bean.data.data.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception e) {
                LogTool.logTagError("HomeBaseViewModel", "post filter error:" + e.getMessage());
            }
        }
        return hasData;
    }

    /**
     * Builds the ranking "more" request. The filter reports empty results through toastConsumer,
     * and doOnError reports failures before the error propagates.
     */
    public final Observable<CustomRankingMoreBean> requestExamObservable(String moduleId, String labelId,
            String sourceType, String rankingType, int page, int size, BaseConsumer toastConsumer) {
        return repository.getRankingMore(moduleId, labelId, sourceType, rankingType, page, size)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkRankingMore(toastConsumer, bean))
                .doOnError(e -> handleRankingError(toastConsumer, e));
    }

    /**
     * doOnError target of createPostObservable; it sends Pair(true, service-error text).
     */
    public final void handleFetchError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, getAppResources().getString(R.string.home_service_error)));
    }

    /**
     * subscribeOn moves the request onto the shared thread pool. The list is extracted from the
     * bean and then delivered on the main thread under the lifecycle transformer. Errors are only
     * logged at the end because doOnError upstream has already told toastConsumer.
     */
    public void loadExamResources(String moduleId, String labelId, String sourceType, String rankingType, int page,
            int size, LifecycleTransformer transformer, BaseConsumer toastConsumer, BaseConsumer consumer) {
        requestExamObservable(moduleId, labelId, sourceType, rankingType, page, size, toastConsumer)
                .subscribeOn(RxSchedulersHelper.getThreadPoolScheduler())
                .map(bean -> extractRankingList(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(consumer, e -> LogTool.logTagError("HomeBaseViewModel", ((Throwable) e).getMessage()));
    }

    /**
     * Null-safe check on the whole chain, and also requires the result code 200000. A failing bean
     * leads to Pair(false, empty hint), and an exception from that callback is swallowed.
     */
    public final boolean checkTopicData(BaseConsumer consumer, GetTopicDataBean bean) {
        boolean hasData;
        if (bean != null && bean.resultCode == 200000 && bean.data != null && bean.data.list != null
                && !bean.data.list.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception ignored) {
            }
        }
        return hasData;
    }

    /**
     * Requests department groups for id with the fixed arguments 1 and 1. A non-success HTTP
     * status is turned into a throwable and sent through onFailure, so both failure kinds post
     * null and log.
     */
    public void fetchGroupList(Context context, String id) {
        RetrofitHelper.getDefault().createService(HomeApi.class).getDepartmentGroups(id, 1, 1)
                .enqueue(new Callback<HomeGroupListData>() {
            @Override
            public void onFailure(Call<HomeGroupListData> call, Throwable e) {
                groupListLiveData.postValue(null);
                LogTool.logTagError("HomeBaseViewModel", e.getMessage());
            }

            @Override
            public void onResponse(Call<HomeGroupListData> call, Response<HomeGroupListData> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                HomeGroupListData bean = response.body();
                // A body code "403001" while the user is not logged in resets the main_school_type
                // preference with a synchronous commit. It then opens the default school list and
                // posts a tab_data_changed event. groupListLiveData is not updated in this case.
                if (bean != null && "403001".equals(bean.code) && !LoginManager.getInstance().isLoggedIn()) {
                    PreferenceUtils.saveBooleanCommit("preferences_klt", "main_school_type", false);
                    App.getApi().openSchoolListDefault(context);
                    EventBusHelper.post(new EventBusData("tab_data_changed", Boolean.TRUE));
                    return;
                }
                groupListLiveData.postValue(bean);
            }
        });
    }

    /**
     * Subscribes the observer to repository.clearSearchHistory() under the given lifecycle
     * transformer.
     */
    public void requestHomeCategories(LifecycleTransformer transformer, BaseObserver observer) {
        subscribeWithLifecycle(repository.clearSearchHistory(), transformer, observer);
    }

    /**
     * Loads one page of learning-circle records. With no network it sends Pair(true, network-error
     * text) to tipConsumer and makes no request. The consumer receives Pair(records,
     * hasMorePages), and only page 1 is written to the global cache.
     */
    public void loadLearnCircles(int page, int size, BaseConsumer consumer, BaseConsumer tipConsumer,
            LifecycleTransformer transformer) {
        if (!NetworkUtils.isNetworkConnected()) {
            try {
                tipConsumer.accept(new Pair<>(Boolean.TRUE,
                        SystemUtil.getAppContext().getString(R.string.home_net_error)));
            } catch (Exception e) {
                LogTool.logError("request home page error, error : " + e.getMessage());
            }
            return;
        }
        repository.getLearningCircleList(page, size)
                .filter(bean -> checkLearnCircle(tipConsumer, bean))
                .map(bean -> buildLearnCirclePair(bean))
                .map(pair -> cacheFirstLearnPage(page, pair))
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(transformer)
                .subscribe(consumer, e -> onLearnCircleError(tipConsumer, (Throwable) e));
    }

    /**
     * Posts the body of a successful response. Failures and non-success statuses post null and are
     * logged.
     */
    public void fetchManagerPage(String pageId, String type) {
        RetrofitHelper.getDefault().createService(HomeApi.class).getManagerPatternOverview(pageId, type)
                .enqueue(new Callback<HomeManagerPageBean>() {
            @Override
            public void onFailure(Call<HomeManagerPageBean> call, Throwable e) {
                managerPageLiveData.postValue(null);
                LogTool.logTagError("HomeBaseViewModel", e.getMessage());
            }

            @Override
            public void onResponse(Call<HomeManagerPageBean> call, Response<HomeManagerPageBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                managerPageLiveData.postValue(response.body());
            }
        });
    }

    /**
     * Argument order adapter so notifySearchResult fits the doOnNext lambda in
     * requestPortalSearch.
     */
    public final void onPortalSearchResult(int size, BaseConsumer consumer, PortalSearchBean bean) {
        notifySearchResult(bean, size, consumer);
    }

    /**
     * Loads one portal page for display. With no network it sends Pair(true,
     * HomePageTipMsg(network-error text, null)) and returns. Otherwise the consumer finally
     * receives Pair(display list, hasRecommend), and the same list is cached under the pageId.
     */
    public void loadHomePage(String schoolId, String pageId, String pageType, String groupId, boolean preview,
            BaseConsumer consumer, BaseConsumer tipConsumer, LifecycleTransformer transformer) {
        if (!NetworkUtils.isNetworkConnected()) {
            try {
                tipConsumer.accept(new Pair<>(Boolean.TRUE,
                        new HomePageTipMsg(SystemUtil.getAppContext().getString(R.string.home_net_error), null)));
            } catch (Exception e) {
                LogTool.logError("request home page error, error : " + e.getMessage());
            }
            return;
        }
        // The stage order matters. Unsupported cards are dropped before enrichment so they cause
        // no requests. Enrichment runs before filterComponents so fetched contents count. The 015
        // card is lifted out before the second check so its flag can keep an otherwise empty page.
        // Caching happens only after the list is built.
        repository.getPortalPage(pageId, pageType, groupId, preview)
                .filter(bean -> checkHomePage(schoolId, tipConsumer, bean))
                .map(bean -> filterSupportedComponents(bean))
                .flatMap(bean -> createHomePageSource(pageType, groupId, bean))
                .map(bean -> filterComponents(bean))
                .map(bean -> removeRecommendCard(bean))
                .filter(bean -> checkFilteredHomePage(schoolId, tipConsumer, bean))
                .map(bean -> buildCardPair(bean))
                .map(pair -> cacheHomePage(pageId, pair))
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(transformer)
                .subscribe(consumer, e -> onHomePageError(tipConsumer, (Throwable) e));
    }

    /**
     * Requires a non-null bean, the result code 200000 and a non-empty data list. Otherwise it
     * sends Pair(false, empty hint) and swallows any exception from that callback.
     */
    public final boolean checkVideoSearch(BaseConsumer consumer, VideoSearchResourceBean bean) {
        boolean hasData;
        if (bean != null && bean.resultCode == 200000 && bean.data != null && bean.data.data != null
                && !bean.data.data.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception ignored) {
            }
        }
        return hasData;
    }

    /**
     * Fetches a page template detail with no network pre-check and no filtering. The bean goes to
     * consumer on the main thread, and errors are sent to tipConsumer as the service-error text.
     */
    public void loadSingleItem(String id, BaseConsumer consumer, BaseConsumer tipConsumer,
            LifecycleTransformer transformer) {
        repository.getPageTempDetail(id)
                .compose(RxSchedulersHelper.getMainTransformer())
                .compose(transformer)
                .subscribe(consumer, e -> onPageTempError(tipConsumer, (Throwable) e));
    }

    /**
     * Builds the JSON body for the like request. The title is the learning-experience text
     * formatted with the record's content. circleType "3" uses certificateUrl as the image, and
     * any other type uses screenshotUrl. like_flag is inverted, so a record already liked
     * (likeFlag true) sends "0". If a put fails, the fields added so far are still returned.
     */
    public final String buildLearningCircleJson(HomePageLearnCircleBean.DataBean.RecordBean recordBean) {
        JSONObject body = new JSONObject();
        try {
            JSONObject notifyParam = new JSONObject();
            notifyParam.put("type", "1");
            notifyParam.put("jumpType", "centerInteraction");
            notifyParam.put("resourceId", recordBean.id);
            notifyParam.put("resourceType", "learningCircle");
            body.put("notifyParam", notifyParam);
            body.put("title",
                    SystemUtil.getAppContext().getString(R.string.home_learning_experience, recordBean.content));
            if ("3".equals(recordBean.circleType)) {
                body.put("imageUrl", recordBean.certificateUrl);
            } else {
                body.put("imageUrl", recordBean.screenshotUrl);
            }
            body.put("owner_id", recordBean.created_by);
            body.put("resource_id", recordBean.id);
            body.put("like_flag", recordBean.likeFlag ? "0" : "1");
            body.put("resource_type", "learningCircle");
        } catch (JSONException e) {
            LogTool.logTagWarn("HomeBaseViewModel", e.getMessage());
        }
        return body.toString();
    }

    /**
     * cancel true cancels the live appointment for id, and remind is then ignored. Otherwise it
     * schedules the broadcast with the remind flag.
     */
    public void requestByFlag(boolean cancel, String id, boolean remind, LifecycleTransformer transformer,
            BaseObserver observer) {
        subscribeWithLifecycle(cancel ? repository.cancelLiveAppointment(id)
                : repository.getScheduleLiveBroadcast(id, remind), transformer, observer);
    }

    /**
     * Subscribes the observer to repository.deleteLearningCircle(id) under the lifecycle
     * transformer.
     */
    public void requestSingleDetail(String id, BaseObserver observer, LifecycleTransformer transformer) {
        subscribeWithLifecycle(repository.deleteLearningCircle(id), transformer, observer);
    }

    /**
     * Same chain as loadExamResources, built over requestResourceObservable. The consumer receives
     * the manual-update contents list on the main thread, and terminal errors are only logged.
     */
    public void loadManualUpdateItems(String moduleId, String labelId, String cardId, String orderBy, int page,
            int size, LifecycleTransformer transformer, BaseConsumer toastConsumer, BaseConsumer consumer) {
        requestResourceObservable(moduleId, labelId, cardId, orderBy, page, size, toastConsumer)
                .subscribeOn(RxSchedulersHelper.getThreadPoolScheduler())
                .map(bean -> toManualUpdateItems(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(consumer, e -> LogTool.logTagError("HomeBaseViewModel", ((Throwable) e).getMessage()));
    }

    /**
     * Loads offering packages of the given type for id. checkPackageMore stops the stream on empty
     * or non-200000 results after telling toastConsumer. The list reaches consumer through onNext,
     * and exceptions thrown by either callback are logged instead of propagating.
     */
    public void loadPackageMore(int type, LifecycleTransformer transformer, BaseConsumer toastConsumer,
            BaseConsumer consumer, String id) {
        subscribeWithLifecycle(repository.getOfferingPackages(type, id)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkPackageMore(toastConsumer, bean))
                .map(bean -> extractPackageContents(bean)), transformer,
                new BaseObserver<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
            @Override
            public void onNext(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list) {
                try {
                    consumer.accept(list);
                } catch (Exception e) {
                    LogTool.logTagError("HomeBaseViewModel", "error" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    toastConsumer.accept(new Pair<>(Boolean.TRUE,
                            getAppResources().getString(R.string.home_service_error)));
                } catch (Exception e2) {
                    LogTool.logTagError("HomeBaseViewModel", "error" + e2.getMessage());
                }
            }
        });
    }

    /**
     * Behaves exactly as loadManualUpdateItems; the mapped list comes from toManualUpdateContents.
     */
    public void loadManualUpdateContents(String moduleId, String labelId, String cardId, String orderBy, int page,
            int size, LifecycleTransformer transformer, BaseConsumer toastConsumer, BaseConsumer consumer) {
        requestResourceObservable(moduleId, labelId, cardId, orderBy, page, size, toastConsumer)
                .subscribeOn(RxSchedulersHelper.getThreadPoolScheduler())
                .map(bean -> toManualUpdateContents(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(consumer, e -> LogTool.logTagError("HomeBaseViewModel", ((Throwable) e).getMessage()));
    }

    /**
     * Fetches community posts and switches to the main thread. The filter reports an empty page
     * and emits nothing. doOnError reports the service error and lets the error continue to the
     * subscriber.
     */
    public final Observable<HomePostMoreBean> createPostObservable(String communityId, int page, int size,
            List categoryIds, String orderBy, String moduleId, String labelId, List tagIds,
            BaseConsumer toastConsumer) {
        return repository.getCommunityPostList(communityId, page, size, categoryIds, orderBy, moduleId, labelId, tagIds)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkPostMore(toastConsumer, bean))
                .doOnError(e -> handleFetchError(toastConsumer, e));
    }

    /**
     * Takes the first recommend card out of the page and remembers that there was one.
     */
    public final HomePageBean removeRecommendCard(HomePageBean bean) {
        // Only the first 015 card is removed; any later 015 cards stay in the list because of the
        // break.
        boolean hasRecommend = false;
        Iterator<HomePageBean.DataBean.PageDetailsBean> iterator = bean.data.getPageDetails().iterator();
        while (iterator.hasNext()) {
            if (TextUtils.equals(iterator.next().componentId, "015")) {
                iterator.remove();
                hasRecommend = true;
                break;
            }
        }
        // Overwrites any hasRecommend value from the server. A page without a 015 card is set to
        // false even if the server sent true.
        bean.data.hasRecommend = hasRecommend;
        return bean;
    }

    /**
     * The post request runs on the thread pool and the posts are converted with convertPosts. The
     * list is delivered on the main thread, and terminal errors are only logged.
     */
    public void loadPostMore(String communityId, int page, int size, List categoryIds, String orderBy,
            String moduleId, String labelId, List tagIds, LifecycleTransformer transformer,
            BaseConsumer toastConsumer, BaseConsumer consumer) {
        createPostObservable(communityId, page, size, categoryIds, orderBy, moduleId, labelId, tagIds, toastConsumer)
                .subscribeOn(RxSchedulersHelper.getThreadPoolScheduler())
                .map(bean -> convertPosts(bean))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(consumer, e -> LogTool.logTagError("HomeBaseViewModel", ((Throwable) e).getMessage()));
    }

    /**
     * Sends feedback for id. Failure shows a service-error toast using the application context. A
     * non-success status is ignored without any message.
     */
    public void submitFeedback(String id, String type, String content) {
        RetrofitHelper.getDefault().createService(IHomeService.class).getFeedback(id, type, content)
                .enqueue(new Callback<FeekBackBean>() {
            @Override
            public void onFailure(Call<FeekBackBean> call, Throwable e) {
                KltToast.makeText(getApplication(), getAppResources().getString(R.string.home_service_error)).show();
            }

            @Override
            public void onResponse(Call<FeekBackBean> call, Response<FeekBackBean> response) {
                if (response.isSuccessful()) {
                    feedbackLiveData.setValue(response.body());
                }
            }
        });
    }

    /**
     * Subscribes the observer to the leaderboard resource for type, id and period under the
     * lifecycle transformer.
     */
    public void requestIndexedData(int type, String id, String period, LifecycleTransformer transformer,
            BaseObserver observer) {
        subscribeWithLifecycle(repository.getLeaderboardResource(type, id, period), transformer, observer);
    }

    /**
     * With no network it sends Pair(true, network-error text) and returns. Otherwise it posts the
     * JSON from buildLearningCircleJson and delivers the response on the main thread. No lifecycle
     * transformer is applied here.
     */
    public void likeLearningCircle(HomePageLearnCircleBean.DataBean.RecordBean recordBean, BaseConsumer consumer,
            BaseConsumer tipConsumer) {
        if (!NetworkUtils.isNetworkConnected()) {
            try {
                tipConsumer.accept(new Pair<>(Boolean.TRUE,
                        SystemUtil.getAppContext().getString(R.string.home_net_error)));
            } catch (Exception e) {
                LogTool.logError("request home page error, error : " + e.getMessage());
            }
            return;
        }
        repository.likeResource(buildLearningCircleJson(recordBean))
                .compose(RxSchedulersHelper.getMainTransformer())
                .subscribe(consumer, e -> onLikeError(tipConsumer, e));
    }

    /**
     * Builds a comma-separated list of type codes from the labels found in the card's content.
     * Each of the four labels, checked in a fixed order, adds its code 1 to 4 followed by a comma.
     * The trailing comma is then cut. Example: content holding the first and third labels builds
     * "1,3," and returns "1,3". No match returns "".
     */
    public final String buildTypeCodes(HomePageBean.DataBean.PageDetailsBean bean) {
        StringBuilder sb = new StringBuilder();
        String separator = ",";
        if (bean.getContent().contains("课程")) {
            sb.append("1");
            sb.append(separator);
        }
        if (bean.getContent().contains("考试")) {
            sb.append("2");
            sb.append(separator);
        }
        if (bean.getContent().contains("班级")) {
            sb.append("3");
            sb.append(separator);
        }
        if (bean.getContent().contains("学习地图")) {
            sb.append("4");
            sb.append(separator);
        }
        String codes = sb.toString();
        if (TextUtils.isEmpty(codes) || !codes.endsWith(separator)) {
            return codes;
        }
        return codes.substring(0, codes.length() - 1);
    }

    /**
     * Stores pair.first, the display list, under "home_page_cache_" plus pageId, and returns the
     * pair unchanged. The cast requires pair.first to be Serializable; buildCardPair supplies an
     * ArrayList.
     */
    public final Pair cachePairResult(Pair pair, String pageId) {
        CacheHelper.getInstance().saveObject("home_page_cache_" + pageId, (Serializable) pair.first);
        return pair;
    }

    /**
     * Subscribes the observer to repository.searchTips(keyword) under the lifecycle transformer.
     */
    public void requestUserData(String keyword, LifecycleTransformer transformer, BaseObserver observer) {
        subscribeWithLifecycle(repository.searchTips(keyword), transformer, observer);
    }

    /**
     * Saves the records list in the global cache under a single fixed key, so each later first
     * page replaces the earlier one.
     */
    public final Pair cacheAppDaLiuList(Pair pair) {
        List list = (List) pair.first;
        CacheHelper.getInstance().saveObjectGlobal("home_learn_page_cache_learn_list", (Serializable) list);
        return pair;
    }

    /**
     * Builds the "000" title item that precedes a card in the display list. It copies the card's
     * naming, ids, ordering and content fields, and records the card's componentId in
     * titleComponentId. isShowMore is false for 011, 012, 101, 001, 006 and 029 cards, and true
     * for any other card.
     */
    public final HomePageBean.DataBean.PageDetailsBean createTitleComponent(HomePageBean.DataBean.PageDetailsBean bean) {
        HomePageBean.DataBean.PageDetailsBean titleBean = new HomePageBean.DataBean.PageDetailsBean();
        titleBean.componentId = "000";
        titleBean.titleComponentId = bean.componentId;
        titleBean.pageDetailsUuid = bean.pageDetailsUuid;
        titleBean.moduleId = bean.moduleId;
        titleBean.labelId = bean.labelId;
        titleBean.cardId = bean.cardId;
        titleBean.name = bean.name;
        titleBean.nameEn = bean.nameEn;
        titleBean.showName = bean.showName;
        titleBean.mode = bean.mode;
        titleBean.isShowMore = !"011".equals(bean.componentId) && !"012".equals(bean.componentId)
                && !"101".equals(bean.componentId) && !"001".equals(bean.componentId)
                && !"006".equals(bean.componentId) && !"029".equals(bean.componentId);
        titleBean.contents = bean.getContents();
        titleBean.content = bean.getContent();
        titleBean.updateType = bean.updateType;
        titleBean.orderBy = bean.orderBy;
        titleBean.source = bean.source;
        titleBean.morePage = bean.morePage;
        titleBean.typeOptions = bean.typeOptions;
        titleBean.contentType = bean.contentType;
        titleBean.categoryIds = bean.categoryIds;
        return titleBean;
    }

    /**
     * doOnNext reports the more-pages flag to consumer before the observer receives the bean.
     */
    public void requestPortalSearch(int page, int size, BaseConsumer consumer, BaseObserver observer,
            LifecycleTransformer transformer) {
        subscribeWithLifecycle(repository.searchPublishResource(page, size)
                .doOnNext(bean -> onPortalSearchResult(size, consumer, bean)), transformer, observer);
    }

    /**
     * Runs a topic search and checks the result with checkTopicData. Beans become ContentsBean
     * lists through GetTopicDataListFunction, and the list reaches consumer on the main thread.
     * Errors send the service-error tip, and exceptions thrown by either callback are logged.
     */
    public void loadTopicData(int page, String id, LifecycleTransformer transformer, BaseConsumer toastConsumer,
            BaseConsumer consumer, boolean manager, String moduleId, String labelId, String categoryId,
            String sortType, String status) {
        subscribeWithLifecycle(repository.searchSpecialResource(page, id, manager, moduleId, labelId, categoryId,
                sortType, status)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkTopicData(toastConsumer, bean))
                .map(new GetTopicDataListFunction()), transformer,
                new BaseObserver<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
            @Override
            public void onNext(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list) {
                try {
                    consumer.accept(list);
                } catch (Exception e) {
                    LogTool.logTagError("HomeBaseViewModel", "error" + e.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    toastConsumer.accept(new Pair<>(Boolean.TRUE,
                            getAppResources().getString(R.string.home_service_error)));
                } catch (Exception e2) {
                    LogTool.logTagError("HomeBaseViewModel", "error" + e2.getMessage());
                }
            }
        });
    }

    /**
     * Flattens the filtered page into the adapter list. Each card gets the page's pageType and
     * pageDetailsUuid, replacing its own uuid. Each content item is then stamped with the card's
     * uuid, cardId, updateType and orderBy, and dispatchComponent appends the card's display
     * items. The result pairs that list with hasRecommend.
     */
    public final Pair buildCardPair(HomePageBean bean) {
        if (bean != null) {
            HomePageBean.DataBean data = bean.data;
            if (data != null && !data.getPageDetails().isEmpty()) {
                boolean hasRecommend = bean.data.hasRecommend;
                ArrayList list = new ArrayList<>();
                for (int i = 0; i <= bean.data.getPageDetails().size() - 1; i++) {
                    HomePageBean.DataBean.PageDetailsBean detail = bean.data.getPageDetails().get(i);
                    HomePageBean.DataBean pageData = bean.data;
                    detail.pageType = pageData.pageType;
                    detail.pageDetailsUuid = pageData.pageDetailsUuid;
                    for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : detail.getContents()) {
                        content.pageDetailsUuid = detail.pageDetailsUuid;
                        content.cardId = detail.cardId;
                        content.updateType = detail.updateType;
                        content.orderBy = detail.orderBy;
                    }
                    dispatchComponent(list, detail);
                }
                return new Pair<>(list, hasRecommend);
            }
        }
        // Reached when data is null or has no cards; it returns an empty list with the page's
        // hasRecommend flag.
        return new Pair<>(new ArrayList<>(), bean.data.hasRecommend);
    }

    /**
     * Requests the visible resources for id and always posts a bean carrying the caller's pair. A
     * failure, a non-success status or a null body all produce an empty
     * HomePageAuthenticationBean.
     */
    public void fetchAuthentication(Pair pair, String id) {
        RetrofitHelper.getDefault().createService(HomeApi.class).getVisibleResources(id)
                .enqueue(new Callback<HomePageAuthenticationBean>() {
            @Override
            public void onFailure(Call<HomePageAuthenticationBean> call, Throwable e) {
                HomePageAuthenticationBean bean = new HomePageAuthenticationBean();
                bean.pair = pair;
                authenticationLiveData.postValue(bean);
            }

            @Override
            public void onResponse(Call<HomePageAuthenticationBean> call,
                    Response<HomePageAuthenticationBean> response) {
                HomePageAuthenticationBean bean = response.isSuccessful() ? response.body() : null;
                if (bean == null) {
                    bean = new HomePageAuthenticationBean();
                }
                bean.pair = pair;
                authenticationLiveData.postValue(bean);
            }
        });
    }

    /**
     * Pairs the records with a more-pages flag that is true while current differs from pages.
     * Example: current 2 of 5 gives true, and current 5 of 5 gives false.
     */
    public final Pair buildLearnCirclePair(HomePageLearnCircleBean bean) {
        HomePageLearnCircleBean.DataBean dataBean = bean.data;
        return new Pair<>(dataBean.getRecords(), dataBean.current != dataBean.pages);
    }

    /**
     * Acts only on 007 cards whose status filter includes "ended". It removes the card's own ended
     * items and appends the freshly fetched ones. Example: [running A, ended B] plus fetched [C,
     * D] becomes [A, C, D].
     */
    public final void updateLiveContents(HomePageBean.DataBean.PageDetailsBean bean, List list) {
        if (TextUtils.equals(bean.componentId, "007")) {
            List<String> status = bean.status;
            if (status != null && status.contains("ended")) {
                Iterator<HomePageBean.DataBean.PageDetailsBean.ContentsBean> iterator = bean.getLiveContents()
                        .iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next().status, "ended")) {
                        iterator.remove();
                    }
                }
                bean.getLiveContents().addAll(list);
            }
        }
    }

    /**
     * Sends false to consumer when there are no results. Otherwise it sends whether the page was
     * full: with size 10, ten results send true and seven send false. The bean is returned
     * unchanged, and exceptions from the consumer are logged.
     */
    public final PortalSearchBean notifySearchResult(PortalSearchBean bean, int size, BaseConsumer consumer) {
        try {
            if (!hasSearchData(bean)) {
                consumer.accept(Boolean.FALSE);
            } else {
                consumer.accept(bean.data.data.size() >= size);
            }
        } catch (Exception e) {
            LogTool.logError(e.getMessage());
        }
        return bean;
    }

    /**
     * With a labelId, the card is skipped when it is one of six component ids. Without one, only a
     * 020 card with showPostCard is skipped. The bitwise | evaluates every comparison but gives
     * the same result as ||.
     */
    public final boolean shouldSkipComponent(HomePageBean.DataBean.PageDetailsBean bean) {
        if (!TextUtils.isEmpty(bean.labelId)) {
            return TextUtils.equals(bean.componentId, "003") | TextUtils.equals(bean.componentId, "014")
                    | TextUtils.equals(bean.componentId, "009") | TextUtils.equals(bean.componentId, "007")
                    | TextUtils.equals(bean.componentId, "008") | TextUtils.equals(bean.componentId, "020");
        }
        return TextUtils.equals(bean.componentId, "020") && bean.showPostCard;
    }

    /**
     * Turns search results into one 015 card, copying the listed fields and converting the numeric
     * type to a string. It returns null when the bean is missing or has no results. feedbackStatus
     * is read only when the list is non-empty, so bean.data is non-null there.
     */
    public HomePageBean.DataBean.PageDetailsBean convertSearchToComponent(PortalSearchBean bean) {
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list = new ArrayList<>();
        if (bean != null && bean.data != null && bean.data.data != null && !bean.data.data.isEmpty()) {
            for (PortalSearchBean.SearchDataBean searchDataBean : bean.data.data) {
                HomePageBean.DataBean.PageDetailsBean.ContentsBean content = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
                content.id = searchDataBean.id;
                content.type = String.valueOf(searchDataBean.type);
                content.imageUrl = searchDataBean.cover;
                content.name = searchDataBean.name;
                content.author = searchDataBean.author;
                content.startTime = searchDataBean.startTime;
                content.endTime = searchDataBean.endTime;
                content.duration = searchDataBean.duration;
                content.deptName = searchDataBean.deptName;
                content.reservationCount = searchDataBean.reservationCount;
                content.status = searchDataBean.status;
                content.viewCount = searchDataBean.viewCount;
                content.likeCount = searchDataBean.likeCount;
                content.description = searchDataBean.description;
                content.avatar = searchDataBean.avatar;
                content.authorId = searchDataBean.authorId;
                list.add(content);
            }
        }
        HomePageBean.DataBean.PageDetailsBean component;
        if (!list.isEmpty()) {
            component = new HomePageBean.DataBean.PageDetailsBean();
            component.componentId = "015";
            component.getContents().addAll(list);
            component.feedbackStatus = bean.data.feedbackStatus;
        } else {
            component = null;
        }
        return component;
    }

    /**
     * Drops contents without an image and tells whether the list is empty afterwards.
     */
    public boolean filterImagelessContents(List list) {
        boolean empty;
        if (list.isEmpty()) {
            empty = true;
        } else {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                // Each element is cast to ContentsBean. Example: three items, one with an empty
                // imageUrl, leave two items and return false.
                if (TextUtils.isEmpty(((HomePageBean.DataBean.PageDetailsBean.ContentsBean) iterator.next()).imageUrl)) {
                    iterator.remove();
                }
            }
            empty = list.isEmpty();
        }
        return empty;
    }

    /**
     * Runs a video search. checkVideoSearch stops the stream on empty results after sending the
     * empty hint. Converted contents reach consumer on the main thread, and errors send the
     * service-error tip. Exceptions thrown by either callback are swallowed.
     */
    public void loadSearchResources(int page, int size, String keyword, LifecycleTransformer transformer,
            BaseConsumer toastConsumer, BaseConsumer consumer) {
        subscribeWithLifecycle(repository.searchVideoResource(page, size, keyword)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(bean -> checkVideoSearch(toastConsumer, bean))
                .map(bean -> convertVideoResources(bean)), transformer,
                new BaseObserver<List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>>() {
            @Override
            public void onNext(List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list) {
                try {
                    consumer.accept(list);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    toastConsumer.accept(new Pair<>(Boolean.TRUE,
                            getAppResources().getString(R.string.home_service_error)));
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Null-safe test that the search returned at least one result.
     */
    public final boolean hasSearchData(PortalSearchBean bean) {
        return bean != null && bean.data != null && bean.data.data != null && !bean.data.data.isEmpty();
    }

    /**
     * Emits item exactly once and then completes on every path, which lets the merge in
     * emitHomePage finish. The ended-live request for page 1 with size 10 is made only when the
     * card has live contents, its status includes "ended" and ended is above zero. On failure the
     * card is emitted unchanged and stays on the page.
     */
    public final void fetchEndedLives(HomePageBean.DataBean.PageDetailsBean bean,
            HomePageBean.DataBean.PageDetailsBean item, String pageType, String groupId,
            ObservableEmitter<HomePageBean.DataBean.PageDetailsBean> emitter) {
        if (!bean.getLiveContents().isEmpty()) {
            List<String> status = bean.status;
            if (status != null && status.contains("ended") && bean.ended > 0) {
                RetrofitHelper.getDefault().createService(IHomeService.class)
                        .getBoutiqueLiveResource(1, 10, "ended", pageType, groupId, bean.categoryIds)
                        .enqueue(new Callback<BoutiqueLiveBean>() {
                    @Override
                    public void onFailure(Call<BoutiqueLiveBean> call, Throwable e) {
                        emitter.onNext(item);
                        emitter.onComplete();
                    }

                    @Override
                    public void onResponse(Call<BoutiqueLiveBean> call, Response<BoutiqueLiveBean> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().data != null
                                && response.body().data.list != null) {
                            // Only a successful response with a full data chain changes the card.
                            // Any other response leaves the contents as they were.
                            updateLiveContents(bean, response.body().data.list);
                        }
                        emitter.onNext(item);
                        emitter.onComplete();
                    }
                });
                return;
            }
        }
        emitter.onNext(item);
        emitter.onComplete();
    }

    /**
     * Defers the ended-live request until the stream is subscribed.
     */
    public final ObservableSource<HomePageBean.DataBean.PageDetailsBean> createLiveSource(
            HomePageBean.DataBean.PageDetailsBean bean, String pageType, String groupId,
            HomePageBean.DataBean.PageDetailsBean item) {
        return Observable.create(emitter -> fetchEndedLives(bean, item, pageType, groupId, emitter));
    }

    /**
     * Fetches the user's study list for the current user and school, filtered by the type codes
     * from buildTypeCodes, page 1 with size 10. Success with data replaces item.content with a new
     * list. A failure, a bad status, a null body or empty data removes the card from homePage
     * instead. Both paths emit and complete.
     */
    public final void fetchMyStudy(HomePageBean.DataBean.PageDetailsBean bean,
            HomePageBean.DataBean.PageDetailsBean item, HomePageBean homePage,
            ObservableEmitter<HomePageBean.DataBean.PageDetailsBean> emitter) {
        String typeCodes = buildTypeCodes(bean);
        String userId = LoginManager.getInstance().getUserId();
        String schoolId = SchoolManager.getInstance().getSchoolId();
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getMyStudyList(userId, schoolId, typeCodes, 1, 10)
                .enqueue(new Callback<StudyCourseBean>() {
            @Override
            public void onFailure(Call<StudyCourseBean> call, Throwable e) {
                homePage.data.getPageDetails().remove(item);
                emitter.onNext(item);
                emitter.onComplete();
            }

            @Override
            public void onResponse(Call<StudyCourseBean> call, Response<StudyCourseBean> response) {
                if (!response.isSuccessful()) {
                    homePage.data.getPageDetails().remove(item);
                } else if (response.body() == null) {
                    homePage.data.getPageDetails().remove(item);
                } else if (response.body().data == null || response.body().data.isEmpty()) {
                    homePage.data.getPageDetails().remove(item);
                } else {
                    item.content = new ArrayList<>(response.body().data);
                }
                emitter.onNext(item);
                emitter.onComplete();
            }
        });
    }

    /**
     * Defers the study request until the stream is subscribed.
     */
    public final ObservableSource<HomePageBean.DataBean.PageDetailsBean> createStudySource(
            HomePageBean.DataBean.PageDetailsBean bean, HomePageBean homePage,
            HomePageBean.DataBean.PageDetailsBean item) {
        return Observable.create(emitter -> fetchMyStudy(bean, item, homePage, emitter));
    }

    /**
     * For a card whose updateType is the manual-update label, the goods request lists the ids of
     * the card's current contents. For any other card it sends null ids, and the server picks
     * items using orderBy. A failed or empty response removes the card from homePage. A good
     * response replaces its contents. Both paths emit and complete.
     */
    public final void fetchPackageGoods(HomePageBean.DataBean.PageDetailsBean bean, HomePageBean homePage,
            ObservableEmitter<HomePageBean.DataBean.PageDetailsBean> emitter) {
        List<String> ids;
        if ("手动更新".equals(bean.updateType)) {
            ids = new ArrayList<>();
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : bean.getContents()) {
                ids.add(content.id);
            }
        } else {
            ids = null;
        }
        RetrofitHelper.getDefault().createService(HomeApi.class)
                .getGoodsList(ids, bean.orderBy, 1, 6, "08", 1)
                .enqueue(new Callback<HomePackageMoreBean>() {
            @Override
            public void onFailure(Call<HomePackageMoreBean> call, Throwable e) {
                homePage.data.getPageDetails().remove(bean);
                emitter.onNext(bean);
                emitter.onComplete();
            }

            @Override
            public void onResponse(Call<HomePackageMoreBean> call, Response<HomePackageMoreBean> response) {
                if (!response.isSuccessful()) {
                    homePage.data.getPageDetails().remove(bean);
                } else if (response.body() == null) {
                    homePage.data.getPageDetails().remove(bean);
                } else if (response.body().data == null || response.body().data.data == null
                        || response.body().data.data.isEmpty()) {
                    homePage.data.getPageDetails().remove(bean);
                } else {
                    bean.contents = response.body().data.data;
                }
                emitter.onNext(bean);
                emitter.onComplete();
            }
        });
    }

    /**
     * Defers the goods request until the stream is subscribed.
     */
    public final ObservableSource<HomePageBean.DataBean.PageDetailsBean> createPackageSource(HomePageBean homePage,
            HomePageBean.DataBean.PageDetailsBean bean) {
        return Observable.create(emitter -> fetchPackageGoods(bean, homePage, emitter));
    }

    /**
     * Null-safe check of the whole chain that also requires the result code 200000. A failing bean
     * sends Pair(false, empty hint) and logs any exception from the callback.
     */
    public final boolean checkExamResources(BaseConsumer consumer, ExamSearchResourceBean bean) {
        boolean hasData;
        if (bean != null && bean.resultCode == 200000 && bean.data != null && bean.data.resourceData != null
                && !bean.data.resourceData.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception e) {
                LogTool.logError("examSearchResource:" + e.getMessage());
            }
        }
        return hasData;
    }

    /**
     * Builds one request stream for each 100, 002 and 007 card. Other cards make no request. The
     * per-card results are written into the bean itself, so the merged onNext values are ignored.
     * Only onComplete, once every source has finished, emits the updated bean. With no such cards,
     * merge completes at once and the bean passes straight through.
     */
    public final void emitHomePage(ObservableEmitter<HomePageBean> emitter, HomePageBean bean, String pageType,
            String groupId) {
        List<Observable<HomePageBean.DataBean.PageDetailsBean>> sources = new ArrayList<>();
        // iterate over a copy, the requests remove cards that have no data from the page
        for (HomePageBean.DataBean.PageDetailsBean detail : new ArrayList<>(bean.data.getPageDetails())) {
            if (TextUtils.equals(detail.componentId, "100")) {
                sources.add(createPackageObservable(bean, detail));
                continue;
            }
            if (TextUtils.equals(detail.componentId, "002")) {
                sources.add(createStudyObservable(bean, detail));
                continue;
            }
            if (TextUtils.equals(detail.componentId, "007")) {
                sources.add(createLiveObservable(detail, pageType, groupId));
            }
        }
        Observable.merge(sources).subscribe(new Observer<HomePageBean.DataBean.PageDetailsBean>() {
            @Override
            public void onNext(HomePageBean.DataBean.PageDetailsBean detail) {
            }

            @Override
            public void onComplete() {
                emitter.onNext(bean);
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    public void requestDefaultConfig(LifecycleTransformer transformer, BaseObserver observer) {
        subscribeWithLifecycle(repository.getHotSearch(), transformer, observer);
    }

    /**
     * Null-safe check of the whole chain that also requires the result code 200000. Otherwise it
     * sends Pair(false, empty hint) and swallows any exception from the callback.
     */
    public final boolean checkManualUpdate(BaseConsumer consumer, ManualUpdateMoreBean bean) {
        boolean hasData;
        if (bean != null && bean.resultCode == 200000 && bean.data != null && bean.data.getContents() != null
                && !bean.data.getContents().isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception ignored) {
            }
        }
        return hasData;
    }

    /**
     * Wraps the card in just(...).flatMap so its request runs only when merge subscribes, yielding
     * the same card back.
     */
    public final Observable<HomePageBean.DataBean.PageDetailsBean> createLiveObservable(
            HomePageBean.DataBean.PageDetailsBean bean, String pageType, String groupId) {
        return Observable.just(bean).flatMap(item -> createLiveSource(bean, pageType, groupId, item));
    }

    public final void handleManualUpdateError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, getAppResources().getString(R.string.home_service_error)));
    }

    /**
     * Same deferral pattern for a 002 card. Its source may remove the card from the page.
     */
    public final Observable<HomePageBean.DataBean.PageDetailsBean> createStudyObservable(HomePageBean bean,
            HomePageBean.DataBean.PageDetailsBean detail) {
        return Observable.just(detail).flatMap(item -> createStudySource(detail, bean, item));
    }

    /**
     * Same deferral pattern for a 100 card, whose source fills or removes the card.
     */
    public final Observable<HomePageBean.DataBean.PageDetailsBean> createPackageObservable(HomePageBean bean,
            HomePageBean.DataBean.PageDetailsBean detail) {
        return Observable.just(detail).flatMap(item -> createPackageSource(bean, item));
    }

    /**
     * Checks only that the data list is non-empty, with no resultCode test. On failure it sends
     * the empty hint and logs any exception through logThrowable.
     */
    public final boolean checkRankingMore(BaseConsumer consumer, CustomRankingMoreBean bean) {
        boolean hasData;
        if (bean.data != null && bean.data.data != null && !bean.data.data.isEmpty()) {
            hasData = true;
        } else {
            hasData = false;
        }
        if (!hasData) {
            try {
                consumer.accept(new Pair<>(Boolean.FALSE, getAppResources().getString(R.string.home_card_empty_hint)));
            } catch (Exception e) {
                LogTool.logThrowable("HomeBaseViewModel", e);
            }
        }
        return hasData;
    }

    /**
     * Splits a live card into a card for running lives and a card for playbacks, each with its title.
     */
    public final void splitLiveComponent(List list, HomePageBean.DataBean.PageDetailsBean bean) {
        // Items are sorted by status: "ended" goes to the playback list and every other status,
        // including null, goes to the running list. Example: three items with one ended give a 007
        // card of two and a 0071 card of one.
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> liveList = new ArrayList<>();
        List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> endedList = new ArrayList<>();
        for (int i = 0; i <= bean.getLiveContents().size() - 1; i++) {
            HomePageBean.DataBean.PageDetailsBean.ContentsBean content = bean.getLiveContents().get(i);
            if ("ended".equals(content.status)) {
                endedList.add(content);
            } else {
                liveList.add(content);
            }
        }
        boolean liveEmpty = liveList.isEmpty();
        boolean endedEmpty = endedList.isEmpty();
        // A card with a labelId is emitted even when its list is empty. Otherwise an empty list
        // produces no card and no title.
        if (!liveEmpty || !TextUtils.isEmpty(bean.labelId)) {
            HomePageBean.DataBean.PageDetailsBean liveBean = new HomePageBean.DataBean.PageDetailsBean();
            liveBean.componentId = "007";
            liveBean.cardId = bean.cardId;
            liveBean.moduleId = bean.moduleId;
            liveBean.pageDetailsUuid = bean.pageDetailsUuid;
            liveBean.labelId = bean.labelId;
            String title = getApplication().getString(R.string.home_category_live);
            liveBean.showName = title;
            liveBean.nameEn = title;
            liveBean.name = title;
            liveBean.getLiveContents().addAll(liveList);
            liveBean.categoryIds = bean.categoryIds;
            list.add(createTitleComponent(liveBean));
            list.add(liveBean);
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : liveBean.getLiveContents()) {
                content.pageDetailsUuid = liveBean.pageDetailsUuid;
                content.cardId = liveBean.cardId;
                content.updateType = liveBean.updateType;
                content.orderBy = liveBean.orderBy;
            }
        }
        // Only the playback card copies ended from the source card. The new cards take no
        // updateType or orderBy from it, so the stamping loops use the new cards' own values.
        if (!endedEmpty || !TextUtils.isEmpty(bean.labelId)) {
            HomePageBean.DataBean.PageDetailsBean playbackBean = new HomePageBean.DataBean.PageDetailsBean();
            playbackBean.componentId = "0071";
            playbackBean.cardId = bean.cardId;
            playbackBean.moduleId = bean.moduleId;
            playbackBean.pageDetailsUuid = bean.pageDetailsUuid;
            playbackBean.labelId = bean.labelId;
            playbackBean.ended = bean.ended;
            String title = getApplication().getString(R.string.home_category_play_back);
            playbackBean.showName = title;
            playbackBean.nameEn = title;
            playbackBean.name = title;
            playbackBean.getLiveContents().addAll(endedList);
            playbackBean.categoryIds = bean.categoryIds;
            list.add(createTitleComponent(playbackBean));
            list.add(playbackBean);
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : playbackBean.getLiveContents()) {
                content.pageDetailsUuid = playbackBean.pageDetailsUuid;
                content.cardId = playbackBean.cardId;
                content.updateType = playbackBean.updateType;
                content.orderBy = playbackBean.orderBy;
            }
        }
    }

    public final void handleRankingError(BaseConsumer consumer, Throwable e) {
        consumer.accept(new Pair<>(Boolean.TRUE, getAppResources().getString(R.string.home_service_error)));
    }

    /**
     * Appends a card's display items. A null componentId adds nothing. 001 goes through
     * addAppContents, 007 is split into two titled cards, and 012 gets a ranking header. 013, 021
     * and 029 are added bare. Any other id is added after a "000" title item.
     */
    public final void dispatchComponent(List list, HomePageBean.DataBean.PageDetailsBean bean) {
        String componentId = bean.componentId;
        if (componentId != null) {
            switch (componentId) {
                case "001":
                    addAppContents(list, bean);
                    break;
                case "007":
                    splitLiveComponent(list, bean);
                    break;
                case "012":
                    addRankingComponent(list, bean);
                    break;
                case "013":
                case "021":
                    list.add(bean);
                    break;
                case "029":
                    addPanoramicComponent(list, bean);
                    break;
                default:
                    list.add(createTitleComponent(bean));
                    list.add(bean);
                    break;
            }
        }
    }

    /**
     * Adapter so processLearnCircle fits the filter lambda in loadLearnCircles.
     */
    public final boolean checkLearnCircle(BaseConsumer consumer, HomePageLearnCircleBean bean) {
        return processLearnCircle(bean, consumer);
    }

    /**
     * Prunes image-less items from both lists again. When only the plain contents remain, they are
     * appended to the app list. The card is added, with no title item, only if the app list is
     * then non-empty, and only those app items are stamped with the card's ids.
     */
    public final void addAppContents(List list, HomePageBean.DataBean.PageDetailsBean bean) {
        boolean appContentsEmpty = filterImagelessContents(bean.getAppContents());
        boolean contentsEmpty = filterImagelessContents(bean.getContents());
        if (appContentsEmpty && !contentsEmpty) {
            bean.getAppContents().addAll(bean.getContents());
        }
        if (!bean.getAppContents().isEmpty()) {
            list.add(bean);
            for (HomePageBean.DataBean.PageDetailsBean.ContentsBean content : bean.getAppContents()) {
                content.pageDetailsUuid = bean.pageDetailsUuid;
                content.cardId = bean.cardId;
                content.updateType = bean.updateType;
                content.orderBy = bean.orderBy;
            }
        }
    }

    /**
     * Only page 1 is cached; later pages pass through untouched.
     */
    public final Pair cacheFirstLearnPage(int page, Pair pair) {
        if (page == 1) {
            return cacheAppDaLiuList(pair);
        }
        return pair;
    }

    /**
     * The 029 card is added as is, without a title item.
     */
    public final void addPanoramicComponent(List list, HomePageBean.DataBean.PageDetailsBean bean) {
        list.add(bean);
    }

    /**
     * Adds a "0121" header carrying the card's names and ranking configuration, then the card
     * itself. This header takes the place of the "000" title that other cards receive.
     */
    public final void addRankingComponent(List list, HomePageBean.DataBean.PageDetailsBean bean) {
        HomePageBean.DataBean.PageDetailsBean rankingTitle = new HomePageBean.DataBean.PageDetailsBean();
        rankingTitle.componentId = "0121";
        rankingTitle.cardId = bean.cardId;
        rankingTitle.name = bean.name;
        rankingTitle.nameEn = bean.nameEn;
        rankingTitle.showName = bean.showName;
        rankingTitle.sourceType = bean.sourceType;
        rankingTitle.timeConfiguration = bean.timeConfiguration;
        rankingTitle.rankingType = bean.rankingType;
        rankingTitle.api1 = bean.api1;
        rankingTitle.api2 = bean.api2;
        rankingTitle.api3 = bean.api3;
        list.add(rankingTitle);
        list.add(bean);
    }

    /**
     * First page check, with firstCheck true, on the raw server page. This is where an empty page
     * gets the jump tip or a not-found or no-permission hint.
     */
    public final boolean checkHomePage(String schoolId, BaseConsumer consumer, HomePageBean bean) {
        return processHomeCards(bean, true, schoolId, consumer);
    }

    /**
     * Tip payload for the home page. message is null when only a state from the result code is
     * sent, and state is null for plain network or service messages.
     */
    public static class HomePageTipMsg {
        public String message;
        public SimpleStateView.State state;

        public HomePageTipMsg(String message, SimpleStateView.State state) {
            this.message = message;
            this.state = state;
        }
    }

    /**
     * Maps topic results to ContentsBean items. Numeric counts and the type become strings through
     * + "", and description is stored as introduction. It runs after checkTopicData, so
     * bean.data.list is non-empty.
     */
    private static class GetTopicDataListFunction
            implements Function<GetTopicDataBean, List<HomePageBean.DataBean.PageDetailsBean.ContentsBean>> {
        private GetTopicDataListFunction() {
        }

        @Override
        public List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> apply(GetTopicDataBean bean) {
            List<HomePageBean.DataBean.PageDetailsBean.ContentsBean> list = new ArrayList<>();
            for (GetTopicDataBean.ListData listData : bean.data.list) {
                HomePageBean.DataBean.PageDetailsBean.ContentsBean content = new HomePageBean.DataBean.PageDetailsBean.ContentsBean();
                content.id = listData.id;
                content.cover = listData.cover;
                content.name = listData.name;
                content.introduction = listData.description;
                content.deptName = listData.deptName;
                content.viewCount = listData.viewCount + "";
                content.replayViewCount = listData.replayViewCount + "";
                content.reservationCount = listData.reservationCount + "";
                content.status = listData.status;
                content.avatar = listData.avatar;
                content.author = listData.author;
                content.type = listData.type + "";
                content.price = listData.price;
                content.actualPrice = listData.actualPrice;
                content.startTime = listData.startTime;
                content.endTime = listData.endTime;
                content.existMember = listData.existMember;
                content.enrollmentsNum = listData.enrollmentsNum;
                content.liveProdType = listData.liveProdType;
                content.watchUrl = listData.watchUrl;
                list.add(content);
            }
            return list;
        }
    }
}
