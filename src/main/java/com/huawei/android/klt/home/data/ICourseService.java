package com.huawei.android.klt.home.data;

import com.huawei.android.klt.home.data.bean.BaseCourseBean;
import com.huawei.android.klt.home.data.bean.CourseClassListBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionCommentListBean;
import com.huawei.android.klt.home.data.bean.CourseSignBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 课程详情、目录（学习计划）、报名相关接口
 */
public interface ICourseService {

    /**
     * 课程下的班级列表
     */
    @GET("api/student/api/student/courses/{courseId}/classes")
    Call<CourseClassListBean> getClassList(@Path("courseId") String courseId);

    /**
     * 课程简介：标题、封面、水印、讲师
     */
    @GET("api/student/api/student/courses/{courseId}/introduction")
    Call<CourseIntroductionBean> getIntroduction(@Path("courseId") String courseId);

    /**
     * 课程目录及当前学员的学习进度
     */
    @GET("api/student/api/student/courses/{courseId}/catalogue")
    Call<CourseIntroductionCommentListBean> getCatalogue(@Path("courseId") String courseId);

    /**
     * 报名信息：报名计划、报名人数、学员列表及当前用户是否已报名
     */
    @GET("api/student/api/student/course/courseLearner/{courseId}/signInfo")
    Call<CourseSignBean> getSignInfo(@Path("courseId") String courseId);

    /**
     * 报名
     */
    @POST("api/student/api/student/course/courseLearner/enroll/{courseId}")
    Call<BaseCourseBean> signUp(@Path("courseId") String courseId);
}
