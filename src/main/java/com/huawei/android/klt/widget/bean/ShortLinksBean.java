package com.huawei.android.klt.widget.bean;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Answer of open/shortlinks: data.url is the short link made for the posted url.
 */
public class ShortLinksBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public String code;
    public String message;
    public Data data;

    /**
     * The created short link.
     */
    public static class Data extends BaseBean {
        private static final long serialVersionUID = 1L;

        public String url;
    }
}
