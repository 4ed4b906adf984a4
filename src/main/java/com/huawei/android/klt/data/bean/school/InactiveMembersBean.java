/*
 * Maps one page of inactive members: data holds a total and a record list, each record with user
 * id, name, mobile and avatar.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 未激活成员分页列表
 */
public class InactiveMembersBean extends BaseBean {
    public DataDTO data;

    public static class DataDTO extends BaseBean {
        public int total;
        public List<RecordsDTO> records;

        public static class RecordsDTO extends BaseBean {
            public String userId;
            public String name;
            public String mobile;
            public String avatarUrl;
            /**
             * Department names come in Chinese and English side by side, and no choice between
             * them is made here.
             */
            public String departmentNameCn;
            public String departmentNameEn;
        }
    }
}
