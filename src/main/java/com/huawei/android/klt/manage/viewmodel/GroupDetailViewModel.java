/*
 * Creates a department group and loads one group's department info. Each uses an asynchronous
 * request whose result goes to its own LiveData field. Transport failures post null and show a
 * toast with the throwable message instead of only logging it. For creation, an error response
 * body is read and its "code" field checked. Code 400003 shows a dedicated already-exists message,
 * and every other error shows the text built by getErrorMessage from the status and body.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.text.TextUtils;

import com.huawei.android.klt.R;
import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.GroupData;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.data.service.IGroupService;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 群详情 viewModel
 */
public class GroupDetailViewModel extends BaseViewModel {
    private final String TAG = "GroupDetailViewModel";

    public KltLiveData<GroupBean> groupLiveData = new KltLiveData<>();
    public KltLiveData<GroupBean.DepartmentDTO> departmentLiveData = new KltLiveData<>();

    public void createDepartment(String tenantId, String parentGroupId, String name) {
        // isDepartment is always true and nameEn is always sent empty, so only tenantId, name and
        // the optional parent vary per call.
        JSONObject json = new JSONObject();
        try {
            json.put("isDepartment", true);
            json.put("tenantId", tenantId);
            // parentGroupId is left out of the JSON entirely when it is null or empty.
            if (!TextUtils.isEmpty(parentGroupId)) {
                json.put("parentGroupId", parentGroupId);
            }
            json.put("name", name);
            json.put("nameEn", "");
        } catch (JSONException jsonException) {
            // A JSONException is only logged, and the request is still sent with the fields added
            // before it.
            LogTool.error(TAG, jsonException.getMessage());
        }
        RetrofitHelper.getDefault().createService(IGroupService.class).createGroup(json.toString()).enqueue(new Callback<GroupBean>() {
            @Override
            public void onFailure(Call<GroupBean> call, Throwable t) {
                groupLiveData.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<GroupBean> call, Response<GroupBean> response) {
                if (isResponseSuccessful(response)) {
                    groupLiveData.postValue(response.body());
                } else {
                    // This error path does not go through onFailure. It posts null itself and
                    // chooses its toast text from the body read next.
                    groupLiveData.postValue(null);
                    // ParserUtils.getJsonValue takes "code" from the raw body text. Putting the
                    // literal on the left of equals keeps a null result from throwing.
                    String body = readResponseBody(response);
                    // 400003：部门已存在
                    if ("400003".equals(ParserUtils.getJsonValue(body, "code"))) {
                        Utils.showToast(getApplication(), getAppResources().getString(R.string.host_department_has_exist));
                    } else {
                        Utils.showToast(getApplication(), getErrorMessage(response.code(), body));
                    }
                }
            }
        });
    }

    public void loadDepartment(String id) {
        // Requests page 1 using the inherited pageSize, and only the department part of the
        // response is used.
        RetrofitHelper.getDefault().createService(IGroupService.class).getGroupData(id, 1, pageSize).enqueue(new Callback<GroupData>() {
            @Override
            public void onFailure(Call<GroupData> call, Throwable t) {
                departmentLiveData.postValue(null);
                Utils.showToast(getApplication(), t.getMessage());
            }

            @Override
            public void onResponse(Call<GroupData> call, Response<GroupData> response) {
                if (isResponseSuccessful(response)) {
                    GroupData body = response.body();
                    // Only body.department is posted, so a successful response without a
                    // department gives observers null.
                    departmentLiveData.postValue(body.department);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }
}
