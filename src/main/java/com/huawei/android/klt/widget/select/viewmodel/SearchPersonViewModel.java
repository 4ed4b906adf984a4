/*
 * Runs a paged person search through ISelectService and reports it through LiveData fields:
 * searchMembers starts a new search at page 1, and loadNextPage asks for the page in pageNum with
 * the same keyword. Each request captures searchId, so a callback whose search has been replaced
 * does nothing. The first page drives stateLiveData (LOADING, then NORMAL, EMPTY or ERROR), while
 * later pages report a failure through errorLiveData. After each non-empty page hasMoreLiveData is
 * updated and pageNum advances, so a page that failed is asked for again on the next call.
 */
package com.huawei.android.klt.widget.select.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.LanguageUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.select.data.ISelectService;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonBean;
import com.huawei.android.klt.widget.select.data.bean.SearchPersonData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Searches the company's people page by page. The first page arrives in refreshMembersLiveData,
 * later pages in moreMembersLiveData.
 */
public class SearchPersonViewModel extends BaseViewModel {
    private static final String TAG = "SearchPersonViewModel";

    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreLiveData = new KltLiveData<>();
    /**
     * Set when a further page could not be loaded, so the list ends its loading footer.
     */
    public KltLiveData<Integer> errorLiveData = new KltLiveData<>();
    public KltLiveData<List<SearchPersonBean.PersonInfoBean>> refreshMembersLiveData = new KltLiveData<>();
    public KltLiveData<List<SearchPersonBean.PersonInfoBean>> moreMembersLiveData = new KltLiveData<>();

    /**
     * Page asked for next.
     */
    public int pageNum = 1;
    public int pageSize = 20;

    /**
     * Identifies the latest search; responses of earlier searches are ignored.
     */
    private int searchId;

    /**
     * More pages exist while the pages read so far hold fewer people than the count.
     */
    public final boolean hasMore(SearchPersonBean bean) {
        // Example with pageSize 20: count 45 and currentPage 2 gives 40 < 45, so true; count 20
        // gives false at once because it is not above pageSize; a null bean gives false.
        // currentPage comes from the server answer, not from pageNum.
        return bean != null && bean.count > pageSize && bean.currentPage * pageSize < bean.count;
    }

    public void searchMembers(String keyword) {
        stateLiveData.setValue(SimpleStateView.State.LOADING);
        // Bumping the id before the request makes every callback still in flight for the previous
        // keyword return early.
        searchId++;
        pageNum = 1;
        fetch(keyword, true);
    }

    public void loadNextPage(String keyword) {
        fetch(keyword, false);
    }

    public final void fetch(String keyword, boolean firstPage) {
        // Copied into a final local so each callback compares the id it was sent with against the
        // latest one.
        final int id = searchId;
        RetrofitHelper.getDefault().createService(ISelectService.class)
                .searchInnerPerson(keyword, pageNum, pageSize, LanguageUtils.isChineseLanguage() ? "zh" : "en")
                .enqueue(new Callback<SearchPersonData>() {
                    @Override
                    public void onFailure(Call<SearchPersonData> call, Throwable t) {
                        LogTool.error(TAG, "search failed: " + t.getMessage());
                        if (id != searchId) {
                            return;
                        }
                        if (firstPage) {
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                        } else {
                            // A later page that fails leaves stateLiveData as it is and posts 4 to
                            // errorLiveData; pageNum is not advanced.
                            errorLiveData.setValue(4);
                        }
                    }

                    @Override
                    public void onResponse(Call<SearchPersonData> call, Response<SearchPersonData> response) {
                        if (id != searchId) {
                            return;
                        }
                        SearchPersonData body = response.body();
                        // An HTTP error code or a missing body is handled like a failed call.
                        if (!response.isSuccessful() || body == null) {
                            if (firstPage) {
                                stateLiveData.setValue(SimpleStateView.State.ERROR);
                            } else {
                                errorLiveData.setValue(4);
                            }
                            return;
                        }
                        SearchPersonBean info = body.data;
                        // An empty page ends paging: hasMoreLiveData becomes false and pageNum
                        // stays as it is.
                        if (info == null || info.getMembers().isEmpty()) {
                            if (firstPage) {
                                stateLiveData.setValue(SimpleStateView.State.EMPTY);
                            } else {
                                errorLiveData.setValue(4);
                            }
                            hasMoreLiveData.setValue(false);
                            return;
                        }
                        if (firstPage) {
                            stateLiveData.setValue(SimpleStateView.State.NORMAL);
                            refreshMembersLiveData.setValue(info.getMembers());
                        } else {
                            moreMembersLiveData.setValue(info.getMembers());
                        }
                        // pageNum is advanced only here, after a page with members, so the next
                        // loadNextPage asks for the following page.
                        hasMoreLiveData.setValue(hasMore(info));
                        pageNum++;
                    }
                });
    }
}
