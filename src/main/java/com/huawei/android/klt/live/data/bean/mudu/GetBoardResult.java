package com.huawei.android.klt.live.data.bean.mudu;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean GetBoardResult; fields as the live module reads them from the server's JSON.
 */
public class GetBoardResult extends BaseBean {
    private static final long serialVersionUID = 1L;
    public Board board;
    
    public static class Board extends BaseBean {
        private static final long serialVersionUID = 1L;
        public String board_id;
        public String r_token;
    }
}
