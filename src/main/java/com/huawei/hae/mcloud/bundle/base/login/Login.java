/*
 * Sends login and logout requests for one account within an optional group. login stores the oid,
 * builds encrypted body fields and device headers, then posts through Network.post. A User
 * response is handed to processResponse, which stores the session in StorageManager and calls the
 * LoginCallback through LoginHelper. logout clears group storage, attaches and then removes the
 * group's cookies, and posts a logout request whose result is only logged and traced. The group
 * field scopes URLs, preference keys, cookies and storage, so setGroup must come before login or
 * logout.
 */
package com.huawei.hae.mcloud.bundle.base.login;

import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.CookieUtils;
import com.huawei.hae.mcloud.bundle.base.util.EncryptUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.SPUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class Login {

    public static final String LOGIN_LOGOUT = "Login.logout";
    public String userName;
    public String password;
    /**
     * When this equals "1", structBody sends the password unchanged; any other value makes it
     * encrypt the password with the default public key.
     */
    public String pubKeyFlag;
    public boolean fromMdm;
    /**
     * Set by login and read by structHeaderForLogin, so it must be set before buildRequest runs.
     */
    public String oid;
    /**
     * When empty, no group header is sent, and URLs and keys are built with whatever UrlUtils and
     * AppUtils do for that value.
     */
    public String group;

    public Login() {
    }

    public Login(String userName, String password, String pubKeyFlag, boolean fromMdm) {
        this.userName = userName;
        this.password = password;
        this.pubKeyFlag = pubKeyFlag;
        this.fromMdm = fromMdm;
    }

    private Request buildRequest() {
        // Builds its headers, body and URL from the current fields at call time.
        return new Request.Builder()
                           .headers(structHeaderForLogin())
                           .body(structBody())
                           .url(UrlUtils.loginUrl(group))
                           .build();
    }

    private void processHeader(Map<String, String> headers) {
        if (headers != null) {
            String httpProtocol = headers.get("http");
            String domain = headers.get("domain");
            // Protocol and domain are stored only when both are non-empty, each under a key built
            // from the group.
            if (StringUtils.isNotEmpty(httpProtocol, domain)) {
                SPUtils.put(AppUtils.buildKey("http", group), httpProtocol);
                SPUtils.put(AppUtils.buildKey("domain", group), domain);
            }
            MLog.p("Login", "httpProtocol:" + httpProtocol + " ;domain:" + domain);
        }
    }
    
    private void processLogoutResponse(User user) {
        String log = StringUtils.formatWithDefault("Login.processLogoutResponse result:%s", user.getLogoutResult());
        MLog.p("Login", log);
    }

    private void request(Request request, final LoginCallback callback,
            final String mClassName,
            final String mMethodName,
            final long mStartTime) {
        Network.post(request.url(), request.headers(), request.bodies(), new BeanCallback<User>(User.class) {

            @Override
            public void onSuccess(Map<String, String> headers, User user) {
                processHeader(headers);
                // A parsed-but-empty response is routed through onFailure with code -1, so the
                // failure path saves the code and notifies the callback.
                if (user == null) {
                    onFailure(-1, "response is empty");
                    return;
                }
                // The server's error code is saved before processResponse, so it is stored even
                // when the login is rejected.
                LoginHelper.saveLoginCode(user.getErrorCode());
                // The larkOid header is read back from the request that was sent.
                processResponse(user, callback, mClassName, mMethodName, mStartTime, request.header("larkOid"));
                // Any methodName other than "login" (ignoring case) is logged as an auto login.
                if(mMethodName.equalsIgnoreCase("login")){
                    AppUtils.endLog("Login", "Login.login");
                }else {
                    AppUtils.endLog("Login", "Login.autoLogin");
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LoginHelper.saveLoginCode(code);
                String log = StringUtils.formatWithDefault("Login.onResponse:code = %d,message = %s", code, errorMsg);
                MLog.w("Login", log);
                LoginHelper.failureCallback(callback, code, errorMsg, mClassName,
                        mMethodName,
                        mStartTime);
                if(mMethodName.equalsIgnoreCase("login")){
                    AppUtils.endLog("Login", "Login.login");
                }else {
                    AppUtils.endLog("Login", "Login.autoLogin");
                }
            }
        });
    }

    private void requestForLogout(Request request, final String className, final String methodName,
            final long startTime) {
        Network.post(request.url(), request.headers(), request.bodies(), new BeanCallback<User>(User.class) {
            @Override
            public void onSuccess(Map headers, User user) {
                // A null user is tolerated here; it only skips the logging of the logout result.
                if (user != null) {
                    processLogoutResponse(user);
                }
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", "Login.logout");
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                String log = StringUtils.formatWithDefault("Login.onResponse:code = %d,message = %s", code, errorMsg);
                MLog.w("Login", log);
                LoginHelper.saveLoginCode(code);
                // With a null callback, failureCallback only records a trace marked "callback is
                // null" and logs a warning.
                LoginHelper.failureCallback(null, code, errorMsg, className, methodName, startTime);
                TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
                AppUtils.endLog("Login", "Login.logout");
            }
        });

    }

    private Map<String, String> structBody() {
        Map<String, String> entity = new HashMap<>();
        // The login name is always encrypted with the default public key and URL-encoded.
        entity.put("loginName", EncryptUtils.encryptAndURLEncoder(EncryptUtils.getDefPubKey(), userName));
        entity.put("Password", "1".equals(pubKeyFlag)
                ? password
                : EncryptUtils.encryptAndURLEncoder(EncryptUtils.getDefPubKey(), password));
        entity.put("publicKeyFlag", pubKeyFlag);
        return entity;
    }

    private Map<String, String> structHeaderForLogin() {
        MLog.p("Login", "Login.structHeaderForLogin");
        Map<String, String> headers = LoginHelper.getDefaultHeaders();
        headers.put("needCookie", "false");
        headers.put("larkOid", oid);
        // When two-factor auth is enabled, a device GUID for this user name and needSF "2" are
        // sent as well.
        if (AppUtils.getTwoFactorEnabled()) {
            headers.put("guid", AppUtils.getGUID(userName));
            headers.put("needSF", "2");
        }
        try {
            // The ISP name is URL-encoded as UTF-8. On any exception it is logged and the isp
            // header is left out.
            headers.put("isp", URLEncoder.encode(NetUtils.getISP(), "UTF-8"));
        } catch (Exception e) {
            MLog.w("Login", "LoginProcess.structHeaderForLogin", e);
        }

        if (StringUtils.isNotEmpty(group)) {
            headers.put("group", group);
        }
        return headers;
    }

    private Map<String, String> structHeaderForLogout(String oid){
        Map<String,String> headers=LoginHelper.getDefaultHeaders();
        if (StringUtils.isNotEmpty(group)) {
            headers.put("group", group);
        }
        headers.put("needCookie", Boolean.FALSE.toString());
        headers.put("larkOid", oid);
        // The cookie for the group's login URL is read before every cookie of the group is
        // removed. Reversing the order would send no cookie.
        String cookie = CookieUtils.getCookie(UrlUtils.loginUrl(group));
        if (StringUtils.isNotEmpty(cookie)) {
            headers.put("cookie", cookie);
            CookieUtils.removeAllCookie(group);
        }
        return headers;
    }

    public Request buildLogoutRequest(String oid){
        return new Request.Builder().url(UrlUtils.logoutUrl(group)).headers(structHeaderForLogout(oid)).build();
    }

    public String getGroup() {
        return group;
    }

    public String getPassword() {
        return password;
    }

    public String getPubKeyFlag() {
        return pubKeyFlag;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isFromMdm() {
        return fromMdm;
    }

    public void login(LoginCallback loginCallback, String className,
            String methodName,
            long startTime,
            String oid) {
        this.oid = oid;
        request(buildRequest(), loginCallback, className, methodName, startTime);
    }

    public void logout(final String className, final String methodName,
            final long startTime,String oid) {
        // Local group storage is cleared before the request is sent, so it is gone whatever the
        // server answers.
        StorageManager.getInstance().clear(group);
        Request request = buildLogoutRequest(oid);
        requestForLogout(request, className, methodName, startTime);
    }

    public void processResponse(User user, LoginCallback callback, String className,
                         String methodName,
                         long startTime,String oid) {
        // Success is recognised only by the exact string "successed"; any other value takes the
        // failure path with the server's code and message.
        if ("successed".equals(user.getLogin())) {
            LoginHelper.saveLoginType(0);
            VersionHelper.getInstance().checkAndUpload();
            StorageManager.getInstance().setUser(user, group);
            // This Login instance is stored as the current login for the StorageManager.
            StorageManager.getInstance().setLogin(this);
            LoginHelper.successCallback(user, callback, className, methodName, startTime);
            // When two-factor auth is required, user and login are not persisted here;
            // TwoFactor.verify persists them after the code is checked.
            if (!user.needTwoFactor()) {
                StorageManager.getInstance().saveUser();
                StorageManager.getInstance().saveLogin(user.getDynamicPublicRsaKey());
            }
        } else {
            LoginHelper.failureCallback(callback, user.getErrorCode(), user.getErrorMessage(), className,
                    methodName, startTime);
        }
    }

    public void setFromMdm(boolean fromMdm) {
        this.fromMdm = fromMdm;
    }

    /**
     * Returns this, so the group can be set inline before login or logout.
     */
    public Login setGroup(String group) {
        this.group = group;
        return this;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPubKeyFlag(String pubKeyFlag) {
        this.pubKeyFlag = pubKeyFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

}
