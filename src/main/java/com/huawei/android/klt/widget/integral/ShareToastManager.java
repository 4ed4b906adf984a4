/*
 * Keeps one static instance holding a points count, which init sets and clearInstance removes. A
 * share-success toast showing that count appears only while the instance exists and the school's
 * points switch is on.
 */
package com.huawei.android.klt.widget.integral;

import android.content.Context;

import com.huawei.android.klt.core.login.SchoolManager;
import com.huawei.android.klt.core.utility.BitmapUtils;
import com.huawei.android.klt.widget.R;
import com.huawei.android.klt.widget.custom.KltToast;

/**
 * 分享积分弹框
 */
public class ShareToastManager {
    public static ShareToastManager instance;

    public int points;

    public static void clearInstance() {
        instance = null;
    }

    public static boolean isShareAvailable() {
        return null != instance && SchoolManager.getInstance().isPointsSwitchOn();
    }

    public static void init(int points) {
        instance = new ShareToastManager();
        instance.points = points;
    }

    public static void showSuccessToast(Context context) {
        // This check guards instance.points below; isShareAvailable repeats it together with the
        // switch.
        if (null == instance) {
            return;
        }
        if (isShareAvailable()) {
            KltToast.makeTextShareIntegral(context,
                    context.getString(R.string.host_integral_share_success_toast),
                    BitmapUtils.getBitmapFromResource(R.drawable.host_common_share_integral_success), instance.points).show();
        }
    }
}
