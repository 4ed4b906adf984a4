/*
 * Holds an upload target returned for a file upload and exposes it through UploadResult. The uuid
 * and static URL are returned as they are, the other result accessors return empty strings, and
 * the request headers sit in a map that is created on first access.
 */
package com.huawei.android.klt.data.bean.upload;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * @FileName: com.huawei.android.klt.data.bean.upload.UploadUrlBean.java
 * @Description: 上传信息实体类
 */
public class UploadUrlBean extends BaseBean implements UploadResult {
    // 上传需要的字段
    public String uuid;
    // 上传的Url
    public String url;
    // 上传成功后返回的url
    @SerializedName("static_url")
    public String staticUrl;
    // 上传您是公开的还是私密的
    @SerializedName("set_public")
    public String publicUrl;

    /**
     * Stays null until getHeaders is called, so read it through getHeaders rather than directly.
     */
    public Map<String, String> headers;

    /**
     * Creates and stores an empty HashMap the first time it is called, so a caller can add headers
     * and still see them on later calls.
     */
    public Map<String, String> getHeaders() {
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    @Override
    public String getStaticUrl() {
        return staticUrl;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    // This response carries no id, doc id, file name or signature, so these stay empty.
    @Override
    public String getId() {
        return "";
    }

    @Override
    public String getDocId() {
        return "";
    }

    @Override
    public String getFileName() {
        return "";
    }

    @Override
    public String getSignature() {
        return "";
    }
}
