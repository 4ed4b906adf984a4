package com.huawei.android.klt.widget.school.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of open/schools/school-all-infos for a school address; only the anti-screenshot part is
 * read.
 */
public class KltSchoolAllInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public Data data;

    /**
     * The school's settings.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;

        public AntiScreenshotsAndRecordings antiScreenshotsAndRecordingsVo;
    }

    /**
     * Anti-screenshot and anti-recording settings, per client.
     */
    public static class AntiScreenshotsAndRecordings extends BaseBean {
        private static final long serialVersionUID = 1L;

        public KltModuleAntiScreenBean moduleAntiScreenshotsAPPVo;
    }
}
