/*
 * Bean with no logic for one user's sign-in state. SwipeCardAdapter reads baseImageUrl, sentence,
 * clockInTime and resourceType from it. An empty image URL shows a bundled background, and each
 * resource type maps to an icon, with unlisted types getting the article icon.
 */
package com.huawei.android.klt.compre.siginview.viewmodel;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 用户当天的签到信息：连续签到天数、累计学习天数、签到时间（未签到时为空）、当天签到名次和签到卡片背景图。
 */
public class SignInDataDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 连续签到天数
     */
    public int keepDays;

    /**
     * 累计签到天数
     */
    public int totalDays;

    /**
     * 签到时间，格式 yyyy-MM-dd HH:mm:ss；今天未签到时为空
     */
    public String clockInTime;

    /**
     * 今天第几个签到
     */
    public int todayRanking;

    /**
     * 签到卡片背景图
     */
    public String baseImageUrl;

    /**
     * 签到卡片上的一句话
     */
    public String sentence;

    /**
     * 签到时学习的资源类型：course、document、class、smallVideo、live、studyMap 等
     */
    public String resourceType;
}
