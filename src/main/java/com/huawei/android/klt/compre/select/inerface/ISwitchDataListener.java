package com.huawei.android.klt.compre.select.inerface;

import com.huawei.android.klt.compre.select.data.bean.SearchPersonBean;

/**
 * 切换数据接口
 */
public interface ISwitchDataListener {

    /**
     * 选择数据
     *
     * @param data 人员信息
     */
    void onPersonSelected(SearchPersonBean.PersonInfoBean data);

}
