/*
 * Backs the personal-center screens. Each public loader enqueues one Retrofit request through
 * IMeService and publishes the outcome to one of the KltLiveData fields, which observers watch
 * instead of reading return values. Five loaders, plus OtherUserInfoCallback, also write the
 * shared pageState: user info, member detail, verify code, deregistration and permits. When these
 * overlap, the last response to arrive decides what the page shows. Avatar changes run as a chain:
 * the local file is uploaded, the returned URL is written into the UserResBean, and the profile is
 * sent through updateUserInfo, whose result lands in modifyNameResult. countAllContent merges
 * three count requests, issued through the two embedded view models, into one total.
 */
package com.huawei.android.klt.me.viewmodel;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.android.klt.core.app.App;
import com.huawei.android.klt.core.app.upload.UploadCallback;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.http.RetrofitHelper;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.login.bean.SchoolOpenDetailsBean;
import com.huawei.android.klt.core.module.util.ThreadExecutor;
import com.huawei.android.klt.core.mvvm.BaseViewModel;
import com.huawei.android.klt.core.mvvm.KltLiveData;
import com.huawei.android.klt.core.utility.CacheHelper;
import com.huawei.android.klt.core.utility.EmptyUtils;
import com.huawei.android.klt.core.utility.FileUtils;
import com.huawei.android.klt.core.utility.ParserUtils;
import com.huawei.android.klt.core.utility.configproperty.ConfigHelper;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean.OneConfig;
import com.huawei.android.klt.me.bean.DeregisterBean;
import com.huawei.android.klt.me.bean.MeNotificationBean;
import com.huawei.android.klt.me.bean.MeShowExitSchoolBean;
import com.huawei.android.klt.me.bean.ModifyNameBean;
import com.huawei.android.klt.me.bean.ModifyNameBeanExt;
import com.huawei.android.klt.me.bean.MyArticleListBean;
import com.huawei.android.klt.me.bean.MyCourseBean;
import com.huawei.android.klt.me.bean.OtherUserInfoBean;
import com.huawei.android.klt.me.bean.PermitListBean;
import com.huawei.android.klt.core.utility.configproperty.bean.QueryConfigBean;
import com.huawei.android.klt.me.bean.QueryConfigResult;
import com.huawei.android.klt.me.bean.SchoolNumBean;
import com.huawei.android.klt.me.bean.SubSchoolRoleBean;
import com.huawei.android.klt.me.bean.UserLiveStateBean;
import com.huawei.android.klt.me.bean.UserMemberDetailBean;
import com.huawei.android.klt.me.bean.VerifyCodeBean;
import com.huawei.android.klt.me.bean.VideoListBean;
import com.huawei.android.klt.me.bean.info.MemFieldListBean;
import com.huawei.android.klt.me.bean.info.UserInfoData;
import com.huawei.android.klt.me.bean.info.UserResBean;
import com.huawei.android.klt.me.service.IMeService;
import com.huawei.android.klt.me.space.viewmodel.MeVideoListViewModel;
import com.huawei.android.klt.me.space.viewmodel.SpaceWorksViewModel;
import com.huawei.android.klt.me.utils.Utils;
import com.huawei.android.klt.widget.bean.UserRoleBean;
import com.huawei.android.klt.widget.loading.SimpleStateView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The shown methods keep no reference to the calls they enqueue. Calling a loader twice sends two
 * requests, and each one publishes its own result in arrival order.
 */
public class MePersonalInfoViewModel extends BaseViewModel {
    /**
     * Used here only as a request helper: emitVideoCount calls its requestVideoList to read the
     * total number of videos.
     */
    public final MeVideoListViewModel videoListViewModel = new MeVideoListViewModel();
    /**
     * Request helper for the course and article counts read by emitCourseCount and
     * emitArticleCount.
     */
    public final SpaceWorksViewModel spaceWorksViewModel = new SpaceWorksViewModel();

    /**
     * Shared by several loaders. A failure or non-successful response gives ERROR, a missing body
     * or missing data gives EMPTY, and data gives NORMAL. In loadUserInfo, an empty body string
     * also counts as ERROR.
     */
    public KltLiveData<SimpleStateView.State> pageState = new KltLiveData<>();
    /**
     * Receives only ERROR in the shown code, from a failed upload or an upload result without a
     * static URL. A successful avatar change is reported through modifyNameResult instead.
     */
    public KltLiveData<SimpleStateView.State> avatarUploadState = new KltLiveData<>();

    //修改姓名
    public KltLiveData<ModifyNameBeanExt> modifyNameResult = new KltLiveData<>();
    //修改单个资料
    public KltLiveData<MemFieldListBean> memFieldUpdateResult = new KltLiveData<>();

    //查询成员是否有效
    public KltLiveData<Boolean> bindStatus = new KltLiveData<>();

    //查询信息
    public KltLiveData<UserMemberDetailBean> memberDetail = new KltLiveData<>();

    //查询全部用户信息
    public KltLiveData<UserInfoData> userInfoData = new KltLiveData<>();

    //查询他人用户信息
    public KltLiveData<OtherUserInfoBean> otherUserInfo = new KltLiveData<>();

    //查询资料字段
    public KltLiveData<List<MemFieldListBean.MemFieldBean>> memFieldList = new KltLiveData<>();

    //查询用户直播状态
    public KltLiveData<UserLiveStateBean> userLiveState = new KltLiveData<>();

    //查询用户角色
    public KltLiveData<UserRoleBean> userRole = new KltLiveData<>();

    public KltLiveData<Object> extraLiveData = new KltLiveData<>();

    //查询用户子校身份
    public KltLiveData<SubSchoolRoleBean> subSchoolRole = new KltLiveData<>();

    //查询学校开通详情
    public KltLiveData<SchoolOpenDetailsBean> schoolOpenDetails = new KltLiveData<>();

    //配置项
    public KltLiveData<OneConfig> configLiveData = new KltLiveData<>();

    //查询权限
    public KltLiveData<PermitListBean> permitList = new KltLiveData<>();
    //验证码查询
    public KltLiveData<VerifyCodeBean> verifyCode = new KltLiveData<>();
    //注销
    public KltLiveData<DeregisterBean> deregisterResult = new KltLiveData<>();

    //获取学校人数
    public KltLiveData<SchoolNumBean> schoolNum = new KltLiveData<>();

    //获取客服配置
    public KltLiveData<QueryConfigResult> queryConfig = new KltLiveData<>();
    //查询文章，视频，课程
    public KltLiveData<Integer> totalCount = new KltLiveData<>();

    //查询权限标识
    public KltLiveData<Boolean> checkFlag = new KltLiveData<>();

    //查询消息列表是否有数据
    public KltLiveData<Boolean> notification = new KltLiveData<>();

    //是否展示退出当前学校入口
    public KltLiveData<Boolean> exitSchool = new KltLiveData<>();

    /**
     * 查询权限标识
     */
    public void queryFlag() {
        // The service returns the raw body string, which is parsed by hand in handleCheckResult.
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<String> call = service.isReportManager();

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                // The JSON body is parsed on ThreadExecutor rather than inside the Retrofit
                // callback, which is why every result in handleCheckResult is published with
                // postValue.
                ThreadExecutor.getInstance().execute(() -> handleCheckResult(response));
            }

            public final void handleCheckResult(Response<String> response) {
                // A non-successful response or null body posts nothing, so checkFlag keeps
                // whatever value it already had. Only a parse error, a code other than 200, or a
                // network failure resets it to false.
                if (!response.isSuccessful() || response.body() == null) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    int code = object.optInt("code");
                    // optInt returns 0 when code is absent, so a body without a code field takes
                    // the false branch. optBoolean gives false when data is missing, so
                    // {"code":200} alone also yields false.
                    if (code == 200) {
                        boolean flag = object.optBoolean("data");
                        checkFlag.postValue(flag);
                    } else {
                        checkFlag.postValue(false);
                    }
                } catch (Exception e) {
                    checkFlag.postValue(false);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                checkFlag.postValue(false);
            }
        });
    }

    /**
     * 查询所有用户信息
     */
    public void loadUserInfo(String userId) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<String> call = service.selectUserInfo(userId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Unlike the typed loaders, this call returns the body as a string, which is
                // parsed below in two stages: org.json first, then Gson.
                if (!response.isSuccessful()) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    return;
                }

                // An empty body is treated as an error. EMPTY is reserved for a body whose data
                // field decodes to null.
                if (TextUtils.isEmpty(response.body())) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    Gson gson = new Gson();
                    // getString throws JSONException when the data key is missing. A data value of
                    // JSON null comes back as the text "null", which Gson decodes to null, so
                    // {"data":null} ends in the EMPTY branch.
                    UserInfoData data = gson.fromJson(object.getString("data"), UserInfoData.class);
                    if (data == null) {
                        pageState.postValue(SimpleStateView.State.EMPTY);
                        return;
                    }
                    // pageState switches to NORMAL before the data is posted. saveUserRes then
                    // runs on the same callback.
                    pageState.postValue(SimpleStateView.State.NORMAL);
                    userInfoData.postValue(data);
                    // 同步到本地登录信息
                    saveUserRes(data.userRes);

                } catch (JSONException | JsonSyntaxException e) {
                    // A parse failure publishes null data but leaves pageState unchanged, so the
                    // page keeps its previous state for a malformed body.
                    userInfoData.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                pageState.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    /**
     * Copies profile fields of userRes into LoginManager's stored profile. A null userRes is
     * ignored, and so is one whose id differs from the logged-in user id, so loading someone
     * else's info does not touch the local login data. TextUtils.equals treats two null ids as
     * equal.
     */
    public final void saveUserRes(UserResBean userRes) {
        if (userRes == null) { return; }

        // 仅同步当前登录用户
        if (!TextUtils.equals(LoginManager.getInstance().getUserId(), userRes.id)) {
            return;
        }

        // gender and educationLevel are turned into strings by concatenation with "", for example
        // a value of 1 becomes "1". The other arguments are passed through unchanged.
        LoginManager.getInstance().saveUserProfile(
            userRes.mobile,
            userRes.email,
            userRes.realName,
            userRes.nickName,
            userRes.avatarUrl,
            userRes.gender + "",
            userRes.educationLevel + "",
            userRes.address,
            userRes.county_code);
    }

    /**
     * 查询资料字段
     */
    public void loadMemFields() {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<MemFieldListBean> call = service.getPersonalCenterFields();
        call.enqueue(new Callback<MemFieldListBean>() {
            @Override
            public void onResponse(Call<MemFieldListBean> call, Response<MemFieldListBean> response) {
                // A successful response still counts as a failure when the body or its data list
                // is missing. It is routed through onFailure with a throwable from
                // createResponseThrowable, so every failure path shows a toast and posts null.
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    memFieldList.postValue(response.body().data);
                } else {
                    onFailure(call, createResponseThrowable(response));
                }
            }

            @Override
            public void onFailure(Call<MemFieldListBean> call, Throwable t) {
                // The toast text is the throwable's message, supplied either by
                // createResponseThrowable or by the network layer.
                Utils.showToast(getApplication(), t.getMessage());
                memFieldList.postValue(null);
            }
        });
    }
 
    public void loadMemberDetail(String userId) {
        // The school id is read at call time, so the lookup follows whichever school is currently
        // selected.
        String schoolId = SchoolManager.getInstance().getSchoolId();
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<UserMemberDetailBean> call = service.isPublicMember(userId, schoolId);
        call.enqueue(new Callback<UserMemberDetailBean>() {
            @Override
            public void onFailure(Call<UserMemberDetailBean> call, Throwable t) {
                pageState.postValue(SimpleStateView.State.ERROR);
            }

            @Override
            public void onResponse(Call<UserMemberDetailBean> call, Response<UserMemberDetailBean> response) {
                // A non-successful response clears memberDetail as well as setting ERROR, so
                // observers never see stale detail after an error.
                if (!response.isSuccessful()) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    memberDetail.setValue(null);
                    return;
                }
                if (response.body() == null) {
                    pageState.postValue(SimpleStateView.State.EMPTY);
                    memberDetail.setValue(null);
                } else {
                    // On success the body is also cached under cacheKeyOf("me_main_user_info").
                    // That key is built from the logged-in user id, not from the userId argument,
                    // so a detail loaded for another member is stored under the logged-in user's
                    // key.
                    pageState.postValue(SimpleStateView.State.NORMAL);
                    memberDetail.setValue(response.body());
                    // 缓存数据
                    CacheHelper.getInstance().put(cacheKeyOf("me_main_user_info"), response.body());
                }
            }
        });
    }

    /**
     * Loads the member detail of the logged-in user through the same path as loadMemberDetail.
     */
    public void loadCurrentMemberDetail() {
        loadMemberDetail(LoginManager.getInstance().getUserId());
    }

    /**
     * Example: school id "s1", user id "u9" and name "me_main_user_info" give
     * "cache_s1_u9_me_main_user_info". The key therefore changes whenever the selected school or
     * the login changes.
     */
    public final String cacheKeyOf(String name) {
        return "cache_" + SchoolManager.getInstance().getSchoolId() + "_" + LoginManager.getInstance().getUserId() + "_" + name;
    }

    /**
     * Builds the modifyName request body from eight profile fields only. Mobile, email, county
     * code and the other login fields are not sent. A null userRes yields an empty string.
     */
    public final String userResToJson(UserResBean userRes) {
        if (userRes == null) {
            return "";
        }
        JSONObject objectUserRes = new JSONObject();
        try {
            // org.json removes a key whose value is null, so unset object fields are left out of
            // the JSON rather than sent as null.
            objectUserRes.put("address", userRes.address);
            objectUserRes.put("avatarUrl", userRes.avatarUrl);
            objectUserRes.put("birthday", userRes.birthday);
            objectUserRes.put("educationLevel", userRes.educationLevel);
            objectUserRes.put("gender", userRes.gender);
            objectUserRes.put("nickName", userRes.nickName);
            objectUserRes.put("realName", userRes.realName);
            objectUserRes.put("introduction", userRes.introduction);
        } catch (JSONException e) {
            // A failing put is logged, and the keys added before it are still serialized and
            // returned.
            LogTool.warn(getClass().getSimpleName(), e.getMessage());
        }
        return objectUserRes.toString();
    }

    public void uploadAvatarInBackground(Context context, String url, UserResBean userRes) {
        // Starts the upload on ThreadExecutor so the calling thread is not blocked. All results
        // come back through LiveData, not through a return value.
        ThreadExecutor.getInstance().execute(() -> {
            uploadAvatar(context, url, userRes);
        });
    }

    public final void uploadAvatar(Context context, String url, UserResBean userRes) {
        // url names a local file that is deleted on both success and error, so the caller must not
        // reuse it. Progress and cancellation are ignored, and a cancel leaves the file and
        // avatarUploadState untouched.
        App.getApi().uploadFile(context, url, "image/*", new UploadCallback() {
            @Override
            public void onProgress(long bytesWritten, long totalBytes) {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onSuccess(UploadResult uploadResult) {
                FileUtils.deleteFile(url);
                // An upload that reports success but has no static URL is still treated as a
                // failure.
                if (uploadResult == null || TextUtils.isEmpty(uploadResult.getStaticUrl())) {
                    avatarUploadState.postValue(SimpleStateView.State.ERROR);
                    return;
                }
                // The caller's userRes is modified in place, then sent with fromLocal set to true.
                // This lets modifyNameResult observers tell the avatar path apart from updateUser.
                userRes.avatarUrl = uploadResult.getStaticUrl();
                updateUserInfo(userRes, true);
            }

            @Override
            public void onError(int code, String message) {
                FileUtils.deleteFile(url);
                avatarUploadState.postValue(SimpleStateView.State.ERROR);

            }
        });
    }

    /**
     * 修改用户信息
     */
    public void updateUser(UserResBean userRes) {
        // Same request as the avatar path, but with fromLocal set to false.
        updateUserInfo(userRes, false);
    }

    /**
     * 修改用户信息
     */
    public void updateUserInfo(UserResBean userRes, boolean fromLocal) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // The id sent is always the logged-in user's, not userRes.id. The body is the partial JSON
        // from userResToJson.
        Call<ModifyNameBean> call = service.modifyName(LoginManager.getInstance().getUserId(),
            userResToJson(userRes));
        call.enqueue(new Callback<ModifyNameBean>() {
            @Override
            public void onResponse(Call<ModifyNameBean> call, Response<ModifyNameBean> response) {
                if (response.isSuccessful()) {
                    // fromLocal travels with the response in the ModifyNameBeanExt wrapper. A
                    // non-successful response or a network failure publishes null instead.
                    modifyNameResult.setValue(ModifyNameBeanExt.create(response.body(), fromLocal));
                } else {
                    modifyNameResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<ModifyNameBean> call, Throwable t) {
                modifyNameResult.setValue(null);
            }
        });
    }

    /**
     * 修改资料字段
     */
    public void updateMemField(MemFieldListBean.MemFieldBean item) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // The single field is wrapped in a one-element list before serialization by
        // ParserUtils.toJson2, so the payload has the same list shape as the field list that
        // loadMemFields reads.
        Call<MemFieldListBean> call = service.updatePersonalCenterFields(ParserUtils.toJson2(Collections.singletonList(item)));
        call.enqueue(new Callback<MemFieldListBean>() {
            @Override
            public void onResponse(Call<MemFieldListBean> call, Response<MemFieldListBean> response) {
                // Success publishes the body as-is, which may itself be null. Any failure
                // publishes null, so observers cannot tell an empty success from an error.
                if (response.isSuccessful()) {
                    memFieldUpdateResult.setValue(response.body());
                } else {
                    memFieldUpdateResult.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<MemFieldListBean> call, Throwable t) {
                memFieldUpdateResult.setValue(null);
            }
        });
    }
 
    /**
     * 查询成员是否有效
     */
    public void queryBindStatus(String userId, String currentOpen) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // Both userId and currentOpen are forwarded to the service unchanged.
        Call<String> call = service.isMemberValid(userId, currentOpen);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!response.isSuccessful()) {
                    bindStatus.postValue(false);
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        // getBoolean throws when data is missing or cannot be read as a boolean.
                        // That case is reported as false, just like a network failure, so false
                        // means either not valid or unknown.
                        boolean flag = object.getBoolean("data");
                        bindStatus.postValue(flag);
                    } catch (JSONException e) {
                        bindStatus.postValue(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                bindStatus.postValue(false);
            }
        });
    }

    public void queryNotification(){
        // Logged-out users get false immediately and no request is sent.
        if (!LoginManager.getInstance().isLoggedIn()){
            notification.postValue(false);
            return;
        }
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<MeNotificationBean> call = service.getNotifications();
        call.enqueue(new Callback<MeNotificationBean>() {
            @Override
            public void onResponse(Call<MeNotificationBean> call, Response<MeNotificationBean> response) {
                // Retrofit leaves body() null for non-2xx responses, so an error response also
                // yields false. true requires a body whose data EmptyUtils does not treat as
                // empty.
                notification.postValue(response.body() == null || EmptyUtils.isEmpty(response.body().data) ? false : true);
            }

            @Override
            public void onFailure(Call<MeNotificationBean> call, Throwable t) {
                notification.postValue(false);
            }
        });
    }


    /**
     * 验证码查询
     */
    public void loadVerifyCode() {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<VerifyCodeBean> call = service.getVerifyCode();
        call.enqueue(new Callback<VerifyCodeBean>() {
            @Override
            public void onResponse(Call<VerifyCodeBean> call, Response<VerifyCodeBean> response) {
                // Same three-way mapping as the other page loaders. A non-successful response
                // gives ERROR and a null body gives EMPTY, and in both cases verifyCode is set to
                // null. Otherwise the state is NORMAL and the bean is published.
                if (!response.isSuccessful()) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    verifyCode.setValue(null);
                    return;
                }
                VerifyCodeBean bean = response.body();
                if (bean == null) {
                    pageState.postValue(SimpleStateView.State.EMPTY);
                    verifyCode.setValue(null);
                    return;
                }
                pageState.postValue(SimpleStateView.State.NORMAL);
                verifyCode.setValue(bean);
            }

            @Override
            public void onFailure(Call<VerifyCodeBean> call, Throwable t) {
                // The failure message is logged before verifyCode is cleared and the page switches
                // to ERROR.
                LogTool.error("个人中心", "请求出错：" + t.getMessage());
                verifyCode.setValue(null);
                pageState.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    /**
     * 注销账号
     */
    public void deregister(String authCode, String verifyCode) {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // authCode and verifyCode are forwarded unchanged. The outcome drives the shared pageState
        // as well as deregisterResult, so a page observing both sees deregistration as a page
        // state change too.
        Call<DeregisterBean> call = service.deregister(authCode, verifyCode);
        call.enqueue(new Callback<DeregisterBean>() {
            @Override
            public void onResponse(Call<DeregisterBean> call, Response<DeregisterBean> response) {
                if (!response.isSuccessful()) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    deregisterResult.setValue(null);
                    return;
                }
                DeregisterBean bean = response.body();
                if (bean == null) {
                    pageState.postValue(SimpleStateView.State.EMPTY);
                    deregisterResult.setValue(null);
                    return;
                }
                pageState.postValue(SimpleStateView.State.NORMAL);
                deregisterResult.setValue(bean);
            }

            @Override
            public void onFailure(Call<DeregisterBean> call, Throwable t) {
                LogTool.error("个人中心", "请求出错：" + t.getMessage());
                deregisterResult.setValue(null);
                pageState.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    /**
     * 查询权限
     */
    public void loadPermits() {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        Call<PermitListBean> call = service.judgeAccount();
        call.enqueue(new Callback<PermitListBean>() {
            @Override
            public void onResponse(Call<PermitListBean> call, Response<PermitListBean> response) {
                if (!response.isSuccessful()) {
                    pageState.postValue(SimpleStateView.State.ERROR);
                    permitList.setValue(null);
                    return;
                }
                PermitListBean bean = response.body();
                // A body whose data is null also counts as EMPTY. This is stricter than
                // loadVerifyCode and deregister, which only check that the body exists.
                if (bean == null || bean.data == null) {
                    pageState.postValue(SimpleStateView.State.EMPTY);
                    permitList.setValue(null);
                    return;
                }
                pageState.postValue(SimpleStateView.State.NORMAL);
                permitList.setValue(bean);
            }

            @Override
            public void onFailure(Call<PermitListBean> call, Throwable t) {
                LogTool.error("个人中心", "请求出错：" + t.getMessage());
                permitList.setValue(null);
                pageState.postValue(SimpleStateView.State.ERROR);
            }
        });
    }

    /**
     * 查询用户的角色
     */
    public void loadUserRole() {
        final IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // Roles are looked up for the current school id. The body is published unchanged, even if
        // it is null, and any failure publishes null.
        final Call<UserRoleBean> call = service.getUserRoles(SchoolManager.getInstance().getSchoolId());
        call.enqueue(new Callback<UserRoleBean>() {
            @Override
            public void onResponse(Call<UserRoleBean> call, Response<UserRoleBean> response) {
                if (response.isSuccessful()) {
                    userRole.setValue(response.body());
                } else {
                    userRole.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<UserRoleBean> call, Throwable t) {
                userRole.setValue(null);
            }
        });
    }

    /**
     * 查询用户子校身份
     */
    public void loadSubSchoolRole() {
        final IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        // The request combines the parent school id, the current school id and the fixed arguments
        // 0 and "SUB_SYSTEM". The result is published just like in loadUserRole.
        final Call<SubSchoolRoleBean> call = service.getSubSchoolRoleIds(SchoolManager.getInstance().getParentSchoolId(), 0, SchoolManager.getInstance().getSchoolId(), "SUB_SYSTEM");
        call.enqueue(new Callback<SubSchoolRoleBean>() {
            @Override
            public void onResponse(Call<SubSchoolRoleBean> call, Response<SubSchoolRoleBean> response) {
                if (response.isSuccessful()) {
                    subSchoolRole.setValue(response.body());
                } else {
                    subSchoolRole.setValue(null);
                }
            }

            @Override
            public void onFailure(Call<SubSchoolRoleBean> call, Throwable t) {
                subSchoolRole.setValue(null);
            }
        });
    }

    /**
     * 监听配置
     */
    public void listenConfig() {
        // Every config change reported through ConfigHelper is forwarded to configLiveData via
        // postConfig.
        // The order whitelist switch ("1" = on) is the config this screen waits for.
        ConfigHelper.queryOneConfig("orderWhitelist", bean -> postConfig((OneConfig) bean));
    }

    /**
     * 查询客服配置
     */
    public void loadCustomerServiceConfig() {
        // Only one config key is requested, so only the first returned entry is read below.
        String[] configs = new String[]{
            "CUSTOMER_SERVICE_INFORMATION"
        };
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.getSchoolBusinessConfig(configs).enqueue(new Callback<QueryConfigBean>() {
            @Override
            public void onResponse(Call<QueryConfigBean> call, Response<QueryConfigBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    QueryConfigBean bean = response.body();
                    // A null data list throws inside the try block and is logged like any other
                    // exception. Nothing is posted in that case, so queryConfig keeps its previous
                    // value.
                    if (bean != null && bean.data.size() > 0) {
                        String configValue = bean.data.get(0).configValue;
                        // configValue is itself a JSON string and is decoded a second time into
                        // QueryConfigResult. A malformed value throws JsonSyntaxException, which
                        // the catch below logs.
                        QueryConfigResult result = new Gson().fromJson(configValue, QueryConfigResult.class);
                        if (result != null) {
                            queryConfig.postValue(result);
                        }
                    }
                } catch (Exception exc) {
                    LogTool.log("exc=>" + exc);
                }
            }

            // Network failures are silent and queryConfig is not updated.
            @Override
            public void onFailure(Call<QueryConfigBean> call, Throwable t) {
            }
        });
    }

    /**
     * Publishes the invitation count body as-is. A non-successful response or a network failure
     * publishes nothing, leaving schoolNum unchanged.
     */
    public void loadSchoolNum() {
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.schoolInvitationCount().enqueue(new Callback<SchoolNumBean>() {
            @Override
            public void onResponse(Call<SchoolNumBean> call, Response<SchoolNumBean> response) {
                if (!response.isSuccessful()) {
                    return;
                }
                try {
                    schoolNum.postValue(response.body());
                } catch (Exception e) {
                    LogTool.logException("MePersonalInfoViewModel", e);
                }
            }

            @Override
            public void onFailure(Call<SchoolNumBean> call, Throwable t) {
            }
        });
    }

    /**
     * Every failure, including a non-successful response, publishes null, so observers must handle
     * a null SchoolOpenDetailsBean.
     */
    public void loadSchoolOpenDetails(String schoolId){
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.getSchoolDetails(schoolId).enqueue(new Callback<SchoolOpenDetailsBean>() {
            @Override
            public void onResponse(Call<SchoolOpenDetailsBean> call, Response<SchoolOpenDetailsBean> response) {
                if (!response.isSuccessful()){
                    schoolOpenDetails.postValue(null);
                    return;
                }
                try {
                    schoolOpenDetails.postValue(response.body());
                }catch (Exception e){
                    schoolOpenDetails.postValue(null);
                }
            }

            @Override
            public void onFailure(Call<SchoolOpenDetailsBean> call, Throwable t) {
                schoolOpenDetails.postValue(null);
            }
        });
    }

    /**
     * When the flag cannot be read, null is posted instead of false, so observers must treat null
     * as unknown and not as hidden.
     */
    public void loadExitSchool(){
        IMeService service = RetrofitHelper.getDefault().createService(IMeService.class);
        service.getMeShowExitSchool().enqueue(new Callback<MeShowExitSchoolBean>() {
            @Override
            public void onResponse(Call<MeShowExitSchoolBean> call, Response<MeShowExitSchoolBean> response) {
                if (!response.isSuccessful() || response.body() == null || response.body().data == null) {
                    exitSchool.postValue(null);
                    return;
                }
                exitSchool.postValue(response.body().data.showExitTheCurrentSchool);
            }

            @Override
            public void onFailure(Call<MeShowExitSchoolBean> call, Throwable t) {
                exitSchool.postValue(null);
            }
        });
    }

    /**
     * Called from the listenConfig callback with the result cast to OneConfig.
     */
    public final void postConfig(OneConfig item){
        configLiveData.postValue(item);
    }

    /**
     * The course request is sent only when something subscribes, and each subscription sends a new
     * one.
     */
    public final Observable courseCountObservable() {
        return Observable.create(emitter -> emitCourseCount(emitter));
    }

    public final void emitCourseCount(ObservableEmitter emitter) {
        // Passes the logged-in user id and the fixed arguments 1, 1, and reads only totalSize from
        // the response. A non-successful or empty response counts as 0; only a network failure
        // becomes an error.
        spaceWorksViewModel.requestCourses(LoginManager.getInstance().getUserId(), 1, 1, new Callback<MyCourseBean>() {
            @Override
            public void onResponse(Call<MyCourseBean> call, Response<MyCourseBean> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    emitter.onNext(response.body().data.totalSize);
                } else {
                    emitter.onNext(0);
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<MyCourseBean> call, Throwable t) {
                // An emitter ignores onComplete after onError, so this stream ends with the error.
                emitter.onError(t);
                emitter.onComplete();
            }
        });
    }

    public final Observable videoCountObservable() {
        // Deferred like courseCountObservable, so each subscription triggers a new video request.
        return Observable.create(emitter -> emitVideoCount(emitter));
    }

    public final void emitVideoCount(ObservableEmitter emitter) {
        // Unlike the course and article requests, no user id is passed here. The count comes from
        // data.totalCount, and a non-successful or empty response again counts as 0.
        videoListViewModel.requestVideoList(1, 1, new Callback<VideoListBean>() {
            @Override
            public void onResponse(Call<VideoListBean> call, Response<VideoListBean> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    emitter.onNext(response.body().data.totalCount);
                } else {
                    emitter.onNext(0);
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<VideoListBean> call, Throwable t) {
                emitter.onError(t);
                emitter.onComplete();
            }
        });
    }

    public final Observable articleCountObservable() {
        // Deferred like the other two count observables.
        return Observable.create(emitter -> emitArticleCount(emitter));
    }

    public final void emitArticleCount(ObservableEmitter emitter) {
        // Reads data.totalCount for the logged-in user. Error handling matches emitCourseCount.
        spaceWorksViewModel.requestArticles(LoginManager.getInstance().getUserId(), 1, 1, new Callback<MyArticleListBean>() {
            @Override
            public void onResponse(Call<MyArticleListBean> call, Response<MyArticleListBean> response) {
                if (response.isSuccessful() && response.body() != null && response.body().data != null) {
                    emitter.onNext(response.body().data.totalCount);
                } else {
                    emitter.onNext(0);
                }
                emitter.onComplete();
            }

            @Override
            public void onFailure(Call<MyArticleListBean> call, Throwable t) {
                emitter.onError(t);
                emitter.onComplete();
            }
        });
    }

    public void countAllContent() {
        // Merges the three counts and publishes their sum once all three complete. For example, 3
        // videos, 2 articles and 5 courses give 10. A network failure in any one request ends the
        // merge with an error, so totalCount receives -1 and the partial sum is dropped.
        List<Observable> observables = new ArrayList<>();
        observables.add(videoCountObservable());
        observables.add(articleCountObservable());
        observables.add(courseCountObservable());
        // observeOn delivers onNext, onError and onComplete on the main thread, so total is only
        // updated there.
        Observable.merge((Iterable) observables)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                // The running sum lives in this observer, so each countAllContent call starts
                // again from 0.
                int total = 0;

                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(Integer current) {
                    total += current;
                }

                @Override
                public void onError(Throwable t) {
                    // -1 marks a failed count and keeps it apart from a real total of 0, which
                    // non-successful responses can also produce.
                    totalCount.postValue(-1);
                }

                @Override
                public void onComplete() {
                    totalCount.postValue(total);
                }
            });
    }

    /**
     * Maps a response about another user onto otherUserInfo and the shared pageState. viewModel
     * must be assigned before this callback receives a result, because every branch dereferences
     * it.
     */
    private static class OtherUserInfoCallback implements Callback<OtherUserInfoBean> {
        public MePersonalInfoViewModel viewModel;

        @Override
        public void onFailure(Call<OtherUserInfoBean> call, Throwable throwable) {
            // Logs the failure message, clears otherUserInfo, then sets the page to ERROR.
            LogTool.error("\u4e2a\u4eba\u4e2d\u5fc3", "\u8bf7\u6c42\u51fa\u9519\uff1a" + throwable.getMessage());
            viewModel.otherUserInfo.setValue(null);
            viewModel.pageState.postValue(SimpleStateView.State.ERROR);
        }

        @Override
        public void onResponse(Call<OtherUserInfoBean> call, Response<OtherUserInfoBean> response) {
            if (!response.isSuccessful()) {
                viewModel.pageState.postValue(SimpleStateView.State.ERROR);
                viewModel.otherUserInfo.setValue(null);
                return;
            }
            OtherUserInfoBean bean = response.body();
            // A missing body, missing data or empty data list all count as EMPTY.
            if (bean == null || bean.data == null || bean.data.isEmpty()) {
                viewModel.pageState.postValue(SimpleStateView.State.EMPTY);
                viewModel.otherUserInfo.setValue(null);
                return;
            }
            viewModel.pageState.postValue(SimpleStateView.State.NORMAL);
            viewModel.otherUserInfo.setValue(bean);
        }
    }

    /**
     * Publishes the live state only for successful responses. Failures and error responses leave
     * userLiveState unchanged, and viewModel must be set before a result arrives.
     */
    private static class UserLiveStateCallback implements Callback<UserLiveStateBean> {
        public MePersonalInfoViewModel viewModel;

        @Override
        public void onResponse(Call<UserLiveStateBean> call, Response<UserLiveStateBean> response) {
            if (response.isSuccessful()) {
                viewModel.userLiveState.setValue(response.body());
            }
        }

        @Override
        public void onFailure(Call<UserLiveStateBean> call, Throwable t) {
        }
    }
}
