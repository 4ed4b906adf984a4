/*
 * Invitation settings wrapper. DataBean holds the master switch as a string, plus boolean switches
 * and permissions. The two switches have setters, so their values can be changed on the object;
 * the two permission flags can only be read through accessors.
 */
package com.huawei.android.klt.data.bean.member;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校邀请配置
 */
public class MemberInviteReviewBean extends BaseBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends BaseBean {
        // 邀请总开关，"1"为开启
        public String masterSwitchInviting;
        // 邀请开关
        public boolean inviteSwitch;
        // 邀请码审核开关
        public boolean inviteCodeReviewSwitch;
        public boolean invitePermission;
        public boolean inviteCodeReviewPermission;

        public boolean isInviteSwitch() {
            return inviteSwitch;
        }

        /**
         * Changes only this object; nothing here sends the new value anywhere.
         */
        public void setInviteSwitch(boolean inviteSwitch) {
            this.inviteSwitch = inviteSwitch;
        }

        public boolean isInviteCodeReviewSwitch() {
            return inviteCodeReviewSwitch;
        }

        public void setInviteCodeReviewSwitch(boolean inviteCodeReviewSwitch) {
            this.inviteCodeReviewSwitch = inviteCodeReviewSwitch;
        }

        public boolean isInvitePermission() {
            return invitePermission;
        }

        public boolean isInviteCodeReviewPermission() {
            return inviteCodeReviewPermission;
        }
    }
}
