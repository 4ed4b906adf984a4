/*
 * Settings for one chunked upload task, held in public mutable fields on top of BaseBean.
 * uploadType starts as MEDIA and combineParam as an empty HashMap, so callers can add
 * merge-request parameters without a null check.
 */
package com.huawei.android.klt.core.app.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 分片上传任务配置
 * 
 */
public class PartUploadConfig extends BaseBean {
    private static final long serialVersionUID = 1187156356961933063L;

    /**
     * 上传文件全路径
     */
    public String filepath;

    /**
     * 上传模块信息
     */
    public String module;

    /**
     * 上传任务id
     */
    public String uploadTaskId;

    public String homeworkId;

    /**
     * 上传文件MIME类型
     */
    public String mimeType;

    /**
     * 上传文档时需要用到的api
     */
    public String getEdmTokenAPI;

    /**
     * 上传类型
     */
    public UPLOAD_TYPE uploadType = UPLOAD_TYPE.MEDIA;

    /**
     * 合并请求的名值对参数
     */
    public Map<String, Object> combineParam = new HashMap<>();

    /**
     * 上传类型
     */
    public enum UPLOAD_TYPE {
        MEDIA, DOCUMENT;

        /**
         * Builds a new array on each call, so a caller that modifies it does not change what later
         * calls return.
         */
        public static UPLOAD_TYPE[] getAll() {
            return new UPLOAD_TYPE[] {MEDIA, DOCUMENT};
        }
    }
}
