package com.huawei.android.klt.widget.school.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.system.SystemUtil;

/**
 * Answer of a school address's api-app-info/files/open/version: the app that the address serves.
 */
public class SchoolVersionInfoBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public Data data;

    /**
     * The app release the address offers.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String url;
        public String fileName;
        public String lastVersion;
        public String isForcibleUpgrade;
        public String packageName;

        /**
         * True when the address serves this app: its package name is this app's, or it names none.
         */
        public boolean isInSameApp() {
            return TextUtils.isEmpty(packageName)
                || TextUtils.equals(packageName, SystemUtil.getAppContext().getPackageName());
        }
    }
}
