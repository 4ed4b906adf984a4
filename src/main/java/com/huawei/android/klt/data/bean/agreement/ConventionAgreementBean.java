/*
 * Signing-status wrapper around DataBean. needAgreementSign and needSchoolDataProcessAgreement
 * both return the same needSign flag.
 */
package com.huawei.android.klt.data.bean.agreement;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 学校协议签署状态，data中为最新协议
 */
public class ConventionAgreementBean extends BaseBean {
    public DataBean data;

    public static class DataBean extends BaseBean {
        // 是否需要签署最新协议
        public boolean needSign;
        // 最新协议
        public AgreementBean latestAgreement;
        // 已签署的协议，签署过旧版本时不为null
        public AgreementBean signedAgreement;

        public boolean needAgreementSign() {
            return needSign;
        }

        /**
         * 签署过旧版本，本次为协议更新
         */
        public boolean isAgreementUpdated() {
            // True whenever signedAgreement is non-null, whatever the value of needSign.
            return signedAgreement != null;
        }

        public boolean needSchoolDataProcessAgreement() {
            return needSign;
        }
    }
}
