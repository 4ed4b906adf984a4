/*
 * A single long field, zero unless set; there is no behaviour.
 */
package com.huawei.android.klt.data.bean.redhot;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * 知识卡片红点信息，articleLMT为文章最后更新时间
 */
public class KnowledgeCardBean extends BaseBean {
    public long articleLMT;
}
