/*
 * Receives a freshly fetched live record for LivePrepareActivity and stores it there. An "ongoing"
 * status stops the start with a toast; otherwise the cover upload and submission continue.
 */
package com.huawei.android.klt.live.ui.activity;

import com.huawei.android.klt.live.R;

import android.text.TextUtils;

import com.huawei.android.klt.live.data.bean.LiveDetailResult;

import unnamed.DataAcceptor;
import com.huawei.android.klt.widget.custom.KltToast;

public class LiveDetailAcceptor extends DataAcceptor<LiveDetailResult> {

    private final LivePrepareActivity activity;

    public LiveDetailAcceptor(LivePrepareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(LiveDetailResult data) throws Exception {
        // Stored before the status check, so later steps use the fresh record either way.
        activity.liveDetail = data;
        if (TextUtils.equals(activity.liveDetail.status, "ongoing")) {
            KltToast
                    .makeText(activity, activity.getString(R.string.live_prepare_already_on_going_error)).show();
            return;
        }
        activity.uploadCoverThenSubmit();
    }
}
