/*
 * Submits a clock-in for a resource. It builds a JSON body with the current local time as
 * yyyy-MM-dd HH:mm:ss plus the resource id and type, and posts it through
 * ICalendarClockingService. Failures are only logged, and a successful reply is not read.
 */
package com.huawei.android.klt.widget.integral.model;

import android.app.Activity;

import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.widget.dialog.viewmodel.ICalendarClockingService;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 打卡 viewModel
 */
public class KltCalendarClockingViewModel {
    private static final String TAG = "KltCalendarClockingViewModel";

    /**
     * 提交打卡
     */
    public static void submitClockIn(Activity context, String resourceId, String resourceType) {
        String nowTime = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd HH:mm:ss");
        JSONObject json = new JSONObject();
        // A put failure is only logged, so the request still goes out with whichever fields were
        // added before it.
        try {
            json.put("clockInTime", nowTime);
            json.put("resourceId", resourceId);
            json.put("resourceType", resourceType);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ICalendarClockingService.class).getClockInResult(json.toString()).enqueue(new Callback<String>() {
            // The body is ignored; callers get no signal that the clock-in succeeded.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
            }
        });
    }
}
