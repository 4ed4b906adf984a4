/*
 * Loads the members of a map and shares a map with chosen users, posting results to KltLiveData
 * fields that receive null on failure. loadMembers builds its URL from the current page and page
 * size. shareMap first builds a JSON body of numeric user ids and sends it only if every id
 * parses. A successful share arrives on shareResult, while every share failure lands on
 * shareStatus, so observers need to watch both.
 */
package com.huawei.android.klt.learningmap.viewmodel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.Urls;
import com.huawei.android.klt.data.bean.CommonBean;
import com.huawei.android.klt.data.bean.PersonCenterResultBean;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.learningmap.MapMemberListData;
import com.huawei.android.klt.data.service.ILearningMapService;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapMemberViewModel extends BaseViewModel {
    public KltLiveData<MapMemberListData> memberList = new KltLiveData<>();
    public KltLiveData<StatusBean> shareStatus = new KltLiveData<>();
    public KltLiveData<PersonCenterResultBean> shareResult = new KltLiveData<>();

    /**
     * This page number is placed in the member URL. loadMembers sets it back to 1 after each
     * successful load, and nothing in this class increases it.
     */
    public int page = 1;
    /**
     * Copied from the inherited pageSize at construction and placed in every member URL.
     */
    public int pageSize15 = pageSize;

    public void loadMembers(String mapBlockId) {
        // Page and size are encoded into the URL here rather than sent in a body, so they are
        // fixed at the moment of the call.
        String url = Urls.LearningMap.getMapMemberUrl(mapBlockId, page, pageSize15);
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .fetchUrlData(url).enqueue(new Callback<String>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    memberList.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        memberList.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    try {
                        // A parse error or a null result throws and reaches onFailure, posting
                        // null to memberList.
                        CommonBean<MapMemberListData> result = new Gson().fromJson((String) response.body(),
                            new TypeToken<CommonBean<MapMemberListData>>(){}.getType());
                        memberList.postValue(result.data);
                        page = 1;
                    } catch (Exception e) {
                        onFailure(call, e);
                    }
                }
            });
    }

    /**
     * all is sent as open2All 1 or 0. For example, users ["7", "12"] with all false produce
     * {"userIds":[7,12],"open2All":0}.
     */
    public void shareMap(String mapBlockId, List<String> users, boolean all) {
        JSONArray ids = new JSONArray();
        JSONObject body = new JSONObject();
        try {
            for (String id : users) {
                // A non-numeric id makes Long.valueOf throw, and a null list also throws. The
                // catch below reports either one, and no request is sent.
                ids.put(Long.valueOf(id));
            }
            body.put("userIds", ids);
            body.put("open2All", all ? 1 : 0);
        } catch (Exception e) {
            shareStatus.postValue(null);
            Utils.showToast(getApplication(), e.getMessage());
            return;
        }
        // The school id is read from SchoolManager at send time, next to the map block id and the
        // JSON body.
        RetrofitHelper.getDefault().createService(ILearningMapService.class)
            .updateMapMembers(mapBlockId, SchoolManager.getInstance().getSchoolId(), body.toString())
            .enqueue(new Callback<PersonCenterResultBean>() {
                @Override
                public void onFailure(Call call, Throwable e) {
                    shareStatus.postValue(null);
                    Utils.showToast(getApplication(), e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        shareStatus.postValue(null);
                        Utils.showToast(getApplication(), getErrorMessageFromResponse(response));
                        return;
                    }
                    // Success is posted to shareResult rather than shareStatus, which in this
                    // method only ever receives null.
                    shareResult.postValue((PersonCenterResultBean) response.body());
                }
            });
    }
}
