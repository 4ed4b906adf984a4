/*
 * Fetches clock-in data through ISignInService and publishes each result to its own observable
 * field for a page to watch. Each load method builds the service from the default Retrofit helper,
 * enqueues an asynchronous call, and posts a value from both callbacks: the parsed object, or null
 * on an HTTP error, a resultCode other than 200, missing data or a JSON failure. The share code is
 * the exception and posts an empty string instead of null. Every load method except loadSignInInfo
 * unwraps the response through readData before handing the JSON text to Gson. The calls share no
 * state, so they may be made in any order.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.DateTimeUtils;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class KltSignInViewModel extends BaseViewModel {
    /**
     * School clock-in info for today; null when the request fails, the body is empty, resultCode
     * is not 200 or data is not a JSON object.
     */
    public KltLiveData<SignCompCuntDto> signInInfoLiveData = new KltLiveData<>();

    /**
     * 本人今天的签到信息；失败时为 null
     */
    public KltLiveData<SignInDataDto> signInData = new KltLiveData<>();

    /**
     * 本人某月的签到记录；失败时为 null
     */
    public KltLiveData<List<SignInMonthDataDto>> monthList = new KltLiveData<>();

    /**
     * 分享码请求的结果：成功时为分享码，失败时为空字符串，页面据此继续生成分享卡片
     */
    public KltLiveData<String> shareResult = new KltLiveData<>();

    /**
     * 签到卡片的下一批；失败时为 null
     */
    public KltLiveData<List<SignInDataDto>> signListLiveData = new KltLiveData<>();

    /**
     * 弹幕评论的一页；失败时为 null
     */
    public KltLiveData<SignCompCommentDto> commentLiveData = new KltLiveData<>();

    /**
     * 请求学校签到信息
     */
    public void loadSignInInfo() {
        // The day comes from the device's current time, so the query follows the local clock.
        String currentDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        // The view model keeps no service reference; a service is requested from the default
        // helper on every call.
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        service.getSchoolClockInInfo(currentDate).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call call, Response response) {
                // A 2xx response with no body is treated the same as an HTTP error.
                if (response.isSuccessful() && response.body() != null) {
                    String body = (String) response.body();
                    try {
                        JSONObject object = new JSONObject(body);
                        // optInt gives 0 when resultCode is missing or not numeric, so such a
                        // response falls into the null branch.
                        if (object.optInt("resultCode") == 200) {
                            // getJSONObject throws when data is absent or not an object; that
                            // lands in the catch below and posts null.
                            JSONObject jsonObject = object.getJSONObject("data");
                            // The object is turned back into text so Gson can map it onto
                            // SignCompCuntDto.
                            SignCompCuntDto resultDto = new Gson().fromJson(jsonObject.toString(), SignCompCuntDto.class);
                            signInInfoLiveData.postValue(resultDto);
                        } else {
                            signInInfoLiveData.postValue(null);
                        }
                    } catch (JSONException e) {
                        LogTool.logError("getSchoolPunchTheClockInfo:" + e.getMessage());
                        signInInfoLiveData.postValue(null);
                    }
                } else {
                    signInInfoLiveData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Reached when no HTTP response arrives, for example on a network error or
                // timeout; observers still receive null.
                LogTool.logError("getSchoolPunchTheClockInfo onFailure :" + t.getMessage());
                signInInfoLiveData.postValue(null);
            }
        });
    }

    /**
     * 请求本人今天的签到信息
     */
    public void loadTodaySignIn() {
        String currentDate = DateTimeUtils.formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd");
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        service.getClockInInfo(currentDate).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // readData has already handled every failure case as null, so Gson runs only on
                // real data text.
                String data = readData(response, "getClockInInfo");
                signInData.postValue(data == null ? null : new Gson().fromJson(data, SignInDataDto.class));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("getClockInInfo onFailure :" + t.getMessage());
                signInData.postValue(null);
            }
        });
    }

    /**
     * 请求本人某月的签到记录
     *
     * @param yearMonth 格式 yyyy-MM
     */
    public void loadMonthSignIn(String yearMonth) {
        // yearMonth is passed through unchecked; the endpoint expects yyyy-MM, which formatMonth
        // helps build.
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        service.getMonthClockInList(yearMonth).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = readData(response, "getMonthClockInList");
                // The anonymous TypeToken keeps the element type that a plain List class would
                // lose, so Gson builds SignInMonthDataDto items.
                monthList.postValue(data == null ? null
                    : new Gson().fromJson(data, new TypeToken<List<SignInMonthDataDto>>() { }.getType()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("getMonthClockInList onFailure :" + t.getMessage());
                monthList.postValue(null);
            }
        });
    }

    /**
     * 请求分享码；结果总会送达，失败时为空字符串
     */
    public void requestShareCode() {
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        service.getShareCode().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = readData(response, "getShareCode");
                // Failure maps to "" rather than null, so observers always get a String and can go
                // on to build the share card.
                shareResult.postValue(data == null ? "" : data);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("getShareCode onFailure :" + t.getMessage());
                shareResult.postValue("");
            }
        });
    }

    /**
     * 请求下一批签到卡片
     */
    public void loadSignList() {
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        // The view model keeps no paging state; each call asks the server for its next batch.
        service.getClockInCardList().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = readData(response, "getClockInCardList");
                signListLiveData.postValue(data == null ? null
                    : new Gson().fromJson(data, new TypeToken<List<SignInDataDto>>() { }.getType()));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("getClockInCardList onFailure :" + t.getMessage());
                signListLiveData.postValue(null);
            }
        });
    }

    /**
     * 请求弹幕评论的第 pageNo 页（从 1 开始）
     */
    public void loadComments(int pageNo, int pageSize) {
        ISignInService service = RetrofitHelper.getDefault().createService(ISignInService.class);
        // pageNo and pageSize go straight into the query; no range check is made here.
        service.getClockInCommentList(pageNo, pageSize).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String data = readData(response, "getClockInCommentList");
                commentLiveData.postValue(data == null ? null : new Gson().fromJson(data, SignCompCommentDto.class));
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogTool.logError("getClockInCommentList onFailure :" + t.getMessage());
                commentLiveData.postValue(null);
            }
        });
    }

    /**
     * 月份补足两位，例如 3 得到 "03"
     */
    public String formatMonth(int month) {
        // Locale.ROOT keeps ASCII digits on any device; 3 gives "03", 12 gives "12", and 123 is
        // not cut, giving "123".
        return String.format(Locale.ROOT, "%02d", month);
    }

    /**
     * Returns the "data" member as JSON text when resultCode is 200, otherwise null.
     */
    private String readData(Response<String> response, String tag) {
        if (!response.isSuccessful() || response.body() == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(response.body());
            // isNull is true for a missing key and for an explicit JSON null, so "data": null
            // returns null rather than the text "null".
            if (object.optInt("resultCode") != 200 || object.isNull("data")) {
                return null;
            }
            // String.valueOf turns an object or array back into JSON text and leaves a string as
            // it is, e.g. {"resultCode":200,"data":[{"a":1}]} returns [{"a":1}].
            return String.valueOf(object.get("data"));
        } catch (JSONException e) {
            // The tag names the endpoint, so the log shows which request failed to parse.
            LogTool.logError(tag + ":" + e.getMessage());
            return null;
        }
    }
}
