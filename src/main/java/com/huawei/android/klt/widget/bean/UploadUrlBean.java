/*
 * Holds an upload-target reply as deserialized by Gson, where static_url and set_public map to
 * staticUrl and publicUrl. It exposes those fields through UploadResult. The document id and file
 * name are not stored here but come from UploadResultDefaults.
 */
package com.huawei.android.klt.widget.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.data.BaseBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.UploadResultDefaults;

public class UploadUrlBean extends BaseBean implements UploadResult, Serializable {
    private static final long serialVersionUID = -626085523753521407L;
    public String id;
    public String uuid;
    public String url;
    @SerializedName("static_url")
    public String staticUrl;
    @SerializedName("set_public")
    public String publicUrl;
    public String signature;
    public Map<String, String> headers;

    @Override
    public String getDocId() {
        // Delegates to the shared default implementation, passing this bean.
        return UploadResultDefaults.getDocId(this);
    }

    @Override
    public String getSignature() {
        return signature;
    }

    @Override
    public String getFileName() {
        return UploadResultDefaults.getFileName(this);
    }

    @Override
    public Map<String, String> getHeaders() {
        // Creates and keeps an empty map on the first call. Callers therefore never get null, and
        // headers they add are seen by later calls.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getStaticUrl() {
        return staticUrl;
    }

    @Override
    public String toString() {
        // signature is not included in this text form.
        return "UploadUrlBean{" +
            "id=" + id +
            ", uuid='" + uuid + '\'' +
            ", url='" + url + '\'' +
            ", staticUrl='" + staticUrl + '\'' +
            ", publicUrl='" + publicUrl + '\'' +
            ", headers=" + headers +
            '}';
    }
}
