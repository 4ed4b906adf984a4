package com.huawei.android.klt.home.data.bean;

import android.util.Pair;
import com.huawei.android.klt.core.data.BaseBean;

import java.util.List;

/**
 * Cards of a page that the user may see: data. pair is the request the result belongs to (the
 * cards asked about and whether the page has a recommend card); it is set by the client and not
 * read from the reply.
 */
public class HomePageAuthenticationBean extends BaseBean {

    private static final long serialVersionUID = 1562007631248992763L;

    public int resultCode;
    public String details;
    public List<HomePageBean.DataBean.PageDetailsBean> data;
    public transient Pair<List<HomePageBean.DataBean.PageDetailsBean>, Boolean> pair;
}
