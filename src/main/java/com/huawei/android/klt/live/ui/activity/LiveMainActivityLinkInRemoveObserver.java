/*
 * Logs the outcome of removing a link-in after a push failure under the main activity's tag: the
 * result's success flag, or the error message on failure, each after the base observer's handler
 * runs.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.core.http.BaseObserver;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.live.data.bean.BaseResult;

class LiveMainActivityLinkInRemoveObserver extends BaseObserver<BaseResult> {
    public LiveMainActivityLinkInRemoveObserver(LiveMainActivityLinkInPushCallback callback) {
    }

    @Override
    public void onNext(BaseResult result) {
        super.onNext(result);
        LogTool.info(LiveMainActivity.getLogTag(), "onPushFailed removeOneLinkIn " + result.success);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        LogTool.error(LiveMainActivity.getLogTag(), "onPushFailed removeOneLinkIn onError " + t.getMessage());
    }
}
