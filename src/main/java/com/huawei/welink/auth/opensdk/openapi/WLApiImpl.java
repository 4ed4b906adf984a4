/*
 * Implements the client side of the WeLink open API, bound at construction to one app id, secret
 * and WeLink package name chosen by environment. Outgoing calls first run checkWLApp, which checks
 * that the package is installed, that its signature matches and that its version is recent enough.
 * Requests then go out as Bundles through MessageAct, and register or unregister messages go
 * through Message. Incoming intents are accepted only when they carry the expected token and are
 * decoded into SendAuth objects for the caller's handler. An auth response also stores the account
 * through SPUtils, and refreshCookie later reads it back and sends it on a background thread to a
 * WeLink content provider.
 */
package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.welink.auth.opensdk.channel.Message;
import com.huawei.welink.auth.opensdk.channel.MessageAct;
import com.huawei.welink.auth.opensdk.modelbase.BaseReq;
import com.huawei.welink.auth.opensdk.modelbase.BaseResp;
import com.huawei.welink.auth.opensdk.modelmsg.SendAuth;
import com.huawei.welink.auth.opensdk.utils.PackageUtil;
import com.huawei.welink.auth.opensdk.utils.SPUtils;

public class WLApiImpl implements IWLAPI
{
    /** 日志标签.*/
    public static final String TAG = "WLApiImpl";
    
    /** 上下文.*/
    public Context context;

    /** 应用ID.*/
    public String appId;
    
    /** 应用Secret.*/
    public String appSecret;
    
    /**
     * true：检查与 WeLink 签名匹配
     * false ：不检查签名
     */
    public boolean checkSignature = false;
    
    /**
     * WeLink package for the chosen environment. It is used for the package lookups, the expected
     * intent token and the content provider authority.
     */
    public String wlPackageName;
    
    /**
     * This app's own package, sent in register and unregister messages.
     */
    public String packageName;
    
    /**
     * Throws RuntimeException for a null context or an empty appId or appSecret. environmentVal is
     * passed to PackageUtil unchanged, so clamping it is left to WLAPIFactory.
     */
    public WLApiImpl(Context ctx, String appId,String appSecret, int environmentVal, boolean checkSignature) {
        Log.d(TAG, "<init>, appId = " + appId
                 + ", environmentVal = " + environmentVal
                 + ", checkSignature = "+checkSignature);
        if (ctx == null) {
            throw new RuntimeException("input context is null.");
        }
        
        if (TextUtils.isEmpty(appId)) {
            throw new RuntimeException("input appId is empty.");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new RuntimeException("input appSecret is empty.");
        }

        // 上下文.
        this.context = ctx.getApplicationContext();
        this.appId = appId;
        this.appSecret = appSecret;
        this.checkSignature = checkSignature;
        this.packageName = ctx.getPackageName();
        this.wlPackageName = PackageUtil.getWLPackageName(environmentVal);
    }

    @Override
    public boolean handleIntent(Intent intent, IWLAPIEventHandler handler) {
        // The "wl_token_key" extra must equal the package name plus ".openapi.token", e.g.
        // "x.openapi.token" for package "x". Otherwise the intent is ignored and false is
        // returned.
        if (!WLApiCommon.isIntentFromWl(intent, wlPackageName + ".openapi.token")) {
            Log.i(TAG, "handleIntent fail, intent not from welink msg");
            return false;
        }
        
        // A missing command type reads as 0, which falls to the default branch and returns false.
        int cmd = intent.getIntExtra("_wlapi_command_type", 0);
        switch (cmd) {
        case 1:
            SendAuth.Resp sendAuthResp = new SendAuth.Resp(intent.getExtras());
            // The account is saved before the handler runs so that a later refreshCookie can send
            // it.
            SPUtils.getInstance(context).putString("account",sendAuthResp.account);

            // handler is used only for commands 1 and 2, so other intents never touch it.
            handler.onResp(sendAuthResp);
            return true;
        case 2:
            SendAuth.Req sendAuthReq = new SendAuth.Req(intent.getExtras());
            handler.onReq(sendAuthReq);
            return true;
        default:
            break;
        }

        return false;
    }

    /**
     * @return 0:ok, 1:not installed, 2:signature mismatch, 3:version too old.
     */
    @Override
    public int checkWLApp() {
        // Stays null when the lookup throws NameNotFoundException, which maps to result 1.
        PackageInfo packageInfo = null;

        try {
            packageInfo = context.getPackageManager().getPackageInfo(wlPackageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "isWLAppInstalled, exception: " + e.getMessage());
        }

        if (packageInfo == null) {
            return 1;
        }

        // When checkSignature is false this check always passes.
        if (!WLApiCommon.validateAppSignature(context, packageInfo.signatures, checkSignature)) {
            return 2;
        }

        // Versions below 72 give 3, e.g. versionCode 71 returns 3 and 72 returns 0 once the
        // earlier checks pass.
        if (!isSupportAuthVersion(packageInfo)) {
            return 3;
        }

        return 0;
    }

    @Override
    public boolean openWLApp() {
        // Any nonzero code, including 3 for an old version, stops the launch.
        int code = checkWLApp();
        if (code != 0) {
            Log.e(TAG, "open welink app failed, not installed or signature check failed");
            return false;
        }

        try {
            PackageManager pm = context.getPackageManager();
            Intent LaunchIntent = pm.getLaunchIntentForPackage(wlPackageName);
            // Any failure here, such as a null launch intent, is caught and reported as false.
            context.startActivity(LaunchIntent);
        } catch (Exception e) {
            Log.e(TAG, "startActivity fail, exception = " + e.getMessage());
            return false;
        }

        return true;
    }

    @Override
    public void refreshCookie(final CallBack callback) {
        int code = checkWLApp();
        if (code != 0) {
            Log.e(TAG, "refreshCookie failed, not installed or signature check failed");
            // Reported synchronously on the caller's thread with checkWLApp's code of 1, 2 or 3.
            callback.onFailure(code);
            return;
        }

        // The provider call runs off the calling thread, so every later callback arrives on this
        // new thread.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle extras = new Bundle();
                String account = SPUtils.getInstance(context).getString("account");
                // An empty string replaces a missing stored account.
                extras.putString("account", TextUtils.isEmpty(account) ? "" : account);
                extras.putString("appName",PackageUtil.getApplicationName(context));
                extras.putInt("appVersionCode", PackageUtil.getApplicationVersionCode(context));
                Bundle result;
                try {
                    // Authority is wlPackageName plus ".dispatcher", and the method name is
                    // "refreshCookie".
                    result = context.getContentResolver().call(
                            Uri.parse("content://" + wlPackageName + ".dispatcher"),
                            "refreshCookie", null, extras);
                } catch (Exception e) {
                    // Failure codes: -5 when the call throws, -4 for a null result, otherwise the
                    // provider's own resultCode.
                    callback.onFailure(-5);
                    return;
                }

                if (result == null) {
                    callback.onFailure(-4);
                    return;
                }

                // A missing "resultCode" reads as 0, which is reported as failure 0. Only 1 counts
                // as success.
                int resultCode = result.getInt("resultCode");
                if (resultCode == 1) {
                    callback.onResponse(result.getString("cookie"));
                } else {
                    callback.onFailure(resultCode);
                }

            }
        });
        t.start();
    }

    @Override
    public boolean registerApp() {
        // Checks only the signature, not whether WeLink is installed or its version. With
        // checkSignature false, registration proceeds even if WeLink is absent.
        if (!WLApiCommon.validateAppSignatureForPackage(
                context, wlPackageName, checkSignature)) {
            Log.e(TAG, "register app failed for welink app signature check failed");
            return false;
        }

        Log.d(TAG, "registerApp, appId = " + appId);

        // 向welink注册该app
        Log.d(TAG, "register app " + context.getPackageName());

        Message.Args args = new Message.Args();
        args.packageName = this.packageName;
        args.action = "com.huawei.works.openapi.Intent.ACTION_HANDLE_APP_REGISTER";
        args.content = "welink://registerapp?appid=" +  appId;

        // Returns Message.send's result directly.
        return Message.send(context, args);
    }

    @Override
    public int sendReq(BaseReq req) {
        // Returns checkWLApp's code 1 to 3 on failure. A failed MessageAct.send also returns 3, so
        // 3 can mean either case.
        int code = checkWLApp();
        if (code != 0) {
            Log.e(TAG, "sendReq to welink app failed, not installed or signature check failed");
            return code;
        }

        Bundle bundle = new Bundle();
        req.toBundle(bundle);

        MessageAct.Args args = new MessageAct.Args();
        args.bundle = bundle;
        args.content = "welink://sendreq?appid=" + appId;
        // Target package for MessageAct, taken from the environment chosen at construction.
        args.wlPackageName = wlPackageName;

        if (MessageAct.send(context, args)) {
            return 0;
        } else {
            return 3;
        }
    }

    @Override
    public boolean sendResp(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);

        MessageAct.Args args = new MessageAct.Args();
        args.bundle = bundle;
        // Returns MessageAct.send's result directly.
        args.content = "welink://sendresp?appid=" + appId;

        return MessageAct.send(context, args);
    }

    @Override
    public void unregisterApp() {
        // Same signature gate as registerApp. A failed check only logs and returns.
        if (!WLApiCommon.validateAppSignatureForPackage(context, wlPackageName, checkSignature)) {
            Log.e(TAG, "unregister app failed for welink app signature check failed");
            return;
        }
        
        Log.d(TAG, "unregisterApp, appId = " + appId);

        if (appId == null || appId.length() == 0) {
            Log.e(TAG, "unregisterApp fail, appId is empty");
            return;
        }

        Log.d(TAG, "unregister app " + context.getPackageName());
        
        Message.Args args = new Message.Args();
        args.packageName = this.packageName;
        args.action = "com.huawei.works.openapi.Intent.ACTION_HANDLE_APP_UNREGISTER";
        args.content = "welink://unregisterapp?appid=" + appId;

        // The result of the send is not reported, since this method returns void.
        Message.send(context, args);
    }
    
    private boolean isSupportAuthVersion(PackageInfo packageInfo) {
        // 72 is the minimum WeLink versionCode accepted for authorization.
        if (packageInfo.versionCode < 72) {
            return false;
        }
        return true;
    }

}
