/*
 * Response model for a page of courses: DataBean carries the paging numbers and the ContentBean
 * list, and getContent exposes that list as SpaceWorkItemData. ContentBean fills only id, title,
 * cover and creation time from its own fields. Every other shared getter returns a fixed null or
 * 0, so list code reading author, library, resource type or count gets no course data there.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.me.bean.space.SpaceWorkItemData;

import java.util.ArrayList;
import java.util.List;

public class MyCourseBean extends BaseBean {

    private static final long serialVersionUID = 8484533582192881754L;
    public String message;
    public int code;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = -6640176412238010914L;
        /**
         * Paging values as received; nothing here checks that pageNum and pageSize agree with
         * totalSize or totalPages.
         */
        public int totalSize;
        public int totalPages;
        public int pageSize;
        public int pageNum;
        public List<ContentBean> content;

        /**
         * Adds each ContentBean to a new list in order. A null or empty content gives a fresh
         * empty list rather than null, and changes to the result do not touch content.
         */
        public List<SpaceWorkItemData> getContent() {
            if (content == null || content.isEmpty()) {
                return new ArrayList<>();
            }
            List<SpaceWorkItemData> list = new ArrayList<>();
            for (ContentBean contentBean : content) {
                list.add((contentBean));
            }
            return list;
        }


        public static class ContentBean extends BaseBean implements SpaceWorkItemData {

            private static final long serialVersionUID = -810226165015319049L;
            public String id;
            public String schoolUuid;
            public String code;
            public String title;
            public String typeId;
            public String status;
            public boolean isMindirCoursewares;
            public boolean isPrint;
            public boolean isHybridDir;
            public String cardImageUrl;
            public String owner;
            public String target;
            public String description;
            public String duration;
            public String targetTrainee;
            public String language;
            public String key;
            public String uuid;
            public String firstPublishTime;
            public String lastPublishTime;
            public String curriculumPlan;
            public String createdBy;
            public String createdTime;
            public String modifiedBy;
            public String modifiedTime;
            public boolean isValid;

            /**
             * The cover comes from cardImageUrl, the one mapped field whose name differs from its
             * getter.
             */
            @Override
            public String getCoverUrl() {
                return cardImageUrl;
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
            public String getTitle() {
                return title;
            }

            /**
             * No author data is mapped, so callers must handle null here and in the other null
             * getters below.
             */
            public String getAuthorName() {
                return null;
            }

            public String getAvatarUrl() {
                return null;
            }

            /**
             * Courses report a count of 0, so a view that shows this count shows zero for every
             * course.
             */
            @Override
            public int getCount() {
                return 0;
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
        }
    }
}
