package com.huawei.android.klt.core.login.bean;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学校分页列表
 */
public class SchoolListData extends BaseListBean {
    public List<SchoolBean> records;
    // 本地字段：子学校分页对应的父学校id
    public String kltParentSchoolId;
    // 本地字段：首次只显示默认数量
    public boolean kltOnlyShowDefault;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<SchoolBean> getSchoolList() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }

    /**
     * 用第一页数据替换当前列表和分页信息
     */
    public void refreshSchoolList(SchoolListData data) {
        getSchoolList().clear();
        addSchoolList(data);
    }

    /**
     * 追加一页数据，分页信息取新的一页
     */
    public void addSchoolList(SchoolListData data) {
        if (data == null) {
            return;
        }
        getSchoolList().addAll(data.getSchoolList());
        current = data.current;
        pages = data.pages;
        total = data.total;
    }
}
