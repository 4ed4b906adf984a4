/*
 * Describes one course entry, with its enrollment, class and progress data held as public fields
 * filled from deserialized responses. It reports view type 0 to multi-type list adapters. Two
 * helpers read its state: isCourseFinish tests learnStatus, and isEnroll reports isActive. The
 * curriculumPlan field reuses the nested CourseListBean plan type, so both beans share one plan
 * shape.
 */
package com.huawei.android.klt.center.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

public class CourseContent extends BaseBean implements MultiItemEntity {
    private static final long serialVersionUID = 7764164994076733680L;

    public String nowTime;

    public String applicationId;

    public String applicationRelationId;

    public String classEndTime;

    public String id;

    public String coursebookStructureId;

    public String language;

    public String uuid;

    public String studyStartDate;

    public String target;

    public String title;

    public String classStartTime;

    public String status;

    public String tenantId;

    public String classId;

    public String typeId;

    public String description;

    public int applicationType;

    public String targetTrainee;

    public String code;

    public String createdTime;

    public boolean isCustomize;

    public String modifiedTime;

    public int learnCnt;

    public String firstPublishTime;

    public String organizationName;

    public String organizationId;

    public String grade;

    public boolean isMindirCoursewares;

    /**
     * This field uses CourseListBean's nested plan type, so any change to that class also changes
     * the shape of this field.
     */
    public CourseListBean.DataBean.CurriculumPlanBean curriculumPlan;

    public String owner;

    public boolean isOverdue;

    public String classStatus;

    public String publishDate;

    public String introductionHtml;

    public String classTitle;

    public int enrollWay;

    public String schoolUuid;

    public int enrollStatus;

    public boolean isActive;

    public String lastUpdateDate;

    public String link;

    public boolean isHybridDir;

    public String enrollTime;

    public String studyDate;

    public String key;

    public boolean isPrint;

    public int studyDuration;

    public String createdBy;

    public long learnNumber;

    public String cardImageUrl;

    public boolean isValid;

    public String modifiedBy;

    public int progress;

    public String learnStatus;

    public String lastPublishTime;

    public String applyDate;

    public int createMode;

    /**
     * The literal is the receiver, so a null learnStatus gives false instead of throwing, and
     * "ENDED" or "Ended" also count as finished.
     */
    public boolean isCourseFinish() {
        return "ended".equalsIgnoreCase(learnStatus);
    }

    public boolean isEnroll() {
        return isActive;
    }

    /**
     * View type 0 sets courses apart from exam records (1) and live sessions (3) when they share
     * one adapter.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
