package com.huawei.android.klt.exam.data;

import com.huawei.android.klt.exam.bean.ExamCreateTeamBean;
import com.huawei.android.klt.exam.bean.ExamListBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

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

    /**
     * 我的考试列表，page 从 1 开始
     */
    @GET("api/exam/api/exam/v1/exams/{page}/{pageSize}")
    Call<ExamListBean> getExamList(@Path("page") int page, @Path("pageSize") int pageSize);
}
