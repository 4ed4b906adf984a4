package com.huawei.android.klt.live.player.util;

import com.huawei.android.klt.core.data.BaseBean;

/**
 * Live data bean PlayingListData; fields as the live module reads them from the server's JSON.
 */
public class PlayingListData extends BaseBean {
    private static final long serialVersionUID = 1L;
    public String url;
    public long videoId;
}
