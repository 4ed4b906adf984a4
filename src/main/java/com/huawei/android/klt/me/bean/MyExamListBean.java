/*
 * Response model for a page of exams: DataBean holds the paging values and the RecordsBean list,
 * and getRecords hands that list out as SpaceWorkItemData. RecordsBean maps the id to examId, the
 * title to examName, the cover to cover, the author to createdBy and the count to subjectNums.
 * Library id, library name, resource type and avatar always come back null.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.me.bean.space.SpaceWorkItemData;

import java.util.ArrayList;
import java.util.List;

public class MyExamListBean extends BaseBean {

    private static final long serialVersionUID = 5493061203040643515L;
    public String message;
    public int code;
    public DataBean data;

    public static class DataBean extends BaseBean {


        private static final long serialVersionUID = 6148021018364975187L;
        /**
         * Paging values as received: total, size, current page and page count, with the search and
         * ordering flags passed through and read by no method in this class.
         */
        public int total;
        public int size;
        public int current;
        public boolean optimizeCountSql;
        public boolean searchCount;
        public int pages;
        public List<RecordsBean> records;
        public List<?> orders;
        public boolean hitCount;

        /**
         * Null or empty records give a fresh empty list. Otherwise the ArrayList copy constructor
         * copies the references in order, so the result can be changed without altering records.
         * The copy also widens the element type from RecordsBean to SpaceWorkItemData.
         */
        public List<SpaceWorkItemData> getRecords() {
            if (records == null || records.isEmpty()) {
                return new ArrayList<>();
            }
            return new ArrayList<>(records);

        }

        public static class RecordsBean extends BaseBean implements SpaceWorkItemData {


            private static final long serialVersionUID = 4939337716918012584L;
            public String examId;
            public String examName;
            public String createdTime;
            public String createdBy;
            public String modifiedTime;
            public String modifiedBy;
            public int isValid;
            public String ownerUserId;
            public String tenantId;
            public String organizationId;
            public String beginTime;
            public String endTime;
            /**
             * Fields typed Object hold whatever the parser produced for them and are read by no
             * getter in this class.
             */
            public Object isLongDateValid;
            public int examSettingTime;
            public int isPublic;
            public String paperId;
            public int paperType;
            /**
             * Scores are doubles, so fractional paper and pass scores keep their decimals.
             */
            public double paperScore;
            public int optionOrder;
            public int subjectOrder;
            public int clientType;
            public Object isScoring;
            public int examStatus;
            public String cover;
            public Object examIntroduction;
            public int organizeForm;
            public double passScore;
            public Object maxScore;
            public int isAllowCopySubject;
            public int language;
            public int subjectNums;
            public Object examRuleList;
            public Object paperSubjectList;
            public Object lastPublishTime;
            public Object firstPublishTime;
            public int isAllowNologin;
            public Object modifiedByName;
            public Object ownerUserName;
            public Object createdByName;
            public Object examInfoStatus;
            public Object nologinUserAttrList;
            public Object sessionList;
            public Object passStatus;
            public String organizationName;
            //防作弊开关
            public int isAllowScreenCapture;
            public int isAllowWatermark;
            public int switchScreenTolerateTime;
            public int allowedSwitchScreenTimes;
            //强制用户查看是否作答明细
            public int answerDetailsFlag;
            public Object subjectSelectList;
            public int examResultFlag;
            public Object userGoingExamResultId;

            /**
             * The author name is the createdBy value as stored, with no lookup of a display name.
             */
            public String getAuthorName() {
                return createdBy;
            }

            public String getAvatarUrl() {
                return null;
            }

            /**
             * For exams the shared count is the number of subjects, so a list that shows this
             * count shows subjects rather than views.
             */
            @Override
            public int getCount() {
                return subjectNums;
            }

            @Override
            public String getCoverUrl() {
                return cover;
            }

            @Override
            public String getCreatedTime() {
                return createdTime;
            }

            /**
             * The shared id is examId; the class has no separate id field.
             */
            @Override
            public String getId() {
                return examId;
            }

            @Override
            public String getLibId() {
                return null;
            }

            public String getLibName() {
                return null;
            }

            @Override
            public String getResourceType() {
                return null;
            }

            @Override
            public String getTitle() {
                return examName;
            }


        }
    }
}
