// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only: a decoded code with its text and its format.
package com.huawei.hms.ml.scan;

/**
 * One decoded barcode or QR code.
 */
public class HmsScan {
    /**
     * Format names as zxing reports them (QR_CODE, EAN_13, ...).
     */
    public final String scanTypeName;

    /**
     * The text the code carries, exactly as decoded.
     */
    public final String originalValue;

    public HmsScan(String originalValue, String scanTypeName) {
        this.originalValue = originalValue;
        this.scanTypeName = scanTypeName;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public String getScanTypeName() {
        return scanTypeName;
    }
}
