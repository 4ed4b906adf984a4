package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Papers a session offers to choose from: code 200 with one entry per paper in data, otherwise the
 * server's message.
 */
public class SelectTestDirectionBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public int code;

    public String message;

    public List<DataBean> data;

    /**
     * One paper of the session.
     */
    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String paperId;

        public String paperName;

        // 试卷类型 0-普通试卷  1-编程试卷
        public int paperType;

        public String paperSubjectTypeShowOrder;
    }
}
