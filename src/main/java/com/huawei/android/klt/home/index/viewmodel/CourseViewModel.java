/*
 * Fetches the data of one course page over Retrofit. Each request method builds a call from
 * ICourseService and passes it, together with its target LiveData, to enqueue, which publishes the
 * response body. The requests do not depend on each other, so their results can arrive in any
 * order and each observer has to handle only its own LiveData.
 */
package com.huawei.android.klt.home.index.viewmodel;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.ICourseService;
import com.huawei.android.klt.home.data.bean.BaseCourseBean;
import com.huawei.android.klt.home.data.bean.CourseClassListBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionBean;
import com.huawei.android.klt.home.data.bean.CourseIntroductionCommentListBean;
import com.huawei.android.klt.home.data.bean.CourseSignBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 课程页 viewmodel：班级、简介、目录（学习计划）、报名信息与报名。每个请求的结果（失败时为 null）
 * 发布到各自的 LiveData。
 */
public class CourseViewModel extends BaseViewModel {
    // 班级列表
    public KltLiveData<CourseClassListBean> classListData = new KltLiveData<>();
    // 课程简介
    public KltLiveData<CourseIntroductionBean> introductionData = new KltLiveData<>();
    // 课程目录及学习进度
    public KltLiveData<CourseIntroductionCommentListBean> commentListData = new KltLiveData<>();
    // 报名信息
    public KltLiveData<CourseSignBean> signState = new KltLiveData<>();
    // 报名结果
    public KltLiveData<BaseCourseBean> signUpResult = new KltLiveData<>();

    /**
     * Creates the service on every call instead of keeping one in a field.
     */
    public ICourseService getService() {
        return RetrofitHelper.getDefault().createService(ICourseService.class);
    }

    public void requestClassList(String courseId) {
        enqueue(getService().getClassList(courseId), classListData);
    }

    public void requestIntroduction(String courseId) {
        enqueue(getService().getIntroduction(courseId), introductionData);
    }

    public void requestComments(String courseId) {
        enqueue(getService().getCatalogue(courseId), commentListData);
    }

    public void requestSignInfo(String courseId) {
        enqueue(getService().getSignInfo(courseId), signState);
    }

    /**
     * 目录（学习计划）和报名信息一起请求
     */
    public void requestCourseData(String courseId) {
        // Two separate requests; nothing orders their results, so the catalogue and the sign-up
        // info may arrive either way round.
        requestComments(courseId);
        requestSignInfo(courseId);
    }

    public void signUp(String courseId) {
        // The sign-up result goes to its own LiveData, so it never overwrites the sign-up info in
        // signState.
        enqueue(getService().signUp(courseId), signUpResult);
    }

    /**
     * A failed call or an unsuccessful response publishes null.
     */
    public <T> void enqueue(Call<T> call, KltLiveData<T> target) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A successful response with an empty body also publishes null, so observers
                // cannot tell it apart from a failure.
                target.setValue(response.isSuccessful() ? response.body() : null);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Publishing null here lets the screen leave its loading state even when the call
                // fails.
                target.setValue(null);
            }
        });
    }
}
