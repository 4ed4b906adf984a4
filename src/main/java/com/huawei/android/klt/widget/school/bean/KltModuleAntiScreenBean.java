package com.huawei.android.klt.widget.school.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * The school's anti-screenshot setting for the app (moduleAntiScreenshotsAndRecordingsAPP).
 * appSelectModule lists the modules in which screenshots and recordings are blocked, as stored by
 * SchoolManager.setAntiScreenSwitchModule.
 */
public class KltModuleAntiScreenBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String appSelectModule;
}
