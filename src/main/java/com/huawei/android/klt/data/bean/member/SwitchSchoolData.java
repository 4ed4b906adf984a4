/*
 * Code string and boolean result of a switch update.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 设置邀请开关的结果
 */
public class SwitchSchoolData extends BaseBean {
    public String code;
    public boolean result;
}
