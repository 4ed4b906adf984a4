/*
 * Models the study room reply. The envelope holds a DataBean, which carries two counts and a list
 * of LearningTaskData, one per task. LearningTaskData mixes fields from the server with appoint, a
 * flag the client keeps for each row. progress, stepPercentInt and completeRate arrive as strings,
 * while learnNum and completeNum are ints.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Study room of the home page: the user's learning tasks.
 */
public class StudyRoomBean extends BaseBean {

    private static final long serialVersionUID = 1892092196096774471L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 1656809406737867877L;

        /**
         * Neither total nor tasks is checked against the size of learningTaskDataList.
         */
        public int total;
        public int tasks;
        public List<LearningTaskData> learningTaskDataList;

        public static class LearningTaskData extends BaseBean {

            private static final long serialVersionUID = 3019366415451061275L;

            public String relationId;
            public String taskName;
            public int type;
            public String image;
            public String endTime;
            public String progress;
            public String courseResourceId;
            /**
             * applicationType and mapType are int codes, while applicationId and courseResourceId
             * are strings.
             */
            public int applicationType;
            public String applicationId;
            public int mapType;
            public String stepPercentInt;
            public String complishedCount;
            public String stepCount;
            public int learnNum;
            public int completeNum;
            public String completeRate;
            // set by the client when the task was added to the calendar
            public boolean appoint;
        }
    }
}
