/*
 * Check-in points info holds the streak length and the per-day point values and dates. It also has
 * the same points switch and wish fields as ShareLearnInfoDto. The two nested DTOs and avatarUrls
 * stay null when they are not set, and the getters return the fields unchanged.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 签到积分信息：连续签到天数、近八天的签到日期和对应积分，以及积分关闭时的祈愿状态。
 */
public class SignInforDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    /**
     * 连续签到获得积分的天数
     */
    public int keepDaysOfPoint;

    public CheckInPointValueDto checkInPointValue;

    public CheckInPointDateDto checkInPointDate;

    /**
     * 积分功能是否开启；关闭时页面展示祈愿面板
     */
    public boolean turnOn;

    /**
     * 当前用户是否已加入祈愿
     */
    public boolean wishesTurnOn;

    /**
     * 祈愿人数
     */
    public int wishesNumber;

    /**
     * 祈愿用户头像
     */
    public List<String> avatarUrls;

    public boolean isTurnOn() {
        return turnOn;
    }

    public boolean isWishesTurnOn() {
        return wishesTurnOn;
    }

    public int getWishesNumber() {
        return wishesNumber;
    }

    public List<String> getAvatarUrls() {
        return avatarUrls;
    }
}
