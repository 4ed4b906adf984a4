/*
 * Saves a named link on the server and reports the outcome through two LiveData fields. addLink
 * sends the JSON built by buildLinkJson and, on success, decodes the whole response body into
 * LinkCreateBean. It then posts NORMAL to statusLiveData and the bean to linkLiveData. An HTTP
 * error, a JsonParseException, a null bean or a network failure posts ERROR and leaves
 * linkLiveData untouched.
 */
package com.huawei.android.klt.home.coursepicker.viewmodel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.home.data.IHomeService;
import com.huawei.android.klt.home.data.bean.LinkCreateBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LinkCreateViewModel extends BaseViewModel {

    public KltLiveData<LinkCreateBean> linkLiveData = new KltLiveData<>();

    public KltLiveData<SimpleStateView.State> statusLiveData = new KltLiveData<>();

    public void addLink(String name, String url) {
        Call<String> addLinkInfo =
            RetrofitHelper.getDefault().createService(IHomeService.class).addLinkInfo(buildLinkJson(name, url));
        addLinkInfo.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    statusLiveData.postValue(SimpleStateView.State.ERROR);
                    return;
                }
                LinkCreateBean linkCreateBean;
                try {
                    // Unlike the picker view models, this decodes the whole body, not a nested
                    // "data" member.
                    linkCreateBean = new Gson().fromJson(response.body(), LinkCreateBean.class);
                } catch (JsonParseException e) {
                    statusLiveData.postValue(SimpleStateView.State.ERROR);
                    return;
                }
                // Gson returns null instead of throwing for a null or empty body, so this check is
                // what turns that case into ERROR.
                if (linkCreateBean == null) {
                    statusLiveData.postValue(SimpleStateView.State.ERROR);
                    return;
                }
                statusLiveData.postValue(SimpleStateView.State.NORMAL);
                linkLiveData.postValue(linkCreateBean);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                statusLiveData.postValue(SimpleStateView.State.ERROR);
            }
        });

    }

    public final String buildLinkJson(String name, String url) {
        // Builds a body such as {"linkName":"Intro","linkUrl":"x"}. With org.json, a null name or
        // url removes that key, so the field is left out of the body.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("linkName", name);
            jsonObject.put("linkUrl", url);
        } catch (JSONException e) {
        }
        return jsonObject.toString();
    }
}
