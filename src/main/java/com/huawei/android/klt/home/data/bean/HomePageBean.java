/*
 * Holds the home page response: a result code, details, and a DataBean whose pageDetails list
 * describes each card on the page along with its contents, rankings, study data and settings. Most
 * list getters replace a null field with an empty list and store it. Callers can therefore iterate
 * without null checks, and items they add stay on the bean. showCustomCard decides whether a card
 * uses its custom HTML layout, and ContentsBean items compare by id alone, so duplicates by id
 * collapse in sets.
 */
package com.huawei.android.klt.home.data.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 主页面接口返回数据bean管理类
 */
public class HomePageBean extends BaseBean {

    private static final long serialVersionUID = 2233965585325342645L;

    public int resultCode;
    public String details;
    public DataBean data;

    public static class DataBean extends BaseBean {

        private static final long serialVersionUID = 2639833569401764387L;

        public String createdBy;
        public String createdTime;
        public String id;
        public String name;
        public String pageDetailsUuid;
        public int status;
        public boolean hasRecommend;
        public List<PageDetailsBean> pageDetails;
        public boolean isDecoratePlateCard;
        public boolean visibleSwitch = false;

        /**
         * A response without pageDetails yields an empty list instead of null. Because that list
         * is stored in the field, later calls return the same list and anything added through it
         * stays.
         */
        public List<PageDetailsBean> getPageDetails() {
            if (pageDetails == null) {
                pageDetails = new ArrayList<>();
            }
            return pageDetails;
        }

        public int pageType;


        public static class PageDetailsBean extends BaseBean {

            private static final long serialVersionUID = -7868617980277361042L;

            public String componentId;
            public String showName;
            public String moduleId;
            public String updateType;
            public String appEditorType;
            public String appHtmlString;
            public String appNewHtmlString;
            public boolean appSwitch;
            public String name;
            public String nameEn;
            public boolean showCard;
            public int displayType;
            public String pageDetailsUuid;
            public String applicationType;
            public int pageType;
            public int mode;
            public String cardId;
            public String labelId;
            public String desc;
            public String source;
            public List<String> status;
            /**
             * 分类
             */
            public String categoryIds;
            public String api1;
            public String api2;
            public String api3;
            public int displayLines;
            public List<ContentsBean> contents;
            public List<ContentsBean> appContents;
            public int total;
            public int all;
            public int ongoing;
            public int notStart;
            public int ended;
            public boolean isShowMore;
            public List<RankingBean.Data> latestCurriculum;
            public List<RankingBean.Data> hottestCurriculum;
            public List<RankingBean.Data> hottestKnowledge;
            public List<RankingBean.Data> rankingContent1;
            public List<RankingBean.Data> rankingContent2;
            public List<RankingBean.Data> rankingContent3;
            public List<HonorTypeBean> rankingTypeList;
            public List<Integer> rankingType;
            public String rankingName1;
            public String rankingName2;
            public String rankingName3;
            public List<ContentsBean> liveContents;
            public List<Integer> timeConfiguration;
            public String link;
            public List<Object> content;
            public PanoramicBean settings;
            public String courseResourceId;
            public String coverDecescription;
            public String coverImgurl;
            public String contentType;
            public String titleComponentId;
            public boolean feedbackStatus;
            /**
             * Starts as an empty list rather than null, unlike the other list fields, which rely
             * on their getters.
             */
            public List<String> ids = new ArrayList<>();
            public List<StudyCourseBean.StudyContent> studyCourseData;
            public List<StudyCourseBean.StudyContent> studyExamData;
            public String orderBy;
            public List<PostValueLabelBean> typeOptions;
            public int morePage;
            public ArrayList<String> morePageOrder;
            public boolean showPostCard;
            public List<Dynamic> dynamic;
            public String sourceType;

            public boolean visibleSwitch = false;

            @NotNull
            public PanoramicBean getPanoramic() {
                // When settings is null, each call returns a new PanoramicBean that is not stored,
                // so changes made to it are lost on the next call.
                return settings == null ? new PanoramicBean() : settings;
            }

            public RankingSourceType getRankType() {
                // The mapping from the raw sourceType string to a RankingSourceType is left
                // entirely to RankingSourceType.findType.
                return RankingSourceType.findType(sourceType);
            }

            public String getName() {
                // Returns showName, not the name or nameEn fields.
                return showName;
            }

            public List<Dynamic> getDynamic() {
                // Same lazy pattern as getPageDetails. The getters below follow it for study
                // course data (getCourseData), exam data (getExamData), contents, app contents,
                // rankings and live contents.
                if (dynamic == null) {
                    dynamic = new ArrayList<>();
                }
                return dynamic;
            }

            public List<StudyCourseBean.StudyContent> getCourseData() {
                if (studyCourseData == null) {
                    studyCourseData = new ArrayList<>();
                }
                return studyCourseData;
            }

            public List<StudyCourseBean.StudyContent> getExamData() {
                if (studyExamData == null) {
                    studyExamData = new ArrayList<>();
                }
                return studyExamData;
            }

            public List<ContentsBean> getAppContents() {
                if (appContents == null) {
                    appContents = new ArrayList<>();
                }
                return appContents;
            }

            public List<Object> getContent() {
                if (content == null) {
                    content = new ArrayList<>();
                }
                return content;
            }

            public List<ContentsBean> getContents() {
                if (contents == null) {
                    contents = new ArrayList<>();
                }
                return contents;
            }

            public List<RankingBean.Data> getHottestCurriculum() {
                if (hottestCurriculum == null) {
                    hottestCurriculum = new ArrayList<>();
                }
                return hottestCurriculum;
            }

            public List<RankingBean.Data> getHottestKnowledge() {
                if (hottestKnowledge == null) {
                    hottestKnowledge = new ArrayList<>();
                }
                return hottestKnowledge;
            }

            public List<RankingBean.Data> getLatestCurriculum() {
                if (latestCurriculum == null) {
                    latestCurriculum = new ArrayList<>();
                }
                return latestCurriculum;
            }

            public List<ContentsBean> getLiveContents() {
                if (liveContents == null) {
                    liveContents = new ArrayList<>();
                }
                return liveContents;
            }

            /**
             * 是否加载自定义布局
             */
            public boolean showCustomCard() {
                // When appSwitch is off the result is always false. Editor type "2" needs
                // appNewHtmlString and type "1" needs appHtmlString. With type "2", an empty new
                // string and a filled old string, the result is false, because the "1" check does
                // not match. Any other editor type gives false.
                if (!appSwitch) {
                    return false;
                }
                if (TextUtils.equals(appEditorType, "2") && !TextUtils.isEmpty(appNewHtmlString)) {
                    return true;
                }
                return TextUtils.equals(appEditorType, "1") && !TextUtils.isEmpty(appHtmlString);
            }

            public static class ContentsBean extends BaseBean {

                private static final long serialVersionUID = 5223957470291236110L;

                public String createdTime;
                public String updateType;
                public String resourceType;
                public String sortType;
                public String applicationType;
                public String applicationRelationId;
                public int certificationTime;
                public String id;
                public String cover;
                public String coverUrl;
                public String name;
                public String title;
                public String author;
                public String authorId;
                public String owner;
                public String ownerId;
                public String avatar;
                public String watchUrl;
                public String linker;
                public String source;
                public String type;
                public String purchaseCount;
                public String viewCount;
                public String summary;
                public String content;
                public String cardId;
                public String pageDetailsUuid;
                public String startTime;
                public String score;
                public String imageUrl;
                public String image;
                public String modifiedTime;
                public String iconBackgroundUrl;
                public String iconCoverUrl;
                public String introduction;
                public String hightlights;
                public String description;
                public String status;
                public String enrollmentsNum;
                public int mapType;
                public long duration;
                public int register;
                public long ongoingScnd;
                public String deptName;
                public String memberCount;
                public String reservationCount;
                public boolean reservation;
                public int enrollStatus;
                public boolean existMember;
                public String relatedLink;
                public String orderBy;
                public String replayViewCount;
                public String stepCount;
                public String endTime;
                public String numberOfReservations;
                public int likeCount;
                public int liveProdType;
                public String actualPrice;
                public String price;
                public String courseResourceId;
                public String participant;

                @Override
                public boolean equals(Object object) {
                    // Equality uses only id, so two items with null ids count as equal, and
                    // getClass keeps subclass instances from ever matching; hashCode hashes the
                    // same field to stay consistent.
                    if (this == object) {
                        return true;
                    }

                    if (object == null || getClass() != object.getClass()) {
                        return false;
                    }

                    ContentsBean that = (ContentsBean) object;
                    return Objects.equals(id, that.id);
                }

                @Override
                public int hashCode() {
                    return Objects.hash(id);
                }

                public boolean isGlobalLive() {
                    // True only when liveProdType is exactly 1.
                    return liveProdType == 1;
                }

                public String getWatchUrl() {
                    // Returns an empty string, never null, whenever isGlobalLive is false,
                    // whatever watchUrl holds; the raw field is still public.
                    return isGlobalLive() ? watchUrl : "";
                }
            }

            public static class PostValueLabelBean extends BaseBean {
                private static final long serialVersionUID = 8033172464667102841L;

                public String label;
                public String value;

                /**
                 * Linear search that returns the first entry whose value matches. TextUtils.equals
                 * is null-safe, so a null value matches an entry with a null value. A null list or
                 * no match gives null.
                 */
                public static PostValueLabelBean findBean(List<PostValueLabelBean> list, String value) {
                    if (list != null) {
                        for (PostValueLabelBean labelBean : list) {
                            if (TextUtils.equals(labelBean.value, value)) {
                                return labelBean;
                            }
                        }
                    }
                    return null;
                }
            }
        }
    }

    public static class Dynamic extends BaseBean {
        private static final long serialVersionUID = 8914053519437741379L;
        public String user_name;
        public String examName;
        public String score;
        public String avatarUrl;
        public String endAnswerTime;
        public String nickName;
        public String modifiedTime;
    }
}
