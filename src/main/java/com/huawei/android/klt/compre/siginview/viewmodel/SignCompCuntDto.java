/*
 * Bean with no logic that holds the day's sign count and a list of avatar URLs as public fields.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 学校当天的签到统计：签到总人数和部分签到用户的头像。
 */
public class SignCompCuntDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 今日签到人数
     */
    public int totalClockNumber;

    /**
     * 签到用户头像
     */
    public List<String> avatarUrls;
}
