/*
 * Maps a school's current entitlements: the highest version in use, an end time, the member count
 * against its limit and a list of privileges with their usage.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 学校当前权益
 */
public class SchoolEquityDetailsBean extends BaseBean {
    public DataDTO data;

    public static class DataDTO extends BaseBean {
        // 当前使用的最高版本
        public String usingMaxLevelVersionTypePrivilegeType;
        public String endTime;
        public MemberLimitDTO memberLimit;
        public List<CurrPrivilegeDTO> currPrivileges;

        public static class MemberLimitDTO extends BaseBean {
            /**
             * Both counts are strings, so they must be parsed before any comparison or usage
             * calculation.
             */
            public String memberCount;
            public String memberLimit;
        }

        public static class CurrPrivilegeDTO extends BaseBean {
            public String privilegeTypeCode;
            public String totalUsed;
            public String totalAvailable;
            /**
             * Each privilege carries used and available amounts both plain and in GB form, all as
             * strings.
             */
            public String totalUsedGb;
            public String totalAvailableGb;
        }
    }
}
