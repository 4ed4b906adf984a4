/*
 * Loads three kinds of equity data, each with its own asynchronous request and LiveData field, and
 * posts null on any failure. The details request also reshapes its list. It copies the first
 * entry, renames the copy with a localized label, puts it at the front and drops the last entry,
 * so the list keeps its length. A non-successful HTTP response in any of the three is turned into
 * a Throwable and routed through that callback's own onFailure.
 */
package com.huawei.android.klt.manage.viewmodel;

import android.content.Context;

import com.google.gson.Gson;
import com.huawei.android.klt.R;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.data.bean.school.EquityDetailsBean;
import com.huawei.android.klt.data.bean.school.EquityExpansionBean;
import com.huawei.android.klt.data.bean.school.SchoolEquityDetailsBean;
import com.huawei.android.klt.data.service.IEquityService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 权益 viewModel
 */
public class EquityViewModel extends BaseViewModel {
    private final String TAG = "EquityViewModel";

    /**
     * 权益详情
     */
    public KltLiveData<EquityDetailsBean> equityDetailsLiveData = new KltLiveData<>();

    /**
     * 学校权益详情
     */
    public KltLiveData<SchoolEquityDetailsBean> schoolEquityLiveData = new KltLiveData<>();

    /**
     * 权益扩容
     */
    public KltLiveData<EquityExpansionBean> equityExpansionLiveData = new KltLiveData<>();

    /**
     * 获取权益详情
     */
    public void loadEquityDetails(Context context) {
        // The callback holds on to context until the response arrives, because the localized label
        // is read only then.
        RetrofitHelper.getDefault().createService(IEquityService.class).getEquityDetails().enqueue(new Callback<EquityDetailsBean>() {
            @Override
            public void onFailure(Call<EquityDetailsBean> call, Throwable t) {
                equityDetailsLiveData.postValue(null);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<EquityDetailsBean> call, Response<EquityDetailsBean> response) {
                if (isResponseSuccessful(response)) {
                    EquityDetailsBean bean = response.body();
                    // The first entry is read inside the try. An empty list throws
                    // IndexOutOfBoundsException, and a null body or data throws
                    // NullPointerException. Both are caught below.
                    try {
                        // 版本体验
                        EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO funcDTO = bean.data.privilegeAndPrivilegeFuncVos.get(0);
                        // The round trip through Gson builds an independent copy, so renaming it
                        // leaves the original first entry unchanged.
                        String jsonData = new Gson().toJson(funcDTO);
                        EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO dto = new Gson().fromJson(jsonData, EquityDetailsBean.EquityDataDTO.PrivilegeAndPrivilegeFuncVosDTO.class);
                        // The Chinese and English name fields get the same localized string from
                        // the given Context.
                        dto.privilege.privilegeNameCn = context.getString(R.string.host_equity_purchases_version_experience);
                        dto.privilege.privilegeNameEn = context.getString(R.string.host_equity_purchases_version_experience);
                        // Example: [A, B, C] becomes [A', A, B, C] here and [A', A, B] after the
                        // removal below, so the size stays three.
                        bean.data.privilegeAndPrivilegeFuncVos.add(0, dto);
                        // 去掉集合最后一个
                        int lastIndex = bean.data.privilegeAndPrivilegeFuncVos.size() - 1;
                        bean.data.privilegeAndPrivilegeFuncVos.remove(lastIndex);
                    } catch (Exception exception) {
                        // Any exception during reshaping is only logged, and the flow continues to
                        // the post below.
                        LogTool.log(exception.getMessage());
                    }
                    // Posting happens outside the try, so observers get the bean even when
                    // reshaping threw, possibly unchanged or null.
                    equityDetailsLiveData.postValue(bean);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }

    /**
     * 获取学校权益详情
     */
    public void loadSchoolEquityDetails() {
        // The school details are posted exactly as received, with no reshaping.
        RetrofitHelper.getDefault().createService(IEquityService.class).getSchoolEquityDetails().enqueue(new Callback<SchoolEquityDetailsBean>() {
            @Override
            public void onFailure(Call<SchoolEquityDetailsBean> call, Throwable t) {
                schoolEquityLiveData.postValue(null);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<SchoolEquityDetailsBean> call, Response<SchoolEquityDetailsBean> response) {
                if (isResponseSuccessful(response)) {
                    schoolEquityLiveData.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }

    /**
     * 查询权益扩容
     */
    public void loadEquityExpansion() {
        // The expansion query is handled the same way, posting the body as received.
        RetrofitHelper.getDefault().createService(IEquityService.class).getEquityExpansion().enqueue(new Callback<EquityExpansionBean>() {
            @Override
            public void onFailure(Call<EquityExpansionBean> call, Throwable t) {
                equityExpansionLiveData.postValue(null);
                LogTool.error(TAG, t.getMessage());
            }

            @Override
            public void onResponse(Call<EquityExpansionBean> call, Response<EquityExpansionBean> response) {
                if (isResponseSuccessful(response)) {
                    equityExpansionLiveData.postValue(response.body());
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }
        });
    }
}
