package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Payload of the "tab_switch" event: the bottom tab to open and the study type to select in it.
 */
public class TabIndexBean extends BaseBean {

    private static final long serialVersionUID = -4054830061418357525L;

    public int tabIndex;
    public int studyType;

    public TabIndexBean(int tabIndex, int studyType) {
        this.tabIndex = tabIndex;
        this.studyType = studyType;
    }
}
