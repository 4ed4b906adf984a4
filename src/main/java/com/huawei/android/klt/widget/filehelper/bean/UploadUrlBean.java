/*
 * Holds an upload-URL response: Gson fills the fields through the serialized names, and the
 * UploadResult getters read them back. The signature is the only field with its own setter.
 */
package com.huawei.android.klt.widget.filehelper.bean;

import com.google.gson.annotations.SerializedName;
import com.huawei.android.klt.core.app.upload.UploadResult;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

public class UploadUrlBean extends BaseBean implements UploadResult {
    @SerializedName("_id")
    public String id;
    @SerializedName("id")
    public String uuid;
    @SerializedName("static_url")
    public String staticUrl;
    @SerializedName("set_public")
    public String publicUrl;
    public String url;
    /**
     * Created on first call to getHeaders, so that getter never returns null. It returns the field
     * itself, so headers added to the returned map stay on the bean.
     */
    public Map<String, String> headers;
    /**
     * These three start as empty strings rather than null, so a bean that never receives them
     * still returns a non-null value.
     */
    public String signature = "";
    public String docId = "";
    public String fileName = "";

    @Override
    public String getDocId() {
        return docId;
    }

    @Override
    public String getFileName() {
        return fileName;
    }

    @Override
    public Map<String, String> getHeaders() {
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
    public String getSignature() {
        return signature;
    }

    @Override
    public String getStaticUrl() {
        return staticUrl;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
