/*
 * One page of point tasks, with a nested serializable Pagination that holds the page number and
 * the total task count.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 一页积分任务和分页信息。
 */
public class TaskInfoDataBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public List<TaskItemInfoDto> list;

    public Pagination pagination;

    public static class Pagination extends BaseBean {
        private static final long serialVersionUID = 1L;

        /**
         * 当前页，从 1 开始
         */
        public int page;

        /**
         * 任务总数
         */
        public int totalCount;
    }
}
