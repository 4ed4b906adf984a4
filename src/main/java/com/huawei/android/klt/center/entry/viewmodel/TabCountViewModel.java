/*
 * Publishes a pair of counts, completed and total, through one LiveData; CountData is a plain
 * mutable holder with both values set by its constructor.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

public class TabCountViewModel extends BaseViewModel {

    public KltLiveData<CountData> countLiveData = new KltLiveData<>();
    public static class CountData{
        public CountData(int completed, int total){
            this.completed = completed;
            this.total = total;
        }
        public int completed;
        public int total;
    }

}
