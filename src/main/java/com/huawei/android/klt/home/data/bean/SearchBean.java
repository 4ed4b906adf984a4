package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of a "more" list (classes, knowledge). The counts per class status come with it; items are
 * in contents for manually chosen cards (update type "1") and in data otherwise.
 */
public class SearchBean extends BaseBean {

    private static final long serialVersionUID = 1196280518492552488L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 2170729791183909111L;

        public int total;
        public int all;
        public int published;
        public int publishing;
        public int finished;
        public List<SearchDataBean> contents;
        public List<SearchDataBean> data;

        /**
         * Replaces a null list with a new mutable one and stores it in contents.
         */
        public List<SearchDataBean> getContents() {
            if (contents == null) {
                contents = new ArrayList<>();
            }
            return contents;
        }

        /**
         * Replaces a null list with a new mutable one and stores it in data.
         */
        public List<SearchDataBean> getData() {
            if (data == null) {
                data = new ArrayList<>();
            }
            return data;
        }
    }

    public static class SearchDataBean extends BaseBean {

        private static final long serialVersionUID = -4346291852877106260L;

        public String id;
        public int type;
        public String name;
        public String cover;
        public String coverUrl;
        public String imageUrl;
        public String author;
        public String authorId;
        public String avatar;
        public String deptName;
        public String description;
        public String status;
        public String startTime;
        public String endTime;
        public long duration;
        public String viewCount;
        public String participant;
        public String reservationCount;
        public int likeCount;
    }
}
