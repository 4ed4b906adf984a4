/*
 * Declares the exam backend endpoints as a Retrofit interface. Each method returns an unexecuted
 * Call that the caller must execute or enqueue to get the response body as the named bean type.
 * The POST methods that carry a RequestBody declare a JSON content type, while uploadCutScreen
 * sends its result id and switch count only as path segments. createTeam's path begins with a
 * slash, so Retrofit resolves it against the host root and drops any path in the base URL, while
 * the other relative paths are appended to it. Paged calls put page and pageSize straight into the
 * path, with page counted from 1.
 */
package com.huawei.android.klt.exam.data;

import com.huawei.android.klt.exam.bean.AnswerDetailsBean;
import com.huawei.android.klt.exam.bean.BeginExamBean;
import com.huawei.android.klt.exam.bean.CutScreenBean;
import com.huawei.android.klt.exam.bean.ExamCreateTeamBean;
import com.huawei.android.klt.exam.bean.ExamDetailBean;
import com.huawei.android.klt.exam.bean.ExamListBean;
import com.huawei.android.klt.exam.bean.ExamResultBean;
import com.huawei.android.klt.exam.bean.ExamResultsListBean;
import com.huawei.android.klt.exam.bean.SelectTestDirectionBean;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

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

    /**
     * 考试详情
     */
    @GET("api/exam/api/exam/v1/exams/{examId}")
    Call<ExamDetailBean> getExamDetail(@Path("examId") String examId);

    /**
     * 保存或交卷，body 中 commitExamination 为 1 时交卷
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/exam/api/exam/v1/results/answers")
    Call<CutScreenBean> submitAnswers(@Body RequestBody submitRequest);

    /**
     * 上报切屏次数
     */
    @POST("api/exam/api/exam/v1/results/{examResultId}/switchScreen/{switchScreenTimes}")
    Call<CutScreenBean> uploadCutScreen(@Path("examResultId") String examResultId,
        @Path("switchScreenTimes") int switchScreenTimes);

    /**
     * 场次可选的试卷，changed 为 1 表示切换试卷
     */
    @GET("api/exam/api/exam/v1/exams/{examId}/sessions/{sessionId}/papers")
    Call<SelectTestDirectionBean> getSessionPapers(@Path("examId") String examId,
        @Path("sessionId") String sessionId, @Query("changed") int changed);

    /**
     * 考试结果
     */
    @GET("api/exam/api/exam/v1/results/{examResultId}")
    Call<ExamResultBean> getExamResult(@Path("examResultId") String examResultId);

    /**
     * 答题详情（答案解析）
     */
    @GET("api/exam/api/exam/v1/results/{examResultId}/answerDetails")
    Call<AnswerDetailsBean> getAnswerDetails(@Path("examResultId") String examResultId);

    /**
     * 开始考试，body 为 BeginExamRequestBean 的 JSON
     */
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("api/exam/api/exam/v1/results/begin")
    Call<BeginExamBean> beginExam(@Body RequestBody beginExamRequest);

    /**
     * 考试的作答记录，page 从 1 开始
     */
    @GET("api/exam/api/exam/v1/exams/{examId}/results/{page}/{pageSize}")
    Call<ExamResultsListBean> getExamResults(@Path("examId") String examId, @Path("page") int page,
        @Path("pageSize") int pageSize);
}
