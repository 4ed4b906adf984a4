/*
 * Sends a request for a clicked link URL and reports through linkResult whether it succeeded.
 */
package com.huawei.android.klt.center.studymap.viewmodel;

import com.huawei.android.klt.center.entry.service.CenterApi;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkResourceViewModel extends BaseViewModel {

    public KltLiveData<Boolean> linkResult = new KltLiveData<>();

    /**
     * Public entry point that delegates straight to requestLink.
     */
    public void link(String url) {
        requestLink(url);
    }

    public final void requestLink(String url) {
        CenterApi centerApi = RetrofitHelper.getDefault().createService(CenterApi.class);
        centerApi.clickLink(url).enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                linkResult.postValue(false);
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 counts as success. Any other status, including other 2xx codes
                // such as 204, posts false, and so does a transport failure in onFailure.
                linkResult.postValue(response.code() == HttpURLConnection.HTTP_OK);
            }
        });
    }
}
