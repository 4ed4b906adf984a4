/*
 * Loads one tab of a user's space (articles, courses or exams) one page at a time and publishes
 * the result through three LiveData fields: a SimpleStateView state, the items of the page just
 * loaded, and whether another page exists. Callers set tabType, plus spaceId for courses, then
 * call refresh to start at page 1 and loadNextPage for more. Both go through loadByType, which
 * picks the request from tabType. Each response handler sets ERROR on a failed call or a non-2xx
 * response. It hands a missing or empty page to updateEmptyState, and otherwise publishes NORMAL,
 * the hasMore flag and the items.
 */
package com.huawei.android.klt.me.space.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.me.bean.MyArticleListBean;
import com.huawei.android.klt.me.bean.MyCourseBean;
import com.huawei.android.klt.me.bean.MyExamListBean;
import com.huawei.android.klt.me.bean.space.SpaceWorkItemData;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpaceWorksViewModel extends BaseViewModel {
    public MutableLiveData<SimpleStateView.State> stateLiveData = new MutableLiveData<>();
    /**
     * Holds only the items of the latest page, not everything loaded so far. It is never set to an
     * empty list, because an empty page goes through updateEmptyState instead.
     */
    public MutableLiveData<List> listLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> hasMoreLiveData = new MutableLiveData<>();
    /**
     * 1-based page number. refresh resets it to 1 and loadNextPage raises it before requesting. No
     * callback changes it, so it stays raised even when that page fails.
     */
    public int pageIndex = 1;
    /**
     * Sent with every request. The article handler also compares the page length with it, so a
     * full page of 20 reports more data.
     */
    public int pageSize20 = 20;
    /**
     * 1 selects articles, 2 courses and 3 exams in loadByType; with any other value, refresh and
     * loadNextPage send no request.
     */
    public int tabType;
    /**
     * Read only by loadCourses; if it was never set, the course request is sent with null.
     */
    public String spaceId;

    /**
     * LOADING is shown only when showLoading is true, so a silent refresh keeps the current
     * content on screen.
     */
    public void refresh(boolean showLoading, String userId) {
        if (showLoading) {
            this.stateLiveData.setValue(SimpleStateView.State.LOADING);
        }
        // Resetting before loadByType makes the request ask for page 1, and makes updateEmptyState
        // show EMPTY rather than NORMAL if nothing comes back.
        this.pageIndex = 1;
        loadByType(userId);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    /**
     * On page 1 there is nothing to show, so the state is EMPTY. On a later page the earlier pages
     * are still displayed, so it is NORMAL. In both cases no further page is offered.
     */
    public final void updateEmptyState() {
        MutableLiveData mutableLiveData = this.stateLiveData;
        if (mutableLiveData != null) {
            if (this.pageIndex > 1) {
                mutableLiveData.setValue(SimpleStateView.State.NORMAL);
            } else {
                mutableLiveData.setValue(SimpleStateView.State.EMPTY);
            }
        }
        MutableLiveData mutableLiveData2 = this.hasMoreLiveData;
        if (mutableLiveData2 != null) {
            mutableLiveData2.setValue(Boolean.FALSE);
        }
    }

    public final void showErrorState() {
        this.stateLiveData.setValue(SimpleStateView.State.ERROR);
    }

    public final void loadByType(String userId) {
        int type = this.tabType;
        if (type == 1) {
            loadArticles(userId);
        } else if (type == 2) {
            loadCourses();
        } else if (type == 3) {
            loadExams();
        }
    }

    public void loadNextPage(String userId) {
        this.pageIndex++;
        loadByType(userId);
    }

    private void loadArticles(String userId) {
        // Articles use the passed-in userId, not spaceId. The page size goes before the page index
        // to match requestArticles.
        requestArticles(userId, this.pageSize20, this.pageIndex, new Callback<MyArticleListBean>() {
            @Override
            public void onFailure(Call<MyArticleListBean> call, Throwable t) {
                SpaceWorksViewModel.this.showErrorState();
            }

            @Override
            public void onResponse(Call<MyArticleListBean> call, Response<MyArticleListBean> response) {
                if (!response.isSuccessful()) {
                    SpaceWorksViewModel.this.showErrorState();
                } else if (response.body() == null || response.body().data == null) {
                    SpaceWorksViewModel.this.updateEmptyState();
                } else {
                    List<SpaceWorkItemData> data = response.body().data.getData();
                    if (!data.isEmpty()) {
                        SpaceWorksViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                        // Articles carry no page count, so more data is assumed exactly when the
                        // page is full: 20 items give true and 7 give false. If a last page has
                        // exactly 20 items, the next call gets an empty page, and updateEmptyState
                        // then shows NORMAL and turns hasMore off.
                        SpaceWorksViewModel.this.hasMoreLiveData.setValue(data.size() == SpaceWorksViewModel.this.pageSize20);
                        SpaceWorksViewModel.this.listLiveData.setValue(data);
                        return;
                    }
                    SpaceWorksViewModel.this.updateEmptyState();
                }
            }
        });
    }

    /**
     * The page size goes before the page index. This is the reverse of requestCourses.
     */
    public void requestArticles(String userId, int pageSize, int pageIndex, Callback callback) {
        RetrofitHelper.getDefault().createService(IMeService.class).getMyArticles(pageSize, pageIndex, 1, userId).enqueue(callback);
    }

    public final void loadCourses() {
        // Courses ignore the userId passed to loadByType and use the spaceId field.
        requestCourses(this.spaceId, this.pageIndex, this.pageSize20, new Callback<MyCourseBean>() {
            @Override
            public void onFailure(Call<MyCourseBean> call, Throwable t) {
                SpaceWorksViewModel.this.showErrorState();
            }

            @Override
            public void onResponse(Call<MyCourseBean> call, Response<MyCourseBean> response) {
                if (!response.isSuccessful()) {
                    SpaceWorksViewModel.this.showErrorState();
                } else if (response.body() == null || response.body().data == null) {
                    SpaceWorksViewModel.this.updateEmptyState();
                } else {
                    List<SpaceWorkItemData> content = response.body().data.getContent();
                    if (content.isEmpty()) {
                        SpaceWorksViewModel.this.updateEmptyState();
                        return;
                    }
                    SpaceWorksViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                    // With totalPages 3, page 2 gives true and page 3 gives false.
                    SpaceWorksViewModel.this.hasMoreLiveData.setValue(response.body().data.totalPages > SpaceWorksViewModel.this.pageIndex);
                    SpaceWorksViewModel.this.listLiveData.setValue(content);
                }
            }
        });
    }

    /**
     * The first argument goes to getCreatorCourses unchanged, and loadCourses passes spaceId.
     * Unlike requestArticles, the index comes before the size.
     */
    public void requestCourses(String userId, int pageIndex, int pageSize, Callback callback) {
        RetrofitHelper.getDefault().createService(IMeService.class).getCreatorCourses(userId, pageIndex, pageSize, "published").enqueue(callback);
    }

    /**
     * Exams use neither userId nor spaceId. Only pageIndex changes between calls; the other
     * arguments are fixed.
     */
    public final void loadExams() {
        RetrofitHelper.getDefault().createService(IMeService.class).getMyExamList(this.pageIndex, this.pageSize20, 1, 2).enqueue(new Callback<MyExamListBean>() {
            @Override
            public void onFailure(Call<MyExamListBean> call, Throwable t) {
                SpaceWorksViewModel.this.showErrorState();
            }

            @Override
            public void onResponse(Call<MyExamListBean> call, Response<MyExamListBean> response) {
                if (!response.isSuccessful()) {
                    SpaceWorksViewModel.this.showErrorState();
                } else if (response.body() == null || response.body().data == null) {
                    SpaceWorksViewModel.this.updateEmptyState();
                } else {
                    List<SpaceWorkItemData> records = response.body().data.getRecords();
                    if (records.isEmpty()) {
                        SpaceWorksViewModel.this.updateEmptyState();
                        return;
                    }
                    SpaceWorksViewModel.this.stateLiveData.setValue(SimpleStateView.State.NORMAL);
                    // Same rule as courses, using the exam field pages: page 3 of 3 gives false.
                    SpaceWorksViewModel.this.hasMoreLiveData.setValue(SpaceWorksViewModel.this.pageIndex < response.body().data.pages);
                    SpaceWorksViewModel.this.listLiveData.setValue(records);
                }
            }
        });
    }
}
