/*
 * Creates child schools, loads pages of child schools enriched with group details, and reads a
 * sub-school display switch from an extended config. Loading runs in two stages: getChildSchools
 * returns a page, fetchGroupInfos sends that page's group ids to batchUpdateGroups, and
 * applyGroupInfo parses the reply, attaches a GroupBean to each matching school and only then
 * posts the page to groupList. A failure at either stage posts null to groupList and shows a
 * toast. Creation results go to schoolResult as the new SchoolBean or null, and the switch goes to
 * subSchoolSwitch as a Boolean.
 */
package com.huawei.android.klt.school.viewmodel;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.SchoolBean;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.mvvm.ListLiveData;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.bean.school.ChildSchoolListData;
import com.huawei.android.klt.data.service.IGroupService;
import com.huawei.android.klt.data.service.ISchoolService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildSchoolViewModel extends BaseViewModel {
    /**
     * Receives a fully enriched page, or null when any stage of loading failed.
     */
    public ListLiveData<ChildSchoolListData> groupList = new ListLiveData<>();
    /**
     * Holds the SchoolBean returned by createChildSchool, or null on any failure.
     */
    public KltLiveData schoolResult = new KltLiveData();
    /**
     * Set to true when the config value is "0" or the data object is absent, false for any other
     * value, including a missing key.
     */
    public KltLiveData subSchoolSwitch = new KltLiveData();  //总校建立是否显示分校隐藏标识

    /**
     * Builds a JSON body such as {"name":"East","groupId":"g1"}; the groupId key is left out when
     * groupId is null.
     */
    public void createChildSchool(String schoolId, String schoolName, String groupId) {
        JSONObject object = new JSONObject();
        try {
            object.put("name", schoolName);
            if (groupId != null) {
                object.put("groupId", groupId);
            }
        } catch (JSONException e) {
            LogTool.logError("ChildSchoolListViewModel", e.getMessage());
        }
        RetrofitHelper.getDefault().createService(ISchoolService.class)
                .createSubSchool(schoolId, object.toString()).enqueue(new Callback<SchoolBean>() {
                    @Override
                    public void onResponse(Call<SchoolBean> call, Response<SchoolBean> response) {
                        if (isResponseSuccessful(response)) {
                            schoolResult.postValue(response.body());
                        } else {
                            // Null is posted before the toast so observers can leave any waiting
                            // state whatever the error.
                            schoolResult.postValue(null);
                            String errorBody = readResponseBody(response);
                            // The error body's "code" field picks the message: each of two known
                            // codes has its own string resource, and any other code falls back to
                            // getErrorMessage built from the HTTP status and body.
                            String errCode = ParserUtils.getJsonValue(errorBody, "code");
                            if ("901100002".equals(errCode)) {
                                Utils.showToast(getApplication(), getAppResources().getString(R.string.host_upload_content_audit_fail));
                            } else if ("404002".equals(errCode)) {
                                Utils.showToast(getApplication(), getAppResources().getString(R.string.host_child_school_has_exist));
                            } else {
                                Utils.showToast(getApplication(), getErrorMessage(response.code(), errorBody));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<SchoolBean> call, Throwable t) {
                        schoolResult.postValue(null);
                        // The toast shows the raw exception message.
                        Utils.showToast(getApplication(), t.getMessage());
                    }
                });
    }

    /**
     * Resets paging and, on success, hands the page to fetchGroupInfos instead of posting it, so
     * observers see it only after group details arrive.
     */
    public void loadChildSchools(String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class)
                .getChildSchools(schoolId, groupList.resetPage(), pageSize).enqueue(new Callback<ChildSchoolListData>() {
                    @Override
                    public void onResponse(Call<ChildSchoolListData> call, Response<ChildSchoolListData> response) {
                        if (isResponseSuccessful(response)) {
                            ChildSchoolListData childSchoolListData = response.body();
                            fetchGroupInfos(childSchoolListData);
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ChildSchoolListData> call, Throwable t) {
                        groupList.postValue(null);
                        Utils.showToast(getApplication(), t.getMessage());
                    }
                });
    }


    /**
     * Reads the raw string body and parses it by hand; e.g.
     * {"code":200,"data":{"SubSchoolSwitch":"1"}} posts false and {"code":200} posts true.
     */
    public void fetchSubSchoolSwitch() {
        RetrofitHelper.getDefault().createService(ISchoolService.class)
                .getExtendConfig().enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response.body());
                                int code = jsonObject.optInt("code");
                                // Any code other than 200 posts nothing, so subSchoolSwitch keeps
                                // its earlier value.
                                if (code == 200) {
                                    JSONObject data = jsonObject.optJSONObject("data");
                                    String switchStr = data != null ? data.optString("SubSchoolSwitch") : "0";
                                    subSchoolSwitch.postValue(switchStr.equals("0"));
                                }
                            } catch (Exception e) {
                                LogTool.logError("ChildSchoolListViewModel", e.getMessage());
                            }
                        }

                    }

                    // Network failure is ignored and nothing is posted.
                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
    }

    /**
     * Sends only non-null group ids, e.g. schools with "g1", null and "g1" give ["g1","g1"];
     * duplicates are kept, and an empty array is still sent.
     */
    public final void fetchGroupInfos(ChildSchoolListData childSchoolListData) {
        JSONArray array = new JSONArray();
        for (SchoolBean bean : childSchoolListData.getSchoolList()) {
            if (bean.groupId != null) {
                array.put(bean.groupId);
            }
        }

        RetrofitHelper.getDefault().createService(IGroupService.class)
                .batchUpdateGroups(array.toString()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (isResponseSuccessful(response)) {
                            // The reply body is expected to be a JSON object keyed by group id.
                            applyGroupInfo(childSchoolListData, response.body());
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        groupList.postValue(null);
                        Utils.showToast(getApplication(), t.getMessage());
                    }
                });
    }

    /**
     * Same two-stage load as loadChildSchools, but asks for the page after the last one loaded.
     */
    public void loadChildSchoolsByLatest(String schoolId) {
        RetrofitHelper.getDefault().createService(ISchoolService.class)
                .getChildSchools(schoolId, groupList.getNextPage(), pageSize).enqueue(new Callback<ChildSchoolListData>() {
                    @Override
                    public void onResponse(Call<ChildSchoolListData> call, Response<ChildSchoolListData> response) {
                        if (isResponseSuccessful(response)) {
                            ChildSchoolListData childSchoolListData = response.body();
                            fetchGroupInfos(childSchoolListData);
                        } else {
                            onFailure(call, createResponseThrowable(response));
                        }
                    }

                    @Override
                    public void onFailure(Call<ChildSchoolListData> call, Throwable t) {
                        groupList.postValue(null);
                        Utils.showToast(getApplication(), t.getMessage());
                    }
                });
    }


    /**
     * add kltGroupInfo to childSchoolList
     */
    public final void applyGroupInfo(ChildSchoolListData list, String json) {
        // Any JSONException, from the top-level parse or a per-id read, drops the whole page.
        try {
            Gson gson = new Gson();
            JSONObject groupInfos = new JSONObject(json);
            for (SchoolBean bean : list.getSchoolList()) {
                // The non-empty check skips ids missing from the reply or mapped to an empty
                // value; e.g. with {"g1":{...}}, a school with groupId "g1" gets kltGroupInfo and
                // one with "g2" is left unchanged.
                if (bean.groupId != null && !TextUtils.isEmpty(groupInfos.optString(bean.groupId))) {
                    bean.kltGroupInfo = gson.fromJson(groupInfos.getString(bean.groupId), GroupBean.class);
                }
            }
            // The page object is changed in place and then posted, so observers receive the same
            // instance that came from the server.
            groupList.postValue(list);
        } catch (JSONException e) {
            // Null signals failure to observers, matching the other error paths.
            groupList.postValue(null);
            Utils.showToast(getApplication(), e.getMessage());
        }
    }
}
