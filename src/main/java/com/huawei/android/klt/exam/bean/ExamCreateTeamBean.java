package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of createTeam: the new team's id in data, or the server's reason in details.
 */
public class ExamCreateTeamBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String details;

    public DataBean data;

    public static class DataBean extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String teamId;
    }
}
