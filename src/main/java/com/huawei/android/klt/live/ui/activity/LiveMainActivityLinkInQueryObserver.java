/*
 * Logs the outcome of adding a link-in user under the main activity's tag: the success flag for a
 * result, logged as false when the result is null, or the message for an error. Both handlers call
 * the base observer first.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.data.bean.BaseResult;

class LiveMainActivityLinkInQueryObserver extends BaseObserver<BaseResult> {
    public LiveMainActivityLinkInQueryObserver(LiveMainActivityLinkInPushCallback callback) {
    }

    @Override
    public void onNext(BaseResult result) {
        super.onNext(result);
        LogTool.info(LiveMainActivity.getLogTag(), "addLinkInUser " + (result != null ? result.success : false));
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogTool.error(LiveMainActivity.getLogTag(), "addLinkInUser onError " + t.getMessage());
    }
}
