/*
 * Reports learn and share events to the points service and loads the share bonus list. The two
 * static reporters build a JSON body from the resource id and type and enqueue it. On a code-200
 * reply they act on the given Activity: a learn reply may open a KltIntegralTipsPopup, and a share
 * reply feeds ShareToastManager. Both skip that UI work once the Activity is destroyed. The
 * instance method loadShareBonuses is the only writer of shareBonusData. It posts the parsed list
 * on success and null on the failure paths it handles.
 */
package com.huawei.android.klt.widget.integral.model;

import android.app.Activity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.widget.integral.ShareToastManager;
import com.huawei.android.klt.widget.integral.dialog.KltIntegralTipsPopup;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 积分 viewModel
 */
public class KltIntegralViewModel extends BaseViewModel {
    private static final String TAG = "KltIntegralViewModel";
    /**
     * Receives the result of loadShareBonuses: the parsed list, or null for a non-2xx reply, an
     * empty body, a non-200 code, a missing data level or a network failure.
     */
    public KltLiveData<List<KltIntegralShareBonusBean>> shareBonusData = new KltLiveData<>();

    /**
     * 上报学习事件并获取积分提示
     */
    public static void postLearnIntegral(Activity context, String resourceId, String resourceType) {
        JSONObject json = new JSONObject();
        try {
            json.put("resourceId", resourceId);
            json.put("resourceType", resourceType);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IIntegralService.class).postLearnEvent(json.toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Non-2xx replies and empty bodies end here without a popup or log entry.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                String responseString = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    // A missing code reads as 0 and is later treated as failure. A missing data
                    // object stops processing even before the code is checked.
                    int code = jsonObject.optInt("code");
                    JSONObject jsonData = jsonObject.optJSONObject("data");
                    if (jsonData == null) {
                        return;
                    }
                    // Missing fields fall back to timesToday 0, points "", resourceType "", status
                    // 0 and isTask false. The resourceType used from here on comes from the reply,
                    // not from the method argument.
                    int timesToday = jsonData.optInt("timesToday");
                    String points = jsonData.optString("points");
                    String resourceType = jsonData.optString("resourceType");
                    int status = jsonData.optInt("status");
                    boolean isTask = jsonData.optBoolean("isTask");
                    // The Activity check is needed because the popup is created from the Activity
                    // and shown on its window's decor view.
                    if (code != 200 || SystemUtil.isActivityDestroyed(context)) {
                        return;
                    }
                    // Both branches require status 0 and at least one completion today, and both
                    // call the popup with the same arguments. Together they accept exam, live,
                    // article, document and smallVideo. Example: type "exam", status 0 and
                    // timesToday 1 shows a popup; timesToday 0 or type "course" shows nothing.
                    if (
                            (resourceType.equals("exam") || resourceType.equals("live"))
                                    && status == 0 && timesToday > 0
                    ){
                        showTipsPopup(context, resourceType, timesToday, points, isTask);
                    } else if (
                            (resourceType.equals("article") || resourceType.equals("document") ||
                                    resourceType.equals("smallVideo"))
                                    && status == 0 && timesToday > 0
                    ){
                        showTipsPopup(context, resourceType, timesToday, points, isTask);
                    }
                } catch (Exception e) {
                    LogTool.error(TAG, "getLearnIntegral " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
            }
        });
    }

    /**
     * 上报分享事件
     */
    public static void postShareIntegral(Activity context, String resourceId, String resourceType) {
        JSONObject jsonDate = new JSONObject();
        try {
            jsonDate.put("resourceId", resourceId);
            jsonDate.put("resourceType", resourceType);
        } catch (JSONException e) {
            LogTool.error(TAG, e.getMessage());
        }
        RetrofitHelper.getDefault().createService(IIntegralService.class).postShareEvent(jsonDate.toString()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                String responseString = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    // The reply's data field, read as an int that is 0 when absent, is passed to
                    // ShareToastManager only when the code is 200 and the Activity is alive.
                    if (code == 200 && !SystemUtil.isActivityDestroyed(context)) {
                        ShareToastManager.init(jsonObject.optInt("data"));
                    }
                } catch (JSONException e) {
                    LogTool.error(TAG, "putShareBonus error " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.error(TAG, t.getMessage());
            }
        });
    }

    /**
     * Shows the points tip anchored to the Activity's decor view. A points value of exactly "0" is
     * only logged and shows nothing; an empty string still opens the popup. It must run where view
     * work is allowed, since it creates and shows a popup.
     */
    public static void showTipsPopup(Activity context, String resourceType, int timesToday, String points, boolean isTask) {
        if ("0".equals(points)){
            LogTool.info(TAG, "showPopup->" + resourceType + "  " + points);
            return;
        }
        KltIntegralTipsPopup popup = new KltIntegralTipsPopup(context);
        popup.setTips(resourceType, timesToday, points, isTask);
        popup.show(context.getWindow().getDecorView());
    }

    /**
     * load share bonus
     *
     * @param subType subType
     * @param type type
     */
    public void loadShareBonuses(String subType, String type) {
        // subType and type are sent as query parameters; the only output is what gets posted to
        // shareBonusData.
        RetrofitHelper.getDefault().createService(IIntegralService.class).fetchBonus(subType, type).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    shareBonusData.postValue(null);
                    return;
                }
                String responseString = response.body();
                try {
                    JSONObject jsonObject = new JSONObject(responseString);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        // The list sits two levels deep, at data.data. getJSONObject and
                        // getJSONArray throw JSONException if either level is missing, which leads
                        // to the null post below.
                        JSONObject dataJson = jsonObject.getJSONObject("data");
                        JSONArray data = dataJson.getJSONArray("data");
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds KltIntegralShareBonusBean objects rather than maps.
                        Type listType = new TypeToken<ArrayList<KltIntegralShareBonusBean>>() {
                        }.getType();
                        List<KltIntegralShareBonusBean> list = new Gson().fromJson(data.toString(), listType);
                        shareBonusData.postValue(list);
                        return;
                    }
                } catch (JSONException e) {
                    LogTool.error(TAG, e.getMessage());
                }
                // Reached for a non-200 code or a caught JSONException, so observers are told the
                // load produced no list.
                shareBonusData.postValue(null);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                shareBonusData.postValue(null);
                LogTool.error(TAG, t.getMessage());
            }
        });
    }
}
