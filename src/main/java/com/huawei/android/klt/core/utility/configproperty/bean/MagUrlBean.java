/*
 * Top-level mapping config: a version, the shared magHost, a list of MagData plain entries and a
 * list of MagMatches regex entries.
 */
package com.huawei.android.klt.core.utility.configproperty.bean;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * mag地址映射配置
 */
public class MagUrlBean extends BaseBean {
    public String version;
    public String magHost;
    public List<MagData> data;
    public List<MagMatches> matches;
}
