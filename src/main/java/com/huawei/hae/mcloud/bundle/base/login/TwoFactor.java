/*
 * Runs the two-factor step of login: getVerifyCode asks the server to send a code, and verify
 * submits the code. Both store the oid, build headers and a body that depend on the mode, and post
 * through Network.post with a User bean callback. On error code 0, verify persists the user and
 * login that Login.processResponse held back, then both paths report through LoginHelper. Headers
 * use the user already kept in StorageManager to compute the device GUID.
 */
package com.huawei.hae.mcloud.bundle.base.login;

import com.huawei.hae.mcloud.bundle.base.common.Callback;
import com.huawei.hae.mcloud.bundle.base.common.Request;
import com.huawei.hae.mcloud.bundle.base.login.model.User;
import com.huawei.hae.mcloud.bundle.base.login.model.storage.StorageManager;
import com.huawei.hae.mcloud.bundle.base.network.Network;
import com.huawei.hae.mcloud.bundle.base.network.callback.BeanCallback;
import com.huawei.hae.mcloud.bundle.base.util.AppUtils;
import com.huawei.hae.mcloud.bundle.base.util.NetUtils;
import com.huawei.hae.mcloud.bundle.base.util.StringUtils;
import com.huawei.hae.mcloud.bundle.base.util.UrlUtils;
import com.huawei.hae.mcloud.bundle.log.MLog;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class TwoFactor {
    public static final String FACTOR_TYPE = "factorType";

    public String factorType;
    public String code;
    public String emailOrTel;
    public String oid;

    /**
     * Builds an instance for getVerifyCode. factorType and code stay null.
     */
    public TwoFactor(String emailOrTel) {
        this.emailOrTel = emailOrTel;
    }

    /**
     * Builds an instance for verify. emailOrTel stays null, and getVerifyCode would fail in
     * isEmail, so it must not be called on this instance.
     */
    public TwoFactor(String factorType, String code) {
        this.factorType = factorType;
        this.code = code;
    }
    
    private Request buildRequest(boolean isVerify) {
        return new Request.Builder()
                .headers(structHeaders(isVerify))
                .body(structBody(isVerify))
                .url(isVerify ? UrlUtils.verifyTwoFactorUrl() : UrlUtils.twoFactorUrl())
                .build();
    }
    
    private boolean isEmail(String emailOrTel) {
    	// Any value containing "@" counts as an email address; everything else counts as a phone
    	// number.
    	return emailOrTel.contains("@");
    }

    private void printEndLog(boolean isVerify){
        if(isVerify){
            AppUtils.endLog("Login", "Login.verify");
        }else{
            AppUtils.endLog("Login", "Login.getVerifyCode");
        }
    }

    private void processResponse(User user, Callback callback, boolean isVerify, String claseName, String methodName, long startTime,String oid){
        // Success depends only on error code 0. Any other code reports the server's code and
        // message as a failure.
        if(user.getErrorCode() == 0){
            if(isVerify) {
                // Persisting here completes the login that Login.processResponse stored in memory
                // without saving.
                StorageManager.getInstance().saveUser();
                StorageManager.getInstance().saveLogin(user.getDynamicPublicRsaKey());
                LoginHelper.successCallback(user, callback, claseName, methodName, startTime);
            } else {
                LoginHelper.successCallback(user, callback, claseName, methodName, startTime);
            }
        }else {
            LoginHelper.failureCallback(callback, user.getErrorCode(), user.getErrorMessage(), claseName, methodName, startTime);
        }
    }
    
    private void request(Request request, final LoginCallback callback, final boolean isVerify, final String claseName, final String methodName, final long startTime){
        Network.post(request.url(), request.headers(), request.bodies(), new BeanCallback<User>(User.class) {
            @Override
            public void onSuccess(Map headers, User user) {
                // An empty response is turned into a failure with code -1.
                if (user == null) {
                    onFailure(-1, "response is empty");
                    return;
                }
                // Unlike Login, the error code is saved after processResponse has already called
                // the callback.
                processResponse(user, callback, isVerify, claseName, methodName, startTime, request.header("larkOid"));
                LoginHelper.saveLoginCode(user.getErrorCode());
                printEndLog(isVerify);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                LoginHelper.saveLoginCode(code);
                String log = StringUtils.formatWithDefault("TwoFactor.onResponse:code = %d,message = %s", code, errorMsg);
                MLog.w("Login", log);
                LoginHelper.failureCallback(callback, code, errorMsg, claseName, methodName, startTime);
                printEndLog(isVerify);
            }
        });
    }
    
    private Map<String, String> structBody(boolean isVerify) {
        Map<String, String> bodies = new HashMap<>();
        if(isVerify) {
            bodies.put(FACTOR_TYPE, factorType);
            bodies.put("factorValue", code);
        } else {
        	// For email only factorType "2" goes in the body. For a phone number the number is
        	// sent with factorType "1".
        	if(isEmail(emailOrTel)) {
        		bodies.put(FACTOR_TYPE, "2");
        	} else {
        		bodies.put("phoneNumber", emailOrTel);
        		bodies.put(FACTOR_TYPE, "1");
        	}
        }
        return bodies;
    }

    private Map<String, String> structHeaders(boolean isVerify) {
        MLog.p("Login", "TwoFactor.structHeaders");
        Map<String, String> headers = LoginHelper.getDefaultHeaders();
        User user = StorageManager.getInstance().getUser(null);
        // Without a stored user, the GUID is computed from an empty login name.
        headers.put("guid",AppUtils.getGUID(user!=null ? user.getLoginName(): ""));
        headers.put("larkOid", oid);
        if(isVerify) {
            try {
                // The ISP header is added only when verifying. An encoding failure is logged and
                // the header is omitted.
                headers.put("isp", URLEncoder.encode(NetUtils.getISP(), "UTF-8"));
            } catch (Exception e) {
                MLog.w("Login", "TwoFactor.structHeaders", e);
            }
        }
        return headers;
    }

    public void getVerifyCode(LoginCallback callback, String className, String methodName, long startTime,String oid) {
        // The oid must be set before buildRequest, because structHeaders reads it into the larkOid
        // header.
        this.oid = oid;
        Request request = buildRequest(false);
        request(request, callback, false, className, methodName, startTime);
    }

    public void verify(LoginCallback callback, String className, String methodName,
            long startTime,String oid) {
        this.oid = oid;
        Request request = buildRequest(true);
        request(request, callback, true, className, methodName, startTime);
    }
}
