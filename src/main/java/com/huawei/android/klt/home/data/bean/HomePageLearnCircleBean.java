/*
 * Carries a learning-circle response: a code and message, redirect fields, and a DataBean with
 * paging counters and a list of circle records. initCertificatesImageInfo lets a record request
 * image info for its certificateUrl and keep the result on the record for later use.
 */
package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;
import com.huawei.android.klt.core.utility.obs.ImageInfo;
import com.huawei.android.klt.core.utility.obs.KltObsImageInfoCallback;
import com.huawei.android.klt.core.utility.obs.KltObsUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 主页面 学习圈接口返回数据
 */
public class HomePageLearnCircleBean extends BaseBean {
    private static final long serialVersionUID = -7411171523421946998L;

    public DataBean data;
    public int code;
    public String message;
    public int redirectType;
    public long liveId;
    public long replayId;

    /**
     * Implements Serializable directly instead of extending BaseBean.
     */
    public static class DataBean implements Serializable {
        private static final long serialVersionUID = 7467939562701855346L;

        public int total;
        public int pages;
        public int size;
        public int current;
        public boolean hasRecommend;
        public boolean searchCount;
        public boolean hitCount;
        public List<RecordBean> records;

        /**
         * Unlike the home page beans, this returns the field as is, so it can be null.
         */
        public List<RecordBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordBean> records) {
            this.records = records;
        }

        public static class RecordBean implements Serializable {
            private static final long serialVersionUID = 7224752771209752210L;

            public String id;
            public String ownerId;
            public String tenant_id;
            public String circleType;
            public String circleAssociationId;
            public int likeCount;
            public int commentCount;
            public String is_valid;
            public String created_by;
            public String created_time;
            public String modified_by;
            public String modified_time;
            public String displayName;
            public String avatarUrl;
            public String resourceTitle;
            public String resourceCoverUrl;
            public String quotation;
            public String screenshotUrl;
            public String content;
            public String simpleContent;
            public boolean likeFlag = false;
            public boolean isLastNotMoreData = false;
            /**
             * 证书图片信息
             */
            public ImageInfo certificatesImageInfo;
            public String certificateUrl;   // 证书图片
            public LearnResBean resourceRedirectParam;

            public void initCertificatesImageInfo() {
                // Only records whose circleType is exactly "3" fetch anything; a null circleType
                // simply returns.
                if (!"3".equals(circleType)) {
                    return;
                }
                // Skips the fetch once info is present. The field is only assigned inside the
                // callback, so it stays null until the callback runs, and readers right after this
                // call may still see null.
                if (certificatesImageInfo == null) {
                    KltObsUtils.getInstance().fetchImageInfo(certificateUrl, new KltObsImageInfoCallback() {
                        @Override
                        public void onImageInfo(ImageInfo imageInfo) {
                            certificatesImageInfo = imageInfo;
                        }
                    });
                }
            }
        }
    }
}
