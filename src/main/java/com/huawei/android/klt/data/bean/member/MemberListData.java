/*
 * Paged member list. getData replaces a null records with a new empty ArrayList and stores it, so
 * repeated calls share one list.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员分页列表
 */
public class MemberListData extends BaseListBean {
    public List<MemberData> records;

    /**
     * 不返回null，列表为null时存入一个空列表
     */
    public List<MemberData> getData() {
        if (records == null) {
            records = new ArrayList<>();
        }
        return records;
    }
}
