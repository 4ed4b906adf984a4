/*
 * Logs in with a face image. The bytes from LoginInfo are Base64-encoded into a portrait field
 * beside loginType "face", and the request goes to the mtoken login URL through the inherited
 * request(). processResponse treats a login value of "successed" as success: it records login type
 * 3, runs the version check, stores the user and the returned mtoken, notifies the callback and
 * then persists the user. Any other value goes to failureCallback with the server's code and
 * message.
 */
package com.huawei.hae.mcloud.bundle.base.login.internal;

import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.LoginCallback;
import com.huawei.hae.mcloud.bundle.base.login.LoginHelper;
import com.huawei.hae.mcloud.bundle.base.login.VersionHelper;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.ImageUtils;
import com.huawei.hae.mcloud.bundle.base.util.TraceUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginByFace extends BaseToken {

    public static final String LOGIN_TYPE = "face";

    private Map<String, String> structBody(LoginInfo loginInfo) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("loginType", LOGIN_TYPE);
        body.put("portrait", ImageUtils.byte2Base64EncodeString(loginInfo.getData()));
        return body;
    }

    public Request buildRequest(LoginInfo loginInfo, String larkOid) {
        Request.Builder builder = new Request.Builder();
        return builder.headers(structHeaderForLogin(larkOid)).body(structBody(loginInfo))
                .url(UrlUtils.loginUrlByMToken()).build();
    }

    public void login(LoginInfo loginInfo, final LoginCallback loginCallback, final String className,
            final String methodName, final long startTime, String larkOid) {
        request(buildRequest(loginInfo, larkOid), loginCallback, className, methodName, startTime);
    }

    @Override
    public void processResponse(User user, LoginCallback loginCallback, String className, String methodName,
            long startTime) {
        // user is not null here, because request() diverts a null reply to onFailure before
        // calling this method.
        if ("successed".equals(user.getLogin())) {
            LoginHelper.saveLoginType(3);
            VersionHelper.getInstance().checkAndUpload();
            StorageManager.getInstance().setUser(user, null);
            MTokenManager.saveMToken(user.getMtoken());
            LoginHelper.successCallback(user, loginCallback, className, methodName, startTime);
            // The user is persisted after successCallback, so code run from the callback sees the
            // user set in StorageManager before saveUser has run.
            StorageManager.getInstance().saveUser();
            TraceUtils.trace(className, methodName, System.currentTimeMillis() - startTime);
        } else {
            LoginHelper.failureCallback(loginCallback, user.getErrorCode(), user.getErrorMessage(), className,
                    methodName, startTime);
        }
        // The log section is closed on both branches.
        AppUtils.endLog("Login", "Lark.loginByFace");
    }
}
