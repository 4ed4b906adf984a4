package com.huawei.android.klt.compre.school.viewmodel;

import com.huawei.android.klt.core.login.bean.SchoolData;
import com.huawei.android.klt.core.login.bean.SchoolLangSettingBean;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * 获取学校认证、语言模式的服务。
 */
public interface ISchoolMsgService {

    /**
     * 获取学校认证信息
     */
    @GET("api/assist/tenant/auth/schoolAuthInfo")
    Call<SchoolData> getSchoolAuthInfo();

    /**
     * 获取学校语言设置
     */
    @GET("api/school/language/setting/open")
    Call<SchoolLangSettingBean> getSchoolLangSetting();
}
