/*
 * Carries one course or class record for a list: mostly string fields, a list of lecturer ids, and
 * nested course-info and lecturer records. getCourseInfo and getLecturers replace a null list with
 * a new empty ArrayList stored in the field, so callers can loop or add without null checks.
 * getItemType always returns 0, the view type this record takes in a multi-type adapter.
 */
package com.huawei.android.klt.center.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程列表
 **/
public class ClassListBean extends BaseBean implements MultiItemEntity {
    private static final long serialVersionUID = -6788056191401384724L;
    public String schoolId;
    public String courseId;
    public String courseTitle;
    public String courseName;
    public String code;
    public String title;
    public String description;
    public String source;
    public String location;
    public String projectName;
    public String typeId;
    public String maxEnroll;
    public String effort;
    public String startTime;
    public String endTime;
    public String enrollStart;
    public String enrollEnd;
    public String status;
    public String cardImageUrl;
    public String id;
    public String createdBy;
    public String creationDate;
    public String lastUpdatedBy;
    public String lastUpdateDate;
    public String tenantId;
    public String courseLevel;
    public String inviteCode;
    public String courseCode;
    public String technicalDirection;
    public String technicalDirectionName;
    public String enrollState;
    public String enrollConfirm;
    public String enrollMethod;
    public String confirmStatus;
    public String enrollStatus;
    public List<String> lecturerIdsICT;
    public String lecturerIdsICTs;
    public String isDesignee;
    public String headTeacherAvatarUrl;
    public String headTeacherName;
    public String headTeacherJobNum;
    public String headTeacher;
    public String isNew;
    public String students;
    /**
     * 是否启用
     */
    public String isActive;
    /**
     * Can be null after deserialization; reading it through getCourseInfo gives an empty list
     * instead.
     */
    public List<CourseInfoVO> courseInfo;
    public List<LecturerBasicVO> lecturers;

    public List<CourseInfoVO> getCourseInfo() {
        if (courseInfo == null) {
            // The new list is kept in the field, so later calls return the same list and items
            // added through it stay with this bean.
            courseInfo = new ArrayList<>();
        }
        return courseInfo;
    }

    public List<LecturerBasicVO> getLecturers() {
        if (lecturers == null) {
            lecturers = new ArrayList<>();
        }
        return lecturers;
    }

    /**
     * Type 0 sets this record apart from map records, which report 2, and operation entries, which
     * report 5.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A short course summary with id, title, description and image URL, used as an element of
     * courseInfo.
     */
    public static class CourseInfoVO extends BaseBean {
        public String courseId;
        public String courseTitle;
        public String courseDescription;
        public String courseImageUrl;
    }

    /**
     * Lecturer details attached to a course; here the enabled flag isValid is a boolean, while the
     * outer record's isActive is a string.
     */
    public static class LecturerBasicVO extends BaseBean {
        public String id;
        public String createdTime;
        public String createdBy;
        public String modifiedTime;
        public String modifiedBy;
        public String tenantId;
        public String jobNum;
        public String name;
        public String department;
        public String lectureType;
        public String mail;
        public String status;
        public String description;
        public String phone;
        public String userId;

        /**
         * 是否启用
         */
        public boolean isValid;
        public String position;
        public String lectureLevel;
        public String sex;
        public String entryTime;
        public String avatarUrl;
        public String headImageUrl;

        public String lectureScope;
        public String schoolId;
    }
}
