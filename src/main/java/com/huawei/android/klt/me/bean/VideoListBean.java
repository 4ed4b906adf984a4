/*
 * Response model for a page of videos: DataBeanX holds the total count and the DataBean entries,
 * each a plain field set with three helpers. isEffective checks the validity period strings, isTop
 * turns the int flag into a boolean, and isVisibleToAll tests the visible range code. Unlike the
 * article and exam models, DataBean does not implement SpaceWorkItemData.
 */
package com.huawei.android.klt.me.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.log.LogTool;
import com.huawei.android.klt.core.utility.DateTimeUtils;
import com.huawei.android.klt.core.utility.StringUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoListBean extends BaseBean {

    private static final long serialVersionUID = -1284502194795358625L;
    public int code;
    public String message;
    public DataBeanX data;

    public static class DataBeanX implements Serializable {


        private static final long serialVersionUID = -5564229974638499589L;
        public int totalCount;
        public List<DataBean> data;

        public static class DataBean implements Serializable {


            private static final long serialVersionUID = -8132078581092163176L;
            public String id;
            public String tenantId;
            public String title;
            public String videoUid;
            public String summary;
            public int status;
            public String coverUrl;
            public String originalUrl;
            public String videoUrl;
            public String authorId;
            public String author;
            public String avatarUrl;
            public String issueTime;
            public int viewCount;
            public int likeCount;
            public String courseUrl;
            public String playDuration;
            public String validityPeriodStartTime;
            public String validityPeriodEndTime;
            public boolean isDelete;
            public int isTop;
            public int source;
            public String visibleRange;
            public String joinedSeries;
            public String joinedSeriesName;
            public int page;
            public int terminalType;
            public String issuePlace;
            public String createdBy;
            public String createdTime;
            public String modifiedBy;
            public String modifiedTime;
            public boolean likeFlag;
            public int favorCount;
            public boolean favorFlag;
            public int commentCount;

            /**
             * Returns false when either validity string is empty or fails to parse, and a
             * ParseException is logged before returning. Both strings are parsed with the
             * yyyy-MM-dd pattern. Because parse(String) reads from the start of the text, a value
             * with a trailing time part still parses. The result then comes from
             * DateTimeUtils.isAfterDay, given the start calendar first and the current time
             * second.
             */
            public boolean isEffective() {
                if (!StringUtils.isEmpty(validityPeriodStartTime) && !StringUtils
                    .isEmpty(validityPeriodEndTime)) {
                    try {
                        Calendar now = Calendar.getInstance();
                        Calendar baseCalendar = Calendar.getInstance();
                        Calendar checkCalendar = Calendar.getInstance();
                        // A new SimpleDateFormat is built for each parse, so no formatter instance
                        // is shared between threads.
                        Date start = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .parse(validityPeriodStartTime);
                        Date end = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
                            .parse(validityPeriodEndTime);
                        baseCalendar.setTime(start);
                        checkCalendar.setTime(end);
                        return DateTimeUtils.isAfterDay(baseCalendar, now);
                    } catch (ParseException e) {
                        LogTool.logException(e);
                        return false;
                    }
                }
                return false;
            }

            /**
             * Only the value 1 counts as pinned; 0, 2 or any other value gives false.
             */
            public boolean isTop() {
                return isTop == 1;
            }

            /**
             * Only the code "0" means visible to all. Calling equalsIgnoreCase on the literal
             * makes a null visibleRange give false instead of throwing.
             */
            public boolean isVisibleToAll() {
                return "0".equalsIgnoreCase(visibleRange);
            }
        }
    }
}
