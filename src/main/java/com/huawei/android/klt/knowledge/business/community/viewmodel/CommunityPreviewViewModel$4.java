package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
 * Loads one page of articles, parsed as ComMenberBean. Every outcome posts state 5, and only a
 * non-empty page moves previousPage up to currentPage.
 */
class CommunityPreviewViewModel$4 implements Callback<String> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onFailure(Call call, Throwable t) {
        KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
        // A transport failure rolls currentPage back to the last page that returned data.
        CommunityPreviewViewModel.setCurrentPage(viewModel, CommunityPreviewViewModel.getPreviousPage(viewModel));
        viewModel.stateLiveData.postValue(5);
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
                    JSONArray array = after.getJSONArray("data");
                    Type type = new TypeToken<ArrayList<ComMenberBean>>() {
                    }.getType();
                    ArrayList<ComMenberBean> list = new Gson().fromJson(array.toString(), type);
                    if (list != null && !list.isEmpty()) {
                        // The page is recorded before posting, so a later failure rolls back to
                        // this page rather than an earlier one.
                        CommunityPreviewViewModel.setPreviousPage(viewModel, CommunityPreviewViewModel.getCurrentPage(viewModel));
                        List<ComMenberBean> newList = new ArrayList<ComMenberBean>();
                        newList.addAll(list);
                        viewModel.articlesLiveData.postValue(newList);
                        viewModel.stateLiveData.postValue(5);
                        return;
                    }
                }
            } catch (Exception e) {
                KLogger.logDebug(CommunityPreviewViewModel.TAG, e.getMessage());
            }
        }
        // 失败或无数据时回退页码
        CommunityPreviewViewModel.setCurrentPage(viewModel, CommunityPreviewViewModel.getPreviousPage(viewModel));
        viewModel.stateLiveData.postValue(5);
    }
}
