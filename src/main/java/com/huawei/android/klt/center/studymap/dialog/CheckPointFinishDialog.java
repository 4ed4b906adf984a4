/*
 * Declares a KltCoreDialog subclass whose only constructor is protected and passes null upward,
 * with an empty nested interface.
 */
package com.huawei.android.klt.center.studymap.dialog;

import android.content.DialogInterface;

import com.huawei.android.klt.core.dialog.KltCoreDialog;

public class CheckPointFinishDialog extends KltCoreDialog implements DialogInterface {

    public interface UnlockNextLevel {
    }

    protected CheckPointFinishDialog() {
        super(null);
    }
}
