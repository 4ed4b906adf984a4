/*
 * Holds a RelativeLayout in a public mutable field and returns it from getRoot; the field stays
 * null until a caller assigns it.
 */
package com.huawei.android.klt.live.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LiveSmallWindowShowNoteBinding implements ViewBinding {
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
