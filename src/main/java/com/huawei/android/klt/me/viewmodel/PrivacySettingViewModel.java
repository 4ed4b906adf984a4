/*
 * Saves one privacy setting to the server and reports progress and result through live data.
 * saveSetting posts a status code, then serializes a PersonalSettingForm holding the current
 * school and user ids to JSON and sends it. The callback routes the outcome through
 * setSettingValue and dispatchSetting to the option selected by value, then posts a final status.
 */
package com.huawei.android.klt.me.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.utility.NetworkUtils;
import com.huawei.android.klt.me.bean.UpdatePersonSettingBean;
import com.huawei.android.klt.me.form.PersonalSettingForm;
import com.huawei.android.klt.me.service.IMeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PrivacySettingViewModel extends BaseViewModel {
    public MutableLiveData<Boolean> firstOptionLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> fourthOptionLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> thirdOptionLiveData = new MutableLiveData<>();
    /**
     * Takes 500 when offline, 200 once a request is about to be sent, and 300 when the request
     * completes, whether it succeeded or failed.
     */
    public MutableLiveData<Integer> saveStatusLiveData = new MutableLiveData<>();

    /**
     * value is sent in the form and also selects which option live data gets the outcome. For
     * example, saveSetting(4, t) publishes true on fourthOptionLiveData after a successful
     * response and false on any other outcome.
     */
    public void saveSetting(final int value, int type) {
        if (!NetworkUtils.isNetworkConnected()) {
            saveStatusLiveData.postValue(500);
            return;
        }
        saveStatusLiveData.postValue(200);
        PersonalSettingForm form = new PersonalSettingForm(type, value, SchoolManager.getInstance().getSchoolId(),
            LoginManager.getInstance().getUserId());
        Gson gson = new Gson();
        String body = gson.toJson(form);
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<UpdatePersonSettingBean> call = service.updatePersonSetting(body);
        call.enqueue(new Callback<UpdatePersonSettingBean>() {
            @Override
            public void onFailure(Call<UpdatePersonSettingBean> call, Throwable t) {
                // A failure publishes false for the option before the final status.
                setSettingValue(PrivacySettingViewModel.this, value, false);
                saveStatusLiveData.postValue(300);
            }

            @Override
            public void onResponse(Call<UpdatePersonSettingBean> call, Response<UpdatePersonSettingBean> response) {
                if (response.isSuccessful()) {
                    setSettingValue(PrivacySettingViewModel.this, value, true);
                } else {
                    setSettingValue(PrivacySettingViewModel.this, value, false);
                }
                saveStatusLiveData.postValue(300);
            }
        });
    }

    public static void setSettingValue(PrivacySettingViewModel viewModel, int value, boolean validValue) {
        viewModel.dispatchSetting(value, validValue);
    }

    /**
     * Only values 1, 3 and 4 map to a live data; any other value updates nothing. setValue on
     * MutableLiveData must run on the main thread, so this depends on the thread that runs the
     * callback.
     */
    private void dispatchSetting(int value, boolean validValue) {
        if (value == 1) {
            firstOptionLiveData.setValue(validValue);
        }
        if (value == 4) {
            fourthOptionLiveData.setValue(validValue);
        }
        if (value == 3) {
            thirdOptionLiveData.setValue(validValue);
        }
    }
}
