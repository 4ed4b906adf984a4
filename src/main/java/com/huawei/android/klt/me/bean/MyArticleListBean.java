/*
 * Response model for a paged article list: a code and message around DataBeanX, which holds the
 * total count and the article entries. DataBeanX.getData hands those entries out as
 * SpaceWorkItemData, so list code can read title, cover, id, creation time, library id, resource
 * type and a count through one interface. Each DataBean answers those getters straight from its
 * own fields.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.me.bean.space.SpaceWorkItemData;

import java.util.ArrayList;
import java.util.List;

public class MyArticleListBean extends BaseBean {

    private static final long serialVersionUID = -2034022766320891113L;
    public int code;
    public DataBeanX data;
    public String message;

    public static class DataBeanX extends BaseBean {


        private static final long serialVersionUID = 6443565606558114018L;
        public int totalCount;
        public List<DataBean> data;

        /**
         * Builds a new list on each call by adding every DataBean in order. A null or empty data
         * gives a fresh empty list, never null. Adding to or removing from the result leaves data
         * unchanged, though the entries themselves are shared.
         */
        public List<SpaceWorkItemData> getData() {
            if (data == null || data.isEmpty()) {
                return new ArrayList<>();
            }
            List<SpaceWorkItemData> list = new ArrayList<>();
            for (DataBean dataBean : data) {
                list.add((dataBean));
            }
            return list;
        }


        /**
         * One article; each getter below returns its field as stored, so a field missing from the
         * parsed data comes back as null, or 0 for the count.
         */
        public static class DataBean extends BaseBean implements SpaceWorkItemData {
            private static final long serialVersionUID = 122638548945780286L;
            public String id;
            public String title;
            public String summary;
            public String coverUrl;
            public int status;
            public String authorId;
            public String author;
            public String avatarUrl;
            public String course;
            public String source;
            public String libId;
            public String libName;
            public int likeCount;
            public int favorCount;
            public int commentCount;
            public String issueTime;
            public String issuerId;
            public String resourceType;
            public boolean favorFlag;
            public boolean likeFlag;
            public String createdTime;
            public int viewCount;
            public int downloadCount;
            public List<?> tag;
            public List<?> subtitleInfo;
            public List<?> attachmentInfo;

            public String getAuthorName() {
                return author;
            }

            public String getAvatarUrl() {
                return avatarUrl;
            }

            /**
             * For an article the shared count is the view count, not likes, favourites or
             * comments.
             */
            @Override
            public int getCount() {
                return viewCount;
            }

            @Override
            public String getCoverUrl() {
                return coverUrl;
            }

            @Override
            public String getCreatedTime() {
                return createdTime;
            }

            @Override
            public String getId() {
                return id;
            }

            @Override
            public String getLibId() {
                return libId;
            }

            public String getLibName() {
                return libName;
            }

            @Override
            public String getResourceType() {
                return resourceType;
            }

            @Override
            public String getTitle() {
                return title;
            }


        }
    }
}
