/*
 * Sends three position requests and turns each reply into a LiveData value or a toast: adding a
 * degree as a study target, loading a position's description document, and cancelling a degree.
 * addDegree and loadPositionDescription use the static nested callbacks, and their viewModel field
 * is set before the call is enqueued. submitDegree uses an anonymous callback instead. A failed
 * add shows a toast and leaves addResult unchanged, a failed description load publishes null, and
 * submitDegree reports true or false from the HTTP status.
 */
package com.huawei.android.klt.center.ability.viewmodel;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.android.klt.center.R;
import com.huawei.android.klt.center.bean.AddPositionBean;
import com.huawei.android.klt.center.bean.PositionDescriptionBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.custom.KltToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the results of position and degree requests. The nested callback classes reach it
 * through the public fields and the static resource accessors.
 */
public class PositionViewModel extends BaseViewModel {
    //添加职务能力
    public KltLiveData<AddPositionBean> addResult = new KltLiveData<>();
    //切换岗位
    public KltLiveData<Boolean> degreeSuccess = new KltLiveData<>();
    //岗位描述文件
    public KltLiveData<PositionDescriptionBean> descriptionData = new KltLiveData<>();

    // Gives the nested callbacks access to the view model's resources
    public static Resources getResourcesForError(PositionViewModel model) {
        return model.getApplication().getResources();
    }

    /**
     * Returns the same Resources as getResourcesForError. The add callback uses this one on
     * transport failure and the other on a non-2xx reply.
     */
    public static Resources getResourcesForFailure(PositionViewModel model) {
        return model.getApplication().getResources();
    }

    /**
     * 加入学习：添加岗位级别为学习目标，结果发布到addResult
     */
    public void addDegree(String degreeId, String degreeName, String positionId, String positionName) {
        // The four values are sent as one JSON object in the request body.
        Map<String, String> map = new HashMap<>();
        map.put("degreeId", degreeId);
        map.put("degreeName", degreeName);
        map.put("positionId", positionId);
        map.put("positionName", positionName);
        AddDegreeCallback callback = new AddDegreeCallback();
        // Must be set before enqueue, since both callback methods dereference viewModel.
        callback.viewModel = this;
        RetrofitHelper.getDefault().createService(CenterApi.class)
                .addPositionDegree(new Gson().toJson(map)).enqueue(callback);
    }

    /**
     * 获取岗位描述文档，结果发布到descriptionData（无文档时为null）
     */
    public void loadPositionDescription(String positionId) {
        DescriptionCallback callback = new DescriptionCallback();
        // The same rule as in addDegree applies: the callback reaches the view model through this
        // field.
        callback.viewModel = this;
        RetrofitHelper.getDefault().createService(CenterApi.class).getPositionDescDoc(positionId).enqueue(callback);
    }

    /**
     * 岗位变更
     */
    public void submitDegree(String id) {
        // Sends the degree id as a JSON object to cancelPositionDegree.
        Map<String, String> map = new HashMap<>();
        map.put("degreeId", id);
        Call<String> call = RetrofitHelper.getDefault().createService(CenterApi.class)
                .cancelPositionDegree(new Gson().toJson(map));
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                degreeSuccess.postValue(false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The HTTP status alone decides the result; the body is not read, so a 2xx reply
                // publishes true whatever it contains.
                if (!response.isSuccessful()) {
                    degreeSuccess.postValue(false);
                } else {
                    degreeSuccess.postValue(true);
                }
            }
        });
    }

    /**
     * Static, so it holds the view model through its field rather than through an implicit outer
     * reference.
     */
    private static class DescriptionCallback implements Callback<String> {
        public PositionViewModel viewModel;

        @Override
        public void onFailure(Call<String> call, Throwable t) {
            viewModel.descriptionData.setValue(null);
        }

        @Override
        public void onResponse(Call<String> call, Response<String> response) {
            if (!response.isSuccessful()) {
                viewModel.descriptionData.setValue(null);
                return;
            }
            try {
                JSONObject json = new JSONObject(response.body());
                // The bean is published when the body's code is 200 and the parsed data has a
                // non-empty docId. For example, code 200 with an empty docId falls through to the
                // null below.
                if (json.optInt("code") == 200) {
                    PositionDescriptionBean bean = new Gson().fromJson(json.getString("data"), PositionDescriptionBean.class);
                    if (!(bean == null || TextUtils.isEmpty(bean.docId))) {
                        viewModel.descriptionData.setValue(bean);
                        return;
                    }
                }
            } catch (JSONException | JsonSyntaxException e) {
                // A malformed body is logged and then handled like any other miss, which publishes
                // null.
                LogTool.error(e);
            }
            viewModel.descriptionData.setValue(null);
        }
    }

    /**
     * Typed to AddPositionBean, so the body arrives already converted. A 2xx reply publishes it,
     * possibly as null, and any failure shows the center_add_study_failed toast without touching
     * addResult.
     */
    private static class AddDegreeCallback implements Callback<AddPositionBean> {
        public PositionViewModel viewModel;

        @Override
        public void onFailure(Call<AddPositionBean> call, Throwable t) {
            KltToast.makeText(viewModel.getApplication(), PositionViewModel.getResourcesForFailure(viewModel).getString(R.string.center_add_study_failed)).show();
        }

        @Override
        public void onResponse(Call<AddPositionBean> call, Response<AddPositionBean> response) {
            if (response.isSuccessful()) {
                viewModel.addResult.setValue(response.body());
            } else {
                KltToast.makeText(viewModel.getApplication(), PositionViewModel.getResourcesForError(viewModel).getString(R.string.center_add_study_failed)).show();
            }
        }
    }
}
