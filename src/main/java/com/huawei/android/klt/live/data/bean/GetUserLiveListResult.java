package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetUserLiveListResult; fields as the live module reads them from the server's JSON.
 */
public class GetUserLiveListResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int all;
    public int beginning;
    public int notStart;
    public int ongoing;
    public int ended;
    public ListPage listPage;
    
    public static class ListPage extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<LiveDetailResult> records;
    }
}
