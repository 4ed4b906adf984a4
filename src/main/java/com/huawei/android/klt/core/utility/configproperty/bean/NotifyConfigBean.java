/*
 * Config bean that decides whether interaction messages are shown by checking the current school
 * id from SchoolManager against the schoolIds block list. For example, schoolIds ["a"] with
 * current school "a" gives false, while an empty list gives true.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.SchoolManager;

import java.util.ArrayList;

/**
 * 通知配置参数
 */
public class NotifyConfigBean extends BaseBean {

    private static final long serialVersionUID = 2836368794368585086L;

    /**
     * ids 黑名单
     */
    public ArrayList<String> schoolIds;

    /**
     * 是否显示互动消息
     */
    public boolean isShowInteractionMsg() {
        // 未配置时显示
        if (schoolIds == null) {
            return true;
        }

        // 当前学校在黑名单中时不显示
        return !schoolIds.contains(SchoolManager.getInstance().getSchoolId());
    }
}
