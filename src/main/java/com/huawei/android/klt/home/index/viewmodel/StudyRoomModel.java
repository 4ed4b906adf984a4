/*
 * Loads a page of learning tasks with a fixed size of 20 and a fixed "1" argument, and maps the
 * result onto viewState and studyRoomData. When refresh is true, LOADING is shown before the
 * request; otherwise the current state stays until the response arrives. A resultCode that
 * SimpleStateView maps to a state shows that state. A body with a task list shows NORMAL and
 * publishes the data, and anything else shows EMPTY. Network failures and non-2xx responses show
 * ERROR.
 */
package com.huawei.android.klt.home.index.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.StudyRoomBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;
import com.huawei.android.klt.widget.loading.SimpleStateView.State;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudyRoomModel  extends BaseViewModel {
    public KltLiveData<StudyRoomBean> studyRoomData = new KltLiveData<>();
    public MutableLiveData<State> viewState = new MutableLiveData<>();

    public void loadStudyRoom(boolean refresh, int page) {
        if (refresh) {
            viewState.setValue(State.LOADING);
        }

        IHomeService homeService = RetrofitHelper.getDefault().createService(IHomeService.class);
        homeService.getLearningTaskList(page, 20, "1").enqueue(new Callback<StudyRoomBean>() {
            @Override
            public void onFailure(Call<StudyRoomBean> call, Throwable t) {
                viewState.postValue(State.ERROR);
            }

            @Override
            public void onResponse(Call<StudyRoomBean> call, Response<StudyRoomBean> response) {
                if (response.isSuccessful()) {
                    // A null state, whether from a missing body or an unmapped code, leaves the
                    // decision to the data checks below.
                    State code = response.body() != null ? SimpleStateView.stateForCode(response.body().resultCode) : null;
                    if (code != null) {
                        viewState.postValue(code);
                    } else if (response.body() != null && response.body().data != null && response.body().data.learningTaskDataList != null) {
                        // viewState is posted while studyRoomData is set synchronously, so
                        // observers can receive the data before the NORMAL state.
                        viewState.postValue(State.NORMAL);
                        studyRoomData.setValue(response.body());
                    } else {
                        viewState.postValue(State.EMPTY);
                    }
                } else {
                    viewState.postValue(State.ERROR);
                    // The "message" field of the error response is logged under the tag "TAG".
                    LogTool.logWithTag("TAG", parseResponse(response, "message"));
                }
            }
        });
    }
}
