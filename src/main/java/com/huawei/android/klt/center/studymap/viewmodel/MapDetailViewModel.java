/*
 * Holds the live data for a map detail screen: a string value, the detail bean and a view state.
 * MapDetailCallback fills the bean and the state.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import com.huawei.android.klt.center.bean.LearningMapBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.loading.SimpleStateView;

public class MapDetailViewModel extends BaseViewModel {
    public KltLiveData<String> mapLiveData = new KltLiveData<>();
    public KltLiveData<LearningMapBean> detailData = new KltLiveData<>();
    public KltLiveData<SimpleStateView.State> stateData = new KltLiveData<>();

    /**
     * Static bridge that lets the callback class reach the private showError, which sets the state
     * to ERROR.
     */
    public static void notifyError(MapDetailViewModel viewModel) {
        viewModel.showError();
    }

    private void showError() {
        stateData.setValue(SimpleStateView.State.ERROR);
    }
}
