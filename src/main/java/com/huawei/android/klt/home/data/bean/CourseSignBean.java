/*
 * Holds a code, a message and one data record with applicant and learner counts, a status, an
 * active flag, a course plan and a list of learner entries. Each field has a getter and setter
 * that read or write the public field directly, with no checks, copies or defaults beyond Java's
 * null and false. The plan and learner entry types are nested classes local to this bean.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class CourseSignBean extends BaseBean {

    public int code;
    public String message;
    public DataBean data;

    /**
     * The accessors mirror the public fields, so setting code directly or through setCode has the
     * same effect.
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

    public static class DataBean extends BaseBean {

        /**
         * Counts are Strings, and compared as text "9" is greater than "10", so parse with
         * Integer.parseInt before comparing; a null or non-numeric value makes parseInt throw
         * NumberFormatException.
         */
        public String applyLearnerCnt;
        public String status;
        public String learnerCnt;
        public CurriculumPlanBean curriculumPlan;
        /**
         * The field is isActive but its accessors are isActive() and setActive, while
         * CurriculumPlanBean names the same kind of field with isIsActive and setIsActive.
         */
        public boolean isActive;
        /**
         * GetCurriculumLearners returns this same list, not a copy, so changes made through it
         * affect this bean.
         */
        public List<CurriculumLearnersBean> curriculumLearners;

        public String getApplyLearnerCnt() {
            return this.applyLearnerCnt;
        }

        public void setApplyLearnerCnt(String applyLearnerCnt) {
            this.applyLearnerCnt = applyLearnerCnt;
        }

        public String getStatus() {
            return this.status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getLearnerCnt() {
            return this.learnerCnt;
        }

        public void setLearnerCnt(String learnerCnt) {
            this.learnerCnt = learnerCnt;
        }

        /**
         * Returns the nested plan, which is null until set, so chained calls like
         * getCurriculumPlan().getId() need a null check.
         */
        public CurriculumPlanBean getCurriculumPlan() {
            return this.curriculumPlan;
        }

        public void setCurriculumPlan(CurriculumPlanBean curriculumPlan) {
            this.curriculumPlan = curriculumPlan;
        }

        /**
         * Reads the data-level flag, not curriculumPlan.isActive; the two are separate fields that
         * can disagree.
         */
        public boolean isActive() {
            return this.isActive;
        }

        public void setActive(boolean isActive) {
            this.isActive = isActive;
        }

        public List<CurriculumLearnersBean> getCurriculumLearners() {
            return this.curriculumLearners;
        }

        public void setCurriculumLearners(List<CurriculumLearnersBean> curriculumLearners) {
            this.curriculumLearners = curriculumLearners;
        }

        /**
         * A course plan with a learner limit plus apply and course dates; it is separate from the
         * field-less CurriculumPlanBean in CourseIntroductionBean despite the shared name.
         */
        public static class CurriculumPlanBean extends BaseBean {
            public boolean isActive;

            /**
             * LearnerLimit is a String like the counts above, so checks against them need both
             * parsed to numbers first.
             */
            public String learnerLimit;
            /**
             * Apply and course dates are plain text with no format fixed by this class, so parse
             * them before comparing.
             */
            public String applyStartDate;
            public String curriculumId;
            public String applyEndDate;
            public boolean isPublic;
            public String curriculumStartDate;
            public String curriculumEndDate;
            /**
             * The getter for isValid is getIsValid here but isIsValid in CourseSetProgressBean, so
             * code handling both beans calls different names.
             */
            public boolean isValid;
            public String id;
            /**
             * The created and modified fields are typed Object, so they may hold null or any type;
             * check with instanceof before casting.
             */
            public Object createdTime;
            public Object createdBy;
            public Object modifiedTime;
            public Object modifiedBy;

            public boolean isIsActive() {
                return this.isActive;
            }

            public void setIsActive(boolean isActive) {
                this.isActive = isActive;
            }

            public String getLearnerLimit() {
                return this.learnerLimit;
            }

            public void setLearnerLimit(String learnerLimit) {
                this.learnerLimit = learnerLimit;
            }

            public String getApplyStartDate() {
                return this.applyStartDate;
            }

            public void setApplyStartDate(String applyStartDate) {
                this.applyStartDate = applyStartDate;
            }

            public String getCurriculumId() {
                return this.curriculumId;
            }

            public void setCurriculumId(String curriculumId) {
                this.curriculumId = curriculumId;
            }

            public String getApplyEndDate() {
                return this.applyEndDate;
            }

            public void setApplyEndDate(String applyEndDate) {
                this.applyEndDate = applyEndDate;
            }

            public boolean isIsPublic() {
                return this.isPublic;
            }

            public void setIsPublic(boolean isPublic) {
                this.isPublic = isPublic;
            }

            public String getCurriculumStartDate() {
                return this.curriculumStartDate;
            }

            public void setCurriculumStartDate(String curriculumStartDate) {
                this.curriculumStartDate = curriculumStartDate;
            }

            public String getCurriculumEndDate() {
                return this.curriculumEndDate;
            }

            public void setCurriculumEndDate(String curriculumEndDate) {
                this.curriculumEndDate = curriculumEndDate;
            }

            public boolean getIsValid() {
                return this.isValid;
            }

            public void setIsValid(boolean isValid) {
                this.isValid = isValid;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Object getCreatedTime() {
                return this.createdTime;
            }

            public void setCreatedTime(Object createdTime) {
                this.createdTime = createdTime;
            }

            public Object getCreatedBy() {
                return this.createdBy;
            }

            public void setCreatedBy(Object createdBy) {
                this.createdBy = createdBy;
            }

            public Object getModifiedTime() {
                return this.modifiedTime;
            }

            public void setModifiedTime(Object modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public Object getModifiedBy() {
                return this.modifiedBy;
            }

            public void setModifiedBy(Object modifiedBy) {
                this.modifiedBy = modifiedBy;
            }
        }

        /**
         * One learner entry; unlike in the plan, isActive here is an Object, not a boolean.
         */
        public static class CurriculumLearnersBean extends BaseBean {
            /**
             * As an Object it can be null, whereas the plan's boolean isActive reads false when
             * unset, so test for null before casting to Boolean and unboxing.
             */
            public Object isActive;
            public String id;
            public String userId;
            public String curriculumId;
            public String headerImg;
            public String name;
            public String applyDate;
            /**
             * IsInvite and userAcct are also untyped Objects, so callers must check their type
             * before use.
             */
            public Object isInvite;
            public Object userAcct;

            /**
             * Returns the raw Object, and a cast to Boolean throws ClassCastException if it holds
             * another type.
             */
            public Object getIsActive() {
                return this.isActive;
            }

            public void setIsActive(Object isActive) {
                this.isActive = isActive;
            }

            public String getId() {
                return this.id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUserId() {
                return this.userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getCurriculumId() {
                return this.curriculumId;
            }

            public void setCurriculumId(String curriculumId) {
                this.curriculumId = curriculumId;
            }

            public String getHeaderImg() {
                return this.headerImg;
            }

            public void setHeaderImg(String headerImg) {
                this.headerImg = headerImg;
            }

            public String getName() {
                return this.name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * ApplyDate is text, so ordering learners by date needs parsing first.
             */
            public String getApplyDate() {
                return this.applyDate;
            }

            public void setApplyDate(String applyDate) {
                this.applyDate = applyDate;
            }

            public Object getIsInvite() {
                return this.isInvite;
            }

            public void setIsInvite(Object isInvite) {
                this.isInvite = isInvite;
            }

            public Object getUserAcct() {
                return this.userAcct;
            }

            public void setUserAcct(Object userAcct) {
                this.userAcct = userAcct;
            }
        }
    }
}
