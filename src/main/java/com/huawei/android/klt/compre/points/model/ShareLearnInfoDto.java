/*
 * Learn and share point rules: a list of rewards for each resource type, plus the points switch
 * and the wish fields that SignInforDto and TaskInfoDto also have. The getters return the public
 * fields as they are, so a null avatarUrls list reaches the caller as null.
 */
package com.huawei.android.klt.compre.points.model;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习或分享得积分的规则：每种资源类型的奖励积分和完成状态，以及积分关闭时的祈愿状态。
 */
public class ShareLearnInfoDto extends BaseBean {
    private static final long serialVersionUID = 1L;

    public ArrayList<BonusInfoDto> data;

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
