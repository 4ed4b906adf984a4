/*
 * Parameters for the report or complaint page, including an access token and a device id.
 * additionalContext starts as an empty HashMap, so entries can be added without a null check.
 */
package com.huawei.android.klt.compre.report.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报/投诉页面的入参，序列化为 JSON 后交给举报 H5 页面。
 */
public class ComplainAddinfo extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String accessToken;

    public String deviceId;

    public String channelId;

    public String businessKey;

    public String sceneId;

    public String subSceneId;

    /**
     * 附加信息，例如租户和被投诉账号
     */
    public Map<String, String> additionalContext = new HashMap<>();
}
