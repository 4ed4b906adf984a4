package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.knowledge.business.community.bean.ComMenberBean;
import com.huawei.android.klt.knowledge.core.KLogger;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the member list. A null or empty list returns without posting, so observers keep the
 * members they had. Non-200 codes and transport failures post nothing at all.
 */
class CommunityPreviewViewModel$3 implements Callback<String> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onFailure(Call call, Throwable t) {
        KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            KLogger.logError(CommunityPreviewViewModel.TAG, "requestArticleDetail---success");
            try {
                JSONObject jsonObject = new JSONObject((String) response.body());
                int code = jsonObject.optInt("code");
                if (code == 200) {
                    JSONObject after = jsonObject.getJSONObject("data");
                    // The members sit under data.data. A missing key throws JSONException, and the
                    // outer handler only logs it.
                    JSONArray array = after.getJSONArray("data");
                    TypeToken<ArrayList<ComMenberBean>> comMenberBean = new TypeToken<ArrayList<ComMenberBean>>() {
                    };
                    Type type = comMenberBean.getType();
                    try {
                        // Only a JSON syntax error in the member array posts state 2. Other
                        // exceptions are just logged.
                        ArrayList<ComMenberBean> list = new Gson().fromJson(array.toString(), type);
                        if (list == null || list.isEmpty()) {
                            return;
                        }
                        // The result is copied into a new list so each post hands observers a
                        // fresh instance.
                        List<ComMenberBean> newList = new ArrayList<ComMenberBean>();
                        newList.addAll(list);
                        viewModel.membersLiveData.postValue(newList);
                    } catch (JsonSyntaxException e) {
                        KLogger.logDebug(CommunityPreviewViewModel.TAG, e.getMessage());
                        viewModel.stateLiveData.postValue(2);
                    }
                }
            } catch (Exception e) {
                LogTool.logException(CommunityPreviewViewModel.TAG, e);
            }
        }
    }
}
