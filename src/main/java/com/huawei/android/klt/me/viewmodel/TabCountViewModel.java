/*
 * Holds a pair of total and unread counts in countLiveData. The class sends no request, so a value
 * appears only when other code sets it.
 */
package com.huawei.android.klt.me.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

public class TabCountViewModel extends BaseViewModel {
    public KltLiveData<CountData> countLiveData = new KltLiveData<>();

    public static class CountData {
        public int totalCount;
        public int unreadCount;

        /**
         * Stores both counts exactly as given, with no range check between them.
         */
        public CountData(int totalCount, int unreadCount) {
            this.totalCount = totalCount;
            this.unreadCount = unreadCount;
        }
    }
}
