/*
 * Wraps a list of equity expansion entries, reusing the info type nested in EquityDetailsBean.
 */
package com.huawei.android.klt.data.bean.school;

import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * 权益扩容信息
 */
public class EquityExpansionBean extends BaseBean {
    public List<EquityDetailsBean.EquityInfoDTO> data;
}
