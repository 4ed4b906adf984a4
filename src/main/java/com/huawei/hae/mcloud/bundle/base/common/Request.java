/*
 * Carries the parts of a request (URL, headers, one string body, a map of body fields and a file)
 * as public final fields copied from a Builder. newBuilder goes the other way, seeding a Builder
 * with every field of an existing Request so a changed copy can be built. Both directions copy
 * references, so the header and body maps are shared between a Request and any Builder made from
 * it, not duplicated.
 */
package com.huawei.hae.mcloud.bundle.base.common;

import com.huawei.hae.mcloud.bundle.base.util.StringUtils;

import java.io.File;
import java.util.Map;

public class Request {
    public final Map<String,String> mHeaders;
    public final String mUrl;
    public final String mBody;
    public final Map<String,String> mBodies;
    public final File mFile;

    public Request(Builder builder) {
        mHeaders = builder.mHeaders;
        mUrl = builder.mUrl;
        mBody = builder.mBody;
        mBodies = builder.mBodies;
        mFile = builder.mFile;
    }

    public Map<String, String> bodies() {
        return mBodies;
    }

    public String body() {
        return mBody;
    }

    public File file(){
        return mFile;
    }

    public String header(String key) {
        return header(key, null);
    }

    public String header(String key, String defaultValue) {
        // A null header map and a missing key both give defaultValue; a key that is present but
        // mapped to null returns null, because containsKey is checked rather than the value.
        if (mHeaders == null || !mHeaders.containsKey(key)) {
            return defaultValue;
        }
        return mHeaders.get(key);
    }

    public Map<String,String> headers() {
        return mHeaders;
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    public String url() {
        return mUrl;
    }




    public static class Builder {
        public Map<String,String> mHeaders;
        public String mUrl;
        public String mBody;
        public Map<String,String> mBodies;
        public File mFile;

        public Builder() {
        }

        public Builder(Request request) {
            mHeaders = request.mHeaders;
            mUrl = request.mUrl;
            mBody = request.mBody;
            mBodies = request.mBodies;
            mFile = request.mFile;
        }

        public Builder body(String body) {
            mBody = body;
            return this;
        }

        public Request build() {
            return new Request(this);
        }
        public Builder file(File file){
            // A null file is passed to StringUtils.illegalArgument before assignment; headers and
            // both body setters take null without any check.
            if(file == null){
                StringUtils.illegalArgument("mFile is null.");
            }
            mFile = file;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            mHeaders = headers;
            return this;
        }

        public Builder url(String url) {
            if (url == null){
                StringUtils.illegalArgument("mUrl is null.");
            }
            mUrl = url;
            return this;
        }

        /**
         * This overload sets mBodies, the field-map form, and leaves the string set by
         * body(String) unchanged.
         */
        public Builder body(Map<String, String> body) {
            mBodies = body;
            return this;
        }
    }
}
