/*
 * Details of a join request: applicant, inviter and approval values held in public fields, plus
 * two display helpers. getValue puts a placeholder in place of empty text, and
 * InviterUserDTO.getName picks which name to show. UserDTO extends UserBean and adds the custom
 * fields filled in when applying.
 */
package com.huawei.android.klt.data.bean.invitation;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.login.bean.GroupBean;
import com.huawei.android.klt.core.login.bean.UserBean;
import com.huawei.android.klt.core.login.bean.UserCustomFieldBean;

import java.util.List;

/**
 * 加入学校的申请详情
 */
public class InvitationBean extends BaseBean {
    // 申请人
    public UserDTO user;
    public String userName;
    public String userAccount;
    // 申请理由
    public String remark;
    public String fillingTime;
    // 审核状态，"0"为待审核
    public String approvalStatus;
    public String approvalName;
    public String approvalAccount;
    public String approvalTime;
    // 邀请人及其部门
    public InviterUserDTO inviterUserObj;
    public String inviterAccount;
    public GroupBean inviterGroup;

    /**
     * 空值显示为"--"
     */
    public String getValue(String value) {
        // Takes any string, not only this bean's fields. Both null and "" become "--":
        // getValue(null) returns "--", while getValue("a") returns "a".
        return TextUtils.isEmpty(value) ? "--" : value;
    }

    public static class UserDTO extends UserBean {
        // 申请时填写的自定义字段
        public List<UserCustomFieldBean> memberFieldInvitingVoList;
    }

    public static class InviterUserDTO extends BaseBean {
        public String realName;
        public String nickName;

        /**
         * 优先真实姓名，其次昵称
         */
        public String getName() {
            // If realName is empty and nickName is null, this returns null.
            return TextUtils.isEmpty(realName) ? nickName : realName;
        }
    }
}
