/*
 * Loads knowledge-base articles page by page from the repository and publishes them to the screen
 * through live data. A refresh resets to page 1 and posts its list to firstPageData, while a load
 * more moves to the next page and posts to moreData. Both report their outcome as an integer code
 * on pageState. pageIndex and refreshCount are shared by both paths, so a load more that fails can
 * step the page back only when no refresh has started since it was sent.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.knowledge.commondata.bean.LibArticlesDto;
import com.huawei.android.klt.knowledge.commondata.entity.LibArticlesEntity;

import java.util.ArrayList;

import org.json.JSONArray;

import com.huawei.android.klt.knowledge.commondata.KRepository;
import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;

public class SearchKnowledgeBaseArticleAcViewModel extends BaseViewModel {
    /**
     * Log tag for every debug and error line written here.
     */
    public final String tag = getClass().getSimpleName();
    public KRepository repository = new KRepository();
    public KltLiveData<Integer> pageState = new KltLiveData<>();
    public KltLiveData<ArrayList<LibArticlesEntity>> firstPageData = new KltLiveData<>();
    public KltLiveData<ArrayList<LibArticlesEntity>> moreData = new KltLiveData<>();

    /**
     * Page most recently requested. It starts at 1, so a load more before any refresh asks for
     * page 2.
     */
    public int pageIndex = 1;

    /** Counts refreshes, so a load more that fails after a refresh leaves the reset index alone. */
    private int refreshCount;

    /**
     * Turns the raw response into a DTO with Gson and logs both. An exception thrown here inside
     * the map step fails the stream, so the observer's onError handles it instead of onNext.
     */
    private LibArticlesDto parseResponse(String response) throws Throwable {
        LogTool.debug(tag, response);
        LibArticlesDto data = new Gson().fromJson(response, LibArticlesDto.class);
        LogTool.debug(tag, "data.code------" + data.code);
        return data;
    }

    /**
     * Same parsing as parseResponse, kept separate for the load-more request.
     */
    private LibArticlesDto parseMoreResponse(String response) throws Throwable {
        LogTool.debug(tag, response);
        LibArticlesDto data = new Gson().fromJson(response, LibArticlesDto.class);
        LogTool.debug(tag, "data.code------" + data.code);
        return data;
    }

    public void refreshKnowledgeBaseList(String categoryId, String translation,JSONArray filterList) {
        // Reset before building the request so the refresh always asks for the first page,
        // whatever earlier load-mores advanced it to.
        pageIndex = 1;
        // Changing the count marks any load more still in flight as stale, so its failure handler
        // will not touch the reset index.
        refreshCount++;
        String schoolId = SchoolManager.getInstance().getSchoolId();
        subscribeObservable(repository.queryResources("", categoryId, translation, "", schoolId,
            pageIndex, 1, filterList)
            .map(response -> parseResponse(response)), new BaseObserver<LibArticlesDto>() {
            @Override
            public void onNext(@NonNull LibArticlesDto entity) {
                super.onNext(entity);
                LogTool.debug(tag, "requestKnowledgeBaseListMore------" + entity.toString());
                // Runs on the parsed DTO before the display list is read from it.
                entity.parsingContent();
                ArrayList<LibArticlesEntity> list = entity.getShowData();
                // page states: 1 loaded, 3 empty
                if (!list.isEmpty()) {
                    firstPageData.postValue(list);
                    pageState.postValue(1);
                } else {
                    pageState.postValue(3);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(tag, e.getMessage());
                // A failed refresh posts state 2 and leaves pageIndex at 1.
                pageState.postValue(2);
            }
        });
    }

    public void loadMoreKnowledgeBaseList(String categoryId, String translation,JSONArray filterList) {
        // Advanced before the request so it asks for the following page. For example, after a
        // refresh the index goes from 1 to 2.
        pageIndex++;
        // Snapshot of the refresh count when this request starts, compared again on failure.
        final int refreshAtRequest = refreshCount;
        String schoolId = SchoolManager.getInstance().getSchoolId();
        subscribeObservable(repository.queryResources("", categoryId, translation, "", schoolId,
            pageIndex, 0, filterList)
            .map(response -> parseMoreResponse(response)), new BaseObserver<LibArticlesDto>() {
            @Override
            public void onNext(@NonNull LibArticlesDto entity) {
                super.onNext(entity);
                LogTool.debug(tag, "requestKnowledgeBaseListMore------" + entity.toString());
                entity.parsingContent();
                ArrayList<LibArticlesEntity> list = entity.getShowData();
                // page states: 5 more loaded, 7 no more data
                if (!list.isEmpty()) {
                    pageState.postValue(5);
                    moreData.postValue(list);
                } else {
                    // An empty page posts state 7 and keeps the advanced index.
                    pageState.postValue(7);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                LogTool.error(tag, e.getMessage());
                // State 6 marks a failed load more.
                pageState.postValue(6);
                // The step back happens only if no refresh ran in between. For example, a load
                // more sent at count 3 moves the index to 2. A refresh then sets the index to 1
                // and the count to 4. When the load more fails, 3 differs from 4, so the index
                // stays 1 instead of dropping to 0. Without a refresh, the index returns to the
                // failed page, and a retry asks for it again.
                if (refreshAtRequest == refreshCount) {
                    pageIndex--;
                }
            }
        });
    }
}
