/*
 * Loads a module's discussion area over the network and publishes each piece through KltLiveData
 * fields for the UI to observe. loadCommunityDiscuss runs four requests in sequence (resource
 * count, catalog, top discussions, first discussion page), posting catalogLiveData and discussList
 * along the way and the final page to discussListResult. loadDiscussData runs only the last two
 * requests. loadMoreDiscuss fetches following pages into moreDiscussList. All paths share
 * pageIndex, which the loads reset to 1 and loadMoreDiscuss advances, and all of them report
 * outcome codes on stateLiveData.
 */
package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.huawei.android.klt.knowledge.R;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.CataLogAllResoureDto;
import com.huawei.android.klt.knowledge.commondata.bean.CataLogDto;
import com.huawei.android.klt.knowledge.commondata.bean.DiscussDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.commondata.entity.DiscussEntity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Observable;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.http.BaseConsumer;

/**
 * 讨论模块viewmodel
 */
public class ComDiscussFrgViewModel extends BaseViewModel {

    public final String tag = getClass().getSimpleName();

    /**
     * Filled once per loadCommunityDiscuss with a built "all content" catalog whose children are
     * the fetched catalog entries.
     */
    public KltLiveData<CataLogEntity> catalogLiveData = new KltLiveData<>();

    public KltLiveData<ArrayList<DiscussEntity>> discussList = new KltLiveData<>();

    /**
     * Receives only the first regular page; the top list goes to discussList and later pages go to
     * moreDiscussList.
     */
    public KltLiveData<ArrayList<DiscussEntity>> discussListResult = new KltLiveData<>();

    public KltLiveData<ArrayList<DiscussEntity>> moreDiscussList = new KltLiveData<>();

    /**
     * First loads post 1 for a non-empty result, 3 for an empty one and 2 on failure;
     * loadMoreDiscuss, and loadDiscussData with isAll set, post 5, 7 and 6 for the same outcomes.
     */
    public KltLiveData<Integer> stateLiveData = new KltLiveData<>();

    public KRepository repository;
    /**
     * Page number of the regular discussion list, starting at 1; the top-list request is also sent
     * with it.
     */
    public int pageIndex;

    public ComDiscussFrgViewModel() {
        repository = new KRepository();
        pageIndex = 1;
    }

    /**
     * 社区类型讨论内容区数据
     *
     * @param context  上下文
     * @param moduleId 模块id
     * @param type     页面类型
     */
    public void loadCommunityDiscuss(final Context context, final String moduleId, String type) {
        // Carries the resource count across chain steps: parseCatalogAll writes it and the catalog
        // step reads it later, which a lambda cannot do with a plain local int.
        AtomicReference<Integer> countRef = new AtomicReference<>(0);
        // Starting over at page 1 makes a later loadMoreDiscuss request page 2.
        pageIndex = 1;
        BaseObserver<DiscussDto> discussDtoOnApiListener = new BaseObserver<DiscussDto>() {
            @Override
            public void onNext(@NonNull DiscussDto result) {
                super.onNext(result);
                LogTool.debug(tag, "返回成功------onNext");
                ArrayList<DiscussEntity> showData = result.getShowData();
                // An empty first page posts 3 and sends no new value to discussListResult.
                if (showData.isEmpty()) {
                    stateLiveData.postValue(3);
                } else {
                    stateLiveData.postValue(1);
                    discussListResult.postValue(showData);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(tag, e.getMessage());
                // A failure in any step of the chain lands here; values already posted by earlier
                // steps, such as catalogLiveData, stay posted.
                stateLiveData.postValue(2);
            }
        };

        // Each flatMap starts its request only after the previous response has been parsed, so the
        // four calls never overlap and one failure skips all the later ones.
        subscribeObservable(
repository.fetchSubDepartments(moduleId, "community_discuss")
                .map(t -> parseCatalogAll(countRef, t))
                .flatMap(t -> requestCommunityDiscuss(moduleId, t))
                .map(this::parseCatalog)
                .doOnNext(new BaseConsumer<CataLogDto>() {
                    @Override
                    public void accept(CataLogDto t) {
                        super.accept(t);
                        // Builds a root catalog entry with an empty id, whose resourceCount is the
                        // total from the first request (e.g. 42) and whose children are the
                        // catalogs just parsed.
                        CataLogEntity catalogEntity = new CataLogEntity();
                        // Without a context the name is left unset rather than failing the chain.
                        if (context != null) {
                            catalogEntity.catalogName = context.getString(
                                R.string.knowledge_community_all_content);
                        }
                        catalogEntity.id = "";
                        catalogEntity.resourceCount = countRef.get();
                        catalogEntity.childLibCatalogList = t.getShowData();
                        catalogEntity.moduleId = moduleId;
                        catalogLiveData.postValue(catalogEntity);
                    }
                })
                .flatMap(t -> requestCatalogDiscuss(moduleId, type, t))
                .map(this::parseDiscuss)
                .doOnNext(new BaseConsumer<DiscussDto>() {
                    @Override
                    public void accept(DiscussDto t) {
                        super.accept(t);
                        discussList.postValue(t.getShowData());
                    }
                })
                .flatMap(t -> requestDiscussPage(moduleId, type, t))
                .map(this::parseDiscussWithLog),
            discussDtoOnApiListener
        );
    }

    /**
     * 请求社区讨论的目录
     *
     * @param moduleId 模块id
     * @param t        资源总数结果
     * @return 目录结果
     */
    private Observable<String> requestCommunityDiscuss(String moduleId, CataLogAllResoureDto t) throws Throwable {
        // Runs only after the count response has parsed; its argument serves as the trigger, and
        // the request depends on moduleId alone.
        return repository.fetchDepartmentLibraries(moduleId, "community_discuss", "2", "");
    }

    /**
     * 请求讨论内容区首部列表数据
     *
     * @param moduleId 模块id
     * @param type     页面类型
     * @return 讨论结果
     */
    private Observable<String> requestCatalogDiscuss(String moduleId, String type, CataLogDto t) throws Throwable {
        // Reads pageIndex when this step executes, not when the load began.
        return repository.getTopDiscussList(moduleId, pageIndex, type);
    }

    /**
     * 请求讨论内容区数据
     *
     * @param moduleId 模块id
     * @param type     页面类型
     * @return 讨论结果
     */
    private Observable<String> requestDiscussPage(String moduleId, String type, DiscussDto t) throws Throwable {
        return repository.getDiscussList(moduleId, pageIndex, type);
    }

    /**
     * 讨论区数据部分展示
     *
     * @param moduleId 模块id
     * @param type     页面类型
     */
    public void loadDiscussPart(String moduleId, String type) {
        // Behaves like loadDiscussAll except that it posts states 1, 3 and 2 instead of 5, 7 and
        // 6.
        loadDiscussData(moduleId, type, false);
    }

    /**
     * 讨论区数据全部展示
     *
     * @param moduleId 模块id
     * @param type     页面类型
     */
    public void loadDiscussAll(String moduleId, String type) {
        loadDiscussData(moduleId, type, true);
    }

    /**
     * 讨论区数据加载
     *
     * @param moduleId 模块id
     * @param type     页面类型
     * @param isAll    是否需要展示全部
     */
    public void loadDiscussData(String moduleId, String type, boolean isAll) {
        // Skips the count and catalog requests of loadCommunityDiscuss and fetches only the top
        // list and the first page.
        pageIndex = 1;
        BaseObserver<DiscussDto> discussDtoOnApiListener = new BaseObserver<DiscussDto>() {
            @Override
            public void onNext(@NonNull DiscussDto result) {
                super.onNext(result);
                ArrayList<DiscussEntity> showData = result.getShowData();
                if (showData.isEmpty()) {
                    // isAll picks the second set of codes: an empty result gives 7 instead of 3,
                    // data gives 5 instead of 1, and a failure gives 6 instead of 2.
                    stateLiveData.postValue(isAll ? 7 : 3);
                } else {
                    stateLiveData.postValue(isAll ? 5 : 1);
                    discussListResult.postValue(showData);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(tag, e.getMessage());
                stateLiveData.postValue(isAll ? 6 : 2);
            }
        };

        subscribeObservable(
repository.getTopDiscussList(moduleId, pageIndex, type)
                .map(t -> parseDiscussQuick(t))
                .doOnNext(new BaseConsumer<DiscussDto>() {
                    @Override
                    public void accept(DiscussDto t) {
                        super.accept(t);
                        discussList.postValue(t.getShowData());
                    }
                })
                .flatMap(t -> requestDiscussPage(moduleId, type, t))
                .map(t -> parseDiscussSimple(t)),
            discussDtoOnApiListener
        );
    }

    /**
     * 讨论区数据加载更多
     *
     * @param moduleId 模块id
     * @param type     页面类型
     */
    public void loadMoreDiscuss(String moduleId, String type) {
        BaseObserver<DiscussDto> discussDtoOnApiListener = new BaseObserver<DiscussDto>() {
            @Override
            public void onNext(@NonNull DiscussDto result) {
                super.onNext(result);
                LogTool.debug(tag, "返回成功------onNext");
                // Checks the nested list directly, so a missing data object, a null list and an
                // empty list all post 7.
                if (result.data == null || result.data.data == null || result.data.data.isEmpty()) {
                    stateLiveData.postValue(7);
                } else {
                    stateLiveData.postValue(5);
                    moreDiscussList.postValue(result.data.data);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                // Undoes the increment made before the request, so the next call asks for the same
                // page again; e.g. 1 becomes 2, the request fails, and it drops back to 1.
                --pageIndex;
                LogTool.error(tag, e.getMessage());
                stateLiveData.postValue(6);
            }
        };
        // The pre-increment sends the next page number, e.g. 2 after a first load.
        subscribeObservable(
repository.getDiscussList(moduleId, ++pageIndex, type).map(this::parseDiscuss), discussDtoOnApiListener);
    }

    /**
     * Parses the count response and stores its data value in countRef for the catalog step.
     */
    private CataLogAllResoureDto parseCatalogAll(AtomicReference<Integer> countRef, String json) throws Throwable {
        LogTool.debug(tag, json);
        CataLogAllResoureDto dto = (new Gson()).fromJson(json, CataLogAllResoureDto.class);
        LogTool.debug(tag, "data.code------" + dto.code);
        // If data is not an integer, fromJson throws. The chain then ends in onError before any
        // catalog is posted.
        countRef.set(dto.data);
        return dto;
    }

    private CataLogDto parseCatalog(String json) throws Throwable {
        LogTool.debug(tag, json);
        CataLogDto dto = (new Gson()).fromJson(json, CataLogDto.class);
        LogTool.debug(tag, "data.code------" + dto.code);
        return dto;
    }

    private DiscussDto parseDiscuss(String json) throws Throwable {
        LogTool.debug(tag, json);
        DiscussDto dto = (new Gson()).fromJson(json, DiscussDto.class);
        LogTool.debug(tag, "data.code------" + dto.code);
        return dto;
    }

    private DiscussDto parseDiscussWithLog(String json) throws Throwable {
        LogTool.debug(tag, json);
        DiscussDto dto = (new Gson()).fromJson(json, DiscussDto.class);
        LogTool.debug(tag, "data.code------" + dto.code);
        return dto;
    }

    private static DiscussDto parseDiscussQuick(String json) throws Throwable {
        return (new Gson()).fromJson(json, DiscussDto.class);
    }

    private static DiscussDto parseDiscussSimple(String json) throws Throwable {
        return (new Gson()).fromJson(json, DiscussDto.class);
    }
}
