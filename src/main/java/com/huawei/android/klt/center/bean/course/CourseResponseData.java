/*
 * Holds one page of course records with the total count and paging values, plus a separate
 * statistics type counting ongoing, completed and ended courses.
 */
package com.huawei.android.klt.center.bean.course;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 课程响应数据
 */
public class CourseResponseData extends BaseBean {
    private static final long serialVersionUID = -4898346943819002328L;
    public List<CourseData> list;
    public int count;
    public int pageNum;
    public int pageSize;

    /**
     * 是否还有更多数据
     *
     * @return true-有
     */
    public boolean hasMoreData() {
        // Compares the total with the records covered up to this page; e.g. count 25, pageNum 2,
        // pageSize 10 gives 25 > 20, true, and at pageNum 3, 25 > 30 is false.
        return count > pageNum * pageSize;
    }


    public static class StatisticsData extends BaseBean {
        private static final long serialVersionUID = 9009480013555084281L;
        public int ongoing;
        public int completed;
        public int ended;
    }
}
