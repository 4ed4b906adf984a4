/*
 * Holds one member's profile as nested beans with public fields: the member's identity,
 * department, position, school and a list of extended select fields. Callers read the fields
 * directly. The two getters give null-tolerant access to the department name and the position
 * name.
 */
package com.huawei.android.klt.me.bean.info;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class MemberDetailBean extends BaseBean {
    private static final long serialVersionUID = 2708528183629239975L;
    /**
     * Position data, read by getPositionName.
     */
    public DegreeInfoBean degreeVo;
    public List<ExtendFieldSelectMemberBean> extendFieldSelectMemberList;
    /**
     * Department the member belongs to, and the source of getGroupName.
     */
    public GroupInfoBean department;
    public MemberInfoBean member;
    public SchoolInfoBean school;

    /**
     * Returns an empty string when no department is attached; otherwise it returns the
     * department's name as is, which can still be null.
     */
    public String getGroupName() {
        GroupInfoBean groupInfoBean = this.department;
        if (groupInfoBean == null) {
            return "";
        }
        return groupInfoBean.name;
    }

    /**
     * Returns an empty string when degreeVo is absent; otherwise it returns positionName
     * unchanged, which may be null.
     */
    public String getPositionName() {
        DegreeInfoBean degreeInfoBean = this.degreeVo;
        if (degreeInfoBean == null) {
            return "";
        }
        return degreeInfoBean.positionName;
    }

    /**
     * School record attached to the member. It has no logic, so values such as maxAddMemberCount
     * and scale arrive as strings and are not parsed here.
     */
    public static class SchoolInfoBean extends BaseBean {
        private static final long serialVersionUID = -4618886361843534567L;
        public boolean codeReviewRequired;
        public String createdBy;
        public String createdTime;
        public String creator;
        public String departmentCode;
        public String description;
        public String disabledReasoning;
        public String domain;
        public String groupId;
        public String id;
        public boolean isDisabled;
        public boolean isOpenApi;
        public boolean isValid;
        public String maxAddMemberCount;
        public String modifiedBy;
        public String modifiedTime;
        public String name;
        public String nameEn;
        public String parentSchoolId;
        public String responsibleId;
        public String scale;
        public String schoolCode;
        public String schoolOperationType;
        public String schoolStatus;
        public String schoolTypeId;
        public String tenantId;
        public String urlModificationTimes;
    }

    /**
     * Carries only an id and a display name for the position.
     */
    public static class DegreeInfoBean extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String positionId;
        public String positionName;
    }

    /**
     * Department or group record; parentGroupId and path are stored as received, and nothing here
     * links one GroupInfoBean to another.
     */
    public static class GroupInfoBean extends BaseBean {
        private static final long serialVersionUID = -3893523687772020377L;
        public String createdBy;
        public String createdTime;
        public String id;
        public boolean isDepartment;
        public boolean isValid;
        public String modifiedBy;
        public String modifiedTime;
        public String name;
        public String nameEn;
        public String parentGroupId;
        public String path;
        public String tenantId;
    }

    /**
     * Member identity and contact fields; status and joiningMode are kept as raw strings with no
     * checking.
     */
    public static class MemberInfoBean extends BaseBean {
        private static final long serialVersionUID = 8305121962575986817L;
        public String createdBy;
        public String createdTime;
        public String employeeId;
        public String enterpriseMail;
        public String entryTime;
        public String id;
        public boolean isValid;
        public String joiningMode;
        public String mobile;
        public String modifiedBy;
        public String modifiedTime;
        public String realName;
        public String status;
        public String studentNo;
        public String tenantId;
        public String userId;
    }
}
