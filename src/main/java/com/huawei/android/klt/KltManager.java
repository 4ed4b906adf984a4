package com.huawei.android.klt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.android.klt.core.login.LoginManager;
import com.huawei.android.klt.core.system.Environment;
import com.huawei.android.klt.core.system.SystemUtil;
import com.huawei.android.klt.login.LoginHelper;
import com.huawei.android.klt.login.viewmodel.PushViewModel;
import com.huawei.android.klt.push.MsgPushManager;
import com.huawei.android.klt.widget.share.ShareManager;

/**
 * Main-screen start of the features that wait for the signed agreement (push, WeChat sharing), and
 * the report of a new push token to the server.
 */
public class KltManager {

    /**
     * Called when the main screen is created. On a later start the agreement was signed in an
     * earlier run, so push and sharing are switched on here again; then the push token of a
     * signed-in user is reported.
     */
    public static void init(Activity activity) {
        if (!LoginHelper.checkAgreementSigned()) {
            return;
        }
        if (!Environment.isMobileEnabled()) {
            ShareManager.getInstance().init(SystemUtil.getAppContext());
        }
        MsgPushManager.getInstance().initPush();
        onPushTokenUpdated(activity);
    }

    /**
     * The push channel stored a new token: a signed-in user's token is sent to the server.
     */
    public static void onPushTokenUpdated(Context context) {
        if (!LoginManager.getInstance().isLoggedIn()) {
            return;
        }
        String token = MsgPushManager.getInstance().getPushToken();
        if (!TextUtils.isEmpty(token)) {
            new PushViewModel().reportToken(token);
        }
    }
}
