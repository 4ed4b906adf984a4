package com.huawei.android.klt.widget.experience.viewmodel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

/**
 * 创建/更新 复盘绑定service
 */

public interface ICreateUpdateExperciseService {
    /**
     * 创建复盘
     *
     * @param params
     *         paramsJson
     *
     * @return call
     */
    @Headers("Content-Type:application/json")
    @POST("api/universal/v1/experience/createExperiences")
    Call<String> createExperiences(@Body String params);

    /**
     * 更新复盘
     *
     * @param params
     *         paramsJson
     * @param experienceId
     *         复盘的id
     *
     * @return call
     */
    @Headers("Content-Type:application/json")
    @PUT("api/universal/v1/experience/updateExperiences/{experienceId}")
    Call<String> updateExperiences(@Body String params, @Path("experienceId") String experienceId);
}
