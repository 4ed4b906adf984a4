package com.huawei.android.klt.exam.data;

import com.huawei.android.klt.exam.bean.ExamCreateTeamBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service; createTeam sends its body as JSON and returns an unexecuted Call.
 */
public interface IExamService {
    /**
     * create team
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/api/team/team/v1/createTeam")
    Call<ExamCreateTeamBean> createTeam(@Body RequestBody createTeamRequest);
}
