/*
 * Wraps a school's statistics reply: code, message and counts of sub-colleges, groups, members,
 * inactive members, courses, exams, knowledge items and maps.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校统计数据
 */
public class SchoolStatsData extends BaseBean {
    public String code;
    public String message;
    public DataDTO data;

    public boolean isSuccess() {
        // Unlike the code-only checks elsewhere, this also requires data, so DataDTO fields can be
        // read after a true result.
        return "200".equals(code) && data != null;
    }

    public String getMessage() {
        return message;
    }

    public static class DataDTO extends BaseBean {
        public int subCollegeCount;
        public int groupCount;
        public int notClickedGroupCount;
        public int memberCount;
        public int notClickedMemberCount;
        public int inactiveCount;
        public int curriculumQty;
        public int examQty;
        public int knowledgeCount;
        public int mapCount;
    }
}
