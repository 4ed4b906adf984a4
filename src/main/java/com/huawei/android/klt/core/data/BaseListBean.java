/*
 * Holds the paging fields sent by the server and answers simple page checks from them.
 */
package com.huawei.android.klt.core.data;

/**
 * 分页列表数据的基类，字段为服务端返回的分页信息
 */
public class BaseListBean extends BaseBean {
    // 当前页码，从1开始
    public int current;
    // 总页数
    public int pages;
    // 总条数
    public int total;

    /**
     * 是否还有下一页
     */
    public boolean hasNextPage() {
        // Example: current 2 and pages 3 give true; current 3, or pages 0, give false.
        return current < pages;
    }

    /**
     * 是否为第一页，页码0（未分页或被重置）也按第一页处理
     */
    public boolean isFirstPage() {
        return current <= 1;
    }

    /**
     * 列表是否为空，依据服务端返回的总条数
     */
    public boolean isEmpty() {
        return total <= 0;
    }
}
