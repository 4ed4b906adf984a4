package com.huawei.android.klt.knowledge.business.community.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.knowledge.business.community.bean.CommunityPreviewBean;
import com.huawei.android.klt.knowledge.core.KLogger;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Handles the community detail response. Each outcome posts exactly one state value.
 */
class CommunityPreviewViewModel$1 implements Callback<String> {
    public CommunityPreviewViewModel viewModel;

    @Override
    public void onFailure(Call call, Throwable t) {
        KLogger.logDebug(CommunityPreviewViewModel.TAG, "requestArticleDetail---onFailure");
        viewModel.stateLiveData.postValue(2);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                JSONObject jsonObject = new JSONObject((String) response.body());
                int code = jsonObject.optInt("code");
                // Any code not listed below, a parse exception, or an unsuccessful or empty HTTP
                // response ends in state 2.
                if (code == 200) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    CommunityPreviewBean bean = new Gson().fromJson(data.toString(), CommunityPreviewBean.class);
                    viewModel.previewLiveData.postValue(bean);
                    viewModel.stateLiveData.postValue(1);
                    return;
                } else if (700005 == code) {
                    viewModel.stateLiveData.postValue(15);
                    return;
                } else if (700006 == code) {
                    // Code 700006 is split by login state. It gives 18 when logged out, otherwise
                    // 17 or 16 depending on App.getApi().isSchoolEnabled().
                    if (!LoginManager.getInstance().isLoggedIn()) {
                        viewModel.stateLiveData.postValue(18);
                    } else if (App.getApi().isSchoolEnabled()) {
                        viewModel.stateLiveData.postValue(17);
                    } else {
                        viewModel.stateLiveData.postValue(16);
                    }
                    return;
                } else if (400004 == code) {
                    viewModel.stateLiveData.postValue(14);
                    return;
                }
            } catch (Exception e) {
                LogTool.logException(CommunityPreviewViewModel.TAG, e);
            }
        }
        viewModel.stateLiveData.postValue(2);
    }
}
