package com.huawei.android.klt.login.ui.base;

import com.huawei.android.klt.core.login.bean.SchoolBean;

/**
 * 第一次使用引导页服务
 */
public interface IBaseGuide {
    /**
     * 引导页面流程
     *
     * @param step 步骤
     */
    void goToGuideStep(int step);

    /**
     * 获取学校信息
     *
     * @return SchoolBean或null
     */
    SchoolBean getSchoolBean();
}
