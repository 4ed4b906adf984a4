/*
 * Retrofit endpoints for teams. Both POST a prebuilt JSON string with a JSON content type;
 * checkTeam converts the reply to TeamBean, while createTeam leaves it as raw text.
 */
package com.huawei.android.klt.widget.interactive.viewmodel;

import com.huawei.android.klt.widget.interactive.bean.TeamBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface TeamService {

    /**
     * 检查团队是否存在
     */
    @Headers("Content-Type:application/json")
    @POST("api/team/team/v1/isThereTeam")
    Call<TeamBean> checkTeam(@Body String request);

    /**
     * 创建团队
     */
    @Headers("Content-Type:application/json")
    @POST("api/team/team/v1/createTeam")
    Call<String> createTeam(@Body String request);
}
