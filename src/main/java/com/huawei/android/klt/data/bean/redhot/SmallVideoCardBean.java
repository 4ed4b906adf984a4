/*
 * A single long field, zero unless set; there is no behaviour.
 */
package com.huawei.android.klt.data.bean.redhot;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 小视频红点信息，smallVideoLMT为小视频最后更新时间
 */
public class SmallVideoCardBean extends BaseBean {
    public long smallVideoLMT;
}
