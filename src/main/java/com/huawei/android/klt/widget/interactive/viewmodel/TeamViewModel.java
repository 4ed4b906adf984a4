/*
 * Offers team creation and team lookup as asynchronous Retrofit calls whose results reach
 * observers only through three LiveData fields. createTeam posts a team id string to
 * teamIdLiveData, with an empty string for every kind of failure. queryTeam builds its body with
 * buildRequestJson, then sets either teamLiveData or, on failure, stateLiveData to ERROR. Callers
 * observe these fields rather than receive return values.
 */
package com.huawei.android.klt.widget.interactive.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.interactive.bean.TeamBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamViewModel extends BaseViewModel {

    // 创建团队后返回的teamId
    public KltLiveData<String> teamIdLiveData = new KltLiveData<>();

    // 查询团队状态
    public KltLiveData<TeamBean> teamLiveData = new KltLiveData<>();

    // 错误状态样式
    public KltLiveData<SimpleStateView.State> stateLiveData = new KltLiveData<>();

    /**
     * 创建团队
     *
     * @param resourceId   资源id
     * @param resourceType 资源类型
     */
    public void createTeam(String resourceId, int resourceType) {
        JSONObject params = new JSONObject();
        try {
            // With an empty or null resourceId the body is just {}, and resourceType is dropped as
            // well.
            if (!TextUtils.isEmpty(resourceId)) {
                params.put("resourceId", resourceId);
                params.put("resourceType", resourceType);
            }
        } catch (Exception e) {
        }

        RetrofitHelper.getDefault().createService(TeamService.class)
                .createTeam(params.toString())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        LogTool.logError("createTeam onFailure:" + t.getMessage());
                        // A network failure posts the same empty string as a rejected or
                        // unparsable reply, so observers can only tell whether teamId is empty.
                        teamIdLiveData.postValue("");
                    }

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        String teamId = "";
                        if (response.isSuccessful() && response.body() != null) {
                            String data = response.body();
                            try {
                                JSONObject teamInfo = new JSONObject(data);
                                LogTool.logInfo("InteractiveViewModel", "-->" + teamInfo);
                                // Success needs a code field equal to 200, and optInt gives 0 when
                                // it is missing, which leaves teamId empty. A missing data object
                                // makes getJSONObject throw, and optString gives an empty string
                                // for a missing teamId, so both of these also end in empty.
                                if (teamInfo.optInt("code") == 200) {
                                    JSONObject dataObj = teamInfo.getJSONObject("data");
                                    teamId = dataObj.optString("teamId");
                                }
                            } catch (JSONException e) {
                                LogTool.logError("createTeam:" + e.getMessage());
                            }
                        }
                        teamIdLiveData.postValue(teamId);
                    }
                });
    }

    /**
     * Maps messageRoomId to applicationId and sendType to applicationType. Unlike in createTeam,
     * resourceType is sent here as a string.
     */
    public final String buildRequestJson(String messageRoomId, int sendType, String resourceId, String resourceType) {
        JSONObject request = new JSONObject();
        try {
            request.put("applicationId", messageRoomId);
            request.put("applicationType", sendType);
            request.put("resourceId", resourceId);
            request.put("resourceType", resourceType);
        } catch (JSONException e) {
        }
        return request.toString();
    }

    /**
     * 查询team状态
     */
    public void queryTeam(String messageRoomId, int sendType, String resourceId, String resourceType) {
        String queryInfo = buildRequestJson(messageRoomId, sendType, resourceId, resourceType);

        RetrofitHelper.getDefault().createService(TeamService.class)
                .checkTeam(queryInfo)
                .enqueue(new Callback<TeamBean>() {
                    @Override
                    public void onFailure(Call<TeamBean> call, Throwable t) {
                        stateLiveData.setValue(SimpleStateView.State.ERROR);
                    }

                    @Override
                    public void onResponse(Call<TeamBean> call, Response<TeamBean> response) {
                        // A 2xx reply with no body sets teamLiveData to null, so observers must
                        // handle null. Any non-2xx code, like a network failure, maps to ERROR
                        // instead.
                        if (response.isSuccessful()) {
                            teamLiveData.setValue(response.body());
                        } else {
                            stateLiveData.setValue(SimpleStateView.State.ERROR);
                        }
                    }
                });
    }
}
