/*
 * Holds one page of ClassListBean entries, with totalSize, totalPages and the pageNum of this
 * page.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 线下班中心分页数据
 */
public class ClassListData extends BaseBean {
    private static final long serialVersionUID = 1262270329560131787L;
    public List<ClassListBean> content;
    public int totalSize;
    public int totalPages;
    public int pageNum;
}
