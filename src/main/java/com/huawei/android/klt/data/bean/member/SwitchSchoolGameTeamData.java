/*
 * Carries only a boolean result, which is false unless set.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 修改学校扩展配置的结果
 */
public class SwitchSchoolGameTeamData extends BaseBean {
    public boolean result;
}
