/*
 * Loads lists of open schools page by page and posts each result to one of two ListLiveData
 * holders. schoolList is fed from the open-schools URL built on Environment.getApiUrl() with the
 * default page size. pagedSchoolList is fed from the service's getOpenSchoolUsers call with
 * getPageSize(10). The load-more methods ask for the holder's getNextPage and wrap results with
 * wrapListAsLoadMore. The reset methods ask for resetPage and wrap with wrapListAsRefresh. On
 * every path a wrapped value is posted, null on failure, and failures are logged under the class
 * name.
 */
package com.huawei.android.klt.school.viewmodel;

import com.huawei.android.klt.core.data.WrapListData;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.SchoolListData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.service.IOpenSchoolService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PublicSchoolViewModel extends BaseViewModel {

    /**
     * Written by loadOpenSchools and loadFilteredSchools; its page counter decides which page
     * those URL-based calls request.
     */
    public ListLiveData<WrapListData<SchoolListData>> schoolList = new ListLiveData<>();

    /**
     * Written by loadRecommendSchools and loadPagedSchools; its page counter is separate from
     * schoolList's, so paging one list does not move the other.
     */
    public ListLiveData<WrapListData<SchoolListData>> pagedSchoolList = new ListLiveData<>();

    public void loadOpenSchools() {
        // The page number is read from schoolList when the request is built, not when the response
        // arrives.
        RetrofitHelper.getDefault().createService(IOpenSchoolService.class).getOpenSchoolUsersByUrl(Environment.getApiUrl() + "/api/ischool/v1/open/open-schools", this.schoolList.getNextPage(), getDefaultPageSize()).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // A null list is still wrapped as load-more, so observers get a value of the same
                // kind on failure as on success.
                PublicSchoolViewModel.this.schoolList.postValue(PublicSchoolViewModel.this.wrapListAsLoadMore(null));
                LogTool.logError("PublicSchoolViewModel", throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An HTTP error is sent through onFailure with a throwable from
                // createResponseThrowable, so the logged message comes from that helper.
                if (!PublicSchoolViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, PublicSchoolViewModel.this.createResponseThrowable(response));
                    return;
                }
                // The body is a raw JSON string; only its "data" field is parsed into
                // SchoolListData before wrapping.
                PublicSchoolViewModel.this.schoolList.postValue(PublicSchoolViewModel.this.wrapListAsLoadMore((SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class)));
            }
        });
    }

    public void loadRecommendSchools() {
        // Page size comes from getPageSize(10) here, while the URL-based calls use
        // getDefaultPageSize().
        RetrofitHelper.getDefault().createService(IOpenSchoolService.class).getOpenSchoolUsers(this.pagedSchoolList.getNextPage(), getPageSize(10)).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                PublicSchoolViewModel.this.pagedSchoolList.postValue(PublicSchoolViewModel.this.wrapListAsLoadMore(null));
                LogTool.logError("PublicSchoolViewModel", throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!PublicSchoolViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, PublicSchoolViewModel.this.createResponseThrowable(response));
                    return;
                }
                PublicSchoolViewModel.this.pagedSchoolList.postValue(PublicSchoolViewModel.this.wrapListAsLoadMore((SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class)));
            }
        });
    }

    public void loadFilteredSchools() {
        // resetPage supplies the page instead of getNextPage, and results are wrapped as a refresh
        // rather than appended.
        RetrofitHelper.getDefault().createService(IOpenSchoolService.class).getOpenSchoolUsersByUrl(Environment.getApiUrl() + "/api/ischool/v1/open/open-schools", this.schoolList.resetPage(), getDefaultPageSize()).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // Failure is wrapped as a refresh, matching the success path of this method.
                PublicSchoolViewModel.this.schoolList.postValue(PublicSchoolViewModel.this.wrapListAsRefresh(null));
                LogTool.logError("PublicSchoolViewModel", throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!PublicSchoolViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, PublicSchoolViewModel.this.createResponseThrowable(response));
                    return;
                }
                PublicSchoolViewModel.this.schoolList.postValue(PublicSchoolViewModel.this.wrapListAsRefresh((SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class)));
            }
        });
    }

    public void loadPagedSchools() {
        // Same reset-and-refresh flow as loadFilteredSchools, but against pagedSchoolList and
        // getOpenSchoolUsers.
        RetrofitHelper.getDefault().createService(IOpenSchoolService.class).getOpenSchoolUsers(this.pagedSchoolList.resetPage(), getPageSize(10)).enqueue(new Callback<String>() {

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                PublicSchoolViewModel.this.pagedSchoolList.postValue(PublicSchoolViewModel.this.wrapListAsRefresh(null));
                LogTool.logError("PublicSchoolViewModel", throwable.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!PublicSchoolViewModel.this.isResponseSuccessful(response)) {
                    onFailure(call, PublicSchoolViewModel.this.createResponseThrowable(response));
                    return;
                }
                PublicSchoolViewModel.this.pagedSchoolList.postValue(PublicSchoolViewModel.this.wrapListAsRefresh((SchoolListData) ParserUtils.parseJsonField(response.body(), "data", SchoolListData.class)));
            }
        });
    }
}
