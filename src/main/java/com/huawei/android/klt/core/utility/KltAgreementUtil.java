/*
 * Holds one process-wide agreement-sign delegate, set by the host, and answers through it whether
 * the agreement has been accepted.
 */
package com.huawei.android.klt.core.utility;

import com.huawei.android.klt.core.system.Environment;

public class KltAgreementUtil {
    public static IAgreementSign agreementSign;

    /**
     * 协议是否已同意
     */
    public static boolean isAgreementSigned() {
        // When Environment.isMobileEnabled() is true the answer is always true, whatever the
        // delegate holds.
        if (Environment.isMobileEnabled()) {
            return true;
        }
        if (agreementSign != null) {
            return agreementSign.isSigned();
        } else {
            return false;
        }
    }

    /**
     * 初始化隐私协议同意器
     *
     * @param agreementSign 隐私协议同意器
     */
    public static void setAgreementSign(IAgreementSign agreementSign) {
        KltAgreementUtil.agreementSign = agreementSign;
    }

    /**
     * 修改协议同意状态
     *
     * @param signed 是否同意协议
     */
    public static void updateAgreementSigned(boolean signed) {
        // With no delegate set, the agreement reads as not signed and this update does nothing.
        if (agreementSign != null) {
            agreementSign.setSigned(signed);
        }
    }

    /**
     * 隐私协议同意器。实现方定义
     */
    public interface IAgreementSign {
        boolean isSigned();

        void setSigned(boolean isSigned);
    }
}
