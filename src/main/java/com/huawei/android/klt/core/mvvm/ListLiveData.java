/*
 * LiveData that tracks the current page from each list value it receives, for next-page requests
 * or a reset to page 1.
 */
package com.huawei.android.klt.core.mvvm;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.data.BaseListBean;
import com.huawei.android.klt.core.data.WrapListData;

public class ListLiveData<T extends BaseBean> extends KltLiveData<T> {

    public int currentPage;

    /**
     * Null values, other types, and a WrapListData with null data all leave currentPage unchanged.
     */
    public final void updatePageFromBean(T t) {
        if (t == null) {
            return;
        }
        if (t instanceof BaseListBean) {
            currentPage = ((BaseListBean) t).current;
        } else if (t instanceof WrapListData) {
            WrapListData wrapListData = (WrapListData) t;
            if (wrapListData.data != null) {
                currentPage = wrapListData.data.current;
            }
        }
    }

    /**
     * Starts at 0, so the first call gives 1; after a value with current 3 it gives 4.
     */
    public int getNextPage() {
        return currentPage + 1;
    }

    @Override
    public void postValue(T value) {
        // postValue delivers later on the main thread, but currentPage updates at once on the
        // calling thread.
        super.postValue(value);
        updatePageFromBean(value);
    }

    public int resetPage() {
        currentPage = 1;
        return currentPage;
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
        updatePageFromBean(value);
    }
}
