/*
 * Relays an agreement decision to a single static listener that each registration replaces.
 */
package com.huawei.android.klt.compre.school;

public class KltAgreementUtil {

    public static IAgreementSign agreementSign;

    public static void setAgreementSign(IAgreementSign sign) {
        agreementSign = sign;
    }

    public static void notifyAgreementSign(boolean agree) {
        // Read the field once so the null check and the call see the same listener.
        IAgreementSign sign = agreementSign;
        if (sign != null)
            sign.onAgreementSign(agree);
    }

    public interface IAgreementSign {
        void onAgreementSign(boolean agree);
    }
}
