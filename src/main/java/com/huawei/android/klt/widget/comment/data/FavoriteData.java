package com.huawei.android.klt.widget.comment.data;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of a like or favorite request. code 200 means the server took the change.
 */
public class FavoriteData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public int code;
    public String message;
    /**
     * State after the change, as far as the server sends it back.
     */
    public Data data;

    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;
        /**
         * 1 when the resource is liked after the change.
         */
        public int like_flag;
    }
}
