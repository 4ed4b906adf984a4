/*
 * The flag is nested at data.showExitTheCurrentSchool. It is a boxed Boolean, so an absent value
 * stays null, and unboxing it would throw.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 个人中心是否展示“退出当前学校”
 */
public class MeShowExitSchoolBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public Boolean showExitTheCurrentSchool;
    }
}
