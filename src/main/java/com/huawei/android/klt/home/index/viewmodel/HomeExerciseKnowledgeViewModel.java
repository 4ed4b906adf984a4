/*
 * Pages through the exercise knowledge list, optionally filtered by a name, and publishes records,
 * a screen state and a has-more flag. refreshKnowledge resets page to 1, and loadNextPage
 * increments it only while hasMore is true. Both then call requestKnowledge, which reads page when
 * the request is built and adjusts it in the callbacks. A failed page above 1 is rolled back, so
 * the next loadNextPage asks for the same page again.
 */
package com.huawei.android.klt.home.index.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.ExerciseKnowledgeListBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeExerciseKnowledgeViewModel extends BaseViewModel {
    public KltLiveData<ExerciseKnowledgeListBean> listData = new KltLiveData<>();
    /**
     * An untyped MutableLiveData that holds State values; the callbacks update it with postValue.
     */
    public MutableLiveData stateData = new MutableLiveData<>();
    public KltLiveData<Boolean> hasMoreData = new KltLiveData<>();
    /**
     * Set only by a successful, non-empty response. It starts as false, so loadNextPage does
     * nothing until such a response arrives.
     */
    public boolean hasMore;
    public int page = 1;

    public void loadNextPage(String knowledgeName) {
        if (hasMore) {
            page++;
            requestKnowledge(knowledgeName);
        }
    }

    public void refreshKnowledge(boolean isLoading, String knowledgeName) {
        // Here isLoading true means show the loading state; passing false reloads page 1 without
        // changing the screen first.
        if (isLoading) {
            stateData.setValue(State.LOADING);
        }
        page = 1;
        requestKnowledge(knowledgeName);
    }

    public final void requestKnowledge(final String knowledgeName) {
        Map<String, Object> body = new HashMap<>();
        // A null or empty name leaves the body empty, which requests the list without a name
        // filter.
        if (!TextUtils.isEmpty(knowledgeName)) {
            body.put("knowledgeName", knowledgeName);
        }
        // The page size is fixed at 30 items.
        RetrofitHelper.getDefault().createService(IHomeService.class).getExerciseKnowledgeList(page, 30, body).enqueue(new Callback<ExerciseKnowledgeListBean>() {
            @Override
            public void onFailure(Call<ExerciseKnowledgeListBean> call, Throwable t) {
                stateData.postValue(State.ERROR);
                hasMoreData.postValue(false);
                // Undoes the increment from loadNextPage so page matches the last page actually
                // loaded; page 1 never goes lower.
                if (page > 1) page--;
            }

            @Override
            public void onResponse(Call<ExerciseKnowledgeListBean> call, Response<ExerciseKnowledgeListBean> response) {
                if (response.isSuccessful()) {
                    // If the body's code maps to a state through stateForCode, that state wins
                    // over any data and handling stops.
                    State state = (response.body() != null) ? SimpleStateView.stateForCode(response.body().code) : null;
                    if (state != null) {
                        stateData.postValue(state);
                        return;
                    }
                    if ((response.body() == null) || (response.body().data == null) || (response.body().data.records == null)
                            || (response.body().data.records.size() < 1)) {
                        // An empty result sets EMPTY but leaves hasMore and hasMoreData as they
                        // were.
                        stateData.postValue(State.EMPTY);
                    } else {
                        stateData.postValue(State.NORMAL);
                        listData.setValue(response.body());
                        // Example: page 2 of 3 pages leaves hasMore true, and page 3 of 3 sets it
                        // to false.
                        hasMore = (page < response.body().data.pages);
                        hasMoreData.postValue(hasMore);
                    }
                } else {
                    stateData.postValue(State.ERROR);
                    LogTool.logError("TAG", parseResponse(response, "message"));
                    hasMoreData.postValue(false);
                    if (page > 1) page--;
                }
            }
        });
    }
}
