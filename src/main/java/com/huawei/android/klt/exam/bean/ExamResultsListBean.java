package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * One page of an exam's result records: code, message and the page.
 */
public class ExamResultsListBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public DataBean data;

    /**
     * total counts all records, not just this page.
     */
    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public long total;

        public List<RecordsBean> records;
    }
}
