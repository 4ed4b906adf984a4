/*
 * Shares the unfinished, finished and total counts for the center tabs through one LiveData, so
 * every view observing it sees the same value.
 */
package com.huawei.android.klt.center.entry.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class CenterTabCountViewModel extends ViewModel {
    public MutableLiveData<CountData> countData = new MutableLiveData<>();

    public LiveData<CountData> getCountData() {
        return countData;
    }

    /**
     * Uses setValue, so this must be called on the main thread; observers receive the new
     * CountData object as given.
     */
    public void setCountData(CountData number) {
        this.countData.setValue(number);
    }

    public static class CountData {
        public int unfinished;
        public int finished;
        public int total;

        public CountData(int unfinished, int finished, int total) {
            this.unfinished = unfinished;
            this.finished = finished;
            this.total = total;
        }

        public int getFinished() {
            return finished;
        }

        public int getUnfinished() {
            return unfinished;
        }

        public int getTotal() {
            return total;
        }
    }
}
