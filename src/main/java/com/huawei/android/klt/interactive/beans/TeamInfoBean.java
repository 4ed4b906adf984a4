/*
 * Serializable page result holding paging fields, the team list and overall counts. refreshData is
 * transient, so serialization drops it and it reads back as null.
 */
package com.huawei.android.klt.interactive.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 团队列表分页数据，也用作单个团队和目标详情的结果
 */
public class TeamInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public int pageNum;
    public int pageSize;
    public int total;
    public List<IntearalInfoBean> myTeamDtoList;
    public DataStaticsBean dataStaticsDto;
    /**
     * 请求详情时所用的团队，由 InteractiveViewModel 在解析后设置
     */
    public transient IntearalInfoBean refreshData;
}
