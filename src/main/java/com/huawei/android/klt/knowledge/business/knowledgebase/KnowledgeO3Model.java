/*
 * Supplies the circle and activity lists for the knowledge-base page and runs join or leave
 * operations on circles. Both list loaders work out the page to request from currentPage, enqueue
 * a typed Retrofit call, and on any response store that page back in currentPage before posting
 * the body. Because the two loaders share currentPage, alternating activity and circle loads on
 * one instance makes each continue from the other's page. operateCircle sends a join or exit
 * request as JSON, shows toasts, and posts an O3CircleOperateData on success or null otherwise.
 */
package com.huawei.android.klt.knowledge.business.knowledgebase;

import android.text.TextUtils;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.AppUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.knowledge.R;
import com.huawei.android.klt.knowledge.commondata.bean.O3ActivityListBean;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleListBean;
import com.huawei.android.klt.knowledge.commondata.bean.O3CircleOperateBean;
import com.huawei.android.klt.knowledge.commondata.remote.bean.IKnowledgeService;
import com.huawei.android.klt.widget.custom.KltToast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 知识库页面对应的ViewModel对象，提供圈子与活动数据
 *
 */
public class KnowledgeO3Model extends BaseViewModel {
    /**
     * 圈子列表数据
     */
    public KltLiveData<O3CircleListBean> circleList = new KltLiveData<>();
    /**
     * 圈子操作后的数据。
     * 操作失败时为null。
     */
    public KltLiveData<O3CircleOperateData> circleOperateResult = new KltLiveData<>();
    /**
     * 活动列表数据
     */
    public KltLiveData<O3ActivityListBean> activityList = new KltLiveData<>();
    /**
     * 最近一次加载成功的页码
     */
    public int currentPage = 1;

    /**
     * 加载活动列表
     *
     * @param queryParams 请求参数
     * @param isRefresh   加载方式：true for 刷新   false for 加载更多
     */
    public void loadActivityList(O3ActivityListBean.QueryParams queryParams, boolean isRefresh) {
        // A refresh restarts at page 1; otherwise the page after the last loaded one is requested,
        // for example currentPage 3 gives pageNum 4. queryParams is changed in place.
        if (isRefresh) {
            queryParams.pageNum = 1;
        } else {
            queryParams.pageNum = currentPage + 1;
        }
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        service.getActivities(queryParams.createParams(), queryParams.forumCode)
                .enqueue(new Callback<O3ActivityListBean>() {
                    @Override
                    public void onFailure(Call call, Throwable t) {
                        activityList.postValue(null);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // currentPage advances on any response, including an HTTP error whose null
                        // body is then posted; onFailure leaves it unchanged, so the next
                        // load-more asks for the same page again.
                        currentPage = queryParams.pageNum;
                        activityList.postValue((O3ActivityListBean) response.body());
                    }
                });
    }

    /**
     * 加载圈子列表数据
     *
     * @param queryParams 请求参数
     * @param isRefresh   加载方式：true for 刷新   false for 加载更多
     */
    public void loadCircleList(O3CircleListBean.QueryParams queryParams, boolean isRefresh) {
        // Same paging rule as loadActivityList, reading and writing the same currentPage.
        if (isRefresh) {
            queryParams.pageNum = 1;
        } else {
            queryParams.pageNum = currentPage + 1;
        }
        IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
        service.selectCircles(queryParams.createParams()).enqueue(new Callback<O3CircleListBean>() {
            @Override
            public void onFailure(Call call, Throwable t) {
                circleList.postValue(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // As with activities, any response, even one with a null body, moves currentPage
                // to the requested page.
                currentPage = queryParams.pageNum;
                circleList.postValue((O3CircleListBean) response.body());
            }
        });
    }

    /**
     * 是否首页
     *
     * @return true for 首页  false for 非首页
     */
    public boolean isFirstPage() {
        // True before any load and after a refresh; values below 1 also count as the first page.
        return currentPage <= 1;
    }

    /**
     * 操作圈子，圈子操作时，处理网络请求，并提供请求结果
     *
     * @param isJoinOperate   操作类型：true for 加入圈子 false for退出圈子
     * @param circleId        圈子id
     * @param joinReason      加入圈子时的申请理由
     * @param recommendUserId 推荐人id
     */
    public void operateCircle(boolean isJoinOperate, final String circleId, final String joinReason,
                              String recommendUserId) {
        Call<O3CircleOperateBean> call;
        if (isJoinOperate) {
            // Only a join sends joinReason and recommendUserId; the exit request carries just
            // circleId.
            O3CircleOperateBean.JoinQueryParams params = new O3CircleOperateBean.JoinQueryParams();
            params.circleId = circleId;
            params.joinReason = joinReason;
            params.recommendUserId = recommendUserId;
            IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
            // The params object is serialized to a JSON string with ParserUtils.toJson2 before it
            // is passed to the service.
            call = service.addCircle(ParserUtils.toJson2(params));
        } else {
            O3CircleOperateBean.QueryParams params = new O3CircleOperateBean.QueryParams();
            params.circleId = circleId;
            IKnowledgeService service = RetrofitHelper.getDefault().createService(IKnowledgeService.class);
            call = service.exitCircle(ParserUtils.toJson2(params));
        }
        call.enqueue(new Callback<O3CircleOperateBean>() {
            @Override
            public void onResponse(Call call, Response response) {
                // A null body, as on HTTP errors, skips every toast and goes straight to posting
                // null.
                if (response.body() != null) {
                    if (((O3CircleOperateBean) response.body()).code == 200) {
                        O3CircleOperateData data = new O3CircleOperateData();
                        data.circleId = circleId;
                        // A non-empty joinReason marks the operation as an application: a fixed
                        // success text is shown and APPLY_JOIN is reported. For example,
                        // isJoinOperate true with joinReason "x" gives APPLY_JOIN, and with ""
                        // gives JOIN.
                        if (!TextUtils.isEmpty(joinReason)) {
                            KltToast.makeText(getApplication(),
                                    AppUtils.getStringById(R.string.klt_o3_apply_success)).show();
                            data.operateType = O3CircleOperateType.APPLY_JOIN;
                        } else {
                            // Without a join reason, the server's message tip is shown only when
                            // it is non-empty.
                            String msg = ((O3CircleOperateBean) response.body()).getMessageTip();
                            if (!TextUtils.isEmpty(msg)) {
                                KltToast.makeText(getApplication(), msg).show();
                            }
                            data.operateType = isJoinOperate ? O3CircleOperateType.JOIN : O3CircleOperateType.EXIT;
                        }
                        circleOperateResult.postValue(data);
                        // Returning keeps the null post below from overwriting the successful
                        // result.
                        return;
                    } else if (!TextUtils.isEmpty(joinReason)) {
                        KltToast.makeText(getApplication(), AppUtils.getStringById(R.string.klt_o3_apply_failed))
                                .show();
                    } else {
                        String msg = ((O3CircleOperateBean) response.body()).getMessageTip();
                        if (!TextUtils.isEmpty(msg)) {
                            KltToast.makeText(getApplication(), msg).show();
                        }
                    }
                }
                // Reached for a null body or a non-200 code, after any toast above.
                circleOperateResult.postValue(null);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Only applications show a failure toast on network errors; plain join or exit
                // failures just post null.
                if (!TextUtils.isEmpty(joinReason)) {
                    KltToast.makeText(getApplication(), AppUtils.getStringById(R.string.klt_o3_apply_failed)).show();
                }
                circleOperateResult.postValue(null);
            }
        });
    }


    /**
     * 圈子操作的返回类型
     * APPLY_JOIN   申请加入圈子
     * JOIN         加入圈子
     * EXIT         退出圈子
     */
    public enum O3CircleOperateType {
        APPLY_JOIN, EXIT, JOIN;

        /**
         * Builds a new array on each call, in the same order as the constants are declared.
         */
        public static O3CircleOperateType[] getAllTypes() {
            return new O3CircleOperateType[]{APPLY_JOIN, EXIT, JOIN};
        }
    }

    /**
     * 圈子操作后的数据
     */
    public static class O3CircleOperateData {
        // 圈子id
        public String circleId;
        // 圈子操作类型。加入or申请or退出
        public O3CircleOperateType operateType;
    }
}
