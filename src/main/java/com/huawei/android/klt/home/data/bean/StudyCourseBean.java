/*
 * Models a study list response with a result code, details text and a list of StudyContent
 * records. Each record carries general, course and exam fields in one flat class. getContent gives
 * callers a mutable list even when data was absent.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class StudyCourseBean extends BaseBean {

    private static final long serialVersionUID = -8098422009037449117L;

    public String details;
    public int resultCode;
    public List<StudyContent> data;

    /**
     * Replaces a null data with a new ArrayList and stores it, so the returned list is the field
     * itself and items added to it remain. This differs from PanoramicBean.getData, which returns
     * an immutable empty list.
     */
    public List<StudyContent> getContent() {
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }

    public static class StudyContent extends BaseBean {

        private static final long serialVersionUID = 4288568535461559007L;
        public String id;

        public String publishDate;
        public String target;
        public String targetTrainee;
        public String type;
        public String typeId;
        public String status;
        public String name;
        public String title;
        public String duration;
        public String description;
        public String curriculumPlan;
        public String owner;
        public String applicationType;
        public String applicationRelationId;
        public String cardImageUrl;
        public String image;
        public String cover;
        public String uuid;
        public String endTime;
        public String complishedStep;
        public String code;
        public String mapId;
        public String courseResourceId;
        public String sessionsId;
        public boolean existMember;
        public int mapType;
        public String isValid;
        public String language;
        public String createdBy;
        public String createdTime;
        public String modifiedBy;
        public String modifiedTime;
        public String applicationId;
        public String schoolUuid;

        // 考试相关字段
        public String classId;
        public String examId;
        public String progress;
        public String maxScore;
        public String userId;
        public String examName;
        public String examBeginTime;
        public String examEndTime;
        public String stepPercent;
        public String stepCount;
        /**
         * Left unset, this is the int default 0, unlike isPassed below.
         */
        public int isExamStatus;    // 考试状态
        /**
         * Defaults to -1 rather than 0, so a record whose value was never set differs from one set
         * to 0; the meaning of each value is not defined here.
         */
        public int isPassed = -1;   // 是否通过考试
    }
}
