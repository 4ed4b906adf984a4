package com.huawei.android.klt.home.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Card parameters passed to the "more" screens to load the rest of a home card.
 */
public class RequestManualUpdateBean extends BaseBean {

    private static final long serialVersionUID = 1425055556485293366L;

    public String pageDetailsUuid;
    public String cardId;
    public String cardName;
    // "1" manual choice, otherwise automatic by orderBy
    public String updateType;
    public String orderBy;
    public int mode;
}
