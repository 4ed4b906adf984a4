/*
 * Holds a course introduction: a code, a message and one data record with text fields, extra
 * fieldName/context pairs, instructor and staff lists, and a plan object.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 课程介绍实体类
 */
public class CourseIntroductionBean extends BaseBean {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean extends BaseBean {
        public String code;
        public String createdTime;
        public String title;
        public String id;
        public String description;
        public String introductionHtml;
        public String target;
        public String targetTrainee;
        public String duration;
        public String owner;
        public String cardImageUrl;
        public String watermark;
        public String language;
        public String typeId;
        /**
         * Each entry is a fieldName/context pair, and the list is null until set, so iterating it
         * needs a null check.
         */
        public List<ExtraDataBean> extraData;
        public List<CourseInstructorBean> courseInstructor;
        public List<CourseStaffBean> courseStaff;

        public static class ExtraDataBean extends BaseBean {
            public String fieldName;
            public String context;
        }

        /**
         * Has the same three fields as CourseStaffBean but is a distinct type, so an instance of
         * one can't stand in for the other.
         */
        public static class CourseInstructorBean extends BaseBean {
            public String profileImage;
            public String teacherDescription;
            public String teacherName;
        }

        public static class CourseStaffBean extends BaseBean {
            public String profileImage;
            public String teacherDescription;
            public String teacherName;
        }

        public CurriculumPlanBean curriculumPlan;

        /**
         * Declares no fields, so an instance carries no data at all.
         */
        public static class CurriculumPlanBean {
        }
    }
}
