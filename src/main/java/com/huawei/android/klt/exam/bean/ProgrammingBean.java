/*
 * Response for a programming subject: a code and message around a DataBean that holds the user's
 * answer, order and scores. Its ProgramVOBean nests the extra coding settings and the subject
 * text, and every class here holds data only.
 */
package com.huawei.android.klt.exam.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class ProgrammingBean extends BaseBean {

    public int code;
    public String message;
    public DataBean data;

    /**
     * Unlike the static nested beans in the other classes, DataBean and the classes inside it are
     * inner classes, so creating one directly needs an instance of the enclosing class.
     */
    public class DataBean extends BaseBean {

        public String answer;
        public ProgramVOBean programVO;
        public int subjectCount;
        public int subjectOrder;
        public int subjectScore;
        public int userScore;

        public class ProgramVOBean extends BaseBean {

            public int codingLanguage;
            public int exampleType;
            public ProgramSubjectExtraInfoVOBean programSubjectExtraInfoVO;
            public SubjectVOBean subjectVO;
            public int testCaseType;
            /**
             * The template, example and test-case lists have Object elements, so their items need
             * a cast before use.
             */
            public List<Object> programSubjectCodeTemplateVOList;
            public List<Object> programSubjectExampleVOList;
            public List<Object> programSubjectTestCaseVOList;

            /**
             * Keeps the selected language and code template beside timeLimit and memoryLimit, and
             * those two limits also appear in SubjectVOBean.
             */
            public class ProgramSubjectExtraInfoVOBean extends BaseBean {

                public String answer;
                public String createdBy;
                public String id;
                public int memoryLimit;
                public String selectedCodeTemplate;
                public String selectedLanguage;
                public String subjectAuthor;
                public String subjectId;
                public String tenantId;
                public String testLanguage;
                public int timeLimit;
            }

            /**
             * Holds the subject text and answers. Most content fields have a matching int
             * content-type field, for example inputContent with inputContentType.
             */
            public class SubjectVOBean extends BaseBean {

                public String answerAnalysis;
                public int answerAnalysisContentType;
                public String createdBy;
                public int difficulty;
                public String inputContent;
                public int inputContentType;
                public int memoryLimit;
                public String organizationId;
                public String outputContent;
                public int outputContentType;
                public String promptingContent;
                public int promptingContentType;
                public String rightAnswers;
                public String rightAnswersContent;
                public int rightAnswersContentType;
                public String subjectId;
                public int subjectScore;
                public String subjectTitle;
                public int subjectTitleContentType;
                public String subjectType;
                public String subjectbankId;
                public String tenantId;
                public int timeLimit;
                public String titlieContent;
                public int titlieContentType;
            }
        }
    }
}
