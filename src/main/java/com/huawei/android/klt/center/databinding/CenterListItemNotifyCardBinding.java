/*
 * Wraps a NotifyCardItemView root for ViewBinding; getRoot returns the public rootView field,
 * which is null until something assigns it.
 */
package com.huawei.android.klt.center.databinding;

import androidx.viewbinding.ViewBinding;

import com.huawei.android.klt.center.task.widget.NotifyCardItemView;

public final class CenterListItemNotifyCardBinding implements ViewBinding {
    public NotifyCardItemView rootView;

    @Override
    public NotifyCardItemView getRoot() {
        return rootView;
    }
}
