/*
 * Holds a study-resource list response: a result code and details, then data with a total count
 * and a list of items, each carrying id, title, dates, type and status codes, pass flag, score as
 * text, cover, link, progress, school id, degree id and capability level id.
 */
package com.huawei.android.klt.center.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

public class AilityStudyBean extends BaseBean {
    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        public int count;
        public List<ListBean> list;

        public static class ListBean extends BaseBean {
            public String id;
            public String title;
            public String startDate;
            public String endDate;
            public int type;
            public int status;
            public int examStatus;
            public int dateStatus;
            public int pass;
            public String score;
            public String coverUrl;
            public String link;
            public String degreeId;
            public int progress;
            public String schoolId;
            public String capLevelId;
        }
    }
}
