/*
 * Holds the reply that lists the live room's tool states: a numeric code plus a Data object whose
 * four nested sections carry the current quiz, the bulletin text, the user's check-in flag and
 * whether multiparty chat is open.
 */
package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean LiveToolsResult; fields as the live module reads them from the server's JSON.
 */
public class LiveToolsResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public Data data;
    
    /**
     * Each section is a separate object reference, so a reader checks it for null before using its
     * fields.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        public QuizInfo quizInfo;
        public BulletinInfo bulletinInfo;
        public CheckinInfo checkinInfo;
        public MultipartyChatInfo multipartyChatInfo;
    }
    
    public static class QuizInfo extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String id;
        public long leftTime;
        public boolean userAnswerBefore;
    }
    
    public static class BulletinInfo extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String content;
    }
    
    public static class MultipartyChatInfo extends BaseBean {
        private static final long serialVersionUID = 1L;
        public boolean open;
    }

    public static class CheckinInfo extends BaseBean {
        private static final long serialVersionUID = 1L;
        public boolean checked;
    }
}
