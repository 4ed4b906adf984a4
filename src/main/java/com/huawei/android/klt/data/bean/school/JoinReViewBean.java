/*
 * Maps one page of requests to join a school: a total and records, each with the applicant's name
 * and avatar, the reason given, the reviewer, the review status and the requested department.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 加入学校的审核列表
 */
public class JoinReViewBean extends BaseBean {
    public DataDTO data;

    public static class DataDTO extends BaseBean {
        public int total;
        public List<ReViewDTO> records;

        public static class ReViewDTO extends BaseBean {
            public String id;
            public String userName;
            public String avatarUrl;
            // 申请理由
            public String remark;
            // 审核人
            public String approvalName;
            // 审核状态
            public String approvalStatus;
            // 本地字段：勾选状态，1为选中
            public int status;
            // 申请加入的部门id
            public String deptId;
        }
    }
}
