/*
 * Holds one page of ExamListBean entries with count, pageNum and pageSize, and derives from them
 * whether another page exists.
 */
package com.huawei.android.klt.center.bean.exam;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 考试学习记录响应数据
 */
public class ExamResponse extends BaseBean {
    private static final long serialVersionUID = 2286341981520497390L;
    public List<ExamListBean> list;
    public int count;
    public int pageNum;
    public int pageSize;

    /**
     * 是否还有更多数据，同CourseResponseData：count大于已加载的页数乘以每页数量
     */
    public boolean hasMoreData() {
        // Example: count 25, pageNum 2 and pageSize 10 give 25 > 20, so there is more data. At
        // pageNum 3 the test is 25 > 30, which is false.
        return count > pageNum * pageSize;
    }
}
