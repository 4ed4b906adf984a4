// Stand-in for the HMS Scan Kit (com.huawei.hms:scan), which no registry serves here.
// Written from the app's callers only: what ScanUtil.decode returns.
package com.huawei.hms.ml.scan;

/**
 * Result of a still-picture decode; an empty array when nothing was found.
 */
public class HmsScanResult {
    public final HmsScan[] hmsScans;

    public HmsScanResult(HmsScan[] hmsScans) {
        this.hmsScans = hmsScans == null ? new HmsScan[0] : hmsScans;
    }

    public HmsScan[] getHmsScans() {
        return hmsScans;
    }
}
