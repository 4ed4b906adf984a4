package com.huawei.android.klt.me.service;

import com.huawei.android.klt.me.bean.ModifyPhoneData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface IPhoneService {

    /**
     * 更新邮箱
     *
     * @param emailCode 验证码
     * @return String
     */
    @PUT("api/accounts/rest/account/email/update")
    Call<String> updateEmail(@Query("emailCode") String emailCode);

    /**
     * 获取邮箱验证码
     *
     * @return String
     */
    @PUT("api/accounts/rest/account/email/code")
    Call<String> getEmailCode();

    /**
     * 获取绑定邮箱验证码
     *
     * @param newEmail 新的邮箱
     * @return String
     */
    @GET("api/accounts/rest/account/bind/email-code")
    Call<String> getBindEmailCode(@Query("newEmail") String newEmail);

    /**
     * 邮箱验证
     *
     * @param emailCode 验证码
     * @return String
     */
    @PUT("api/accounts/rest/account/email/verifier")
    Call<String> verifyEmail(@Query("emailCode") String emailCode);

    /**
     * 获取新邮箱验证码
     *
     * @param newEmail 新的邮箱
     * @return String
     */
    @PUT("api/accounts/rest/account/email/newcode")
    Call<String> getNewEmailCode(@Query("newEmail") String newEmail);

    /**
     * 获取绑定短信验证码
     *
     * @param phone 请求体
     * @return String
     */
    @Headers("Content-Type:application/json")
    @POST("api/accounts/rest/account/bind/sms-code")
    Call<String> getBindSmsCode(@Body String phone);

    /**
     * 绑定邮箱
     *
     * @param emailCode 验证码
     * @param newEmail  新的邮箱
     * @return String
     */
    @PUT("api/accounts/user/email/bind")
    Call<String> bindEmail(@Query("emailCode") String emailCode, @Query("newEmail") String newEmail);


    /**
     * 校验原手机号短信验证码
     *
     * @param smsCode 短信验证码
     * @return ModifyPhoneData
     */
    @PUT("api/accounts/rest/account/cellphone/verifier")
    Call<ModifyPhoneData> verifyCellphone(@Query("smsCode") String smsCode);

    /**
     * 获取原手机号短信验证码
     *
     * @return ModifyPhoneData
     */
    @PUT("api/accounts/rest/account/cellphone/code")
    Call<ModifyPhoneData> getCellphoneCode();

    /**
     * 更换手机号
     *
     * @param smsCode 短信验证码
     * @return ModifyPhoneData
     */
    @PUT("api/accounts/rest/account/cellphone/update")
    Call<ModifyPhoneData> updateCellphone(@Query("smsCode") String smsCode);

    /**
     * 获取新手机号验证码
     *
     * @param phone 手机号
     * @return ModifyPhoneData
     */
    @Headers("Content-Type:application/json")
    @PUT("api/accounts/rest/account/cellphone/newcode")
    Call<ModifyPhoneData> getNewCellphoneCode(@Body String phone);

    /**
     * 绑定手机
     *
     * @param phone 手机号
     * @return String
     */
    @Headers("Content-Type:application/json")
    @PUT("api/accounts/user/mobile/bind")
    Call<String> bindMobile(@Body String phone);

    /**
     * 绑定第三方用户
     *
     * @param httpBody 请求体
     * @return String
     */
    @Headers("Content-Type:application/json")
    @POST("api/auth/open/thirdlogin/third_user/to/bind")
    Call<String> bindThirdUser(@Body String httpBody);

    /**
     * 获取第三方账号列表
     *
     * @return 第三方账号列表
     */
    @GET("api/accounts/user/to/third_accoount")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<String> getThirdAccounts();

    /**
     * 第三方账号解绑
     *
     * @return 返回值
     */
    @GET("api/accounts/rest/account/unbind")
    @Headers("Content-Type:application/x-www-form-urlencoded")
    Call<String> unbindThirdAccount(@Query("openId") String openId, @Query("thirdPlatFormType") String thirdPlatFormType);

}
