/*
 * Paged list of SchoolBean. getSchoolList replaces a null records with a new empty ArrayList and
 * stores it, so additions to the returned list persist.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 子学校分页列表
 */
public class ChildSchoolListData extends BaseListBean {
    public List<SchoolBean> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<SchoolBean> getSchoolList() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
