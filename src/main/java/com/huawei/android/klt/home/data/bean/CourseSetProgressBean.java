/*
 * Holds the result of a progress update: an int code, a message and one progress record keyed by
 * curriculumId, userId and blockId. Each field has a getter and setter that simply read or write
 * the public field. Because the fields are public, direct access and the accessors are
 * interchangeable, and neither path checks values.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

public class CourseSetProgressBean extends BaseBean {

    public int code;
    public String message;
    public DataBean data;

    /**
     * Returns the field as is, with no default beyond Java's 0 when unset.
     */
    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A progress record whose counters are ints, unlike the text durations in the outline beans.
     */
    public static class DataBean extends BaseBean {

        /**
         * Id is a long, while curriculumId, userId and blockId are Strings.
         */
        public long id;
        public String curriculumId;
        public String userId;
        public String blockId;
        public String blockType;
        /**
         * Progress and totalProgress are plain ints with no bounds check, so a setter given -5 or
         * 500 stores it unchanged.
         */
        public int progress;
        /**
         * StudyDuration, duration and endTime are ints here, unlike the String duration and
         * endTime of the outline definitions, so values moving between the two need
         * Integer.parseInt or String.valueOf.
         */
        public int studyDuration;
        public int duration;
        public int totalProgress;
        public int endTime;
        public String createdTime;
        public String modifiedTime;
        /**
         * Its accessor pair is isIsValid/setIsValid, which JavaBeans naming maps to a property
         * called isValid.
         */
        public boolean isValid;
        public String createdBy;
        public String modifiedBy;

        public long getId() {
            return this.id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getCurriculumId() {
            return this.curriculumId;
        }

        public void setCurriculumId(String curriculumId) {
            this.curriculumId = curriculumId;
        }

        public String getUserId() {
            return this.userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getBlockId() {
            return this.blockId;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public String getBlockType() {
            return this.blockType;
        }

        public void setBlockType(String blockType) {
            this.blockType = blockType;
        }

        public int getProgress() {
            return this.progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getStudyDuration() {
            return this.studyDuration;
        }

        public void setStudyDuration(int studyDuration) {
            this.studyDuration = studyDuration;
        }

        public int getDuration() {
            return this.duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getTotalProgress() {
            return this.totalProgress;
        }

        /**
         * Sets totalProgress on its own; nothing keeps it consistent with progress.
         */
        public void setTotalProgress(int totalProgress) {
            this.totalProgress = totalProgress;
        }

        public int getEndTime() {
            return this.endTime;
        }

        public void setEndTime(int endTime) {
            this.endTime = endTime;
        }

        public String getCreatedTime() {
            return this.createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getModifiedTime() {
            return this.modifiedTime;
        }

        public void setModifiedTime(String modifiedTime) {
            this.modifiedTime = modifiedTime;
        }

        public boolean isIsValid() {
            return this.isValid;
        }

        public void setIsValid(boolean isValid) {
            this.isValid = isValid;
        }

        public String getCreatedBy() {
            return this.createdBy;
        }

        public void setCreatedBy(String createdBy) {
            this.createdBy = createdBy;
        }

        public String getModifiedBy() {
            return this.modifiedBy;
        }

        public void setModifiedBy(String modifiedBy) {
            this.modifiedBy = modifiedBy;
        }
    }
}
