/*
 * An empty package-private class that implements the checkpoint finish dialog's unlock-next-level
 * callback.
 */
package com.huawei.android.klt.center.studymap.ui;

import com.huawei.android.klt.center.studymap.dialog.CheckPointFinishDialog;

class MapMissionUnlockListener implements CheckPointFinishDialog.UnlockNextLevel {
}
