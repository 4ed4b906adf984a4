/*
 * Exposes a public RelativeLayout root through getRoot; this class has no bind or inflate, so it
 * looks nothing up itself.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveBtnEmotionBinding implements ViewBinding {
    @NonNull
    public RelativeLayout root;

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

}
