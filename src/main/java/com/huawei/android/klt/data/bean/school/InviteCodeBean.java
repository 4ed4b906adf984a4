/*
 * Carries a school's invitation code and link, its validity window and the school name in two
 * languages, choosing the name by the device language.
 */
package com.huawei.android.klt.data.bean.school;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.LanguageUtils;

/**
 * 学校邀请码信息
 */
public class InviteCodeBean extends BaseBean {
    public String code;
    public String invitationLink;
    // 是否为根部门（学校）的邀请码
    public boolean isRootDept;
    public String schoolName;
    public String schoolNameEn;
    // 有效期，格式 yyyy-MM-dd HH:mm:ss
    public String startTime;
    public String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * 非中文环境且有英文名时用英文名，不返回null
     */
    public String getSchoolName() {
        // Example: outside Chinese with schoolNameEn set, the English name is returned; in
        // Chinese, or with it empty, the Chinese name is used, and a null or empty one becomes "".
        if (!LanguageUtils.isChineseLanguage() && !TextUtils.isEmpty(schoolNameEn)) {
            return schoolNameEn;
        }
        return TextUtils.isEmpty(schoolName) ? "" : schoolName;
    }
}
