/*
 * Loads and pages knowledge base articles for a screen as a view model. The load methods build
 * RxJava chains over KRepository, parse each JSON string reply with Gson, and report results by
 * posting to the public KltLiveData fields; loadCatalogDetail also posts an EventBus event.
 * loadKnowledgeBase runs the longest chain: permission checks, the library list, choosing a
 * current library, facet options, the first article page and the top-level catalog. loadCatalogs
 * repeats the later steps for a known library id, and handleArticles turns an article reply into a
 * list post and a catalogState code. The shared field pageNum is reset to 1 by the first-page
 * loaders and advanced by loadMoreArticles, so a first-page load must come before load-more calls
 * for pages to line up.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import unnamed.ConfigUtils;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.core.eventbus.EventBusData;
import com.huawei.android.klt.core.eventbus.EventBusHelper;
import com.huawei.android.klt.core.http.BaseConsumer;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.knowledge.commondata.bean.CataLogAllResoureDto;
import com.huawei.android.klt.knowledge.commondata.bean.CataLogDto;
import com.huawei.android.klt.knowledge.commondata.bean.CategoryIdDto;
import com.huawei.android.klt.knowledge.commondata.bean.FacetDto;
import com.huawei.android.klt.knowledge.commondata.bean.KnowledgeBaseBean;
import com.huawei.android.klt.knowledge.commondata.bean.LibArticlesDto;
import com.huawei.android.klt.knowledge.commondata.bean.ResourceLibDto;
import com.huawei.android.klt.knowledge.commondata.entity.CataLogEntity;
import com.huawei.android.klt.knowledge.commondata.entity.FacetEntity;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;
import com.huawei.android.klt.knowledge.commondata.entity.ResourceLibEntity;
import com.huawei.android.klt.knowledge.core.KLogger;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 云知社区-知识库文章列表viewModel
 */
public class KnowledgeBaseListViewModel extends BaseViewModel {

    /**
     * Log tag for every KLogger call here; getClass() makes a subclass log under its own simple
     * name.
     */
    public final String tag = getClass().getSimpleName();

    /**
     * Integer status codes posted by every load path: 1 or 3 for a first page with or without
     * articles, 5 or 7 for an appended page, 2 when a first load fails, 6 when an appended load
     * fails, 10 or 19 when no libraries come back, 15 and 16 for the server codes handled in
     * handleArticles.
     */
    public KltLiveData<Integer> catalogState = new KltLiveData<>();
    /**
     * Posted false once libraries or articles arrive; when the library list is empty it carries
     * the availability flag read at the start of loadKnowledgeBase.
     */
    public KltLiveData<Boolean> loadingState = new KltLiveData<>();
    /**
     * Posted only by selectCurrentLib, and only with 0 when no library matched the requested id.
     */
    public KltLiveData<Integer> selectedIndexLiveData = new KltLiveData<>();
    /**
     * Root catalog node for the tree: a node labelled with the all-content string, id "" and the
     * total resource count, or a node with an empty child list when loading fails or finds
     * nothing; loadCatalogChildren reposts a caller's node here.
     */
    public KltLiveData<CataLogEntity> catalogLiveData = new KltLiveData<>();
    public KltLiveData<ArrayList<CataLogEntity>> pendingLiveData = new KltLiveData<>();
    /**
     * Library chosen by selectCurrentLib, either the one matching the requested id or the first in
     * the list.
     */
    public KltLiveData<ResourceLibEntity> currentLibLiveData = new KltLiveData<>();
    /**
     * Full library list, or an empty list when the library request fails or returns none.
     */
    public KltLiveData<List<ResourceLibEntity>> libListLiveData = new KltLiveData<>();
    /**
     * Further pages of the library list. The library requests return the whole list at once, so
     * nothing is posted here and the popup keeps load-more switched off.
     */
    public KltLiveData<ArrayList<ResourceLibEntity>> moreLibsLiveData = new KltLiveData<>();
    /**
     * Facet options of the current library; holds the show data of an empty FacetDto when the
     * library has no facet template id.
     */
    public KltLiveData<ArrayList<FacetEntity>> facetLiveData = new KltLiveData<>();
    /**
     * First page of articles; reset to an empty list on errors and on the server codes 900004 and
     * 900005.
     */
    public KltLiveData<ArrayList<LibArticlesEntity>> articleListLiveData = new KltLiveData<>();
    /**
     * Further article pages; only non-empty pages are posted.
     */
    public KltLiveData<ArrayList<LibArticlesEntity>> moreArticleLiveData = new KltLiveData<>();
    public KltLiveData<CataLogEntity> recordLiveData = new KltLiveData<>();
    /**
     * Posted with state 15 when the library or catalog no longer exists (code 900004).
     */
    public KltLiveData<Integer> resourceNotExistLiveData = new KltLiveData<>();

    /**
     * The repository calls used here emit raw JSON text, which each chain parses itself with Gson.
     */
    public KRepository repository = new KRepository();
    /**
     * Page counter shared by all article loads. Example: loadArticles sets it to 1,
     * loadMoreArticles raises it to 2 and requests page 2, and a failed page 3 request puts it
     * back to 2.
     */
    public int pageNum = 1;

    /**
     * 加载知识库列表、筛选项、文章列表及目录
     */
    public void loadKnowledgeBase(Context context, String org_code, String appId, String libId, JSONArray array) {
        // Collects results across the chain's steps, since later lambdas need the library id
        // chosen by an earlier one.
        final KnowledgeBaseBean bean = new KnowledgeBaseBean();
        // Lambdas can only capture effectively final locals, so the total count goes through this
        // holder: one step sets it and the catalog step reads it.
        final AtomicReference<Integer> resourceCount = new AtomicReference<>(0);
        // A fresh load starts paging again, so a later loadMoreArticles asks for page 2.
        pageNum = 1;
        // Without an app id the current school id is used as the user group for the library and
        // article requests.
        String user_group_id = TextUtils.isEmpty(appId) ? SchoolManager.getInstance().getSchoolId() : appId;
        // Seeds the preferred library; selectCurrentLib compares each library against it, and an
        // id that matches none falls back to the first library.
        bean.libId = libId;
        // The first two requests only yield booleans: MapCreatingPerm reads each reply's "data"
        // flag, the first becoming the library creating permission and the second the availability
        // flag, and each flatMap ignores its input and only orders the next request.
        subscribeObservable(repository.fetchLibraryList().map(new MapCreatingPerm())
                        .doOnNext(new BaseConsumer<Boolean>() {
                            @Override
                            public void accept(Boolean o) {
                                super.accept(o);
                                bean.isLibCreatingPerm = o;
                            }
                        })
                        .flatMap(aBoolean -> repository.fetchMainCategories())
                        .map(new MapCreatingPerm())
                        .doOnNext(aBoolean -> {
                            // The availability flag is both kept in the bean, for the empty-list
                            // branch below, and handed to ConfigUtils.
                            bean.isAvailableLib = aBoolean;
                            ConfigUtils.setKnowledgeBaseEnabled(aBoolean);
                        })
                        .flatMap(aBoolean -> repository.fetchCourseList(org_code, user_group_id))
                        .map(data -> {
                            KLogger.logInfo(tag, data);
                            // The parsed library reply is also kept in the bean alongside the
                            // other results.
                            return bean.resourceLibDto = new Gson().fromJson(data, ResourceLibDto.class);
                        })
                        .filter(data -> {
                            KLogger.logInfo(tag, "communityId------" + org_code);

                            KLogger.logInfo(tag, "data.code------" + data.code);
                            KLogger.logInfo(tag, "data.getShowData().isEmpty()------" + data.getShowData().isEmpty());
                            // A failed library reply leaves the screen empty: empty article and
                            // library lists, an empty-children catalog node and catalogState 2.
                            if (!data.isSuccess()) {
                                articleListLiveData.postValue(new ArrayList<>());
                                catalogState.postValue(2);
                                libListLiveData.postValue(new ArrayList<>());
                                final CataLogEntity catalogEntity = new CataLogEntity();
                                catalogEntity.childLibCatalogList = new ArrayList<>();
                                catalogLiveData.postValue(catalogEntity);
                                return false;
                            }
                            // No libraries to show: catalogState is 19 when the user may create
                            // libraries and 10 otherwise, and loadingState takes the availability
                            // flag.
                            if (data.getShowData().isEmpty()) {
                                articleListLiveData.postValue(new ArrayList<>());
                                loadingState.postValue(bean.isAvailableLib);
                                catalogState.postValue(bean.isLibCreatingPerm ? 19 : 10);
                                libListLiveData.postValue(new ArrayList<>());
                                final CataLogEntity catalogEntity = new CataLogEntity();
                                catalogEntity.childLibCatalogList = new ArrayList<>();
                                catalogLiveData.postValue(catalogEntity);
                                return false;
                            }
                            // Both checks above already passed here, so this is always true at
                            // this point.
                            return data.isSuccess() && !data.getShowData().isEmpty();
                        })
                        .doOnNext(new BaseConsumer<ResourceLibDto>() {
                            @Override
                            public void accept(ResourceLibDto resourceLibDto) {
                                super.accept(resourceLibDto);
                                loadingState.postValue(Boolean.FALSE);
                                // The resolved id replaces the requested one, so every later
                                // request targets the library actually selected, including the
                                // first-library fallback.
                                bean.libId = selectCurrentLib(resourceLibDto.getShowData(), bean);
                                libListLiveData.postValue(resourceLibDto.getShowData());
                            }
                        })
                        .flatMap(data -> {
                            // The status reply carries the library's facet template id in its data
                            // field.
                            final String libid = bean.getLibId();
                            KLogger.logInfo(tag, "libid------" + libid);
                            return repository.fetchResourceStatus(libid);
                        }).map(data -> {
                            return new Gson().fromJson(data, CategoryIdDto.class);
                        })
                        .flatMap(data -> {
                            // With no template id an empty string is emitted so the chain goes on
                            // without a facet request; Gson yields null for empty text, which the
                            // null check below turns into an empty FacetDto.
                            if (TextUtils.isEmpty(data.data)) {
                                return Observable.just("");
                            }
                            return repository.fetchDeptInfo(data.data);
                        })
                        .map(data -> {
                            // A malformed facet reply is caught and logged rather than failing the
                            // whole load, so articles and catalogs still load.
                            FacetDto facetDto = null;
                            try {
                                facetDto = new Gson().fromJson(data, FacetDto.class);
                            } catch (Exception e) {
                                LogTool.printException(tag, e);
                            }
                            if (facetDto == null) {
                                facetDto = new FacetDto();
                                KLogger.logInfo(tag, "dto null to init");
                            }
                            return facetDto;
                        })
                        .doOnNext(new BaseConsumer<FacetDto>() {
                            @Override
                            public void accept(FacetDto facetDto) {
                                super.accept(facetDto);
                                KLogger.logInfo(tag, "accept");
                                facetLiveData.postValue(facetDto.getShowData());
                            }
                        })
                        .flatMap(data -> {
                            // First article page of the resolved library; pageNum is 1 here
                            // because the method reset it above.
                            final String libid = bean.getLibId();
                            return repository.searchResourcesByCatalog("", libid, org_code, user_group_id, pageNum, array);
                        })
                        .map(data -> {
                            KLogger.logInfo(tag, data);
                            return bean.libArticlesDto = new Gson().fromJson(data, LibArticlesDto.class);
                        })
                        .doOnNext(data -> {
                            // handleArticles posts the articles and state but does not stop the
                            // chain, so the catalog requests still run after server codes such as
                            // 900004.
                            handleArticles(data, false);
                        })
                        .flatMap(data -> {
                            // This reply's data field is the library's total resource count, shown
                            // on the root catalog node.
                            final String libid = bean.getLibId();
                            return repository.fetchSubDepartments(libid, "library");
                        })
                        .map(data -> {
                            KLogger.logInfo(tag, data);
                            CataLogAllResoureDto cataLogAllResoureDto = new Gson().fromJson(data, CataLogAllResoureDto.class);
                            resourceCount.set(cataLogAllResoureDto.data);
                            return cataLogAllResoureDto;
                        })
                        .flatMap(data -> {
                            final String libid = bean.getLibId();
                            // Top-level catalog entries of the library, fetched with the same
                            // fixed arguments used in loadCatalogs and loadCatalogDetail.
                            return repository.fetchDepartmentLibraries(libid, "library", "2", "");
                        }).map(data -> {
                            KLogger.logInfo(tag, data);
                            return bean.cataLogDto = new Gson().fromJson(data, CataLogDto.class);
                        })
                        .doOnNext(new BaseConsumer<CataLogDto>() {
                            @Override
                            public void accept(CataLogDto dataDto) {
                                super.accept(dataDto);
                                // 处理目录信息
                                CataLogEntity catalogEntity = new CataLogEntity();
                                // 知识库全部文件目录
                                catalogEntity.catalogName = context.getString(R.string.knowledge_community_all_content);
                                // The root node is built here rather than returned by the server:
                                // id "" stands for the whole library and its children are the
                                // top-level entries.
                                catalogEntity.id = "";
                                catalogEntity.resourceCount = resourceCount.get();
                                catalogEntity.childLibCatalogList = dataDto.getShowData();
                                catalogLiveData.postValue(catalogEntity);
                            }
                        }),
                new BaseObserver<CataLogDto>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLogger.logDebug(tag, e.getMessage());
                        articleListLiveData.postValue(new ArrayList<>());
                        catalogState.postValue(2);
                    }
                }
        );
    }

    /**
     * 获取知识库列表，云知社区call参数
     */
    public void loadKnowledgeBaseList(Context context, String org_code, String appId, JSONArray array) {
        // An empty library id never matches a listed library in the usual case, so the first
        // library is selected.
        loadKnowledgeBase(context, org_code, appId, "", array);
    }

    /**
     * 根据libid查文章列表
     */
    public void searchByCatalog(String keyWord, String org_code, String appId, String from, JSONArray array) {
        // Loads the first page, non-append, so results go to articleListLiveData with states 1, 3
        // or 2.
        loadArticles(keyWord, org_code, appId, from, array, false);
    }

    /**
     * 根据libid查文章列表，使用当前学校ID
     */
    public void searchByCatalogWithUser(String keyWord, String appId, String from, JSONArray array) {
        // The current school id is used as the organisation code.
        String orgCode = SchoolManager.getInstance().getSchoolId();
        loadArticles(keyWord, orgCode, appId, from, array, false);
    }

    /**
     * 加载指定知识库的文章列表、筛选项及目录
     */
    public void loadCatalogs(Context context, String org_code, String appId, String libId, JSONArray array) {
        // An empty organisation code falls back to the current school id.
        org_code = TextUtils.isEmpty(org_code) ? SchoolManager.getInstance().getSchoolId() : org_code;
        final AtomicReference<Integer> resourceCount = new AtomicReference<>(0);
        pageNum = 1;
        // Unlike loadKnowledgeBase there are no permission or library list requests; the chain
        // starts with page 1 of the given library, with appId and org_code in the third and fourth
        // positions.
        subscribeObservable(repository.searchResourcesByCatalog("", libId, appId, org_code, 1, array)
                        .map(data -> {
                            KLogger.logInfo(tag, data);
                            LibArticlesDto libArticlesDto = new Gson().fromJson(data, LibArticlesDto.class);
                            KLogger.logInfo(tag, "data.code------" + libArticlesDto.code);
                            return libArticlesDto;
                        })
                        .doOnNext(data -> {
                            // As in loadKnowledgeBase, server codes in the article reply are
                            // posted but the facet and catalog steps still follow.
                            handleArticles(data, false);
                        })
                        .flatMap(data -> {
                            KLogger.logInfo(tag, "筛选 libid------" + libId);
                            return repository.fetchResourceStatus(libId);
                        })
                        .map(data -> {
                            return new Gson().fromJson(data, CategoryIdDto.class);
                        })
                        .flatMap(data -> {
                            KLogger.logInfo(tag, "222筛选模板 id------" + data.data);
                            // An empty template id skips the facet request; the empty text then
                            // parses to null and becomes an empty FacetDto.
                            if (TextUtils.isEmpty(data.data)) {
                                return Observable.just("");
                            }
                            return repository.fetchDeptInfo(data.data);
                        })
                        .map(data -> {
                            FacetDto facetDto = null;
                            try {
                                facetDto = new Gson().fromJson(data, FacetDto.class);
                            } catch (Exception e) {
                                KLogger.logInfo(tag, e.getMessage());
                            }
                            // A parse failure and a null result both fall back to an empty
                            // FacetDto, so facetLiveData is always posted.
                            return facetDto == null ? new FacetDto() : facetDto;
                        })
                        .doOnNext(new BaseConsumer<FacetDto>() {
                            @Override
                            public void accept(FacetDto facetDto) {
                                super.accept(facetDto);
                                KLogger.logInfo(tag, "doOnNext");
                                facetLiveData.postValue(facetDto.getShowData());
                            }
                        })
                        .flatMap(data -> {
                            return repository.fetchSubDepartments(libId, "library");
                        })
                        .map(data -> {
                            CataLogAllResoureDto cataLogAllResoureDto = new Gson().fromJson(data, CataLogAllResoureDto.class);
                            // Stores the total count for the root node built after the catalog
                            // request.
                            resourceCount.set(cataLogAllResoureDto.data);
                            return cataLogAllResoureDto;
                        })
                        .flatMap(data -> {
                            return repository.fetchDepartmentLibraries(libId, "library", "2", "");
                        }).map(data -> {
                            return new Gson().fromJson(data, CataLogDto.class);
                        })
                        .doOnNext(new BaseConsumer<CataLogDto>() {
                            @Override
                            public void accept(CataLogDto dataDto) {
                                super.accept(dataDto);
                                ArrayList<CataLogEntity> dataList = dataDto.getShowData();
                                // Only a non-empty catalog gets the labelled root node with the
                                // count; an empty one posts a bare node with an empty child list,
                                // which observers can tell apart by its children.
                                if (!dataList.isEmpty()) {
                                    CataLogEntity catalogEntity = new CataLogEntity();
                                    // 知识库全部文件目录
                                    catalogEntity.catalogName = context.getString(R.string.knowledge_community_all_content);
                                    catalogEntity.id = "";
                                    catalogEntity.resourceCount = resourceCount.get();
                                    catalogEntity.childLibCatalogList = dataList;
                                    catalogLiveData.postValue(catalogEntity);
                                } else {
                                    // 处理目录信息
                                    CataLogEntity catalogEntity = new CataLogEntity();
                                    catalogEntity.childLibCatalogList = new ArrayList<>();
                                    catalogLiveData.postValue(catalogEntity);
                                }
                            }
                        }),
                new BaseObserver<CataLogDto>() {
                    // A failure posts an empty article list and catalogState 2, and leaves
                    // catalogLiveData as it was.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        articleListLiveData.postValue(new ArrayList<>());
                        catalogState.postValue(2);
                    }
                }
        );
    }

    /**
     * 加载指定知识库的文章列表、筛选项及目录，使用当前学校ID
     */
    public void loadCatalogsForUser(Context context, String appId, String keyWord, JSONArray array) {
        String orgCode = SchoolManager.getInstance().getSchoolId();
        // The keyWord argument is passed in the libId position, so loadCatalogs uses it as the
        // library id for every request.
        loadCatalogs(context, orgCode, appId, keyWord, array);
    }

    /**
     * 根据libid分页查询库下文件夹、文章
     */
    public void loadArticles(String keyWord, String org_code, String appId, String from, JSONArray array, final boolean append) {
        // The counter is reset even when append is true, and the request always asks for page 1.
        pageNum = 1;
        org_code = TextUtils.isEmpty(org_code) ? SchoolManager.getInstance().getSchoolId() : org_code;
        // Arguments go in the order from, appId, keyWord, org_code, page, filters.
        subscribeObservable(repository.searchResourcesByCatalog(from, appId, keyWord, org_code, pageNum, array)
                        .map(data -> {
                            return new Gson().fromJson(data, LibArticlesDto.class);
                        }),
                new BaseObserver<LibArticlesDto>() {
                    @Override
                    public void onNext(LibArticlesDto result) {
                        super.onNext(result);
                        // append decides only which state codes handleArticles posts; the list
                        // still goes to articleListLiveData.
                        handleArticles(result, append);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLogger.logDebug(tag, e.getMessage());
                        articleListLiveData.postValue(new ArrayList<>());
                        // The article list is emptied either way; the state is 6 for an append
                        // load and 2 for a first load.
                        catalogState.postValue(append ? 6 : 2);
                    }
                }
        );
    }

    /**
     * 处理文章列表结果，append为true时按加载更多的状态通知
     */
    public void handleArticles(LibArticlesDto result, boolean append) {
        // Code 900004 posts state 15 on two fields and an empty list, and returns before the
        // content is parsed.
        if (result.code.intValue() == 900004) {
            articleListLiveData.postValue(new ArrayList<>());
            catalogState.postValue(15);
            resourceNotExistLiveData.postValue(15);
            return;
        }
        // Code 900005 posts state 16 and an empty list, with no loadingState change.
        if (result.code.intValue() == 900005) {
            articleListLiveData.postValue(new ArrayList<>());
            catalogState.postValue(16);
            return;
        }
        // Content is parsed before the show list is read, in the same order as in
        // loadMoreArticles.
        result.parsingContent();
        ArrayList<LibArticlesEntity> data = result.getShowData();
        articleListLiveData.postValue(data);
        loadingState.postValue(false);
        // Example: append false with no articles posts 3; append true with twelve articles posts
        // 5.
        if (!data.isEmpty()) {
            catalogState.postValue(append ? 5 : 1);
        } else {
            catalogState.postValue(append ? 7 : 3);
        }
    }

    /**
     * 查询更多
     */
    public void loadMoreArticles(String keyWord, String org_code, String appId, String from, JSONArray array) {
        // The counter moves before the request so the request asks for the next page; from 1 it
        // asks for page 2.
        pageNum += 1;
        org_code = TextUtils.isEmpty(org_code) ? SchoolManager.getInstance().getSchoolId() : org_code;
        subscribeObservable(repository.searchResourcesByCatalog(from, appId, keyWord, org_code, pageNum, array)
                        .map(data -> {
                            return new Gson().fromJson(data, LibArticlesDto.class);
                        }),
                new BaseObserver<LibArticlesDto>() {
                    @Override
                    public void onNext(LibArticlesDto libArticlesDto) {
                        super.onNext(libArticlesDto);
                        KLogger.logInfo(tag, "requestKnowledgeBaseListMore------" + libArticlesDto.toString());
                        libArticlesDto.parsingContent();
                        ArrayList<LibArticlesEntity> dataList = libArticlesDto.getShowData();
                        // An empty page posts only state 7; moreArticleLiveData is not posted and
                        // the counter stays advanced.
                        if (!dataList.isEmpty()) {
                            moreArticleLiveData.postValue(dataList);
                            catalogState.postValue(5);
                        } else {
                            catalogState.postValue(7);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLogger.logDebug(tag, e.getMessage());
                        catalogState.postValue(6);
                        // Rolls the counter back so a retry requests the same page again: 2
                        // becomes 3 for the request, then returns to 2.
                        pageNum--;
                    }
                }
        );
    }

    /**
     * 查询更多，使用当前学校ID
     */
    public void loadMoreArticlesForUser(String keyWord, String appId, String from, JSONArray array) {
        // The current school id replaces the organisation code before delegating.
        String orgCode = SchoolManager.getInstance().getSchoolId();
        loadMoreArticles(keyWord, orgCode, appId, from, array);
    }

    /**
     * 根据libid分页查询库下文件夹、文章，按加载更多的状态通知
     */
    public void loadArticlesAppend(String keyWord, String org_code, String appId, String from, JSONArray array) {
        // Same request as a first-page load, but handleArticles posts the append state codes 5, 7
        // or 6.
        loadArticles(keyWord, org_code, appId, from, array, true);
    }

    /**
     * 根据libid分页查询库下文件夹、文章，使用当前学校ID
     */
    public void loadArticlesAppendForUser(String keyWord, String appId, String from, JSONArray array) {
        // The current school id replaces the organisation code before delegating.
        String orgCode = SchoolManager.getInstance().getSchoolId();
        loadArticlesAppend(keyWord, orgCode, appId, from, array);
    }

    /**
     * 加载知识库筛选项及目录，并通过EventBus通知目录更新
     */
    public void loadCatalogDetail(Context context, String org_code, String appId, JSONArray array) {
        // Takes appId as the library id and reloads only facets and catalog; it does not touch
        // pageNum or the article list.
        final AtomicReference<Integer> resourceCount = new AtomicReference<>(0);
        subscribeObservable(repository.fetchResourceStatus(appId)
                        .map(data -> {
                            return new Gson().fromJson(data, CategoryIdDto.class);
                        })
                        .flatMap(data -> {
                            // An empty template id skips the facet request and parses to an empty
                            // FacetDto below.
                            if (TextUtils.isEmpty(data.data)) {
                                return Observable.just("");
                            }
                            return repository.fetchDeptInfo(data.data);
                        })
                        .map(data -> {
                            FacetDto facetDto;
                            try {
                                // Here a parse exception sets an empty FacetDto directly, and a
                                // null result is replaced after the try.
                                facetDto = new Gson().fromJson(data, FacetDto.class);
                            } catch (Exception e) {
                                facetDto = new FacetDto();
                                KLogger.logDebug(tag, "exception " + e.getMessage());
                            }
                            return facetDto == null ? new FacetDto() : facetDto;
                        })
                        .doOnNext(new BaseConsumer<FacetDto>() {
                            @Override
                            public void accept(FacetDto facetDto) {
                                super.accept(facetDto);
                                facetLiveData.postValue(facetDto.getShowData());
                            }
                        })
                        .flatMap(data -> {
                            // Total resource count of the library, kept for the root node built in
                            // onNext.
                            return repository.fetchSubDepartments(appId, "library");
                        })
                        .map(data -> {
                            KLogger.logInfo(tag, data);
                            CataLogAllResoureDto cataLogAllResoureDto = new Gson().fromJson(data, CataLogAllResoureDto.class);
                            resourceCount.set(cataLogAllResoureDto.data);
                            return cataLogAllResoureDto;
                        })
                        .flatMap(data -> {
                            // Top-level catalog entries of the library, fetched with the same
                            // fixed arguments as the other catalog loads.
                            return repository.fetchDepartmentLibraries(appId, "library", "2", "");
                        }).map(data -> {
                            return new Gson().fromJson(data, CataLogDto.class);
                        }),
                new BaseObserver<CataLogDto>() {
                    @Override
                    public void onNext(CataLogDto dataDto) {
                        super.onNext(dataDto);
                        // The catalog goes out as an EventBus event carrying the root node and the
                        // library id, not to catalogLiveData; an empty catalog posts nothing.
                        ArrayList<CataLogEntity> dataList = dataDto.getShowData();
                        if (!dataList.isEmpty()) {
                            // 处理目录信息
                            CataLogEntity catalogEntity = new CataLogEntity();
                            catalogEntity.catalogName = context.getString(R.string.knowledge_community_all_content);
                            catalogEntity.id = "";
                            catalogEntity.resourceCount = resourceCount.get();
                            catalogEntity.childLibCatalogList = dataList;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("cataLogEntity", catalogEntity);
                            bundle.putString("libId_key", appId);
                            EventBusHelper.post(new EventBusData("NEW_KNOWLEDGEBASE_ARTICLE_CATALOG_UPADATE", bundle));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Failures are only logged; no LiveData or event is posted.
                        KLogger.logDebug(tag, e.getMessage());
                    }
                }
        );
    }

    /**
     * 获取下一层目录信息
     */
    public void loadCatalogChildren(String appId, String user_group_id, String authType, String appType, CataLogEntity catalogEntity) {
        // All four arguments pass straight to the repository; the other catalog loads call it with
        // "library", "2" and "".
        subscribeObservable(repository.fetchDepartmentLibraries(
                        appId,
                        user_group_id,
                        authType,
                        appType).map(data -> {
                    KLogger.logInfo(tag, data);
                    CataLogDto cataLogDto = new Gson().fromJson(data, CataLogDto.class);
                    KLogger.logInfo(tag, "data.code------" + cataLogDto.code);
                    return cataLogDto;
                }),
                new BaseObserver<CataLogDto>() {
                    @Override
                    public void onNext(CataLogDto dataDto) {
                        super.onNext(dataDto);
                        // Two early returns: nothing is posted when the raw data or the derived
                        // show list is empty, so a leaf node keeps its old children.
                        if (dataDto.data.isEmpty()) {
                            return;
                        }
                        ArrayList<CataLogEntity> dataList = dataDto.getShowData();
                        if (dataList.isEmpty()) {
                            return;
                        }
                        // 处理目录信息
                        catalogEntity.childLibCatalogList = dataList;
                        catalogLiveData.postValue(catalogEntity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLogger.logDebug(tag, e.getMessage());
                    }
                }
        );
    }

    /**
     * 选中与当前libId匹配的知识库，未匹配时默认选中第一个，返回选中的libId
     */
    public final String selectCurrentLib(List<ResourceLibEntity> libEntityList, KnowledgeBaseBean bean) {
        // A null bean or an empty list returns "" and posts nothing; the list itself must not be
        // null.
        if (bean != null && !libEntityList.isEmpty()) {
            for (int i = 0; i < libEntityList.size(); i++) {
                ResourceLibEntity entity = libEntityList.get(i);
                // A match posts the current library but not selectedIndexLiveData.
                if (bean.getLibId().equals(entity.getLibId())) {
                    currentLibLiveData.postValue(entity);
                    return entity.getLibId();
                }
            }
            // No match: the first library becomes current and index 0 is posted.
            currentLibLiveData.postValue(libEntityList.get(0));
            selectedIndexLiveData.postValue(0);
            return libEntityList.get(0).getLibId();
        }
        return "";
    }

    /**
     * Maps a JSON reply to its top-level "data" boolean and swallows parse errors, so the
     * permission steps never fail the chain.
     */
    public static class MapCreatingPerm implements Function<String, Boolean> {
        @Override
        public Boolean apply(String jsonStr) {
            boolean res = false;
            try {
                JSONObject json = new JSONObject(jsonStr);
                // A missing or non-boolean "data" value gives the default false, and unparseable
                // text also ends at false through the catch.
                res = json.optBoolean("data", false);
            } catch (Exception e) {
                KLogger.logInfo("MapCreatingPerm", e.getMessage());
            }
            return res;
        }
    }
}
