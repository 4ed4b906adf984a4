package com.huawei.android.klt.live.util;

import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.huawei.android.klt.core.glide.BitmapListener;
import com.huawei.android.klt.core.glide.LoaderOptions;
import com.huawei.android.klt.live.data.LiveShareData;
import com.huawei.android.klt.live.data.bean.LiveDetailResult;
import com.huawei.android.klt.live.player.util.ActivityUtil;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareData;
import com.huawei.android.klt.widget.dialog.sharemenu.ShareUtils;

/**
 * Opens the share menu once the cover bitmap has loaded. activity, shareType and detailResult must
 * be set before the load starts.
 */
class LiveShareManager$1 implements BitmapListener {
    public FragmentActivity activity;

    public int shareType;
    public LiveDetailResult detailResult;

    @Override
    public boolean onLoadFinished(boolean success, Exception e) {
        // Both callbacks return false.
        return false;
    }

    @Override
    public boolean onBitmapReady(Bitmap bitmap, LoaderOptions loaderOptions) {
        // If the activity is finishing or destroyed by the time the bitmap arrives, no share
        // dialog is shown.
        if (ActivityUtil.isActivityUnavailable(activity)) {
            return false;
        }
        LiveShareData data = LiveShareManager.getInstance().createShareData(detailResult, bitmap);
        ShareData shareData = LiveShareManager.getInstance().toShareMenuData(data, shareType);
        ShareUtils.showDefaultShareDialog(activity, shareData);
        return false;
    }
}
