/*
 * Sends a "join school" request and reports the outcome as a single text message.
 * submitJoinSchoolRequest builds the request object, converts it to JSON with Gson and posts it
 * asynchronously through the Retrofit service. Every outcome, whether a network failure, an HTTP
 * error, a parse error or a server reply, ends in one string posted to resultLiveData. Observers
 * get no separate success flag, only the message text.
 */
package com.huawei.android.klt.widget.dialog.joinschool.viewmodel;

import com.google.gson.Gson;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.widget.R;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JoinSchoolViewModel extends BaseViewModel {
    /**
     * Receives success text, error text or the server's own message; postValue works from
     * whichever thread the callback runs on.
     */
    public KltLiveData<String> resultLiveData = new KltLiveData<>();

    public void submitJoinSchoolRequest(String requestInfo, String operationType, String SchoolName) {
        FillingJoinSchoolDto fillingJoinSchoolDto = new FillingJoinSchoolDto();
        fillingJoinSchoolDto.setRemark(requestInfo);
        fillingJoinSchoolDto.setOperationType(operationType);
        fillingJoinSchoolDto.setRequestAccessResourceName(SchoolName);
        // The joining mode is fixed here, so callers choose only the remark, operation type and
        // school name.
        fillingJoinSchoolDto.setJoiningMode("FILLING_JOIN");
        Gson gson = new Gson();
        String paramsJson = gson.toJson(fillingJoinSchoolDto);
        RetrofitHelper retrofitHelper = RetrofitHelper.getDefault();
        IJoinSchoolService service = retrofitHelper.createService(IJoinSchoolService.class);
        Call<String> call = service.postFillingJoinSchool(paramsJson);
        call.enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable cause) {
                // If the throwable has no message, null is posted.
                resultLiveData.postValue(cause.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // A non-2xx status or an empty body both map to the generic send-error string, and
                // the body is never parsed.
                if (!response.isSuccessful() || response.body() == null) {
                    resultLiveData.postValue(getAppResources().getString(R.string.host_dialog_join_school_send_err));
                    return;
                }

                try {
                    JSONObject object = new JSONObject(response.body());
                    // optInt returns 0 when "code" is missing or not numeric, which falls through
                    // to the final branch.
                    int code = object.optInt("code");
                    if (code == 200) {
                        resultLiveData.postValue(getAppResources().getString(R.string.host_dialog_join_school_success));
                    } else if (code == 200006) {
                        resultLiveData.postValue(getAppResources().getString(R.string.host_dialog_join_school_send_tools));
                    } else {
                        // A missing "msg" makes optString return an empty string.
                        resultLiveData.postValue(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    resultLiveData.postValue(e.getMessage());
                }
            }
        });
    }
}
