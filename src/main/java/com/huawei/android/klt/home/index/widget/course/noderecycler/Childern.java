/*
 * Plain data holders for a course outline node and the content it points to. A node carries its
 * block id and type, open dates, duration, progress and several boolean state flags. Its
 * definitions object holds the display and media fields, a list of quality variants and a list of
 * exam questions, and each question holds its own list of options. Every type extends BaseBean and
 * has only public fields, so callers read and write them directly and no validation or defaults
 * happen here.
 */
package com.huawei.android.klt.home.index.widget.course.noderecycler;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class Childern extends BaseBean {
    public String blockId;
    public String blockType;
    public DefinitionsBean definitions;
    public String duration;
    public String openEndDate;
    public String openStartDate;
    public boolean optional;
    public boolean isLearning;
    /**
     * An int here, while duration and the open dates are kept as strings.
     */
    public int progress;
    /**
     * active, expand and isClicked are plain flags that callers set and read; nothing in this
     * class changes them.
     */
    public boolean active;
    public boolean expand;
    public boolean isClicked;

    public static class DefinitionsBean extends BaseBean {
        /**
         * A string here, while the same name in PaperSubjectList is an int, so values cannot be
         * copied between the two without converting.
         */
        public String answerLimit;
        public String blockId;
        public String blockType;
        public String coverUrl;
        public String data;
        public String displayName;
        public String duration;
        public String endTime;
        public String examId;
        /**
         * One entry per quality level, and each entry carries its own duration and videoUrl
         * alongside the top-level videoUrl.
         */
        public List<MediaQualityListBean> mediaQualityList;
        public int size;
        public String startTime;
        public String title;
        public String type;
        public String url;
        public String videoUrl;
        public List<PaperSubjectList> paperSubjectList;

        //嵌套类
        public static class MediaQualityListBean extends BaseBean {
            public String quality;
            public String duration;
            public String videoUrl;
        }

        public static class PaperSubjectList extends BaseBean {
            public String answer;
            public String answerAnalysis;
            public String answerDate;
            public String answerDetailsFlag;
            public int answerLimit;
            public boolean answerRight;
            public int answerScore;
            /**
             * A long, unlike the other numeric question fields, which are ints.
             */
            public long answerStatus;
            public String createdTime;
            public String evaluation;
            public String rightAnswers;
            public String showRightAnswers;
            public boolean showAnswer;
            public int subjectCount;
            public String subjectId;
            public List<SubjectOptionVOList> subjectOptionVOList;
            public String subjectScore;
            public int subjectOrder;
            public String subjectTitle;
            public String subjectType;
            public int userScore;

            //嵌套类
            public static class SubjectOptionVOList extends BaseBean {
                public String createdBy;
                public String createdTime;
                public boolean isChoiced;
                /**
                 * An int rather than a boolean, so callers compare it against a number instead of
                 * testing it as true or false.
                 */
                public int isRightFlag;
                public String isValid;
                public String modifiedBy;
                public String modifiedTime;
                public String optionId;
                public String optionOrder;
                public String optionTitle;
                public String optionTitleContentType;
                public String subjectId;
            }
        }

    }
}
