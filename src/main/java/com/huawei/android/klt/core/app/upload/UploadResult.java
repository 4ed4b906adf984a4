/*
 * Serializable contract for an upload's outcome: ids, static URL, document id, file name,
 * signature and headers, plus two negative error codes.
 */
package com.huawei.android.klt.core.app.upload;

import java.io.Serializable;
import java.util.Map;

public interface UploadResult extends Serializable {
    /**
     * 未识别错误。
     */
    int ERROR_UNKNOW = -1;

    /**
     * 未通过审核
     */
    int ERROR_AUDIT_FAIL = -2;

    String getId();

    String getUuid();

    String getStaticUrl();

    String getDocId();

    String getFileName();

    String getSignature();

    Map<String, String> getHeaders();
}
