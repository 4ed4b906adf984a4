/*
 * Counts for the personal space tabs plus privacy settings; the setting rows reuse
 * PersonSpaceBean.PersonSetting.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.me.bean.info.PersonSpaceBean;

import java.util.List;

/**
 * 个人空间页签的计数和隐私设置
 */
public class MeTabCountBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public int fansCount;
        public int focusCount;
        /**
         * focusType is a string here, while PersonSpaceBean keeps it as an int.
         */
        public String focusType;
        public List<PersonSpaceBean.PersonSetting> settingList;
    }
}
