/*
 * Names the four OkHttp client kinds; OkHttpClientFactory uses each type string as a cache
 * subdirectory name and the constant itself to pick timeouts and interceptors.
 */
package com.huawei.android.klt.core.http;

public enum OKHTTP_CLIENT_TYPE {
    TYPE_DEFAULT("default"),
    TYPE_GLIDE("glide"),
    TYPE_RETROFIT("retrofit"),
    TYPE_UPLOAD("upload");
    
    public final String type;

    OKHTTP_CLIENT_TYPE(String type) {
        this.type = type;
    }

    public static OKHTTP_CLIENT_TYPE[] getAllTypes() {
        return new OKHTTP_CLIENT_TYPE[]{TYPE_DEFAULT, TYPE_GLIDE, TYPE_RETROFIT, TYPE_UPLOAD};
    }

    public String getType() {
        return this.type;
    }
}
