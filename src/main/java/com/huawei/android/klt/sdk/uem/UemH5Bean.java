/*
 * Plain holder of one analytics event that a web page reports, one public field for each JSON key.
 */
package com.huawei.android.klt.sdk.uem;

/**
 * H5页面上报的埋点数据，字段名为H5传入的json键
 */
public class UemH5Bean {
    public String action_name;
    public int action_position;
    public int action_position_absolute;
    public String action_type;
    public String content_url;
    public String service_id;
    public String unique_key;
    public String keyword;
}
