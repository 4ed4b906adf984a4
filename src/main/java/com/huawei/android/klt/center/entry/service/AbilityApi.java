package com.huawei.android.klt.center.entry.service;

import com.huawei.android.klt.center.bean.PositionListBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 岗位与岗位级别接口
 */
public interface AbilityApi {
    /**
     * 岗位列表，分页从1开始
     *
     * @param pageNum  页码
     * @param pageSize 每页数量
     * @return 岗位列表
     */
    @GET("api/personal-center/positions")
    Call<PositionListBean> getPositionList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * 岗位下的岗位级别列表，返回JSON字符串
     *
     * @param positionId 岗位id
     * @return 岗位级别列表
     */
    @GET("api/personal-center/positions/{position_id}/degrees")
    Call<String> getDegreeList(@Path("position_id") String positionId);
}
