/*
 * Pairs one page of list data with how it was loaded, so a single observer can tell refresh from
 * load-more and success from failure.
 */
package com.huawei.android.klt.core.data;

/**
 * 分页列表的包装类，记录本次数据是刷新（0）还是加载更多（2）
 */
public class WrapListData<T extends BaseListBean> extends BaseBean {
    public T data;
    public int loadType;

    public static <T extends BaseListBean> WrapListData<T> buildWrapData(T data, int loadType) {
        WrapListData<T> wrapListData = new WrapListData<>();
        wrapListData.data = data;
        wrapListData.loadType = loadType;
        return wrapListData;
    }

    public boolean isLoadMore() {
        // Any value other than 2, including 0, counts as not load more.
        return loadType == 2;
    }

    /**
     * 请求是否成功，失败时data为null
     */
    public boolean isSuccessful() {
        return data != null;
    }

    /**
     * 请求成功且列表不为空
     */
    public boolean isDataValid() {
        // Emptiness comes from data.total via isEmpty, not from the items themselves.
        return data != null && !data.isEmpty();
    }
}
