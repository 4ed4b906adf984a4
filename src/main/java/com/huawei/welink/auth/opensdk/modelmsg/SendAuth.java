/*
 * Models the two sides of an authorization exchange with WeLink: Req carries the requested scope,
 * a caller-chosen state and the client secret outward, and Resp carries back the authorization
 * code, state, cookie and user details. Each side copies its fields to and from an Android Bundle
 * under fixed "_wlapi_sendauth_" keys, after the base class has handled its own fields. Both
 * report type 1. Both checkArgs methods enforce only presence and length limits on the strings.
 */
package com.huawei.welink.auth.opensdk.modelmsg;

import android.os.Bundle;
import android.util.Log;

import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;

/**
 *                      =========================================
 *                    SendAuth
 *                      =========================================
 *                      
 * request用于请求welink获取授权code。
 *               response中重要字段说明:
 *               Field          |    Content
 *               code  |  授权code.
 *               state  |  第三方自定义的随机串.   
 */
public class SendAuth {
    /**
     * 授权请求.
     */
    public static class Req extends BaseReq {

        /** 日志标签. */
        public static final String TAG = "SendAuth.Req";
        
        /** scope 与 state 的最大长度. */
        public static final int LENGTH_LIMIT = 1024;

        /** 本次授权的作用域. */
        public String scope;
        /** 第三方程序自定义的随机串. */
        public String state;
        
        /**
         * Written by toBundle under the "_wlapi_sendauth_req_secret" key, but fromBundle does not
         * read it, so a Req built from a Bundle keeps it null.
         */
        public String client_secret;

        /** 构造函数. */
        public Req() {

        }

        /**
         * 构造函数.
         * 
         * @param bundle 相关参数.
         */
        public Req(Bundle bundle) {
            // Goes through the overridden fromBundle, so base fields are read first and then scope
            // and state.
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public boolean checkArgs() {
            // scope is required: null, empty or longer than 1024 characters all fail, e.g. a
            // 1025-character scope returns false.
            if (scope == null || scope.length() == 0 || scope.length() > LENGTH_LIMIT) {
                Log.e(TAG, "checkArgs fail, scope is invalid");
                return false;
            }
            // state is optional: null passes, and only a length above LENGTH_LIMIT fails.
            if (state != null && state.length() > LENGTH_LIMIT) {
                Log.e(TAG, "checkArgs fail, state is invalid");
                return false;
            }
            return true;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // A missing key gives null here, which checkArgs then rejects for scope but accepts
            // for state.
            scope = bundle.getString("_wlapi_sendauth_req_scope");
            state = bundle.getString("_wlapi_sendauth_req_state");
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // Keys must match the ones read in fromBundle so that the receiving side can rebuild
            // the request.
            bundle.putString("_wlapi_sendauth_req_scope", scope);
            bundle.putString("_wlapi_sendauth_req_state", state);
            bundle.putString("_wlapi_sendauth_req_secret", client_secret);
        }

    }

    /**
     * 授权响应.
     */
    public static class Resp extends BaseResp {

        /** 日志标签. */
        public static final String TAG = "SendAuth.Resp";
        
        /** state 的最大长度. */
        public static final int LENGTH_LIMIT = 1024;

        /** 授权code. */
        public String code;
        /** 第三方app自定义随机串. */
        public String state;
        /** cookie. */
        public String cookie;
        
        /**
         * 用户信息
         */
        public String uuid;
        /**
         * Stored by WLApiImpl.handleIntent and later sent back by its refreshCookie.
         */
        public String account;
        /** 用户类型. */
        public String userType;
        /** Mag用户类型. */    
        public String magUserType;
        /** 邮箱.*/
        public String email;
        /** 员工工号.*/
        public String employeeNumber;
        public String userCn;
        /** 用户名中文.*/
        public String userNameZh;
        /** 用户名英文.*/
        public String userNameEn;
        public String mtoken;

        /** 构造函数. */
        public Resp() {

        }

        /**
         * 构造函数.
         * 
         * @param bundle 相关参数.
         */
        public Resp(Bundle bundle) {
            // Same order as Req: base fields first, then this class's keys.
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public boolean checkArgs() {
            // Only state is checked, and a null state passes. code and the user fields are not
            // validated here.
            if (state != null && state.length() > LENGTH_LIMIT) {
                Log.e(TAG, "checkArgs fail, state is invalid");
                return false;
            }
            return true;
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            uuid = bundle.getString("_wlapi_sendauth_resp_uuid");
            // code is read from the "_token" key, not from a key named after code.
            code = bundle.getString("_wlapi_sendauth_resp_token");
            cookie = bundle.getString("_wlapi_sendauth_resp_cookie");
            state = bundle.getString("_wlapi_sendauth_resp_state");
            // Any key absent from the Bundle leaves the matching field null.
            account =  bundle.getString("_wlapi_sendauth_resp_account");
            userType =  bundle.getString("_wlapi_sendauth_resp_usertype");
            magUserType =  bundle.getString("_wlapi_sendauth_resp_magusertype");
            email =  bundle.getString("_wlapi_sendauth_resp_email");
            employeeNumber =  bundle.getString("_wlapi_sendauth_resp_employeenumber");
            userCn =  bundle.getString("_wlapi_sendauth_resp_usercn");
            userNameEn =  bundle.getString("_wlapi_sendauth_resp_usernameen");
            userNameZh =  bundle.getString("_wlapi_sendauth_resp_usernamezh");
            mtoken = bundle.getString("_wlapi_sendauth_resp_mtoken");
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            // Writes only code (under the same token key) and state. Cookie and user fields are
            // filled only by fromBundle.
            bundle.putString("_wlapi_sendauth_resp_token", code);
            bundle.putString("_wlapi_sendauth_resp_state", state);
        }

    }
}
