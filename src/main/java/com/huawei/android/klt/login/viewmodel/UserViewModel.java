/*
 * Loads and updates the signed-in user's profile and publishes the results through four LiveData
 * fields. fetchUserProfile and updateUserProfile form a chain: the current user record is fetched
 * as JSON text, realName is written into its data object, and that object is sent back as the
 * update. The name is saved locally only after the server accepts the update. fetchUserData
 * separates three outcomes: a kicked-out reply goes to accessAllowedLive, a login-restricted reply
 * goes to loginLimitLive, and anything else ends in userDataLive. Static helpers let
 * UserDataCallback reuse the response checks.
 */
package com.huawei.android.klt.login.viewmodel;

import com.huawei.android.klt.Utils;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.http.data.HttpLoginLimitBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.system.HttpUtil;
import com.huawei.android.klt.data.bean.StatusBean;
import com.huawei.android.klt.data.bean.member.UserData;
import com.huawei.android.klt.data.service.IUserService;
import com.huawei.android.klt.widget.school.KltSchoolModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 个人信息Viewmodel
 *
 */
public class UserViewModel extends BaseViewModel {
    private static final String TAG = UserViewModel.class.getSimpleName();

    /**
     * UserInfo
     */
    public KltLiveData<UserData> userDataLive;
    /**
     * Receives the result of updateUserProfile, or null when the fetch, the parse or the update
     * fails.
     */
    public KltLiveData<StatusBean> updateStatusLive;

    /**
     * fetchUserData posts true here only in the kicked-out case and never posts false.
     */
    public KltLiveData<Boolean> accessAllowedLive;
    /**
     * Carries the two login types read from the response headers when a login check is required.
     */
    public KltLiveData<HttpLoginLimitBean> loginLimitLive;

    public UserViewModel() {
        userDataLive = new KltLiveData<>();
        updateStatusLive = new KltLiveData<>();
        accessAllowedLive = new KltLiveData<>();
        loginLimitLive = new KltLiveData<>();
    }

    /**
     * 供同包的回调类检查响应
     */
    public static boolean responseOk(UserViewModel model, Response response) {
        return model.isResponseSuccessful(response);
    }

    /**
     * 供同包的回调类生成响应异常
     */
    public static Throwable responseThrowable(UserViewModel model, Response response) {
        return model.createResponseThrowable(response);
    }

    /**
     * Forwards the flag to the shared KltSchoolModel instance and changes no state of this
     * ViewModel.
     */
    public void setSchoolFlag(boolean isSchool) {
        KltSchoolModel.getInstance().syncUserInfoDefault(isSchool);
    }

    /**
     * 请求数据
     */
    public void fetchUserProfile(String realName) {
        IUserService userSever = RetrofitHelper.getDefault().createService(IUserService.class);
        // The reply is handled as text because updateUserProfile edits it as JSON before sending
        // it back.
        userSever.getCurrentUserXml().enqueue(new Callback<String>() {
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                updateStatusLive.postValue(null);
                Utils.showToast(getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                // The body goes on without any check; a malformed body is caught in
                // updateUserProfile and leads to a null post.
                updateUserProfile(response.body(), realName);
            }
        });
    }

    /**
     * 更新用户数据
     */
    public final void updateUserProfile(String result, String realName) {
        String id = null;
        JSONObject data = null;
        // Any parse error, including a missing code, data or id key, is caught and leaves data or
        // id null, which leads to the failure branch below.
        try {
            JSONObject rootData = new JSONObject(result);
            String code = rootData.getString("code");
            // Only the codes "200" and "000000" count as success. For example,
            // {"code":"000000","data":{"id":"u1"}} yields id "u1" and a data object with realName
            // added, while any other code leaves both null.
            if ("200".equals(code) || "000000".equals(code)) {
                data = rootData.getJSONObject("data");
                data.put("realName", realName);
                id = data.getString("id");
            }
        } catch (Exception ex) {
            LogTool.logError(TAG, ex.getMessage());
        }

        // Both values must be set: data without an id still fails here, and no update request is
        // made.
        if (data == null || id == null) {
            updateStatusLive.postValue(null);
            Utils.showToast(getApplication(), "修改用户信息失败");
            return;
        }
        IUserService userSever = RetrofitHelper.getDefault().createService(IUserService.class);
        // The whole modified data object is sent back, not just the name.
        userSever.updateUserBasic(id, data.toString()).enqueue(new Callback<StatusBean>() {
            @Override
            public void onFailure(Call<StatusBean> call, Throwable e) {
                updateStatusLive.postValue(null);
                Utils.showToast(getApplication(), e.getMessage());
            }

            @Override
            public void onResponse(Call<StatusBean> call, Response<StatusBean> response) {
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                updateStatusLive.postValue(response.body());
                // The name is stored locally only after the server accepts the change, so a failed
                // update leaves the saved name unchanged.
                LoginManager.getInstance().saveUserRealName(realName);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void fetchUserData() {
        IUserService userSever = RetrofitHelper.getDefault().createService(IUserService.class);
        userSever.getCurrentUser().enqueue(new Callback<UserData>() {
            @Override
            public void onFailure(Call<UserData> call, Throwable e) {
                userDataLive.postValue(null);
                LogTool.logError(TAG, e.getMessage());
            }

            @Override
            public void onResponse(Call<UserData> call, Response<UserData> response) {
                // The kicked-out and login-limit cases are tested before isResponseSuccessful, so
                // they never reach onFailure and userDataLive is not posted for them.
                String errorMsg = null;
                // 错误流用于判断学堂是否被限制访问
                ResponseBody errorBody = response.errorBody();
                // Retrofit sets errorBody only for non-successful replies, so errorMsg stays null
                // on success.
                if (errorBody != null) {
                    try {
                        // OkHttp's string() consumes the body, so the error text can be read only
                        // once.
                        errorMsg = errorBody.string();
                    } catch (IOException e) {
                        LogTool.logError(TAG, "没有拿到错误流，此学堂没有被限制访问:" + e.getMessage());
                    }
                }
                // The status code together with the error text decide the kicked-out case, and on
                // a match only accessAllowedLive is posted.
                if (HttpUtil.isKickedOut(response.code(), errorMsg)) {
                    accessAllowedLive.postValue(true);
                    return;
                }

                // 登录受限时，header中返回当前登录类型和租户登录类型
                if (HttpUtil.isLoginCheckRequired(response.raw())) {
                    // A missing header gives null, which is passed unchanged to
                    // HttpLoginLimitBean.create.
                    String currentLoginType = response.headers().get("current-login-type");
                    String tenantLoginType = response.headers().get("tenant-login-type");
                    HttpLoginLimitBean bean = HttpLoginLimitBean.create(currentLoginType, tenantLoginType);
                    loginLimitLive.postValue(bean);
                    return;
                }

                // Only at this point do ordinary failures post null to userDataLive and log the
                // error.
                if (!isResponseSuccessful(response)) {
                    onFailure(call, createResponseThrowable(response));
                    return;
                }
                userDataLive.postValue(response.body());
            }
        });
    }
}
