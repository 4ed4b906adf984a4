/*
 * Loads the user's exercise counts and a paged, filtered exercise list, and each has its own state
 * LiveData. The list filter starts as a set of knowledge records chosen on screen.
 * collectKnowledgeIds reduces these to ids, and buildQueryParams turns the ids and the difficulty,
 * type and status values into the request body, leaving out each value at its default (0, or 2 for
 * status). refreshExerciseList starts again at page 1, and loadNextPage advances page while
 * hasMore holds. requestExerciseList rolls page back when a later page fails.
 */
package com.huawei.android.klt.home.index.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.ExerciseCountBean;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;
import com.huawei.android.klt.home.data.bean.ExerciseListBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeExerciseViewModel extends BaseViewModel {
    public KltLiveData<ExerciseCountBean> countData = new KltLiveData<>();
    public KltLiveData<ExerciseListBean> listData = new KltLiveData<>();
    public KltLiveData<Boolean> hasMoreData = new KltLiveData<>();
    /**
     * The list and the count each have their own untyped state LiveData holding State values, so
     * one request's failure does not overwrite the other's screen state.
     */
    public MutableLiveData listStateData = new MutableLiveData<>();
    public MutableLiveData countStateData = new MutableLiveData<>();
    /**
     * Starts as false and is set only by a successful, non-empty list response, so paging stays
     * off until then.
     */
    public boolean hasMore;
    public int page = 1;

    /**
     * Ids repeated across several records appear only once in the result, because the result is a
     * HashSet.
     */
    public final HashSet<String> collectKnowledgeIds(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> recordsSet) {
        HashSet<String> knowledgeSet = new HashSet<>();
        for (ExerciseKnowledgeListBean.DataBean.RecordsBean record : recordsSet) {
            knowledgeSet.add(record.knowledgeId);
        }
        return knowledgeSet;
    }

    /**
     * The body holds knowledgeIds joined by commas, difficulty and exerciseSubjectType only when
     * nonzero, and status only when it is not 2. Example: ids {a, b}, difficulty 0, exeType 3 and
     * status 1 give knowledgeIds "a,b" (in HashSet iteration order), exerciseSubjectType 3 and
     * status 1. Difficulty is left out.
     */
    public final Map buildQueryParams(HashSet<String> knowledgeSet, int difficulty, int exeType, int status) {
        Map<String, Object> body = new HashMap<>();
        String knowledgeStr = "";
        if ((knowledgeSet != null) && (knowledgeSet.size() > 0)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String knowledge : knowledgeSet) {
                stringBuilder.append(knowledge);
                stringBuilder.append(",");
            }
            knowledgeStr = stringBuilder.toString();
            // Drops the trailing comma, so "a,b," becomes "a,b". A one-character string cannot
            // occur here, since each id adds at least a comma.
            if (knowledgeStr.length() > 1) {
                knowledgeStr = knowledgeStr.substring(0, knowledgeStr.length() - 1);
            } else {
                knowledgeStr = "";
            }
        }
        if (!TextUtils.isEmpty(knowledgeStr)) {
            body.put("knowledgeIds", knowledgeStr);
        }
        if (difficulty != 0) {
            body.put("difficulty", difficulty);
        }
        if (exeType != 0) {
            body.put("exerciseSubjectType", exeType);
        }
        // Status 2 is the one value sent without a status key. Any other value, including 0, is
        // included.
        if (status != 2) {
            body.put("status", status);
        }
        return body;
    }

    /**
     * The count request is independent of paging and touches only countData and countStateData.
     */
    public void loadExerciseCount() {
        RetrofitHelper.getDefault().createService(IHomeService.class).getExerciseCount().enqueue(new Callback<ExerciseCountBean>() {
            @Override
            public void onFailure(Call<ExerciseCountBean> call, Throwable t) {
                countStateData.postValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<ExerciseCountBean> call, Response<ExerciseCountBean> response) {
                if (response.isSuccessful()) {
                    if ((response.body() != null) && (response.body().data != null)) {
                        countStateData.postValue(State.NORMAL);
                        // The state is posted, while the data is set directly, so an observer may
                        // see countData before the NORMAL state arrives.
                        countData.setValue(response.body());
                    } else {
                        countStateData.postValue(State.EMPTY);
                    }
                } else {
                    countStateData.postValue(State.ERROR);
                    LogTool.logError("TAG", parseResponse(response, "message"));
                }
            }
        });
    }

    /**
     * Does nothing until a response has set hasMore. Knowledge ids are recomputed from the record
     * set on every call, so a changed selection applies to the next page.
     */
    public void loadNextPage(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> recordsSet, int difficulty, int exeType, int status) {
        if (hasMore) {
            page++;
            requestExerciseList(collectKnowledgeIds(recordsSet), difficulty, exeType, status);
        }
    }

    public void refreshExerciseList(HashSet<ExerciseKnowledgeListBean.DataBean.RecordsBean> recordsSet, int difficulty, int exeType, int status) {
        // A refresh here always shows the loading state, unlike the knowledge list, where the
        // caller decides.
        listStateData.setValue(State.LOADING);
        page = 1;
        requestExerciseList(collectKnowledgeIds(recordsSet), difficulty, exeType, status);
    }


    public final void requestExerciseList(HashSet<String> knowledgeSet, int difficulty, int exeType, int status) {
        Map params = buildQueryParams(knowledgeSet, difficulty, exeType, status);
        // The page size is fixed at 20 items, whatever filters are applied.
        RetrofitHelper.getDefault().createService(IHomeService.class).getExerciseSubjectList(page, 20, params)
                .enqueue(new Callback<ExerciseListBean>() {
                    @Override
                    public void onFailure(Call<ExerciseListBean> call, Throwable t) {
                        // Undoes the increment from loadNextPage so that the failed page is
                        // requested again next time; page 1 never goes lower.
                        if (page > 1) {
                            page--;
                        }
                        listStateData.postValue(State.ERROR);
                        hasMoreData.postValue(false);
                    }

                    @Override
                    public void onResponse(Call<ExerciseListBean> call, Response<ExerciseListBean> response) {
                        if (response.isSuccessful()) {
                            // A body code that stateForCode maps to a state takes precedence over
                            // the data and ends handling, leaving hasMore unchanged.
                            State state = (response.body() != null) ? SimpleStateView.stateForCode(response.body().code) : null;
                            if (state != null) {
                                listStateData.postValue(state);
                                return;
                            }

                            if ((response.body() == null) || (response.body().data == null) || (response.body().data.records == null) || (response.body().data.records.size() == 0)) {
                                // An empty page sets EMPTY without changing hasMore or
                                // hasMoreData.
                                listStateData.postValue(State.EMPTY);
                            } else {
                                listStateData.postValue(State.NORMAL);
                                listData.setValue(response.body());
                                // Example: page 1 of 1 page sets hasMore false, so loadNextPage
                                // stops; page 1 of 4 pages keeps it true.
                                hasMore = (page < response.body().data.pages);
                                hasMoreData.postValue(hasMore);
                            }
                        } else {
                            listStateData.postValue(State.ERROR);
                            // The server message is logged under the "TAG" tag before page is
                            // rolled back.
                            LogTool.logError("TAG", parseResponse(response, "message"));
                            if (page > 1) {
                                page--;
                            }
                            hasMoreData.postValue(false);
                        }
                    }
                });
    }
}
