/*
 * Loads paged study lists for six tab types (0 to 5) and runs cancel and unenroll requests,
 * publishing every outcome through LiveData fields for the view to observe. A list load starts in
 * refreshData, which resets pageNum and runs loadInitialData in the background. That flows to
 * requestListData, where createListCall picks the endpoint from the tab type, and the callback
 * hands the body to one parse method per tab. Parsing ends in showData, showPageData,
 * showEmptyState or the error helpers, which set stateLiveData, totalCount, listData and hasMore
 * together. pageNum and pageSize3 are shared by every request, and each cancel method reports a
 * single boolean in operationResult.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.ClassListData;
import com.huawei.android.klt.center.bean.OperationListData;
import com.huawei.android.klt.center.bean.course.CourseResponseData;
import com.huawei.android.klt.center.bean.exam.ExamResponse;
import com.huawei.android.klt.center.bean.live.LiveResponse;
import com.huawei.android.klt.center.bean.map.MapResponse;
import com.huawei.android.klt.center.entry.StudyPageType;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.core.utility.PreferenceUtils;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyTabListViewModel extends BaseViewModel {
    public static final String TAG = StudyTabListViewModel.class.getSimpleName();

    /**
     * Page state for the view: LOADING while refreshing, NORMAL with data, EMPTY, ERROR,
     * SERVER_ERROR, or a state derived from the response's result code.
     */
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();
    /**
     * Total item count reported by the server; reset to 0 on empty and error results.
     */
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();
    /**
     * Whether another page can be requested; false on empty, error and server-error results.
     */
    public KltLiveData<Boolean> hasMore = new KltLiveData<>();
    /**
     * Items of the latest page only, not accumulated; a raw List because each tab yields a
     * different item type.
     */
    public MutableLiveData<List> listData = new MutableLiveData<>();
    /**
     * Outcome of the most recent cancel or unenroll request; true only when the server response
     * confirms it.
     */
    public MutableLiveData<Boolean> operationResult = new MutableLiveData<>();
    /**
     * One-based page sent with every list request; refreshData sets it to 1 and loadNextPage
     * increments it.
     */
    public int pageNum = 1;
    /**
     * Page size for list requests; 0 means not yet computed, and updatePageSize sets it to 10 or
     * 30.
     */
    public int pageSize3 = 0;

    /**
     * Posts classId and inviteCode as a JSON body to unenrollClass; a JSON error while building is
     * only logged, and the request is still sent with whatever fields were added.
     */
    public void cancelClass(String classId, String inviteCode) {
        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("classId", classId);
            requestBody.put("inviteCode", inviteCode);
        } catch (JSONException e) {
            LogTool.error(TAG, "cancelClass->" + e.getMessage());
        }
        String requestBodyStr = requestBody.toString();

        RetrofitHelper.getDefault().createService(CenterApi.class).unenrollClass(requestBodyStr)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        operationResult.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A non-2xx reply counts as failure without reading the body.
                        if (!response.isSuccessful()) {
                            operationResult.postValue(false);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString coerces a numeric code to text, so both 200 and "200"
                            // match; a missing code throws and is reported as false.
                            String code = jsonObject.getString("code");
                            operationResult.postValue(TextUtils.equals("200", code));
                        } catch (JSONException e) {
                            LogTool.error(TAG, "cancelClass->" + e.getMessage());
                            operationResult.postValue(false);
                        }
                    }
                });
    }

    /**
     * Sends unenrollCourse for classId and publishes the unenroll flag nested under the response's
     * data field.
     */
    public void queryUnenrollStatus(String classId) {
        Call<String> call = RetrofitHelper.getDefault().createService(CenterApi.class).unenrollCourse(classId);
        handleCancelLearnResult(call, true);
    }

    /**
     * Sends cancelEnroll for courseId with the given code and publishes the boolean data field of
     * the response.
     */
    public void queryLearnStatus(String courseId, int code) {
        Call<String> call = RetrofitHelper.getDefault().createService(CenterApi.class).cancelEnroll(courseId, code);
        handleCancelLearnResult(call, false);
    }

    /**
     * Sends cancelExamReserve for entityId and id, reporting true only when the HTTP call succeeds
     * and the body's code is "200", as in cancelClass.
     */
    public void cancelClassInvite(String entityId, String id) {
        RetrofitHelper.getDefault().createService(CenterApi.class).cancelExamReserve(entityId, id)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        operationResult.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            operationResult.postValue(false);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            String code = jsonObject.getString("code");
                            operationResult.postValue(TextUtils.equals("200", code));
                        } catch (JSONException e) {
                            LogTool.error(TAG, "cancelClass->" + e.getMessage());
                            operationResult.postValue(false);
                        }
                    }
                });
    }

    /**
     * Shared callback for the two status queries; it writes with setValue rather than postValue,
     * and any missing key or wrong type ends in false.
     */
    public final void handleCancelLearnResult(Call<String> call, boolean isUnEnroll) {
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                operationResult.setValue(false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Retrofit leaves body() null for non-2xx replies, so this check also turns HTTP
                // errors into false.
                if (TextUtils.isEmpty(response.body())) {
                    operationResult.setValue(false);
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (isUnEnroll) {
                        String data = jsonObject.getString("data");
                        // The data object is read back as text and parsed again, e.g.
                        // {"data":{"unenroll":true}} yields true.
                        boolean unEnroll = new JSONObject(data).getBoolean("unenroll");
                        operationResult.setValue(unEnroll);
                    } else {
                        boolean data = jsonObject.getBoolean("data");
                        operationResult.setValue(data);
                    }
                } catch (Exception e) {
                    LogTool.error(TAG, "cancelLearn->" + e.getMessage());
                    operationResult.setValue(false);
                }
            }
        });
    }


    /**
     * Removes the current user from the learning map curriculumId, sending the body
     * {"userIds":[<user id>]}.
     */
    public void cancelLearningMapStudy(String curriculumId) {
        JSONObject requestBody = new JSONObject();
        try {
            List<Long> userIds = new ArrayList<>();
            // A user id that is not numeric throws here; the error is logged and the body goes out
            // as {}.
            userIds.add(Long.valueOf(LoginManager.getInstance().getUserId()));
            requestBody.put("userIds", new JSONArray(userIds));
        } catch (Exception e) {
            LogTool.error(TAG, "cancelLearningMapStudy->" + e.getMessage());
        }

        RetrofitHelper.getDefault().createService(CenterApi.class)
                .cancelMapMember(curriculumId, requestBody.toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        operationResult.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            operationResult.postValue(false);
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // Success is judged by the data field equalling "200", not by a code
                            // field.
                            String data = jsonObject.getString("data");
                            operationResult.postValue(TextUtils.equals("200", data));
                        } catch (JSONException e) {
                            LogTool.error(TAG, "cancelLearningMapStudy->" + e.getMessage());
                            operationResult.postValue(false);
                        }
                    }
                });
    }

    /**
     * Builds the JSON body for the tab 2 list request, e.g. page 2 of size 10 gives pageNum "2"
     * and pageSize "10" as strings plus the showCount boolean.
     */
    public final String buildStudyParams(JSONArray jsonArray, int pageNumTmp, int pageSizeTmp, boolean showCount) {
        JSONObject param = new JSONObject();
        try {
            param.put("learningStatuses", jsonArray);
            param.put("pageNum", String.valueOf(pageNumTmp));
            param.put("pageSize", String.valueOf(pageSizeTmp));
            param.put("showCount", showCount);
        } catch (Exception e) {
            LogTool.error(e.getMessage(), e);
        }
        return param.toString();
    }

    /**
     * Chooses the list endpoint for the tab, using the current pageNum and pageSize3 and
     * translating statusType through StudyPageType; any tab outside 0 to 5 returns null, which
     * requestListData ignores.
     */
    public final Call createListCall(int tabType, int statusType, boolean showCount) {
        switch (tabType) {
            case 0:
                return RetrofitHelper.getDefault().createService(CenterApi.class).getCurriculumLearningRecords(
                        pageNum, pageSize3, StudyPageType.getStatusName(statusType),
                        StudyPageType.isPublishing(statusType), showCount);
            case 1:
                int sortBy = StudyPageType.toSortOrder(statusType);
                return RetrofitHelper.getDefault().createService(CenterApi.class)
                        .getLearningRecords("EXAM", pageNum, pageSize3, sortBy);
            case 2:
                JSONArray statusFilter = StudyPageType.getStatusFilter(statusType);
                return RetrofitHelper.getDefault().createService(CenterApi.class).addLearningRecord(
                        buildStudyParams(statusFilter, pageNum, pageSize3, showCount));
            case 3:
                // The live list is never narrowed by a filter id.
                String filterId = "";
                // Status 0 asks for reserved live sessions; any other value asks for viewed ones.
                String statusFilter1 = statusType == 0 ? "RESERVATION" : "VIEW";
                return RetrofitHelper.getDefault().createService(CenterApi.class)
                        .getLiveLearningRecords(pageNum, pageSize3, statusFilter1, filterId);
            case 4:
                String statusValue = StudyPageType.getStatusValue(statusType);
                return RetrofitHelper.getDefault().createService(CenterApi.class)
                        .getManagerClassCenter(pageNum, pageSize3, "", statusValue, "0");
            case 5:
                String typeKey = StudyPageType.getTypeKey(statusType);
                return RetrofitHelper.getDefault().createService(CenterApi.class)
                        .getHomeworkList(pageNum, pageSize3, typeKey);
            default:
                return null;
        }
    }

    /**
     * Requests whatever page pageNum holds, always asking the server to include the total count.
     */
    public final void loadInitialData(int tabType, int filter) {
        requestListData(tabType, filter, true);
    }

    /**
     * Advances pageNum before requesting, so after page 1 the next call fetches page 2; hasMore is
     * what tells the view whether to call this.
     */
    public void loadNextPage(int tabType, int filter) {
        if (pageSize3 == 0) {
            updatePageSize();
        }
        pageNum++;
        requestListData(tabType, filter, true);
    }

    /**
     * Maps a tab 4 response: null content is an error, empty content is the empty state, otherwise
     * hasMore comes from totalPages compared with the returned pageNum.
     */
    public final void parseClassList(Response<String> response) {
        ClassListData classData = new Gson().fromJson(response.body(), ClassListData.class);
        if (classData == null || classData.content == null) {
            showError();
            return;
        }
        if (classData.content.size() < 1) {
            showEmptyState();
        } else {
            showPageData(classData.totalSize, new ArrayList<>(classData.content), classData.totalPages, classData.pageNum);
        }
    }

    /**
     * Maps a tab 0 response; the list is shown only when both count and list are non-empty, and
     * hasMore comes from the bean's own hasMoreData.
     */
    public final void parseCourseList(Response<String> response) {
        CourseResponseData courseData = new Gson().fromJson(response.body(), CourseResponseData.class);
        if (courseData == null || courseData.list == null) {
            showError();
            return;
        }
        if (courseData.count != 0 && courseData.list.size() >= 1) {
            showData(courseData.count, new ArrayList<>(courseData.list), courseData.hasMoreData());
        } else {
            showEmptyState();
        }
    }

    /**
     * totalCount is set directly while state and hasMore are posted.
     */
    public final void showEmptyState() {
        stateLiveData.postValue(SimpleStateView.State.EMPTY);
        totalCount.setValue(0);
        hasMore.postValue(false);
    }

    public final void showError() {
        showStateError(null);
    }

    /**
     * A null state falls back to ERROR; requestListData passes in states derived from the result
     * code.
     */
    public final void showStateError(SimpleStateView.State state) {
        if (state == null) {
            state = SimpleStateView.State.ERROR;
        }
        stateLiveData.postValue(state);
        totalCount.setValue(0);
        hasMore.postValue(false);
    }

    /**
     * Maps a tab 1 response with the same null, empty and hasMore rules as parseCourseList.
     */
    public final void parseExamList(Response<String> response) {
        ExamResponse examData = new Gson().fromJson(response.body(), ExamResponse.class);
        if (examData == null || examData.list == null) {
            showError();
            return;
        }
        if (examData.count != 0 && examData.list.size() >= 1) {
            showData(examData.count, new ArrayList<>(examData.list), examData.hasMoreData());
        } else {
            showEmptyState();
        }
    }

    /**
     * Maps a tab 2 response, treating a zero count, a null record list or an empty one as empty.
     */
    public final void parseMapList(Response<String> response) {
        MapResponse mapData = new Gson().fromJson(response.body(), MapResponse.class);
        if (mapData == null || mapData.data == null) {
            showError();
            return;
        }
        if (mapData.data.count == 0 || mapData.data.learningRecords == null || mapData.data.learningRecords.size() < 1) {
            showEmptyState();
        } else {
            // hasMore is derived here from the page fields: with count 25 and pageSize3 10, page 2
            // gives 25 > 20 (true) and page 3 gives 25 > 30 (false).
            boolean hasMore = mapData.data.count > pageNum * pageSize3;
            showData(mapData.data.count, new ArrayList<>(mapData.data.learningRecords), hasMore);
        }
    }

    /**
     * Maps a tab 5 response, judging emptiness by totalSize alone; a null content with a positive
     * totalSize throws in the ArrayList copy, which requestListData's catch turns into an error
     * state.
     */
    public final void parseOperationList(Response<String> response) {
        OperationListData operationData = new Gson().fromJson(response.body(), OperationListData.class);
        if (operationData == null || operationData.data == null) {
            showError();
            return;
        }
        if (operationData.data.totalSize < 1) {
            showEmptyState();
        } else {
            showPageData(operationData.data.totalSize,
                    new ArrayList<>(operationData.data.content),
                    operationData.data.totalPages, operationData.data.pageNum);
        }
    }

    /**
     * Maps a tab 3 response with the same null, empty and hasMore rules as parseCourseList.
     */
    public final void parseLiveList(Response<String> response) {
        LiveResponse liveData = new Gson().fromJson(response.body(), LiveResponse.class);
        if (liveData == null || liveData.list == null) {
            showError();
            return;
        }
        if (liveData.count != 0 && liveData.list.size() >= 1) {
            showData(liveData.count, new ArrayList<>(liveData.list), liveData.hasMoreData());
        } else {
            showEmptyState();
        }
    }

    /**
     * hasMore holds while the current page is below the last, e.g. totalPages 3 at page 2 is true,
     * at page 3 false.
     */
    public final void showPageData(int count, List data, int maxPage, int curPage) {
        stateLiveData.postValue(SimpleStateView.State.NORMAL);
        totalCount.setValue(count);
        listData.postValue(data);
        hasMore.postValue(maxPage > curPage);
    }

    /**
     * Same as showPageData, but the caller has already decided whether a next page exists.
     */
    public final void showData(int count, List data, boolean hasNext) {
        stateLiveData.postValue(SimpleStateView.State.NORMAL);
        totalCount.setValue(count);
        listData.postValue(data);
        hasMore.postValue(hasNext);
    }

    // Narrow non-tablet screens load 10 items per page, wider screens 30.
    public final void updatePageSize() {
        // A missing preference reads as 10, so with no stored width a phone gets 10 items and a
        // tablet 30; a stored width of 900 gives 30 on any device.
        int pageWidth = PreferenceUtils.getIntValue("preferences_klt", "PageWidth", 10);
        if (pageWidth < 840 && !SystemUtil.isTablet()) {
            pageSize3 = 10;
        } else {
            pageSize3 = 30;
        }
    }

    /**
     * Restarts the list from page 1, computing the page size first if needed.
     */
    public void refreshData(int tabType, int filter) {
        if (pageSize3 == 0) {
            updatePageSize();
        }
        pageNum = 1;
        // LOADING is posted before the background request so the view shows it at once.
        stateLiveData.postValue(SimpleStateView.State.LOADING);
        ThreadExecutor.getInstance().execute(() -> {
            loadInitialData(tabType, filter);
        });
    }

    /**
     * Enqueues the tab's list request and routes the reply to that tab's parser; it does nothing
     * when createListCall returns null.
     */
    public final void requestListData(int tabType, int filter, boolean showCount) {
        Call<String> call = createListCall(tabType, filter, showCount);
        if (call == null) {
            return;
        }
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable error) {
                showError();
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // An HTTP error shows SERVER_ERROR but leaves totalCount and listData as they
                // were.
                if (!response.isSuccessful()) {
                    stateLiveData.postValue(SimpleStateView.State.SERVER_ERROR);
                    hasMore.postValue(false);
                    return;
                }

                try {
                    String resultStr = response.body();
                    // A non-null state derived from the body's result code is shown in place of
                    // the list.
                    SimpleStateView.State errorState = SimpleStateView.stateForCode(HttpUtil.getResultCode(resultStr));
                    if (errorState != null) {
                        showStateError(errorState);
                        return;
                    }

                    // Parser chosen per tab: 0 course, 1 exam, 2 map, 3 live, 4 class, 5 operation
                    // list.
                    if (tabType == 0) {
                        parseCourseList(response);
                    } else if (tabType == 1) {
                        parseExamList(response);
                    } else if (tabType == 2) {
                        parseMapList(response);
                    } else if (tabType == 3) {
                        parseLiveList(response);
                    } else if (tabType == 4) {
                        parseClassList(response);
                    } else if (tabType == 5) {
                        parseOperationList(response);
                    }
                } catch (Exception e) {
                    LogTool.error(TAG, "requestListData->tabType:" + tabType
                            + " exception.getMessage：" + e.getMessage());
                    showError();
                }
            }
        });
    }
}
