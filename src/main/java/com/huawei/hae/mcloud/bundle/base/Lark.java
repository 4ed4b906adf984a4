/*
 * Exposes the SDK as static entry points that mostly follow one pattern: stamp a start time, make
 * a fresh operation id current, open a tracking log entry, check arguments, then hand off to a
 * login, download, upgrade-check, log-upload or WeLink helper. The helper receives the class name,
 * a method tag, the start time and often the oid. Rejections found here go to the caller's
 * callback with a numeric code, and the matching log entry is closed at once. Login state is
 * shared through StorageManager, MTokenManager, CookieUtils and a persisted login type, which
 * autoLogin reads to choose among WeLink cookie refresh, token, face or stored-account login. The
 * init overloads store the context, environment and mode flags in AppUtils, and the uniportal flag
 * decides whether the phone-number login paths run.
 */
package com.huawei.hae.mcloud.bundle.base;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.download.Download;
import com.huawei.hae.mcloud.bundle.base.download.DownloadCallback;
import com.huawei.hae.mcloud.bundle.base.login.Login;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.TwoFactor;
import com.huawei.hae.mcloud.bundle.base.login.internal.BaseToken;
import com.huawei.hae.mcloud.bundle.base.login.internal.LoginByFace;
import com.huawei.hae.mcloud.bundle.base.login.internal.LoginByToken;
import com.huawei.hae.mcloud.bundle.base.login.internal.LoginInfo;
import com.huawei.hae.mcloud.bundle.base.login.internal.MTokenManager;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.logupload.LogUpload;
import com.huawei.hae.mcloud.bundle.base.logupload.LogUploadCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.CheckAppVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.CheckPluginVersion;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.MamAppCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.MamPluginCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.W3AppCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.WeLinkAppCallback;
import com.huawei.hae.mcloud.bundle.base.upgrade.callback.WeLinkPluginCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.LogUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;
import com.huawei.hae.mcloud.bundle.log.OidManager;
import com.huawei.hae.mcloud.welink.WeLinkManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no instance state; every member is static, and the state these methods share lives in
 * AppUtils, OidManager and the helper singletons.
 */
public class Lark {

    /**
     * Method tag given to traces and helpers by both account/password login overloads and by
     * loginByFace, so their traces share one name.
     */
    public static final String LOGIN_STR = "login";

    /**
     * Event tag used both to open and to close the log entry in the two login overloads, so
     * changing it changes both ends at once.
     */
    public static final String LARK_LOGIN = "Lark.login";

    /**
     * Opens and closes the log entry in loginByTelAndCode; the tag handed to the helper there is
     * the plain method name instead.
     */
    public static final String LARK_LOGIN_BY_TEL_AND_CODE = "Lark.loginByTelAndCode";

    public static final String LARK_LOGIN_BY_TEL_AND_PASSWORD = "Lark.loginByTelAndPassword";

    /**
     * Shared by autoLogin and w3Login: the entry opened in autoLogin is closed in w3Login on its
     * no-account and cached-user paths.
     */
    public static final String LARK_AUTO_LOGIN = "Lark.autoLogin";

    /**
     * Trace tag handed to both the token logout and the Login logout.
     */
    public static final String LOGOUT_STR = "logout";

    /**
     * Method tag for autoLogin, used in LogUtils entries and handed to the token, face and
     * stored-account helpers; the traces in w3Login spell the same word literally.
     */
    public static final String AUTO_LOGIN = "autoLogin";

    /**
     * 下载方法中，参数不能为空时的输出信息
     */
    public static final String THE_PARAMS_OF_CALLBACK_CAN_NOT_BE_NULL = "The params of callback can not be null";
    /**
     * Message given to StringUtils.illegalArgument when cancel, resume, pause or either download
     * method gets an empty url.
     */
    public static final String THE_PARAMS_OF_URL_CAN_NOT_BE_NULL = "The params of url can not be null";

    /**
     * 初始化SDK环境
     * @param context 上下文环境
     */
    public static void init(Context context) {
        // The traced duration covers only storing the context and starting MLog.
        long startTime = System.currentTimeMillis();
        AppUtils.setContext(context);
        MLog.init(context);
        TraceUtils.trace(Lark.class.getName(),"init", System.currentTimeMillis() - startTime);
    }

    /**
     * 初始化SDK环境
     * @param context 上下文环境
     * @param env 环境变量
     * @param isUniportal 是否是统一门户模式
     */
    public static void init(Context context, String env, boolean isUniportal) {
        // Runs the basic init first, so the context and logger are set before env and the
        // uniportal flag are stored; that flag later decides whether getSMSCode, loginByTelAndCode
        // and loginByTelAndPassword proceed.
        init(context);
        AppUtils.setEnv(env);
        AppUtils.setIsUniportal(isUniportal);
    }

    /**
     * 初始化SDK环境
     * @param context 上下文环境
     * @param env 环境变量
     * @param isUniportal 是否是统一门户模式
     * @param needTF：是否需要二次认证
     */
    public static void init(Context context, String env, boolean isUniportal, boolean needTF) {
        init(context, env, isUniportal);
        // Builds on the three-argument form and adds only the two-factor flag; nothing in this
        // class reads that flag back.
        AppUtils.setNeedTF(needTF);
    }

    /**
     * 登录操作。<br>
     * 1、账号不能为空；2、密码不能为空
     * @param userName 账号
     * @param password 密码
     * @param callback 登录回调
     */
    public static void login(final String userName, final String password, final LoginCallback callback){
        // Start time and oid are taken before validation, so the trace written on rejection and
        // the one handed to the helper measure from the same entry point; getAndSetOid also makes
        // the oid current in OidManager.
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", LARK_LOGIN);
        //检查参数
        if(StringUtils.isEmpty(userName, password)){
            callback.onFailure(11001,"UserName or password is empty");
            TraceUtils.trace(Lark.class.getName(), LOGIN_STR, System.currentTimeMillis() - startTime, "UserName or password is empty");
            AppUtils.endLog("Login", LARK_LOGIN);
        } else{
            //调用login方法
            Login login = new Login(userName, password, "0", false);
            login.login(callback, Lark.class.getName(), LOGIN_STR, startTime, oid);
        }
    }

    /**
     * 登录操作。<br>
     * 1、账号不能为空；2、密码不能为空
     * @param group 应用类型
     * @param userName 账号
     * @param password 密码
     * @param callback 登录回调
     */
    public static void login(final String group, final String userName, final String password, final LoginCallback callback){
        // Same flow as the two-argument login, except that the group is attached to the Login
        // before it runs.
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", LARK_LOGIN);
        //检查参数
        if(StringUtils.isEmpty(userName, password)){
            callback.onFailure(11001,"UserName or password is empty");
            AppUtils.endLog("Login", LARK_LOGIN);
            TraceUtils.trace(Lark.class.getName(), LOGIN_STR, System.currentTimeMillis() - startTime, "UserName or password is empty");
        } else{
            //调用login方法
            Login login = new Login(userName, password, "0", false);
            // The object returned by setGroup receives the login call, so the group is in place
            // before login starts.
            login.setGroup(group).login(callback, Lark.class.getName(), LOGIN_STR, startTime, oid);
        }
    }

    /**
     * 退出操作
     */
    public static boolean logout(){
        // Delegates with a null group, as the other group-less overloads do.
        return logout(null);
    }

    /**
     * 退出操作
     * @param group 应用类型
     */
    public static boolean logout(String group){
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", "Lark.logout");
        //调用logout方法
        if(StringUtils.isNotEmpty(MTokenManager.getMToken())) {
            new BaseToken().logout(Lark.class.getName(), LOGOUT_STR, startTime, oid);
        }
        new Login().setGroup(group).logout(Lark.class.getName(), LOGOUT_STR, startTime, oid);
        // Returns true whatever the two logout calls did, so the value carries no outcome.
        return true;
    }

    /**
     * 自动登录操作、账号信息、token信息、face。<br>
     * 自动登录信息未记录时，登录操作无意义
     * @param callback 登录回调
     */
    public static void autoLogin(final LoginCallback callback){
        // Delegates with a null group.
        autoLogin(null, callback);
    }

    /**
     * 自动登录操作、账号信息、token信息、face。<br>
     * 自动登录信息未记录时，登录操作无意义
     * @param group 应用类型
     * @param callback 登录回调
     */
    public static void autoLogin(final String group, final LoginCallback callback){
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", LARK_AUTO_LOGIN);
        //处理自动登录
        int type = 0;
        // A missing login_type reads as the default 0; any exception from the read or the Integer
        // cast is logged as a warning and also leaves type at 0.
        try{
            type = (Integer) SPUtils.get("login_type", 0);
        }catch (Exception e){
            LogUtils.w("Login", Lark.class, AUTO_LOGIN, e.getMessage());
        }
        // Example: a stored 2 selects token login, 3 face login; 0, 5 or a failed read all fall to
        // w3Login. Only that default branch receives group.
        switch (type){
            case 1:
                //走welink sdk
                LogUtils.p("Login", Lark.class, AUTO_LOGIN, "welinkLogin");
                // The WeLink path goes through toRefreshCookie, which takes only the callback, so
                // startTime and oid are not passed on from here.
                toRefreshCookie(callback);
                break;
            case 2:
                //走token自动登录流程
                LogUtils.p("Login", Lark.class, AUTO_LOGIN, "LoginByToken");
                new LoginByToken().autoLogin(callback, Lark.class.getName(), AUTO_LOGIN, startTime, oid);
                break;
            case 3:
                //走face登录情况
                LogUtils.p("Login", Lark.class, AUTO_LOGIN, "LoginByFace");
                new LoginByFace().autoLogin(callback, Lark.class.getName(), AUTO_LOGIN, startTime, oid);
                break;
            default:
                //走账号登录信息
                w3Login(group, callback, startTime, oid);
        }
    }

    /**
     * 获取登录的账号并调用login方法（含二次认证）
     * @param group
     * @param callback
     * @param startTime
     * @param oid
     */
    public static void w3Login(String group, final LoginCallback callback, final long startTime, final String oid){
        LogUtils.p("Login", Lark.class, AUTO_LOGIN, "w3Login");
        // The account saved for this group; null means none was saved, which is reported as 11002.
        final Login login = StorageManager.getInstance().getLogin(group);
        if(login == null){
            //没有账号直接返回
            callback.onFailure(11002,"You have not login.Please login!");
            TraceUtils.trace(Lark.class.getName(), "autoLogin", System.currentTimeMillis() - startTime, "You have not login.Please login!");
            AppUtils.endLog("Login", LARK_AUTO_LOGIN);
        } else{
            // Cookie已过期或账号与本地区域账号不一致时重新登录
            if(CookieUtils.localCookieIsExpired(group) || !login.getUserName().equals(LoginHelper.getLocalAreaAccount())){
                //调用login进行登录
                login.setGroup(group).login(callback, Lark.class.getName(), AUTO_LOGIN, startTime, oid);
            } else{
                // Answered from storage without a request, so the trace and log entry are closed
                // here rather than by a helper.
                callback.onSuccess(StorageManager.getInstance().getUser(group));
                TraceUtils.trace(Lark.class.getName(), "autoLogin", System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", LARK_AUTO_LOGIN);
            }
        }
    }

    /**
     * 获得一次性短信验证码，并检查是否已登录
     * @param tel 手机号
     * @param callback 回调
     */
    public static void getSMSCode(final String tel, Callback callback) {
        // Delegates with a null group.
        getSMSCode(tel, null, callback);
    }

    /**
     * 获得一次性短信验证码，并检查是否已登录
     * @param tel 手机号
     * @param group 应用类型
     * @param callback 回调
     */
    public static void getSMSCode(final String tel, String group, final Callback callback) {
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", "Lark.getSMSCode");
        // Outside uniportal mode the call is rejected with 11003 and no trace is written; tel
        // itself is passed on below without any check.
        if(!AppUtils.IsUniportal()){
            // 统一门户
            callback.onFailure(11003, "It is noly support uniportal!");
            AppUtils.endLog("Login", "Lark.getSMSCode");
            return;
        }
        //调用login进行登录
        LoginByToken login = new LoginByToken();
        login.getSMSCode(tel, group, callback, Lark.class.getName(), "getSMSCode", startTime, oid);
    }

    /**
     * 手机号+短信验证码登录
     * @param tel 手机号
     * @param smsCode 短信验证码
     * @param callback 回调
     */
    public static void loginByTelAndCode(final String tel, final String smsCode, LoginCallback callback) {
        // Delegates with a null group.
        loginByTelAndCode(tel, smsCode, null, callback);
    }

    /**
     * 手机号+短信验证码登录
     * @param tel 手机号
     * @param smsCode 短信验证码
     * @param group 应用类型
     * @param callback 回调
     */
    public static void loginByTelAndCode(final String tel, final String smsCode, final String group, final LoginCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", LARK_LOGIN_BY_TEL_AND_CODE);
        // The mode check precedes the argument check, so with uniportal off even an empty tel
        // yields 11003 rather than 11005.
        if(!AppUtils.IsUniportal()){
            // 统一门户
            callback.onFailure(11003, "It is noly support uniportal!");
            AppUtils.endLog("Login", LARK_LOGIN_BY_TEL_AND_CODE);
            return;
        }
        //检查参数
        if(StringUtils.isEmpty(tel, smsCode)){
            // 11005 is returned when tel or smsCode is empty; tel fills the user-name role in the
            // message.
            callback.onFailure(11005,"UserName or smsCode is empty");
            AppUtils.endLog("Login", LARK_LOGIN_BY_TEL_AND_CODE);
        } else{
            //调用login进行登录
            LoginByToken login = new LoginByToken();
            login.loginByTelAndCode(tel, smsCode, group, callback, Lark.class.getName(), "loginByTelAndCode", startTime, oid);
        }
    }

    /**
     * 手机号+密码登录
     * @param tel 手机号
     * @param password 登录密码
     * @param callback 回调
     */
    public static void loginByTelAndPassword(final String tel, final String password, LoginCallback callback) {
        // Delegates with a null group.
        loginByTelAndPassword(tel, password, null, callback);
    }

    /**
     * 手机号+密码登录
     * @param tel 手机号
     * @param password 登录密码
     * @param group 应用类型
     * @param callback 回调
     */
    public static void loginByTelAndPassword(final String tel, final String password, final String group, final LoginCallback callback) {
        final long startTime = System.currentTimeMillis();
        final String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", LARK_LOGIN_BY_TEL_AND_PASSWORD);
        // As with the code login, the mode check comes first, so non-uniportal callers see 11003
        // even with empty input.
        if(!AppUtils.IsUniportal()){
            // 统一门户
            callback.onFailure(11003, "It is noly support uniportal!");
            AppUtils.endLog("Login", LARK_LOGIN_BY_TEL_AND_PASSWORD);
            return;
        }
        //检查参数
        if(StringUtils.isEmpty(tel, password)){
            // Uses the same code 11001 as account login for an empty tel or password.
            callback.onFailure(11001,"UserName or password is empty");
            AppUtils.endLog("Login", LARK_LOGIN_BY_TEL_AND_PASSWORD);
        } else{
            //调用login进行登录
            LoginByToken login = new LoginByToken(tel, password, "0");
            login.loginByTelAndPassword(group, callback, Lark.class.getName(), "loginByTelAndPassword", startTime, oid);
        }
    }

    /**
     * 根据人脸信息登录
     * @param faceByteArr face的字节数组
     * @param callback 登录回调
     */
    public static void loginByFace(byte[] faceByteArr, LoginCallback callback){
        // Face login takes no group; nothing here selects one.
        long startTime = System.currentTimeMillis();
        String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", "Lark.loginByFace");
        //检查参数
        if(faceByteArr == null || faceByteArr.length == 0){
            callback.onFailure(11006, "Face path is empty");
            AppUtils.endLog("Login", "Lark.loginByFace");
            return;
        }
        // The bytes are handed to LoginInfo as given.
        LoginInfo loginInfo = new LoginInfo(faceByteArr);
        new LoginByFace().login(loginInfo, callback, Lark.class.getName(), LOGIN_STR, startTime, oid);
    }

    /**
     * 获取已登录的用户信息
     * @return 用户对象
     */
    public static User getUser(){
        // Reads the stored user for the null group; only the lookup time is traced, with no oid or
        // log entry.
        long startTime = System.currentTimeMillis();
        //调用storage方法
        User user = StorageManager.getInstance().getUser(null);
        TraceUtils.trace(Lark.class.getName(), "getUser", System.currentTimeMillis() - startTime);
        return user;
    }

    /**
     * 获取已登录的用户信息
     * @param group 应用类型
     * @return 用户对象
     */
    public static User getUser(String group){
        // Same lookup as the no-argument form, with the group passed through as given, null
        // included.
        long startTime = System.currentTimeMillis();
        //调用storage方法
        User user = StorageManager.getInstance().getUser(group);
        TraceUtils.trace(Lark.class.getName(), "getUser", System.currentTimeMillis() - startTime);
        return user;
    }

    /**
     * 获得验证码（二次认证）
     * @param account 账号（手机号）
     */
    public static void getVerifyCode(String account, LoginCallback callback) {
        // No argument check happens here; the account goes straight into TwoFactor, which sends
        // the result through the callback.
        long startTime = System.currentTimeMillis();
        String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", "Lark.getVerifyCode");
        TwoFactor twoFactor = new TwoFactor(account);
        twoFactor.getVerifyCode(callback, Lark.class.getName(), "getVerifyCode", startTime, oid);
    }

    /**
     * 输入验证码（二次认证）
     * @param account 账号（手机号）
     * @param verifyCode 验证码
     */
    public static void verify(String account, String verifyCode, LoginCallback callback) {
        // Builds a new TwoFactor holding account and code, separate from the one getVerifyCode
        // built, so no state passes between the two calls through this class.
        long startTime = System.currentTimeMillis();
        String oid = getAndSetOid();
        //记录埋点
        AppUtils.startLog("Login", "Lark.verify");
        TwoFactor twoFactor = new TwoFactor(account, verifyCode);
        twoFactor.verify(callback, Lark.class.getName(), "verify", startTime, oid);
    }

    /**
     * Cookie/tgc更新接口，本地Cookie过期时通过WeLink刷新。
     * @param callback 登录回调
     */
    public static void refreshCookie(final Callback callback){
        // Only the cookie for the null group is checked, whatever group the caller logged in with.
        LogUtils.p("Login", Lark.class, "refreshCookie");
        if(CookieUtils.localCookieIsExpired(null)){
            // Expired: WeLinkManager performs the refresh and answers the callback.
            WeLinkManager.getInstance().refreshCookie(callback);
        }else{
            //直接返回登录成功，不刷新Cookie信息
            Map<String, Object> successContent = new HashMap<String, Object>();
            successContent.put("code", 0);
            callback.onSuccess(successContent);
        }
    }

    /**
     * 取消正在执行的请求
     * @param url 请求地址
     */
    public static void cancel(String url) {
        long startTime = System.currentTimeMillis();
        // The url is checked, then handed to the Download singleton; the trace covers only the
        // check and the handoff.
        if (TextUtils.isEmpty(url)) {
            StringUtils.illegalArgument(THE_PARAMS_OF_URL_CAN_NOT_BE_NULL);
        }
        MLog.p("Download", AppUtils.buildStart(Lark.class, "cancel", url));
        Download.getInstance().cancel(url);
        TraceUtils.trace(Lark.class.getName(),"cancel", System.currentTimeMillis() - startTime);
    }

    /**
     * 启动正在执行的请求
     * @param url 请求地址
     * @param callback 回调
     */
    public static void resume(String url, DownloadCallback callback) {
        long startTime = System.currentTimeMillis();
        // Both url and callback are checked before the request is resumed.
        if (StringUtils.isEmpty(url)) {
            StringUtils.illegalArgument(THE_PARAMS_OF_URL_CAN_NOT_BE_NULL);
        }
        if (callback == null) {
            StringUtils.illegalArgument(THE_PARAMS_OF_CALLBACK_CAN_NOT_BE_NULL);
        }
        MLog.p("Download", AppUtils.buildStart(Lark.class, "resume", url));
        Download.getInstance().resume(url, callback);
        TraceUtils.trace(Lark.class.getName(),"resume", System.currentTimeMillis() - startTime);
    }

    /**
     * Pauses the download started with this url; same check, log and trace pattern as cancel.
     */
    public static void pause(String url) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(url)) {
            StringUtils.illegalArgument(THE_PARAMS_OF_URL_CAN_NOT_BE_NULL);
        }
        MLog.p("Download", AppUtils.buildStart(Lark.class, "pause", url));
        Download.getInstance().pause(url);
        TraceUtils.trace(Lark.class.getName(),"pause", System.currentTimeMillis() - startTime);

    }

    /**
     * 单线程下载
     * @param url 请求地址
     * @param extraParams 请求参数
     * @param callBack 回调
     */
    public static String download(final String url, final Map<String, Object> extraParams, final DownloadCallback callBack) {
        // The start time is put into params below so the downloader can time the whole transfer
        // from this entry point.
        long startTime = System.currentTimeMillis();
        if (StringUtils.isEmpty(url)) {
            StringUtils.illegalArgument(THE_PARAMS_OF_URL_CAN_NOT_BE_NULL);
        }
        if (callBack == null) {
            StringUtils.illegalArgument(THE_PARAMS_OF_CALLBACK_CAN_NOT_BE_NULL);
        }
        // A caller-supplied map is filled in place, so it comes back holding className,
        // methodName, startTime and possibly a new larkOid.
        Map<String, Object> params = extraParams;
        if (params == null) {
            params = new HashMap<String,Object>();
        }
        // An oid the caller already put under larkOid is kept, so several downloads can share one;
        // otherwise a new one is generated and made current.
        if (!params.containsKey("larkOid")) {
            params.put("larkOid", getAndSetOid());
        }
        // These three keys are always overwritten: passing {larkOid: A, methodName: x} sends
        // larkOid A with methodName download.
        params.put("className", Lark.class.getName());
        params.put("methodName", "download");
        params.put("startTime", startTime);
        MLog.p("Download", AppUtils.buildStart(Lark.class, "download", url, params));
        // Returns the string the Download singleton gives for this request; download and
        // downloadBySinglethread end in this same call and differ only in the recorded methodName.
        return Download.getInstance().downloadBySinglethread(url, params, callBack);
    }

    /**
     * 单线程下载
     * @param url 请求地址
     * @param extraParams 请求参数
     * @param callBack 回调
     */
    public static String downloadBySinglethread(final String url, final Map<String, Object> extraParams, final DownloadCallback callBack) {
        // Same steps as download, with methodName recorded as downloadBySinglethread.
        long startTime = System.currentTimeMillis();
        if (StringUtils.isEmpty(url)) {
            StringUtils.illegalArgument(THE_PARAMS_OF_URL_CAN_NOT_BE_NULL);
        }
        if (callBack == null) {
            StringUtils.illegalArgument(THE_PARAMS_OF_CALLBACK_CAN_NOT_BE_NULL);
        }
        Map<String, Object> params = extraParams;
        if (params == null) {
            params = new HashMap<String,Object>();
        }
        if (!params.containsKey("larkOid")) {
            params.put("larkOid", getAndSetOid());
        }
        params.put("className", Lark.class.getName());
        params.put("methodName", "downloadBySinglethread");
        params.put("startTime", startTime);
        MLog.p("Download", AppUtils.buildStart(Lark.class, "downloadBySinglethread", url, params));
        return Download.getInstance().downloadBySinglethread(url, params, callBack);
    }

    /**
     * 检测W3版本号，检测是否需要升级
     * @param packageName 包名
     * @param versionCode 版本号
     * @param serviceCode 服务代码
     * @param callback 回调
     */
    public static void checkW3AppVersion(String packageName, String versionCode,
                                         String packageCode, String serviceCode, String appCode,
                                         W3AppCallback callback) {
        long startTime = System.currentTimeMillis();
        // A fresh oid is made current but not kept or passed on, unlike the login paths, which
        // hand theirs to the helper.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("Upgrade", "Lark.checkW3AppVersion");
        CheckAppVersion checkAppVersion = new CheckAppVersion();
        // Class name, method tag and startTime are handed to the helper along with the request
        // fields.
        checkAppVersion.checkW3AppVersion(packageName, versionCode, packageCode, serviceCode, appCode, callback, Lark.class.getName(), "checkW3AppVersion", startTime);
    }

    /**
     * 检测welink版本号，检测是否需要升级
     * @param packageName 包名
     * @param versionCode 版本号
     * @param serviceCode 服务代码
     * @param callback 回调
     */
    public static void checkWeLinkAppVersion(String packageName, String versionCode,
                                             String packageCode, String serviceCode,
                                             WeLinkAppCallback callback) {
        long startTime = System.currentTimeMillis();
        // Same oid handling as checkW3AppVersion; no appCode is taken for the WeLink check.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("Upgrade", "Lark.checkWeLinkAppVersion");
        CheckAppVersion checkAppVersion = new CheckAppVersion();
        checkAppVersion.checkWeLinkAppVersion(packageName, versionCode, packageCode, serviceCode, callback, Lark.class.getName(), "checkWeLinkAppVersion", startTime);
    }

    /**
     * 检测未安装的MAM插件版本号，检测是否需要升级
     * @param productName 产品code
     * @param appVersion 客户端版本号
     * @param applicationList 插件信息列表
     * @param packageName mam的包名
     * @param serviceCode mam的服务代码
     * @param callback 回调
     */
    public static void checkMamPluginVersion(String productName, String appVersion, List<Map<String,String>> applicationList,
                                          String packageName, String serviceCode, MamPluginCallback callback) {
        long startTime = System.currentTimeMillis();
        // Fresh oid made current before the plugin check; the plugin list is passed on as given.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("Upgrade", "Lark.checkMamPluginVersion");
        CheckPluginVersion checkPluginVersion = new CheckPluginVersion();
        checkPluginVersion.checkMamPluginVersion(productName, appVersion, applicationList, packageName, serviceCode, callback, Lark.class.getName(), "checkMamPluginVersion", startTime);
    }

    /**
     * 检测未安装的MAM版本号，检测是否需要升级
     * @param productName 产品code
     * @param appVersion 客户端版本号
     * @param packageName mam的包名
     * @param serviceCode mam的服务代码
     * @param callback 回调
     */
    public static void checkMamAppVersion(String productName, String appVersion,
                                          String packageName, String serviceCode, String appCode,
                                          MamAppCallback callback) {
        long startTime = System.currentTimeMillis();
        // Delegates to CheckAppVersion with the same trace arguments as the other upgrade checks.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("Upgrade", "Lark.checkMamAppVersion");
        CheckAppVersion checkAppVersion = new CheckAppVersion();
        checkAppVersion.checkMamAppVersion(productName, appVersion, packageName, serviceCode, callback, Lark.class.getName(), "checkMamAppVersion", startTime);
    }

    /**
     * 检测WeLink插件版本号，检测是否需要升级
     * @param productName 产品code
     * @param appVersion 客户端版本号
     * @param applicationList 插件信息列表
     * @param packageName 包名
     * @param serviceCode 服务代码
     * @param callback 回调
     */
    public static void checkWeLinkPluginVersion(String productName, String appVersion, List<Map<String,String>> applicationList,
                                                String packageName, String serviceCode, WeLinkPluginCallback callback) {
        long startTime = System.currentTimeMillis();
        // Same pattern as checkMamPluginVersion, routed to the WeLink plugin check.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("Upgrade", "Lark.checkWeLinkPluginVersion");
        CheckPluginVersion checkPluginVersion = new CheckPluginVersion();
        checkPluginVersion.checkWeLinkPluginVersion(productName, appVersion, applicationList, packageName, serviceCode, callback, Lark.class.getName(), "checkWeLinkPluginVersion", startTime);
    }

    /**
     * 将本地log文件上传到服务器
     * @param versionName 当前客户端版本号
     * @param callback 回调方法
     */
    public static void uploadLog(String versionName, LogUploadCallback callback) {
        long startTime = System.currentTimeMillis();
        // A fresh oid is made current for the upload, which is logged under the LogUpload event.
        OidManager.getInstance().put(OidManager.getInstance().generateOid());
        //记录埋点
        AppUtils.startLog("LogUpload", "Lark.upload");
        // The callback goes into the constructor; upload itself receives only the trace data.
        LogUpload logUpload = new LogUpload(versionName, callback);
        logUpload.upload(Lark.class.getName(), "uploadLog", startTime);
    }

    /**
     * 统一门户 WELink初始化能力
     * @param appID welink登录账号的ID
     * @param appSecret 登录账号的token
     */
    public static void initWelink(String appID, String appSecret) {
        // Pass-through to the WeLinkManager singleton; no oid, log entry or trace is produced
        // here.
        WeLinkManager.getInstance().initWelink(appID, appSecret);
    }

    /**
     * 统一门户 WELink手动获取登录token
     * @param ssoID 区分用户的ID
     * @param callback 回调方法
     */
    public static void getToken(String ssoID, Callback callback) {
        // Pass-through; the token arrives through the callback.
        WeLinkManager.getInstance().getToken(ssoID, callback);
    }

    /**
     * 统一门户 WELink手动刷新token
     * @param token 上次使用的token
     * @param callback 回调方法
     */
    public static void refreshToken(String token, Callback callback) {
        // Pass-through with the previous token.
        WeLinkManager.getInstance().refreshToken(token, callback);
    }

    /**
     * 统一门户 WELink唤醒app进行登录
     */
    public static int auth() {
        // Returns WeLinkManager's int result unchanged.
        return WeLinkManager.getInstance().auth();
    }

    /**
     * 统一门户 WELink授权登录完成后，通过Intent处理登录回来的token
     * @param intent 进入app的Intent
     * @param callback 回调方法
     */
    public static void handleIntent(Intent intent, Callback callback) {
        // Pass-through; the intent is handed over as received.
        WeLinkManager.getInstance().handleIntent(intent, callback);
    }

    /**
     * 统一门户 WELink当界面Cookie过期后，进行刷新接口
     * @param callback 回调方法
     */
    public static void toRefreshCookie(final LoginCallback callback) {
        // Adapts a plain Callback into a LoginCallback, so the WeLink branch of autoLogin can
        // answer with a User or an error code.
        refreshCookie(new Callback() {
            @Override
            public void onFailure(int code, String message) {
                // WeLink's failure code and message are passed through unchanged.
                callback.onFailure(code, message);
            }

            @Override
            public void onSuccess(Object result) {
                // The result is cast to Map and its code compared by string form, so Integer 0 and
                // String "0" both succeed; a missing code or a value such as 1 gives 11013.
                Object codeObj = ((Map) result).get("code");
                if (codeObj != null && "0".equals(codeObj.toString())) {
                    // The user comes from storage, looked up with the null group, not from the
                    // refresh result.
                    User user = StorageManager.getInstance().getUser(null);
                    callback.onSuccess(user);
                } else {
                    callback.onFailure(11013, "welink auto login failed, pls call initWelink method.");
                }
            }
        });
    }

    /**
     * 生成新的oid值并赋值替换原oid值
     * @return 返回oid值
     */
    public static String getAndSetOid() {
        // Each call replaces the current oid, so OidManager holds the one from the most recent
        // entry point while each caller keeps its own copy in a local.
        String oid = OidManager.getInstance().generateOid();
        OidManager.getInstance().put(oid);
        return oid;
    }
}
