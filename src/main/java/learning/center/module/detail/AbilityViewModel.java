/*
 * Fetches a position degree's ability model and an ability's level descriptions from the center
 * service and publishes each on its own live data for the page to observe. Both requests run
 * asynchronously through Retrofit, and each response goes through the shared parse step, which
 * turns a successful string body into a bean with Gson. Only a parsed bean is published. Network
 * failures and unparsable bodies are logged, while HTTP errors and empty bodies are dropped
 * quietly, so observers keep their last value in all those cases.
 */
package learning.center.module.detail;

import com.google.gson.Gson;
import com.huawei.android.klt.center.bean.AbilityDescBean;
import com.huawei.android.klt.center.bean.AbilityModelBean;
import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 能力详情：岗位级别的能力模型，以及能力项各级别的说明
 */
public class AbilityViewModel extends BaseViewModel {
    private static final String TAG = "AbilityViewModel";

    /**
     * Latest ability model, set by both requestAbilityModel and switchDegree.
     */
    public KltLiveData<AbilityModelBean> abilityModelLiveData = new KltLiveData<>();
    public KltLiveData<AbilityDescBean> abilityDescLiveData = new KltLiveData<>();

    /**
     * 加载岗位级别的能力模型；degreeId为空时为当前学习目标
     */
    public void requestAbilityModel(String degreeId) {
        // Reuses the switch request with flag 0, so a plain load and a switch publish to the same
        // live data.
        switchDegree(degreeId, 0);
    }

    /**
     * 切换到另一个学习目标，isSwitchDegree为1时服务端同时记录切换
     */
    public void switchDegree(String degreeId, int isSwitchDegree) {
        RetrofitHelper.getDefault().createService(CenterApi.class).getAbilityModelList(degreeId, isSwitchDegree)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        // A failed or unreadable reply publishes nothing, so the page keeps its state.
                        AbilityModelBean bean = parse(response, AbilityModelBean.class);
                        if (bean != null) {
                            abilityModelLiveData.setValue(bean);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // Only the message is logged; the live data keeps its previous value.
                        LogTool.error(TAG, "requestAbilityModel " + t.getMessage());
                    }
                });
    }

    /**
     * 加载能力项各级别的说明
     */
    public void loadAbilityDesc(String abilityId) {
        RetrofitHelper.getDefault().createService(CenterApi.class).getAbilityLevels(abilityId)
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        AbilityDescBean bean = parse(response, AbilityDescBean.class);
                        if (bean != null) {
                            abilityDescLiveData.setValue(bean);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogTool.error(TAG, "loadAbilityDesc " + t.getMessage());
                    }
                });
    }

    /**
     * Returns null on a non-2xx status, a missing body or any exception from Gson, so each caller
     * needs only one null check.
     */
    private static <T> T parse(Response<String> response, Class<T> clz) {
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        try {
            // The body is the JSON text returned by the String-typed service call, parsed into the
            // requested class.
            return new Gson().fromJson(response.body(), clz);
        } catch (Exception e) {
            LogTool.error(TAG, e.getMessage());
            return null;
        }
    }
}
