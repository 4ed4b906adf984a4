/*
 * Holds the server's reply to an upload and exposes it through UploadResult; the getters read the
 * Gson-filled fields, and the signature, like the document id and file name, is always empty.
 */
package com.huawei.android.klt.widget.web.jsbridge.network.upload;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.data.BaseBean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Response bean for a file upload; Gson fills the fields. A media upload has no document id or
 * file name, so both are empty, as in data.bean.upload.UploadUrlBean.
 */
public class UploadUrlBean extends BaseBean implements UploadResult, Serializable {
    /**
     * Pins the serialized form, so instances written earlier can still be read back after the
     * class changes.
     */
    private static final long serialVersionUID = -8796017642194099759L;
    public String uuid;
    public String url;
    /**
     * The JSON keys static_url and set_public map to staticUrl and publicUrl; the other fields use
     * their own names as keys.
     */
    @SerializedName("static_url")
    public String staticUrl;
    @SerializedName("set_public")
    public String publicUrl;
    public Map<String, String> headers;
    public String id;

    @Override
    public String toString() {
        return "UploadUrlBean{" +
                "uuid='" + uuid + '\'' +
                ", url='" + url + '\'' +
                ", staticUrl='" + staticUrl + '\'' +
                ", publicUrl='" + publicUrl + '\'' +
                ", headers=" + headers +
                ", id=" + id +
                '}';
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
    public String getDocId() {
        return "";
    }

    @Override
    public String getFileName() {
        return "";
    }

    @Override
    public Map<String, String> getHeaders() {
        // A reply without headers leaves the field null. The new map is stored, so callers always
        // get the same non-null map and can add to it.
        if (headers == null) {
            headers = new HashMap<>();
        }
        return headers;
    }

    @Override
    public String getSignature() {
        return "";
    }
}
