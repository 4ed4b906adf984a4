/*
 * Maps the personal certificate detail response, whose code is an int; CertificateViewModel treats
 * only 200 as success. The nested bean adds display getters and source checks built on sortType.
 */
package com.huawei.android.klt.me.bean;

import android.text.TextUtils;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 个人证书详情接口的返回结果，data 为领取的证书
 */
public class CertificateData extends BaseBean {

    private static final long serialVersionUID = 1L;

    public int code;
    public String message;
    public CertificateBean data;

    /**
     * 领取的一张证书。sortType 为证书来源："0" 班级，"1" 考试，"2" 学习地图（学习任务）
     */
    public static class CertificateBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        public String certificateReceiveId;
        public String certificateId;
        public String certificateName;
        public String certificateNum;
        public String cardImageUrl;
        public String objectUrl;
        public String receiveTime;
        public String startTime;
        public String endTime;
        public String sortType;

        /**
         * These getters return the raw fields unchanged, so they may be null.
         */
        public String getCertificateTitle() {
            return certificateName;
        }

        public String getCertificateNum() {
            return certificateNum;
        }

        public String getReceiveDate() {
            return receiveTime;
        }

        /**
         * 有效期：开始和结束时间都有时为 "开始-结束"，否则为空
         */
        public String getActiveDate() {
            // Both ends must be present: start A and end B give "A-B". With either one missing,
            // the result is an empty string, never null.
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                return "";
            }
            return startTime + "-" + endTime;
        }

        public boolean isClass() {
            // The literal is on the left, so a null sortType makes all three checks false instead
            // of throwing.
            return "0".equals(sortType);
        }

        public boolean isExam() {
            return "1".equals(sortType);
        }

        public boolean isLearningTask() {
            return "2".equals(sortType);
        }
    }
}
