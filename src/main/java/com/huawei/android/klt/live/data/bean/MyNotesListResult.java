package com.huawei.android.klt.live.data.bean;

import java.util.List;
import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean MyNotesListResult; fields as the live module reads them from the server's JSON.
 */
public class MyNotesListResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int myLive;
    public int myreplay;
    public int myTotal;
    public int othersLive;
    public int othersReplay;
    public int othersTotal;
    public ListPage listPage;
    
    public static class ListPage extends BaseBean {
        private static final long serialVersionUID = 1L;
        public List<LiveNotesDetail> records;
    }
}
