/*
 * Registers this module's entry points on load: the "open" and "entry" names both lead to
 * SchoolEntryActivity, two names lead to the inactive-member and management screens, and
 * checkMemberInSchool is exported as a method of SchoolMethodExport. onStart only logs.
 */
package com.huawei.android.klt.manage;

import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.module.api.Module;
import com.huawei.android.klt.manage.ui.InactiveMemberActivity;
import com.huawei.android.klt.manage.ui.SchoolManageActivity;

public class SchoolModule extends Module {
    private static final String TAG = "SchoolModule";

    @Override
    public void onLoad() {
        super.onLoad();
        LogTool.info(TAG, "onLoad");
        // Two route names point at the same entry activity, so links using either name are handled
        // alike.
        exportActivity("open", SchoolEntryActivity.class);
        exportActivity("entry", SchoolEntryActivity.class);
        exportActivity("inactiveMember", InactiveMemberActivity.class);
        exportActivity("manage", SchoolManageActivity.class);
        exportMethod("checkMemberInSchool", SchoolMethodExport.class, "checkMemberInSchool");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogTool.info(TAG, "onStart");
    }
}
