/*
 * Models a course list response: an integer code and a message wrap a list of DataBean courses.
 * Each course may carry a CurriculumPlanBean with its application window, curriculum dates,
 * learner limit and flags. Every member is a public field with no logic, filled by
 * deserialization.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class CourseListBean extends BaseBean {

    public int code;

    public String message;

    public List<DataBean> data;



    public static class DataBean extends BaseBean {

        /**
         * This is a string course code, separate from the outer integer response code.
         */
        public String code;

        public String createdBy;

        public String createdTime;

        public CurriculumPlanBean curriculumPlan;

        public String description;

        public int duration;

        public String grade;

        public String id;

        public boolean isHybridDir;

        public boolean isMindirCoursewares;

        public boolean isPrint;

        public boolean isValid;

        public String language;

        public int learnCnt;

        public String link;

        public String modifiedBy;

        public String modifiedTime;

        public String owner;

        public int progress;

        public String status;

        public String target;

        public String targetTrainee;

        public String title;

        public String typeId;

        public String applyDate;

        public String cardImageUrl;

        public String classId;

        public String studyDate;

        /**
         * This field is a String here, while CourseContent declares studyDuration as an int, so
         * copying between the two beans needs a conversion.
         */
        public String studyDuration;

        public String studyStartDate;

        public String uuid;

        public String schoolUuid;

        public String publishDate;


        /**
         * CourseContent.curriculumPlan also uses this class directly, so renaming or reshaping its
         * fields affects both response types.
         */
        public static class CurriculumPlanBean extends BaseBean {

            public String applyEndDate;

            public String applyStartDate;

            public String createdBy;

            public String createdTime;

            public String curriculumEndDate;

            public String curriculumId;

            public String curriculumStartDate;

            public String id;

            public boolean isActive;

            public boolean isPublic;

            public boolean isValid;

            public int learnerLimit;

            public String modifiedBy;

            public String modifiedTime;
        }
    }
}
