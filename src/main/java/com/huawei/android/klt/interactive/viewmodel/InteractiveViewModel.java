/*
 * Fetches team data over Retrofit and publishes each result through one of two live data fields.
 * Both loaders enqueue an asynchronous call and check for a successful HTTP status and a non-null
 * body. They then parse the body as a JSON envelope whose code must be 200 and map its data object
 * to TeamInfoBean with Gson. The bean is posted, or null on any failure. The list loader also
 * caches beans reporting page one, and the detail loader stamps the requesting item onto its
 * result.
 */
package com.huawei.android.klt.interactive.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.interactive.beans.IntearalInfoBean;
import com.huawei.android.klt.interactive.beans.TeamInfoBean;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 互动空间 viewModel
 */
public class InteractiveViewModel extends BaseViewModel {
    /**
     * 团队列表分页数据
     */
    public KltLiveData<TeamInfoBean> teamListLiveData = new KltLiveData<TeamInfoBean>();

    /**
     * 团队和目标详情信息
     */
    public KltLiveData<TeamInfoBean> teamAndGoalDetailLiveData = new KltLiveData<TeamInfoBean>();

    /**
     * 获取团队列表
     *
     * @param page     页面
     * @param pageSize pageSize
     * @param refresh  refresh
     */
    public void loadTeamList(int page, int pageSize, boolean refresh) {
        //调用接口对象类，得到接口对象
        InteractivService interactivService = RetrofitHelper.getDefault().createService(InteractivService.class);

        // The boolean travels as the integer query value 1 or 0; for example loadTeamList(1, 20,
        // true) sends pageNum=1, pageSize=20, refresh=1.
        Call<String> userCollectionCall = interactivService.getAllTeam(page, pageSize, refresh ? 1 : 0);
        // enqueue returns at once and one of the two callbacks runs later; each of them posts a
        // value, so overlapping loads reach observers in completion order, not call order.
        userCollectionCall.enqueue(new Callback<String>() {
            /**
             * 失败回调
             */
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error("getAllTeam onFailure:" + t.getMessage());
                // A network or conversion failure reaches observers as null, the same signal a bad
                // response gives.
                teamListLiveData.postValue(null);
            }

            /**
             * 成功回调
             */
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Stays null unless every check below passes, making null the single failure value
                // posted at the end.
                TeamInfoBean data = null;
                // A non-successful status or a missing body skips parsing entirely.
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject realResponse = new JSONObject(body);
                        // optInt returns 0 when code is absent or not numeric, so such envelopes
                        // count as failures.
                        if (realResponse.optInt("code") == 200) {
                            // getJSONObject throws if data is absent or not an object; the catch
                            // then leaves data null.
                            JSONObject dataObj = realResponse.getJSONObject("data");
                            Gson gson = new Gson();
                            data = gson.fromJson(dataObj.toString(), TeamInfoBean.class);
                            // Only beans reporting pageNum 1 are cached under the fixed key; other
                            // pages go only to observers.
                            if (data != null && data.pageNum == 1) {
                                CacheHelper.getInstance().put("interavtiver_team_list_cache_page_1", data);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions are logged and swallowed; if one is thrown after Gson
                        // produced a bean, such as from the cache put, that bean is still posted.
                        LogTool.error("getAllTeam:" + e.getMessage());
                    }
                }
                teamListLiveData.postValue(data);
            }
        });
    }

    /**
     * 获取团队和目标详情
     *
     * @param info 团队信息
     */
    public void loadTeamAndGoalDetail(IntearalInfoBean info) {
        //调用接口对象类，得到接口对象
        InteractivService courseService = RetrofitHelper.getDefault().createService(InteractivService.class);

        // info is dereferenced before any request, so it must be non-null; its id fills the
        // {teamId} path segment.
        Call<String> userCollectionCall = courseService.getTeamAndGoalDetail(info.id);
        userCollectionCall.enqueue(new Callback<String>() {
            /**
             * 失败回调
             */
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error("getTeamAndGoalDetail onFailure:" + t.getMessage());
                // Observers receive null here with no reference to the item that was requested.
                teamAndGoalDetailLiveData.postValue(null);
            }

            /**
             * 成功回调
             */
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Parsing follows the same checks as the team list, but nothing is cached.
                TeamInfoBean data = null;
                if (response.isSuccessful() && response.body() != null) {
                    String body = response.body();
                    try {
                        JSONObject realResponse = new JSONObject(body);
                        if (realResponse.optInt("code") == 200) {
                            JSONObject dataObj = realResponse.getJSONObject("data");
                            Gson gson = new Gson();
                            data = gson.fromJson(dataObj.toString(), TeamInfoBean.class);
                        }
                    } catch (Exception e) {
                        LogTool.error("getTeamAndGoalDetail:" + e.getMessage());
                    }
                }
                // Only a parsed bean gets refreshData, so observers can read the requesting item
                // back from a successful result; a null result carries no such link.
                if (data != null) {
                    data.refreshData = info;
                }
                teamAndGoalDetailLiveData.postValue(data);
            }
        });
    }
}
