/*
 * Personal space summary with int counts, follow state and vip, plus the privacy list whose
 * entries MeTabCountBean also reuses.
 */
package com.huawei.android.klt.me.bean.info;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 个人空间信息：粉丝、关注、访客数，vip 和隐私设置
 */
public class PersonSpaceBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int fansCount;
    public int focusCount;
    public int visitorCount;
    // 0 未关注，1 已关注，2 互相关注
    public int focusType;
    public int vip;
    public List<PersonSetting> settingList;

    public int getFansCount() {
        return fansCount;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public int getFocusType() {
        return focusType;
    }

    public int getVip() {
        return vip;
    }

    public List<PersonSetting> getSettingList() {
        // Returns the list as parsed; it may be null.
        return settingList;
    }

    /**
     * 一项隐私设置。personType：1 作品，3 关注和粉丝，4 访客；isVisible：1 可见，2 不可见
     */
    public static class PersonSetting extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Both are ints. A missing isVisible parses as 0, which is neither of the listed visible
         * or hidden values.
         */
        public int personType;
        public int isVisible;
    }
}
