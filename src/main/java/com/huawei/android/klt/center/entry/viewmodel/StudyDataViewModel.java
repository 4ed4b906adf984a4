/*
 * Fetches the learner's study data for the last seven days and publishes it through the
 * learningData live value. loadStudyData enqueues an asynchronous request whose body arrives as a
 * raw string. The callback reads the "data" field from the JSON envelope and lets Gson map it into
 * a LearningDataBean. Every failure path posts null, whether it is a network error, a non-success
 * status or a parse error, so the live value holds either a bean or null.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.klt.compre.center.ICommonCenterApi;
import com.huawei.android.klt.compre.center.model.LearningDataBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学习数据
 */
public class StudyDataViewModel extends BaseViewModel {

    public KltLiveData<LearningDataBean> learningData = new KltLiveData<>();

    public void loadStudyData() {
        RetrofitHelper.getDefault().createService(ICommonCenterApi.class)
                .getLast7DaysLearningData().enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        learningData.postValue(null);
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (!response.isSuccessful()) {
                            learningData.postValue(null);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            // getString throws JSONException when the key is missing, and the
                            // catch below turns that into a null post.
                            String data = jsonObject.getString("data");
                            LearningDataBean studyDataBean = new Gson().fromJson(data, LearningDataBean.class);
                            learningData.postValue(studyDataBean);
                        } catch (JSONException | JsonParseException e) {
                            learningData.postValue(null);
                        }
                    }
                });
    }
}
