package com.huawei.android.klt.live.data.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean ChatDocBean; fields as the live module reads them from the server's JSON.
 */
public class ChatDocBean extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String type;
    public String docid;
    public String url;
    public Board board;
    public Boolean open;
    
    public static class Board extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String board_id;
        public String r_token;
    }
}
