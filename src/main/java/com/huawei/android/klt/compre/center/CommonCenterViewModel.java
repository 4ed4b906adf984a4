/*
 * Loads the last seven days of learning data and publishes the result through learningData. The
 * request runs asynchronously through Retrofit, and the callbacks use postValue. A network
 * failure, an unsuccessful status or a body that cannot be parsed each posts null, so observers
 * must read null as "no data".
 */
package com.huawei.android.klt.compre.center;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.klt.compre.center.model.LearningDataBean;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommonCenterViewModel extends BaseViewModel {
    /**
     * Receives a LearningDataBean on success and null on every failure path.
     */
    public KltLiveData<LearningDataBean> learningData = new KltLiveData<>();

    public void loadLearningData() {
        RetrofitHelper.getDefault()
            .createService(ICommonCenterApi.class)
            .getLast7DaysLearningData()
            .enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    learningData.postValue(null);
                }

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (!response.isSuccessful()) {
                        learningData.postValue(null);
                    } else {
                        try {
                            // The body is read as a JSON object and only its "data" member is
                            // passed to Gson; a missing "data" key throws JSONException, which
                            // posts null.
                            final JSONObject jsonObject = new JSONObject(response.body());
                            LearningDataBean learningDataBean = new Gson().fromJson(jsonObject.getString("data"), LearningDataBean.class);
                            learningData.postValue(learningDataBean);
                        } catch (JSONException | JsonParseException e) {
                            learningData.postValue(null);
                        }
                    }
                }
            });
    }
}
