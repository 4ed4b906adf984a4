/*
 * Models the short-video search reply: the envelope holds a DataBean with a total and a list of
 * Resource items. All three classes use the same serialVersionUID value. That is allowed because
 * each class checks only its own.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Short videos found by the search service: data.data.
 */
public class VideoSearchResourceBean extends BaseBean {

    private static final long serialVersionUID = 3386180889961092017L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 3386180889961092017L;

        public int total;
        public List<Resource> data;
    }

    public static class Resource extends BaseBean {

        private static final long serialVersionUID = 3386180889961092017L;

        public String id;
        public String name;
        public String cover;
        /**
         * duration is a long and likeCount an int, but viewCount is a string and must be parsed
         * before use as a number.
         */
        public long duration;
        public int likeCount;
        public String viewCount;
    }
}
