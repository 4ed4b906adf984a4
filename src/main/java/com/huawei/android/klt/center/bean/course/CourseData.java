/*
 * Represents one enrolled course resource, with enrollment and progress fields plus a nested
 * curriculum record. Most getters read through learningResourceCurriculumVO and return "" or 0
 * when it is null, so list code can show a course without checking for it first. isEnroll requires
 * both enrollStatus and enrollIsValid to be 1, and getStatus turns finish into "finished" or an
 * empty string.
 */
package com.huawei.android.klt.center.bean.course;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.huawei.android.klt.core.data.BaseBean;

public class CourseData extends BaseBean implements MultiItemEntity {
    private static final long serialVersionUID = 5362798210621177909L;

    public LearningResourceCurriculumVO learningResourceCurriculumVO;
    public String userId;
    public String resourceId;
    public String resourceType;
    public String resourceSubType;
    public String tenantId;
    public String resourceStatus;
    public String enrollTime;
    public String enrollModifiedTime;
    public int enrollWay;
    public int enrollStatus;
    public String progressModifiedTime;
    public String rmodifiedTime;
    public String nowTime;
    public boolean existMember;
    public long progressLong;
    public int progress;
    public int enrollIsValid;
    public int progressIsValid;
    public boolean finish;

    public boolean isEnroll() {
        // Both flags must be 1; e.g. enrollStatus 1 with enrollIsValid 0 counts as not enrolled.
        return enrollStatus == 1 && enrollIsValid == 1;
    }

    public String getApplicationId() {
        // Only a missing nested record gives ""; a nested record with a null applicationId still
        // returns null.
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.applicationId;
    }

    public int getApplicationType() {
        return learningResourceCurriculumVO == null ? 0 : learningResourceCurriculumVO.applicationType;
    }

    /**
     * The relation id comes from this record's own resourceId, so it is available even when the
     * nested record is null.
     */
    public String getApplicationRelationId() {
        return resourceId;
    }

    public String getClassId() {
        // The class id comes from the nested record's resource id, while getId below uses its
        // courseResourceId field.
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.getResourceId();
    }

    public String getId() {
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.courseResourceId;
    }

    public String getTitle() {
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.getResourceName();
    }

    public String getCover() {
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.getCover();
    }

    public String getStartTime() {
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.beginTime;
    }

    public String getEndTime() {
        return learningResourceCurriculumVO == null ? "" : learningResourceCurriculumVO.endTime;
    }

    public String getStatus() {
        return finish ? "finished" : "";
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
